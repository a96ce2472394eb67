/*
 * Builds one log of three QSOs by plain SQL in the program's current log file, plus summit
 * positions and a station table in the service folder. It then drives the export, import, map, SBW
 * and info pages against them. Page fields are filled directly and click handlers invoked on the
 * FX thread, and results are read back from the written files or by SQL counts. The tests share
 * the log, the output folder and static program state, so the filter checkbox and the host setting
 * are put back by the tests that change them.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.Program.onFx;
import static b4j.udxlog_win.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Export page (ADIF, Cabrillo, EDI, summit maps), import page, saved maps view and SBW page on a log made by SQL. */
public class ExportImportTest {
    /**
     * log is the current log file in the program's log folder; out is a fresh temporary folder for
     * exported and imported files.
     */
    static Path log, out;

    @BeforeAll
    static void startWithALog() throws Exception {
        // references without a position would be looked up on the web; here that host answers nowhere
        System.setProperty("stubs.hosts", "www.gma.rocks=http://127.0.0.1:9");
        Program.start();
        out = Files.createTempDirectory("export");
        log = Path.of(onFx(() -> main._setuppage._varlogpfad), onFx(servicemodul::_gendateiname));
        // The first QSO is activated from a summit with grid square and name in Kommentar. The
        // second is summit to summit on 70cm SSB. The third worked a TPSX reference with bare
        // reports.
        sql(log, starter._tablegenquery,
            "INSERT INTO log (Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar) VALUES"
                + " ('20261218','12:05','DL1ABC','59 001','57 003','2m','FM','DL/AM-001','','<gridsquare:6>JO61AA<name:4>Hans'),"
                + " ('20261218','12:10','OK2XYZ','59 002','59 011','70cm','SSB','DL/AM-001','OK/JC-005',''),"
                + " ('20261218','12:20','DM3TP','59','59','2m','CW','','TPSX-042','')");
        Path service = Path.of(starter._pfad_service);
        // Gives the two summits of the log a position; TPSX_Abrechnung gives the TPSX reference
        // its station name.
        sql(service.resolve("BergePos.db"), "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)",
            "INSERT INTO Berge (Berg, Lat, Lon) VALUES ('DL/AM-001','47.42','10.98'), ('OK/JC-005','49.1','15.2')");
        sql(service.resolve("TPSX_Abrechnung.db"), "CREATE TABLE Ref_St (Ref TEXT, Station TEXT)",
            "INSERT INTO Ref_St VALUES ('TPSX-042','Collmberg')");
    }

    static void sql(Path db, String... statements) throws Exception {
        // SQLite creates a missing file but not missing folders.
        Files.createDirectories(db.getParent());
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); Statement s = c.createStatement()) {
            for (String q : statements) s.execute(q);
        }
    }

    /**
     * where is appended as it stands, so "" counts every row.
     */
    static int count(Path db, String where) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); Statement s = c.createStatement();
             ResultSet r = s.executeQuery("SELECT COUNT(*) FROM log " + where)) {
            return r.getInt(1);
        }
    }

    /**
     * Fills the page fields and calls the handler by name, e.g. "cbr" calls _btn_export_cbr_click.
     * The call goes in lower case and must come out upper case in Cabrillo and EDI. The returned
     * base name is always that of log, whatever logFile is.
     */
    static String export(String button, String logFile) throws Exception {
        return onFx(() -> {
            page_export p = main._page_export;
            p._lbl_export_phat.setText(out.toString());
            p._lbl_export_in_datei.setText(logFile);
            p._txt_export_call.setText("dl9xx/p");
            p._txt_export_loc.setText("jo61aa");
            p._txt_export_contest.setText("Bergfunk");
            p.getClass().getMethod("_btn_export_" + button + "_click").invoke(p);
            return log.getFileName().toString().replace(".db", "");
        });
    }

    @Test
    void adifExportImportsBackIntoANewLog() throws Exception {
        String name = export("adif", log.toString());
        String adif = Files.readString(out.resolve(name + ".ADI"));
        assertTrue(adif.contains("<EOH>"));
        assertTrue(adif.contains("<CALL:6>DL1ABC <QSO_DATE:8>20261218 <TIME_ON:4>1205 "));
        assertTrue(adif.contains("<MY_SIG_INFO:9>DL/AM-001 "));
        // Splitting at <EOR> gives one part more than there are records. Java drops trailing empty
        // parts, so text must follow the last <EOR> for the count to hold.
        assertEquals(3, adif.split("<EOR>").length - 1);

        Path neu = out.resolve("neu.db");
        onFx(() -> {
            page_import p = main._page_import;
            p._import_pfad = out.toString();
            p._import_datei = name + ".ADI";
            // "0" imports an ADIF file here; "1" imports a log database in the next test.
            p._import_was = "0";
            p._import_z_pfad = out.toString();
            p._import_z_datei = "neu.db";
            return p._import_start();
        });
        assertEquals(3, count(neu, ""));
        // The round trip must keep the report, the summit and the tagged Kommentar.
        assertEquals(1, count(neu, "WHERE Call='DL1ABC' AND Zeit='12:05' AND Band='2m' AND Send='59 001' AND vomBerg='DL/AM-001'"
            + " AND Kommentar='<gridsquare:6>JO61AA<name:4>Hans'"));
        assertEquals(1, count(neu, "WHERE Call='OK2XYZ' AND zumBerg='OK/JC-005' AND Mode='SSB'"));
    }

    @Test
    void importOfALogDatabaseAddsItsQsosToAnExistingLog() throws Exception {
        Path ziel = out.resolve("bestehend.db");
        // One existing QSO plus the three imported gives 4.
        sql(ziel, starter._tablegenquery, "INSERT INTO log (Datum, Zeit, Call) VALUES ('20260101','08:00','G4ABC')");
        onFx(() -> {
            // The page is shown first so that its closing after the import can be checked.
            b4xpages._showpage("import Page");
            page_import p = main._page_import;
            p._import_pfad = log.getParent().toString();
            p._import_datei = log.getFileName().toString();
            p._import_was = "1";
            p._import_z_pfad = out.toString();
            p._import_z_datei = "bestehend.db";
            return p._import_start();
        });
        assertEquals(4, count(ziel, ""));
        assertEquals(1, count(ziel, "WHERE Call='DM3TP' AND zumBerg='TPSX-042'"));
        assertFalse(onFx(() -> b4xpages._getnativeparent(main._page_import).stage.isShowing()));
    }

    @Test
    void cabrilloAndEdiCarryTheHeaderAndOneLinePerQso() throws Exception {
        String name = export("cbr", log.toString());
        String cbr = Files.readString(out.resolve(name + ".cbr"));
        assertTrue(cbr.startsWith("START-OF-LOG: 3.0"));
        assertTrue(cbr.contains("CALLSIGN: DL9XX/P"));
        // 2m must become band 144 and 70cm 432, SSB is written as PH, and the date is written with
        // dashes.
        assertTrue(cbr.contains("QSO:   144 FM 2026-12-18 1205 DL9XX/P 59 001 DL1ABC 57 003"));
        assertTrue(cbr.contains("QSO:   432 PH 2026-12-18 1210"));
        assertTrue(cbr.trim().endsWith("END-OF-LOG:"));

        export("edi", log.toString());
        String edi = Files.readString(out.resolve(name + ".edi"));
        assertTrue(edi.contains("PCall=DL9XX/P"));
        assertTrue(edi.contains("PWWLo=JO61AA"));
        assertTrue(edi.contains("PBand=144MHz"));
        assertTrue(edi.contains("261218;1205;DL1ABC;6;59;001;57;003;;JO61AA;"));
    }

    @Test
    void theLogViewFilterLimitsTheExportAndAMissingLogWritesNothing() throws Exception {
        onFx(() -> {
            // With the filter Band='2m' in use, only the two 2m QSOs are exported and the 70cm one
            // is left out.
            starter._varfilter = "Band='2m'";
            main._page_export._chk_usefilter.setVisible(true);
            main._page_export._chk_usefilter.setChecked(true);
            return null;
        });
        String name = export("adif", log.toString());
        onFx(() -> {
            // Hiding the checkbox again keeps later exports unfiltered.
            main._page_export._chk_usefilter.setVisible(false);
            return null;
        });
        String adif = Files.readString(out.resolve(name + ".ADI"));
        assertEquals(2, adif.split("<EOR>").length - 1);
        assertFalse(adif.contains("OK2XYZ"));

        // A log file that does not exist must leave no Cabrillo file behind.
        export("cbr", out.resolve("fehlt.db").toString());
        assertFalse(Files.exists(out.resolve("fehlt.cbr")));
    }

    @Test
    void summitMapsGoToTheMapsFolderAndTheMapsViewListsThem() throws Exception {
        export("karte", log.toString());
        String name = log.getFileName().toString().replace(".db", "");
        Path activated = Path.of(starter._pfad_karten, "Summits_Activated_" + name + ".htm");
        Path worked = Path.of(starter._pfad_karten, "Summits_Worked_" + name + ".htm");
        // The activated and worked maps give two files; waiting for the progress dialog to end as
        // well makes sure both are written.
        assertTrue(waitFor(() -> karte._expfiles.getSize() == 2 && !starter._progdialogalt_run));
        String html = Files.readString(activated);
        // The activated summit's position comes from BergePos.db.
        assertTrue(html.contains("\"BergName\": \"DL/AM-001\""));
        assertTrue(html.contains("47.42"));
        assertTrue(Files.readString(worked).contains("OK/JC-005"));

        assertTrue(onFx(() -> {
            // The maps view re-reads the folder and must list the worked map.
            main._page_kartenview._updatefiles();
            return main._page_kartenview._spn_datei.getItems().IndexOf("Summits_Worked_" + name) >= 0;
        }));
        // a log that only worked summits gets its worked map too
        Path home = out.resolve("home.db");
        // Only zumBerg is set, so this log yields a single worked map.
        sql(home, starter._tablegenquery, "INSERT INTO log (Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg) VALUES ('20261218','12:10','OK2XYZ','70cm','SSB','','OK/JC-005')");
        export("karte", home.toString());
        assertTrue(waitFor(() -> karte._expfiles.getSize() == 1 && !starter._progdialogalt_run));
        assertTrue(Files.readString(Path.of(starter._pfad_karten, "Summits_Worked_home.htm")).contains("OK/JC-005"));
    }

    @Test
    void sbwListsTheQsosWithTpReferencesAndTheirStation() throws Exception {
        String text = onFx(() -> {
            main._page_sbw_abrechung._sbw_einstieg();
            return main._page_sbw_abrechung._lbl_sbw.getText();
        });
        // The date is shown as day.month.year, and the QSO without a TPSX reference is left out.
        assertTrue(text.contains("18.12.2026  12:20  DM3TP  2m  TPSX-042  Collmberg"), text);
        assertFalse(text.contains("DL1ABC"));
    }

    @Test
    void summitMapsPlaceSummitsWithoutPositionAsTheGmaRocksStandInKnowsThem() throws Exception {
        int port = Program.freePort();
        Process host = Program.host("GmaRocks", port);
        try {
            System.setProperty("stubs.hosts", "www.gma.rocks=http://127.0.0.1:" + port);
            // Of the summits in this log only DL/SW-001 has a stored position; the other three
            // must come from the host.
            sql(Path.of(starter._pfad_service, "BergePos.db"), "INSERT INTO Berge (Berg, Lat, Lon) VALUES ('DL/SW-001','47.87417','8.00417')");
            Path gma = out.resolve("gma.db");
            sql(gma, starter._tablegenquery, "INSERT INTO log (Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg) VALUES"
                + " ('20261218','12:05','DL1ABC','2m','FM','DL/AL-001','DL/AL-002'), ('20261218','12:10','DL2ABC','2m','FM','DL/AL-001','DL/HZ-001'),"
                + " ('20261218','12:15','DL3ABC','2m','FM','DL/AL-001','DL/SW-001')");
            export("karte", gma.toString());
            assertTrue(waitFor(() -> karte._expfiles.getSize() == 2 && !starter._progdialogalt_run));
            // DL/AL-001 is the only activated summit, so this latitude came from the host.
            assertTrue(Files.readString(Path.of(starter._pfad_karten, "Summits_Activated_gma.htm")).contains("\"lat\": 47.42111"));
            String worked = Files.readString(Path.of(starter._pfad_karten, "Summits_Worked_gma.htm"));
            assertTrue(worked.contains("\"lat\": 47.37833") && worked.contains("\"lat\": 51.79917") && worked.contains("\"lat\": 47.87417"), worked);
            try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + Path.of(starter._pfad_service, "BergePos.db"));
                 ResultSet r = c.createStatement().executeQuery("SELECT Berg FROM Berge WHERE Lat='51.79917'")) {
                // The fetched position is stored back in BergePos.db, and its Berg text carries
                // more than the reference.
                assertEquals("DL/HZ-001 ;DLFF-0023", r.getString(1));
            }
        } finally {
            // The host setting and the host process are reset even when an assertion fails.
            System.setProperty("stubs.hosts", "www.gma.rocks=http://127.0.0.1:9");
            host.destroy();
        }
    }

    @Test
    void infoPageShowsTheSummitListVersionAndTheInfoText() throws Exception {
        onFx(() -> Program.page._btn_info_click());
        // The version label must show starter._vers_bergliste and the info label the localized
        // info text.
        assertEquals(starter._vers_bergliste, onFx(() -> main._page_info._lbl_vers_berg.getText()));
        assertEquals(onFx(() -> main._loc._localize("txt_lbl_info")), onFx(() -> main._page_info._lbl_info.getText()));
    }
}
