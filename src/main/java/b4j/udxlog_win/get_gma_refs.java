/*
 * Downloads reference lists for COTA, LH, MILLS, AR and single references from a remote HTTP
 * reference service and stores them in the local SQLite file BergePos.db, in table Berge, where
 * the Berg column joins all references of one place with " ;". Each bulk update is a resumable sub
 * that follows the same path: open or create the database on the shared static connection
 * _sql_g_in, download a JSON array with an httpjob, upsert one row per element while the shared
 * counters drive a progress dialog, then close the connection and report to the Setup Page. Single
 * lookups chain as RefInfo_Abfragen waiting on SingleRefToDB, which waits on GetSingleRef.
 * _process_globals must create the SQL wrapper before any sub touches _sql_g_in. Every run resets
 * and reuses the same static counters and connection.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class get_gma_refs {
	/**
	 * Module instance for the framework's static-module pattern; every sub here is static, so
	 * nothing in this file reads instance state through it.
	 */
	public static get_gma_refs mostCurrent = new get_gma_refs();
    /**
     * Module context used as the event host: each resumable sub is resumed with it, and Sleep and
     * WaitFor register their continuations on it, so JobDone events for jobs created here come
     * back through this object.
     */
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.get_gma_refs", null);

    // Registers the module's subs; in the debug shell the shell events are raised as well.
    static {
        ba.loadHtSubs(get_gma_refs.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.get_gma_refs", ba);
        }
    }

	public static Common __c = null;
	/**
	 * Number of rows written so far in the current bulk update; reset to 0 at the start of
	 * COTA_Update, GetDatenDB, LH_Update and MILLS_Update, and used for the final count and the
	 * percentage.
	 */
	public static long _gpx_count = 0L;
	/**
	 * Rows written since the progress value last moved; once it reaches 20 a new percentage is
	 * computed, and it is cleared only when that percentage is actually shown.
	 */
	public static long _gpx_count_tmp = 0L;
	/**
	 * Last percentage sent to the progress dialog, kept so the dialog is only updated when the
	 * value rises. A byte is enough because the value stays between 0 and 100.
	 */
	public static byte _gpx_procount = (byte)0;
	/**
	 * Single SQLite connection shared by every sub in this module. Subs open it on demand,
	 * creating the table if the file is missing, and close it when they finish, so any code that
	 * uses it must check IsInitialized first.
	 */
	public static SQL _sql_g_in = null;
	/**
	 * Holds the last SQL text built by a sub; it is overwritten before each use and carries no
	 * state between calls.
	 */
	public static String _query_gpx = "";
	/**
	 * Progress dialog text for the running update; set to "-" once a bulk update has closed the
	 * database.
	 */
	public static String _gpx_prog_txt = "";
	public static cssutils _cssutils = null;
	public static dateutils _dateutils = null;
	public static main _main = null;
	public static servicemodul _servicemodul = null;
	public static dbutils _dbutils = null;
	public static service_zusatz_info _service_zusatz_info = null;
	public static comaputilities _comaputilities = null;
	public static dxcc_modul _dxcc_modul = null;
	public static eqsl_upload _eqsl_upload = null;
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
 * Returns the module class. httpjob._initialize takes it as the event target, so JobDone for
 * downloads started here is raised in this module, where WaitFor catches it.
 */
public static Class<?> getObject() {
		return get_gma_refs.class;
	}

/**
 * Diagnostic pass over BergePos.db: it finds the first reference (text before the first ';',
 * trimmed) that appears at the start of more than one row and logs each such value with its index.
 * It reads and logs only, changes no rows and returns "".
 */
public static String  _cleandb() throws Exception{
anywheresoftware.b4a.objects.collections.List _liste = null;
SQL.ResultSetWrapper _rs = null;
int _k = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("049807361","Clean DB",0);
// If the file is missing it is created with an empty Berge table; the query below then just
// returns no rows.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("049807364","Datei wird angelegt (BergePos.db)",0);
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
_query_gpx = ("CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
_sql_g_in.ExecNonQuery(_query_gpx);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("049807369","Datei wird geöffnet",0);
// The connection is shared and may still be open from another sub; opening it again only when it
// is not initialized avoids replacing a live handle.
if (anywheresoftware.b4a.keywords.Common.Not(_sql_g_in.IsInitialized())) { 
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 }
 }
_rs = new SQL.ResultSetWrapper();
// references that occur in more than one row (part before the first ';')
_rs = _sql_g_in.ExecQuery(("Select\n"+"    TRIM(SUBSTR(Berg, 1, INSTR(Berg, ';') - 1)) AS Berg_ID,\n"+"    COUNT(*) As Anzahl\n"+"FROM \n"+"    Berge\n"+"WHERE \n"+"    Berg LIKE '%;%'\n"+"GROUP BY \n"+"    Berg_ID\n"+"HAVING \n"+"    COUNT(*) > 1;"));
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
// Copies the grouped IDs into a list before logging, so the cursor is fully read before the
// connection is closed below.
while (_rs.NextRow()) {
_liste.Add(_rs.GetString("Berg_ID"));
 }
{
final int step61 = 1;
// With an empty result the limit is -1, so the loop body never runs. For 3 duplicates the indices
// 0 to 2 are logged.
final int limit61 = (int) (_liste.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit61 ;_k = _k + step61 ) {
anywheresoftware.b4a.keywords.Common.LogImpl("049807393",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_k))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_liste.Get(_k))+"",0);
 }
}
// Closes the shared connection; the next sub that needs it reopens it through its own
// IsInitialized check.
_sql_g_in.Close();
return "";
}
/**
 * Starts the AR list download for the given table name. The first resume runs at once, up to the
 * first WaitFor, and the wrapper lets callers wait for completion.
 */
public static Common.ResumableSubWrapper  _cota_lh_get_ar(final String _tabelle) throws Exception{
final ResumableSub_COTA_LH_Get_AR rsub = new ResumableSub_COTA_LH_Get_AR(null,_tabelle);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for COTA_LH_Get_AR: it downloads a "<br>"-separated text list, keeps the trimmed
 * non-empty lines and hands them, with a success flag, to GetDatenDB_AR_List_Fin on the Setup
 * Page.
 */
public static class ResumableSub_COTA_LH_Get_AR extends BA.ResumableSub {
public ResumableSub_COTA_LH_Get_AR(b4j.udxlog_win.get_gma_refs parent,String _tabelle) {
this.parent = parent;
this._tabelle = _tabelle;
}
b4j.udxlog_win.get_gma_refs parent;
String _tabelle;
anywheresoftware.b4a.objects.collections.List _ar_list = null;
httpjob _getrefsinfo = null;
String _tempstring = "";
String[] _tmparry = null;
int step3;
int limit3;
int _i = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each pass runs the case for the current state; "break" loops back to run the next state,
    // while "return" suspends until WaitFor resumes the sub with a new result array. State -1 ends
    // the sub.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("049479681","COTA_LH_Get_AR",0);
_ar_list = new anywheresoftware.b4a.objects.collections.List();
_ar_list.Initialize();
// Shows the loading message on the setup page root while the request runs.
_servicemodul._progdiagalt_change(_main._loc._localize("txt_Load_from_DB"),_main._setuppage._root);
_getrefsinfo = new httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// The table name is passed unencoded as a query parameter, so it is used exactly as the caller
// supplies it.
_getrefsinfo._download("https://www.gma.rocks/refsvc/Get_COTA_LH_AR.php?Tabelle="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tabelle)+"");
// Suspends until JobDone fires for this particular job; the resumed call gets the job back in
// result[0], and state 17 picks it up.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 17;
return;
case 17:
this.state = 1;
// The job passed back by the event replaces the local reference, so _success and the body are read
// from the completed job.
_getrefsinfo = (httpjob) result[0];
if (true) break;

case 1:
this.state = 16;
// A transport or HTTP failure skips parsing and goes straight to state 15, which reports False
// with the still-empty list.
if (_getrefsinfo._success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("049479699",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tempstring)+""),0);
anywheresoftware.b4a.keywords.Common.LogImpl("049479700",BA.NumberToString(_tempstring.length()),0);
// The list is created again so that only entries parsed from this response are reported, whatever
// was added before.
_ar_list = new anywheresoftware.b4a.objects.collections.List();
_ar_list.Initialize();
// Regex.Split takes a pattern; "<br>" contains no special characters, so it splits on that exact
// text. For example "A<br>B<br>" gives "A", "B" and a trailing empty part.
_tmparry = anywheresoftware.b4a.keywords.Common.Regex.Split("<br>",_tempstring);
anywheresoftware.b4a.keywords.Common.LogImpl("049479705",BA.NumberToString(_tmparry.length),0);
if (true) break;

case 4:
this.state = 13;
step3 = 1;
// For a body with no "<br>" the array has one element, so the limit is 0 and the loop runs exactly
// once.
limit3 = (int) (_tmparry.length-1);
_i = (int) (0) ;
this.state = 18;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// Blank parts, such as the trailing one after a final "<br>" or lines holding only whitespace, are
// dropped so the list contains real entries only.
if (anywheresoftware.b4a.keywords.Common.Not(_tmparry[_i].trim().equals(""))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_ar_list.Add((Object)(_tmparry[_i].trim()));
 if (true) break;

case 12:
this.state = 19;
 if (true) break;

case 13:
this.state = 16;
_getrefsinfo._release();
// The job is released before the callback so its resources are freed even if the Setup Page
// handler takes long; True signals a parsed response.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GetDatenDB_AR_List_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(_ar_list));
 if (true) break;

case 15:
this.state = 16;
_getrefsinfo._release();
// On failure the Setup Page still gets a call, with False and an empty list, so it can close its
// waiting state.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GetDatenDB_AR_List_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_ar_list));
 if (true) break;

case 16:
this.state = -1;
if (true) break;
case 18:
this.state = 13;
// Loop condition of the For loop over the split parts: with step 1 it continues while _i is at
// most limit3, otherwise it leaves for state 13.
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 6;
if (true) break;
case 19:
this.state = 18;
// Advances the index after each element and goes back to the loop condition in state 18.
_i = ((int)(0 + _i + step3));
if (true) break;
}
}
}
}
/**
 * Named handler for the JobDone event raised to this module. It has no body, because the resumable
 * subs receive each completed job through their WaitFor on "jobdone".
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Starts the COTA bulk update for one DXCC entity and returns a wrapper the caller can wait on.
 */
public static Common.ResumableSubWrapper  _cota_update(final String _dxcc) throws Exception{
final ResumableSub_COTA_Update rsub = new ResumableSub_COTA_Update(null,_dxcc);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for COTA_Update. It downloads the tv_cota table filtered by DXCC, turns each
 * element into a Berge row keyed by its joined reference text, and reports the outcome to
 * GPX_Service_Fin on the Setup Page.
 */
public static class ResumableSub_COTA_Update extends BA.ResumableSub {
public ResumableSub_COTA_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _ref = "";
String _latitude = "";
String _ref_name = "";
String _locator = "";
String _cota2 = "";
String _longitude = "";
String _cota1 = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = (byte)0;
anywheresoftware.b4a.BA.IterableList group30;
int index30;
int groupLen30;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        // The try wraps every state. When a step fails while catchState is non-zero, the catch
        // jumps to that handler state; when catchState is 0 the exception leaves resume.
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("049676289","GetDatenDB_COTA",0);
_tmperr = "";
// Opens the non-changing variant of the progress dialog; later steps switch it to a spinner with a
// percentage.
_servicemodul._progdiagalt(_main._loc._localize("txt_Load_from_DB"),_main._setuppage._root);
if (true) break;

case 1:
this.state = 12;
// Same open-or-create sequence as in the other subs: create the file and the table when it is
// missing, otherwise reopen the shared connection if it was closed.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("049676297","Datei wird angelegt (BergePos.db)",0);
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
_query_gpx = ("CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
_sql_g_in.ExecNonQuery(_query_gpx);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("049676302","Datei wird geöffnet",0);
if (true) break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(_sql_g_in.IsInitialized())) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
// Counters are reset before the download, so a previous run cannot carry over into this run's
// percentage.
_gpx_count = (long) (0);
_gpx_count_tmp = (long) (0);
_gpx_procount = (byte) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("049676309",("Sub COTA, Rufe php auf:\n"+"https://www.gma.rocks/refsvc/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_dxcc)+""),0);
_getrefsinfo = new httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// The DXCC value is passed unencoded as the dxcc parameter of the COTA table request.
_getrefsinfo._download(("https://www.gma.rocks/refsvc/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_dxcc)+""));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 89;
return;
case 89:
this.state = 13;
_getrefsinfo = (httpjob) result[0];
if (true) break;

case 13:
this.state = 88;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 87;
}if (true) break;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("049676321",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tempstring)+""),0);
 if (true) break;

case 16:
this.state = 85;
// A body of at most 20 characters, or one containing "failed", counts as an error reply and is not
// parsed; such replies go to state 84.
if (_tempstring.length()>20 && anywheresoftware.b4a.keywords.Common.Not(_tempstring.contains("failed"))) { 
this.state = 18;
}else {
this.state = 84;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("049676324","Query: sugcess 3",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
// Parsing happens while catchState is 0, so a body that is not a JSON array throws out of resume
// and no callback follows.
_jroot = _parser.NextArray();
// The element count is the denominator for the percentage; the loop over zero elements never
// divides.
_varcountresult = _jroot.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("049676332","StarteSpinner",0);
// The localized text receives the number of elements and the COTA label as its two parameters.
_gpx_prog_txt = _main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),_main._loc._localize("txt_GPX_Save_COTA")}));
_servicemodul._progdiagspin(_gpx_prog_txt,(long) (0),_main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("049676335","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("049676336",_gpx_prog_txt,0);
// Sleep(0) yields once to the message loop so the spinner can be drawn before the insert loop
// starts.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 90;
return;
case 90:
this.state = 19;
if (true) break;

case 19:
this.state = 76;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
// For Each over the parsed array: state 91 checks the index and wraps the next element as a Map,
// state 21 handles it, and state 92 increments the index.
group30 = _jroot;
index30 = 0;
groupLen30 = group30.getSize();
this.state = 91;
if (true) break;

case 21:
this.state = 22;
// ObjectToString turns a missing key or JSON null into the text "null", which is why the checks
// below reject both "" and "null".
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_cota2 = BA.ObjectToString(_coljroot.Get((Object)("cota2")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_cota1 = BA.ObjectToString(_coljroot.Get((Object)("cota1")));
// A fresh builder for each element, so every row's key is built from that element alone.
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 22:
this.state = 37;
// Each of the three references (ref, cota1, cota2) is added inside its own try; a failure logs and
// moves on to the next field instead of dropping the whole element.
this.catchState = 36;
this.state = 24;
if (true) break;

case 24:
this.state = 25;
this.catchState = 36;
if (true) break;

case 25:
this.state = 34;
// A value is added only when it is non-empty, not "null" in any letter case, and not already a
// substring of the text built so far. Because the test is a substring test, a value contained in
// an earlier one is skipped.
if (_ref.equals("") == false && _ref.toLowerCase().equals("null") == false && _sb.ToString().contains(_ref) == false) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 33;
if (_sb.getLength()>0) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
// The " ;" separator goes in only between entries, so "AB-1" followed by "CD-2" becomes "AB-1
// ;CD-2" with no leading separator.
_sb.Append(" ;");
 if (true) break;

case 33:
this.state = 34;
_sb.Append(_ref);
 if (true) break;

case 34:
this.state = 37;
 if (true) break;

case 36:
this.state = 37;
this.catchState = 0;
// Logs the text built so far and the exception message, then continues with cota1.
anywheresoftware.b4a.keywords.Common.LogImpl("049676359",("Error bei ref, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),0);
 if (true) break;

case 37:
this.state = 52;
this.catchState = 0;
this.catchState = 51;
this.state = 39;
if (true) break;

case 39:
this.state = 40;
this.catchState = 51;
if (true) break;

case 40:
this.state = 49;
// Same add rule for cota1; if ref was rejected, cota1 becomes the first entry and gets no
// separator.
if (_cota1.equals("") == false && _cota1.toLowerCase().equals("null") == false && _sb.ToString().contains(_cota1) == false) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
this.state = 49;
_sb.Append(_cota1);
 if (true) break;

case 49:
this.state = 52;
 if (true) break;

case 51:
this.state = 52;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("049676368",("Error bei cota1, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),0);
 if (true) break;

case 52:
this.state = 67;
this.catchState = 0;
this.catchState = 66;
this.state = 54;
if (true) break;

case 54:
this.state = 55;
this.catchState = 66;
if (true) break;

case 55:
this.state = 64;
// Same add rule for cota2, checked against the text that already holds ref and cota1.
if (_cota2.equals("") == false && _cota2.toLowerCase().equals("null") == false && _sb.ToString().contains(_cota2) == false) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 63;
if (_sb.getLength()>0) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 63;
_sb.Append(" ;");
 if (true) break;

case 63:
this.state = 64;
_sb.Append(_cota2);
 if (true) break;

case 64:
this.state = 67;
 if (true) break;

case 66:
this.state = 67;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("049676377",("Error bei cota2, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),0);
 if (true) break;

case 67:
this.state = 68;
this.catchState = 0;
// The joined text serves both as the stored Berg value and, in upper case, as the lookup key.
_name = _sb.ToString();
// Upsert: the subquery finds the id of a row whose whole Berg matches case-insensitively. With a
// match, that id is reused and the row is replaced; with no match the id is NULL, and SQLite
// assigns a new rowid to the INTEGER PRIMARY KEY.
_query_gpx = ("INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)");
// The parameters in order are the match key, then Berg, Lat, Lon, Cmt (element name), Loc
// (locator) and an empty Ele, because this list carries no height.
_sql_g_in.ExecNonQuery2(_query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
// Yields after every insert so the UI stays responsive during long lists; the counters are
// advanced after the yield, in state 93.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 93;
return;
case 93:
this.state = 68;
_gpx_count = (long) (_gpx_count+1);
_gpx_count_tmp = (long) (_gpx_count_tmp+1);
if (true) break;

case 68:
this.state = 75;
// The percentage is recomputed only after at least 20 rows since the last shown value, which
// limits dialog updates on long lists.
if (_gpx_count_tmp>=20) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
// Percentage of rows written so far, rounded to whole numbers: for 40 of 150 rows, 4000/150 =
// 26.67, which gives 27.
_varbyte = (byte)(anywheresoftware.b4a.keywords.Common.Round2((_gpx_count*100)/(double)(_varcountresult),(int) (0)));
if (true) break;

case 71:
this.state = 74;
// The dialog is updated only when the value has risen. If it has not, _gpx_count_tmp keeps
// growing, so the check runs again after every following row until the rounded value moves up.
if (_varbyte>_gpx_procount) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 74;
_servicemodul._progdiagspin_value(_varbyte,_main._setuppage._root);
_gpx_procount = _varbyte;
_gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 94;
return;
case 94:
this.state = 74;
 if (true) break;

case 74:
this.state = 75;
 if (true) break;

case 75:
this.state = 92;
 if (true) break;

case 76:
this.state = 77;
// The final text shows the number of rows actually written rather than the number of elements
// received.
_gpx_prog_txt = _main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_gpx_count),_main._loc._localize("txt_GPX_Save_COTA")}));
_servicemodul._progdiagalt_change(_gpx_prog_txt,_main._setuppage._root);
 if (true) break;

case 77:
this.state = 82;
this.catchState = 81;
this.state = 79;
if (true) break;

case 79:
this.state = 82;
this.catchState = 81;
// Saves _starter._liste_gma as a map file at _starter._liste_gma_pos; a failure here is only
// logged and does not stop the success report.
anywheresoftware.b4a.keywords.Common.File.WriteMap(_starter._liste_gma_pos,"gma_locator.txt",_starter._liste_gma);
 if (true) break;

case 81:
this.state = 82;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("049676413","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 82:
this.state = 85;
this.catchState = 0;
// Waits 100 ms before closing the connection and sending the success report.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 95;
return;
case 95:
this.state = 85;
_sql_g_in.Close();
_gpx_prog_txt = "-";
_getrefsinfo._release();
// Success report to the Setup Page: True with an empty message; the job is released first.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 84:
this.state = 85;
_getrefsinfo._release();
// Reply received but judged invalid by the length and "failed" check; the Setup Page gets False
// with _tmperr.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 85:
this.state = 88;
 if (true) break;

case 87:
this.state = 88;
_getrefsinfo._release();
// HTTP failure path, reached from the _success check in state 13; it releases the job and reports
// False the same way.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 88:
this.state = -1;
if (true) break;
case 91:
this.state = 76;
// Loop head: while elements remain, the current element is wrapped as a Map for state 21;
// afterwards the loop ends in state 76 with the final progress text.
if (index30 < groupLen30) {
this.state = 21;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(group30.Get(index30)));}
if (true) break;

case 92:
this.state = 91;
index30++;
if (true) break;
}
} 
       catch (Exception e) {
           // When no handler is active the error leaves resume; otherwise the state jumps to the
           // handler and the exception is stored for LastException.
           if (catchState == 0) 
               throw e;

            state = catchState;
			ba.setLastException(e);
       }
    }

}
}
/**
 * Starts the download of the list for one reference and returns a wrapper the caller can wait on.
 */
public static Common.ResumableSubWrapper  _getdatendb(final String _referenz) throws Exception{
final ResumableSub_GetDatenDB rsub = new ResumableSub_GetDatenDB(null,_referenz);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for GetDatenDB. It fetches the Get_Sumits list for one reference, builds each
 * element's Berg text starting from its ref, and upserts rows matched on that ref as a whole
 * token, storing the height in Ele.
 */
public static class ResumableSub_GetDatenDB extends BA.ResumableSub {
public ResumableSub_GetDatenDB(b4j.udxlog_win.get_gma_refs parent,String _referenz) {
this.parent = parent;
this._referenz = _referenz;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenz;
String _tmperr = "";
httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _gca = "";
String _ref = "";
String _wca = "";
String _wlota = "";
String _height = "";
String _longitude = "";
String _iota = "";
String _ref_name = "";
String _locator = "";
String _latitude = "";
String _gna = "";
String _wff = "";
String _cota = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = (byte)0;
anywheresoftware.b4a.BA.IterableList group55;
int index55;
int groupLen55;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("049545217",("GetDatenDB: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_referenz)+""),0);
_tmperr = "";
// Shows the loading message while the database is opened and the request runs.
_servicemodul._progdiagalt_change(_main._loc._localize("txt_Load_from_DB"),_main._setuppage._root);
if (true) break;

case 1:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("049545227","Datei wird angelegt (BergePos.db)",0);
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
_query_gpx = ("CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
_sql_g_in.ExecNonQuery(_query_gpx);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("049545232","Datei wird geöffnet",0);
if (true) break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(_sql_g_in.IsInitialized())) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
_gpx_count = (long) (0);
_gpx_count_tmp = (long) (0);
_gpx_procount = (byte) (0);
// Logs the full request before sending it, so the exact request can be seen in the log.
anywheresoftware.b4a.keywords.Common.LogImpl("049545240",("Sub GetDatenDB, Rufe Get_Sumits.php auf:\n"+"https://www.gma.rocks/refsvc/Get_Sumits.php?Ref="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_referenz)+""),0);
_getrefsinfo = new httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
_getrefsinfo._download(("https://www.gma.rocks/refsvc/Get_Sumits.php?Ref="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_referenz)+""));
anywheresoftware.b4a.keywords.Common.LogImpl("049545250","Wait....",0);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 107;
return;
case 107:
this.state = 13;
_getrefsinfo = (httpjob) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("049545252","Fin...",0);
 if (true) break;

case 13:
this.state = 106;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 105;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("049545254","und success",0);
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("049545256",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tempstring)+""),0);
 if (true) break;

case 16:
this.state = 103;
// Same validity rule as the other updates: more than 20 characters and no "failed" anywhere in the
// body.
if (_tempstring.length()>20 && anywheresoftware.b4a.keywords.Common.Not(_tempstring.contains("failed"))) { 
this.state = 18;
}else {
this.state = 102;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("049545259","Query: sugcess 3",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
// Closes the first dialog and yields once before the spinner dialog is opened, so the two dialogs
// are not shown at the same time.
_servicemodul._progdiagalt_off();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 108;
return;
case 108:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("049545269","StarteSpinner",0);
_gpx_prog_txt = _main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),_main._loc._localize("txt_GPX_Save_Summits")}));
_servicemodul._progdiagspin(_gpx_prog_txt,(long) (0),_main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("049545272","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("049545273",_gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 109;
return;
case 109:
this.state = 19;
if (true) break;

case 19:
this.state = 94;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group55 = _jroot;
index55 = 0;
groupLen55 = group55.getSize();
this.state = 110;
if (true) break;

case 21:
this.state = 22;
_gca = BA.ObjectToString(_coljroot.Get((Object)("gca")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_height = BA.ObjectToString(_coljroot.Get((Object)("height")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_gna = BA.ObjectToString(_coljroot.Get((Object)("gna")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// The builder starts with ref, so the other references are appended after it. An empty ref leaves
// the builder empty, and the next accepted value then gets no separator.
_sb.Append(_ref);
if (true) break;

case 22:
this.state = 31;
// Unlike COTA_Update, the "null" test here compares case-sensitively. The fields are added in the
// order wff, gna, cota, wca, gca, wlota, iota, each with the same substring test against the text
// built so far.
if (_wff.equals("") == false && _wff.equals("null") == false && _sb.ToString().contains(_wff) == false) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 30;
if (_sb.getLength()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_sb.Append(" ;");
 if (true) break;

case 30:
this.state = 31;
_sb.Append(_wff);
 if (true) break;

case 31:
this.state = 40;
if (_gna.equals("") == false && _gna.equals("null") == false && _sb.ToString().contains(_gna) == false) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
this.state = 40;
_sb.Append(_gna);
 if (true) break;

case 40:
this.state = 49;
if (_cota.equals("") == false && _cota.equals("null") == false && _sb.ToString().contains(_cota) == false) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
this.state = 49;
_sb.Append(_cota);
 if (true) break;

case 49:
this.state = 58;
if (_wca.equals("") == false && _wca.equals("null") == false && _sb.ToString().contains(_wca) == false) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 57;
if (_sb.getLength()>0) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 57;
_sb.Append(" ;");
 if (true) break;

case 57:
this.state = 58;
_sb.Append(_wca);
 if (true) break;

case 58:
this.state = 67;
if (_gca.equals("") == false && _gca.equals("null") == false && _sb.ToString().contains(_gca) == false) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
this.state = 66;
if (_sb.getLength()>0) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 66;
_sb.Append(" ;");
 if (true) break;

case 66:
this.state = 67;
_sb.Append(_gca);
 if (true) break;

case 67:
this.state = 76;
if (_wlota.equals("") == false && _wlota.equals("null") == false && _sb.ToString().contains(_wlota) == false) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
if (true) break;

case 70:
this.state = 75;
if (_sb.getLength()>0) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 75;
_sb.Append(" ;");
 if (true) break;

case 75:
this.state = 76;
_sb.Append(_wlota);
 if (true) break;

case 76:
this.state = 85;
if (_iota.equals("") == false && _iota.equals("null") == false && _sb.ToString().contains(_iota) == false) { 
this.state = 78;
}if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
this.state = 84;
if (_sb.getLength()>0) { 
this.state = 81;
}if (true) break;

case 81:
this.state = 84;
_sb.Append(" ;");
 if (true) break;

case 84:
this.state = 85;
_sb.Append(_iota);
 if (true) break;

case 85:
this.state = 86;
_name = _sb.ToString();
// Upsert keyed on ref as a whole token: Berg "AB-1 ;CD-2" is wrapped as " ;AB-1 ;CD-2 ;" and
// searched for " ;CD-2 ;", so CD-2 matches but CD-20 would not. Wrapping both sides with the
// separator keeps partial codes from matching.
_query_gpx = ("INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE INSTR(' ;' || UPPER(Berg) || ' ;', ' ;' || ? || ' ;') > 0),?,?,?,?,?,?)");
anywheresoftware.b4a.keywords.Common.LogImpl("049545389","GetDatenDB Query: "+_query_gpx,0);
// The first parameter is the upper-cased ref used by the token search. Berg receives the full
// joined text and Ele the height.
_sql_g_in.ExecNonQuery2(_query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_ref.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)(_height)}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 112;
return;
case 112:
this.state = 86;
_gpx_count = (long) (_gpx_count+1);
_gpx_count_tmp = (long) (_gpx_count_tmp+1);
if (true) break;

case 86:
this.state = 93;
// Same progress rule as COTA_Update: recompute after 20 rows and show the value only if it has
// risen.
if (_gpx_count_tmp>=20) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 89;
_varbyte = (byte)(anywheresoftware.b4a.keywords.Common.Round2((_gpx_count*100)/(double)(_varcountresult),(int) (0)));
if (true) break;

case 89:
this.state = 92;
if (_varbyte>_gpx_procount) { 
this.state = 91;
}if (true) break;

case 91:
this.state = 92;
_servicemodul._progdiagspin_value(_varbyte,_main._setuppage._root);
_gpx_procount = _varbyte;
_gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 113;
return;
case 113:
this.state = 92;
 if (true) break;

case 92:
this.state = 93;
 if (true) break;

case 93:
this.state = 111;
 if (true) break;

case 94:
this.state = 95;
// The final dialog text reports how many rows were written, using the Summits label.
_gpx_prog_txt = _main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_gpx_count),_main._loc._localize("txt_GPX_Save_Summits")}));
_servicemodul._progdiagalt_change(_gpx_prog_txt,_main._setuppage._root);
 if (true) break;

case 95:
this.state = 100;
this.catchState = 99;
this.state = 97;
if (true) break;

case 97:
this.state = 100;
this.catchState = 99;
// Same locator map save as the other updates; a failure is only logged.
anywheresoftware.b4a.keywords.Common.File.WriteMap(_starter._liste_gma_pos,"gma_locator.txt",_starter._liste_gma);
 if (true) break;

case 99:
this.state = 100;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("049545419","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 100:
this.state = 103;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 114;
return;
case 114:
this.state = 103;
// Closes the shared connection so later subs reopen it fresh; then the success report is sent.
_sql_g_in.Close();
_gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 102:
this.state = 103;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 103:
this.state = 106;
 if (true) break;

case 105:
this.state = 106;
_getrefsinfo._release();
// HTTP failure: the job is released and the Setup Page is told False.
anywheresoftware.b4a.keywords.Common.LogImpl("049545434","mist, Fehler",0);
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 106:
this.state = -1;
if (true) break;
case 110:
this.state = 94;
// Loop head over the parsed elements; when they are exhausted control goes to state 94.
if (index55 < groupLen55) {
this.state = 21;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(group55.Get(index55)));}
if (true) break;

case 111:
this.state = 110;
index55++;
if (true) break;
}
} 
       catch (Exception e) {
           if (catchState == 0) 
               throw e;

            state = catchState;
			ba.setLastException(e);
       }
    }

}
}
/**
 * Looks up one reference at the service and completes with a Map, which holds the data and
 * Success=True only when a valid reply was parsed.
 */
public static Common.ResumableSubWrapper  _getsingleref(final String _reference) throws Exception{
final ResumableSub_GetSingleRef rsub = new ResumableSub_GetSingleRef(null,_reference);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for GetSingleRef. It never touches the database: it turns one JSON object into a
 * Map with Referenzen, lat, lon, Ref_Name, locator and ele for SingleRefToDB to store.
 */
public static class ResumableSub_GetSingleRef extends BA.ResumableSub {
public ResumableSub_GetSingleRef(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
anywheresoftware.b4a.objects.collections.Map _retmap = null;
httpjob _getrefinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _lat = "";
String _lon = "";
String _ele = "";
String _ref = "";
String _wca = "";
String _wff = "";
String _wlota = "";
String _iota = "";
String _cota = "";
String _ref_name = "";
String _locator = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("049283073","GetSingleRef für "+_reference,0);
_retmap = new anywheresoftware.b4a.objects.collections.Map();
_retmap.Initialize();
_getrefinfo = new httpjob();
_getrefinfo._initialize(ba,"",get_gma_refs.getObject());
// The request passes the reference and Limit=3; only the first JSON object of the reply is read
// below.
_getrefinfo._download(("https://www.gma.rocks/all_read.php?ref="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_reference)+"&Limit=3"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefinfo));
this.state = 49;
return;
case 49:
this.state = 1;
_getrefinfo = (httpjob) result[0];
if (true) break;

case 1:
this.state = 48;
// There is no else branch: on HTTP failure control goes to state 48, which still releases the job
// and completes with the empty map.
if (_getrefinfo._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_tempstring = _getrefinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("049283087",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tempstring)+""),0);
 if (true) break;

case 4:
this.state = 47;
// A short reply or one containing "failed" also ends at state 48 with an empty map, so callers
// must test Success rather than the map's size.
if (_tempstring.length()>20 && anywheresoftware.b4a.keywords.Common.Not(_tempstring.contains("failed"))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 46;
this.catchState = 45;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 45;
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
// NextObject runs inside the try with handler 45, so malformed JSON is logged and the sub still
// completes with an empty map.
_coljroot = _parser.NextObject();
 if (true) break;

case 10:
this.state = 43;
// An empty object yields no data, and Success stays unset.
if (_coljroot.IsInitialized() && _coljroot.getSize()>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_lat = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_lon = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_ele = BA.ObjectToString(_coljroot.Get((Object)("height")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// Referenzen starts with ref and appends wff, cota, wca, wlota and iota in that order.
_sb.Append(_ref);
if (true) break;

case 13:
this.state = 18;
// Unlike the bulk updates, no duplicate test is made here, so a value equal to ref is appended
// again.
if (_wff.equals("") == false && _wff.equals("null") == false) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_sb.Append(" ;").Append(_wff);
 if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
this.state = 24;
if (_cota.equals("") == false && _cota.equals("null") == false) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
_sb.Append(" ;").Append(_cota);
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

case 25:
this.state = 30;
if (_wca.equals("") == false && _wca.equals("null") == false) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_sb.Append(" ;").Append(_wca);
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 36;
if (_wlota.equals("") == false && _wlota.equals("null") == false) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 36;
_sb.Append(" ;").Append(_wlota);
 if (true) break;

case 36:
this.state = 37;
 if (true) break;

case 37:
this.state = 42;
if (_iota.equals("") == false && _iota.equals("null") == false) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 42;
_sb.Append(" ;").Append(_iota);
 if (true) break;

case 42:
this.state = 43;
// These key names are what SingleRefToDB reads back; Success is put last, after all values are
// set.
_retmap.Put((Object)("Referenzen"),(Object)(_sb.ToString()));
_retmap.Put((Object)("lat"),(Object)(_lat));
_retmap.Put((Object)("lon"),(Object)(_lon));
_retmap.Put((Object)("Ref_Name"),(Object)(_ref_name));
_retmap.Put((Object)("locator"),(Object)(_locator));
_retmap.Put((Object)("ele"),(Object)(_ele));
_retmap.Put((Object)("Success"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 if (true) break;

case 43:
this.state = 46;
 if (true) break;

case 45:
this.state = 46;
this.catchState = 0;
// A parsing failure is logged together with the stored exception, and the sub then goes on to
// release the job and return.
anywheresoftware.b4a.keywords.Common.LogImpl("049283130","Fehler bei GetSingleRef (Parsing)",0);
anywheresoftware.b4a.keywords.Common.LogImpl("049283131",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 46:
this.state = 47;
this.catchState = 0;
 if (true) break;

case 47:
this.state = 48;
 if (true) break;

case 48:
this.state = -1;
// Every path ends here: the job is released and the map is handed to the waiter, filled or empty.
_getrefinfo._release();
anywheresoftware.b4a.keywords.Common.LogImpl("049283138","Return Map aus GetSingleRef: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_retmap.getObject())+"",0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _retmap);
return;
}
} 
       catch (Exception e) {
           if (catchState == 0) 
               throw e;

            state = catchState;
			ba.setLastException(e);
       }
    }

}
}
/**
 * Starts the LH bulk update for one DXCC entity and returns a wrapper the caller can wait on.
 */
public static Common.ResumableSubWrapper  _lh_update(final String _dxcc) throws Exception{
final ResumableSub_LH_Update rsub = new ResumableSub_LH_Update(null,_dxcc);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for LH_Update. It downloads the lh table for a DXCC and stores each element under
 * a Berg text built from wlota, arlhs and illw.
 */
public static class ResumableSub_LH_Update extends BA.ResumableSub {
public ResumableSub_LH_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _latitude = "";
String _longitude = "";
String _wlota = "";
String _ref_name = "";
String _arlhs = "";
String _locator = "";
String _illw = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = (byte)0;
anywheresoftware.b4a.BA.IterableList group45;
int index45;
int groupLen45;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("049610753","GetDatenDB LH",0);
_tmperr = "";
_servicemodul._progdiagalt(_main._loc._localize("txt_Load_from_DB"),_main._setuppage._root);
if (true) break;

case 1:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("049610761","Datei wird angelegt (BergePos.db)",0);
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
_query_gpx = ("CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
_sql_g_in.ExecNonQuery(_query_gpx);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("049610766","Datei wird geöffnet",0);
if (true) break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(_sql_g_in.IsInitialized())) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
_gpx_count = (long) (0);
_gpx_count_tmp = (long) (0);
_gpx_procount = (byte) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("049610774",("Sub LH_Update, Rufe php auf:\n"+"https://www.gma.rocks/refsvc/Get_COTA_LH.php?Tabelle=lh&dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_dxcc)+""),0);
_getrefsinfo = new httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// Same request form as the COTA update, with the table parameter set to lh.
_getrefsinfo._download(("https://www.gma.rocks/refsvc/Get_COTA_LH.php?Tabelle=lh&dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_dxcc)+""));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 71;
return;
case 71:
this.state = 13;
_getrefsinfo = (httpjob) result[0];
if (true) break;

case 13:
this.state = 70;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 69;
}if (true) break;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("049610786",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tempstring)+""),0);
 if (true) break;

case 16:
this.state = 67;
if (_tempstring.length()>20 && anywheresoftware.b4a.keywords.Common.Not(_tempstring.contains("failed"))) { 
this.state = 18;
}else {
this.state = 66;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("049610789","Query: sugcess 3",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("049610797","StarteSpinner",0);
_gpx_prog_txt = _main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),_main._loc._localize("txt_GPX_Save_LH")}));
_servicemodul._progdiagspin(_gpx_prog_txt,(long) (0),_main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("049610800","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("049610801",_gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 72;
return;
case 72:
this.state = 19;
if (true) break;

case 19:
this.state = 58;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group45 = _jroot;
index45 = 0;
groupLen45 = group45.getSize();
this.state = 73;
if (true) break;

case 21:
this.state = 22;
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
// An LH element is read without any ref key; its identity comes only from the three code fields.
_arlhs = BA.ObjectToString(_coljroot.Get((Object)("arlhs")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_illw = BA.ObjectToString(_coljroot.Get((Object)("illw")));
// The builder starts empty, so the first accepted code becomes the start of the key without a
// separator.
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 22:
this.state = 31;
// The same three-part rule (not empty, not exactly "null", not already contained) applies to
// wlota, arlhs and illw in that order.
if (_wlota.equals("") == false && _wlota.equals("null") == false && _sb.ToString().contains(_wlota) == false) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 30;
if (_sb.getLength()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_sb.Append(" ;");
 if (true) break;

case 30:
this.state = 31;
_sb.Append(_wlota);
 if (true) break;

case 31:
this.state = 40;
if (_arlhs.equals("") == false && _arlhs.equals("null") == false && _sb.ToString().contains(_arlhs) == false) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
this.state = 40;
_sb.Append(_arlhs);
 if (true) break;

case 40:
this.state = 49;
if (_illw.equals("") == false && _illw.equals("null") == false && _sb.ToString().contains(_illw) == false) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
this.state = 49;
_sb.Append(_illw);
 if (true) break;

case 49:
this.state = 50;
_name = _sb.ToString();
// Whole-text match as in COTA_Update: a row is replaced only when its full Berg equals the new
// joined text, ignoring case. An element whose codes are all empty is stored with an empty Berg.
_query_gpx = ("INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)");
_sql_g_in.ExecNonQuery2(_query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 75;
return;
case 75:
this.state = 50;
_gpx_count = (long) (_gpx_count+1);
_gpx_count_tmp = (long) (_gpx_count_tmp+1);
if (true) break;

case 50:
this.state = 57;
// Same throttled progress rule: 20 rows between checks and an update only on a rise.
if (_gpx_count_tmp>=20) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
_varbyte = (byte)(anywheresoftware.b4a.keywords.Common.Round2((_gpx_count*100)/(double)(_varcountresult),(int) (0)));
if (true) break;

case 53:
this.state = 56;
if (_varbyte>_gpx_procount) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_servicemodul._progdiagspin_value(_varbyte,_main._setuppage._root);
_gpx_procount = _varbyte;
_gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 76;
return;
case 76:
this.state = 56;
 if (true) break;

case 56:
this.state = 57;
 if (true) break;

case 57:
this.state = 74;
 if (true) break;

case 58:
this.state = 59;
// The final text reports the number of rows written, using the LH label.
_gpx_prog_txt = _main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_gpx_count),_main._loc._localize("txt_GPX_Save_LH")}));
_servicemodul._progdiagalt_change(_gpx_prog_txt,_main._setuppage._root);
 if (true) break;

case 59:
this.state = 64;
this.catchState = 63;
this.state = 61;
if (true) break;

case 61:
this.state = 64;
this.catchState = 63;
anywheresoftware.b4a.keywords.Common.File.WriteMap(_starter._liste_gma_pos,"gma_locator.txt",_starter._liste_gma);
 if (true) break;

case 63:
this.state = 64;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("049610866","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 64:
this.state = 67;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 77;
return;
case 77:
this.state = 67;
_sql_g_in.Close();
_gpx_prog_txt = "-";
_getrefsinfo._release();
// Success report to the Setup Page after the connection is closed.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 66:
this.state = 67;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 67:
this.state = 70;
 if (true) break;

case 69:
this.state = 70;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 70:
this.state = -1;
if (true) break;
case 73:
this.state = 58;
if (index45 < groupLen45) {
this.state = 21;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(group45.Get(index45)));}
if (true) break;

case 74:
this.state = 73;
index45++;
if (true) break;
}
} 
       catch (Exception e) {
           if (catchState == 0) 
               throw e;

            state = catchState;
			ba.setLastException(e);
       }
    }

}
}
/**
 * Starts the MILLS bulk update. The argument is either a plain DXCC value or a DXCC and region
 * joined by the configured separator.
 */
public static Common.ResumableSubWrapper  _mills_update(final String _dxcc) throws Exception{
final ResumableSub_MILLS_Update rsub = new ResumableSub_MILLS_Update(null,_dxcc);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for MILLS_Update. It downloads the MILLS list, optionally narrowed to a region,
 * and stores each element under a key built from ref, wff and iota, each in its own try.
 */
public static class ResumableSub_MILLS_Update extends BA.ResumableSub {
public ResumableSub_MILLS_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
String[] _tmpstr = null;
httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _iota = "";
String _latitude = "";
String _ref = "";
String _wff = "";
String _ref_name = "";
String _locator = "";
String _longitude = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = (byte)0;
anywheresoftware.b4a.BA.IterableList group57;
int index57;
int groupLen57;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("049741825","GetDatenDB_MILLS",0);
_tmperr = "";
_servicemodul._progdiagalt(_main._loc._localize("txt_Load_from_DB"),_main._setuppage._root);
if (true) break;

case 1:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("049741833","Datei wird angelegt (BergePos.db)",0);
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
_query_gpx = ("CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
_sql_g_in.ExecNonQuery(_query_gpx);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("049741838","Datei wird geöffnet",0);
if (true) break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(_sql_g_in.IsInitialized())) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
_gpx_count = (long) (0);
_gpx_count_tmp = (long) (0);
_gpx_procount = (byte) (0);
// dxcc may carry a region part after the separator
_tmpstr = anywheresoftware.b4a.keywords.Common.Regex.Split(_starter._liste_gma_ar_trenner,_dxcc);
// Regex.Split treats _starter._liste_gma_ar_trenner as a regular expression, so a separator
// containing special characters would need escaping where it is defined.
anywheresoftware.b4a.keywords.Common.LogImpl("049741848",BA.NumberToString(_tmpstr.length),0);
_getrefsinfo = new httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("049741853","Sub MILLS Update, Rufe php auf",0);
if (true) break;

case 13:
this.state = 18;
// With two or more parts, the first is sent as dxcc and the second as regio, and any further parts
// are ignored. With one part the whole argument is sent as dxcc.
if (_tmpstr.length>1) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_getrefsinfo._download(("https://www.gma.rocks/refsvc/Get_MILLS.php?dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tmpstr[(int) (0)])+"&regio="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tmpstr[(int) (1)])+""));
 if (true) break;

case 17:
this.state = 18;
_getrefsinfo._download(("https://www.gma.rocks/refsvc/Get_MILLS.php?dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_dxcc)+""));
 if (true) break;

case 18:
this.state = 19;
// Both request forms meet here, so there is a single wait and a single result handling.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 89;
return;
case 89:
this.state = 19;
_getrefsinfo = (httpjob) result[0];
if (true) break;

case 19:
this.state = 88;
if (_getrefsinfo._success) { 
this.state = 21;
}else {
this.state = 87;
}if (true) break;

case 21:
this.state = 22;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("049741866",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tempstring)+""),0);
 if (true) break;

case 22:
this.state = 85;
if (_tempstring.length()>20 && anywheresoftware.b4a.keywords.Common.Not(_tempstring.contains("failed"))) { 
this.state = 24;
}else {
this.state = 84;
}if (true) break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("049741869","Query: sugcess 3",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("049741876","StarteSpinner",0);
_gpx_prog_txt = _main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),_main._loc._localize("txt_GPX_Save_MILLS")}));
_servicemodul._progdiagspin(_gpx_prog_txt,(long) (0),_main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("049741879","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("049741880",_gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 90;
return;
case 90:
this.state = 25;
if (true) break;

case 25:
this.state = 82;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group57 = _jroot;
index57 = 0;
groupLen57 = group57.getSize();
this.state = 91;
if (true) break;

case 27:
this.state = 28;
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 28:
this.state = 43;
this.catchState = 42;
this.state = 30;
if (true) break;

case 30:
this.state = 31;
this.catchState = 42;
if (true) break;

case 31:
this.state = 40;
// As in COTA_Update, "null" is rejected in any letter case, and a failure while adding is logged
// and the element still gets written.
if (_ref.equals("") == false && _ref.toLowerCase().equals("null") == false && _sb.ToString().contains(_ref) == false) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
this.state = 40;
_sb.Append(_ref);
 if (true) break;

case 40:
this.state = 43;
 if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("049741919",("Error bei ref, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),0);
 if (true) break;

case 43:
this.state = 58;
this.catchState = 0;
this.catchState = 57;
this.state = 45;
if (true) break;

case 45:
this.state = 46;
this.catchState = 57;
if (true) break;

case 46:
this.state = 55;
if (_wff.equals("") == false && _wff.toLowerCase().equals("null") == false && _sb.ToString().contains(_wff) == false) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
if (true) break;

case 49:
this.state = 54;
if (_sb.getLength()>0) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 54;
_sb.Append(" ;");
 if (true) break;

case 54:
this.state = 55;
_sb.Append(_wff);
 if (true) break;

case 55:
this.state = 58;
 if (true) break;

case 57:
this.state = 58;
this.catchState = 0;
// The log names the field, wff, whose append failed, with the text built so far.
anywheresoftware.b4a.keywords.Common.LogImpl("049741929",("Error bei wff, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),0);
 if (true) break;

case 58:
this.state = 73;
this.catchState = 0;
this.catchState = 72;
this.state = 60;
if (true) break;

case 60:
this.state = 61;
this.catchState = 72;
if (true) break;

case 61:
this.state = 70;
if (_iota.equals("") == false && _iota.toLowerCase().equals("null") == false && _sb.ToString().contains(_iota) == false) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
this.state = 69;
if (_sb.getLength()>0) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 69;
_sb.Append(" ;");
 if (true) break;

case 69:
this.state = 70;
_sb.Append(_iota);
 if (true) break;

case 70:
this.state = 73;
 if (true) break;

case 72:
this.state = 73;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("049741938",("Error bei iota, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),0);
 if (true) break;

case 73:
this.state = 74;
this.catchState = 0;
_name = _sb.ToString();
// Whole-text upsert as in COTA_Update, with an empty Ele.
_query_gpx = ("INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)");
_sql_g_in.ExecNonQuery2(_query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 93;
return;
case 93:
this.state = 74;
_gpx_count = (long) (_gpx_count+1);
_gpx_count_tmp = (long) (_gpx_count_tmp+1);
if (true) break;

case 74:
this.state = 81;
// Same throttled progress rule as in the other bulk updates.
if (_gpx_count_tmp>=20) { 
this.state = 76;
}if (true) break;

case 76:
this.state = 77;
_varbyte = (byte)(anywheresoftware.b4a.keywords.Common.Round2((_gpx_count*100)/(double)(_varcountresult),(int) (0)));
if (true) break;

case 77:
this.state = 80;
if (_varbyte>_gpx_procount) { 
this.state = 79;
}if (true) break;

case 79:
this.state = 80;
_servicemodul._progdiagspin_value(_varbyte,_main._setuppage._root);
_gpx_procount = _varbyte;
_gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 94;
return;
case 94:
this.state = 80;
 if (true) break;

case 80:
this.state = 81;
 if (true) break;

case 81:
this.state = 92;
 if (true) break;

case 82:
this.state = 85;
// This update does not write the locator map file; it waits 100 ms, closes the connection and
// reports success.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 95;
return;
case 95:
this.state = 85;
_sql_g_in.Close();
_gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 84:
this.state = 85;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 85:
this.state = 88;
 if (true) break;

case 87:
this.state = 88;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 88:
this.state = -1;
if (true) break;
case 91:
this.state = 82;
if (index57 < groupLen57) {
this.state = 27;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(group57.Get(index57)));}
if (true) break;

case 92:
this.state = 91;
index57++;
if (true) break;
}
} 
       catch (Exception e) {
           if (catchState == 0) 
               throw e;

            state = catchState;
			ba.setLastException(e);
       }
    }

}
}
/**
 * Module initialization: resets the counters and creates the SQL wrapper, still unopened. Until
 * this has run, _sql_g_in is null and every IsInitialized check would fail.
 */
public static String  _process_globals() throws Exception{
_gpx_count = (long) (0);
_gpx_count_tmp = (long) (0);
_gpx_procount = (byte) (0);
_sql_g_in = new SQL();
_query_gpx = "";
_gpx_prog_txt = "";
return "";
}
/**
 * Returns the Berge row for a reference, fetching it from the service first when the database has
 * no matching row.
 */
public static Common.ResumableSubWrapper  _refinfo_abfragen(final String _referenzen) throws Exception{
final ResumableSub_RefInfo_Abfragen rsub = new ResumableSub_RefInfo_Abfragen(null,_referenzen);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for RefInfo_Abfragen: open the database, search for the reference, import it
 * through SingleRefToDB if it is missing, then read the row with _dbutils._executemap and complete
 * with that map.
 */
public static class ResumableSub_RefInfo_Abfragen extends BA.ResumableSub {
public ResumableSub_RefInfo_Abfragen(b4j.udxlog_win.get_gma_refs parent,String _referenzen) {
this.parent = parent;
this._referenzen = _referenzen;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenzen;
anywheresoftware.b4a.objects.collections.Map _mapreturn = null;
String _tmpref = "";
String _id = "";
boolean _vorhanden = false;
boolean _r = false;
String _ele = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("049414145","RefInfo Abfragen",0);
// The map is created without Initialize; it is replaced by the result of _executemap before it is
// returned.
_mapreturn = new anywheresoftware.b4a.objects.collections.Map();
if (true) break;

case 1:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("049414149","Datei wird angelegt (BergePos.db)",0);
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
_query_gpx = ("CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
_sql_g_in.ExecNonQuery(_query_gpx);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("049414154","Datei wird geöffnet",0);
if (true) break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(_sql_g_in.IsInitialized())) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
// The caller's text is passed through _servicemodul._ext_gma_ref, and its result is what the
// searches below use.
_tmpref = _servicemodul._ext_gma_ref(_referenzen);
// LIKE with % on both sides finds the reference anywhere inside Berg, so a code that is a prefix
// of a longer one also matches. The query yields null when no row is found.
_id = _sql_g_in.ExecQuerySingleResult2("SELECT ID FROM Berge WHERE Berg LIKE '%' || ? || '%'",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_tmpref)}));
anywheresoftware.b4a.keywords.Common.LogImpl("049414160",("ID: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_id)+""),0);
_vorhanden = false;
if (true) break;

case 13:
this.state = 24;
this.catchState = 23;
this.state = 15;
if (true) break;

case 15:
this.state = 16;
this.catchState = 23;
if (true) break;

case 16:
this.state = 21;
// Both null and "" count as not found; the test sits in a try whose handler only logs.
if (_id != null && _id.equals("") == false) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
_vorhanden = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 21:
this.state = 24;
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("049414167",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("049414170",("vorhanden??"+BA.ObjectToString(Boolean.valueOf(_vorhanden))),0);
if (true) break;

case 25:
this.state = 30;
if (anywheresoftware.b4a.keywords.Common.Not(_vorhanden)) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
// Waits for SingleRefToDB to finish; its completion value says whether the row could be fetched
// and stored.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _singlereftodb(_tmpref));
this.state = 31;
return;
case 31:
this.state = 30;
// The result becomes the new _vorhanden; false means the service had no usable data and the final
// query may return nothing.
_r = (Boolean) result[0];
_vorhanden = _r;
 if (true) break;

case 29:
this.state = 30;
// For a row already present, the elevation is read and logged; the value itself is not returned.
_ele = _sql_g_in.ExecQuerySingleResult2("SELECT ele FROM Berge WHERE Berg LIKE '%' || ? || '%'",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_tmpref)}));
anywheresoftware.b4a.keywords.Common.LogImpl("049414177",("Ele: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_ele)+""),0);
 if (true) break;

case 30:
this.state = -1;
// SingleRefToDB closes the shared connection after it has stored a new reference
if (anywheresoftware.b4a.keywords.Common.Not(_sql_g_in.IsInitialized())) { 
// This reopen is needed when SingleRefToDB stored the reference, because that sub closed the
// connection.
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);};
// The same substring LIKE as above picks the row for the returned map.
_mapreturn = _dbutils._executemap(_sql_g_in,"SELECT * FROM Berge WHERE Berg  LIKE '%' || ? || '%'",new String[]{_tmpref});
// The connection is closed before returning; callers get the map and no open handle.
_sql_g_in.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _mapreturn);
return;
}
} 
       catch (Exception e) {
           if (catchState == 0) 
               throw e;

            state = catchState;
			ba.setLastException(e);
       }
    }

}
}
/**
 * Named handler for the "complete" event, with no body; completion values reach the waiting subs
 * through WaitFor "complete".
 */
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Fetches many references in one request and stores them, then calls RefListe_2_db_Fin on the
 * given target with a success flag.
 */
public static Common.ResumableSubWrapper  _refliste_2_db(final Object _target,final anywheresoftware.b4a.objects.collections.List _referenzen) throws Exception{
final ResumableSub_RefListe_2_db rsub = new ResumableSub_RefListe_2_db(null,_target,_referenzen);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for RefListe_2_db. It joins the list into one comma-separated parameter, upserts
 * every returned element with the token match, and notifies the target whatever the outcome.
 */
public static class ResumableSub_RefListe_2_db extends BA.ResumableSub {
public ResumableSub_RefListe_2_db(b4j.udxlog_win.get_gma_refs parent,Object _target,anywheresoftware.b4a.objects.collections.List _referenzen) {
this.parent = parent;
this._target = _target;
this._referenzen = _referenzen;
}
b4j.udxlog_win.get_gma_refs parent;
Object _target;
anywheresoftware.b4a.objects.collections.List _referenzen;
anywheresoftware.b4a.objects.collections.Map _retmap = null;
boolean _erfolg = false;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
httpjob _getrefinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _lat = "";
String _lon = "";
String _ele = "";
String _ref = "";
String _wca = "";
String _wwff = "";
String _wlota = "";
String _iota = "";
String _cota = "";
String _ref_name = "";
String _locator = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb2 = null;
int step3;
int limit3;
anywheresoftware.b4a.BA.IterableList group37;
int index37;
int groupLen37;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("049217537","RefListe_2_db",0);
// The map is initialized, but no path in this sub fills or returns it; the outcome travels through
// _erfolg only.
_retmap = new anywheresoftware.b4a.objects.collections.Map();
_retmap.Initialize();
_erfolg = false;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 1:
this.state = 10;
step3 = 1;
// An empty list gives limit -1, so the request is sent with an empty Ref parameter.
limit3 = (int) (_referenzen.getSize()-1);
_i = (int) (0) ;
this.state = 71;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// Commas go only between items: ["A","B","C"] becomes "A,B,C".
if (_i>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
_sb.Append(",");
 if (true) break;

case 9:
this.state = 72;
_sb.Append(BA.ObjectToString(_referenzen.Get(_i)));
 if (true) break;

case 10:
this.state = 11;
_getrefinfo = new httpjob();
_getrefinfo._initialize(ba,"",get_gma_refs.getObject());
// The joined list is sent unencoded in a single request, so the service returns one array for all
// references.
_getrefinfo._download(("http://www.gma.rocks/refsvc/Get_Sumits_List.php?Ref="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_sb.ToString())+""));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefinfo));
this.state = 73;
return;
case 73:
this.state = 11;
_getrefinfo = (httpjob) result[0];
if (true) break;

case 11:
this.state = 70;
// An HTTP failure skips to state 70: the database is not opened and the target gets False.
if (_getrefinfo._success) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_tempstring = _getrefinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("049217560",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tempstring)+""),0);
 if (true) break;

case 14:
this.state = 69;
if (_tempstring.length()>20 && anywheresoftware.b4a.keywords.Common.Not(_tempstring.contains("failed"))) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 68;
this.catchState = 67;
this.state = 19;
if (true) break;

case 19:
this.state = 20;
this.catchState = 67;
if (true) break;

case 20:
this.state = 31;
// The database is opened inside the try, so a failure while opening is handled like a parsing
// error: it is logged, the connection is closed and False is reported.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db"))) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 31;
anywheresoftware.b4a.keywords.Common.LogImpl("049217566","Datei wird angelegt (BergePos.db)",0);
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
_query_gpx = ("CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
_sql_g_in.ExecNonQuery(_query_gpx);
 if (true) break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("049217571","Datei wird geöffnet",0);
if (true) break;

case 25:
this.state = 30;
if (anywheresoftware.b4a.keywords.Common.Not(_sql_g_in.IsInitialized())) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 32;
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
// A reply that is not a JSON array throws here and goes to handler 67, so _erfolg stays false.
_jroot = _parser.NextArray();
if (true) break;

case 32:
this.state = 65;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group37 = _jroot;
index37 = 0;
groupLen37 = group37.getSize();
this.state = 74;
if (true) break;

case 34:
this.state = 35;
_lat = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_lon = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_ele = BA.ObjectToString(_coljroot.Get((Object)("height")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
// This service uses the key wwff where the other lists use wff.
_wwff = BA.ObjectToString(_coljroot.Get((Object)("wwff")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_sb2 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb2.Initialize();
// As in GetSingleRef, the Berg text starts with ref and appends the other codes without a
// duplicate test.
_sb2.Append(_ref);
if (true) break;

case 35:
this.state = 40;
if (_wwff.equals("")==false && _wwff.equals("null")==false) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 40;
_sb2.Append(" ;").Append(_wwff);
 if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
this.state = 46;
if (_cota.equals("")==false && _cota.equals("null")==false) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 46;
_sb2.Append(" ;").Append(_cota);
 if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 52;
if (_wca.equals("")==false && _wca.equals("null")==false) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 52;
_sb2.Append(" ;").Append(_wca);
 if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 58;
if (_wlota.equals("")==false && _wlota.equals("null")==false) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 58;
_sb2.Append(" ;").Append(_wlota);
 if (true) break;

case 58:
this.state = 59;
if (true) break;

case 59:
this.state = 64;
if (_iota.equals("")==false && _iota.equals("null")==false) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 64;
_sb2.Append(" ;").Append(_iota);
 if (true) break;

case 64:
this.state = 75;
// Same token-matching upsert as GetDatenDB, so an existing row that contains ref as one of its "
// ;" parts is replaced.
_query_gpx = ("INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE INSTR(' ;' || UPPER(Berg) || ' ;', ' ;' || ? || ' ;') > 0),?,?,?,?,?,?)");
_sql_g_in.ExecNonQuery2(_query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_ref.toUpperCase()),(Object)(_sb2.ToString()),(Object)(_lat),(Object)(_lon),(Object)(_ref_name),(Object)(_locator),(Object)(_ele)}));
// A 100 ms pause after each insert; a list of 50 elements therefore takes at least 5 seconds.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 76;
return;
case 76:
this.state = 75;
 if (true) break;

case 65:
this.state = 68;
// Reached only after the loop has stored every element without an error.
_erfolg = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 67:
this.state = 68;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("049217627","Feler bei RefListe_2_db",0);
anywheresoftware.b4a.keywords.Common.LogImpl("049217628",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 68:
this.state = 69;
this.catchState = 0;
// Runs on success and after a logged error alike, so the connection is closed on both paths once
// it was opened.
_sql_g_in.Close();
 if (true) break;

case 69:
this.state = 70;
 if (true) break;

case 70:
this.state = -1;
_getrefinfo._release();
// The finish call is delivered later through the message queue, not at once, so the target
// receives it after this sub has completed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"RefListe_2_db_Fin",(Object)(_erfolg));
if (true) break;
case 71:
this.state = 10;
// Loop condition for building the comma list: the loop continues while _i is at most limit3, then
// the request is sent.
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
if (true) break;
case 72:
this.state = 71;
_i = ((int)(0 + _i + step3));
if (true) break;
case 74:
this.state = 65;
if (index37 < groupLen37) {
this.state = 34;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(group37.Get(index37)));}
if (true) break;

case 75:
this.state = 74;
index37++;
if (true) break;
}
} 
       catch (Exception e) {
           if (catchState == 0) 
               throw e;

            state = catchState;
			ba.setLastException(e);
       }
    }

}
}
/**
 * Service creation hook; it only logs and returns "".
 */
public static String  _service_create() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("049152001","create Service Get_GMA_Refs",0);
return "";
}
/**
 * Fetches one reference with GetSingleRef and stores it; it completes with True when a row was
 * written and False otherwise.
 */
public static Common.ResumableSubWrapper  _singlereftodb(final String _reference) throws Exception{
final ResumableSub_SingleRefToDB rsub = new ResumableSub_SingleRefToDB(null,_reference);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for SingleRefToDB: wait for GetSingleRef, then open the database, upsert the row
 * keyed by the whole Referenzen text, close the connection and complete.
 */
public static class ResumableSub_SingleRefToDB extends BA.ResumableSub {
public ResumableSub_SingleRefToDB(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
anywheresoftware.b4a.objects.collections.Map _retm = null;
String _varsuchref = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("049348609","SingleRefToDB für: "+_reference,0);
// Waits on GetSingleRef's completion; its map arrives in result[0], and state 19 picks it up.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _getsingleref(_reference));
this.state = 19;
return;
case 19:
this.state = 1;
_retm = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 1:
this.state = 18;
// GetDefault treats a map without Success, as left by every failure path of GetSingleRef, as
// false.
if (BA.ObjectToBoolean(_retm.GetDefault((Object)("Success"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db"))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("049348618","Datei wird angelegt (BergePos.db)",0);
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
_query_gpx = ("CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
_sql_g_in.ExecNonQuery(_query_gpx);
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("049348623","Datei wird geöffnet",0);
if (true) break;

case 9:
this.state = 14;
if (anywheresoftware.b4a.keywords.Common.Not(_sql_g_in.IsInitialized())) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 14:
this.state = 15;
 if (true) break;

case 15:
this.state = 18;
// The joined Referenzen text from GetSingleRef, such as "AB-1 ;CD-2", serves as the lookup key.
_varsuchref = BA.ObjectToString(_retm.Get((Object)("Referenzen")));
// Whole-text, case-insensitive match: an existing row is replaced only when its full Berg equals
// this text; otherwise a new row is added.
_query_gpx = ("INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)");
// Values come straight from GetSingleRef's map; ele fills the Ele column.
_sql_g_in.ExecNonQuery2(_query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_varsuchref.toUpperCase()),_retm.Get((Object)("Referenzen")),_retm.Get((Object)("lat")),_retm.Get((Object)("lon")),_retm.Get((Object)("Ref_Name")),_retm.Get((Object)("locator")),_retm.Get((Object)("ele"))}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 20;
return;
case 20:
this.state = 18;
// Closes the connection after a 100 ms pause. RefInfo_Abfragen relies on this and reopens the
// connection before its own final query.
_sql_g_in.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 17:
this.state = 18;
// Nothing is written and the database is not opened when the lookup failed.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 18:
this.state = -1;
if (true) break;
}
}
}
}
}
