// Stand-in for the eQSL ADIF upload service (POST /qslcard/ImportADIF.cfm, multipart EQSL_USER, EQSL_PSWD and the
// ADIF file): checks the login against the accounts given on the command line, keeps the QSOs each account has
// uploaded, and answers in eQSL's HTML result form (records added, duplicates, refused login).
// Start: java stubs/hosts/EqslHost.java <port> <user>:<password> [<user>:<password> ...]
// The program reaches it with -Dstubs.hosts=www.eQSL.cc=http://127.0.0.1:<port>
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EqslHost {
    static final Map<String, String> accounts = new HashMap<>();
    /**
     * Uploaded QSOs are kept per account, keyed by the upper-cased user name, only in memory for
     * as long as this process runs, so after a restart earlier uploads are forgotten and count as
     * added again, unlike the eQSL service, which keeps an account's uploaded log between uploads.
     */
    static final Map<String, Set<String>> received = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (int i = 1; i < args.length; i++) accounts.put(args[i].split(":", 2)[0].toUpperCase(), args[i].split(":", 2)[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/qslcard/ImportADIF.cfm", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> parts = new HashMap<>();
            for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                Matcher m = Pattern.compile("name=\"([^\"]+)\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*)\\r\\n$", Pattern.DOTALL).matcher(part);
                if (m.find()) parts.put(m.group(1), m.group(2));
            }
            String user = parts.getOrDefault("EQSL_USER", "").toUpperCase();
            StringBuilder out = new StringBuilder("<HTML><HEAD><TITLE>eQSL ADIF Upload</TITLE></HEAD><BODY>\n");
            if (!parts.getOrDefault("EQSL_PSWD", "").equals(accounts.get(user))) {
                out.append("Error: No match on eQSL_User/eQSL_Pswd<br>\n");
            } else {
                String adif = parts.getOrDefault("Filename", "");
                String[] records = adif.split("(?i)<eoh>", 2);
                int added = 0, total = 0;
                Set<String> seen = received.computeIfAbsent(user, u -> new HashSet<>());
                for (String rec : records[records.length - 1].split("(?i)<eor>")) {
                    Map<String, String> f = fields(rec);
                    if (!f.containsKey("CALL")) continue;
                    total++;
                    String key = f.get("CALL") + " " + f.get("QSO_DATE") + " " + f.get("TIME_ON") + " " + f.getOrDefault("BAND", f.get("FREQ")) + " " + f.get("MODE");
                    if (seen.add(key.toUpperCase())) added++;
                    else out.append("Warning: ").append(key).append(" Bad record: Duplicate<br>\n");
                }
                out.append("Result: ").append(added).append(" out of ").append(total).append(" records added<br>\n");
            }
            byte[] answer = out.append("</BODY></HTML>\n").toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html");
            ex.sendResponseHeaders(200, answer.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(answer); }
        });
        server.start();
        System.out.println("eQSL stand-in on http://127.0.0.1:" + args[0]);
    }

    /** The fields of one ADIF record, <NAME:length[:type]>value. */
    static Map<String, String> fields(String rec) {
        Map<String, String> f = new HashMap<>();
        Matcher m = Pattern.compile("<(\\w+):(\\d+)(?::\\w)?>").matcher(rec);
        while (m.find()) {
            int end = Math.min(m.end() + Integer.parseInt(m.group(2)), rec.length());
            f.put(m.group(1).toUpperCase(), rec.substring(m.end(), end));
        }
        return f;
    }
}
