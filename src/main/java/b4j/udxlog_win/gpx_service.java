/*
 * Imports summit waypoints from a GPX file into a local SQLite table and into a name-to-locator
 * map, optionally after downloading the file first. _service_start reads _dowhat, which is set
 * beforehand. It either hands _gpx_target_neu to _get_gma_refs or parses the file named by
 * _parsfile_pfad and _parsfile_datei. The download path saves the file to the temp folder and then
 * feeds it to the same parser. Progress text lives in the shared _gpx_prog_txt, which the
 * one-second timer copies into the setup page's progress dialog. _process_globals must run before
 * _service_create and the parser, since it creates the Timer and SQL objects they use.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class gpx_service {
	public static gpx_service mostCurrent = new gpx_service();
	/**
	 * The module's event context: every Sleep, WaitFor, delayed call and raised event in this file
	 * runs through it.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gpx_service", null);

	public static Common __c;
	public static Timer _timer_dl ;
	public static String _parsfile_pfad;
	public static String _parsfile_datei;
	public static String _dowhat;
	public static long _gpx_count;
	public static long _gpx_count_tmp;
	public static SQL _sql_g_in ;
	public static String _query_gpx;
	public static String _gpx_target;
	public static String _gpx_target_neu;
	public static String _gpx_prog_txt;
	public static String _msg_txt_old;
	public static cssutils _cssutils ;
	public static dateutils _dateutils ;
	public static b4j.udxlog_win.main _main ;
	public static b4j.udxlog_win.servicemodul _servicemodul ;
	public static b4j.udxlog_win.dbutils _dbutils ;
	public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info ;
	public static b4j.udxlog_win.comaputilities _comaputilities ;
	public static b4j.udxlog_win.dxcc_modul _dxcc_modul ;
	public static b4j.udxlog_win.eqsl_upload _eqsl_upload ;
	public static b4j.udxlog_win.get_gma_refs _get_gma_refs ;
	public static b4j.udxlog_win.gmawebbridge _gmawebbridge ;
	public static b4j.udxlog_win.gpx_modul _gpx_modul ;
	public static b4j.udxlog_win.hamlib _hamlib ;
	public static b4j.udxlog_win.hamlibconfig _hamlibconfig ;
	public static b4j.udxlog_win.karte _karte ;
	public static b4j.udxlog_win.loc_service _loc_service ;
	public static b4j.udxlog_win.logcheck _logcheck ;
	public static b4j.udxlog_win.merge_service _merge_service ;
	public static b4j.udxlog_win.setup _setup ;
	public static b4j.udxlog_win.starter _starter ;
	public static b4xcollections _b4xcollections ;
	public static b4j.udxlog_win.b4xpages _b4xpages ;
	public static httputils2service _httputils2service ;
	public static xuiviewsutils _xuiviewsutils ;

	static {
		// Registers the subs of this class with ba so that calls by name, such as the delayed
		// StartTimer and the timer_dl tick, can find them.
		ba.loadHtSubs(gpx_service.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.gpx_service", ba);
		}
		__c = null;
		_timer_dl = null;
		_parsfile_pfad = "";
		_parsfile_datei = "";
		_dowhat = "";
		_gpx_count = 0L;
		_gpx_count_tmp = 0L;
		_sql_g_in = null;
		_query_gpx = "";
		_gpx_target = "";
		_gpx_target_neu = "";
		_gpx_prog_txt = "";
		_msg_txt_old = "";
		_cssutils = null;
		_dateutils = null;
		_main = null;
		_servicemodul = null;
		_dbutils = null;
		_service_zusatz_info = null;
		_comaputilities = null;
		_dxcc_modul = null;
		_eqsl_upload = null;
		_get_gma_refs = null;
		_gmawebbridge = null;
		_gpx_modul = null;
		_hamlib = null;
		_hamlibconfig = null;
		_karte = null;
		_loc_service = null;
		_logcheck = null;
		_merge_service = null;
		_setup = null;
		_starter = null;
		_b4xcollections = null;
		_b4xpages = null;
		_httputils2service = null;
		_xuiviewsutils = null;
	}

	public static Class<?> getObject() {
		return gpx_service.class;
	}

/**
 * Stops the progress timer; in this file it is called only on the failed-download path.
 */
public static String  _endtimer() throws Exception{
_timer_dl.setEnabled(__c.False);
return "";
}
/**
 * Handles the "Download" action: shows the connect text in the progress dialog and passes
 * _gpx_target_neu to _get_gma_refs._getdatendb; nothing here waits for that call or reports a
 * result.
 */
public static String  _get_data_from_db() throws Exception{
__c.LogImpl("052297729","Get Data from DB",0);
_servicemodul._progdiagalt_change(_main._loc._localize("txt_connect_DB"),_main._setuppage._root);
_get_gma_refs._getdatendb(_gpx_target_neu);
return "";
}
/**
 * Starts the resumable parser, which returns to the caller at its first Sleep or WaitFor, so
 * callers continue before the import finishes; the outcome arrives only through GPX_Service_Fin.
 */
public static void  _parsegpxfile(String _gpx_pfad,String _gpx_file) throws Exception{
ResumableSub_ParseGPXFile rsub = new ResumableSub_ParseGPXFile(null,_gpx_pfad,_gpx_file);
rsub.resume(ba, null);
}
// Reads the waypoints of a GPX file and stores them batched in BergePos.db
public static class ResumableSub_ParseGPXFile extends BA.ResumableSub {
public ResumableSub_ParseGPXFile(b4j.udxlog_win.gpx_service parent,String _gpx_pfad,String _gpx_file) {
this.parent = parent;
this._gpx_pfad = _gpx_pfad;
this._gpx_file = _gpx_file;
}
b4j.udxlog_win.gpx_service parent;
String _gpx_pfad;
String _gpx_file;
String _tmperr = "";
long _varmesstime = 0L;
xml2map _xm = null;
boolean _fehler = false;
Map _parseddata = null;
String _lon = "";
String _lat = "";
String _name = "";
String _cmt = "";
String _ele = "";
Map _gpx = null;
List _wpt = null;
Map _colwpt = null;
Map _attributes = null;
Regex.MatcherWrapper _matcher1 = null;
String _loc = "";
Map _loc_m = null;
long _varmesstimediff = 0L;
long _varmessende = 0L;
Object _senderfilter = null;
boolean _success = false;
BA.IterableList _wpt_group;
int _wpt_index;
int _wpt_count;

/**
 * Runs as a state machine: each case is one step, state holds the next step, and catchState names
 * the case that a thrown exception jumps to; with catchState 0 the exception escapes to the
 * caller.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;
        case 0:
this.state = 1;
__c.LogImpl("052363265","GPX Service ParseGPXFile",0);
_tmperr = "";
_servicemodul._progdiagalt_change(_main._loc._localize("txt_GPX_Verarbeite"),_main._setuppage._root);
if (true) break;

case 1:
this.state = 12;
// A missing BergePos.db is created together with the Berge table; an existing file is opened only
// if _sql_g_in is not already initialized.
if (__c.File.Exists(_starter._pfad_service,"BergePos.db")==__c.False) {
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
__c.LogImpl("052363273","Datei wird angelegt (BergePos.db)",0);
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",__c.True);
_query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
_sql_g_in.ExecNonQuery(_query_gpx);
if (true) break;

case 5:
this.state = 6;
__c.LogImpl("052363278","Datei wird geöffnet",0);
if (true) break;

case 6:
this.state = 11;
if (_sql_g_in.IsInitialized()==__c.False) {
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",__c.True);
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 13;
_gpx_count = (long) (0);
_gpx_count_tmp = (long) (0);
// Start time in milliseconds, used for the DiffTime logs after the batch and again after closing.
_varmesstime = DateTime.getNow();
__c.LogImpl("052363286","StartTime: "+BA.NumberToString(_varmesstime),0);
_xm = new xml2map();
_xm._initialize(ba);
_fehler = __c.False;
if (true) break;

case 13:
this.state = 18;
this.catchState = 17;
this.state = 15;
if (true) break;

case 15:
this.state = 18;
this.catchState = 17;
_parseddata = new Map();
// Any failure opening or parsing the file lands in case 17, which keeps the exception text in
// _tmperr for the failure callback in case 60.
_parseddata = _xm._parse2(__c.File.OpenInput(_gpx_pfad,_gpx_file));
_fehler = __c.False;
if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
_fehler = __c.True;
__c.LogImpl("052363298","Fehler bei Parsing",0);
_tmperr = BA.ObjectToString(__c.LastException(ba));
__c.LogImpl("052363300",_tmperr,0);
if (true) break;

case 18:
this.state = 61;
this.catchState = 0;
if (_fehler==__c.False) {
this.state = 20;
}else {
this.state = 60;
}if (true) break;

case 20:
this.state = 21;
__c.LogImpl("052363304","Parsen Finish",0);
_lon = "";
_lat = "";
_name = "";
_cmt = "";
_ele = "";
_gpx = new Map();
// Expects the root element under key "gpx" and its waypoints as a list under "wpt"; each waypoint
// is a map holding an "Attributes" map with lat and lon, plus child texts under name, cmt and ele.
_gpx = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(Map.MyMap)(_parseddata.Get((Object)("gpx"))));
_wpt = new List();
_wpt = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(_gpx.Get((Object)("wpt"))));
if (true) break;

case 21:
this.state = 52;
_colwpt = new Map();
// Index loop over the waypoints: case 62 tests the bound, case 63 advances the index, and case 51
// leads back to 63 after each waypoint is handled.
_wpt_group = _wpt;
_wpt_index = 0;
_wpt_count = _wpt_group.getSize();
this.state = 62;
if (true) break;

case 62:
this.state = 52;
if (_wpt_index < _wpt_count) {
this.state = 23;
_colwpt = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(Map.MyMap)(_wpt_group.Get(_wpt_index)));
}if (true) break;

case 63:
this.state = 62;
_wpt_index++;
if (true) break;

case 23:
this.state = 24;
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(Map.MyMap)(_colwpt.Get((Object)("Attributes"))));
_lon = BA.ObjectToString(_attributes.Get((Object)("lon")));
_lat = BA.ObjectToString(_attributes.Get((Object)("lat")));
_name = BA.ObjectToString(_colwpt.Get((Object)("name")));
_cmt = BA.ObjectToString(_colwpt.Get((Object)("cmt")));
_ele = BA.ObjectToString(_colwpt.Get((Object)("ele")));
_matcher1 = new Regex.MatcherWrapper();
_loc = "";
// Maidenhead locator (e.g. JN88AB) in the comment; the last match wins
_matcher1 = Regex.Matcher("[A-Z]{2}\\d{2}[A-Z]{2}",_cmt);
if (true) break;

case 24:
this.state = 27;
if (_matcher1.Find()) {
this.state = 26;
}if (true) break;

case 26:
this.state = 24;
_loc = _matcher1.getMatch();
if (true) break;

case 27:
this.state = 30;
// With no locator found in the comment, one is derived from lat and lon through
// _loc_service._latlon2loc, taking its "norm" entry.
if ((_loc).equals("")) {
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_loc_m = new Map();
_loc_m.Initialize();
_loc_m = _loc_service._latlon2loc(Double.parseDouble(_lat),Double.parseDouble(_lon));
_loc = BA.ObjectToString(_loc_m.Get((Object)("norm")));
if (true) break;

case 30:
this.state = 35;
if ((_loc).equals("") == false) {
this.state = 32;
}if (true) break;

case 32:
this.state = 35;
// Keyed by waypoint name, so a later waypoint with the same name replaces the earlier locator.
_starter._liste_gma.Put((Object)(_name),(Object)(_loc));
if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 47;
this.catchState = 46;
this.state = 38;
if (true) break;

case 38:
this.state = 39;
this.catchState = 46;
if (true) break;

case 39:
this.state = 44;
// Elevations of 1.0 or less are stored as empty; for example, "0.5" becomes "" while "1234" is
// kept. Text that does not parse as a number, including an empty ele, throws into case 46, which
// logs the record and also stores "".
if (Double.parseDouble(_ele) <= 1.0) {
this.state = 41;
}if (true) break;

case 41:
this.state = 44;
_ele = "";
if (true) break;

case 44:
this.state = 47;
if (true) break;

case 46:
this.state = 47;
this.catchState = 0;
__c.LogImpl("052363344","Fehler Höhe bei Datensatz #"+BA.NumberToString(_gpx_count),0);
__c.LogImpl("052363345",_name+", "+_lat+", "+_lon+", "+_cmt.replace(_loc,"")+", "+_loc,0);
_ele = "";
if (true) break;

case 47:
this.state = 48;
this.catchState = 0;
// The subquery looks for an existing row whose upper-cased Berg equals the upper-cased name. If it
// finds one, that id is reused and the row is replaced; otherwise it yields NULL and SQLite
// assigns a new id, so names that differ only in case collapse into one row. The locator text is
// cut out of the comment before storage, and rows are only queued here until the batch runs after
// the loop.
_query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
_sql_g_in.AddNonQueryToBatch(_query_gpx,__c.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_lat),(Object)(_lon),(Object)(_cmt.replace(_loc,"")),(Object)(_loc),(Object)(_ele)}));
_gpx_count = (long) (_gpx_count+1);
_gpx_count_tmp = (long) (_gpx_count_tmp+1);
if (true) break;

case 48:
this.state = 51;
// Every tenth queued waypoint refreshes the progress text and resets the subcounter; for example,
// after waypoints 10 and 20 the text reads "Lade Summit # 10" and then "Lade Summit # 20".
if (_gpx_count_tmp>=10) {
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
_gpx_prog_txt = "Lade Summit # "+BA.NumberToString(_gpx_count);
_gpx_count_tmp = (long) (0);
__c.LogImpl("052363358",_gpx_prog_txt,0);
if (true) break;

case 51:
this.state = 63;
if (true) break;

case 52:
this.state = 53;
_varmesstimediff = (long) (DateTime.getNow()-_varmesstime);
_varmessende = DateTime.getNow();
__c.LogImpl("052363369","EndTime: "+BA.NumberToString(_varmessende),0);
__c.LogImpl("052363370","DiffTime: "+BA.NumberToString(_varmesstimediff),0);
_gpx_prog_txt = _main._loc._localizeparams("txt_GPX_Save",__c.ArrayToList(new String[]{BA.NumberToString(_gpx_count),_main._loc._localize("txt_GPX_Save_Summits")}));
// Runs the whole queued batch asynchronously; the WaitFor resumes in case 64 when the matching
// sql_nonquerycomplete event arrives, with its success flag in result[0].
_senderfilter = _sql_g_in.ExecNonQueryBatch(ba,"SQL");
__c.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
this.state = 64;
return;
case 64:
this.state = 53;
// The flag is only logged; the flow goes on to write the locator file either way.
_success = (Boolean) result[0];
__c.LogImpl("052363377","NonQuery: "+BA.ObjectToString(Boolean.valueOf(_success)),0);
if (true) break;

case 53:
this.state = 58;
this.catchState = 57;
this.state = 55;
if (true) break;

case 55:
this.state = 58;
this.catchState = 57;
// Writes the whole shared _starter._liste_gma map, not just this file's entries, to
// gma_locator.txt; a failed write is logged in case 57 and does not stop the finishing steps.
__c.File.WriteMap(_starter._liste_gma_pos,"gma_locator.txt",_starter._liste_gma);
if (true) break;

case 57:
this.state = 58;
this.catchState = 0;
__c.LogImpl("052363383","Save GMA_Locator.txt fehlgeschlagen",0);
__c.LogImpl("052363384",_servicemodul._http_err_check(__c.LastException(ba).getMessage(),"GPX_Save_GMA_Locator"),0);
if (true) break;

case 58:
this.state = 61;
this.catchState = 0;
// Waits 100 ms before closing the database and reporting the result.
__c.Sleep(ba,this,(int) (100));
this.state = 65;
return;
case 65:
this.state = 61;
_sql_g_in.Close();
// "-" has length one, so the timer shows it instead of falling back to "Download File".
_gpx_prog_txt = "-";
_varmesstimediff = (long) (DateTime.getNow()-_varmesstime);
_varmessende = DateTime.getNow();
__c.LogImpl("052363395","EndTime_2: "+BA.NumberToString(_varmessende),0);
__c.LogImpl("052363396","DiffTime_2: "+BA.NumberToString(_varmesstimediff),0);
// Success callback on the Setup Page, with True and an empty message; case 60 sends False with the
// parse error text instead.
__c.CallSubNew3(ba,_b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(__c.True),(Object)(""));
if (true) break;

case 60:
this.state = 61;
__c.CallSubNew3(ba,_b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(__c.False),(Object)(_tmperr));
if (true) break;

case 61:
this.state = -1;
if (true) break;

            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Empty target for the batch completion event; the parser receives the result through its WaitFor.
 */
public static void  _sql_nonquerycomplete(boolean _success) throws Exception{
}
/**
 * Creates the Timer and SQL objects used by _service_create and the parser, and resets the shared
 * strings and counters.
 */
public static String  _process_globals() throws Exception{
_timer_dl = new Timer();
_parsfile_pfad = "";
_parsfile_datei = "";
_dowhat = "";
_gpx_count = 0L;
_gpx_count_tmp = 0L;
_sql_g_in = new SQL();
_query_gpx = "";
_gpx_target = "";
_gpx_target_neu = "";
_gpx_prog_txt = "";
_msg_txt_old = "";
return "";
}
public static String  _service_create() throws Exception{
// The tick interval is 1000 ms, and the event prefix "timer_dl" routes each tick to
// _timer_dl_tick.
_timer_dl.Initialize(ba,"timer_dl",(long) (1000));
return "";
}
public static String  _service_start() throws Exception{
__c.LogImpl("051970049","GPX Service Start",0);
// switchObjectToInt gives 0 for "Download", 1 for "Parse" and -1 otherwise, so any other _dowhat
// value does nothing.
switch (BA.switchObjectToInt(_dowhat,"Download","Parse")) {
case 0: {
_get_data_from_db();
 break; }
case 1: {
_servicemodul._progdiagalt("Parse File",_main._setuppage._root);
_parsegpxfile(_parsfile_pfad,_parsfile_datei);
 break; }
}
;
return "";
}
/**
 * Like _parsegpxfile, this returns to the caller at the first WaitFor; the outcome arrives through
 * the parser's callback or, on failure, through GPX_Service_Fin on main.
 */
public static void  _startdownload() throws Exception{
ResumableSub_StartDownload rsub = new ResumableSub_StartDownload(null);
rsub.resume(ba, null);
}
public static class ResumableSub_StartDownload extends BA.ResumableSub {
public ResumableSub_StartDownload(b4j.udxlog_win.gpx_service parent) {
this.parent = parent;
}
b4j.udxlog_win.gpx_service parent;
httpjob _h_dl_gpx = null;
File.InputStreamWrapper _instr = null;
File.OutputStreamWrapper _out = null;
String _sreturn = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
        case 0:
this.state = 1;
__c.LogImpl("052232193","GPX Service StartDL",0);
__c.LogImpl("052232194",parent._gpx_target,0);
parent._gpx_prog_txt = "Download File";
// The timer is enabled through a delayed call, so it starts only after the current code returns to
// the message loop. It keeps running into the parse, where its ticks show the parser's progress
// text.
__c.CallSubDelayed(ba,gpx_service.getObject(),"StartTimer");
parent._servicemodul._progdiagalt_change("Download File",parent._main._setuppage._root);
_h_dl_gpx = new httpjob();
_h_dl_gpx._initialize(ba,"",gpx_service.getObject());
_h_dl_gpx._download(parent._gpx_target);
__c.WaitFor("jobdone", ba, this, _h_dl_gpx);
this.state = 10;
return;
case 10:
this.state = 1;
_h_dl_gpx = (httpjob) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_h_dl_gpx._success==__c.False) {
this.state = 3;
}if (true) break;

case 3:
// Retry the download, also over plain http
this.state = 4;
_h_dl_gpx._release();
_h_dl_gpx._initialize(ba,"",gpx_service.getObject());
// replace swaps every "https" in the address for "http".
_h_dl_gpx._download(parent._gpx_target.replace("https","http"));
__c.WaitFor("jobdone", ba, this, _h_dl_gpx);
this.state = 11;
return;
case 11:
this.state = 4;
_h_dl_gpx = (httpjob) result[0];
;
 if (true) break;

case 4:
this.state = 9;
if (_h_dl_gpx._success==__c.True) {
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
__c.LogImpl("052232221","DL Success!",0);
_instr = new File.InputStreamWrapper();
_instr = _h_dl_gpx._getinputstream();
_out = new File.OutputStreamWrapper();
// Overwrites any earlier DownloadGPXFile.gpx in the temp folder, because append is false.
_out = __c.File.OpenOutput(__c.File.getDirTemp(),"DownloadGPXFile.gpx",__c.False);
__c.File.Copy2((java.io.InputStream)(_instr.getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
// Sleep(0) yields once to the message loop after the copy, before parsing starts.
__c.Sleep(ba,this,(int) (0));
this.state = 12;
return;
case 12:
this.state = 9;
;
__c.LogImpl("052232227","Stream/Copy Fin",0);
_parsegpxfile(__c.File.getDirTemp(),"DownloadGPXFile.gpx");
 if (true) break;

case 8:
this.state = 9;
_sreturn = _h_dl_gpx._errormessage;
__c.LogImpl("052232232","GPX Service Error: "+_sreturn,0);
_h_dl_gpx._release();
_endtimer();
// The failure callback goes to main, not to the Setup Page, and carries the job's error message.
__c.CallSubNew3(ba,(Object)(main.getObject()),"GPX_Service_Fin",(Object)(__c.False),(Object)(_sreturn));
 if (true) break;

case 9:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Empty target for job completion events; the download receives them through WaitFor.
 */
public static void  _jobdone(httpjob _h_dl_gpx) throws Exception{
}
public static String  _starttimer() throws Exception{
_timer_dl.setEnabled(__c.True);
return "";
}
public static String  _timer_dl_tick() throws Exception{
String _current_text = "";
_current_text = "";
try {
// An empty progress text falls back to "Download File".
if (_gpx_prog_txt.length()<1) {
_current_text = "Download File";
 }else {
_current_text = _gpx_prog_txt;
 };
 }
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("052035597",BA.ObjectToString(__c.LastException(ba)),0);
 };
// Only refresh the progress dialog when the text has changed
if ((_current_text).equals(_msg_txt_old) == false) {
_servicemodul._progdiagalt_change(_current_text,_main._setuppage._root);
_msg_txt_old = _current_text;
 };
return "";
}
}
