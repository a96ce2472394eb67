package b4j.udxlog_win;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

/** Test helper: starts the program once per test JVM as its launcher does (each test class runs in a fresh JVM). */
public final class Program {
    public static b4xmainpage page;

    /** Launches main with a fresh home folder and waits until the main page shows its layout. */
    public static synchronized b4xmainpage start() throws Exception {
        if (page != null) return page;
        System.setProperty("user.home", Files.createTempDirectory("logbook-home").toString());
        Thread launcher = new Thread(() -> main.main(new String[0]));
        launcher.setDaemon(true);
        launcher.start();
        long until = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < until) {
            Thread.sleep(200);
            b4xmainpage p;
            try {
                p = onFx(() -> main._mainform != null && main._mainform.stage != null && main._mainform.stage.isShowing()
                    && b4xpages._getmanager() != null ? b4xpages._mainpage() : null);
            } catch (IllegalStateException toolkitNotStartedYet) {
                continue;
            }
            if (p != null && p._lbl_call != null && p._lbl_call.IsInitialized()) return page = p;
        }
        throw new IllegalStateException("main page did not show");
    }

    /** A port on this machine that nothing listens on. */
    public static int freePort() throws java.io.IOException {
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) { return s.getLocalPort(); }
    }

    /** Starts the stand-in host stubs/hosts/<name>.java on the port and waits until it answers there. */
    public static Process host(String name, int port) throws Exception {
        Process p = new ProcessBuilder(java.nio.file.Path.of(System.getProperty("java.home"), "bin", "java").toString(), "stubs/hosts/" + name + ".java", "" + port)
            .inheritIO().start();
        for (int i = 0; i < 300; i++) {
            try (java.net.Socket s = new java.net.Socket("127.0.0.1", port)) { return p; } catch (java.io.IOException notYet) { Thread.sleep(200); }
        }
        return p;
    }

    /** Runs c on the JavaFX thread and returns its result. */
    public static <T> T onFx(Callable<T> c) throws Exception {
        CompletableFuture<T> f = new CompletableFuture<>();
        Platform.runLater(() -> {
            try { f.complete(c.call()); } catch (Throwable t) { f.completeExceptionally(t); }
        });
        return f.get(30, TimeUnit.SECONDS);
    }

    /** Waits up to 20 s until the condition, checked on the JavaFX thread, holds. */
    public static boolean waitFor(Callable<Boolean> c) throws Exception {
        long until = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < until) {
            if (Boolean.TRUE.equals(onFx(c))) return true;
            Thread.sleep(100);
        }
        return false;
    }
}
