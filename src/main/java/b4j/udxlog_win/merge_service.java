/*
 * Merges the log tables of several SQLite files into one target file. Callers fill _mergephat,
 * _mergefile and _mergefileliste, then call _service_start. It opens or creates the target, gives
 * it a log table if it lacks one and reads its column names. Each listed file other than the
 * target is attached as quelle, the columns both log tables share apart from id are copied for
 * rows the target does not yet hold, and the file is detached again. Success is reported to the
 * main page as Mergen_Fin through CallSubDelayed; any exception instead closes the connection and
 * shows a message box, and Mergen_Fin is not sent.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;

public class merge_service {
public static merge_service mostCurrent = new merge_service();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.merge_service", null);
static {
ba.loadHtSubs(merge_service.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.merge_service", ba);
}

}
public static Common __c = null;
public static byte _merge_appnew = (byte)0;
public static anywheresoftware.b4a.objects.collections.List _mergefileliste = null;
public static String _mergephat = "";
public static String _mergefile = "";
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
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
public static Class<?> getObject() {
return merge_service.class;
}
public static String  _process_globals() throws Exception{
_merge_appnew = (byte) (0);
_mergefileliste = new anywheresoftware.b4a.objects.collections.List();
_mergephat = "";
_mergefile = "";
return "";
}
public static String  _service_start() throws Exception{
anywheresoftware.b4j.objects.SQL _sql_m = null;
String _ziel = "";
String _f = "";
anywheresoftware.b4a.objects.collections.Map _zielspalten = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _spalten = null;
String _name = "";
anywheresoftware.b4a.keywords.Common.LogImpl("018415617","Merge: "+BA.NumberToString(_merge_appnew)+", "+_mergephat+", "+_mergefile,0);
_sql_m = new anywheresoftware.b4j.objects.SQL();
try {
// 1 = new file, 2 = append to an existing one; a new file gets the log table first
_sql_m.InitializeSQLite(_mergephat,_mergefile,anywheresoftware.b4a.keywords.Common.True);
if (dbutils._dbtableexists(_sql_m,"log")==anywheresoftware.b4a.keywords.Common.False) { 
_sql_m.ExecNonQuery(starter._tablegenquery);};
// Full target path, compared as an exact string with each list entry, so the target is not
// attached to itself under the same path.
_ziel = anywheresoftware.b4a.keywords.Common.File.Combine(_mergephat,_mergefile);
_zielspalten = new anywheresoftware.b4a.objects.collections.Map();
_zielspalten.Initialize();
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_cur = _sql_m.ExecQuery("PRAGMA main.table_info(log)");
while (_cur.NextRow()) {
// Maps each lower-case column name to the target's own spelling, so source columns are matched
// ignoring letter case.
_zielspalten.Put((Object)(_cur.GetString("name").toLowerCase()),(Object)(_cur.GetString("name")));
}
;
_cur.Close();
{
final anywheresoftware.b4a.BA.IterableList group18 = _mergefileliste;
final int groupLen18 = group18.getSize()
;int index18 = 0;
;
for (; index18 < groupLen18;index18++){
_f = BA.ObjectToString(group18.Get(index18));
if ((_f).equals(_ziel)) { 
if (true) continue;};
anywheresoftware.b4a.keywords.Common.LogImpl("018415640","Merge Datei: "+_f,0);
// The path is bound as a parameter. The alias quelle is reused for every file, which works because
// each file is detached before the next one is attached.
_sql_m.ExecNonQuery2("ATTACH DATABASE ? AS quelle",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_f)}));
// the columns both files have, without the ID (older logs lack the QSL columns)
_spalten = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_spalten.Initialize();
_cur = _sql_m.ExecQuery("PRAGMA quelle.table_info(log)");
while (_cur.NextRow()) {
_name = _cur.GetString("name");
// Example: source columns id, Datum, Call and QSL, with a target lacking QSL, give [Datum],
// [Call]; id is never copied.
if ((_name.toLowerCase()).equals("id")==anywheresoftware.b4a.keywords.Common.False && _zielspalten.ContainsKey((Object)(_name.toLowerCase()))) { 
if (_spalten.getLength()>0) { 
_spalten.Append(", ");};
_spalten.Append("[").Append(_name).Append("]");
 };
}
;
_cur.Close();
// The list is empty when the source has no log table, or shares no column but id with the target;
// then nothing is inserted and only a log line is written. In the INSERT, IS is used instead of =,
// so two NULLs count as equal and a QSO with a NULL field is still seen as already present.
if (_spalten.getLength()>0) { 
// QSOs the target already holds are skipped
_sql_m.ExecNonQuery("INSERT INTO log ("+_spalten.ToString()+") SELECT "+_spalten.ToString()+" FROM quelle.log q WHERE NOT EXISTS (SELECT 1 FROM main.log l WHERE l.Datum IS q.Datum AND l.Zeit IS q.Zeit AND l.Call IS q.Call AND l.Band IS q.Band AND l.Mode IS q.Mode)");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("018415655","Merge: keine Log-Tabelle in "+_f,0);
 };
_sql_m.ExecNonQuery("DETACH DATABASE quelle");
 }
};
_sql_m.Close();
// Sent only after the target is closed, so the main page sees the finished file.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(b4xpages._mainpage()),"Mergen_Fin");
} 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("018415663",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// The connection may not be open if InitializeSQLite itself failed, so it is checked before Close.
if (_sql_m.IsInitialized()) { 
_sql_m.Close();};
B4XViewWrapper.XUI.MsgboxAsync(ba,"Zusammenfügen fehlgeschlagen: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),"Merge");
 };
return "";
}
}
