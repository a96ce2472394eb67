/*
 * Builds two HTML map pages of summits from a set of log databases: one from the vomBerg column
 * (Summits_Activated_…) and one from zumBerg (Summits_Worked_…). The service-start coroutine pulls
 * references and locators out of every log via _getdaten and loads them into a temporary SQLite
 * database through the shared _sql_k connection. It fills coordinates from an attached position
 * database in _copy_posdaten and hands names still lacking coordinates to get_gma_refs. It then
 * groups rows by band into JSON, splices that into the MapRAW.html asset and writes each page to
 * _ordner. Because _getdaten opens and closes each log through _sql_k, it must finish before the
 * temporary database is opened on that same connection.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class karte {
public static karte mostCurrent = new karte();
public static BA ba;
    static {
        // Creates the module's BA context, which carries event raising and WaitFor resumption;
        // when the context class name ends in ShellBA, the SHELL and CREATE events are raised with
        // the module name and that context.
        ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.karte", null);
        ba.loadHtSubs(karte.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.karte", ba);
        }
        
    }
public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX _fx = null;
/**
 * Target folder for both written HTML pages.
 */
public static String _ordner = "";
/**
 * Count of distinct non-empty zumBerg names in the temporary database; 0 skips the worked page and
 * leaves Wrk out of _sumexport.
 */
public static int _berge_wrk = 0;
/**
 * Count of distinct non-empty vomBerg names; 0 skips the activated page and leaves Akt out of
 * _sumexport.
 */
public static int _berge_akt = 0;
/**
 * Receives the "  const bandData = " prefix plus pretty JSON for the worked page; re-initialized
 * in state 31 before each build, as is _txt_out_akt for the activated page.
 */
public static anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_wrk = null;
public static anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_akt = null;
/**
 * Only the values are read, by position, each as a String[] of folder and file name.
 */
public static anywheresoftware.b4a.objects.collections.Map _listedatein = null;
/**
 * One connection object used for two purposes: first to read each log database in _getdaten, then
 * for the temporary KartenDB.db, which is closed at the very end of the run.
 */
public static anywheresoftware.b4j.objects.SQL _sql_k = null;
/**
 * Rows whose vomBerg column yielded a reference; _l_loc_vomberg holds the vomBerg rows that
 * yielded a locator from the comment instead.
 */
public static anywheresoftware.b4a.objects.collections.List _l_vomberg = null;
public static anywheresoftware.b4a.objects.collections.List _l_zumberg = null;
public static anywheresoftware.b4a.objects.collections.List _l_loc_vomberg = null;
public static anywheresoftware.b4a.objects.collections.List _l_loc_zumberg = null;
/**
 * Shared result set, used per log file in _getdaten and for the missing-coordinates query in state
 * 19.
 */
public static anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
/**
 * Extra SQL condition ANDed into the log query when non-empty; it is inserted as raw text, so it
 * must be a valid WHERE fragment over the log table.
 */
public static String _filter = "";
/**
 * Suffix placed between the fixed prefix and .htm in both output names, e.g. ABC gives
 * Summits_Worked_ABC.htm.
 */
public static String _nameadd = "";
/**
 * Summary for the caller: Akt and Wrk hold the summit counts, set only for pages that were built.
 */
public static anywheresoftware.b4a.objects.collections.Map _sumexport = null;
/**
 * File names of the pages built in this run, without the folder.
 */
public static anywheresoftware.b4a.objects.collections.List _expfiles = null;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.hamlib _hamlib = null;
public static b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Passed to get_gma_refs._refliste_2_db in state 30 as this module's identity.
 */
public static Class<?> getObject() {
return karte.class;
}
/**
 * Fills lat/lon of every row in both temporary tables from db2.Berge. A row matches a Berge entry
 * when its Berg text contains the row's name (INSTR > 0); among several matches the highest ID
 * wins, so with matches at IDs 5 and 9 the coordinates of ID 9 are used. COALESCE keeps the row's
 * current values when nothing matches, so locator rows keep their converted coordinates unless
 * some Berg text contains the locator.
 */
public static String  _copy_posdaten(anywheresoftware.b4j.objects.SQL _db) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("055902209","copy_PosDaten",0);
// Attach the summit position database, copying the bundled one if none exists in the service folder
try { 
// The test looks for BergePos.db, but when it is absent the bundled BergePos_sx.db is copied and
// attached instead; the copy repeats on every call while BergePos.db is missing.
if (anywheresoftware.b4a.objects.streams.File.Exists(_starter._pfad_service ,"BergePos.db") == false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("055902212","Copy BergePos SX",0);
anywheresoftware.b4a.objects.streams.File.Copy(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"BergePos_sx.db",_starter._pfad_service ,"BergePos_sx.db");
_db.ExecNonQuery("ATTACH DATABASE '"+anywheresoftware.b4a.objects.streams.File.Combine(_starter._pfad_service ,"BergePos_sx.db")+"' AS db2");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("055902216","BergePos Existiert",0);
_db.ExecNonQuery("ATTACH DATABASE '"+anywheresoftware.b4a.objects.streams.File.Combine(_starter._pfad_service ,"BergePos.db")+"' AS db2");
 };
 } 
       catch (Exception e9) {
			// A failed copy or attach is only recorded and logged; execution continues to the
			// UPDATE statements.
			ba.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("055902220","Error Datenbank ATTACH",0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("055902225","Übertrage vom Berg",0);
// Lat and Lon use two subqueries with the same condition and ordering, so both values come from
// the same Berge row.
String _msg = "UPDATE vomBergTable\n"
+ "	SET \n"
+ "	    Lat = COALESCE((Select Lat FROM db2.Berge WHERE INSTR(Berg, vomBerg) > 0 ORDER BY ID DESC LIMIT 1), Lat),\n"
+ "	    Lon = COALESCE((Select Lon FROM db2.Berge WHERE INSTR(Berg, vomBerg) > 0 ORDER BY ID DESC LIMIT 1), Lon)"+"";
anywheresoftware.b4a.keywords.Common.LogImpl("055902230",_msg,0);
_db.ExecNonQuery(_msg);
anywheresoftware.b4a.keywords.Common.LogImpl("055902234","Übertrage zum Berg",0);
_msg = "UPDATE zumBergTable\n"
+ "	SET \n"
+ "	    Lat = COALESCE((Select Lat FROM db2.Berge WHERE INSTR(Berg, zumBerg) > 0 ORDER BY ID DESC LIMIT 1), Lat),\n"
+ "	    Lon = COALESCE((Select Lon FROM db2.Berge WHERE INSTR(Berg, zumBerg) > 0 ORDER BY ID DESC LIMIT 1), Lon)"+"";
anywheresoftware.b4a.keywords.Common.LogImpl("055902239",_msg,0);
_db.ExecNonQuery(_msg);
// Frees the db2 alias; the coroutine calls this method a second time after the lookup, and a
// second ATTACH under an alias still in use would fail.
_db.ExecNonQuery("DETACH DATABASE 'db2'");
anywheresoftware.b4a.keywords.Common.LogImpl("055902244","Fin copy_PosDaten",0);
return "";
}
/**
 * _berg names the column to read, vomBerg or zumBerg; it is spliced straight into the SQL and also
 * picks the locator extractor. Returns a map with Liste (rows whose column gave a reference) and
 * Locator (rows that gave a locator from the comment instead); rows yielding neither are dropped.
 * Both lists are empty when _listedatein has no entries.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getdaten(String _berg) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _query = null;
anywheresoftware.b4a.objects.collections.List _l_berge = null;
anywheresoftware.b4a.objects.collections.List _l_locatoren = null;
anywheresoftware.b4a.objects.collections.Map _return = null;
int _zz = 0;
String[] _datei = null;
String[] _daten = null;
String _ref = "";
String _loc = "";
anywheresoftware.b4a.keywords.Common.LogImpl("055967745","GetDaten",0);
_query = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_l_berge = new anywheresoftware.b4a.objects.collections.List();
_l_locatoren = new anywheresoftware.b4a.objects.collections.List();
_return = new anywheresoftware.b4a.objects.collections.Map();
_query.Initialize();
_l_berge.Initialize();
_l_locatoren.Initialize();
_return.Initialize();
// A row qualifies when the column is non-empty or the comment, compared in upper case, contains
// GRIDSQUARE:6>, so rows with an empty column can still contribute a locator.
_query.Append("SELECT "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_berg))+", Kommentar, Band FROM log WHERE ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_berg))+"<>'' OR (Kommentar Is NOT Null AND UPPER(Kommentar) LIKE '%GRIDSQUARE:6>%'))");
if ((_filter).equals("") == false) { 
_query.Append(" AND "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_filter))+" ");
 };
// GROUP BY removes duplicate column/comment/band combinations within one log file only; duplicates
// across files are merged later by the GROUP BY in the band queries.
_query.Append(" GROUP BY "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_berg))+", Kommentar, Band");
anywheresoftware.b4a.keywords.Common.LogImpl("055967759","Query: "+_query.ToString(),0);
{
final int step26 = 1;
// The limit is size-1, so an empty map runs zero iterations.
final int limit26 = (int) ((_listedatein.getSize()-1));
_zz = (int) (0) ;
for (;(step26 > 0 && _zz <= limit26) || (step26 < 0 && _zz >= limit26) ;_zz = ((int)(0 + _zz + step26))  ) {
// Each entry holds the folder and file name of a log database
_datei = (String[])(_listedatein.GetValueAt(_zz));
anywheresoftware.b4a.keywords.Common.LogImpl("055967763","Get Daten From: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_datei[(int) (0)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_datei[(int) (1)]))+"",0);
// False means a missing log file is not created; this reuses the shared _sql_k, so the method must
// not run while the temporary database is open on it.
_sql_k.InitializeSQLite(_datei[(int) (0)],_datei[(int) (1)],anywheresoftware.b4a.keywords.Common.False);
_cur = _sql_k.ExecQuery(_query.ToString());
while (_cur.NextRow()) {
// 0 = reference or locator, 1 = comment, 2 = band
_daten = new String[(int) (3)];
// Filling with empty strings keeps slot 0 non-null until a reference or locator is written there.
java.util.Arrays.fill(_daten,"");
_daten[(int) (1)] = _cur.GetString2((int) (1));
_daten[(int) (2)] = _cur.GetString2((int) (2));
anywheresoftware.b4a.keywords.Common.LogImpl("055967774","Daten: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_datei))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_daten[(int) (1)]))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_daten[(int) (2)]))+" ",0);
// Column 0 goes to the reference extractor; an empty result switches to the locator path.
_ref = _servicemodul._ext_ref_f_karte(_cur.GetString2((int) (0)));
if ((_ref).equals("") == false) { 
_daten[(int) (0)] = _ref.toUpperCase();
anywheresoftware.b4a.keywords.Common.LogImpl("055967779","Add Ref: "+_daten[(int) (0)]+", "+BA.ObjectToString((Object)(_daten)),0);
_l_berge.Add((Object)(_daten));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("055967782","Bei "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cur.GetString2((int) (0))))+" keine Referenz extrahieren können",0);
_loc = "";
// vomBerg uses _getmylocator and zumBerg uses _getlocator, both on the comment; any other column
// name leaves _loc empty, so the row is dropped.
if ((_berg).equals("vomBerg")) { 
_loc = _servicemodul._getmylocator(_daten[(int) (1)]);
anywheresoftware.b4a.keywords.Common.LogImpl("055967786","Add Locator, von, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_daten[(int) (1)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_loc))+"",0);
 }else if((_berg).equals("zumBerg")) { 
_loc = _servicemodul._getlocator(_daten[(int) (1)]);
anywheresoftware.b4a.keywords.Common.LogImpl("055967789","Add Locator, zum, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_daten[(int) (1)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_loc))+"",0);
 };
if ((_loc).equals("") == false) { 
_daten[(int) (0)] = _loc;
_l_locatoren.Add((Object)(_daten));
 };
 };
 }
// Closing cursor and connection after each file lets the next iteration reopen _sql_k on a
// different file.
_cur.Close();
_sql_k.Close();
 }
};
// The raw java lists are stored; the coroutine wraps them again with ConvertToWrapper.
_return.Put((Object)("Liste"),(Object)(_l_berge.getObject()));
_return.Put((Object)("Locator"),(Object)(_l_locatoren.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("055967805","Size: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_l_berge.getSize()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_l_locatoren.getSize()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_return.getSize()))+"",0);
return _return;
}
/**
 * Resets every shared field to a new object or to zero/empty; collections created here still need
 * Initialize, which the coroutine calls on _sumexport, _expfiles and the lists before use.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_ordner = "";
_berge_wrk = 0;
_berge_akt = 0;
_txt_out_wrk = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_akt = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_listedatein = new anywheresoftware.b4a.objects.collections.Map();
_sql_k = new anywheresoftware.b4j.objects.SQL();
_l_vomberg = new anywheresoftware.b4a.objects.collections.List();
_l_zumberg = new anywheresoftware.b4a.objects.collections.List();
_l_loc_vomberg = new anywheresoftware.b4a.objects.collections.List();
_l_loc_zumberg = new anywheresoftware.b4a.objects.collections.List();
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_filter = "";
_nameadd = "";
_sumexport = new anywheresoftware.b4a.objects.collections.Map();
_expfiles = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Starts the coroutine with a null parent; every parent._x access inside it is a static field,
 * which Java resolves without dereferencing the null reference.
 */
public static void  _service_start() throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null);
rsub.resume(ba, null);
}
/**
 * Holds the whole export as a state machine: each case sets the next state and breaks back into
 * the loop, each for loop uses a test state and an increment state (86/87, 88/89, 90/91, 92/93),
 * and a WaitFor stores the resume state and returns, after which resume is called again with the
 * event arguments in result.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(b4j.udxlog_win.karte parent) {
this.parent = parent;
}
b4j.udxlog_win.karte parent;
anywheresoftware.b4a.objects.collections.Map _datemap = null;
anywheresoftware.b4a.objects.collections.Map _m_vomberg = null;
anywheresoftware.b4a.objects.collections.Map _m_zumberg = null;
String[] _daten = null;
int _z = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
Object _senderfilter = null;
boolean _success = false;
String _sql_k_query = "";
anywheresoftware.b4a.objects.collections.List _missinglist = null;
String _tmpstring = "";
anywheresoftware.b4a.objects.collections.Map _bandmap = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rsbaender = null;
String _aktband = "";
anywheresoftware.b4a.objects.collections.List _bergeliste = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rsberge = null;
anywheresoftware.b4a.objects.collections.Map _bergdaten = null;
anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator _gen = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
String _textzumersetzen = "";
boolean _ersetzungerfolgt = false;
String _zeile = "";
/**
 * Loop bounds live in fields so they survive across states and suspensions.
 */
int step30;
int limit30;
int step36;
int limit36;
int step43;
int limit43;
int step49;
int limit49;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("055836673","========================================",0);
anywheresoftware.b4a.keywords.Common.LogImpl("055836674","Start Service Karte",0);
_datemap = new anywheresoftware.b4a.objects.collections.Map();
_datemap.Initialize();
_datemap = parent._servicemodul._datum_ymd(", ");
// Cleared at the start of each run so the summary lists only the pages written this time.
parent._sumexport.Initialize();
parent._expfiles.Initialize();
_m_vomberg = new anywheresoftware.b4a.objects.collections.Map();
_m_zumberg = new anywheresoftware.b4a.objects.collections.Map();
_m_vomberg.Initialize();
_m_zumberg.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("055836688","Step 1",0);
// Both calls must finish before KartenDB.db is opened below, since they reuse and close _sql_k.
_m_vomberg = _getdaten("vomBerg");
anywheresoftware.b4a.keywords.Common.LogImpl("055836691","Step 2",0);
_m_zumberg = _getdaten("zumBerg");
parent._l_vomberg.Initialize();
parent._l_loc_vomberg.Initialize();
// The Initialize calls above are superseded here by wrappers around the java lists returned under
// Liste and Locator.
parent._l_vomberg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _m_vomberg.Get((Object)("Liste")));
parent._l_loc_vomberg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _m_vomberg.Get((Object)("Locator")));
parent._l_zumberg.Initialize();
parent._l_loc_zumberg.Initialize();
parent._l_zumberg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _m_zumberg.Get((Object)("Liste")));
parent._l_loc_zumberg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _m_zumberg.Get((Object)("Locator")));
anywheresoftware.b4a.keywords.Common.LogImpl("055836707","Ordner Temp: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.objects.streams.File.getDirTemp()))+"",0);
// Temporary map database, rebuilt on every run
anywheresoftware.b4a.objects.streams.File.Delete(anywheresoftware.b4a.objects.streams.File.getDirTemp(),"KartenDB.db");
// True creates the file; since it was just deleted, the CREATE TABLE statements below never meet
// an existing table.
parent._sql_k.InitializeSQLite(anywheresoftware.b4a.objects.streams.File.getDirTemp(),"KartenDB.db",anywheresoftware.b4a.keywords.Common.True);
// lat and lon are TEXT so reference rows can start as empty strings until _copy_posdaten fills
// them.
parent._sql_k.ExecNonQuery("CREATE TABLE vomBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, lat TEXT, lon TEXT, Band TEXT)");
parent._sql_k.ExecNonQuery("CREATE TABLE zumBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, lat TEXT, lon TEXT, Band TEXT)");
_daten = new String[(int) (0)];
java.util.Arrays.fill(_daten,"");
anywheresoftware.b4a.keywords.Common.LogImpl("055836715","vomBerg, Referenzen",0);
if (true) break;

case 1:
//for
this.state = 4;
step30 = 1;
limit30 = (int) ((parent._l_vomberg.getSize()-1));
_z = (int) (0) ;
this.state = 86;
if (true) break;

case 86:
this.state = 4;
if ((step30 > 0 && _z <= limit30) || (step30 < 0 && _z >= limit30)) this.state = 3;
if (true) break;

case 87:
this.state = 86;
_z = ((int)(0 + _z + step30)) ;
if (true) break;

case 3:
this.state = 87;
_daten = (String[])(parent._l_vomberg.Get(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("055836718",anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_daten[(int) (0)]))+"",0);
// Reference rows go in with empty lat/lon, as only name and band are known yet; statements are
// queued, not executed.
parent._sql_k.AddNonQueryToBatch("INSERT INTO vomBergTable (vomBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),(Object)(""),(Object)(""),(Object)(_daten[(int) (2)])}));
 if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.LogImpl("055836721","vomBerg, Locator",0);
if (true) break;

case 5:
//for
this.state = 8;
step36 = 1;
limit36 = (int) ((parent._l_loc_vomberg.getSize()-1));
_z = (int) (0) ;
this.state = 88;
if (true) break;

case 88:
this.state = 8;
if ((step36 > 0 && _z <= limit36) || (step36 < 0 && _z >= limit36)) this.state = 7;
if (true) break;

case 89:
this.state = 88;
_z = ((int)(0 + _z + step36)) ;
if (true) break;

case 7:
this.state = 89;
_daten = (String[])(parent._l_loc_vomberg.Get(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("055836724",anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_daten[(int) (0)]))+"",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
// The converted position comes back under b and l, stored as lat and lon respectively.
_m = parent._loc_service._loc2latlon(_daten[(int) (0)]);
parent._sql_k.AddNonQueryToBatch("INSERT INTO vomBergTable (vomBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),_m.Get((Object)("b")),_m.Get((Object)("l")),(Object)(_daten[(int) (2)])}));
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("055836729","zumBerg, Referenzen",0);
if (true) break;

case 9:
//for
this.state = 12;
step43 = 1;
limit43 = (int) ((parent._l_zumberg.getSize()-1));
_z = (int) (0) ;
this.state = 90;
if (true) break;

case 90:
this.state = 12;
if ((step43 > 0 && _z <= limit43) || (step43 < 0 && _z >= limit43)) this.state = 11;
if (true) break;

case 91:
this.state = 90;
_z = ((int)(0 + _z + step43)) ;
if (true) break;

case 11:
this.state = 91;
_daten = (String[])(parent._l_zumberg.Get(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("055836732",anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_daten[(int) (0)]))+"",0);
// Same queuing as the vomBerg reference loop, into zumBergTable.
parent._sql_k.AddNonQueryToBatch("INSERT INTO zumBergTable (zumBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),(Object)(""),(Object)(""),(Object)(_daten[(int) (2)])}));
 if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("055836735","zumBerg, Locator",0);
if (true) break;

case 13:
//for
this.state = 16;
step49 = 1;
limit49 = (int) ((parent._l_loc_zumberg.getSize()-1));
_z = (int) (0) ;
this.state = 92;
if (true) break;

case 92:
this.state = 16;
if ((step49 > 0 && _z <= limit49) || (step49 < 0 && _z >= limit49)) this.state = 15;
if (true) break;

case 93:
this.state = 92;
_z = ((int)(0 + _z + step49)) ;
if (true) break;

case 15:
this.state = 93;
_daten = (String[])(parent._l_loc_zumberg.Get(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("055836738",anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_daten[(int) (0)]))+"",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = parent._loc_service._loc2latlon(_daten[(int) (0)]);
anywheresoftware.b4a.keywords.Common.LogImpl("055836740","Return: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.getObject())+"",0);
parent._sql_k.AddNonQueryToBatch("INSERT INTO zumBergTable (zumBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),_m.Get((Object)("b")),_m.Get((Object)("l")),(Object)(_daten[(int) (2)])}));
 if (true) break;

case 16:
this.state = 17;
// Runs all queued inserts as one batch in the background; the SQL_K prefix makes it raise
// sql_k_nonquerycomplete, and passing the returned object as sender filter ties the WaitFor to
// this batch.
_senderfilter = parent._sql_k.ExecNonQueryBatch(ba,"SQL_K");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_k_nonquerycomplete", ba, this, _senderfilter);
this.state = 94;
return;
case 94:
this.state = 17;
// result[0] is the batch's success flag; on false the run skips all map building and goes straight
// to the final notification.
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("055836748","NonQuery: "+BA.ObjectToString((Object)(_success)),0);
if (true) break;

case 17:
//if
this.state = 85;
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 19;
}else {
this.state = 84;
}if (true) break;

case 19:
this.state = 20;
_sql_k_query = "";
// First fill: reference rows get coordinates before the check for what is still missing.
parent._copy_posdaten(parent._sql_k);
anywheresoftware.b4a.keywords.Common.LogImpl("055836754","Abfrage Einträge ohne Lat/Lon",0);
anywheresoftware.b4a.keywords.Common.LogImpl("055836755","Fehlt bei:",0);
// Lists each name, from either table, whose lat and lon are both null or empty; UNION ALL plus
// GROUP BY Name yields one entry per name even when it appears in both tables.
_sql_k_query = "SELECT Name\n"
+"	FROM (\n"
+"	    Select vomBerg As Name\n"
+"	    FROM vomBergTable\n"
+"	    WHERE (Lat Is Null Or Lat = '') AND (Lon IS NULL OR Lon = '')\n"
+"	UNION ALL\n"
+"	    Select zumBerg As Name\n"
+"	    FROM zumBergTable\n"
+"	    WHERE (Lat Is Null Or Lat = '') AND (Lon IS NULL OR Lon = '')\n"
+"	)\n"
+"	GROUP BY Name";
_missinglist = new anywheresoftware.b4a.objects.collections.List();
_missinglist.Initialize();
parent._cur = parent._sql_k.ExecQuery(_sql_k_query);
if (true) break;

case 20:
//do while
this.state = 27;
if (parent._cur.NextRow()) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_tmpstring = parent._cur.GetString2((int) (0));
 if (true) break;

case 23:
//if
this.state = 26;
// Maidenhead locator pattern (4 or 6 characters)
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("(?i)^[A-R]{2}[0-9]{2}([A-X]{2})?$",_tmpstring))) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_missinglist.Add((Object)(parent._cur.GetString2((int) (0))));
 if (true) break;

case 26:
this.state = 20;
 if (true) break;

case 27:
this.state = 28;
parent._cur.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("055836777","Ende Fehlt bei",0);
if (true) break;

case 28:
//if
this.state = 31;
if (_missinglist.getSize()>0) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.LogImpl("055836781","Hohle Daten und lasse in DB Schreiben",0);
// Hands the missing names to get_gma_refs along with this module's class; the WaitFor below
// accepts refliste_2_db_fin from any sender.
parent._get_gma_refs._refliste_2_db(karte.getObject(),_missinglist);
anywheresoftware.b4a.keywords.Common.LogImpl("055836783","Warte auf Finish",0);
anywheresoftware.b4a.keywords.Common.WaitFor("refliste_2_db_fin", ba, this, null);
this.state = 95;
return;
case 95:
this.state = 31;
// _success now holds the lookup's flag, and this value, not the batch result, is what
// ExportKarte_Fin receives at the end.
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("055836785","Done",0);
// Second fill, so the update sees the position database as it stands after the lookup; it relies
// on the DETACH done by the first call.
parent._copy_posdaten(parent._sql_k);
 if (true) break;

case 31:
this.state = 32;
parent._txt_out_akt.Initialize();
parent._txt_out_wrk.Initialize();
parent._berge_akt = (int)(Double.parseDouble(parent._sql_k.ExecQuerySingleResult("SELECT COUNT(DISTINCT vomBerg) FROM vomBergTable WHERE vomBerg <> '';")));
parent._berge_wrk = (int)(Double.parseDouble(parent._sql_k.ExecQuerySingleResult("SELECT COUNT(DISTINCT zumBerg) FROM zumBergTable WHERE zumBerg <> '';")));
if (true) break;

case 32:
//if
this.state = 57;
if (parent._berge_akt>0) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
anywheresoftware.b4a.keywords.Common.LogImpl("055836798","vom Berg....",0);
anywheresoftware.b4a.keywords.Common.LogImpl("055836799","Schreibe Aktivierte",0);
_bandmap = new anywheresoftware.b4a.objects.collections.Map();
_bandmap.Initialize();
_rsbaender = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// Each distinct band becomes one key of the JSON object.
_rsbaender = parent._sql_k.ExecQuery("SELECT DISTINCT Band FROM vomBergTable");
if (true) break;

case 35:
//do while
this.state = 42;
if (_rsbaender.NextRow()) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_aktband = _rsbaender.GetString("Band");
_bergeliste = new anywheresoftware.b4a.objects.collections.List();
_bergeliste.Initialize();
_rsberge = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// GROUP BY vomBerg keeps one row per name within the band, so a summit logged several times on one
// band appears once there, but once on each band where it occurs.
_rsberge = parent._sql_k.ExecQuery2("SELECT vomBerg, lat, lon FROM vomBergTable WHERE Band = ? GROUP BY vomBerg",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_aktband}));
if (true) break;

case 38:
//do while
this.state = 41;
if (_rsberge.NextRow()) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 38;
_bergdaten = new anywheresoftware.b4a.objects.collections.Map();
_bergdaten.Initialize();
// Coordinates are read as doubles from the TEXT columns, so the JSON holds numbers.
_bergdaten.Put((Object)("lat"),(Object)(_rsberge.GetDouble("lat")));
_bergdaten.Put((Object)("lon"),(Object)(_rsberge.GetDouble("lon")));
_bergdaten.Put((Object)("BergName"),(Object)(_rsberge.GetString("vomBerg")));
_bergeliste.Add((Object)(_bergdaten.getObject()));
 if (true) break;

case 41:
this.state = 35;
_rsberge.Close();
_bandmap.Put((Object)(_aktband),(Object)(_bergeliste.getObject()));
 if (true) break;

case 42:
this.state = 43;
_rsbaender.Close();
// Produces {band: [{lat, lon, BergName}, ...], ...} with two-space indentation, behind the
// declaration that replaces the template line.
_gen = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_bandmap);
parent._txt_out_akt.Append("  const bandData = ").Append(_gen.ToPrettyString((int) (2)));
anywheresoftware.b4a.keywords.Common.LogImpl("055836842",parent._txt_out_akt.ToString(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("055836846","Schreibe nach: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._ordner))+"",0);
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Placeholder in the HTML template that receives the band data
_textzumersetzen = "const bandData = {};";
_ersetzungerfolgt = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 43:
//try
this.state = 56;
// Until state 56, any exception jumps to state 55, which logs its message.
this.catchState = 55;
this.state = 45;
if (true) break;

case 45:
this.state = 46;
this.catchState = 55;
_tr.Initialize(anywheresoftware.b4a.objects.streams.File.OpenInput(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"MapRAW.html").getObject());
// False opens the output for overwrite, so an older page with the same name is replaced.
_tw.Initialize(anywheresoftware.b4a.objects.streams.File.OpenOutput(parent._ordner,"Summits_Activated_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._nameadd))+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
_zeile = "";
_zeile = _tr.ReadLine();
if (true) break;

case 46:
//do while
this.state = 53;
if ((_zeile!= null) == anywheresoftware.b4a.keywords.Common.True) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
if (true) break;

case 49:
//if
this.state = 52;
// Only the first line containing the placeholder is rewritten; the flag keeps later lines from
// getting a second copy of the data.
if (anywheresoftware.b4a.keywords.Common.Not(_ersetzungerfolgt) && _zeile.contains(_textzumersetzen)) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
// String.replace swaps every occurrence within that line; all other lines are copied unchanged.
_zeile = _zeile.replace(_textzumersetzen,parent._txt_out_akt.ToString());
_ersetzungerfolgt = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 52:
this.state = 46;
_tw.WriteLine(_zeile);
// ReadLine returns null at end of file, which ends the loop in state 46.
_zeile = _tr.ReadLine();
 if (true) break;

case 53:
this.state = 56;
 if (true) break;

case 55:
this.state = 56;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("055836880",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 56:
this.state = 57;
// Reached after a finished copy and after the catch alike, so the file name and count are recorded
// either way; with catchState 0, an exception from Close leaves the coroutine.
this.catchState = 0;
_tr.Close();
_tw.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("055836887","-------------------------------------------------",0);
parent._expfiles.Add((Object)("Summits_Activated_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._nameadd))+".htm"));
parent._sumexport.Put((Object)("Akt"),(Object)(parent._berge_akt));
 if (true) break;

case 57:
//if
this.state = 82;
// Same build as the activated page, from zumBergTable into Summits_Worked_…, with Wrk as the
// summary key.
if (parent._berge_wrk>0) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
anywheresoftware.b4a.keywords.Common.LogImpl("055836895","Schreibe Gearbeitete",0);
_bandmap = new anywheresoftware.b4a.objects.collections.Map();
_bandmap.Initialize();
_rsbaender = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rsbaender = parent._sql_k.ExecQuery("SELECT DISTINCT Band FROM zumBergTable");
if (true) break;

case 60:
//do while
this.state = 67;
if (_rsbaender.NextRow()) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 63;
_aktband = _rsbaender.GetString("Band");
_bergeliste = new anywheresoftware.b4a.objects.collections.List();
_bergeliste.Initialize();
_rsberge = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rsberge = parent._sql_k.ExecQuery2("SELECT zumBerg, lat, lon FROM zumBergTable WHERE Band = ? GROUP BY zumBerg",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_aktband}));
if (true) break;

case 63:
//do while
this.state = 66;
if (_rsberge.NextRow()) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 63;
_bergdaten = new anywheresoftware.b4a.objects.collections.Map();
_bergdaten.Initialize();
_bergdaten.Put((Object)("lat"),(Object)(_rsberge.GetDouble("lat")));
_bergdaten.Put((Object)("lon"),(Object)(_rsberge.GetDouble("lon")));
_bergdaten.Put((Object)("BergName"),(Object)(_rsberge.GetString("zumBerg")));
_bergeliste.Add((Object)(_bergdaten.getObject()));
 if (true) break;

case 66:
this.state = 60;
_rsberge.Close();
_bandmap.Put((Object)(_aktband),(Object)(_bergeliste.getObject()));
 if (true) break;

case 67:
this.state = 68;
_rsbaender.Close();
_gen = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_bandmap);
// Appended to the freshly initialized builder, so it holds only this run's worked-page data.
parent._txt_out_wrk.Append("  const bandData = ").Append(_gen.ToPrettyString((int) (2)));
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_textzumersetzen = "const bandData = {};";
_ersetzungerfolgt = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 68:
//try
this.state = 81;
this.catchState = 80;
this.state = 70;
if (true) break;

case 70:
this.state = 71;
this.catchState = 80;
_tr.Initialize(anywheresoftware.b4a.objects.streams.File.OpenInput(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"MapRAW.html").getObject());
_tw.Initialize(anywheresoftware.b4a.objects.streams.File.OpenOutput(parent._ordner,"Summits_Worked_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._nameadd))+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
_zeile = "";
_zeile = _tr.ReadLine();
if (true) break;

case 71:
//do while
this.state = 78;
if ((_zeile!= null) == anywheresoftware.b4a.keywords.Common.True) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 74;
if (true) break;

case 74:
//if
this.state = 77;
// Same single replacement as for the activated page; the flag was reset before this copy.
if (anywheresoftware.b4a.keywords.Common.Not(_ersetzungerfolgt) && _zeile.contains(_textzumersetzen)) { 
this.state = 76;
}if (true) break;

case 76:
this.state = 77;
_zeile = _zeile.replace(_textzumersetzen,parent._txt_out_wrk.ToString());
_ersetzungerfolgt = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 77:
this.state = 71;
_tw.WriteLine(_zeile);
_zeile = _tr.ReadLine();
 if (true) break;

case 78:
this.state = 81;
 if (true) break;

case 80:
this.state = 81;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("055836965",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 81:
this.state = 82;
this.catchState = 0;
_tr.Close();
_tw.Close();
// Recorded after the catch as well, as for the activated page.
parent._expfiles.Add((Object)("Summits_Worked_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._nameadd))+".htm"));
parent._sumexport.Put((Object)("Wrk"),(Object)(parent._berge_wrk));
 if (true) break;

case 82:
this.state = 85;
anywheresoftware.b4a.keywords.Common.LogImpl("055836980","Karte, Sucess True",0);
 if (true) break;

case 84:
this.state = 85;
anywheresoftware.b4a.keywords.Common.LogImpl("055836982","Karte, Sucess false",0);
 if (true) break;

case 85:
this.state = -1;
parent._sql_k.Close();
// Closes the temporary database first, then calls ExportKarte_Fin on the page registered as Export
// Page with the last value of _success.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._b4xpages._getpage("Export Page"),"ExportKarte_Fin",(Object)(_success));
if (true) break;
}
} catch (Exception e) {
// With catchState 0 the exception leaves the coroutine; inside a try region it is stored as the
// last exception and the loop resumes at the catch state.
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
/**
 * Empty handler carrying the batch event's name; its flag is taken by the WaitFor in state 16.
 */
public static void  _sql_k_nonquerycomplete(boolean _success) throws Exception{
}
/**
 * Empty handler for the lookup's completion event; its flag is taken by the WaitFor in state 30.
 */
public static void  _refliste_2_db_fin(boolean _success) throws Exception{
}
}
