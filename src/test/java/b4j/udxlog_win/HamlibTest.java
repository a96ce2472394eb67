/*
 * Runs the program's rig control against a real rigctld dummy rig on a free local port and checks
 * what the main page shows, what the HTTP bridge on port 8088 answers, and how both stop again.
 * Each test starts the program through Program.start, waits for startup to end, and gets its own
 * temporary folder and port in the fields. configure and the Config.json written in the ordered
 * test are the two ways the program learns the rigctld path and port; rigctl changes the rig from
 * outside, listens probes a TCP port, and get queries the bridge. The @Order(1) test runs before
 * the tests without an order, because JUnit sorts unannotated methods after annotated ones.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.Program.onFx;
import static b4j.udxlog_win.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.stage.Window;

/** Rig control through Debian's rigctld (dummy rig, model 1), the Hamlib Setup page and the browser bridge on 8088. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class HamlibTest {
    /**
     * Main page returned by Program.start; tests poll its spinners, checkbox and status flag.
     */
    b4xmainpage page;
    Path dir;
    /**
     * Free port picked in start; rigctld is told to listen on it, and the bridge assertions rely
     * on it differing from 8088.
     */
    int port;

    @BeforeEach
    void start() throws Exception {
        page = Program.start();
        // the start sequence ends by hiding btn_test; on a small screen it first asks about the small layout
        assertTrue(waitFor(() -> {
            answerDialog("Nein");
            return !page._btn_test.getVisible();
        }));
        dir = Files.createTempDirectory("hamlib");
        // Port 0 lets the system choose a free port, and the try block closes the socket again so
        // rigctld can bind it later.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
    }

    /** Presses the button of an open dialog and returns the dialog's text, null when none is open. */
    static String answerDialog(String button) {
        // The list is copied first because firing a dialog button closes that window and so
        // changes Window.getWindows() during the loop.
        for (Window w : java.util.List.copyOf(Window.getWindows()))
            if (w.getScene().getRoot() instanceof DialogPane d)
                for (ButtonType b : d.getButtonTypes())
                    if (b.getText().equals(button)) {
                        ((Button) d.lookupButton(b)).fire();
                        // The text is read after firing; callers poll until the result is
                        // non-null, which means a matching dialog was found.
                        return d.getContentText();
                    }
        return null;
    }

    /** The program accepts rigctld only under the name rigctld.exe. */
    Path rigctldExe() throws Exception {
        // The link is created in the fresh temporary folder, so each test may call this only once.
        return Files.createSymbolicLink(dir.resolve("rigctld.exe"), Paths.get("/usr/bin/rigctld"));
    }

    /** Fills the Hamlib Setup page for the dummy rig on our port and saves Config.json. */
    page_hamlib configure() throws Exception {
        Path exe = rigctldExe();
        page_hamlib setup = main._setuphamlib;
        onFx(() -> {
            // the way in from the Setup page
            b4xpages._showpage("Setup Page");
            ((Button) ((javafx.scene.Parent) main._setuppage._root.getObject()).lookup("#btn_Hamlib_Setup")).fire();
            // _btn_laden_click runs before the three fields are set, so they end up holding the
            // test's values whatever it put there.
            setup._box_configpath.setText(dir.resolve("Config.json").toString());
            setup._btn_laden_click();
            setup._box_rigmodel.setText("1");
            setup._box_port.setText("" + port);
            setup._box_rigctld.setText(exe.toString());
            // onFx needs a result, so the save call's return value is passed through.
            return setup._btn_speichern_click();
        });
        return setup;
    }

    static void rigctl(int port, String... cmd) throws Exception {
        java.util.List<String> c = new java.util.ArrayList<>(java.util.List.of("rigctl", "-m", "2", "-r", "127.0.0.1:" + port));
        c.addAll(java.util.List.of(cmd));
        // waitFor blocks until rigctl exits, so the change has reached the rig before the caller
        // starts polling the page.
        new ProcessBuilder(c).inheritIO().start().waitFor();
    }

    static boolean listens(int port) {
        // Any failure to connect, refused or otherwise, counts as not listening.
        try (Socket s = new Socket("127.0.0.1", port)) { return true; } catch (Exception e) { return false; }
    }

    static HttpResponse<String> get(String path, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:8088" + path));
        // Headers come as name, value pairs; the call is skipped when none are given.
        if (headers.length > 0) request.headers(headers);
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    boolean shows(String band, String mode) throws Exception {
        return waitFor(() -> page._spinner1.getValue().equals(band) && page._spinner2.getValue().equals(mode));
    }

    @Test
    void setupPageSavesConfigJson() throws Exception {
        page_hamlib setup = configure();
        assertEquals("hamlib setup", onFx(() -> b4xpages._getmanager()._gettoppage().Id));
        String json = Files.readString(dir.resolve("Config.json"));
        // The port is stored as a JSON string, written with a space after the colon.
        assertTrue(json.contains("\"port\": \"" + port + "\""), json);
        assertTrue(json.contains("rigctld.exe"), json);
        assertEquals("Config.json und rigctld.exe vorhanden; Pflichtwerte plausibel.", onFx(() -> setup._lbl_status.getText()));
    }

    @Test
    @Order(1) // while the HamLib table holds no paths yet
    void hamlibFollowsTheRigAndTheBridgeChangesIt() throws Exception {
        // Config.json as the README shows it, in the system folder of the Setup page
        Path exe = rigctldExe();
        // The rig port is left empty and the baud rate set to Auto, which is enough for the dummy
        // rig.
        Files.writeString(dir.resolve("Config.json"), "{\"radio\": {\"name\": \"Dummy\", \"rigmodel\": \"1\", \"rigport\": \"\", \"baudrate\": \"Auto\"},"
            + "\"connection\": {\"type\": \"rigctld\", \"rigctld\": \"" + exe + "\", \"host\": \"127.0.0.1\", \"port\": \"" + port + "\"}}");
        onFx(() -> {
            // The Setup page's system folder points at the temporary folder, so the program finds
            // this Config.json there.
            main._setuppage._box_syspfad.setText(dir.toString());
            return main._setuppage._btn_setup_save_click();
        });
        onFx(() -> { page._chkhamlib.setChecked(true); return null; });
        // the first frequency from the rig turns the checkbox green; the dummy rig starts on 145 MHz FM
        assertTrue(waitFor(() -> page._hamdatenstatusgruen));
        assertTrue(shows("2m", "FM"));
        assertTrue(listens(port));
        // 432.1 MHz falls in the 70 cm band, and USB is shown as SSB in the mode spinner.
        rigctl(port, "F", "432100000", "M", "USB", "2400");
        assertTrue(shows("70cm", "SSB"));

        HttpResponse<String> status = get("/status");
        assertEquals(200, status.statusCode());
        // /status reports the frequency in Hz and the rig's own mode name, as set just before.
        assertTrue(status.body().contains("\"freq\":\"432100000\"") && status.body().contains("\"mode\":\"USB\""), status.body());
        assertEquals("*", status.headers().firstValue("Access-Control-Allow-Origin").orElse(""));
        HttpResponse<String> qsy = get("/qsy?freq=144050000&mode=CW");
        // 144050000 Hz is echoed as 144050.000 kHz.
        assertTrue(qsy.body().startsWith("OK: QSY auf 144050.000 kHz / CW"), qsy.body());
        assertTrue(shows("2m", "CW"));
        // A frequency of 100 Hz is rejected with status 400.
        assertEquals(400, get("/qsy?freq=100&mode=CW").statusCode());
        // pages of other sites are refused, whether they fetch or only load an image; the GMA site is served
        assertEquals(403, get("/qsy?freq=7032000&mode=CW", "Origin", "https://other.example").statusCode());
        assertEquals(403, get("/qsy?freq=7032000&mode=CW", "Referer", "https://other.example/a", "Sec-Fetch-Site", "cross-site").statusCode());
        // A Sec-Fetch-Site header of cross-site alone is enough for a 403, even without Origin or
        // Referer.
        assertEquals(403, get("/status", "Sec-Fetch-Site", "cross-site").statusCode());
        assertEquals(200, get("/status", "Origin", "https://www.gma.rocks").statusCode());
        // in QRG entry the frequency itself is shown
        onFx(() -> { page._lbl_qrg.setVisible(true); return null; });
        assertTrue(waitFor(() -> page._lbl_qrg.getText().equals("144050.000")));
        onFx(() -> { page._lbl_qrg.setVisible(false); return null; });

        onFx(() -> { page._chkhamlib.setChecked(false); return null; });
        // Unchecking stops both the rigctld the program started on our port and the bridge on
        // 8088.
        assertTrue(waitFor(() -> !listens(port) && !listens(8088)));
    }

    @Test
    void missingConfigJsonIsReportedAndHamlibStaysOff() throws Exception {
        // The fresh temporary folder holds no Config.json, so this path does not exist.
        String missing = dir.resolve("Config.json").toString();
        onFx(() -> {
            page._btn_test_click();
            main._setuphamlib._box_configpath.setText(missing);
            return main._setuphamlib._btn_laden_click();
        });
        onFx(() -> { page._chkhamlib.setChecked(true); return null; });
        // One-element array so the polling lambda can hand the dialog text back out.
        String[] text = new String[1];
        assertTrue(waitFor(() -> (text[0] = answerDialog("OK")) != null));
        assertTrue(text[0].contains("Config.json wurde nicht gefunden: " + missing), text[0]);
        // After the error the checkbox has been set back to unchecked.
        assertFalse(onFx(() -> page._chkhamlib.getChecked()));
    }

    @Test
    void aLostConnectionIsRecoveredAndARigctldNotStartedByTheProgramKeepsRunning() throws Exception {
        configure();
        // This rigctld is started by the test itself before the checkbox is set, with -m 1 for the
        // dummy rig, -T for the host and -t for the port.
        Process rig = new ProcessBuilder("rigctld", "-m", "1", "-T", "127.0.0.1", "-t", "" + port).start();
        try {
            assertTrue(waitFor(() -> listens(port)));
            onFx(() -> { page._chkhamlib.setChecked(true); return null; });
            assertTrue(waitFor(() -> page._hamdatenstatusgruen));
            // Killing it cuts the program's connection, and the restart on the same port below is
            // what the program must reconnect to.
            rig.destroy();
            rig.waitFor();
            rig = new ProcessBuilder("rigctld", "-m", "1", "-T", "127.0.0.1", "-t", "" + port).start();
            assertTrue(waitFor(() -> listens(port)));
            rigctl(port, "F", "432100000");
            // Only the frequency was changed, so the mode stays FM, as the new dummy rig starts.
            assertTrue(shows("70cm", "FM"));
            onFx(() -> { page._chkhamlib.setChecked(false); return null; });
            assertTrue(waitFor(() -> !listens(8088)));
            // The bridge is gone, but the rigctld the test started is still listening.
            assertTrue(listens(port));
        } finally {
            // rig was reassigned, so this stops the second rigctld process.
            rig.destroy();
        }
    }
}
