/*
 * Stores one extra text item per call sign, a QSL note, a locator or a name, in one of three
 * SQLite files that each hold an Infos(id, key, value) table. Every public method first calls
 * _initialize with the type ("QSL", "Locator" or "Name") to open the right file in the shared
 * _sql_n connection, does its work, and closes the connection. Keys are matched case-insensitively
 * through UPPER(key), and call signs pass through servicemodul._getcall before lookup or storage.
 * After any change, the matching in-memory map on starter (_callqsl, _callloc or _callname) is
 * rebuilt from the file. The lookup, import and save run as resumable subs that report back to
 * main or its setup page.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class service_zusatz_info {
	public static service_zusatz_info mostCurrent;
	public static BA ba;
	
	static {
		// Module setup for the B4J runtime: one FxBA per module, with its subs loaded by
		// reflection; the SHELL and CREATE events are raised only when that runtime object is a
		// ShellBA.
		mostCurrent = new service_zusatz_info();
        ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.service_zusatz_info", null);
        ba.loadHtSubs(service_zusatz_info.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
        		ba.raiseEvent2(null, true,  "SHELL", false);
		    	ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.service_zusatz_info", ba);
        }
        
	}
	public static Class<?> getObject() {
		return service_zusatz_info.class;
		}
public static Common __c = null;
/**
 * One SQLite connection shared by every method here, so only one database file is open at a time;
 * each method reopens it through _initialize and closes it again.
 */
public static SQL  _sql_n = null;
/**
 * Folder of the database files, copied from starter._pfad_service on every _initialize; _deletedb
 * relies on the value left by the most recent call.
 */
public static String  _fold = "";
public static String  _dateiqsl = "";
public static String  _dateiloc = "";
public static String  _dateiname = "";
/**
 * File name picked by the last _initialize or _deletedb for the requested type.
 */
public static String  _dateiinternal = "";
public static String  _ruecksprung = "";
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static main _main = null;
public static servicemodul _servicemodul = null;
public static dbutils _dbutils = null;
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
public static starter _starter = null;
public static b4xcollections _b4xcollections = null;
public static b4xpages _b4xpages = null;
public static httputils2service _httputils2service = null;
public static xuiviewsutils _xuiviewsutils = null;
/**
 * Opens or creates the database file for the type in _was. Any other string matches no case and
 * leaves _dateiinternal as it was, so the previously used file is opened.
 */
public static String  _initialize(String _was) throws Exception{
Common.LogImpl("021757953","Init Service Z_Info: " +_was,0);
_fold = _starter._pfad_service;
// pick the database file for the requested info type
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
_dateiinternal = _dateiqsl;
 break; }
case 1: {
_dateiinternal = _dateiloc;
 break; }
case 2: {
_dateiinternal = _dateiname;
 break; }
}
;
// The table is created only for a new file, passing True so SQLite may create it; an existing file
// is opened with False and its table is expected to exist.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_fold,_dateiinternal)==anywheresoftware.b4a.keywords.Common.False) { 
Common.LogImpl("021757964",_dateiinternal+" wird angelegt",0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,anywheresoftware.b4a.keywords.Common.True);
_sql_n.ExecNonQuery("CREATE TABLE IF NOT EXISTS Infos (id INTEGER PRIMARY KEY, key TEXT, value TEXT)");
 }else {
Common.LogImpl("021757968","Open File: "+_dateiinternal,0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Sets the three database file names; it must run before _initialize, or _dateiinternal stays
 * empty.
 */
public static String  _process_globals() throws Exception{
_sql_n = new SQL();
_fold = "";
_dateiqsl = "QSL_Info.db";
_dateiloc = "CallLoc.db";
_dateiname = "CallName.db";
_dateiinternal = "";
_ruecksprung = "";
return "";
}
/**
 * Removes every row whose key matches _call in any letter case, then refreshes the cached map.
 * Because _updatenamen reopens and closes the database, the connection is closed when this
 * returns.
 */
public static String  _deletecall(String _was,String _call) throws Exception{
_initialize(_was);
_sql_n.ExecNonQuery2("DELETE FROM Infos WHERE UPPER(key)=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_call.toUpperCase())}));
_updatenamen(_was);
return "";
}
/**
 * Empties the cached map for the type and deletes the file itself; the next _initialize for that
 * type recreates an empty table.
 */
public static String  _deletedb(String _was) throws Exception{
Common.LogImpl("022282241","deletDB",0);
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
_dateiinternal = _dateiqsl;
_starter._callqsl.Clear();
 break; }
case 1: {
_dateiinternal = _dateiloc;
_starter._callloc.Clear();
 break; }
case 2: {
_dateiinternal = _dateiname;
_starter._callname.Clear();
 break; }
}
;
anywheresoftware.b4a.keywords.Common.File.Delete(_fold,_dateiinternal);
return "";
}
/**
 * Writes all pairs as "CALL:value" lines after two '#' header lines, overwriting the target file
 * because append is False. For example, key dl1abc with value Hans becomes "DL1ABC:Hans". Returns
 * false if any step inside the try throws.
 */
public static boolean  _export(String _was,String _dpfad,String _dname) throws Exception{
File.TextWriterWrapper _mywriter = null;
SQL.ResultSetWrapper _rs = null;
boolean _fehler = false;
_mywriter = new File.TextWriterWrapper();
_rs = new SQL.ResultSetWrapper();
_fehler = anywheresoftware.b4a.keywords.Common.False;
Common.LogImpl("022216705","Namen Service Export",0);
_initialize(_was);
try {
_mywriter.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dpfad,_dname,anywheresoftware.b4a.keywords.Common.False).getObject());
_mywriter.WriteLine("#Java Property File Format");
_mywriter.WriteLine("#Call:Name");
_rs = _sql_n.ExecQuery("SELECT key, value FROM Infos");
while (_rs.NextRow()) {
_mywriter.WriteLine(_rs.GetString2((int) (0)).toUpperCase()+":"+_rs.GetString2((int) (1)));
 }
;
 } 
       catch (Exception e) {
			// The failure is only logged and turned into a false result; the writer and the
			// connection are still closed below.
			ba.setLastException(e);_fehler = anywheresoftware.b4a.keywords.Common.True;
Common.LogImpl("022216722",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// The reader and the writer are closed only if they were opened, since the exception may come
// before either exists.
if (_rs.IsInitialized()) _rs.Close();
if (_mywriter.IsInitialized()) _mywriter.Close();
_sql_n.Close();
return anywheresoftware.b4a.keywords.Common.Not(_fehler);
}
/**
 * Starts the lookup; the result is not returned here but delivered later to main.get_Z_Info_Fin.
 */
public static void  _get_z_info(String _was,String _call) throws Exception{
ResumableSub_get_Z_Info rsub = new ResumableSub_get_Z_Info(null,_was,_call);
rsub.resume(ba, null);
}
/**
 * State machine for the lookup. Each case sets the next state and breaks out to the while loop; a
 * thrown exception jumps to catchState (5), or is rethrown when catchState is 0.
 */
public static class ResumableSub_get_Z_Info extends BA.ResumableSub {
public ResumableSub_get_Z_Info(b4j.udxlog_win.service_zusatz_info parent,String _was,String _call) {
this.parent = parent;
this._was = _was;
this._call = _call;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _call;
String _tmploc = "";
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("021889025","get Z_Info:  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_was)+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_call)+"",0);
parent._initialize(_was);
_tmploc = "";
if (true) break;
case 1:
//try
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;
case 3:
this.state = 6;
this.catchState = 5;
_extcall = parent._servicemodul._getcall(_call);
Common.LogImpl("021889033",_call+"->"+_extcall,0);
// COALESCE turns a missing key into "-", so the caller gets "-" for an unknown call and "" only
// when this query or _getcall throws.
_tmploc = parent._sql_n.ExecQuerySingleResult2("SELECT COALESCE((SELECT value FROM Infos WHERE UPPER(key)= ?), '-') AS ergebnis",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_extcall.toUpperCase())}));
Common.LogImpl("021889035","Rückgabe tmpLoc: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tmploc)+"",0);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("021889037","Get Info Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
// Pauses 100 ms and returns; the runtime resumes at state 7, which closes the connection and hands
// _tmploc to main.
Common.Sleep(ba,this,100);
this.state = 7;
return;
case 7:
this.state = -1;
parent._sql_n.Close();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"get_Z_Info_Fin",(Object)(_tmploc));
if (true) break;

            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Starts a bulk import from a properties file; counts of handled and failed entries go to the
 * setup page when done.
 */
public static void  _import(String _was,String _pfad,String _datei) throws Exception{
ResumableSub_import rsub = new ResumableSub_import(null,_was,_pfad,_datei);
rsub.resume(ba, null);
}
public static class ResumableSub_import extends BA.ResumableSub {
public ResumableSub_import(b4j.udxlog_win.service_zusatz_info parent,String _was,String _pfad,String _datei) {
this.parent = parent;
this._was = _was;
this._pfad = _pfad;
this._datei = _datei;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _pfad;
String _datei;
anywheresoftware.b4a.objects.collections.Map _m = null;
/**
 * Incremented for every entry that raised no error, including entries skipped because the call or
 * the value was blank.
 */
int _gc = 0;
/**
 * Incremented for every entry whose handling threw an exception.
 */
int _bc = 0;
String _extname = "";
int _i = 0;
String _extcall = "";
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = new anywheresoftware.b4a.objects.collections.Map();
_gc = (int) (0);
_bc = (int) (0);
Common.LogImpl("022020097","Import Z_Info",0);
parent._initialize(_was);
// File.ReadMap parses key/value lines, so a file written by _export can be read back with call
// signs as keys.
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(_pfad,_datei);
_extname = "";
if (true) break;

case 1:
//for
this.state = 14;
step7 = 1;
// Last index of the map; for an empty map it is -1, so the test in state 22 fails at once and
// control goes straight to state 14.
limit7 = (int) (_m.getSize()-1);
_i = 0;
this.state = 22;
if (true) break;
case 22:
this.state = 14;
// Loop test: while _i is within the limit run the body (state 3), otherwise leave to state 14.
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 3;
if (true) break;
case 23:
this.state = 22;
_i = ((int)(0 + _i + step7)) ;
if (true) break;
case 3:
this.state = 4;
if (true) break;

case 4:
//try
this.state = 13;
this.catchState = 12;
this.state = 6;
if (true) break;
case 6:
this.state = 7;
this.catchState = 12;
_extname = BA.ObjectToString(_m.GetValueAt(_i));
// The call sign goes through _getcall before storage, so the stored key is its normalized form.
_extcall = parent._servicemodul._getcall(BA.ObjectToString(_m.GetKeyAt(_i)));
 if (true) break;

case 7:
//if
this.state = 10;
// Entries with a blank call or value after trimming are skipped without an insert.
if (_extcall.trim().equals("") == false && _extname.trim().equals("") == false) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 10;
// The subselect yields the existing id for a key matching in any case, so REPLACE overwrites that
// row; for a new key it yields NULL and SQLite assigns a new id. The key keeps its letter case,
// while the match ignores case.
parent._sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES ((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_extcall.trim().toUpperCase()),(Object)(_extcall.trim()),(Object)(_extname.trim())}));
 if (true) break;

case 10:
this.state = 13;
_gc = (int) (_gc+1);
Common.LogImpl("022020114","erfolgreich: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_gc)+": -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_extcall.trim())+"-; -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_extname.trim())+"-",0);
 if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
Common.LogImpl("022020116","Import Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// An error affects only this entry; catchState is cleared and the loop goes on with the next index
// through state 13.
_bc = (int) (_bc+1);
Common.LogImpl("022020118",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_bc)+": -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_extcall.trim())+"-; -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_extname.trim())+"-",0);
if (true) break;

case 13:
this.state = 23;
this.catchState = 0;
 if (true) break;

case 14:
// reload the cached map of the imported info type
this.state = 21;
// After the loop the cache of the imported type is rebuilt; any other type matches no case and
// only the sleep and close follow.
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
this.state = 16;
 break; }
case 1: {
this.state = 18;
 break; }
case 2: {
this.state = 20;
 break; }
}
;
 if (true) break;

case 16:
this.state = 21;
parent._starter._callqsl.Clear();
parent._starter._callqsl = parent._readmapnamen("QSL");
 if (true) break;

case 18:
this.state = 21;
parent._starter._callloc.Clear();
parent._starter._callloc = parent._readmapnamen("Locator");
 if (true) break;

case 20:
this.state = 21;
parent._starter._callname.Clear();
parent._starter._callname = parent._readmapnamen("Name");
 if (true) break;

case 21:
this.state = -1;
Common.Sleep(ba,this,100);
this.state = 24;
return;
case 24:
this.state = -1;
parent._sql_n.Close();
// Delivered via CallSubDelayed3, so the setup page receives the counts through the message queue
// rather than inside this call.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(parent._main._setuppage),"Z_Info_Service_Import_Fin",(Object)(_gc),(Object)(_bc));
if (true) break;

            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Saves or replaces the value for one call and refreshes the cache; nothing is reported back to a
 * caller.
 */
public static void  _save_z_info(String _was,String _call,String _information) throws Exception{
ResumableSub_save_Z_Info rsub = new ResumableSub_save_Z_Info(null,_was,_call,_information);
rsub.resume(ba, null);
}
public static class ResumableSub_save_Z_Info extends BA.ResumableSub {
public ResumableSub_save_Z_Info(b4j.udxlog_win.service_zusatz_info parent,String _was,String _call,String _information) {
this.parent = parent;
this._was = _was;
this._call = _call;
this._information = _information;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _call;
String _information;
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("021823489","save Z_Info:  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_was)+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_call)+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_information)+"",0);
parent._initialize(_was);
if (true) break;
case 1:
//try
this.state = 10;
this.catchState = 9;
this.state = 3;
if (true) break;
case 3:
this.state = 4;
this.catchState = 9;
_extcall = parent._servicemodul._getcall(_call);
Common.LogImpl("021823495",_call+"->"+_extcall,0);
 if (true) break;

case 4:
//if
this.state = 7;
// Unlike the import, these values are not trimmed, so only fully empty strings are skipped.
if (_extcall.equals("") == false && _information.equals("") == false) { 
this.state = 6;
;}if (true) break;

case 6:
this.state = 7;
// Here the key is stored in upper case, while the import keeps the case of the file.
parent._sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES ((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_extcall.toUpperCase()),(Object)(_extcall.toUpperCase()),(Object)(_information)}));
// The refresh closes the connection; the close in state 11 then runs on an already closed
// connection.
parent._updatenamen(_was);
 if (true) break;

case 7:
this.state = 10;
 if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
Common.LogImpl("021823501","Save Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
Common.Sleep(ba,this,100);
this.state = 11;
return;
case 11:
this.state = -1;
parent._sql_n.Close();
if (true) break;

            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Reads all rows ordered by key into a new map keyed by the upper-case call. If two keys differ
 * only in case, the later one in the sort order wins. On error the partly filled map is returned
 * and the error is only logged.
 */
public static Map  _readmapnamen(String _was) throws Exception{
SQL.ResultSetWrapper _rs = null;
Map _twl = null;
Common.LogImpl("022151169","ReadMap:"+_was,0);
_twl = new Map();
_twl.Initialize();
_twl.Clear();
_initialize(_was);
try {
_rs = new SQL.ResultSetWrapper();
_rs = _sql_n.ExecQuery("SELECT key, value FROM Infos ORDER BY key ASC");
while (_rs.NextRow()) {
_twl.Put((Object)(_rs.GetString2((int) (0)).toUpperCase()),(Object)(_rs.GetString2((int) (1))));
 }
;
_rs.Close();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("022151183","readMapNamen Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Runs on both success and error, so the connection is always closed when this returns.
_sql_n.Close();
return _twl;
}
/**
 * Replaces the starter map for the type with a fresh copy from the database; the old map is
 * cleared first, so code still holding it sees it empty.
 */
public static String  _updatenamen(String _was) throws Exception{
// refresh the cached map of the given info type
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
_starter._callqsl.Clear();
_starter._callqsl = _readmapnamen("QSL");
 break; }
case 1: {
_starter._callloc.Clear();
_starter._callloc = _readmapnamen("Locator");
 break; }
case 2: {
_starter._callname.Clear();
_starter._callname = _readmapnamen("Name");
 break; }
}
;
return "";
}
}
