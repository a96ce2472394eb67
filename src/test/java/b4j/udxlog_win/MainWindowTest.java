/*
 * Drives the running main page through its JavaFX views and event subs, and checks what each job
 * leaves on screen, in the log database, in files and in the settings. Each test takes the page
 * from QsoEntryTest.started and changes views only inside onFx, so the work runs on the JavaFX
 * thread. Where the page reacts later, after a timer, a dialog or a saved file, the test polls
 * with waitFor. The helpers doubleClick and key build synthetic events and fire them at a node,
 * and choice finds an open dialog that holds a combo box.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.Program.onFx;
import static b4j.udxlog_win.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;
import org.junit.jupiter.api.Test;

/** The jobs of the main window besides Save, run through the page's views and event subs. */
public class MainWindowTest {
    /**
     * Fires MOUSE_CLICKED with click count 2 and the primary button down, at point 0,0, which a
     * handler that checks for two clicks takes as a double click; the cast throws if the object is
     * not a JavaFX Node.
     */
    static void doubleClick(Object node) {
        ((Node) node).fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 2,
                false, false, false, false, true, false, false, false, false, true, null));
    }

    /**
     * Fires KEY_PRESSED with empty character and text and with only the control modifier, taken
     * from ctrl. Because fireEvent dispatches along the node's parent chain, key filters on the
     * scene see it too.
     */
    static void key(Object node, KeyCode code, boolean ctrl) {
        ((Node) node).fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, ctrl, false, false));
    }

    @Test
    void clearCachesTheQsoStepByStepAndLabel4RestoresIt() throws Exception {
        b4xmainpage page = QsoEntryTest.started();
        // Fills call, both summits and the remark, then presses Clear once.
        onFx(() -> {
            page._lbl_call.setText("DL5XY");
            page._lbl_vomberg.setText("DM/BW-001");
            page._lbl_zumberg.setText("DM/BW-002");
            page._lbl_bemerkung.setText("first try");
            ((Button) page._btn_clear.getObject()).fire();
            return null;
        });
        // After one Clear the call and the second summit are empty but the first summit keeps
        // DM/BW-001, so Clear empties the fields in steps and not all at once.
        assertEquals("|DM/BW-001|", onFx(() -> page._lbl_call.getText() + "|" + page._lbl_vomberg.getText() + "|" + page._lbl_zumberg.getText()));
        // Two more presses must also empty the first summit.
        onFx(() -> {
            ((Button) page._btn_clear.getObject()).fire();
            ((Button) page._btn_clear.getObject()).fire();
            return null;
        });
        assertEquals("", onFx(() -> page._lbl_vomberg.getText()));

        // Posted with runLater and not run through onFx, so the test thread goes on to poll for
        // the dialog instead of waiting for the handler to return.
        Platform.runLater(() -> doubleClick(page._label4.getObject()));
        assertTrue(waitFor(() -> choice() != null));
        onFx(() -> {
            DialogPane d = choice();
            ComboBox<?> list = (ComboBox<?>) d.lookup(".combo-box");
            // The first entry starts with the call and the second summit typed before Clear, so
            // Clear kept the QSO. On failure the message shows the whole item list.
            assertTrue(list.getItems().get(0).toString().startsWith("DL5XY, 2m,FM, DM/BW-002"), list.getItems().toString());
            // Picks that entry and confirms with OK.
            list.getSelectionModel().select(0);
            ((Button) d.lookupButton(ButtonType.OK)).fire();
            return null;
        });
        // The call comes back after the dialog closes, so the test polls for it.
        assertTrue(waitFor(() -> page._lbl_call.getText().equals("DL5XY")));
        // The second summit and the remark come back together with the call.
        assertEquals("DM/BW-002|first try", onFx(() -> page._lbl_zumberg.getText() + "|" + page._lbl_bemerkung.getText()));
    }

    @Test
    void liveTimeFollowsTheClockOnlyWhileChecked() throws Exception {
        b4xmainpage page = QsoEntryTest.started();
        onFx(() -> {
            // Unchecks live time and types a time that the clock would overwrite.
            page._btn_updatetime.setChecked(false);
            page._lbl_zeit.setText("03:33");
            return null;
        });
        // Gives a running clock time to replace 03:33. The field must still hold it afterwards.
        Thread.sleep(1500);
        assertEquals("03:33", onFx(() -> page._lbl_zeit.getText()));
        // The unchecked button shows a style that contains RED.
        assertTrue(onFx(() -> ((Node) page._btn_updatetime.getObject()).getStyle().contains("RED")));
        onFx(() -> {
            page._btn_updatetime.setChecked(true);
            return null;
        });
        // Once checked again, the field must change away from 03:33 within the 20 s of waitFor.
        assertTrue(waitFor(() -> !page._lbl_zeit.getText().equals("03:33")));
    }

    @Test
    void alwaysOnTopSetsTheWindowAndTheSetup() throws Exception {
        b4xmainpage page = QsoEntryTest.started();
        onFx(() -> {
            page._chk_alwaysontop.setChecked(true);
            return null;
        });
        // The checkbox changes the stage itself.
        assertTrue(onFx(() -> main._mainform.stage.isAlwaysOnTop()));
        // the start restores the checkbox from the OSM section
        assertEquals("1", onFx(() -> String.valueOf(main._setuppage._kvs._readmap("OSM").Get("OnTop"))));
    }

    @Test
    void contestModeCountsTheSerialNumberOnSave() throws Exception {
        b4xmainpage page = QsoEntryTest.started();
        onFx(() -> {
            // Contest mode adds a three-digit serial to the sent report.
            page._chk_contestmode.setChecked(true);
            return null;
        });
        // Starts at 59 followed by serial 001. The supplier gives the real text if the check
        // fails.
        assertTrue(waitFor(() -> page._lbl_send.getText().equals("59001")), () -> page._lbl_send.getText());
        QsoEntryTest.save("DL6CC", "");
        assertEquals("The QSO was saved.", QsoEntryTest.answer("saved", "OK"));
        // After the save the serial goes up by one, to 002.
        assertTrue(waitFor(() -> page._lbl_send.getText().equals("59002")), () -> page._lbl_send.getText());
        // The log row keeps the serial shown at saving time.
        assertEquals("59001\n", QsoEntryTest.rows("SELECT Send FROM log WHERE Call = 'DL6CC'"));
        onFx(() -> {
            page._chk_contestmode.setChecked(false);
            return null;
        });
        // Leaving contest mode drops the serial and leaves only 59.
        assertEquals("59", onFx(() -> page._lbl_send.getText()));
    }

    @Test
    void doubleClickOnTheSummitLabelCountsTheQsosOfTheReference() throws Exception {
        b4xmainpage page = QsoEntryTest.started();
        onFx(() -> {
            page._lbl_vomberg.setText("DM/BW-003");
            return null;
        });
        // Logs one QSO on DM/BW-003, so the count has something to find.
        QsoEntryTest.save("DL2CNT", "");
        QsoEntryTest.answer("saved", "OK");
        onFx(() -> {
            // Sets the reference again before the double click, so the count is asked for
            // DM/BW-003 whatever the save left in the field.
            page._lbl_vomberg.setText("DM/BW-003");
            doubleClick(page._lbl_log_vom.getObject());
            return null;
        });
        String counts = QsoEntryTest.answer("", "OK");
        // The shown text must name the reference and contain the digit 1 for the QSO saved here.
        assertTrue(counts.contains("DM/BW-003") && counts.contains("1"), counts);
    }

    @Test
    void doubleClickOnTheSysLogLabelDeletesAllButTheFiveNewestFiles() throws Exception {
        b4xmainpage page = QsoEntryTest.started();
        java.nio.file.Path dir = java.nio.file.Path.of(onFx(() -> starter._pfad_syslog));
        // Writes eight files for weeks 10 to 17. Keeping five leaves weeks 13 to 17, so weeks 10,
        // 11 and 12 go.
        for (int week = 10; week < 18; week++)
            java.nio.file.Files.writeString(dir.resolve("UDXLog_Loggin_2026_" + week + ".txt"), "log of week " + week);
        onFx(() -> {
            doubleClick(page._lbl_sysdatein.getObject());
            return null;
        });
        // The confirm dialog lists week 12 among the files to delete, and its Löschen button is
        // pressed.
        assertTrue(QsoEntryTest.answer("zu l\u00f6schende Files", "L\u00f6schen").contains("UDXLog_Loggin_2026_12.txt"));
        // Deletion follows the dialog, so the test polls for it.
        assertTrue(waitFor(() -> !java.nio.file.Files.exists(dir.resolve("UDXLog_Loggin_2026_12.txt"))));
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.list(dir)) {
            // Five files with the log prefix are left in the folder.
            assertEquals(5, files.filter(f -> f.getFileName().toString().startsWith("UDXLog_Loggin_20")).count());
        }
        // Week 17, the newest file written, is among those kept.
        assertTrue(java.nio.file.Files.exists(dir.resolve("UDXLog_Loggin_2026_17.txt")));
    }

    @Test
    void theWindowStartsAtItsSavedPlaceAndSavesItsSize() throws Exception {
        QsoEntryTest.started();
        java.util.Properties defaults = new java.util.Properties();
        // Reads the default window position file from the class path as key=value pairs.
        try (java.io.InputStream in = MainWindowTest.class.getResourceAsStream("/Files/WindowPos_default.udx")) {
            defaults.load(in);
        }
        // The window opens at mainpage_left from that default file.
        assertEquals(Double.parseDouble(defaults.getProperty("mainpage_left")), onFx(() -> main._mainform.stage.getX()));
        onFx(() -> {
            main._mainform.stage.setWidth(1111);
            return null;
        });
        // The position file is written to the service folder.
        java.nio.file.Path saved = java.nio.file.Path.of(onFx(() -> starter._pfad_service), "WindowPos.udx");
        // Polls, because the new width is written some time after the resize, as the line
        // mainpage_width=1111.
        assertTrue(waitFor(() -> java.nio.file.Files.readString(saved).contains("mainpage_width=1111")));
    }

    @Test
    void aCallWorkedTodayOffersThePartnersSummit() throws Exception {
        b4xmainpage page = QsoEntryTest.started();
        // Logs DL7QQ today with DM/BW-003, so the call counts as worked.
        QsoEntryTest.save("DL7QQ", "DM/BW-003");
        QsoEntryTest.answer("saved", "OK");
        onFx(() -> {
            // Turns on the setting that lets a worked call fill the second summit, and empties
            // that summit first.
            main._setuppage._varsetup3_fillzumberg = true;
            page._lbl_zumberg.setText("");
            page._lbl_call.setText("DL7QQ");
            // Calls the focus-lost sub directly, as leaving the call field would.
            page._lbl_call_focuschanged(false);
            return null;
        });
        // Waits for the message with its Call/QTH button on the main window.
        assertTrue(waitFor(() -> NewsTest.button("Call/QTH") != null));
        assertTrue(onFx(() -> page._lbl.getText()).contains("DM/BW-003"));
        // the message starts above the band line placed below it
        assertTrue(onFx(() -> ((Node) page._lbl.getObject()).lookup(".text").localToScene(0, 0).getY()
                < ((Node) page._lbl_band.getObject()).localToScene(0, 0).getY()));
        // A real mouse click near the left end of the button, which fails if something else lies
        // on top there.
        NewsTest.clickLeft(onFx(() -> NewsTest.button("Call/QTH")));
        // Clicking takes over the partner's summit from the earlier QSO.
        assertTrue(waitFor(() -> page._lbl_zumberg.getText().equals("DM/BW-003")));
        // the call is shown as worked before
        assertTrue(onFx(() -> ((Node) page._lbl_call.getObject()).getStyle().contains("bold")));
    }

    @Test
    void theKeyFiltersMoveClearListAndSave() throws Exception {
        b4xmainpage page = QsoEntryTest.started();
        // The scene is read once here and its focus owner is checked after each key.
        javafx.scene.Scene scene = onFx(() -> main._mainform.stage.getScene());
        onFx(() -> {
            page._lbl_call.setText("DL2XY");
            // DOWN in the call field moves the focus into the suggestion list.
            key(page._lbl_call.getObject(), KeyCode.DOWN, false);
            return null;
        });
        assertTrue(waitFor(() -> scene.getFocusOwner() == page._listview1.getObject()));
        // The first suggestion for DL2XY is DL2XYZ.
        assertEquals("DL2XYZ", onFx(() -> page._listview1.getItems().Get(0)));
        onFx(() -> {
            // The call field gets the focus again first, so TAB starts from it.
            page._lbl_call.RequestFocus();
            key(page._lbl_call.getObject(), KeyCode.TAB, false);
            return null;
        });
        // TAB from the call jumps to the sent report field.
        assertTrue(waitFor(() -> scene.getFocusOwner() == page._lbl_send.getObject()), () -> String.valueOf(scene.getFocusOwner()));
        onFx(() -> {
            page._lbl_zumberg.setText("DM/BW-001");
            // ESC in the second summit empties that field and leaves the call.
            key(page._lbl_zumberg.getObject(), KeyCode.ESCAPE, false);
            return null;
        });
        assertEquals("DL2XY|", onFx(() -> page._lbl_call.getText() + "|" + page._lbl_zumberg.getText()));
        onFx(() -> {
            // Sends CONTROL and then S with the control flag, as a user holding Ctrl and pressing
            // S.
            key(page._lbl_call.getObject(), KeyCode.CONTROL, true);
            key(page._lbl_call.getObject(), KeyCode.S, true);
            return null;
        });
        assertEquals("The QSO was saved.", QsoEntryTest.answer("saved", "OK"));
        // Ctrl+S stored the call in the log.
        assertEquals("DL2XY\n", QsoEntryTest.rows("SELECT Call FROM log WHERE Call = 'DL2XY'"));
    }

    @Test
    void savedNameAndLocatorAreFilledInForTheCallNextTime() throws Exception {
        b4xmainpage page = QsoEntryTest.started();
        onFx(() -> {
            // Turns on saving of names and locators and filling names in from them, and lets the
            // locator be taken over.
            main._setuppage._varsetup3_save_namen = true;
            main._setuppage._varsetup3_autofill_namen = true;
            main._setuppage._varsetup3_save_locator = true;
            page._take_loc.setChecked(true);
            page._box_name.setText("Hans");
            page._lbl_locator_in.setText("JN48AB");
            return null;
        });
        QsoEntryTest.save("DL4NM", "");
        // Answering the saved dialog with Clear empties the entry fields.
        assertEquals("The QSO was saved.", QsoEntryTest.answer("saved", "Clear"));
        // Name and locator must be empty before the call is typed again.
        assertTrue(waitFor(() -> page._box_name.getText().isEmpty() && page._lbl_locator_in.getText().isEmpty()));
        onFx(() -> {
            page._lbl_call.setText("DL4NM");
            return null;
        });
        // Typing the call again fills in the saved name and then the locator.
        assertTrue(waitFor(() -> page._box_name.getText().equals("Hans")));
        assertEquals("JN48AB", onFx(() -> page._lbl_locator_in.getText()));
    }

    @Test
    void dateAndTimeFieldsCompleteWhatIsTyped() throws Exception {
        b4xmainpage page = QsoEntryTest.started();
        onFx(() -> {
            page._btn_updatetime.setChecked(false);
            // Each field is emptied first, so the single digit typed next is a change starting
            // from empty.
            page._lbl_datum.setText("");
            page._lbl_datum.setText("5");
            page._lbl_zeit.setText("");
            page._lbl_zeit.setText("3");
            return null;
        });
        // A typed 5 becomes 05. and a typed 3 becomes 03:, so each field pads the digit and adds
        // its separator.
        assertEquals("05.|03:", onFx(() -> page._lbl_datum.getText() + "|" + page._lbl_zeit.getText()));
        onFx(() -> {
            page._btn_updatetime.setChecked(true);
            return null;
        });
        // Live time again writes a full date of 10 characters.
        assertTrue(waitFor(() -> page._lbl_datum.getText().length() == 10));
    }

    @Test
    void aSummitReferenceFillsTheLocator() throws Exception {
        b4xmainpage page = QsoEntryTest.started();
        onFx(() -> {
            page._take_loc.setChecked(true);
            page._lbl_locator_in.setText("");
            // The reference is set incomplete first and then complete, so the handler sees the
            // last character as a change.
            page._lbl_zumberg.setText("DM/BW-00");
            page._lbl_zumberg.setText("DM/BW-003");
            return null;
        });
        // The summit's locator is filled into the empty locator field.
        assertTrue(waitFor(() -> page._lbl_locator_in.getText().equals("JN37VT")), () -> page._lbl_locator_in.getText());
    }

    @Test
    void summitSuggestionsComeFromTheListAndOnRequestFromBergePos() throws Exception {
        b4xmainpage page = QsoEntryTest.started();
        // Adds a summit row to BergePos.db in the service folder through JDBC.
        String db = onFx(() -> starter._pfad_service) + "/BergePos.db";
        try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:sqlite:" + db); java.sql.Statement st = c.createStatement()) {
            st.execute("CREATE TABLE IF NOT EXISTS Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc TEXT, Ele TEXT)");
            st.execute("INSERT INTO Berge (Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ('DM/NW-001', '51.16', '8.49', 'Kahler Asten', 'JO41HE', '841')");
        }
        onFx(() -> {
            page._lbl_locator_in.setText("");
            // Lower-case input still finds upper-case references.
            page._lbl_zumberg.setText("dm/nw");
            return null;
        });
        // The only entry offers the one DM/NW summit found in BergePos.
        assertEquals("[-> weitere 1 von GMA?]", onFx(() -> page._listview_zberg.getItems().getObject().toString()));
        onFx(() -> {
            ((javafx.scene.control.ListView<?>) page._listview_zberg.getObject()).getSelectionModel().select(0);
            // Selecting that entry and clicking loads the summits from BergePos into the list.
            page._listview_zberg_click();
            return null;
        });
        // The loaded entry shows the reference and the summit's name, separated by a semicolon.
        assertTrue(waitFor(() -> page._listview_zberg.getItems().getObject().contains("DM/NW-001; Kahler Asten")));
        onFx(() -> {
            page._lbl_zumberg.setText("dm/bw-00");
            return null;
        });
        // For DM/BW-00 the first three suggestions come from the list, in order, each with its
        // name.
        assertEquals("[DM/BW-001; Feldberg, DM/BW-002; Herzogenhorn, DM/BW-003; Belchen]",
                onFx(() -> page._listview_zberg.getItems().getObject().subList(0, 3).toString()));
    }

    /**
     * Searches every open window for one whose root is a DialogPane that holds a combo box, and
     * returns null while none is shown, which waitFor polls for.
     */
    static DialogPane choice() {
        for (Window w : Window.getWindows())
            if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane && w.getScene().getRoot().lookup(".combo-box") != null)
                return (DialogPane) w.getScene().getRoot();
        return null;
    }
}
