package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

public Common __c = null;
public B4XViewWrapper.XUI _xui = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
public CheckboxWrapper _take_loc = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public double _ph_info = 0.0;
public double _ph_filelist = 0.0;
public double _ph_remote_to_local = 0.0;
public double _ph_local_to_remote = 0.0;
public double _ph_changed_dups = 0.0;
public double _ph_cleanup = 0.0;
public B4XViewWrapper _lblphase = null;
public double _totalbase = 0.0;
public double _totalspan = 0.0;
public String _rapportoldmode = "";
public CheckboxWrapper _chkhamlib = null;
public ProgressIndicatorWrapper.ProgressBarWrapper _pb_hamlib = null;
public LabelWrapper _lbl_hamlib_overlay = null;
public Timer _hamresettimer = null;
public int _hamresetstep = 0;
public Timer _hampolltimer = null;
public Timer _hamtimeouttimer = null;
public boolean _hamantwortausstehend = false;
public boolean _hamcheckboxintern = false;
public boolean _hamverbunden = false;
public String _hamantworttyp = "";
public cssutils _cssutils = null;
public main _main = null;
public servicemodul _servicemodul = null;
public dbutils _dbutils = null;
public hamlib _hamlib = null;
public starter _starter = null;
public b4xpages _b4xpages = null;

public static class ResumableSub_Loc_Set extends BA.ResumableSub {
public ResumableSub_Loc_Set(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _tmp_loc = "";
String _varbergref = "";
SQL _sql_cl = null;
Map _m = null;
int _counter = 0;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
Common.LogImpl("07077889","Loc_Set",0);
_tmp_loc = "";
if (true) break;

case 1:
this.state = 21;
if (parent._lbl_zumberg.getText().contains("/") && parent._lbl_zumberg.getText().contains("-")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.LogImpl("07077893","Potenziell Referenz",0);
_varbergref = parent._servicemodul._ext_gma_ref(parent._lbl_zumberg.getText());
Common.LogImpl("07077895","varBergRef: "+Common.SmartStringFormatter("",(Object)(_varbergref))+"",0);
if (true) break;

case 4:
this.state = 17;
if (Common.File.Exists(parent._starter._pfad_service,"BergePos.db")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//Try
this.state = 16;
this.catchState = 15;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 15;
_sql_cl = new SQL();
_sql_cl.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",Common.False);
_m = new Map();
_m = parent._dbutils._executemap(_sql_cl,"SELECT Loc FROM Berge WHERE Berg LIKE ?",new String[]{"%"+_varbergref+"%"});
_counter = (int)(Double.parseDouble(_sql_cl.ExecQuerySingleResult2("SELECT count(Loc) FROM Berge WHERE Berg LIKE ?",Common.ArrayToList(new String[]{"%"+_varbergref+"%"}))));
Common.LogImpl("07077904","Counter: "+Common.SmartStringFormatter("",(Object)(_counter))+"",0);
if (true) break;

case 10:
this.state = 13;
if (_counter==1) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_tmp_loc = BA.ObjectToString(_m.GetDefault((Object)("loc"),(Object)("")));
if (true) break;

case 13:
this.state = 16;
if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
Common.LogImpl("07077909","Fehler bei Loc_Set...",0);
Common.LogImpl("07077910",BA.ObjectToString(Common.LastException(ba)),0);
if (true) break;

case 16:
this.state = 17;
this.catchState = 0;
_sql_cl.Close();
if (true) break;

case 17:
this.state = 20;
if (parent._starter._liste_gma.ContainsKey((Object)(_varbergref))) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_tmp_loc = BA.ObjectToString(parent._starter._liste_gma.Get((Object)(_varbergref)));
if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
// Fill an empty locator directly; ask before replacing a different one
this.state = 30;
if (parent._lbl_locator_in.getText().equals("")) {
if (parent._take_loc.getChecked()) {
this.state = 23;
if (true) break;
}
if (parent._main._setuppage._chk_setup3_autofill_locator.getChecked()) {
this.state = 23;
if (true) break;
}
}
if (!parent._lbl_locator_in.getText().equals("") && !parent._lbl_locator_in.getText().equals(_tmp_loc)) {
if (!parent._take_loc.getChecked() && !parent._main._setuppage._chk_setup3_autofill_locator.getChecked()) {
if (true) break;
}
this.state = 25;
}
if (true) break;

case 23:
this.state = 30;
parent._lbl_locator_in.setText(_tmp_loc);
if (true) break;

case 25:
this.state = 26;
B4XViewWrapper.XUI.Msgbox2Async(ba,parent._main._loc._localizeparams("txt_Loc_Overwrite",Common.ArrayToList(new String[]{_tmp_loc})),parent._main._loc._localize("txt_overwrite")+"?",parent._main._loc._localize("txt_ja"),parent._main._loc._localize("txt_nein"),"",(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 31;
return;
case 31:
this.state = 26;
_r = (Integer) result[0];
if (true) break;

case 26:
this.state = 29;
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
parent._lbl_locator_in.setText(_tmp_loc);
if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = -1;
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

public void  _meldedownload(String _dateiname) throws Exception{
ResumableSub_MeldeDownload rsub = new ResumableSub_MeldeDownload(this,_dateiname);
rsub.resume(ba, null);
}
public static class ResumableSub_MeldeDownload extends BA.ResumableSub {
public ResumableSub_MeldeDownload(b4j.udxlog_win.b4xmainpage parent,String _dateiname) {
this.parent = parent;
this._dateiname = _dateiname;
}
b4j.udxlog_win.b4xmainpage parent;
String _dateiname;
boolean _erfolg = false;
httpjob _job = null;
String _url = "";
Map _daten = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_erfolg = Common.False;
_job = new httpjob();
if (true) break;

case 1:
//Try
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_job._initialize(ba,"",parent);
_url = "http://logbook.example/report_download.php";
_daten = new Map();
_daten.Initialize();
_daten.Put((Object)("file"),(Object)(_dateiname));
_job._postmultipart(_url,_daten,(List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(Common.Null))));
Common.WaitFor("jobdone", ba, this, (Object)(_job));
this.state = 7;
return;
case 7:
this.state = 6;
_job = (httpjob) result[0];
_erfolg = _job._success;
if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("01179668","Fehler bei MeldeDownload: "+Common.SmartStringFormatter("",(Object)(Common.LastException(ba).getObject()))+"",0);
if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
Common.LogImpl("01179671","Meldung Download erfolgt, Sucess: "+Common.SmartStringFormatter("",(Object)(_erfolg))+"",0);
_job._release();
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public String  _mergen_fin() throws Exception{
B4XViewWrapper.XUI.MsgboxAsync(ba,"Zusammenf\u00fcgen Fertig","Mergen fertig");
return "";
}
public String  _phasestart(double _base,double _span,String _text) throws Exception{
_totalbase = _base;
_totalspan = _span;
_lblphase.setText(_text);
_updatetotal(0.0);
return "";
}
public String  _phasestartbyindex(int _index,String _text) throws Exception{
// A phase starts after the summed weights of all phases before it
double _base = 0.0;
switch (_index) {
case 1:
_base = 0.0;
_totalspan = _ph_info;
break;
case 2:
_base = _ph_info;
_totalspan = _ph_filelist;
break;
case 3:
_base = _ph_info + _ph_filelist;
_totalspan = _ph_remote_to_local;
break;
case 4:
_base = _ph_info + _ph_filelist + _ph_remote_to_local;
_totalspan = _ph_local_to_remote;
break;
case 5:
_base = _ph_info + _ph_filelist + _ph_remote_to_local + _ph_local_to_remote;
_totalspan = _ph_changed_dups;
break;
case 6:
_base = _ph_info + _ph_filelist + _ph_remote_to_local + _ph_local_to_remote + _ph_changed_dups;
_totalspan = _ph_cleanup;
break;
default:
break;
}
_phasestart(_base,_totalspan,_text);
return "";
}
public void  _q_downloadnew(String _remoteversion,String _remotepfad) throws Exception{
ResumableSub_Q_DownloadNew rsub = new ResumableSub_Q_DownloadNew(this,_remoteversion,_remotepfad);
rsub.resume(ba, null);
}
public static class ResumableSub_Q_DownloadNew extends BA.ResumableSub {
public ResumableSub_Q_DownloadNew(b4j.udxlog_win.b4xmainpage parent,String _remoteversion,String _remotepfad) {
this.parent = parent;
this._remoteversion = _remoteversion;
this._remotepfad = _remotepfad;
}
b4j.udxlog_win.b4xmainpage parent;
String _remoteversion;
String _remotepfad;
int _ret = 0;
String _phat = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
B4XViewWrapper.XUI.Msgbox2Async(ba,"Neue Version "+Common.SmartStringFormatter("",(Object)(_remoteversion))+" ist verf\u00fcgbar, Download?\n(bei Download bitte als n\u00e4chstes einen Downloadordner w\u00e4hlen)","Neue Version","Download","","Nein",(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_ret = (Integer) result[0];
if (true) break;

case 1:
this.state = 10;
if (_ret==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_phat = parent._servicemodul._browse_dir("Zielordner",Common.GetSystemProperty("user.home","")+parent._main._systrenner+"Downloads",parent._b4xpages._getnativeparent(parent));
if (true) break;

case 4:
this.state = 9;
if (!_phat.equals("")) { 
this.state = 6;
}else { 
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._download_new_version(_phat,_remotepfad);
if (true) break;

case 8:
this.state = 9;
B4XViewWrapper.XUI.MsgboxAsync(ba,"Kein Pfad gew\u00e4hlt, Download wird NICHT durchgef\u00fchrt","kein Ordner");
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
public String  _rapport(String _mode) throws Exception{
Common.LogImpl("02883585","Rapport",0);
// Voice modes use a two digit report, all other modes three digits
String _rst;
if (!_mode.equals("FM") && !_mode.equals("SSB")) {
_rst = "599";
} else {
_rst = "59";
}
if (_lbl_send.getText().length() <= 3) {
_lbl_send.setText(_rst);
} else {
// Keep what follows the previous report
String _text = _lbl_send.getText();
if (!_rapportoldmode.toUpperCase().equals("FM") && !_rapportoldmode.toUpperCase().equals("SSB")) {
_lbl_send.setText(_rst + _text.substring(3));
} else {
_lbl_send.setText(_rst + _text.substring(2));
}
}
_lbl_recive.setText(_rst);
_rapportoldmode = _mode;
return "";
}
public boolean  _reflistengleich(List _list1,List _list2) throws Exception{
if (_list1.getSize() != _list2.getSize()) {
return Common.False;
}
for (int _i = 0; _i < _list1.getSize(); _i++) {
if (_list2.IndexOf(BA.ObjectToString(_list1.Get(_i))) == -1) {
return Common.False;
}
}
return Common.True;
}
public String  _resethamlibafterfailure() throws Exception{
_hampolltimer.setEnabled(Common.False);
_hamtimeouttimer.setEnabled(Common.False);
_hamresettimer.setEnabled(Common.False);
_hamresetstep = 0;
if (_pb_hamlib.IsInitialized()) {
_pb_hamlib.setProgress(0.0);
}
_hamantwortausstehend = Common.False;
_hamantworttyp = "";
_hamverbunden = Common.False;
hamlib._cancelfrequencyrequest();
hamlib._disconnect();
if (_chkhamlib.IsInitialized()) {
// Uncheck without reacting to the change event
_hamcheckboxintern = Common.True;
_chkhamlib.setChecked(Common.False);
_hamcheckboxintern = Common.False;
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _chkhamlib.getObject()),"-fx-background-color","Transparent");
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _chkhamlib.getObject()),"-fx-text-fill","Black");
}
_lbl_hamlib_overlay.setVisible(Common.False);
if (_chkhamlib.IsInitialized()) {
_chkhamlib.setVisible(Common.True);
}
return "";
}
public void  _saveqso() throws Exception{
ResumableSub_saveQSO rsub = new ResumableSub_saveQSO(this);
rsub.resume(ba, null);
}
public static class ResumableSub_saveQSO extends BA.ResumableSub {
public ResumableSub_saveQSO(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _varpfad = "";
String _vardatei = "";
String _datumzumspeichern = "";
String _vardateinachdatum = "";
int _r = 0;
String _varpfadroot = "";
String _query_save = "";
StringBuilderWrapper _tempbemerkung = null;
String _rst_send_old = "";
long _id = 0L;
String _spinner1_item = "";
String _spinner2_item = "";
String _spn_qsl_s_item = "";
String[] _varqsl_s_sel = null;
String _varsaveqrg = "";
String _varqsl_s_date = "";
String[] _calls_split = null;
int _i = 0;
main._mymessage _mm_out = null;
Map _m = null;
String _querycall = "";
long _timediff = 0L;
String _basecall = "";
int _callvorhanden = 0;
int _counter = 0;
long _lastheard = 0L;
int _varreturnmsg = 0;
String _tmplocator = "";
int step140;
int limit140;
}
}
