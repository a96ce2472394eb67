/*
 * Drives the running program's main page on the JavaFX thread to log QSOs, then reads the results
 * straight from the SQLite log file. Dialogs are found among the open windows by their content
 * text and answered by firing the button whose label matches. started() starts the page once and
 * keeps it for every later test, so each test must call it before anything else.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.Program.onFx;
import static b4j.udxlog_win.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.stage.Window;
import org.junit.jupiter.api.Test;

/** Logs QSOs through the main page as a user does: fields typed, Save pressed, the dialogs answered. */
public class QsoEntryTest {
    /** The showing dialog whose text contains the given text. */
    static DialogPane dialog(String text) {
        // The first showing dialog pane in Window.getWindows() order wins, and an empty text
        // matches any dialog pane, since every string contains "".
        for (Window w : Window.getWindows())
            if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane && ((DialogPane) w.getScene().getRoot()).getContentText().contains(text))
                return (DialogPane) w.getScene().getRoot();
        return null;
    }

    static String answer(String button) throws Exception {
        // With an empty text any showing dialog is taken, so this answers whichever dialog comes
        // first.
        return answer("", button);
    }

    /** Waits for a dialog with the given text, presses the button with the given label and returns the dialog's text. */
    static String answer(String text, String button) throws Exception {
        // waitFor polls for the dialog; if none comes, the failure message lists each window's
        // dialog text, or the window itself when it holds no dialog pane, to show what did open.
        assertTrue(waitFor(() -> dialog(text) != null), () -> "no dialog with " + text + " in " + Window.getWindows().stream()
                .map(w -> w.getScene().getRoot() instanceof DialogPane ? ((DialogPane) w.getScene().getRoot()).getContentText() : w.toString()).toList());
        return onFx(() -> {
            DialogPane d = dialog(text);
            // Buttons are matched by their shown label, so it must be given in the language the
            // program shows at that moment, as "Nein" or "No" in these tests.
            for (ButtonType b : d.getButtonTypes())
                if (b.getText().equals(button)) {
                    ((Button) d.lookupButton(b)).fire();
                    return d.getContentText();
                }
            throw new AssertionError("no button " + button + " in " + d.getButtonTypes() + ": " + d.getContentText());
        });
    }

    static String rows(String sql) throws Exception {
        // The path joins the setup page's log folder with the name servicemodul gives the current
        // log file, read on the FX thread; the query then runs on a JDBC connection of its own.
        String file = onFx(() -> main._setuppage._varlogpfad + "/" + servicemodul._gendateiname());
        StringBuilder sb = new StringBuilder();
        // Each row adds its first column and a newline, so no rows give "" and two rows give
        // "A\nB\n".
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + file); ResultSet r = c.createStatement().executeQuery(sql)) {
            while (r.next()) sb.append(r.getString(1)).append('\n');
        }
        return sb.toString();
    }

    /**
     * Set by the first started() call and reused by later tests in this JVM.
     */
    static b4xmainpage page;

    /** On a screen under 1500x890 the start asks for the small layout: keep the large one. */
    static void keepLargeLayout() throws Exception {
        javafx.geometry.Rectangle2D screen = onFx(() -> javafx.stage.Screen.getPrimary().getBounds());
        // Answers "Nein" in the dialog whose text contains "kleine"; on a larger screen no dialog
        // is awaited.
        if (screen.getMaxX() < 1500 || screen.getMaxY() < 890) answer("kleine", "Nein");
    }

    static b4xmainpage started() throws Exception {
        if (page != null) return page;
        // Maps the host names the start contacts to a local address before the program starts, so
        // its start-up requests go to no outside server.
        System.setProperty("stubs.hosts", "updates.example=http://127.0.0.1:9,www.gma.rocks=http://127.0.0.1:9");
        page = Program.start();
        keepLargeLayout();
        // A filled date label is taken as the sign that the main page has finished starting.
        assertTrue(waitFor(() -> page._lbl_datum.getText().length() > 0));
        return page;
    }

    static void save(String call, String zumBerg) throws Exception {
        // Fields are set and the Save handler is called in one FX step; the dialog it opens is
        // answered afterwards by the caller through answer().
        onFx(() -> {
            page._lbl_call.setText(call);
            page._lbl_zumberg.setText(zumBerg);
            page._btn_save_click();
            return null;
        });
    }

    @Test
    void saveWritesOneRowPerCall() throws Exception {
        started();
        save("DL1ABC", "DM/NW-001");
        assertEquals("The QSO was saved.", answer("OK"));
        // Band and mode are not set here; they come from the page's current settings, 2m and FM.
        assertEquals("DL1ABC DM/NW-001 2m FM\n", rows("SELECT Call || ' ' || zumBerg || ' ' || Band || ' ' || Mode FROM log WHERE Call = 'DL1ABC'"));
        // Two calls joined by ";" are saved as one row each, here with an empty summit field.
        save("DL2AA;DL3BB", "");
        assertEquals("The QSO was saved.", answer("OK"));
        assertEquals("DL2AA\nDL3BB\n", rows("SELECT Call FROM log WHERE Call IN ('DL2AA', 'DL3BB') ORDER BY Call"));
    }

    @Test
    void saveWithoutCallOrWithABadDateAsksAndKeepsTheLogWhenRefused() throws Exception {
        started();
        onFx(() -> {
            // With the time update off, the typed date 32.13.2026 stays in the label for Save to
            // check.
            page._btn_updatetime.setChecked(false);
            page._lbl_datum.setText("32.13.2026");
            return null;
        });
        save("", "");
        // The expected question joins the localized texts for both faults with "; " and appends
        // the closing text; "No" refuses the save.
        assertEquals(onFx(() -> main._loc._localize("txt_QSO_Data_1") + "; " + main._loc._localize("txt_QSO_Data_3")
                + main._loc._localize("txt_QSO_Data_F")), answer("No"));
        // The pause gives any further dialog time to open, so the null check shows that none
        // followed.
        Thread.sleep(500);
        assertEquals(null, onFx(() -> dialog("")));
        // Neither an empty call nor a date holding 2026131 may reach the log.
        assertEquals("", rows("SELECT Call FROM log WHERE Call = '' OR Datum LIKE '%2026131%'"));
        onFx(() -> {
            // Restores the time update, because the page is shared with the other tests.
            page._btn_updatetime.setChecked(true);
            return null;
        });
    }
}
