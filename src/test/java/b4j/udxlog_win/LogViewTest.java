/*
 * Tests the log view and its pages (filter, edit, multi-edit, delete, log check, export hand-off,
 * other log files and merge) by calling the pages' own subs on the JavaFX thread and checking the
 * SQLite file through JDBC. The program is started once for the class; the log folder and file
 * name come from the program, so the tests write to the file it reads. Before every test the log
 * table is reset to the same five rows, so each test starts from that state while the static pages
 * keep theirs. Results are compared as ";"-joined strings, whether read from the view's table by
 * calls or from the database by query.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.Program.onFx;
import static b4j.udxlog_win.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;

/** Log view, filter page, edit, multi-edit, delete, log check and merge, driven through the pages' own subs. */
public class LogViewTest {
    static b4xmainpage page;
    static String dir, file;
    /**
     * Today's date in UTC in yyyyMMdd form, the form the Datum column holds for the rows below.
     */
    static final String TODAY = LocalDate.now(java.time.ZoneOffset.UTC).format(DateTimeFormatter.BASIC_ISO_DATE);

    @BeforeAll
    static void start() throws Exception {
        page = Program.start();
        // Log folder and file name as the program itself builds them, read on the JavaFX thread.
        dir = onFx(() -> main._setuppage._varlogpfad);
        file = onFx(() -> servicemodul._gendateiname());
        // on a small screen the start asks once for the small layout ("no" goes on); then the live clock fills the date
        assertTrue(waitFor(() -> press(ButtonData.CANCEL_CLOSE) | !page._lbl_datum.getText().isEmpty()));
        // The first wait may end on press alone, so the filled date is awaited separately.
        assertTrue(waitFor(() -> !page._lbl_datum.getText().isEmpty()));
    }

    /** The current log: three QSOs of today and two older ones (one without any summit). */
    @BeforeEach
    void log() throws Exception {
        // The table is created with the program's own query only when the file is missing; an
        // existing file keeps its table.
        new File(dir).mkdirs();
        if (!new File(dir, file).exists()) sql(dir + "/" + file, starter._tablegenquery);
        // Rows are deleted instead of the file being recreated, so the ids keep rising but still
        // follow insertion order (DL1ABC, DL2XYZ, OE5ABC, F4ABC, G3XYZ), which the ORDER BY id
        // checks rely on; LogCheck is dropped so the log check test starts without it.
        sql(dir + "/" + file, "DELETE FROM log", "DROP TABLE IF EXISTS LogCheck",
            "INSERT INTO log (Datum,Zeit,Call,Send,Recive,Band,Mode,vomBerg,zumBerg,Kommentar,GMA_Upload,QSL_SND) VALUES "
            + "('" + TODAY + "','10:01','DL1ABC','59','57','2m','FM','DM/BW-001','','<name:4>Hans','',''),"
            + "('" + TODAY + "','10:05','DL2XYZ','59','59','20m','SSB','DM/BW-001','OE/TI-001','','2026','Y'),"
            + "('" + TODAY + "','10:09','OE5ABC','599','599','20m','CW','DM/BW-001','','','',''),"
            + "('20200105','09:30','F4ABC','59','55','40m','SSB','DM/BW-002','F/AB-001','','',''),"
            + "('20200101','08:00','G3XYZ','599','579','30m','CW','','','','','')");
    }

    static void sql(String db, String... statements) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); Statement s = c.createStatement()) {
            // Statements run in order on one connection; the first one that fails throws and the
            // rest are not run.
            for (String q : statements) s.execute(q);
        }
    }

    static String query(String db, String q) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); Statement s = c.createStatement(); ResultSet r = s.executeQuery(q)) {
            StringBuilder sb = new StringBuilder();
            while (r.next()) sb.append(sb.length() > 0 ? ";" : "").append(r.getString(1));
            return sb.toString();
        }
    }

    /** The calls in the log view's table; runs on the JavaFX thread. */
    static String calls() {
        StringBuilder sb = new StringBuilder();
        // Element 2 of each row array is the call.
        for (Object row : main._page_logview._tbl_log.getItems().getObject()) sb.append(sb.length() > 0 ? ";" : "").append(((String[]) row)[2]);
        return sb.toString();
    }

    static void waitForCalls(String expected) throws Exception {
        // The result of waitFor is ignored so that, on timeout, assertEquals reports the calls
        // actually shown.
        waitFor(() -> calls().equals(expected));
        assertEquals(expected, onFx(LogViewTest::calls));
    }

    /** Presses the button of an open message box that has this role; runs on the JavaFX thread. */
    static boolean press(ButtonData role) {
        // Only showing dialogs are searched, and the first button with the role is fired.
        for (Window w : Window.getWindows())
            if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane p)
                for (ButtonType t : p.getButtonTypes())
                    if (t.getButtonData() == role) { ((Button) p.lookupButton(t)).fire(); return true; }
        return false;
    }

    static void answer(ButtonData role) throws Exception {
        assertTrue(waitFor(() -> press(role)), "no message box with a " + role + " button");
    }

    static void openLogView() throws Exception {
        // The sort is cleared so a sort left by an earlier test does not carry over; today's three
        // rows then show with the latest time first.
        onFx(() -> { main._page_logview._varsort = ""; page._btn_call_logview_click(); return null; });
        waitForCalls("OE5ABC;DL2XYZ;DL1ABC");
    }

    static void clickSwitch() {
        ((javafx.scene.layout.Pane) main._page_logview._switch_filter._mbase.getObject()).getOnMouseClicked().handle(null);
    }

    static void clickRows(boolean twice, int... rows) throws Exception {
        onFx(() -> {
            javafx.scene.control.TableView<?> t = main._page_logview._tbl_log.getObject();
            t.getSelectionModel().clearSelection();
            // Several rows can be selected together before the click.
            for (int r : rows) t.getSelectionModel().select(r);
            // A MOUSE_CLICKED event with the primary button, a click count of 2 when twice is set
            // and otherwise 1, and primaryButtonDown true; it is wrapped and handed straight to
            // the table's click sub.
            MouseEvent e = new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, twice ? 2 : 1,
                false, false, false, false, true, false, false, false, false, false, null);
            main._page_logview._tbl_log_mouseclicked((NodeWrapper.MouseEventWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.MouseEventWrapper(), e));
            return null;
        });
    }

    /** Fires the button with this text somewhere under the node (a b4xdialog's buttons lie in the page's root). */
    static boolean fire(javafx.scene.Node n, String text) {
        // Depth-first search; the first button with the text is fired, and the search stops there.
        if (n instanceof Button b && text.equals(b.getText())) { b.fire(); return true; }
        if (n instanceof javafx.scene.Parent p) for (javafx.scene.Node c : p.getChildrenUnmodifiable()) if (fire(c, text)) return true;
        return false;
    }

    @Test
    void logbookShowsTodaysRowsWithSwitchSortExportAndOtherFile() throws Exception {
        openLogView();
        tablogview lv = main._page_logview;
        // Export hands the filter on to the Export page
        onFx(() -> { lv._btn_export_flv_click(); return null; });
        // The Export page gets the filter option checked and the current log file as its target.
        assertEquals("true " + new File(dir, file), onFx(() -> main._page_export._chk_usefilter.getChecked() + " " + main._page_export._lbl_export_in_datei.getText()));
        onFx(() -> { clickSwitch(); return null; });
        // The switch now shows all five rows, the older ones after today's.
        waitForCalls("OE5ABC;DL2XYZ;DL1ABC;F4ABC;G3XYZ");
        // the switch without a filter set is refused
        onFx(() -> { starter._varfilter = ""; clickSwitch(); return null; });
        answer(ButtonData.YES);
        assertTrue(onFx(() -> !lv._switch_filter._getvalue()));
        // The sort dialog's Anwenden button lies in the page root, so fire finds it there; the
        // result is the calls in ascending order.
        onFx(() -> { lv._btn_sort_click(); lv._spn_sort_1.setSelectedIndex(2); lv._spn_sort_4.setSelectedIndex(1); return fire((javafx.scene.Node) lv._root.getObject(), "Anwenden"); });
        waitForCalls("DL1ABC;DL2XYZ;F4ABC;G3XYZ;OE5ABC");
        // another log file, as the main page's "Log file" button hands it on
        String other = dir + "/Other.db";
        new File(other).delete();
        // Only some columns are filled, and the rest stay null.
        sql(other, starter._tablegenquery, "INSERT INTO log (Datum,Zeit,Call,Band,Mode) VALUES ('20190101','12:00','SP9ABC','40m','CW')");
        onFx(() -> { lv._sel_other_logfile(other); return null; });
        waitForCalls("SP9ABC");
        // a log of an older version has no QSL columns
        String old = dir + "/Old.db";
        new File(old).delete();
        // The same table without the three QSL columns; the view must still load it.
        sql(old, starter._tablegenquery.replace(", QSL_SND TEXT, QSL_SND_Date TEXT, QSL_RCV TEXT", ""), "INSERT INTO log (Datum,Zeit,Call,Band,Mode) VALUES ('20180101','12:00','OK1ABC','40m','CW')");
        onFx(() -> { lv._sel_other_logfile(old); return null; });
        waitForCalls("OK1ABC");
        // The close request is called so later tests meet the page in its closed state.
        onFx(() -> { lv._b4xpage_closerequest(); return null; });
    }

    /**
     * Lets a filter choice throw checked exceptions from inside onFx.
     */
    interface Choice { void on(tablogfilter f) throws Exception; }

    /** Clears the filter page, makes the choice (the lists refilled as a spinner change does) and applies it. */
    static void filter(Choice c, String expected) throws Exception {
        tablogfilter f = main._page_logfilter;
        // Clearing first keeps the choices of earlier calls from adding up, and the lists are
        // refilled before the choice so indexOf finds the entries.
        onFx(() -> { f._btn_clearfilter_click(); f._fill_spinner_norm(); c.on(f); f._btn_anwenden_click(); return null; });
        waitForCalls(expected);
    }

    @Test
    void eachFilterOfTheFilterPageNarrowsTheLogView() throws Exception {
        openLogView();
        onFx(() -> { main._page_logview._btn_show_filter_click(); return null; });
        // Only OE5ABC and G3XYZ are CW.
        filter(f -> f._spn_mode._setselectedindex(f._spn_mode._indexof("CW")), "OE5ABC;G3XYZ");
        filter(f -> f._spn_call._setselectedindex(f._spn_call._indexof("F4ABC")), "F4ABC");
        filter(f -> f._spn_vomberg._setselectedindex(f._spn_vomberg._indexof("DM/BW-002")), "F4ABC");
        // The "(not empty)" entry keeps the rows with a zumBerg value, DL2XYZ and F4ABC.
        filter(f -> f._spn_zumberg._setselectedindex(f._spn_zumberg._indexof("(not empty)")), "DL2XYZ;F4ABC");
        // Index 2 leaves only DL2XYZ, the only row with a GMA_Upload value.
        filter(f -> f._spn_gma_upload._setselectedindex(2), "DL2XYZ");
        // Index 1 leaves only DL2XYZ, the only row with QSL_SND set.
        filter(f -> f._spn_flt_qsl_send._setselectedindex(1), "DL2XYZ");
        filter(f -> f._btn_ed_today_click(), "OE5ABC;DL2XYZ;DL1ABC");
        // A date range from the two older dates, which takes in both older rows.
        filter(f -> { f._spn_datum._setselectedindex(f._spn_datum._indexof("01.01.2020")); f._spn_flt_von._setselectedindex(1);
            f._spn_bisdatum._setselectedindex(f._spn_bisdatum._indexof("05.01.2020")); f._spn_flt_bis._setselectedindex(1); }, "F4ABC;G3XYZ");
        // the bands as the band dialog leaves them chosen
        filter(f -> { f._band_map_select.Clear(); f._band_map_select.Put("20m", true); f._band_map_select.Put("2m", false); }, "OE5ABC;DL2XYZ");
        // An empty band map sets no band limit, so all five rows return.
        filter(f -> f._band_map_select.Clear(), "OE5ABC;DL2XYZ;DL1ABC;F4ABC;G3XYZ");
        // The inserted rows left QSL_RCV null, so one is set here before the checkbox filter.
        sql(dir + "/" + file, "UPDATE log SET QSL_RCV='Y' WHERE Call='F4ABC'");
        filter(f -> f._chk_flt_qsl_rcvd.setChecked(true), "F4ABC");
        filter(f -> f._chk_flt_qsl_rcvd.setChecked(false), "OE5ABC;DL2XYZ;DL1ABC;F4ABC;G3XYZ");
    }

    @Test
    void editSavesOneQsoAndDeleteRemovesOne() throws Exception {
        // six ADIF fields in the comment make six more columns
        sql(dir + "/" + file, "UPDATE log SET Kommentar='<name:4>Hans<qth:4>Bonn<rig:3>IC7<ant:3>GP5<pwr:2>50<age:2>60' WHERE Call='DL1ABC'");
        openLogView();
        // A double click on row 2 picks DL1ABC, the third of OE5ABC, DL2XYZ and DL1ABC.
        clickRows(true, 2);
        answer(ButtonData.YES);
        assertTrue(waitFor(() -> b4xpages._getmanager()._gettoppage().Id.equals("logedit page")));
        onFx(() -> { main._page_logedit._lbl_call_e.setText("DL1ABD"); main._page_logedit._btn_save_click(); return null; });
        // The row is found by its time, since its call has changed.
        assertTrue(waitFor(() -> query(dir + "/" + file, "SELECT Call FROM log WHERE Zeit='10:01'").equals("DL1ABD")));
        waitForCalls("OE5ABC;DL2XYZ;DL1ABD");
        // Double-clicking row 0 (OE5ABC) and answering no, then yes, deletes it, so the count
        // drops from five to four.
        clickRows(true, 0);
        answer(ButtonData.NO);
        answer(ButtonData.YES);
        waitForCalls("DL2XYZ;DL1ABD");
        assertEquals("4", query(dir + "/" + file, "SELECT COUNT(*) FROM log"));
    }

    @Test
    void multiEditWritesTheChangedFieldToAllSelectedRowsAndMultiDeleteRemovesThem() throws Exception {
        openLogView();
        // Rows 0 and 2 are OE5ABC and DL1ABC.
        clickRows(false, 0, 2);
        onFx(() -> { main._page_logview._multi_work("Edit"); return null; });
        page_logedit_multi m = main._page_logedit_multi;
        // only what the rows have in common is shown
        assertEquals("DM/BW-001|", onFx(() -> m._lbl_vomberg.getText() + "|" + m._lbl_band.getText()));
        onFx(() -> { m._lbl_band.setText("17m"); m._btn_save_click(); return null; });
        // Only the two selected ids get 17m; by id: DL1ABC, DL2XYZ, OE5ABC, F4ABC, G3XYZ.
        assertTrue(waitFor(() -> query(dir + "/" + file, "SELECT Band FROM log ORDER BY id").equals("17m;20m;17m;40m;30m")));
        // The modes are unchanged, so only the edited field was written.
        assertEquals("FM;SSB;CW", query(dir + "/" + file, "SELECT Mode FROM log WHERE Datum='" + TODAY + "' ORDER BY id"));
        // Column 5 of a row is the band, and row 0 (OE5ABC) shows the new value.
        assertTrue(waitFor(() -> ((String[]) main._page_logview._tbl_log.getItems().Get(0))[5].equals("17m")));
        // Rows 0 and 1 are OE5ABC and DL2XYZ; after the delete, DL1ABC remains in the view and
        // three rows remain in the file.
        clickRows(false, 0, 1);
        onFx(() -> { main._page_logview._multi_work("Kill"); return null; });
        answer(ButtonData.YES);
        waitForCalls("DL1ABC");
        assertEquals("DL1ABC;F4ABC;G3XYZ", query(dir + "/" + file, "SELECT Call FROM log ORDER BY id"));
    }

    @Test
    void logCheckShowsTheQsoWithoutReferenceAndContinues() throws Exception {
        onFx(() -> { page._btn_logcheck_click(); return null; });
        answer(ButtonData.YES);
        // G3XYZ is the only QSO without any summit reference.
        waitForCalls("G3XYZ");
        // The query throws when the LogCheck table is missing, so this checks that the log check
        // created it.
        assertTrue(query(dir + "/" + file, "SELECT COUNT(*) FROM LogCheck").length() > 0);
        // The continue button leads to one more confirmation.
        onFx(() -> { main._page_logview._btn_dups_weiter_click(); return null; });
        answer(ButtonData.YES);
    }

    @Test
    void multiEditAsksBeforeAnInvalidDateAndMarksTheChangedRowsForTheSync() throws Exception {
        openLogView();
        clickRows(false, 0, 1);
        onFx(() -> { main._page_logview._multi_work("Edit"); return null; });
        page_logedit_multi m = main._page_logedit_multi;
        onFx(() -> { m._lbl_datum.setText("31.02.2026"); m._btn_save_click(); return null; });
        // The invalid date brings a question; cancelling it must leave every row's date unchanged.
        answer(ButtonData.CANCEL_CLOSE);
        assertEquals("0", query(dir + "/" + file, "SELECT COUNT(*) FROM log WHERE Datum <> '" + TODAY + "' AND Zeit LIKE '10:%'"));
        onFx(() -> { m._lbl_datum.setText("01.03.2026"); m._btn_save_click(); return null; });
        // The dd.MM.yyyy entry is stored as yyyyMMdd; both rows are listed in ChangedIDs, and
        // DL2XYZ's GMA_Upload value gets "_E" added while OE5ABC's empty value stays empty.
        assertEquals("DL2XYZ 20260301 2026_E;OE5ABC 20260301 ", query(dir + "/" + file,
            "SELECT Call || ' ' || Datum || ' ' || GMA_Upload FROM log WHERE id IN (SELECT ChangedID FROM ChangedIDs) ORDER BY id"));
    }

    @Test
    void editOfTheCommentKeepsQslSent() throws Exception {
        openLogView();
        // Row 1 of the view is DL2XYZ, whose QSL_SND is Y.
        clickRows(true, 1);
        answer(ButtonData.YES);
        assertTrue(waitFor(() -> b4xpages._getmanager()._gettoppage().Id.equals("logedit page")));
        onFx(() -> { main._page_logedit._lbl_bemerkung.setText("tnx"); main._page_logedit._btn_save_click(); return null; });
        // The comment is stored as an ADIF-style field, its length 3 in front of the text.
        assertTrue(waitFor(() -> query(dir + "/" + file, "SELECT Kommentar FROM log WHERE Call='DL2XYZ'").equals("<comment:3>tnx")));
        assertEquals("Y", query(dir + "/" + file, "SELECT QSL_SND FROM log WHERE Call='DL2XYZ'"));
    }

    @Test
    void mergeCopiesTheLogsIntoANewFileAndSkipsQsosItHolds() throws Exception {
        String other = dir + "/Other.db", target = dir + "/Merged.db";
        new File(other).delete();
        new File(target).delete();
        // The other file repeats G3XYZ from the current log and adds SP9ABC.
        sql(other, starter._tablegenquery, "INSERT INTO log (Datum,Zeit,Call,Band,Mode) VALUES ('20200101','08:00','G3XYZ','30m','CW'), ('20190101','12:00','SP9ABC','40m','CW')");
        onFx(() -> {
            // Mode 1 copies the listed files into the named file in the given folder.
            merge_service._merge_appnew = 1;
            merge_service._mergefileliste = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{dir + "/" + file, other});
            merge_service._mergephat = dir;
            merge_service._mergefile = "Merged.db";
            merge_service._service_start();
            return null;
        });
        answer(ButtonData.YES);
        // The duplicate G3XYZ from the other file is skipped, so six calls remain, in the order
        // they were copied.
        assertEquals("DL1ABC;DL2XYZ;OE5ABC;F4ABC;G3XYZ;SP9ABC", query(target, "SELECT Call FROM log ORDER BY id"));
        // appending the same file again adds nothing
        onFx(() -> { merge_service._merge_appnew = 2; merge_service._mergefileliste = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{other}); merge_service._service_start(); return null; });
        answer(ButtonData.YES);
        // Appending the same file again adds nothing, so the count stays at six.
        assertEquals("6", query(target, "SELECT COUNT(*) FROM log"));
    }
}
