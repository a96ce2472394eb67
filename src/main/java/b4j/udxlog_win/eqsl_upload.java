/*
 * Uploads two lists of ADIF record lines, a home list and a portable list, to the eQSL import page
 * and counts how many records the server added or rejected as duplicates. eQSL_Service_Start
 * resets the shared counters and fills empty portable credentials from the home ones. It then runs
 * Upload_Liste for the home list and, only if that succeeds, for the portable list. Upload_Liste
 * writes the records in chunks to one temp file behind the shared ADIF header and hands each chunk
 * to UploadFile, which posts it and lets ParseHTML read the reply into the static counters. Each
 * step is queued with CallSubDelayed or reports back through it, and the caller waits on the
 * matching fin or JobDone event, so a result can only arrive after its Wait For is registered.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

public class eqsl_upload {
public static eqsl_upload mostCurrent = new eqsl_upload();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.eqsl_upload", null);
static {
// Registers this class's subs by name, so that CallSubDelayed and event raising with names such as
// Upload_Liste or UploadFile_Fin can reach them.
ba.loadHtSubs(eqsl_upload.class);
// The SHELL and CREATE events are raised here only when the BA class name ends with ShellBA.
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.eqsl_upload", ba);
}

}
public static Common __c = null;
public static JFX _fx = null;
/**
 * Home-station eQSL credentials, sent with every chunk of the home list.
 */
public static String _eqsl_pw_1 = "";
public static String _eqsl_user_1 = "";
/**
 * Credentials sent with the portable list; when they are empty at start, the home values are
 * copied into them.
 */
public static String _eqsl_pw_2 = "";
public static String _eqsl_user_2 = "";
/**
 * Totals that ParseHTML adds up across every chunk of both lists; they are reset only in
 * eQSL_Service_Start and _process_globals.
 */
public static int _successcounter = 0;
public static int _dupcounter = 0;
/**
 * Number of QSO lines in the current temp file; a chunk is sent once this passes 199.
 */
public static int _countqsos = 0;
/**
 * Sum of both list sizes, used as the denominator in the progress text.
 */
public static int _countmengeupload = 0;
/**
 * QSO lines written so far across both lists.
 */
public static int _countuploaded = 0;
/**
 * Lines written at the top of every temp file, before the records.
 */
public static anywheresoftware.b4a.objects.collections.List _adif_header = null;
/**
 * Record lines, one per list item, each written as-is through ObjectToString.
 */
public static anywheresoftware.b4a.objects.collections.List _liste_home = null;
public static anywheresoftware.b4a.objects.collections.List _liste_port = null;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.hamlib _hamlib = null;
public static b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
public static b4j.udxlog_win.karte _karte = null;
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
 * Passed as the target module to CallSubDelayed, so queued calls and completion events come back
 * to this class.
 */
public static Class<?> getObject() {
return eqsl_upload.class;
}
public static void  _eqsl_service_start() throws Exception{
// parent is null here, and the parent.field accesses below still work because every field they
// read is static.
ResumableSub_eQSL_Service_Start rsub = new ResumableSub_eQSL_Service_Start(null);
rsub.resume(ba, null);
}
public static class ResumableSub_eQSL_Service_Start extends BA.ResumableSub {
public ResumableSub_eQSL_Service_Start(b4j.udxlog_win.eqsl_upload parent) {
this.parent = parent;
}
b4j.udxlog_win.eqsl_upload parent;
boolean _erfolg = false;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txtret = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("045875201","Start Sevice eQSL",0);
parent._successcounter = (int) (0);
parent._dupcounter = (int) (0);
parent._countqsos = (int) (0);
parent._countuploaded = (int) (0);
// Example: 350 home and 40 portable records give a total of 390.
parent._countmengeupload = (int) (parent._liste_home.getSize()+parent._liste_port.getSize());
if (true) break;

case 1:
// without a separate portable login the home login is used
this.state = 6;
if (parent._eqsl_user_2.equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._eqsl_user_2 = parent._eqsl_user_1;
 if (true) break;

case 6:
this.state = 7;
;
 if (true) break;

case 7:
this.state = 12;
if (parent._eqsl_pw_2.equals("")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._eqsl_pw_2 = parent._eqsl_pw_1;
 if (true) break;

case 12:
this.state = 13;
// Upload_Liste is queued rather than called directly, so the Wait For on the next line is
// registered before Upload_liste_Fin can fire; its boolean arrives in result[0].
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(eqsl_upload.getObject()),"Upload_Liste",(Object)(parent._liste_home),(Object)("Home"));
anywheresoftware.b4a.keywords.Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 13;
_erfolg = (Boolean) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("045875222"," Upload Home erfolgt: "+BA.ObjectToString(_erfolg),0);
 if (true) break;

case 13:
this.state = 16;
// When the home run fails, the portable list is skipped and _erfolg stays false on the way to the
// report.
if (_erfolg) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(eqsl_upload.getObject()),"Upload_Liste",(Object)(parent._liste_port),(Object)("Port"));
anywheresoftware.b4a.keywords.Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 16;
_erfolg = (Boolean) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("045875226"," Upload Port erfolgt: "+BA.ObjectToString(_erfolg),0);
 if (true) break;

case 16:
this.state = 17;
;
_txtret = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txtret.Initialize();
// Example: 150 added and 10 duplicates out of 200 give "Add Success: 150", "Dups: 10" and
// "Verarbeitet: 160 von 200", with the HTML breaks between them.
_txtret.Append("\n<BR>Add Success: ").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_successcounter))).Append("\n<BR>Dups: ").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dupcounter))).Append("\n<BR>Verarbeitet: ").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)((_dupcounter+_successcounter)))).Append(" von ").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)((_liste_home.getSize()+_liste_port.getSize())))).Append("\t\n");
if (true) break;

case 17:
this.state = 20;
// Any false result adds the localized credentials message, whatever the cause of the failure was.
if (_erfolg==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_txtret.Append("\n").Append("<BR>");
_txtret.Append("\n").Append("<BR>");
_txtret.Append(main._loc._localize("txt_UserPass_err"));
 if (true) break;

case 20:
this.state = -1;
;
// The summary text reaches main only through this queued call; the progress dialog call below
// comes last.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(main.getObject()),"UploadToeQSL_Fin",(Object)(_txtret.ToString()));
anywheresoftware.b4a.keywords.Common.LogImpl("045875243","eQSL Upload Beendet",0);
_servicemodul._progdiagalt_off();
 if (true) break;
}
}
}
}
/**
 * Event target for the Wait For in eQSL_Service_Start; with no pending wait, the call lands here
 * and does nothing.
 */
public static void  _upload_liste_fin(boolean _suc) throws Exception{
}
/**
 * Reads the eQSL reply page, adds its duplicate and added counts to the static counters, and
 * returns false when the reply shows a credentials mismatch or cannot be read.
 */
public static boolean  _parsehtml(String _data) throws Exception{
String[] _textarray = null;
int _z = 0;
String[] _txtarray = null;
boolean _erfolg = false;
_erfolg = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("046071809","ParseHTML",0);
anywheresoftware.b4a.keywords.Common.LogImpl("046071810",_data,0);
// Keeps only the text after the first "BODY>"; if the tag is missing, index 1 throws and the catch
// returns false. The match is case-sensitive.
try { _txtarray = anywheresoftware.b4a.keywords.Common.Regex.Split2("BODY>",(int) (2),_data);
// With limit 2, there are at most two segments: the text before the first "br>" and everything
// after it.
_textarray = anywheresoftware.b4a.keywords.Common.Regex.Split2("br>",(int) (2),_txtarray[(int) (1)]);
{
final int step177 = 1;
final int limit177 = (int) (_textarray.length-1);
for (_z = (int) (0) ; (step177 > 0 && _z <= limit177) || (step177 < 0 && _z >= limit177); _z = ((int)(0 + _z + step177)) ) {
// contains counts a segment once, however many duplicate lines that segment holds.
if (_textarray[_z].toLowerCase().contains("bad record: duplicate")) { 
_dupcounter = (int) (_dupcounter+1);
 };
// the number of added records stands before "out of"
if (_textarray[_z].toLowerCase().contains("records add")) { 
_txtarray = anywheresoftware.b4a.keywords.Common.Regex.Split2("out of",(int) (2),_textarray[_z]);
// Example: "Result: 12 out of 15 records added" splits to "Result: 12 ", which lowercases to
// "result: 12 " and trims to "12", so 12 is added. Any other text left before "out of" makes
// parseDouble throw.
_successcounter = (int) (_successcounter+(double)(Double.parseDouble(_txtarray[(int) (0)].toLowerCase().replace("result:","").trim())));
 };
// A credentials mismatch only clears the result; the loop still runs and the counters still
// update.
if (_textarray[_z].toLowerCase().contains("no match on eqsl_user/eqsl_pswd")) { 
_erfolg = anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
 } 
       catch (Exception e243) {
			ba.setLastException(e243);
_erfolg = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("046071829","Fehler bei ParseHTML",0);
anywheresoftware.b4a.keywords.Common.LogImpl("046071830",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("046071833",BA.ObjectToString(_erfolg),0);
return _erfolg;
}
/**
 * Restores every counter, credential and list to empty, and creates fresh List objects.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_eqsl_pw_1 = "";
_eqsl_user_1 = "";
_eqsl_pw_2 = "";
_eqsl_user_2 = "";
_successcounter = 0;
_dupcounter = 0;
_countqsos = 0;
_countmengeupload = 0;
_countuploaded = 0;
_adif_header = new anywheresoftware.b4a.objects.collections.List();
_liste_home = new anywheresoftware.b4a.objects.collections.List();
_liste_port = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Writes the given records into temp-file chunks and uploads each one with the credentials picked
 * by _homeport. The overall result is reported through Upload_liste_Fin, not through the returned
 * wrapper.
 */
public static Common.ResumableSubWrapper  _upload_liste(anywheresoftware.b4a.objects.collections.List _adif_liste_ul,String _homeport) throws Exception{
ResumableSub_Upload_Liste rsub = new ResumableSub_Upload_Liste(null,_adif_liste_ul,_homeport);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Upload_Liste extends BA.ResumableSub {
public ResumableSub_Upload_Liste(b4j.udxlog_win.eqsl_upload parent,anywheresoftware.b4a.objects.collections.List _adif_liste_ul,String _homeport) {
this.parent = parent;
this._adif_liste_ul = _adif_liste_ul;
this._homeport = _homeport;
}
b4j.udxlog_win.eqsl_upload parent;
anywheresoftware.b4a.objects.collections.List _adif_liste_ul;
String _homeport;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
byte _sucb = (byte) 0;
int _maxqsos = 0;
int _z = 0;
String _txt_v = "";
String _txt = "";
boolean _suc = false;
int step9;
int limit9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return ;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("045940737","Upload_Liste: "+_homeport+", "+BA.NumberToString(_adif_liste_ul.getSize()),0);
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_sucb = (byte) 0;
// the list is uploaded in files of at most maxqsos + 1 QSOs
_maxqsos = (int) (199);
if (true) break;

case 1:
this.state = 34;
// An empty list sends no request and reports success.
if (_adif_liste_ul.getSize()>0) { 
this.state = 3;
}else {
this.state = 33;
}if (true) break;

case 3:
this.state = 4;
// The old file is deleted and the new one opened with append false, so each run starts from the
// header alone.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi");
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(parent._adif_header);
if (true) break;

case 4:
this.state = 21;
step9 = 1;
limit9 = (int) (_adif_liste_ul.getSize()-1);
_z = (int) (0) ;
this.state = 35;
if (true) break;

case 6:
this.state = 7;
_tw.WriteLine(BA.ObjectToString(_adif_liste_ul.Get(_z)));
parent._countqsos = (int) (parent._countqsos+1);
parent._countuploaded = (int) (parent._countuploaded+1);
if (true) break;

case 7:
this.state = 20;
// Example: after the 200th line, countqsos is 200 and the chunk is sent. countqsos is not reset on
// entry, so a portable run starts from whatever count the home run left.
if (parent._countqsos>_maxqsos) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_tw.Close();
// Example: once 200 of 390 lines are written, countuploaded and countqsos are both 200, giving
// "QSO 0 - 200/390".
_txt_v = BA.NumberToString(parent._countuploaded-parent._countqsos);
_txt = main._loc._localize("txt_UpFile_eQSL")+"\n"+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(main.getObject()),"ProgDiagAlt_Change",(Object)(_txt));
 if (true) break;

case 10:
this.state = 15;
// Only the exact value "Home" selects the home credentials; any other value selects the portable
// ones.
if ((_homeport).equals("Home")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("045940765","4-Upload Home",0);
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("045940768","5-Upload Port",0);
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;

case 15:
this.state = 16;
// _uploadfile returns at its own Wait For and reports later through a queued UploadFile_Fin, so
// this wait is already in place when that event arrives.
anywheresoftware.b4a.keywords.Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 37;
return;
case 37:
this.state = 16;
_suc = (Boolean) result[0];
;
 if (true) break;

case 16:
this.state = 19;
if (_suc==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}if (true) break;

case 18:
// a failed upload stops the loop
this.state = 21;
// Setting sucb to 1 marks the failure, and state 21 leaves the loop without sending the remaining
// records.
_sucb = (byte) (1);
if (true) break;

case 19:
this.state = 20;
// Reopening with append false overwrites the chunk that was just sent, and the header is rewritten
// before the next records.
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(parent._adif_header);
parent._countqsos = (int) (0);
 if (true) break;

case 20:
this.state = 36;
;
 if (true) break;

case 21:
this.state = 22;
;
// Closes the writer whether the loop ran to the end or stopped on a failure.
_tw.Close();
 if (true) break;

case 22:
this.state = 31;
// After a failed chunk, suc is false and sucb is 1, so the rest is skipped; otherwise the records
// written since the last upload are sent.
if (_suc || _sucb==0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_txt_v = BA.NumberToString(parent._countuploaded-parent._countqsos);
_txt = main._loc._localize("txt_UpFile_eQSL")+"\n"+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(main.getObject()),"ProgDiagAlt_Change",(Object)(_txt));
 if (true) break;

case 25:
this.state = 30;
if ((_homeport).equals("Home")) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("045940793","6-Upload Home",0);
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("045940796","7-Upload Port",0);
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 31;
_suc = (Boolean) result[0];
;
 if (true) break;

case 31:
this.state = 34;
;
 if (true) break;

case 33:
this.state = 34;
_suc = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 34:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("045940805","Upload Liste Suc: "+BA.ObjectToString(_suc),0);
// Ends the Wait For in eQSL_Service_Start with the last upload result.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent.getObject()),"Upload_liste_Fin",(Object)(_suc));
 if (true) break;

case 35:
this.state = 21;
if ((step9 > 0 && _z <= limit9) || (step9 < 0 && _z >= limit9)) this.state = 6;
if (true) break;

case 36:
this.state = 35;
_z = ((int)(0 + _z + step9));
if (true) break;
}
}
}
}
/**
 * Event target for the Wait For in Upload_Liste; with no pending wait, the call does nothing.
 */
public static void  _uploadfile_fin(boolean _suc) throws Exception{
}
/**
 * Posts the fixed temp file to eQSL with the given credentials. The outcome is reported through
 * UploadFile_Fin, after the reply has been parsed.
 */
public static Common.ResumableSubWrapper  _uploadfile(String _user,String _pw) throws Exception{
ResumableSub_UploadFile rsub = new ResumableSub_UploadFile(null,_user,_pw);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_UploadFile extends BA.ResumableSub {
public ResumableSub_UploadFile(b4j.udxlog_win.eqsl_upload parent,String _user,String _pw) {
this.parent = parent;
this._user = _user;
this._pw = _pw;
}
b4j.udxlog_win.eqsl_upload parent;
String _user;
String _pw;
httpjob _h_eqsl = null;
httpjob._multipartfiledata _fd = null;
boolean _sucret = false;
anywheresoftware.b4a.objects.collections.Map _nv = null;
String _sresult = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return ;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("046006273","Upload eQSL File",0);
_h_eqsl = new httpjob();
_fd = new httpjob._multipartfiledata();
_sucret = false;
_fd.Initialize();
_fd.Dir = anywheresoftware.b4a.keywords.Common.File.getDirTemp();
_fd.FileName = "UDXLog_eQSL_Upload_tmp.adi";
// The file is sent as the multipart part named "Filename", next to the form fields below.
_fd.KeyName = "Filename";
_fd.ContentType = "application/octet-stream";
_nv = new anywheresoftware.b4a.objects.collections.Map();
_nv.Initialize();
// The form fields carry the credentials, the file name and the submit button value expected by the
// import page.
_nv.Put((Object)("EQSL_USER"),(Object)(_user));
_nv.Put((Object)("EQSL_PSWD"),(Object)(_pw));
_nv.Put((Object)("FILE"),(Object)("UDXLog_eQSL_Upload_tmp.adi"));
_nv.Put((Object)("SUBMIT"),(Object)("Upload It"));
_h_eqsl._initialize(ba,"",eqsl_upload.getObject());
_h_eqsl._postmultipart("https://www.eQSL.cc/qslcard/ImportADIF.cfm",_nv,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_fd)}));
// The timeout is 120000 ms, or two minutes. It is set after the request is built and before the
// job runs, which happens once this sub yields at Wait For.
_h_eqsl._getrequest().setTimeout((int) (120000));
// The sender filter _h_eqsl makes only this job's JobDone resume the sub.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_h_eqsl));
this.state = 7;
return;
case 7:
this.state = 1;
_h_eqsl = (httpjob) result[0];
;
if (true) break;

case 1:
this.state = 6;
// A successful HTTP reply can still give false, because ParseHTML decides the final result.
if (_h_eqsl._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_sresult = _h_eqsl._getstring();
_sucret = _parsehtml(_sresult);
 if (true) break;

case 5:
this.state = 6;
_sucret = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("046006302",_h_eqsl._errormessage,0);
 if (true) break;

case 6:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("046006305","Upload File Fin: "+BA.ObjectToString(_sucret),0);
// The job is released on both the success and the failure path before the result is reported.
_h_eqsl._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent.getObject()),"UploadFile_Fin",(Object)(_sucret));
if (true) break;
}
}
}
}
/**
 * Event target for the JobDone waits; with no pending wait, the call does nothing.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
}
