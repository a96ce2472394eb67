/*
 * Export page that writes the QSOs of one log file as ADIF (.ADI), cbr or edi text into the chosen
 * folder, optionally narrowed by the starter filter, or hands the file to karte to produce maps.
 * _export fills the header maps in starter, reads the rows ordered by Datum and Zeit, writes one
 * line per QSO in the chosen format and reports the count in a message box.
 * _btn_export_karte_click opens a progress dialog and starts karte._service_start;
 * _exportkarte_fin closes the dialog and reports the number of exported files.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class page_export extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_export", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", page_export.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((B4XViewWrapper) args[0]);
        if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR"))
            return _b4xpage_appear();
        return BA.SubDelegator.SubNotFound;
    }
public b4xpages _b4xpages = null;
public main _main = null;
public starter _starter = null;
public servicemodul _servicemodul = null;
public karte _karte = null;
	public Common __c = null;
	public B4XViewWrapper _root = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_export_phat = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_export_in_datei = null;
public CheckboxWrapper _chk_usefilter = null;
public TextInputControlWrapper.TextFieldWrapper _txt_export_call = null;
public TextInputControlWrapper.TextFieldWrapper _txt_export_loc = null;
public TextInputControlWrapper.TextFieldWrapper _txt_export_contest = null;
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("ExportPage",ba);
_b4xpages._settitle(this,"Export");
return "";
}
public String  _b4xpage_appear() throws Exception{
// opened from the main page: the current log, unless the log view handed over another
if ((_lbl_export_in_datei.getText()).equals("")) { 
_lbl_export_phat.setText(_main._setuppage._varlogpfad);
_lbl_export_in_datei.setText(__c.File.Combine(_main._setuppage._varlogpfad,_servicemodul._gendateiname()));
 };
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_lbl_export_phat = new TextInputControlWrapper.TextFieldWrapper();
_lbl_export_in_datei = new TextInputControlWrapper.TextFieldWrapper();
_chk_usefilter = new CheckboxWrapper();
_txt_export_call = new TextInputControlWrapper.TextFieldWrapper();
_txt_export_loc = new TextInputControlWrapper.TextFieldWrapper();
_txt_export_contest = new TextInputControlWrapper.TextFieldWrapper();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _btn_export_adif_click() throws Exception{
_export("ADI");
return "";
}
public String  _btn_export_cbr_click() throws Exception{
_export("cbr");
return "";
}
public String  _btn_export_edi_click() throws Exception{
_export("edi");
return "";
}
/**
 * Returns starter._varfilter only when the checkbox is visible and checked and the filter text is
 * not empty, and "" otherwise; callers place the text verbatim after WHERE.
 */
public String  _filter() throws Exception{
if (_chk_usefilter.getVisible() && _chk_usefilter.getChecked() && (_starter._varfilter).equals("")==__c.False) { 
if (true) return _starter._varfilter;};
return "";
}
public String  _export(String _art) throws Exception{
anywheresoftware.b4j.objects.SQL _sql_e = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
String _datei = "";
String _q = "";
String _datum = "";
String _zeit = "";
String _rec = "";
String[] _s = null;
String[] _r = null;
int _anzahl = 0;
_datei = _lbl_export_in_datei.getText();
// Checked before opening, so a missing log file stops with a message and never reaches
// InitializeSQLite, which is told not to create files.
if (__c.File.Exists(__c.File.GetFileParent(_datei),__c.File.GetName(_datei))==__c.False) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,"Log file not found: "+_datei,"Export");
if (true) return "";};
// Both header maps are re-initialized on every export, so values from an earlier run do not carry
// over; their keys are later written in insertion order.
_starter._data_cbr.Initialize();
_starter._data_cbr.Put((Object)("CALLSIGN"),(Object)(_txt_export_call.getText().toUpperCase()));
_starter._data_cbr.Put((Object)("CONTEST"),(Object)(_txt_export_contest.getText()));
_starter._data_cbr.Put((Object)("GRID-LOCATOR"),(Object)(_txt_export_loc.getText().toUpperCase()));
_starter._data_cbr.Put((Object)("CREATED-BY"),(Object)("UDXLog "+_main._varversion));
_starter._data_edi.Initialize();
_starter._data_edi.Put((Object)("TName"),(Object)(_txt_export_contest.getText()));
_starter._data_edi.Put((Object)("PCall"),(Object)(_txt_export_call.getText().toUpperCase()));
_starter._data_edi.Put((Object)("PWWLo"),(Object)(_txt_export_loc.getText().toUpperCase()));
_q = "SELECT Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM log";
if ((_filter()).equals("")==__c.False) { 
_q = _q+" WHERE "+_filter();};
_sql_e = new anywheresoftware.b4j.objects.SQL();
_sql_e.InitializeSQLite(__c.File.GetFileParent(_datei),__c.File.GetName(_datei),__c.False);
// PBand is taken from the band of the earliest QSO in the filtered set, passed through
// servicemodul._qrg_edi. IFNULL turns an empty result into ''.
_starter._data_edi.Put((Object)("PBand"),(Object)(_servicemodul._qrg_edi(_sql_e.ExecQuerySingleResult("SELECT IFNULL((SELECT Band FROM ("+_q+") ORDER BY Datum, Zeit LIMIT 1),'')"))));
_cur = _sql_e.ExecQuery(_q+" ORDER BY Datum, Zeit");
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Example: log1.db with ADI becomes log1.ADI. Every .db in the name is removed, not only the
// ending.
_datei = __c.File.GetName(_datei).replace(".db","")+"."+_art;
// The False argument means an existing file of that name is overwritten rather than appended to.
_tw.Initialize(__c.File.OpenOutput(_lbl_export_phat.getText(),_datei,__c.False).getObject());
if ((_art).equals("ADI")) { 
_tw.WriteLine("UDXLog ADIF Export");
_tw.WriteLine("<ADIF_VER:5>3.1.4");
_tw.WriteLine("<PROGRAMID:6>UDXLog");
_tw.WriteLine("<EOH>");
 }else if((_art).equals("cbr")) { 
_tw.WriteLine("START-OF-LOG: 3.0");
for (int _k = 0; _k < _starter._data_cbr.getSize(); _k++) {
_tw.WriteLine(BA.ObjectToString(_starter._data_cbr.GetKeyAt(_k))+": "+BA.ObjectToString(_starter._data_cbr.GetValueAt(_k)));
}
 }else { 
_tw.WriteLine("[REG1TEST;1]");
for (int _k = 0; _k < _starter._data_edi.getSize(); _k++) {
_tw.WriteLine(BA.ObjectToString(_starter._data_edi.GetKeyAt(_k))+"="+BA.ObjectToString(_starter._data_edi.GetValueAt(_k)));
}
_tw.WriteLine("[QSORecords]");
 };
while (_cur.NextRow()) {
_datum = _cur.GetString("Datum");
// Colons are removed, so 12:34 becomes 1234.
_zeit = _cur.GetString("Zeit").replace(":","");
// Each branch builds one line. In the cbr branch, Datum needs at least six characters for its
// substrings: a yyyyMMdd value becomes yyyy-MM-dd, and a mode missing from starter._mode_cbr is
// written as PH.
if ((_art).equals("ADI")) { 
_rec = _adif("CALL",_cur.GetString("Call"))+_adif("QSO_DATE",_datum)+_adif("TIME_ON",_zeit)+_adif("MODE",_cur.GetString("Mode"))+_adif("RST_SENT",_cur.GetString("Send"))+_adif("RST_RCVD",_cur.GetString("Recive"));
// A band text containing m in either case, such as 20m or 70CM, is written as BAND; anything else,
// such as 14.074, is written as FREQ.
if (_cur.GetString("Band").toLowerCase().contains("m")) { 
_rec = _rec+_adif("BAND",_cur.GetString("Band"));}
else {
_rec = _rec+_adif("FREQ",_cur.GetString("Band"));};
// Kommentar is appended as it is, without an ADIF tag, and a NULL comment adds nothing.
_rec = _rec+_adif("MY_SIG_INFO",_cur.GetString("vomBerg"))+_adif("SIG_INFO",_cur.GetString("zumBerg"))+BA.ObjectToString(_cur.GetString("Kommentar")==null ? "" : _cur.GetString("Kommentar"))+"<EOR>";
 }else if((_art).equals("cbr")) { 
// QSO: freq mo date time call-sent rst-sent exch-sent call-rcvd rst-rcvd exch-rcvd
_rec = "QSO: "+_servicemodul._qrg_cbr(_cur.GetString("Band"))+" "+BA.ObjectToString(_starter._mode_cbr.GetDefault((Object)(_cur.GetString("Mode")),(Object)("PH")))+" "+_datum.substring(0,4)+"-"+_datum.substring(4,6)+"-"+_datum.substring(6)+" "+_zeit+" "+_txt_export_call.getText().toUpperCase()+" "+_cur.GetString("Send")+" "+_cur.GetString("Call")+" "+_cur.GetString("Recive");
 }else { 
// date;time;call;mode;rst sent;nr sent;rst rcvd;nr rcvd;exchange;locator;points;...
_s = __c.Regex.Split(" ",_cur.GetString("Send")+" ");
// Send and Recive are each split on spaces after one is appended. 59 001 gives 59 and 001, while
// 59 alone gives just 59, and the length checks then leave the number field empty.
_r = __c.Regex.Split(" ",_cur.GetString("Recive")+" ");
// substring(2) drops the first two characters of Datum, turning yyyyMMdd into yyMMdd. Modes not in
// starter._mode_edi become 0, and servicemodul._getlocator takes the locator from Kommentar.
_rec = _datum.substring(2)+";"+_zeit+";"+_cur.GetString("Call")+";"+BA.ObjectToString(_starter._mode_edi.GetDefault((Object)(_cur.GetString("Mode")),(Object)(0)))+";"+_s[0]+";"+(_s.length>1 ? _s[1] : "")+";"+_r[0]+";"+(_r.length>1 ? _r[1] : "")+";;"+_servicemodul._getlocator(_cur.GetString("Kommentar"))+";;;;;";
 };
_tw.WriteLine(_rec);
_anzahl = (int) (_anzahl+1);
}
_cur.Close();
_sql_e.Close();
// Only the cbr format gets a closing line.
if ((_art).equals("cbr")) { 
_tw.WriteLine("END-OF-LOG:");};
_tw.Close();
__c.LogImpl("01","Export "+_art+": "+BA.NumberToString(_anzahl)+" -> "+_datei,0);
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.NumberToString(_anzahl)+" QSOs -> "+__c.File.Combine(_lbl_export_phat.getText(),_datei),"Export");
return "";
}
/**
 * Returns nothing for a null or empty value, so absent fields are left out. Otherwise the tag
 * carries the value's character count: CALL with X1ABC gives <CALL:5>X1ABC followed by a space.
 */
public String  _adif(String _name,String _wert) throws Exception{
if (_wert==null || (_wert).equals("")) { 
if (true) return "";};
return "<"+_name+":"+BA.NumberToString(_wert.length())+">"+_wert+" ";
}
public String  _btn_export_karte_click() throws Exception{
String _datei = "";
_datei = _lbl_export_in_datei.getText();
if (__c.File.Exists(__c.File.GetFileParent(_datei),__c.File.GetName(_datei))==__c.False) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,"Log file not found: "+_datei,"Export");
if (true) return "";};
// the maps go where the saved maps view lists them
_karte._ordner = _starter._pfad_karten;
_karte._filter = _filter();
// The log file name without .db, for example log1 for log1.db, is handed to karte as _nameadd.
_karte._nameadd = __c.File.GetName(_datei).replace(".db","");
_karte._listedatein.Initialize();
// The list holds only this file, keyed by its full path, with its folder and file name as the
// value.
_karte._listedatein.Put((Object)(_datei),(Object)(new String[]{__c.File.GetFileParent(_datei),__c.File.GetName(_datei)}));
// The progress dialog opens before the map export starts, and _exportkarte_fin turns it off again.
_servicemodul._progdiagalt("Karte ...",_root);
_karte._service_start();
return "";
}
public String  _exportkarte_fin(boolean _erfolg) throws Exception{
__c.LogImpl("01","ExportKarte_Fin: "+BA.ObjectToString(_erfolg),0);
_servicemodul._progdiagalt_off();
// Erfolg is only logged. The message shows the number of entries in karte._expfiles and the target
// folder whatever Erfolg is.
B4XViewWrapper.XUI.MsgboxAsync(ba,_karte._expfiles.getSize()+" -> "+_karte._ordner,"Export");
return "";
}
}
