// Stand-in for the www.gma.rocks reference services (refsvc/Get_Sumits.php, Get_Sumits_List.php, Get_COTA_LH.php,
// Get_COTA_LH_AR.php, Get_MILLS.php, all_read.php, and GPX files <prefix>.gpx), answered from a small data file.
// Start: java stubs/hosts/GmaRocks.java <port> [data file, default stubs/hosts/gma_rocks.txt]
// and point the program at it with -Dstubs.hosts=www.gma.rocks=http://127.0.0.1:<port>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class GmaRocks {
    static final List<Map<String, String>> rows = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Path.of(args.length > 1 ? args[1] : "stubs/hosts/gma_rocks.txt"))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            Map<String, String> row = new LinkedHashMap<>();
            String[] parts = line.split("\\|");
            row.put("table", parts[0]);
            for (int i = 1; i < parts.length; i++) {
                int p = parts[i].indexOf('=');
                row.put(parts[i].substring(0, p), parts[i].substring(p + 1));
            }
            rows.add(row);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", GmaRocks::answer);
        server.start();
        System.out.println("www.gma.rocks stand-in on http://127.0.0.1:" + args[0] + ", " + rows.size() + " references");
    }

    static void answer(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int p = kv.indexOf('=');
            if (p > 0) q.put(kv.substring(0, p), URLDecoder.decode(kv.substring(p + 1), StandardCharsets.UTF_8).trim());
        }
        String body;
        int status = 200;
        String name = path.substring(path.lastIndexOf('/') + 1);
        switch (name) {
            case "Get_Sumits.php" -> body = json(r -> in(r, "gma") && upper(r, "ref").startsWith(q.getOrDefault("Ref", "").toUpperCase()));
            case "Get_Sumits_List.php" -> {
                Set<String> refs = new LinkedHashSet<>(List.of(q.getOrDefault("Ref", "").toUpperCase().split(",")));
                body = json(r -> in(r, "gma") && refs.contains(upper(r, "ref"))).replace("\"wff\":", "\"wwff\":"); // this list names it wwff
            }
            case "Get_COTA_LH.php" -> body = json(r -> in(r, q.get("Tabelle")) && upper(r, "dxcc").equals(q.getOrDefault("dxcc", "").toUpperCase()));
            case "Get_MILLS.php" -> body = json(r -> in(r, "mills") && upper(r, "dxcc").equals(q.getOrDefault("dxcc", "").toUpperCase())
                && (!q.containsKey("regio") || upper(r, "regio").equals(q.get("regio").toUpperCase())));
            case "Get_COTA_LH_AR.php" -> {
                Set<String> ar = new LinkedHashSet<>();
                for (Map<String, String> r : rows)
                    if (in(r, q.get("Tabelle"))) ar.add(r.get("dxcc") + (r.containsKey("regio") ? " - " + r.get("regio") : ""));
                body = ar.isEmpty() ? "Query failed: no table " + q.get("Tabelle") : String.join("<br>", ar) + "<br>";
            }
            case "all_read.php" -> {
                String list = json(r -> r.containsKey("ref") && upper(r, "ref").equals(q.getOrDefault("ref", "").toUpperCase()));
                body = list.startsWith("[") ? list.substring(1, list.indexOf('}') + 1) : list;
            }
            default -> {
                if (name.toLowerCase().endsWith(".gpx")) {
                    String prefix = name.substring(0, name.length() - 4).toUpperCase();
                    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"GmaRocks\">\n");
                    for (Map<String, String> r : rows)
                        if (in(r, "gma") && upper(r, "ref").startsWith(prefix))
                            sb.append("<wpt lat=\"").append(r.get("latitude")).append("\" lon=\"").append(r.get("longitude")).append("\"><ele>")
                                .append(r.get("height")).append("</ele><name>").append(r.get("ref")).append("</name><cmt>")
                                .append(r.get("name")).append(' ').append(r.get("locator")).append("</cmt></wpt>\n");
                    body = sb.append("</gpx>\n").toString();
                    if (!body.contains("<wpt")) {
                        status = 404;
                        body = "not found";
                    }
                } else {
                    status = 404;
                    body = "not found";
                }
            }
        }
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static boolean in(Map<String, String> r, String table) { return r.get("table").equals(table); }

    static String upper(Map<String, String> r, String key) { return r.getOrDefault(key, "").toUpperCase(); }

    // a JSON array of the matching rows (all values as strings), or a "failed" text the program checks for
    static String json(Predicate<Map<String, String>> match) {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, String> r : rows) {
            if (!match.test(r)) continue;
            if (sb.length() > 1) sb.append(',');
            sb.append('{');
            boolean first = true;
            for (Map.Entry<String, String> e : r.entrySet()) {
                if (e.getKey().equals("table")) continue;
                if (!first) sb.append(',');
                first = false;
                sb.append('"').append(e.getKey()).append("\":\"").append(e.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
            sb.append('}');
        }
        return sb.length() == 1 ? "Query failed: no references found" : sb.append(']').toString();
    }
}
