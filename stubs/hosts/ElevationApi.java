// Stand-in for the elevation web service (api.elevationapi.com) that the elevation profile (streckenprofil) calls:
// GET /api/Elevation/line/<lat>,<lon>/<lat>,<lon> answers {"geoPoints":[{"latitude":..,"longitude":..,"elevation":..},..]}
// with one point every 3 arc seconds along the straight line, each height interpolated from the grid file
// elevation_grid.txt beside this file. Start from the project folder: java stubs/hosts/ElevationApi.java <port> [grid file]
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Locale;

public class ElevationApi {
    static double lat0, lon0, step;
    static double[][] heights;

    public static void main(String[] args) throws Exception {
        readGrid(Path.of(args.length > 1 ? args[1] : "stubs/hosts/elevation_grid.txt"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/Elevation/line/", ex -> {
            int code = 200;
            String body;
            try {
                String[] ends = ex.getRequestURI().getPath().substring("/api/Elevation/line/".length()).split("/");
                body = line(ends[0].split(","), ends[1].split(","));
            } catch (RuntimeException e) {
                code = 400;
                body = "{\"message\":\"" + e + "\"}";
            }
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(code, b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        });
        server.start();
        System.out.println("Elevation stand-in on http://127.0.0.1:" + args[0]);
    }

    // grid file: "#" comments, then "lat lon step" of the south-west corner, then rows from south to north, heights west to east
    static void readGrid(Path file) throws Exception {
        ArrayList<double[]> rows = new ArrayList<>();
        double[] head = null;
        for (String l : Files.readAllLines(file)) {
            if (l.isBlank() || l.startsWith("#")) continue;
            String[] f = l.trim().split("\\s+");
            double[] v = new double[f.length];
            for (int i = 0; i < f.length; i++) v[i] = Double.parseDouble(f[i]);
            if (head == null) head = v;
            else rows.add(v);
        }
        lat0 = head[0];
        lon0 = head[1];
        step = head[2];
        heights = rows.toArray(new double[0][]);
    }

    // bilinear interpolation; points outside the grid take the height of its nearest border
    static double height(double lat, double lon) {
        double y = Math.max(0, Math.min(heights.length - 1, (lat - lat0) / step));
        double x = Math.max(0, Math.min(heights[0].length - 1, (lon - lon0) / step));
        int r = (int) Math.min(Math.floor(y), heights.length - 2), c = (int) Math.min(Math.floor(x), heights[0].length - 2);
        double fy = y - r, fx = x - c;
        return (heights[r][c] * (1 - fx) + heights[r][c + 1] * fx) * (1 - fy) + (heights[r + 1][c] * (1 - fx) + heights[r + 1][c + 1] * fx) * fy;
    }

    static String line(String[] from, String[] to) {
        double la1 = Double.parseDouble(from[0]), lo1 = Double.parseDouble(from[1]);
        double la2 = Double.parseDouble(to[0]), lo2 = Double.parseDouble(to[1]);
        int n = (int) Math.max(1, Math.ceil(Math.max(Math.abs(la2 - la1), Math.abs(lo2 - lo1)) * 1200));
        StringBuilder sb = new StringBuilder("{\"geoPoints\":[");
        for (int i = 0; i <= n; i++) {
            double la = la1 + (la2 - la1) * i / n, lo = lo1 + (lo2 - lo1) * i / n;
            sb.append(i > 0 ? "," : "").append(String.format(Locale.ROOT, "{\"latitude\":%.6f,\"longitude\":%.6f,\"elevation\":%.1f}", la, lo, height(la, lo)));
        }
        return sb.append("]}").toString();
    }
}
