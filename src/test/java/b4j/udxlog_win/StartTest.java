package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Starts the program as its launcher does and waits for the main page. */
public class StartTest {
    static b4xmainpage page;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("user.home", Files.createTempDirectory("logbook-home").toString());
        Thread launcher = new Thread(() -> main.main(new String[0]));
        launcher.setDaemon(true);
        launcher.start();
        long until = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < until) {
            Thread.sleep(200);
            try {
                page = onFx(() -> main._mainform != null && main._mainform.stage != null && main._mainform.stage.isShowing()
                    && b4xpages._getmanager() != null ? b4xpages._mainpage() : null);
            } catch (IllegalStateException toolkitNotStartedYet) {
                continue;
            }
            if (page != null && page._lbl_call != null && page._lbl_call.IsInitialized()) return;
        }
    }

    static <T> T onFx(java.util.concurrent.Callable<T> c) throws Exception {
        CompletableFuture<T> f = new CompletableFuture<>();
        Platform.runLater(() -> {
            try { f.complete(c.call()); } catch (Throwable t) { f.completeExceptionally(t); }
        });
        return f.get(30, TimeUnit.SECONDS);
    }

    @Test
    void startShowsTheMainPageWithItsLayout() throws Exception {
        assertNotNull(page, "main page created");
        assertTrue(onFx(() -> page._lbl_call.getVisible()));
        assertEquals("mainpage", onFx(() -> b4xpages._getmanager()._gettoppage().Id));
    }
}
