/*
 * Tests the QSL page's eQSL upload of a three-record ADIF file against a separate host process
 * that knows two logins. The host is started before the program and reached through the
 * stubs.hosts setting. Each upload first stores the logins in the eQSL section, then waits for the
 * progress dialog to end and reads the message box titled eQSL. The host keeps uploaded records
 * between calls, so the order of the three uploads in the single test matters.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.Program.onFx;
import static b4j.udxlog_win.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import javafx.scene.control.DialogPane;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** QSL page: eQSL upload of an ADIF file through eqsl_upload to the stand-in eQSL service (stubs/hosts/EqslHost.java). */
public class EqslUploadTest {
    static Process host;
    static Path adif;

    @BeforeAll
    static void startHostAndProgram() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The host is given its port and two user:password logins.
        host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "stubs/hosts/EqslHost.java",
            String.valueOf(port), "DL9XX:geheim", "DL9XX/P:berg").redirectErrorStream(true).start();
        // Reading the first output line blocks until the host has written it, so the program does
        // not start before the host.
        new BufferedReader(new InputStreamReader(host.getInputStream())).readLine();
        System.setProperty("stubs.hosts", "www.eQSL.cc=http://127.0.0.1:" + port);
        Program.start();
        adif = Files.createTempFile("upload", ".adi");
        Files.writeString(adif, "Export\n<ADIF_VER:5>3.1.4\n<EOH>\n"
            + "<CALL:6>DL1ABC <QSO_DATE:8>20261218 <TIME_ON:4>1205 <MODE:2>FM <BAND:2>2m <EOR>\n"
            + "<CALL:6>OK2XYZ <QSO_DATE:8>20261218 <TIME_ON:4>1210 <MODE:3>SSB <BAND:4>70cm <EOR>\n"
            + "<CALL:5>DM3TP <QSO_DATE:8>20261218 <TIME_ON:4>1220 <MODE:2>CW <BAND:2>2m <MY_SIG_INFO:9>DL/AM-001 <EOR>\n");
    }

    @AfterAll
    static void stopHost() {
        host.destroy();
    }

    /** Stores the logins as the Setup page does, then uploads the ADIF file as the QSL page does once it is chosen. */
    static String upload(String homePassword) throws Exception {
        onFx(() -> {
            anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
            m.Initialize();
            m.Put("eQSL_User_1", "DL9XX");
            m.Put("eQSL_PW_1", homePassword);
            m.Put("eQSL_User_2", "DL9XX/P");
            m.Put("eQSL_PW_2", "berg");
            // Between uploads only the first login's password changes.
            servicemodul._writesetupmapencodet("eQSL", m);
            return main._page_qsl._eqsl_upload_datei(adif.toString());
        });
        assertTrue(waitFor(() -> !starter._progdialogalt_run));
        String[] text = new String[1];
        assertTrue(waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w.getScene() != null && w.getScene().getRoot() instanceof DialogPane d && "eQSL".equals(((javafx.stage.Stage) w).getTitle()) && w.isShowing()) {
                    text[0] = d.getContentText();
                    w.hide();
                    return true;
                }
            return false;
        }));
        return text[0];
    }

    @Test
    void uploadCountsAddedAndDuplicateRecordsAndRefusesAWrongPassword() throws Exception {
        String first = upload("geheim");
        // The first upload adds all 3 records, and the same file again counts as 3 duplicates. A
        // wrong password adds nothing and shows the localized error text.
        assertTrue(first.contains("Add Success: 3") && first.contains("Dups: 0"), first);
        String again = upload("geheim");
        assertTrue(again.contains("Add Success: 0") && again.contains("Dups: 3"), again);
        String wrong = upload("falsch");
        assertTrue(wrong.contains("Add Success: 0") && wrong.contains(onFx(() -> main._loc._localize("txt_UserPass_err"))), wrong);
    }
}
