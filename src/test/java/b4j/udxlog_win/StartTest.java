/*
 * Starts the program through Program.start() and checks that the main page shows with its layout,
 * and that the start writes into the system log file of the current week.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.Program.onFx;
import static b4j.udxlog_win.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.DateTime;

/** Starts the program as its launcher does and waits for the main page. */
public class StartTest {
    @Test
    void startShowsTheMainPageWithItsLayout() throws Exception {
        b4xmainpage page = Program.start();
        assertTrue(onFx(() -> page._lbl_call.getVisible()));
        assertEquals("mainpage", onFx(() -> b4xpages._getmanager()._gettoppage().Id));
    }

    @Test
    void theLogGoesIntoThisWeeksSysLogFile() throws Exception {
        Program.start();
        // The name joins UDXLog_Loggin_ with servicemodul's year-and-week string for now.
        Path f = Path.of(starter._pfad_syslog, "UDXLog_Loggin_" + servicemodul._get_year_weeknumber(DateTime.getNow()) + ".txt");
        // The file may be written after start returns, so waitFor polls until it exists and holds
        // this line.
        assertTrue(waitFor(() -> Files.exists(f) && Files.readString(f).contains("Einstellung Hamlib: ")));
    }
}
