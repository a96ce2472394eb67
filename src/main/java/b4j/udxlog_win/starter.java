/*
 * Holds the application's process-wide state in static fields and fills it at startup.
 * _process_globals creates the lists, maps and SQL wrappers and sets fixed strings such as the log
 * table schema and the map page fragments. _start_genlisten then loads prefix lists, association
 * maps, the mountain list, the GMA locator map and the character replacement table from asset or
 * user files, and calls _callliste by name to maintain calls.db and choose the call list. Window
 * geometry is saved into _windowposm and WindowPos.udx by the two save methods and applied back by
 * _setformfrommap, which also pulls windows back onto a screen. _process_globals must run before
 * _start_genlisten, because the latter calls Initialize and Put on the objects the former creates.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.util.Arrays;

import javafx.stage.Screen;

public class starter {
    /**
     * Single shared instance; the class declares no instance fields, so every piece of state lives
     * in the static fields below.
     */
    public static starter mostCurrent = new starter();

    public static BA ba;

    static {
        // Created once at class load with this package and class name; methods below pass ba to
        // setLastException and CallSubNew.
        starter.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.starter", null);
        // Registers this class's methods with ba, which lets _start_genlisten dispatch "CallListe"
        // by name.
        ba.loadHtSubs(starter.class);
        // Only when ba's runtime class name ends in ShellBA are the SHELL and then CREATE events
        // raised, the latter carrying this class's name and ba.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.starter", ba);
        }
    }

    /**
     * Returns the class object that CallSubNew in _start_genlisten uses as the target for dispatch
     * by name.
     */
    public static Class<?> getObject() {
        return starter.class;
    }

    public static Common __c = null;

    public static JFX _fx = null;

    public static bctoast _toast = null;

    /**
     * Window geometry keyed by window name with spaces turned to underscores, plus a suffix
     * _iconified, _left, _top, _width or _height. Each save writes the whole map to WindowPos.udx,
     * so the entries for all windows are stored together.
     */
    public static Map _windowposm = null;

    public static Map _windowposd = null;

    /**
     * Besides the autoincrement id, the fourteen columns appear in the same order as the names in
     * _colname, where slot 10 is left out.
     */
    public static String _tablegenquery = "";

    public static List _varprefixlist = null;

    /**
     * The seven _varrefprefix lists are filled by group label "1", "2", "3", "2_a", "2_b", "3_a"
     * or "3_b" from gma_references.txt, or from built-in arrays if that read throws. In the
     * built-in arrays the leading digit matches the prefix length, for example F in group 1, DL in
     * group 2 and KLA in group 3.
     */
    public static List _varrefprefix_1 = null;

    public static List _varrefprefix_2 = null;

    public static List _varrefprefix_3 = null;

    public static List _varrefprefix_2_a = null;

    public static List _varrefprefix_2_b = null;

    public static List _varrefprefix_3_a = null;

    public static List _varrefprefix_3_b = null;

    public static Map _liste_gma = null;

    public static String _liste_gma_pos = "";

    public static List _liste_gma_ar = null;

    public static String _liste_gma_ar_trenner = "";

    public static Map _sota_assoz = null;

    public static List _liste_berge = null;

    /**
     * Call list chosen by _callliste. It may be replaced there by a new list object, so other code
     * should read the field each time rather than keep the old list.
     */
    public static List _liste2 = null;

    /**
     * Version label taken from the first line of bergliste.txt in _start_genlisten; a single space
     * when that line has no "#".
     */
    public static String _vers_bergliste = "";

    public static List _varcotadllist = null;

    public static List _variotalist = null;

    public static List _variotalist_2 = null;

    public static List _vartplist = null;

    public static Map _varcountryassoz = null;

    /**
     * _callname, _callloc and _callqsl are the maps returned by service_zusatz_info._readmapnamen
     * for "Name", "Locator" and "QSL".
     */
    public static Map _callname = null;

    public static Map _callloc = null;

    public static Map _callqsl = null;

    public static String _varfilter = "";

    public static String _varfilterold = "";

    public static SQL _sql_t = null;

    public static String _sql_t_datei = "";

    public static String _pfad_syslog = "";

    public static String _pfad_service = "";

    public static String _pfad_karten = "";

    public static boolean _progdialogspin_run = false;

    public static boolean _progdialogalt_run = false;

    public static boolean _progdialogbar_run = false;

    public static String _vardatumtrenn = "";

    public static byte _vardatumposd = 0;

    public static byte _vardatumposm = 0;

    public static byte _vardatumposy = 0;

    public static String[] _colnamealias = null;

    /**
     * Fifteen column names set in _process_globals; _colnamealias holds up to eleven localized
     * headers from txt_LogHead.
     */
    public static String[] _colname = null;

    /**
     * Character replacement table built at the end of _start_genlisten.
     */
    public static Map _mreplace = null;

    /**
     * Fragments of the generated map page; see _process_globals for what text between them has to
     * provide.
     */
    public static String _karte_html_grund = "";

    public static String _karte_html_ende_1 = "";

    public static String _karte_html_ende_2 = "";

    /**
     * SQLite handle for calls.db; _callliste opens it and closes it before returning.
     */
    public static SQL _sql_calls = null;

    /**
     * The three mode maps stay empty until _modemaps_init fills them.
     */
    public static Map _mode_map = null;

    public static Map _mode_cbr = null;

    public static Map _mode_edi = null;

    public static Map _data_edi = null;

    public static Map _data_cbr = null;

    public static cssutils _cssutils = null;

    public static dateutils _dateutils = null;

    public static main _main = null;

    public static servicemodul _servicemodul = null;

    public static dbutils _dbutils = null;

    public static service_zusatz_info _service_zusatz_info = null;

    public static comaputilities _comaputilities = null;

    public static dxcc_modul _dxcc_modul = null;

    public static eqsl_upload _eqsl_upload = null;

    public static get_gma_refs _get_gma_refs = null;

    public static gmawebbridge _gmawebbridge = null;

    public static gpx_modul _gpx_modul = null;

    public static gpx_service _gpx_service = null;

    public static hamlib _hamlib = null;

    public static hamlibconfig _hamlibconfig = null;

    public static karte _karte = null;

    public static loc_service _loc_service = null;

    public static logcheck _logcheck = null;

    public static merge_service _merge_service = null;

    public static setup _setup = null;

    public static b4xcollections _b4xcollections = null;

    public static b4xpages _b4xpages = null;

    public static httputils2service _httputils2service = null;

    public static xuiviewsutils _xuiviewsutils = null;

    /**
     * Maintains calls.db in _pfad_service and then fills _liste2 from one of three sources picked
     * by the Setup_Pos_CallListe key. Needs _pfad_service set and main._setuppage loaded. Returns
     * an empty string on completion.
     */
    public static String _callliste() throws Exception {
        long _expiredate = 0L;
        List _lstcalls = null;
        long _timenow = 0L;
        int _sl = 0;
        int _i = 0;
        String _tmpcall = "";
        SQL.ResultSetWrapper _rs = null;

        Common.LogImpl("070057985", "=== Lade Call Liste ===", 0);

        // Prüfen ob DB existiert
        if (File.Exists(_pfad_service, "calls.db")) {

            // The database exists and is opened without the create flag. Counters are capped at
            // 10; the Auto list below takes calls with Counter at least 5.
            Common.LogImpl("070057988", "=C== Existiert, Counter begrenzen und alte L\u00f6schen", 0);

            _sql_calls.InitializeSQLite(_pfad_service, "calls.db", false);

            // Zähler auf 10 begrenzen
            _sql_calls.ExecNonQuery("UPDATE Calls SET Counter = 10 WHERE Counter > 10");

            // Alte Calls löschen (älter als 380 Tage, und nicht als "DontDelete" markiert)
            _expiredate = DateTime.getNow() - 86400000L * 380L;
            // 86400000 ms per day times 380 days is 32,832,000,000 ms, which needs the long
            // literals to avoid int overflow. Rows older than that are removed unless DontDelete
            // is 1.
            _sql_calls.ExecNonQuery(
                "DELETE FROM Calls WHERE LastHeard < "
                    + Common.SmartStringFormatter("", Long.valueOf(_expiredate))
                    + " AND DontDelete <> 1"
            );

        } else {

            // No database file yet: open with create set, make the Calls table and seed it from
            // the bundled callliste.txt.
            Common.LogImpl("070057993", "=C== Wird angelegt", 0);

            // Neu anlegen
            _sql_calls.InitializeSQLite(_pfad_service, "calls.db", true);
            _sql_calls.ExecNonQuery(
                "CREATE TABLE IF NOT EXISTS Calls (Call TEXT PRIMARY KEY,LastHeard INTEGER, Counter INTEGER, DontDelete INTEGER)"
            );

            // Standardliste (intern) einlesen
            _lstcalls = File.ReadList(File.getDirAssets(), "callliste.txt");

            // Timestamp als long-Value
            _timenow = DateTime.getNow();

            Common.LogImpl("070057999", BA.NumberToString(_timenow), 0);

            // Each non-blank line is trimmed and stored with LastHeard set to now, Counter 5 and
            // DontDelete 0. Because Call is the primary key and the insert is OR REPLACE,
            // duplicate lines end up as one row. A Counter of 5 meets the Auto threshold, so
            // seeded calls appear in the Auto list right away.
            _sl = _lstcalls.getSize() - 1;
            for (_i = 0; _i <= _sl; _i++) {
                _tmpcall = BA.ObjectToString(_lstcalls.Get(_i));
                if (_tmpcall.trim().length() > 0) {
                    _sql_calls.ExecNonQuery2(
                        "INSERT OR REPLACE INTO Calls VALUES (?, ?, 5, 0)",
                        Common.ArrayToList(new Object[]{_tmpcall.trim(), Long.valueOf(_timenow)})
                    );
                }
            }

        }

        // Initialized before the try: if the Extern or Intern read throws, the ReadList result is
        // never assigned and _liste2 stays this empty list.
        _liste2.Initialize();
        int _autoliste = 0;
        try {
            _autoliste = 0;
            // Auswahl: "Extern" vs "Auto"; Standard ist interne Liste
            switch (BA.switchObjectToInt(main._setuppage._kvs._setupkey.GetDefault("Setup_Pos_CallListe", "Intern"),
                    "Extern", "Auto")) {
                // "Extern" reads callliste.txt from a Listen folder under the log path, joined
                // with main._systrenner. A missing key defaults to "Intern", and any value other
                // than "Extern" or "Auto" goes to the default branch.
                case 0:
                    // ----- Externe Liste -----
                    Common.LogImpl("070058017", "=C== Lade exteren Call Liste", 0);
                    _liste2 = File.ReadList(
                        main._setuppage._varlogpfad + main._systrenner + "Listen",
                        "callliste.txt"
                    );
                    break;

                case 1:
                    // ----- Automatische Liste aus DB -----
                    Common.LogImpl("070058020", "=C== Auto Liste laden....", 0);

                    // Set before the query, so the catch block can tell that the failure came from
                    // the Auto path.
                    _autoliste = 1;
                    // Rows seeded on creation have Counter 5, so a new database already yields the
                    // full seed list here.
                    _rs = _sql_calls.ExecQuery("SELECT Call FROM Calls WHERE Counter >=5");

                    while (_rs.NextRow()) {
                        _liste2.Add(_rs.GetString2(0));
                    }
                    Common.LogImpl("070058027", "=C== Anzahl: " + BA.NumberToString(_liste2.getSize()), 0);
                    break;

                default:
                    // ----- Interne Standardliste -----
                    Common.LogImpl("070058029", "=C== Lade Interne Call Liste", 0);
                    _liste2 = File.ReadList(File.getDirAssets(), "callliste.txt");
                    break;
            }
        } catch (Exception e) {
            // The bundled list is loaded only when the Auto path failed, replacing any rows
            // already added from the query. A failed Extern read leaves _liste2 empty.
            ba.setLastException(e);

            Common.LogImpl(
                "070058033",
                "Fehler beim Einlesen der Call Liste_Berge, File.Exists erkennt es nicht, daher SOTA_assoz",
                0
            );

            // Wenn die Exception bei der Auto-Liste passiert ist, dann hier die interne Liste laden
            if (_autoliste != 0) {
                Common.LogImpl("070058035", "Lade Interne Call Liste", 0);
                _liste2 = File.ReadList(File.getDirAssets(), "callliste.txt");
            }
        }

        // Reached after the list choice in both database branches, so any later user of _sql_calls
        // has to initialize it again.
        _sql_calls.Close();

        return "";
    }

    /**
     * Always records whether the stage is iconified, but updates the bounds only when it is not. A
     * minimized window therefore keeps the bounds from its last normal save. Example: _wpos "Log
     * Window" gives keys such as "Log_Window_left". Writes the whole map to WindowPos.udx in
     * _pfad_service.
     */
    public static String _formtomap_save(Form _fx1, String _wpos) throws Exception {
        Common.LogImpl("069861378", "Write Window Pos nach: " + _pfad_service, 0);
        Common.LogImpl("069861379", "Target: : " + _wpos, 0);

        // Reads the "stage" field of the form object by reflection and calls isIconified on it.
        boolean iconified = BA.ObjectToBoolean(((JavaObject) AbsObjectWrapper.ConvertToWrapper(
                new JavaObject(), _fx1
            )).GetFieldJO("stage").RunMethod(
                "isIconified", (Object[]) Common.Null
            ));
        _windowposm.Put(_wpos.replace(" ", "_") + "_iconified", iconified);

        // Position und Größe nur speichern, wenn das Fenster nicht minimiert ist
        if (iconified == false) {
            _windowposm.Put(_wpos.replace(" ", "_") + "_left", ((double) (_fx1.getWindowLeft())));
            _windowposm.Put(_wpos.replace(" ", "_") + "_top", ((double) (_fx1.getWindowTop())));
            _windowposm.Put(_wpos.replace(" ", "_") + "_width", ((double) (_fx1.getWindowWidth())));
            _windowposm.Put(_wpos.replace(" ", "_") + "_height", ((double) (_fx1.getWindowHeight())));
        }

        Common.LogImpl("069861397", BA.ObjectToString(_windowposm), 0);

        File.WriteMap(_pfad_service, "WindowPos.udx", _windowposm);

        return "";
    }

    /**
     * For callers that already have the bounds as numbers. The iconified flag is always written as
     * false. Note the parameter order: left, top, height, width. Keys are built the same way as in
     * _formtomap_save.
     */
    public static String _formtomap_save2(double _wleft, double _wtop, double _wheight, double _wwidth, String _wpos) throws Exception {

        Common.LogImpl("069926914", "Write Window Pos 2 nach: " + _pfad_service, 0);

        _windowposm.Put(_wpos.replace(" ", "_") + "_iconified", false);
        _windowposm.Put(_wpos.replace(" ", "_") + "_left", _wleft);
        _windowposm.Put(_wpos.replace(" ", "_") + "_top", _wtop);
        _windowposm.Put(_wpos.replace(" ", "_") + "_width", _wwidth);
        _windowposm.Put(_wpos.replace(" ", "_") + "_height", _wheight);

        Common.LogImpl("069926928", BA.ObjectToString(_windowposm), 0);
        File.WriteMap(_pfad_service, "WindowPos.udx", _windowposm);

        return "";
    }

    /**
     * Switches the form's stage to full-screen through its "stage" field, which is a different
     * state from a maximized window.
     */
    public static String _maximizeform(Form _f) throws Exception {
        JavaObject _javafx = null;
        JavaObject _jo = null;

        _javafx = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _f);

        // Stage des Formulars holen und in den Vollbildmodus schalten
        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _javafx.GetField("stage"));

        _jo.RunMethod("setFullScreen", new Object[]{(Object) (true)});

        return "";
    }

    /**
     * Calling this again re-initializes the maps and drops earlier entries. ATV has an entry only
     * in _mode_edi.
     */
    public static String _modemaps_init() throws Exception {

        // Mode Map: Gruppe je Mode
        _mode_map.Initialize();
        // AM, FM and SSB share group 1; CW, RTTY and SSTV share group 2.
        _mode_map.Put("AM", 1);
        _mode_map.Put("FM", 1);
        _mode_map.Put("SSB", 1);
        _mode_map.Put("CW", 2);
        _mode_map.Put("RTTY", 2);
        _mode_map.Put("SSTV", 2);

        // Mode-Kürzel für CBR bzw. EDI
        _mode_cbr.Initialize();
        // AM and SSB both map to PH, so a CBR code cannot be turned back into a single mode.
        _mode_cbr.Put("AM", "PH");
        _mode_cbr.Put("FM", "FM");
        _mode_cbr.Put("SSB", "PH");
        _mode_cbr.Put("CW", "CW");
        _mode_cbr.Put("RTTY", "RY");
        _mode_cbr.Put("SSTV", "DG");

        _mode_edi.Initialize();
        // The numeric codes skip 3 and 4.
        _mode_edi.Put("SSB", 1);
        _mode_edi.Put("CW", 2);
        _mode_edi.Put("AM", 5);
        _mode_edi.Put("FM", 6);
        _mode_edi.Put("RTTY", 7);
        _mode_edi.Put("SSTV", 8);
        _mode_edi.Put("ATV", 9);

        return "";
    }

    /**
     * Creates the objects that the other methods fill. Running it again discards every list, map
     * and setting loaded since.
     */
    public static String _process_globals() throws Exception {
        starter._fx = new JFX();
        starter._toast = new bctoast();
        starter._windowposm = new Map();
        starter._windowposd = new Map();
        starter._vardatumtrenn = "";
        starter._vardatumposd = (byte) (0);
        starter._vardatumposm = (byte) (0);
        starter._vardatumposy = (byte) (0);
        starter._liste2 = new List();
        starter._liste_berge = new List();
        starter._sota_assoz = new Map();
        starter._sql_t = new SQL();
        starter._vers_bergliste = "";
        starter._varfilterold = "";
        starter._sql_t_datei = "";
        starter._varcountryassoz = new Map();
        starter._callname = new Map();
        starter._callloc = new Map();
        starter._callqsl = new Map();
        starter._varprefixlist = new List();
        starter._varcotadllist = new List();
        starter._variotalist = new List();
        starter._variotalist_2 = new List();
        starter._tablegenquery =
            "CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT,Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT,GMA_Upload TEXT, QSL_SND TEXT, QSL_SND_Date TEXT, QSL_RCV TEXT)";
        starter._pfad_karten = "";
        starter._pfad_syslog = "";
        starter._pfad_service = "";
        starter._progdialogspin_run = false;
        starter._progdialogalt_run = false;
        starter._progdialogbar_run = false;
        starter._vartplist = new List();
        starter._varrefprefix_1 = new List();
        starter._varrefprefix_2 = new List();
        starter._varrefprefix_3 = new List();
        starter._varrefprefix_2_a = new List();
        starter._varrefprefix_2_b = new List();
        starter._varrefprefix_3_a = new List();
        starter._varrefprefix_3_b = new List();
        starter._varfilter = "";
        starter._mreplace = new Map();
        starter._liste_gma = new Map();
        starter._liste_gma_ar = new List();
        starter._liste_gma_ar_trenner = "";
        starter._liste_gma_pos = "";
        // Arrays.fill makes every slot a non-null string. Slot 10 is not assigned below and keeps
        // the empty string.
        starter._colname = new String[15];
        Arrays.fill(starter._colname, "");
        starter._colname[0] = "Datum";
        starter._colname[1] = "Zeit";
        starter._colname[2] = "Call";
        starter._colname[3] = "Send";
        starter._colname[4] = "Recive";
        starter._colname[5] = "Band";
        starter._colname[6] = "Mode";
        starter._colname[7] = "vomBerg";
        starter._colname[8] = "zumBerg";
        starter._colname[9] = "Kommentar";
        starter._colname[11] = "GMA_Upload";
        starter._colname[12] = "QSL_SND";
        starter._colname[13] = "QSL_SND_Date";
        starter._colname[14] = "QSL_RCV";
        // Eleven slots, filled from the localized log header in _start_genlisten.
        starter._colnamealias = new String[11];
        Arrays.fill(starter._colnamealias, "");
        // Opens the page and init(), creates map and markersLayer, and assigns sixteen icon
        // variables without var, which makes them page-global. The text ends inside init(), so
        // marker code can be appended and can use these names.
        starter._karte_html_grund = "\n<!DOCTYPE html>\n<html>\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n<title>Erstellt mit UDXLog</title>\n\n<link rel=\"stylesheet\" href=\"https://unpkg.com/leaflet@1.9.4/dist/leaflet.css\" />\n<script src=\"https://unpkg.com/leaflet@1.9.4/dist/leaflet.js\"></script>\n\n<script type=\"text/javascript\">\n  var map;\n  var markersLayer;\n\n  function init() {\n    // Karte initialisieren (Standard-Ansicht wird sp\u00e4ter \u00fcber setView/center \u00fcberschrieben)\n    map = L.map('map', {\n      zoomControl: true\n    });\n\n    // OpenStreetMap Layer hinzuf\u00fcgen\n    L.tileLayer('https://{s}.tile.openstreetmap.org/{z}/{x}/{y}.png', {\n      attribution: '&copy; <a href=\\\"https://www.openstreetmap.org/copyright\\\">OpenStreetMap</a> contributors'\n    }).addTo(map);\n\n    // Layer-Gruppe f\u00fcr die Marker (entspricht dem vorherigen VectorLayer)\n    markersLayer = L.layerGroup().addTo(map);\n\n    // Icons definieren (Gr\u00f6\u00dfe 32x37, Anker unten mitte -> x=-16, y=-35 entspricht iconAnchor: [16, 35])\n    var baseIconOptions = {\n      iconSize: [32, 37],\n      iconAnchor: [16, 35],\n      popupAnchor: [0, -35]\n    };\n\n    b_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_b.png' }, baseIconOptions));\n    y_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_b.png' }, baseIconOptions));\n    r_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_b.png' }, baseIconOptions));\n    g_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_b.png' }, baseIconOptions));\n    b_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_y.png' }, baseIconOptions));\n    y_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_y.png' }, baseIconOptions));\n    r_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_y.png' }, baseIconOptions));\n    g_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_y.png' }, baseIconOptions));\n    b_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_r.png' }, baseIconOptions));\n    y_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_r.png' }, baseIconOptions));\n    r_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_r.png' }, baseIconOptions));\n    g_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_r.png' }, baseIconOptions));\n    b_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_g.png' }, baseIconOptions));\n    y_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_g.png' }, baseIconOptions));\n    r_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_g.png' }, baseIconOptions));\n    g_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_g.png' }, baseIconOptions));\n    \n";
        // Left empty here.
        starter._karte_html_ende_1 = "";
        // Closes init() and centres the map on AvgLat and AvgLon at zoom 8. Text placed between
        // the fragments must define both variables.
        starter._karte_html_ende_2 = "\n    // Karte auf die Durchschnittskoordinaten zentrieren (Leaflet nutzt [Lat, Lon])\n    map.setView([AvgLat, AvgLon], 8);\n  }\n</script>\n\n<style type=\"text/css\">\nhtml, body, #map {\n  width: 100%;\n  height: 100%;\n  margin: 0;\n}\n</style>\n\n</head>\n<body onload=\"init()\">\n  <div id=\"map\"></div>\n</body>\n</html>\n";
        starter._sql_calls = new SQL();
        starter._mode_map = new Map();
        starter._mode_cbr = new Map();
        starter._mode_edi = new Map();
        starter._data_edi = new Map();
        starter._data_cbr = new Map();
        return "";
    }

    /**
     * Applies the bounds stored under _wpos plus each suffix, then checks them against the
     * screens. Keys are looked up with _wpos as given, with no space replacement, so a name saved
     * with spaces must be passed here with underscores.
     */
    public static String _setformfrommap(Map _tmpmap, Form _fx1, String _wpos) throws Exception {
        boolean _wleft = false;
        boolean _wtop = false;

        Common.LogImpl("069795844", "+++++++++++++++++++++++++++++++++++++++" + "\n" + "SetFrom Map: " + Common.SmartStringFormatter("", _wpos) + "\n" + Common.SmartStringFormatter("", _tmpmap.getObject()) + "", 0);
        try {
            _fx1.setWindowLeft(BA.ObjectToNumber(_tmpmap.Get(_wpos + "_left")));
            _fx1.setWindowTop(BA.ObjectToNumber(_tmpmap.Get(_wpos + "_top")));
            _fx1.setWindowWidth(BA.ObjectToNumber(_tmpmap.Get(_wpos + "_width")));
            _fx1.setWindowHeight(BA.ObjectToNumber(_tmpmap.Get(_wpos + "_height")));

            // The loop checks every screen in turn. The left and top tests are independent: each
            // only needs to fall inside some screen's range.
            JFX.ScreenWrapper _s = null;
            BA.IterableList _screens = JFX.getScreens();
            int _size = _screens.getSize();

            // Prüfen, ob das Fenster auf einem der Bildschirme liegt, und Größe begrenzen
            for (int _sl_1 = 0; _sl_1 < _size; _sl_1++) {
                _s = (JFX.ScreenWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.ScreenWrapper(), (Screen) _screens.Get(_sl_1));

                if (_fx1.getWindowLeft() >= _s.getMinX() && _fx1.getWindowLeft() <= _s.getMaxX()) {
                    _wleft = true;
                    Common.LogImpl("069795865", "Left", 0);
                    Common.LogImpl("069795866", "Screen min " + Common.SmartStringFormatter("", Double.valueOf(_s.getMinX())) + ", " + Common.SmartStringFormatter("", Double.valueOf(_s.getMaxX())) + "", 0);
                }

                if (_fx1.getWindowTop() >= _s.getMinY() && _fx1.getWindowTop() <= _s.getMaxY()) {
                    _wtop = true;
                    Common.LogImpl("069795871", "Top", 0);
                    Common.LogImpl("069795872", "Screen min " + Common.SmartStringFormatter("", Double.valueOf(_s.getMinY())) + ", " + Common.SmartStringFormatter("", Double.valueOf(_s.getMaxY())) + "", 0);
                }

                // Example: height 1200 against a screen whose MaxY is 1080 becomes 1030. Later
                // screens are checked against the already reduced value, so a smaller screen can
                // shrink it again.
                if (_fx1.getWindowHeight() > _s.getMaxY()) {
                    _fx1.setWindowHeight(_s.getMaxY() - 50.0);
                    Common.LogImpl("069795877", "Hight", 0);
                }

                // Example: width 2000 against MaxX 1920 becomes 1900.
                if (_fx1.getWindowWidth() > _s.getMaxX()) {
                    _fx1.setWindowWidth(_s.getMaxX() - 20.0);
                    Common.LogImpl("069795882", "Width", 0);
                }

            }

            // The left edge lies in no screen's X range, so the window moves to X 0; the top edge
            // gets the same treatment below.
            if (Common.Not(_wleft)) {
                _fx1.setWindowLeft(0.0);
                Common.LogImpl("069795887", "Left 1", 0);
            }

            if (Common.Not(_wtop)) {
                _fx1.setWindowTop(0.0);
                Common.LogImpl("069795891", "Top 1", 0);
            }

        } catch (Exception e) {
            // A missing key or bad value ends the try. Bounds already applied stay, and every
            // later step, including the screen check, is skipped.
            ba.setLastException(e);
            Common.LogImpl("069795894", "Fehler beim einlesen von " + _wpos, 0);
            Common.LogImpl("069795895", BA.ObjectToString(Common.LastException(ba)), 0);
        }

        if (_wpos.equals("setup_page")) {
            Common.LogImpl("069795900", "Info: " + BA.NumberToString(_fx1.getWindowHeight()), 0);
        }

        Common.LogImpl("069795903", "-------------------------------------------------------", 0);

        return "";
    }

    /**
     * Loads lookup data in a fixed order. It needs _process_globals done, _pfad_service set, and
     * main._setuppage, main._loc and main._systrenner ready. Maps are initialized before each
     * guarded read, so a failed read leaves an empty initialized map; a successful read replaces
     * it with a new map.
     */
    public static String _start_genlisten() throws Exception {
        _varprefixlist.Initialize();
        _varprefixlist.AddAll(Common.ArrayToList(new String[]{"da", "db", "dc", "dd", "de", "df", "dg", "dh", "dj",
                "dk", "dl", "dm", "dn", "do", "dq", "dr", "ok", "ol", "om", "sp", "sq", "sn", "so", "hf", "hg", "oe",
                "hb", "pa", "pe", "pg", "pi", "pf", "ph", "pc", "oz", "sm", "sk", "sa", "se", "sc", "si", "sg", "sj",
                "sf"}));
        _varcotadllist.Initialize();
        _varcotadllist.AddAll(Common.ArrayToList(new String[]{"BBN", "BLB", "BOB", "BRB", "FBN", "HBN", "HHB", "KAB",
                "MVB", "NBN", "NRB", "NSB", "OBB", "RBN", "RPB", "SAB", "SAR", "SAX", "SHB", "SWB", "THB", "WBB", "WNB",
                "WSB"}));
        // Initialize2 wraps the given list instead of copying entries into an existing one.
        _vartplist.Initialize2(Common.ArrayToList(new String[]{"TPBM", "TPDO", "TPKA", "TPLI", "TPSA", "TPSX", "TPTH",
                "TPUS"}));
        _variotalist.Initialize();
        _variotalist.AddAll(Common.ArrayToList(new String[]{"EU", "AS", "AF", "NA", "SA", "OC", "AN"}));
        _variotalist.Initialize2(Common.ArrayToList(new String[]{"EU", "AS", "AF", "NA", "SA", "OC", "AN"}));
        // Same continent codes with a trailing hyphen, for example "EU-".
        _variotalist_2.Initialize2(Common.ArrayToList(new String[]{"EU-", "AS-", "AF-", "NA-", "SA-", "OC-", "AN-"}));

        _varcountryassoz.Initialize();
        try {
            Common.LogImpl("069730326", "Lese ContryAssoz File", 0);
            _varcountryassoz = File.ReadMap(File.getDirAssets(), "countryassoz.txt");
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("069730329", "ContryAssoz File exestiert nicht", 0);
        }

        _sota_assoz.Initialize();
        try {
            _sota_assoz = File.ReadMap(File.getDirAssets(), "assoz_sota.txt");
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("069730339", "File assoz_SOTA existiert nicht", 0);
        }

        _callname.Initialize();
        // The Initialize just before is overwritten by the returned map; the same holds for
        // _callloc and _callqsl.
        _callname = service_zusatz_info._readmapnamen("Name");
        _callloc.Initialize();
        _callloc = service_zusatz_info._readmapnamen("Locator");
        _callqsl.Initialize();
        _callqsl = service_zusatz_info._readmapnamen("QSL");

        _varrefprefix_1.Initialize();
        _varrefprefix_2.Initialize();
        _varrefprefix_3.Initialize();
        _varrefprefix_2_a.Initialize();
        _varrefprefix_2_b.Initialize();
        _varrefprefix_3_a.Initialize();
        _varrefprefix_3_b.Initialize();
        try {
            Common.LogImpl("069730365", "Referenzliste wird geladen, File: gma_references.txt", 0);
            List _listref = File.ReadList(File.getDirAssets(), "gma_references.txt");
            int _sl = _listref.getSize() - 1;
            // Zeilenformat: Prefix:Gruppe
            for (int _i = 0; _i <= _sl; _i++) {
                // Line format is prefix:group. Example: "DL:2" splits into "DL" and "2", which is
                // case 1, so DL goes into _varrefprefix_2. Lines without a colon are skipped,
                // parts after the second are ignored, and unknown group labels fall to default.
                String[] _parts = Regex.Split(":", BA.ObjectToString(_listref.Get(_i)));
                if (_parts.length > 1) {
                    switch (BA.switchObjectToInt(_parts[1], "1", "2", "3", "2_a", "2_b", "3_a", "3_b")) {
                        case 0:
                            _varrefprefix_1.Add(_parts[0]);
                            break;
                        case 1:
                            _varrefprefix_2.Add(_parts[0]);
                            break;
                        case 2:
                            _varrefprefix_3.Add(_parts[0]);
                            break;
                        case 3:
                            _varrefprefix_2_a.Add(_parts[0]);
                            break;
                        case 4:
                            _varrefprefix_2_b.Add(_parts[0]);
                            break;
                        case 5:
                            _varrefprefix_3_a.Add(_parts[0]);
                            break;
                        case 6:
                            _varrefprefix_3_b.Add(_parts[0]);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("069730382",
                    "Achtung, Referenzliste konnte nicht geladen werden!!!, Backup wird eingespielt", 0);
            // Built-in lists, used only when reading or parsing the file throws.
            _varrefprefix_1.AddAll(Common.ArrayToList(new String[]{"F", "W", "I", "M", "G"}));
            _varrefprefix_2.AddAll(Common.ArrayToList(new String[]{"6K", "9A", "9H", "9V", "CT", "CU", "DA", "DL", "DM",
                    "EC", "EI", "ES", "FA", "FC", "FK", "FR", "GD", "GI", "GM", "GW", "HA", "HB", "HG", "HL", "IT",
                    "JA", "JW", "LA", "LB", "LX", "LZ", "MM", "MW", "OD", "OE", "OF", "OH", "OK", "OL", "OM", "ON",
                    "OV", "OX", "OY", "OZ", "PA", "PB", "SA", "SM", "SO", "SP", "SV", "TF", "TK", "UT", "XG", "YO",
                    "YP", "YU", "ZS", "ZT"}));
            _varrefprefix_2_a.AddAll(Common.ArrayToList(new String[]{"E2", "E5", "E7", "K1", "K6", "R1", "R2", "R3",
                    "R4", "R5", "R6", "R7", "R8", "S5", "V5", "W1", "W2", "W3", "W6", "W9", "Z3"}));
            _varrefprefix_2_b.AddAll(Common.ArrayToList(new String[]{"6K", "9A", "9H", "9V"}));
            _varrefprefix_3.AddAll(Common.ArrayToList(new String[]{"KLA", "KLF", "KLS"}));
            _varrefprefix_3_a.AddAll(Common.ArrayToList(new String[]{"AX2", "AX3", "AX4", "CT3", "EA1", "EA2", "EA3",
                    "EA4", "EA5", "EA6", "EA7", "EA8", "EC1", "EC2", "EC3", "EC4", "EC6", "EC7", "EC8", "EC9", "HB0",
                    "HB9", "IS0", "JA5", "JA6", "JA8", "KH6", "KP4", "OM0", "OE0", "OF0", "S50", "PJ2", "PJ4", "PJ5",
                    "PJ6", "PJ7", "VA7", "VE1", "VE2", "VE6", "VE7", "VE9", "VK1", "VK2", "VK3", "VK4", "VK5", "VK6",
                    "VK7", "VK8", "VK9", "VP8", "ZL1", "ZL3", "ZL7", "ZL8", "ZL9"}));
            _varrefprefix_3_b.AddAll(Common.ArrayToList(new String[]{"K0M", "K4T", "K5N", "K5T", "K4C", "R9U", "W4A",
                    "W4C", "W4G", "W4K", "W4T", "W4V", "W5A", "W5M", "W5N", "W5O", "W5T", "W0C", "W0D", "W0M", "W0N",
                    "W7A", "W7I", "W7M", "W7N", "W7O", "W7U", "W7W", "W7Y", "W8M", "W8O", "W8V"}));
        }

        _liste_berge.Initialize();
        // This list's source follows the setup page's radio button, not the Setup_Pos_CallListe
        // key. No try surrounds these reads, so a failure here ends _start_genlisten.
        if (main._setuppage._rb_listen_extern.getSelected()) {
            Common.LogImpl("069730405", "Lade externe Berg Liste", 0);
            _liste_berge = File.ReadList(main._setuppage._varlogpfad + main._systrenner + "Listen", "bergliste.txt");
        } else {
            Common.LogImpl("069730408", "Lade interne Berg Liste", 0);
            _liste_berge = File.ReadList(File.getDirAssets(), "bergliste.txt");
        }
        // Erste Zeile mit "#" enthält die Version der Bergliste
        if (_liste_berge.getSize() > 0) {
            String _firstline = BA.ObjectToString(_liste_berge.Get(0));
            if (_firstline.contains("#")) {
                _vers_bergliste = "Bergliste, Vers. " + _firstline.substring(2);
                _liste_berge.RemoveAt(0);
            } else {
                _vers_bergliste = " ";
            }
        }

        // Runs _callliste through ba's dispatch by name, before the GMA locator map and the rest
        // are loaded.
        Common.CallSubNew(ba, getObject(), "CallListe");

        _liste_gma.Initialize();
        try {
            _liste_gma = File.ReadMap(File.getDirAssets(), "gma_locator.txt");
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("069730439", "Err mit Liste gma_locator", 0);
        }

        // txt_LogHead is split on ";" into slots of _colnamealias. It must give at most eleven
        // parts or the copy overruns the array; with fewer, the remaining slots keep "". Example:
        // "A;B;C" fills slots 0 to 2.
        String[] _loghead = Regex.Split(";", main._loc._localize("txt_LogHead"));
        int _last = _loghead.length - 1;
        for (int _i = 0; _i <= _last; _i++) {
            _colnamealias[_i] = _loghead[_i];
        }

        servicemodul._datumformatservice();

        // Ersetzungstabelle für Sonderzeichen
        _mreplace.Initialize();
        // createMap takes alternating key and value entries and returns a new map. Each key is a
        // single non-ASCII letter, and each value is one or two plain letters such as "AE", "OE"
        // or "ss".
        _mreplace = Common.createMap(new Object[]{"\u00c0", "A", "\u00c1", "A", "\u00c2", "A", "\u00c3", "A", "\u00c4",
                "AE", "\u00c5", "A", "\u0100", "A", "\u0102", "A", "\u0104", "A", "\u01cd", "A", "\u01fa", "A",
                "\u00c6", "AE", "\u01fc", "AE", "\u00c7", "C", "\u0106", "C", "\u0108", "C", "\u010a", "C", "\u010c",
                "C", "\u00d0", "D", "\u010e", "D", "\u0110", "D", "\u00c8", "E", "\u00c9", "E", "\u00ca", "E", "\u00cb",
                "E", "\u0112", "E", "\u0114", "E", "\u0116", "E", "\u0118", "E", "\u011a", "E", "\u011c", "G", "\u0120",
                "G", "\u0122", "G", "\u011e", "G", "\u0124", "H", "\u0126", "H", "\u00cc", "I", "\u00cd", "I", "\u00ce",
                "I", "\u00cf", "I", "\u0128", "I", "\u012a", "I", "\u012c", "I", "\u012e", "I", "\u0130", "I", "\u01cf",
                "I", "\u0132", "J", "\u0134", "J", "\u0136", "K", "\u0139", "L", "\u013b", "L", "\u013d", "L", "\u013f",
                "L", "\u0141", "L", "\u0143", "N", "\u0145", "N", "\u0147", "N", "\u00d1", "N", "\u00d2", "O", "\u00d3",
                "O", "\u00d4", "O", "\u00d5", "O", "\u00d6", "OE", "\u00d8", "O", "\u014c", "O", "\u014e", "O",
                "\u0150", "O", "\u01a0", "O", "\u01d1", "O", "\u01fe", "O", "\u0154", "R", "\u0156", "R", "\u0158", "R",
                "\u015a", "S", "\u015c", "S", "\u015e", "S", "\u0160", "S", "\u0162", "T", "\u0164", "T", "\u0166", "T",
                "\u0168", "U", "\u016a", "U", "\u016c", "U", "\u016e", "U", "\u0170", "U", "\u0172", "U", "\u00d9", "U",
                "\u00da", "U", "\u00db", "U", "\u00dc", "UE", "\u01af", "U", "\u01d3", "U", "\u01d5", "U", "\u01d7",
                "U", "\u01d9", "U", "\u01db", "U", "\u00df", "ss", "\u0174", "W", "\u00dd", "Y", "\u0176", "Y",
                "\u0178", "Y", "\u0179", "Z", "\u017b", "Z", "\u017d", "Z", "\u00e0", "a", "\u00e1", "a", "\u00e2", "a",
                "\u00e3", "a", "\u00e4", "ae", "\u00e5", "a", "\u0101", "a", "\u0103", "a", "\u0105", "a", "\u01ce",
                "a", "\u01fb", "a", "\u00e6", "ae", "\u0153", "ce", "\u01fd", "ae", "\u0107", "c", "\u0109", "c",
                "\u010b", "c", "\u010d", "c", "\u00e7", "c", "\u010f", "d", "\u0111", "d", "\u00e8", "e", "\u00e9", "e",
                "\u00ea", "e", "\u00eb", "e", "\u0113", "e", "\u0115", "e", "\u0117", "e", "\u0119", "e", "\u011b", "e",
                "\u017f", "f", "\u0192", "f", "\u011d", "g", "\u011f", "g", "\u0121", "g", "\u0123", "g", "\u0125", "h",
                "\u0127", "h", "\u00ec", "i", "\u00ed", "i", "\u00ee", "i", "\u00ef", "i", "\u0131", "i", "\u012f", "i",
                "\u012d", "i", "\u012b", "i", "\u0129", "i", "\u01d0", "i", "\u0133", "j", "\u0135", "j", "\u0137", "k",
                "\u0140", "l", "\u013e", "l", "\u013c", "l", "\u013a", "l", "\u0142", "l", "\u00f1", "n", "\u0148", "n",
                "\u0146", "n", "\u0144", "n", "\u0149", "n", "\u00f2", "o", "\u00f3", "o", "\u00f4", "o", "\u00f5", "o",
                "\u00f6", "oe", "\u00f8", "o", "\u01ff", "o", "\u014d", "o", "\u014f", "o", "\u0151", "o", "\u01a1",
                "o", "\u01d2", "o", "\u0155", "r", "\u0157", "r", "\u0159", "r", "\u015b", "s", "\u015d", "s", "\u015f",
                "s", "\u0161", "s", "\u0163", "t", "\u0165", "t", "\u0167", "t", "\u00f9", "u", "\u00fa", "u", "\u00fb",
                "u", "\u00fc", "ue", "\u016b", "u", "\u0169", "u", "\u016d", "u", "\u016f", "u", "\u0171", "u",
                "\u0173", "u", "\u01dc", "u", "\u01da", "u", "\u01d8", "u", "\u01d6", "u", "\u01d4", "u", "\u01b0", "u",
                "\u0175", "w", "\u0177", "y", "\u00fd", "y", "\u00ff", "y", "\u017a", "z", "\u017c", "z", "\u017e", "z",
                "\u0152", "CE"});
        // Druckbare ASCII-Zeichen bleiben unverändert
        for (int _i = 32; _i <= 126; _i++) {
            // Adds 95 identity entries for codes 32 to 126, for example Chr(65) "A" maps to "A". A
            // single-character lookup then succeeds for space through tilde and for the letters
            // above; any other character has no entry.
            String _ch = BA.ObjectToString(Common.Chr(_i));
            _mreplace.Put(_ch, _ch);
        }

        Common.LogImpl("069730485", "Ende starter", 0);

        return "";
    }
}
