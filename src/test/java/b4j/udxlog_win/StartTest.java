package b4j.udxlog_win;

import static b4j.udxlog_win.Program.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Starts the program as its launcher does and waits for the main page. */
public class StartTest {
    @Test
    void startShowsTheMainPageWithItsLayout() throws Exception {
        b4xmainpage page = Program.start();
        assertTrue(onFx(() -> page._lbl_call.getVisible()));
        assertEquals("mainpage", onFx(() -> b4xpages._getmanager()._gettoppage().Id));
    }
}
