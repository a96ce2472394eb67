/*
 * Drives the main page against a separate phone process over loopback. The test methods run in a
 * fixed order and build on each other's state: the phone started in startPhone, a connection made
 * in one test and used by the next, and log files left in the phone folder. A reader thread
 * collects the phone's output into phoneLog, which serves both as proof of what the phone saw and
 * as the failure message. Helpers answer message boxes, press dialog buttons and read or write
 * SQLite log files directly through JDBC. Page actions run on the FX thread through onFx, and
 * conditions are awaited with waitFor.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.Program.onFx;
import static b4j.udxlog_win.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Writer;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import anywheresoftware.b4j.objects.JFX;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.stage.Window;

/** The link to the companion phone (stubs/hosts/CompanionPhone.java, run as its own process), used through the main page. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class CompanionLinkTest {
    static b4xmainpage page;
    static Process phone;
    static Writer phoneInput;
    /**
     * Written by the reader thread and read by the test thread, hence the synchronized
     * StringBuffer; it is cleared on each phone start.
     */
    static final StringBuffer phoneLog = new StringBuffer();
    static Path phoneFolder;
    static int udpPort;

    @BeforeAll
    static void startProgramAndPhone() throws Exception {
        // Binding to port 0 lets the system pick a free UDP port; the socket is closed again so
        // the phone process can take that port number.
        try (DatagramSocket free = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            udpPort = free.getLocalPort();
        }
        // Maps port 51043 to the chosen loopback port through the stubs.udp property, which is set
        // before the program starts.
        System.setProperty("stubs.udp", "51043=127.0.0.1:" + udpPort);
        System.setProperty("stubs.hosts", "updates.example=http://127.0.0.1:9,www.gma.rocks=http://127.0.0.1:9");
        phoneFolder = Files.createTempDirectory("phone");
        startPhone("0");
        page = Program.start();
        javafx.geometry.Rectangle2D screen = onFx(() -> javafx.stage.Screen.getPrimary().getBounds());
        // on a small screen the start asks once for the small layout before it opens the discovery socket
        if (screen.getMaxX() < 1500 || screen.getMaxY() < 890) assertTrue(answer("kleiner Auflösung", "Nein"));
    }

    /** Starts the phone stand-in with the given save mode and waits until it listens. */
    static void startPhone(String saveMode) throws Exception {
        // The class path joins the program's classes and the SQLite JDBC driver, each found from
        // where its class was loaded, so the single source file run by the java launcher can use
        // both.
        String cp = Paths.get(main.class.getProtectionDomain().getCodeSource().getLocation().toURI()) + java.io.File.pathSeparator
                + Paths.get(org.sqlite.JDBC.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Clearing the log keeps an earlier "phone ready" from ending the wait on a restart, as in
        // the save-mode test.
        phoneLog.setLength(0);
        // The arguments are the phone folder, the UDP port, 51042 and the save mode. Error output
        // is merged into standard output so the reader sees both.
        phone = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "--class-path", cp,
                "stubs/hosts/CompanionPhone.java", phoneFolder.toString(), String.valueOf(udpPort), "51042", saveMode)
                .redirectErrorStream(true).start();
        phoneInput = new java.io.OutputStreamWriter(phone.getOutputStream());
        // A local copy is captured so the reader lambda keeps reading this process even after
        // phone is replaced.
        Process p = phone;
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(p.getInputStream())).lines()
                .forEach(l -> phoneLog.append(l).append('\n')));
        // A daemon thread does not keep the JVM alive once the tests end.
        reader.setDaemon(true);
        reader.start();
        // Waits at most 60 seconds, checking every 100 ms; the assertion then fails with the
        // collected output as its message.
        long until = System.currentTimeMillis() + 60_000;
        while (!phoneLog.toString().contains("phone ready") && System.currentTimeMillis() < until) Thread.sleep(100);
        assertTrue(phoneLog.toString().contains("phone ready"), phoneLog.toString());
    }

    @AfterAll
    static void stopPhone() {
        if (phone != null) phone.destroy();
    }

    /** Answers the open message box that shows the text with the named button. */
    static boolean answer(String text, String button) throws Exception {
        // Scans every open window for a dialog whose content text contains text, then fires the
        // button whose label equals button exactly. Returns false while no such dialog or button
        // exists.
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.getScene() != null && w.getScene().getRoot() instanceof DialogPane
                        && ((DialogPane) w.getScene().getRoot()).getContentText().contains(text)) {
                    DialogPane d = (DialogPane) w.getScene().getRoot();
                    for (ButtonType b : d.getButtonTypes()) {
                        if (b.getText().equals(button)) {
                            ((Button) d.lookupButton(b)).fire();
                            return true;
                        }
                    }
                }
            }
            return false;
        });
    }

    /** Fires the shown button with this text on the main window (b4xdialog buttons). */
    static boolean press(String text) throws Exception {
        return waitFor(() -> {
            // Only visible buttons on the main window count, and the first match is fired.
            for (Node n : main._mainform.stage.getScene().getRoot().lookupAll(".button")) {
                if (n instanceof Button && ((Button) n).getText().equals(text) && n.isVisible()) {
                    ((Button) n).fire();
                    return true;
                }
            }
            return false;
        });
    }

    /** Clicks the list item that shows the text (the multi-select list of a b4xdialog). */
    static boolean pick(String text) throws Exception {
        return waitFor(() -> {
            // For a matching label it walks up to the first ancestor with a click handler and
            // calls that handler with a null event instead of a real click.
            for (Node n : main._mainform.stage.getScene().getRoot().lookupAll(".label"))
                if (((javafx.scene.control.Label) n).getText().contains(text))
                    for (Node p = n; p != null; p = p.getParent())
                        if (p.getOnMouseClicked() != null) {
                            p.getOnMouseClicked().handle(null);
                            return true;
                        }
            return false;
        });
    }

    /**
     * Sets the IP field and clicks Connect on the FX thread; what follows depends on whether the
     * address is accepted.
     */
    static void connectTo(String ip) throws Exception {
        onFx(() -> {
            page._txtip.setText(ip);
            page._btnconnect_click();
            return null;
        });
    }

    static boolean connected() throws Exception {
        // The flag and the status text must both agree before the link counts as connected.
        return waitFor(() -> page._connected && page._lblstatus.getText().equals("Connected"));
    }

    /** The end of a sync colours the status dot green. */
    static boolean syncEnded() throws Exception {
        // Only a change to green counts, so callers set the dot to black before a sync they want
        // to observe.
        return waitFor(() -> ((javafx.scene.control.Labeled) page._lblstatuscol.getObject()).getTextFill().equals(JFX.Colors.Green));
    }

    static Connection db(String folder, String file) throws Exception {
        return DriverManager.getConnection("jdbc:sqlite:" + Paths.get(folder, file));
    }

    /**
     * Creates the log table with the program's own statement and inserts each given row as a
     * VALUES list. A non-null changedId also adds a ChangedIDs table holding that id.
     */
    static void logFile(String folder, String file, String changedId, String... rows) throws Exception {
        try (Connection c = db(folder, file); Statement st = c.createStatement()) {
            st.execute(starter._tablegenquery);
            for (String r : rows) st.execute("INSERT INTO log (id, Datum, Zeit, Call, Kommentar) VALUES (" + r + ")");
            if (changedId != null) {
                st.execute("CREATE TABLE ChangedIDs (id INTEGER PRIMARY KEY AUTOINCREMENT, ChangedID INTEGER)");
                st.execute("INSERT INTO ChangedIDs (ChangedID) VALUES (" + changedId + ")");
            }
        }
    }

    /** "id Call Kommentar" of each row, and whether the file still has a ChangedIDs table. */
    static String rows(String folder, String file) throws Exception {
        // Example: "1 K1ABC " keeps a trailing space for an empty Kommentar, and rows are joined
        // by ", ".
        ArrayList<String> l = new ArrayList<>();
        try (Connection c = db(folder, file); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT id, Call, Kommentar FROM log ORDER BY id")) {
            while (rs.next()) l.add(rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
            try (ResultSet t = c.getMetaData().getTables(null, null, "ChangedIDs", null)) {
                if (t.next()) l.add("ChangedIDs");
            }
        }
        return String.join(", ", l);
    }

    static boolean hasCall(String folder, String file, String call) throws Exception {
        // Returns false rather than throwing while the file or its log table is not there yet;
        // returns true only for exactly one matching row.
        if (!Files.exists(Paths.get(folder, file))) return false;
        try (Connection c = db(folder, file); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM log WHERE Call = '" + call + "'")) {
            return rs.getInt(1) == 1;
        } catch (java.sql.SQLException tableNotYetThere) {
            return false;
        }
    }

    @Test
    @Order(1)
    void wrongIpOffersTheSearchAndAnUnreachableOneSaysSo() throws Exception {
        // "127.0.0" has three parts, so the page offers a search. Answering Nein must leave the
        // field, status and connection unchanged and send no discovery to the phone.
        connectTo("127.0.0");
        assertTrue(answer("IP nicht korrekt, soll nach dem Gerät gesucht werden?", "Nein"));
        assertTrue(waitFor(() -> page._lblconnect.getText().equals("Connect to IP:")));
        assertEquals("127.0.0", onFx(() -> page._txtip.getText()));
        assertFalse(page._connected);
        assertFalse(phoneLog.toString().contains("DISCOVER"));
        connectTo("127.0.0.2"); // a valid address where no phone listens
        // The unreachable address ends with a message and the Disconnected status.
        assertTrue(answer("Keine Verbindung zu 127.0.0.2", "OK"));
        assertEquals("Disconnected", onFx(() -> page._lblstatus.getText()));
    }

    @Test
    @Order(2)
    void searchFindsThePhoneAndConnectConnectsAndDisconnects() throws Exception {
        connectTo("");
        assertTrue(answer("IP nicht korrekt", "Ja"));
        assertTrue(connected(), phoneLog.toString());
        assertEquals("127.0.0.1", onFx(() -> page._txtip.getText()));
        assertTrue(phoneLog.toString().contains("UDXLog_B4J_DISCOVER_V1"));
        // the first answer starts the sync, which ends with the green status dot
        assertTrue(syncEnded(), phoneLog.toString());
        // A second click on the same button disconnects and turns its text back to Connect.
        onFx(() -> { page._btnconnect_click(); return null; });
        assertTrue(waitFor(() -> !page._connected && page._lblstatus.getText().equals("Disconnected")
                && page._btnconnect.getText().equals("Connect")));
    }

    @Test
    @Order(3)
    void syncAsksForTheConflictingRowAndBothSidesEndWithAllRows() throws Exception {
        String local = main._setuppage._varlogpfad, remote = phoneFolder.toString();
        // Both sides have row 2 of the 2020 file, the phone with a changed comment and its id in
        // ChangedIDs, so exactly that row is listed as a conflict. Row 3 is only on the phone, the
        // 2019 file only on the phone and the 2018 file only in the logbook.
        logFile(local, "UDXLog_2020.db", null, "1, '20200101', '10:00', 'K1ABC', ''", "2, '20200101', '10:01', 'DL1XYZ', ''");
        logFile(remote, "UDXLog_2020.db", "2", "2, '20200101', '10:01', 'DL1XYZ', 'phone edit'", "3, '20200101', '10:02', 'OE5ABC', ''");
        logFile(remote, "UDXLog_2019.db", null, "9, '20190101', '09:00', 'F4XYZ', ''");
        logFile(local, "UDXLog_2018.db", null, "7, '20180101', '08:00', 'SP9ABC', ''");
        // Set to black first, so syncEnded waits for this sync's green and not for the one left by
        // the previous test.
        onFx(() -> { page._lblstatuscol.setTextColor(JFX.Colors.Black); return null; });
        connectTo("127.0.0.1");
        assertTrue(connected());
        assertTrue(waitFor(() -> page._customlistview1.IsInitialized() && page._customlistview1._getsize() == 1), phoneLog.toString());
        assertEquals("2", onFx(() -> ((b4xmainpage._itemvalue) page._customlistview1._getvalue(0)).lbl_id.getText()));
        // the dialog's buttons can be clicked as soon as it opens
        NewsTest.clickLeft(onFx(() -> NewsTest.button("All remote")));
        assertTrue(press("Fertig"));
        // the file only the logbook has is offered for sending
        assertTrue(pick("UDXLog_2018.db"));
        assertTrue(press("OK"));
        assertTrue(syncEnded(), phoneLog.toString());
        // After the phone's version of row 2 is taken, both 2020 files hold all three rows and
        // neither keeps a ChangedIDs table, since rows would otherwise append "ChangedIDs".
        String all = "1 K1ABC , 2 DL1XYZ phone edit, 3 OE5ABC ";
        assertEquals(all, rows(local, "UDXLog_2020.db"));
        assertEquals(all, rows(remote, "UDXLog_2020.db"));
        // The file only the phone had is copied to the logbook, and the picked 2018 file to the
        // phone.
        assertEquals("9 F4XYZ ", rows(local, "UDXLog_2019.db"));
        assertEquals("7 SP9ABC ", rows(remote, "UDXLog_2018.db"));
    }

    @Test
    @Order(4)
    void aQsoLoggedOnThePhoneReachesTheCurrentLogFile() throws Exception {
        // Relies on the connection left open by the previous test.
        assertTrue(connected());
        // A line on the phone's standard input makes it log a QSO and send it.
        phoneInput.write("qso DL2ABC 2m FM\n");
        phoneInput.flush();
        // The current file name comes from the program itself, so the check follows whatever save
        // mode is in force.
        String file = onFx(() -> servicemodul._gendateiname());
        assertTrue(waitFor(() -> hasCall(main._setuppage._varlogpfad, file, "DL2ABC")), phoneLog.toString());
        // The phone also reports the logbook's acknowledgement in its output.
        assertTrue(waitFor(() -> phoneLog.toString().contains("logbook wrote the QSO: true")));
    }

    @Test
    @Order(5)
    void aQsoSavedInTheLogbookReachesThePhone() throws Exception {
        assertTrue(connected());
        onFx(() -> {
            page._lbl_call.setText("DK5ZZ");
            page._btn_save_click();
            return null;
        });
        assertTrue(answer("The QSO was saved.", "OK"));
        String file = onFx(() -> servicemodul._gendateiname());
        // The QSO must appear in the same-named file in the phone folder.
        assertTrue(waitFor(() -> hasCall(phoneFolder.toString(), file, "DK5ZZ")), phoneLog.toString());
    }

    @Test
    @Order(6)
    void aQsoEditedInTheLogViewIsUpdatedOnThePhone() throws Exception {
        assertTrue(connected());
        onFx(() -> {
            page._btn_call_logview_click();
            return null;
        });
        tablogview view = main._page_logview;
        assertTrue(waitFor(() -> view._tbl_log.IsInitialized() && view._tbl_log.getItems().getSize() > 0));
        onFx(() -> {
            javafx.scene.control.TableView<?> t = (javafx.scene.control.TableView<?>) view._tbl_log.getObject();
            // Selects the row containing the call; each table row is an Object array of cell
            // values.
            for (int i = 0; i < t.getItems().size(); i++)
                if (java.util.Arrays.asList((Object[]) t.getItems().get(i)).contains("DK5ZZ")) t.getSelectionModel().select(i);
            // A click count of 2 makes this a double click on the table, which opens the message
            // box that is then answered with Edit.
            t.fireEvent(new javafx.scene.input.MouseEvent(javafx.scene.input.MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0,
                    javafx.scene.input.MouseButton.PRIMARY, 2, false, false, false, false, true, false, false, false, false, false, null));
            return null;
        });
        assertTrue(answer("DK5ZZ", "Edit"));
        assertTrue(waitFor(() -> main._page_logedit._lbl_call_e.getText().equals("DK5ZZ")));
        onFx(() -> {
            main._page_logedit._lbl_bemerkung.setText("edited");
            main._page_logedit._btn_save_click();
            return null;
        });
        String file = onFx(() -> servicemodul._gendateiname());
        // The edit travels as tagged text in Kommentar; 6 is the length of "edited".
        assertTrue(waitFor(() -> rows(phoneFolder.toString(), file).contains("DK5ZZ <comment:6>edited")), phoneLog.toString());
    }

    @Test
    @Order(7)
    void syncOffersToTakeOverThePhonesSaveSettings() throws Exception {
        // Disconnects and stops the old phone, then starts a new one on the same folder, so files
        // from earlier tests remain.
        onFx(() -> { page._btnconnect_click(); return null; });
        assertTrue(waitFor(() -> !page._connected));
        phone.destroy();
        phone.waitFor();
        startPhone("3"); // one file a day on the phone, one a year in the logbook
        onFx(() -> { page._lblstatuscol.setTextColor(JFX.Colors.Black); return null; });
        connectTo("127.0.0.1");
        assertTrue(answer("Remote Einstellungen übernehmen?", "Yes"));
        assertTrue(syncEnded(), phoneLog.toString());
        // Yes copies the phone's SaveMode into the Setup map, and the current file name then
        // carries year, month and day.
        assertEquals("3", onFx(() -> main._setuppage._kvs._setupkey.Get("SaveMode")));
        assertTrue(onFx(() -> servicemodul._gendateiname()).matches("UDXLog_\\d{4}_\\d{2}_\\d{2}\\.db"));
    }

    @Test
    @Order(9)
    void keepAliveDropsAPhoneThatNoLongerAnswers() throws Exception {
        onFx(() -> { page._btnconnect_click(); return null; });
        assertTrue(waitFor(() -> !page._connected));
        phone.destroy();
        phone.waitFor();
        // The program connects to port 51042 again, but this socket accepts the connection and
        // never answers.
        try (ServerSocket silent = new ServerSocket(51042, 1, InetAddress.getLoopbackAddress())) {
            connectTo("127.0.0.1");
            try (Socket s = silent.accept()) {
                assertTrue(connected());
                // Runs the keep-alive check once directly instead of waiting for its timer; the
                // silent peer must lead to Disconnected.
                onFx(() -> { page._checkalive_tick(); return null; });
                assertTrue(waitFor(() -> page._lblstatus.getText().equals("Disconnected")));
            }
        }
    }
}
