/*
 * Runs the jobs behind the Setup page buttons against a local HTTP server started as a separate
 * process, then checks what they leave in the settings stores, the Berge table of BergePos.db, the
 * call name store and the message boxes. start() launches the server on a free port and maps the
 * summit host name to it through the stubs.hosts property. It then starts the program and shows
 * the Setup page; stop() ends the server. Downloads run in the background, so a test first waits
 * for a row or list to appear and then for the progress dialogs to close before it checks values
 * or starts the next job. All tests share one program and its files.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.Program.onFx;
import static b4j.udxlog_win.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The jobs of the Setup page, run from its buttons against the www.gma.rocks stand-in (stubs/hosts/GmaRocks.java). */
public class SetupPageTest {
    static Process host;
    static page_setup setup;

    @BeforeAll
    static void start() throws Exception {
        // The port is picked before the server starts, so both the process and the host mapping
        // can name it.
        int port = Program.freePort();
        host = Program.host("GmaRocks", port);
        System.setProperty("stubs.hosts", "www.gma.rocks=http://127.0.0.1:" + port);
        Program.start();
        setup = main._setuppage;
        // Page changes run on the FX thread like every other call into the program.
        onFx(() -> { b4xpages._showpage("Setup Page"); return null; });
    }

    @AfterAll
    static void stop() { host.destroy(); }

    static String berge(String ref) throws Exception {
        // The reference is placed inside a LIKE pattern with wildcards on both sides, so longer
        // references also match. Only the first row found comes back, as Berg|Cmt|Loc|Ele, and
        // string concatenation prints an SQL NULL as "null".
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + Path.of(starter._pfad_service, "BergePos.db"));
             ResultSet rs = c.createStatement().executeQuery("SELECT Berg, Cmt, Loc, Ele FROM Berge WHERE Berg LIKE '%" + ref + "%'")) {
            return rs.next() ? rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3) + "|" + rs.getString(4) : null;
        } catch (java.sql.SQLException noTableYet) {
            return null;
        }
    }

    /** On the FX thread: closes the message box that shows a text containing part, if one shows. */
    static boolean message(String part) {
        // The dialog is closed, not answered through a button, and true tells a waiting waitFor to
        // stop.
        for (Window w : Window.getWindows())
            if (w instanceof Stage && w.isShowing() && w.getScene().getRoot() instanceof DialogPane d && d.getContentText() != null && d.getContentText().contains(part)) {
                ((Stage) w).close();
                return true;
            }
        return false;
    }

    /** Waits until the running download has closed its progress dialogs. */
    static void idle() throws Exception {
        // Both progress flags of starter must be false at the same time.
        assertTrue(waitFor(() -> !starter._progdialogalt_run && !starter._progdialogspin_run));
    }

    @Test
    void settingsLanguageAndEncryptedLoginAreKeptForTheNextStart() throws Exception {
        // All fields are set and the save handler runs in one FX step, so they are stored
        // together.
        onFx(() -> {
            setup._box_setup_lat.setText("50.1");
            setup._chk_setup_autosize.setChecked(true);
            // Index 0 of the language list is stored as "de", as the next checks show.
            setup._spn_sprache.setSelectedIndex(0);
            setup._box_eqsl_user_1.setText("DL1ABC");
            setup._box_eqsl_pw_1.setText("geheim42");
            return setup._btn_setup_save_click();
        });
        // _readmap reads the stored "Setup" map again, so these checks see what was written and
        // not the fields.
        assertEquals("50.1", onFx(() -> setup._kvs._readmap("Setup").Get("Setup_Lat")));
        assertEquals("de", onFx(() -> setup._kvs._readmap("Setup").Get("Sprache")));
        // the log view keeps its auto-size switch under the same key
        assertEquals("1", onFx(() -> setup._kvs._readmap("Setup").Get("Setup_AutosizeSwitch")));
        assertEquals("Gespeichert", onFx(() -> main._loc._localize("txt_saved")));
        // The password is read back through the decoding reader, while the raw database bytes must
        // not hold it in plain text.
        assertEquals("geheim42", onFx(() -> servicemodul._readsetupmapencoded("eQSL").Get("eQSL_PW_1")));
        assertEquals("DL1ABC", eqsl_upload._eqsl_user_1);
        byte[] db = Files.readAllBytes(Path.of(starter._pfad_service, "UD_UDX.db"));
        // ISO-8859-1 turns each byte into one char, so a plain copy of the password anywhere in
        // the file would show up as this substring.
        assertFalse(new String(db, StandardCharsets.ISO_8859_1).contains("geheim42"));
        // the next start fills the page from the stores
        onFx(() -> { setup._box_setup_lat.setText(""); setup._box_eqsl_pw_1.setText(""); return setup._read_setup(); });
        assertEquals("50.1", onFx(() -> setup._box_setup_lat.getText()));
        assertEquals("geheim42", onFx(() -> setup._box_eqsl_pw_1.getText()));
    }

    @Test
    void summitsOfAnAssociationAreDownloadedAndAnUnknownPrefixIsReported() throws Exception {
        // a stored summit whose reference holds a new one stays as it is
        ExportImportTest.sql(Path.of(starter._pfad_service, "BergePos.db"), "CREATE TABLE IF NOT EXISTS Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)",
            "INSERT INTO Berge (Berg, Cmt) VALUES ('DL/HZ-0010', 'Other')");
        // The prefix is typed in lower case.
        onFx(() -> { setup._box_gma_ref.setText("dl"); return setup._btn_gma_download_click(); });
        // The downloaded reference is stored with its other references joined by " ;", as in
        // "DL/HZ-001 ;DLFF-0023".
        assertTrue(waitFor(() -> berge("DL/HZ-001 ;") != null));
        idle();
        assertEquals("DL/HZ-001 ;DLFF-0023|Brocken|JO51HT|1141", berge("DL/HZ-001 ;"));
        assertEquals("DL/HZ-0010|Other|null|null", berge("DL/HZ-0010"));
        // An unknown prefix adds no rows and shows the localized text for error code 5, which
        // message() closes.
        onFx(() -> { setup._box_gma_ref.setText("XY"); return setup._btn_gma_download_click(); });
        assertTrue(waitFor(() -> message(main._loc._localize("txt_err_code_5"))));
        assertEquals(null, berge("XY/"));
    }

    @Test
    void areasOfCastlesLighthousesAndMillsAreListedAndLoaded() throws Exception {
        // Table index 2 lists two areas; the second, DL - Nordrhein-Westfalen, is loaded next.
        onFx(() -> { setup._spn_reftabelle.setSelectedIndex(2); return setup._btn_ref_ar_click(); });
        assertTrue(waitFor(() -> setup._spn_ref_ar.getItems().getSize() == 2));
        idle();
        assertEquals("DL - Nordrhein-Westfalen", onFx(() -> setup._spn_ref_ar.getItems().Get(1)));
        onFx(() -> { setup._spn_ref_ar.setSelectedIndex(1); return setup._btn_ref_update_click(); });
        assertTrue(waitFor(() -> berge("DL/NW-901") != null));
        idle();
        // Loading one area adds only that area's references, so a DL/NI reference stays absent.
        assertEquals(null, berge("DL/NI-901"));
        onFx(() -> { setup._spn_reftabelle.setSelectedIndex(1); return setup._btn_ref_ar_click(); });
        assertTrue(waitFor(() -> setup._spn_ref_ar.getItems().getSize() == 1));
        idle();
        onFx(() -> { setup._spn_ref_ar.setSelectedIndex(0); return setup._btn_ref_update_click(); });
        assertTrue(waitFor(() -> berge("FED-018") != null));
        idle();
        // Here Berg joins several references with " ;", and the height prints as empty rather than
        // "null", so the column holds an empty string.
        assertEquals("DLI-020 ;FED-018 ;DE0003|Kap Arkona|JO64RQ|", berge("FED-018"));
    }

    @Test
    void referenceInfoFetchesAMissingReferenceAndReportsAnUnknownOne() throws Exception {
        // The reference is not in the table yet, so the info button fetches and stores it before
        // showing it in the label.
        onFx(() -> { setup._box_refinfo.setText("OE/TI-001"); setup._btn_refinfo_click(); return null; });
        assertTrue(waitFor(() -> setup._lbl_refinfo.getText().contains("Grossglockner")));
        assertEquals("OE/TI-001|Grossglockner|JN67IB|3798", berge("OE/TI-001"));
        onFx(() -> { setup._box_refinfo.setText("DL/XX-999"); setup._btn_refinfo_click(); return null; });
        // An unknown reference leaves the label text ending with the reference itself.
        assertTrue(waitFor(() -> setup._lbl_refinfo.getText().endsWith("DL/XX-999")));
    }

    @Test
    void gpxFileAndGpxDownloadFillBergePos() throws Exception {
        Path gpx = Files.createTempFile("touren", ".gpx");
        // The first waypoint's comment ends with a locator, while the second has none.
        Files.writeString(gpx, "<gpx version=\"1.1\">\n"
            + "<wpt lat=\"50.44806\" lon=\"7.97028\"><ele>657</ele><name>DL/WW-001</name><cmt>Fuchskaute JO30XK</cmt></wpt>\n"
            + "<wpt lat=\"50.50028\" lon=\"9.93806\"><ele>950</ele><name>DL/RH-001</name><cmt>Wasserkuppe</cmt></wpt>\n</gpx>\n");
        onFx(() -> { setup._box_gpx.setText(gpx.toString()); return setup._btn_gpx_load_click(); });
        assertTrue(waitFor(() -> berge("DL/RH-001") != null));
        idle();
        // no locator in the comment: it is worked out from the position
        assertEquals("DL/RH-001|Wasserkuppe|JO40XM|950", berge("DL/RH-001"));
        // The locator at the end of the comment goes into Loc and leaves "Fuchskaute " with its
        // space in Cmt; comparing only 18 chars leaves the height unchecked.
        assertEquals("Fuchskaute |JO30XK", berge("DL/WW-001").split("\\|", 2)[1].substring(0, 18));
        // A URL in the same field makes the load button download the file instead of reading a
        // local one.
        onFx(() -> { setup._box_gpx.setText("https://www.gma.rocks/gpx/DL.gpx"); return setup._btn_gpx_load_click(); });
        assertTrue(waitFor(() -> berge("DL/AL-002") != null && berge("DL/AL-002").startsWith("DL/AL-002|Hochvogel |")));
        idle();
        // A missing local file ends in a message box naming FileNotFoundException.
        onFx(() -> { setup._box_gpx.setText(gpx + ".fehlt"); return setup._btn_gpx_load_click(); });
        assertTrue(waitFor(() -> message("FileNotFoundException")));
    }

    @Test
    void callInfoFileIsImportedExportedAndDeleted() throws Exception {
        Path in = Files.createTempFile("namen", ".txt"), out = Files.createTempFile("export", ".txt");
        // The lines use "=" and ":" as separators, and both are read, so the message reports "2
        // ok".
        Files.writeString(in, "DL1ABC=Hans\nDK2XY:Petra\n");
        onFx(() -> { setup._spn_zinfo.setSelectedIndex(0); setup._box_zinfo_datei.setText(in.toString()); return setup._btn_zinfo_import_click(); });
        assertTrue(waitFor(() -> "Petra".equals(starter._callname.Get("DK2XY"))));
        assertTrue(waitFor(() -> message("2 ok")));
        onFx(() -> { setup._box_zinfo_datei.setText(out.toString()); return setup._btn_zinfo_export_click(); });
        // The export writes each entry as CALL:Name, whichever separator it was imported with.
        assertTrue(Files.readString(out).contains("DL1ABC:Hans\n"));
        // The call is typed in lower case yet removes the key DK2XY.
        onFx(() -> { setup._box_zinfo_call.setText("dk2xy"); return setup._btn_zinfo_delcall_click(); });
        assertFalse(starter._callname.ContainsKey("DK2XY"));
        assertTrue(starter._callname.ContainsKey("DL1ABC"));
        onFx(() -> setup._btn_zinfo_deldb_click());
        // Deleting the database removes the CallName.db file itself.
        assertFalse(Files.exists(Path.of(starter._pfad_service, "CallName.db")));
    }
}
