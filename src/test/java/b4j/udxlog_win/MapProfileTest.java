/*
 * Checks the map and the elevation profile that follow the QSO path from the own position on the
 * Setup page to the partner's locator or summit. A static block chooses a free port and sets
 * stubs.hosts so that elevation requests go to a local process on that port and GMA requests go to
 * port 9 on this machine; the profile test starts that process itself. showPath types the
 * position, ticks the boxes and types the locator. pin reads an image shape's position from the
 * map's shape list, and editor and pressOk drive the settings dialogs laid over the map page. All
 * views are changed and read through onFx and polled with waitFor.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.Program.onFx;
import static b4j.udxlog_win.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import anywheresoftware.b4a.BA;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

/** The live map of the QSO path (job 44) and the elevation profile (job 45), from the main page's Map and Profile checkboxes. */
public class MapProfileTest {
    /**
     * Chosen once per JVM by opening and closing a server socket on port 0. The elevation process
     * of the profile test listens on it.
     */
    static int port;

    static {
        // Port 0 lets the system choose a port that is free at that moment.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // the GMA look-up of an unknown summit stays on this machine and fails
        System.setProperty("stubs.hosts", "api.elevationapi.com=http://127.0.0.1:" + port + ",www.gma.rocks=http://127.0.0.1:9");
    }

    /** Own position as the Setup page shows it, Map (and Profile) checked, then the partner's locator typed. */
    static void showPath(b4xmainpage page, boolean profile, String locator) throws Exception {
        // Sets the own position to 51.05/13.74, which the line checked below starts from.
        onFx(() -> {
            main._setuppage._box_setup_lat.setText("51.05");
            main._setuppage._box_setup_lon.setText("13.74");
            page._view_karte.setChecked(true);
            page._view_profil.setChecked(profile);
            // Empties the summit, so only the typed locator sets the partner's position.
            page._lbl_zumberg.setText("");
            page._lbl_locator_in.setText(locator);
            return null;
        });
    }

    /**
     * Shape i's definition cast to an image shape, returning its position. In the path, shape 0 is
     * the line and shapes 2 and 3 hold the own and the partner's pins, as the first test checks.
     */
    static comaputilities._tmaplatlng pin(int i) {
        return ((comaputilities._tshapeimage) ((comaputilities._mapshape) main._page_osm_karte._fcvmap._fmap.fShapes.Get(i))._def).fLatLng;
    }

    @Test
    void mapDrawsThePathWithItsPinsAndAnUnknownLocatorClearsIt() throws Exception {
        b4xmainpage page = Program.start();
        showPath(page, false, "JO60LK");
        cvmap map = main._page_osm_karte._fcvmap;
        // Distance and bearing from 51.05/13.74 to JO60LK.
        assertEquals("87.6km, 219°", onFx(() -> page._lbl_dist.getText()));
        // Four shapes: the line at index 0, something at index 1 and the two pins at indices 2 and
        // 3.
        assertEquals(4, onFx(() -> map._fmap.fShapes.getSize()));
        comaputilities._tshapeline line = onFx(() -> (comaputilities._tshapeline) ((comaputilities._mapshape) map._fmap.fShapes.Get(0))._def);
        assertEquals(51.05, line.fFrom.fLat, 1e-9);
        assertEquals(13.74, line.fFrom.fLng, 1e-9);
        // The line ends at 50.4375/12.958333 for JO60LK.
        assertEquals(50.4375, line.fTo.fLat, 1e-9);
        assertEquals(12.958333, line.fTo.fLng, 1e-6);
        assertEquals(51.05, onFx(() -> pin(2)).fLat, 1e-9);
        assertEquals(50.4375, onFx(() -> pin(3)).fLat, 1e-9);
        // the map view fills its page, whose size sets the zoom: both pins lie on it
        assertTrue(onFx(() -> map._toscreen(pin(2))[1] > 0 && map._toscreen(pin(3))[1] < map._cvs.getHeight()));

        onFx(() -> {
            // A locator that cannot be placed removes the whole path.
            page._lbl_locator_in.setText("ZZ00AA");
            return null;
        });
        // No shapes are left and the distance text is emptied.
        assertEquals(0, onFx(() -> map._fmap.fShapes.getSize()));
        assertEquals("", onFx(() -> page._lbl_dist.getText()));
    }

    /** The editor beside the given title in the dialog over the map page. */
    static Node editor(String title) {
        // Finds the label with the given title inside a GridPane and returns the child in column 1
        // of that label's row.
        for (Node n : ((Pane) main._page_osm_karte._root.getObject()).lookupAll(".label"))
            if (title.equals(((Label) n).getText()) && n.getParent() instanceof GridPane g)
                for (Node e : g.getChildren())
                    if (Integer.valueOf(1).equals(GridPane.getColumnIndex(e)) && GridPane.getRowIndex(e).equals(GridPane.getRowIndex(n))) return e;
        // Null until the dialog is built, so callers poll with waitFor.
        return null;
    }

    /**
     * Fires each button labelled OK under the map page's root.
     */
    static void pressOk() {
        for (Node n : ((Pane) main._page_osm_karte._root.getObject()).lookupAll(".button"))
            if ("OK".equals(((Button) n).getText())) ((Button) n).fire();
    }

    @Test
    @SuppressWarnings("unchecked")
    void theMapMenuSavesItsSettingsAndTheLatLngDialogMovesTheCentre() throws Exception {
        // An empty locator shows the map without a partner.
        showPath(Program.start(), false, "");
        osm_karte map = main._page_osm_karte;
        onFx(() -> {
            // Opens the map menu's settings dialog.
            map._fcvmap_menuclicked();
            return null;
        });
        assertTrue(waitFor(() -> editor("Show scale") != null));
        onFx(() -> {
            ((CheckBox) editor("Show scale")).setSelected(true);
            ((ComboBox<String>) editor("Tile source")).getSelectionModel().select("1 Offline");
            pressOk();
            return null;
        });
        // The map takes over both choices after OK.
        assertTrue(waitFor(() -> map._fcvmap._getshowscale() && map._fcvmap._getofflinemode_multi() == 1));
        // Both are stored as "1" under the OSM keys.
        assertEquals("1", onFx(() -> main._setuppage._kvs._osm_key.Get("fShowScale")));
        assertEquals("1", onFx(() -> main._setuppage._kvs._osm_key.Get("OfflineMode_Multi")));

        onFx(() -> {
            // Opens the position dialog with the centre 51/13.
            map._fcvmap_centerlatlngclicked(comaputilities._initlatlng(51, 13));
            return null;
        });
        assertTrue(waitFor(() -> editor("Lat") != null));
        onFx(() -> {
            ((TextField) editor("Lat")).setText("50.5");
            pressOk();
            return null;
        });
        // The centre moves to 50.5/13, and the longitude stays as given.
        assertTrue(waitFor(() -> map._fcvmap._fmap.fCenter.fLat == 50.5 && map._fcvmap._fmap.fCenter.fLng == 13));
    }

    @Test
    void aSummitWithStatisticsGetsThePinOfItsTwoBandValues() throws Exception {
        b4xmainpage page = Program.start();
        onFx(() -> {
            anywheresoftware.b4j.objects.SQL db = new anywheresoftware.b4j.objects.SQL();
            db.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
            // Adds the summit DM/TH-001 at 50.65/10.77 to BergePos.db.
            db.ExecNonQuery("CREATE TABLE IF NOT EXISTS Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc TEXT, Ele TEXT)");
            db.ExecNonQuery("INSERT INTO Berge (Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ('DM/TH-001', '50.65', '10.77', 'Beerberg', 'JO50IP', '982')");
            db.Close();
            // Creates the maps folder, because Statistik.db is opened there.
            anywheresoftware.b4a.keywords.Common.File.MakeDir(starter._pfad_karten, "");
            db.InitializeSQLite(starter._pfad_karten, "Statistik.db", true);
            db.ExecNonQuery("CREATE TABLE TimeStamp (ID INTEGER, Datum TEXT, Zeit TEXT)");
            db.ExecNonQuery("INSERT INTO TimeStamp VALUES (1, '01.12.2026', '10:00'), (2, '02.12.2026', '11:00')");
            // One statistics row for the summit: value X with call DL1AB on 2m and value 5 with
            // DL2CD on 70cm.
            db.ExecNonQuery("CREATE TABLE StatistikZum (Berg TEXT, m2 TEXT, m2_calls TEXT, cm70 TEXT, cm70_calls TEXT, cm23 TEXT, cm23_calls TEXT, cm13 TEXT, cm13_calls TEXT)");
            db.ExecNonQuery("INSERT INTO StatistikZum VALUES ('DM/TH-001', 'X', 'DL1AB', '5', 'DL2CD', '-', '', '-', '')");
            db.Close();
            return null;
        });
        showPath(page, false, "");
        onFx(() -> {
            // The summit alone sets the partner position, because showPath left the locator empty.
            page._lbl_zumberg.setText("DM/TH-001");
            return null;
        });
        // The pins appear after the summit is looked up, so the test polls for four shapes.
        assertTrue(waitFor(() -> main._page_osm_karte._fcvmap._fmap.fShapes.getSize() == 4));
        // The partner pin sits at the summit's latitude from BergePos.
        assertEquals(50.65, onFx(() -> pin(3)).fLat, 1e-9);
        // The pin's data text carries the 2m value and its call from the statistics row.
        assertTrue(onFx(() -> BA.ObjectToString(((comaputilities._tshapeimage) ((comaputilities._mapshape) main._page_osm_karte._fcvmap._fmap.fShapes.Get(3))._def).fData))
            .contains("2m  : X, DL1AB"));
    }

    @Test
    void profileShowsTheStandInHeightsMovesThePinAndComesFromElevationDbTheSecondTime() throws Exception {
        // Runs the elevation host from its source file on the chosen port, with its error output
        // merged into standard output.
        Process host = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/hosts/ElevationApi.java", String.valueOf(port))
            .redirectErrorStream(true).start();
        try {
            // Its first output line shows that the host has started before the program sends
            // requests.
            assertTrue(new BufferedReader(new InputStreamReader(host.getInputStream())).readLine().startsWith("Elevation stand-in"));
            b4xmainpage page = Program.start();
            streckenprofil sp = main._page_streckenprofil;
            // Shows the map first without the profile, then with the profile and JO60LK.
            showPath(page, false, "");
            showPath(page, true, "JO60LK");
            assertTrue(waitFor(() -> ((Node) sp._xchart1._mbase.getObject()).isVisible()));

            // Asks the same host directly for the path line, using the end longitude the profile
            // page used.
            String json = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(
                "http://127.0.0.1:" + port + "/api/Elevation/line/51.05,13.74/50.4375," + sp._zlond))
                .build(), HttpResponse.BodyHandlers.ofString()).body();
            ArrayList<Integer> heights = new ArrayList<>();
            // Takes every elevation value from the JSON and cuts it to an int.
            Matcher m = Pattern.compile("\"elevation\":([-0-9.]+)").matcher(json);
            while (m.find()) heights.add((int) Double.parseDouble(m.group(1)));
            // the bearing 219° is over 180, so the chart runs from the partner back to the own position
            Collections.reverse(heights);
            // The chart's y values, cut to int, equal the host's elevations in reverse order.
            assertEquals(heights, onFx(() -> {
                ArrayList<Integer> shown = new ArrayList<>();
                for (Object[] p : sp._xchart1._points) shown.add((int) ((double[]) p[1])[0]);
                return shown;
            }));

            // A cursor touch at 100 moves pin 1 to the latitude of entry 100 of the result list.
            onFx(() -> sp._xchart1_cursortouch(2, 100));
            assertEquals(onFx(() -> BA.ObjectToNumber(((java.util.Map<?, ?>) sp._resultlist.Get(100)).get("latitude"))), onFx(() -> pin(1)).fLat, 1e-9);

            // another partner straight away: the profile follows
            showPath(page, true, "JO61UA");
            // The chart is redrawn for the new partner, and its point count differs from the first
            // path.
            assertTrue(waitFor(() -> ((Node) sp._xchart1._mbase.getObject()).isVisible() && sp._xchart1._points.size() != heights.size()));

            // Stops the host and waits until its process has ended.
            host.destroy();
            host.waitFor();
            showPath(page, true, "JO60LK");
            assertTrue(waitFor(() -> ((Node) sp._xchart1._mbase.getObject()).isVisible()));
            // The first path comes back with the same number of points while the host is down, so
            // it was kept from the earlier request.
            assertEquals(heights.size(), onFx(() -> sp._xchart1._points.size()));

            // a path that is not cached while the service is down
            showPath(page, true, "JO60LJ");
            // An uncached path with no host shows the request error text.
            assertTrue(waitFor(() -> sp._lbl_chart.getText().equals("Fehler beim anfordern der Daten")));
        } finally {
            // The host is stopped even if a check fails.
            host.destroy();
        }
    }
}
