// Stand-in for B4J jServer request/response (anywheresoftware.b4j.object.JServlet) over com.sun.net.httpserver.
package anywheresoftware.b4j.object;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import com.sun.net.httpserver.HttpExchange;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JServlet {
    public static class ServletRequestWrapper extends AbsObjectWrapper<HttpExchange> {
        private HashMap<String, String> params;

        public String getMethod() {
            return getObject().getRequestMethod();
        }

        public String getRequestURI() {
            // getPath gives the decoded path, unlike a servlet request's getRequestURI, which
            // returns the path as sent, without decoding.
            return getObject().getRequestURI().getPath();
        }

        /** The first header of that name, "" when missing. */
        public String GetHeader(String name) {
            String v = getObject().getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        public String getRemoteAddress() {
            return getObject().getRemoteAddress().getAddress().getHostAddress();
        }

        /** The query parameter, "" when missing. */
        public String GetParameter(String name) {
            if (params == null) {
                params = new HashMap<>();
                // Only the URL query is read here, unlike jServer's request, a servlet request,
                // which also returns the parameters of a form-encoded POST body.
                String q = getObject().getRequestURI().getRawQuery();
                if (q != null) for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                    params.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
            return params.getOrDefault(name, "");
        }
    }

    /** Collects status, headers and body; ServerWrapper sends them when the handler returns. */
    public static class ServletResponseWrapper extends AbsObjectWrapper<HttpExchange> {
        private int status = 200;
        private Charset charset = StandardCharsets.UTF_8;
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();

        public void setStatus(int status) {
            this.status = status;
        }

        public void setContentType(String type) {
            SetHeader("Content-Type", type);
        }

        public void setCharacterEncoding(String encoding) {
            charset = Charset.forName(encoding);
        }

        public void SetHeader(String name, String value) {
            getObject().getResponseHeaders().set(name, value);
        }

        public void Write(String text) {
            body.writeBytes(text.getBytes(charset));
        }

        void send() throws IOException {
            HttpExchange x = getObject();
            byte[] b = body.toByteArray();
            x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
            try (OutputStream out = x.getResponseBody()) {
                out.write(b);
            }
        }
    }
}
