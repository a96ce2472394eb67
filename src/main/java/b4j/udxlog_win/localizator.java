/*
 * Loads UI text for one language from a SQLite table named data, with columns lang, key and value,
 * into an in-memory map and translates keys on request. Initialize opens the database, takes the
 * JVM's default language, falls back to en when the table has no rows for it, and fills the map
 * through LoadStrings. ForceLocale switches the language and reloads the map. Localize,
 * LocalizeList and LocalizeParams read only the map, so Initialize must have run first; a key
 * missing from the map comes back unchanged.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator, but its callSub dispatches no names.
 */
public class localizator extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Shared by all instances and filled once by loadHtSubs, the same way as in the page classes.
     */
    public static HashMap<String, Method> htSubs;

    /**
     * Builds ba only once per instance, then runs class_globals by reflection in shell mode, or
     * through the class_globals event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.localizator", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", b4j.udxlog_win.localizator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Opened by Initialize and kept open, so that ForceLocale can query it again later.
 */
public anywheresoftware.b4j.objects.SQL _sql = null;
/**
 * Language code used as the lang value in both queries, e.g. de or en.
 */
public String _locale = "";
/**
 * Maps each key, exactly as read from the table, to its text for the current language.
 */
public anywheresoftware.b4a.objects.collections.Map _strings = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public b4j.udxlog_win.gpx_modul _gpx_modul = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.hamlib _hamlib = null;
public b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.merge_service _merge_service = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.b4xcollections _b4xcollections = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.httputils2service _httputils2service = null;
public b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 5;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 7;BA.debugLine="Private sql As SQL";
_sql = new anywheresoftware.b4j.objects.SQL();
 //BA.debugLineNum = 8;BA.debugLine="Private locale As String";
_locale = "";
 //BA.debugLineNum = 9;BA.debugLine="Private strings As Map";
_strings = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 10;BA.debugLine="End Sub";
return "";
}
/**
 * Asks the JVM for its default Locale through JavaObject reflection and returns only the language
 * part, e.g. de for a German default, without the country.
 */
public String  _findlocale() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _loc = null;
 //BA.debugLineNum = 20;BA.debugLine="Private Sub findLocale As String";
 //BA.debugLineNum = 21;BA.debugLine="Private jo As JavaObject";
_jo = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 22;BA.debugLine="Private loc As JavaObject";
_loc = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 23;BA.debugLine="loc = jo.InitializeStatic(\"java.util.Locale\")";
_loc = (anywheresoftware.b4j.object.JavaObject) _jo.InitializeStatic("java.util.Locale");
 //BA.debugLineNum = 24;BA.debugLine="loc = loc.RunMethod(\"getDefault\", Null) ' Locale.";
_loc = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _loc.RunMethod("getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 //BA.debugLineNum = 25;BA.debugLine="Return loc.RunMethod(\"getLanguage\", Null)";
if (true) return BA.ObjectToString(_loc.RunMethod("getLanguage",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 //BA.debugLineNum = 26;BA.debugLine="End Sub";
return "";
}
/**
 * Sets the language without counting rows the way Initialize does; a code with no rows leaves the
 * map empty, so every Localize call then returns its input.
 */
public String  _forcelocale(String _localestr) throws Exception{
 //BA.debugLineNum = 80;BA.debugLine="Sub ForceLocale(localestr As String)";
 //BA.debugLineNum = 81;BA.debugLine="locale = localestr";
_locale = _localestr;
 //BA.debugLineNum = 82;BA.debugLine="LoadStrings";
_loadstrings();
 //BA.debugLineNum = 83;BA.debugLine="End Sub";
return "";
}
/**
 * Returns the code currently in use, which is en after a fallback rather than the JVM language.
 */
public String  _getlanguage() throws Exception{
 //BA.debugLineNum = 76;BA.debugLine="Sub getLanguage() As String";
 //BA.debugLineNum = 77;BA.debugLine="Return locale";
if (true) return _locale;
 //BA.debugLineNum = 78;BA.debugLine="End Sub";
return "";
}
/**
 * The order matters: the connection must be open before findLocale's result is checked against the
 * table and before LoadStrings runs. Opening with False means the database file has to exist
 * already.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _folder,String _datenbankname) throws Exception{
innerInitialize(_ba);
// Set to File.DirApp when folder is the assets folder, after a copy of the database is made there,
// and otherwise to folder itself; the connection is opened in this folder.
String _db_folder = "";
// count(*) is read as text, so the fallback test compares it with the string 0. For example, a
// language with no rows yields 0 and switches the locale to en before LoadStrings runs.
String _rowcount = "";
 //BA.debugLineNum = 29;BA.debugLine="Public Sub Initialize(folder As String, datenbankn";
 //BA.debugLineNum = 30;BA.debugLine="Log(\"=== Init Localizator ===\")";
anywheresoftware.b4a.keywords.Common.LogImpl("057475073","=== Init Localizator ===",0);
 //BA.debugLineNum = 31;BA.debugLine="Dim db_folder As String = \"\"";
_db_folder = "";
 //BA.debugLineNum = 32;BA.debugLine="Log($\"Folder: ${File.DirApp}${CRLF}Dir: ${folder";
anywheresoftware.b4a.keywords.Common.LogImpl("057475075",("Folder: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.File.getDirApp())+anywheresoftware.b4a.keywords.Common.CRLF+"Dir: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_folder)+""),0);
 //BA.debugLineNum = 33;BA.debugLine="If folder = File.DirAssets Then 'we cannot write";
if ((_folder).equals(anywheresoftware.b4a.keywords.Common.File.getDirAssets())) { 
 //BA.debugLineNum = 34;BA.debugLine="db_folder = File.DirApp";
_db_folder = anywheresoftware.b4a.keywords.Common.File.getDirApp();
 //BA.debugLineNum = 35;BA.debugLine="Log(\"Copy\")";
anywheresoftware.b4a.keywords.Common.LogImpl("057475080","Copy",0);
 //BA.debugLineNum = 36;BA.debugLine="File.Copy(folder, datenbankname, db_folder, datenbankname)";
anywheresoftware.b4a.keywords.Common.File.Copy(_folder,_datenbankname,_db_folder,_datenbankname);
 }else {
 //BA.debugLineNum = 38;BA.debugLine="Log(\"'Else'\")";
anywheresoftware.b4a.keywords.Common.LogImpl("057475083","'Else'",0);
 //BA.debugLineNum = 39;BA.debugLine="db_folder = folder";
_db_folder = _folder;
 };
 //BA.debugLineNum = 41;BA.debugLine="Log(\"Init SQL File\")";
anywheresoftware.b4a.keywords.Common.LogImpl("057475087","Init SQL File",0);
 //BA.debugLineNum = 42;BA.debugLine="sql.InitializeSQLite(db_folder, datenbankname, Fal";
_sql.InitializeSQLite(_db_folder,_datenbankname,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 43;BA.debugLine="strings.Initialize";
_strings.Initialize();
 //BA.debugLineNum = 44;BA.debugLine="locale = findLocale";
_locale = _findlocale();
 //BA.debugLineNum = 45;BA.debugLine="Dim rowcount As String = sql.ExecQuerySingleResul";
_rowcount = BA.ObjectToString(_sql.ExecQuerySingleResult2("SELECT count(*) FROM data WHERE lang = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_locale})));
 //BA.debugLineNum = 46;BA.debugLine="If rowcount = 0 Then";
if ((_rowcount).equals(BA.NumberToString(0))) { 
 //BA.debugLineNum = 47;BA.debugLine="Log($\"Locale not found: ${locale}. Switching t";
anywheresoftware.b4a.keywords.Common.LogImpl("057475093",("Locale not found: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_locale)+". Switching to 'en'."),0);
 //BA.debugLineNum = 48;BA.debugLine="locale = \"en\"";
_locale = "en";
 };
 //BA.debugLineNum = 50;BA.debugLine="Log($\"Device locale: ${locale}\"$)";
anywheresoftware.b4a.keywords.Common.LogImpl("057475096",("Device locale: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_locale)+""),0);
 //BA.debugLineNum = 51;BA.debugLine="LoadStrings";
_loadstrings();
 //BA.debugLineNum = 52;BA.debugLine="End Sub";
return "";
}
/**
 * Clears the map first, so no entries from a previous language survive. If the table holds the
 * same key twice for one language, Put keeps the row read last.
 */
public String  _loadstrings() throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
 //BA.debugLineNum = 62;BA.debugLine="Sub LoadStrings";
 //BA.debugLineNum = 63;BA.debugLine="strings.Clear";
_strings.Clear();
 //BA.debugLineNum = 64;BA.debugLine="Dim rs As ResultSet";
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
 //BA.debugLineNum = 65;BA.debugLine="rs = sql.ExecQuery2(\"SELECT key, value FROM data";
_rs = _sql.ExecQuery2("SELECT key, value FROM data WHERE lang = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_locale}));
 //BA.debugLineNum = 66;BA.debugLine="Do While rs.NextRow";
while (_rs.NextRow()) {
 //BA.debugLineNum = 67;BA.debugLine="strings.Put(rs.GetString2(0), rs.GetString2(1))";
_strings.Put((Object)(_rs.GetString2((int) (0))),(Object)(_rs.GetString2((int) (1))));
 }
;
 //BA.debugLineNum = 69;BA.debugLine="rs.Close";
_rs.Close();
 //BA.debugLineNum = 70;BA.debugLine="Log($\"Found ${strings.Size} strings.\"$)";
anywheresoftware.b4a.keywords.Common.LogImpl("057606151",("Found "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_strings.getSize())+" strings."),0);
 //BA.debugLineNum = 71;BA.debugLine="End Sub";
return "";
}
/**
 * The key is lowercased before lookup, so only keys stored in lower case can match. Example:
 * txt_Karten_Kill is looked up as txt_karten_kill and, if that key is absent, comes back as
 * txt_Karten_Kill.
 */
public String  _localize(String _str) throws Exception{
 //BA.debugLineNum = 86;BA.debugLine="Sub Localize(str As String) As String";
 //BA.debugLineNum = 87;BA.debugLine="Return strings.GetDefault(str.ToLowerCase, str)";
if (true) return BA.ObjectToString(_strings.GetDefault((Object)(_str.toLowerCase()),(Object)(_str)));
 //BA.debugLineNum = 88;BA.debugLine="End Sub";
return "";
}
/**
 * Returns a new list in the same order, with each element converted to a string and passed through
 * Localize; the input list is not changed.
 */
public anywheresoftware.b4a.objects.collections.List  _localizelist(anywheresoftware.b4a.objects.collections.List _list_in) throws Exception{
anywheresoftware.b4a.objects.collections.List _out = null;
String _elem = "";
anywheresoftware.b4a.BA.IterableList group4;
int index4;
int groupLen4;
 //BA.debugLineNum = 90;BA.debugLine="Sub LocalizeList(list_in As List) As List";
 //BA.debugLineNum = 91;BA.debugLine="Dim out As List";
_out = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 92;BA.debugLine="Dim elem As String";
_elem = "";
 //BA.debugLineNum = 93;BA.debugLine="out.Initialize";
_out.Initialize();
 //BA.debugLineNum = 94;BA.debugLine="For Each elem As String In list_in";
group4 = _list_in;
index4 = 0;
groupLen4 = group4.getSize();
// Iterates by index up to the size read once before the loop.
while (index4 < groupLen4) {
_elem = BA.ObjectToString(group4.Get(index4));
index4++;
 //BA.debugLineNum = 95;BA.debugLine="out.Add(Localize(elem))";
_out.Add((Object)(_localize(_elem)));
 }
;
 //BA.debugLineNum = 97;BA.debugLine="Return out";
if (true) return _out;
 //BA.debugLineNum = 98;BA.debugLine="End Sub";
return null;
}
/**
 * Localizes str, then replaces the placeholders numbered from 1 in order, each at every
 * occurrence. Example: {1} of {2} with [3, 10] gives 3 of 10. Because the passes run in sequence,
 * text inserted for {1} that itself contains {2} is replaced again by the second parameter.
 */
public String  _localizeparams(String _str,anywheresoftware.b4a.objects.collections.List _params) throws Exception{
String _out = "";
int _i = 0;
 //BA.debugLineNum = 100;BA.debugLine="Sub LocalizeParams(str As String, params As List)";
 //BA.debugLineNum = 101;BA.debugLine="Dim out As String = \"\"";
_out = "";
 //BA.debugLineNum = 102;BA.debugLine="Dim i As Int = 0";
_i = (int) (0);
 //BA.debugLineNum = 103;BA.debugLine="out = Localize(str)";
_out = _localize(_str);
 //BA.debugLineNum = 104;BA.debugLine="For i = 0 To params.Size - 1";
{
final int step5 = 1;
final int limit5 = (int) (_params.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
 //BA.debugLineNum = 105;BA.debugLine="out = out.Replace($\"{${i+1}}\"$, params.Get(i))";
_out = _out.replace(("{"+BA.NumberToString((_i+1))+"}"),BA.ObjectToString(_params.Get(_i)));
 }
};
 //BA.debugLineNum = 107;BA.debugLine="Return out";
if (true) return _out;
 //BA.debugLineNum = 108;BA.debugLine="End Sub";
return "";
}
/**
 * Returns SubNotFound for every name, after storing the sender.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
