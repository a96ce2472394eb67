// Stand-in for B4J jServer (anywheresoftware.b4j.object.ServerWrapper) over com.sun.net.httpserver.HttpServer.
// Each request gets a new instance of the handler class: _initialize(ba), then _handle(request, response).
package anywheresoftware.b4j.object;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import anywheresoftware.b4a.BA;

public class ServerWrapper {
    /** The running server; the program stops it through JavaObject: GetField("server").RunMethod("stop"). */
    public static class Server {
        private HttpServer http;

        public void stop() {
            if (http != null) http.stop(0);
            http = null;
        }
    }

    public final Server server = new Server();
    private BA ba;
    private int port = 8080;
    private final LinkedHashMap<String, Object[]> handlers = new LinkedHashMap<>();

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /** className is a class of the program's package (case-insensitive), e.g. "GMAWebHandler". */
    public void AddHandler(String path, String className, boolean singleThreaded) {
        String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
        handlers.put(path.isEmpty() ? "/" : path, new Object[] {pkg + "." + className.toLowerCase(), singleThreaded});
    }

    public void Start() throws IOException {
        server.stop();
        HttpServer h = HttpServer.create(new InetSocketAddress(port), 0);
        for (java.util.Map.Entry<String, Object[]> e : handlers.entrySet()) {
            String cls = (String) e.getValue()[0];
            boolean single = (Boolean) e.getValue()[1];
            h.createContext(e.getKey(), x -> handle(x, cls, single));
        }
        h.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "http-server");
            t.setDaemon(true);
            return t;
        }));
        h.start();
        server.http = h;
    }

    private void handle(HttpExchange x, String cls, boolean singleThreaded) throws IOException {
        JServlet.ServletRequestWrapper req = new JServlet.ServletRequestWrapper();
        JServlet.ServletResponseWrapper resp = new JServlet.ServletResponseWrapper();
        req.setObject(x);
        resp.setObject(x);
        try {
            FutureTask<Object> task = new FutureTask<>(() -> {
                Class<?> c = Class.forName(cls);
                Object o = c.getDeclaredConstructor().newInstance();
                c.getMethod("_initialize", BA.class).invoke(o, ba);
                for (Method m : c.getMethods())
                    if (m.getName().equals("_handle") && m.getParameterCount() == 2) return m.invoke(o, req, resp);
                throw new NoSuchMethodException(cls + "._handle");
            });
            if (singleThreaded) BA.runOnFx(task);
            else task.run();
            task.get();
        } catch (Exception e) {
            Throwable t = e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e;
            BA.logError(t);
            resp.setStatus(500);
        }
        resp.send();
    }
}
