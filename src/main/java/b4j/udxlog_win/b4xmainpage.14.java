package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public boolean _versioncheckdone = false;
public boolean _versionchecktimedout = false;
public anywheresoftware.b4a.objects.Timer _hamtimeouttimer = null;
public boolean _hamantwortausstehend = false;
public String _hamantworttyp = "";
public anywheresoftware.b4j.object.JavaObject _popbandinfo = null;
public b4j.example.dateutils _dateutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.hamlib _hamlib = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public String  _hamtimeouttimer_tick() throws Exception{
String _ham_typ = "";
_hamtimeouttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// No answer from Hamlib in time: drop the pending request
if (_hamantwortausstehend) { 
_ham_typ = _hamantworttyp;
_hamantwortausstehend = anywheresoftware.b4a.keywords.Common.False;
_hamantworttyp = "";
_hamlib._cancelfrequencyrequest();
if ((_ham_typ).equals("MODE")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("09764872","Hamlib: Timeout bei der Mode-Abfrage; Frequenzverbindung bleibt aktiv.",0);
 }else {
_hamliberror("Timeout: keine Frequenzantwort von Hamlib.");
 };
 };
return "";
}
public String  _hidebandinfopopup() throws Exception{
if (_popbandinfo.IsInitialized()) { 
if (BA.ObjectToBoolean(_popbandinfo.RunMethod("isShowing",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) { 
_popbandinfo.RunMethod("hide",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("04653060","Band-Popup ausgeblendet",0);
 };
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public String  _install_processcompleted(boolean _success,int _exitcode,String _stdout,String _stderr) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01441793","Install Completed, Exit Code: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_exitcode))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("01441794",BA.ObjectToString(_success),0);
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
public boolean  _isvalidip(String _ip) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher = null;
int _i = 0;
_matcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// Four dot-separated numbers, each in the range 0..255
_matcher = anywheresoftware.b4a.keywords.Regex.Matcher("^(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$",_ip);
if (anywheresoftware.b4a.keywords.Common.Not(_matcher.Find())) { 
return anywheresoftware.b4a.keywords.Common.False;};
{
final int step5 = 1;
final int limit5 = 4;
_i = (int) (1) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
if ((double)(Double.parseDouble(_matcher.Group(_i)))>255 || (double)(Double.parseDouble(_matcher.Group(_i)))<0) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
return anywheresoftware.b4a.keywords.Common.True;
}
public String  _jobdone(b4j.udxlog_win.httpjob _job) throws Exception{
String _remoteversion = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _remotemap = null;
String _remotenormversion = "";
int _remotenormversionnr = 0;
String _remoteentwversion = "";
String _remoteentwversionenr = "";
int _remoteentwversionnr = 0;
String _pfad_n_version = "";
String _pfad_e_version = "";
String _jarprefix = "";
int _i = 0;
String[] _locversionlist = null;
int _locversionnr = 0;
long _nextchecktime = 0L;
b4j.example.dateutils._period _period1 = null;
boolean _neuverversiongefunden = false;
boolean _neuenormverversiongefunden = false;
byte _lock_e_nummer = 0;
String[] _splitlocversion = null;
anywheresoftware.b4a.keywords.Common.LogImpl("0720897","JobDone",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0720898","Name: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_job._jobname)+"",0);
// Only the answer of the remote version query is handled here
if (anywheresoftware.b4a.keywords.Common.Not(_job._jobname.equals("getRemoteVersion"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0720901","Nicht getRemoteVersion",0);
return "";
 };
_versioncheckdone = anywheresoftware.b4a.keywords.Common.True;
// After a timeout of the version check only the title is updated, nothing is downloaded
boolean _dodownload = !(_versionchecktimedout);
anywheresoftware.b4a.keywords.Common.LogImpl("0720911","JobDone Sucess: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_job._success)+"",0);
if (_job._success) { 
_remoteversion = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("0720916","Remote Version R\u00fcckmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_remoteversion)+"",0);
_job._release();
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_remoteversion);
_remotemap = new anywheresoftware.b4a.objects.collections.Map();
_remotemap = _parser.NextObject();
_remotenormversion = "";
_remotenormversionnr = (int) (0);
_remoteentwversion = "";
_remoteentwversionenr = "";
_remoteentwversionnr = (int) (0);
_pfad_n_version = "";
_pfad_e_version = "";
_jarprefix = "";
// The Jar build reads its own set of keys
if ((_main._systyp).equals("Jar")) { 
_jarprefix = "Jar_";};
{
final int step76 = 1;
final int limit76 = (int) (_remotemap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit76 ;_i = _i + step76 ) {
switch (BA.switchObjectToInt(_remotemap.GetKeyAt(_i),_jarprefix+"NormVersion",_jarprefix+"NormVersionNr",_jarprefix+"EntwVersion",_jarprefix+"EntwVersionNr",_jarprefix+"EntwVersionENr",_jarprefix+"Pfad_N_Version",_jarprefix+"Pfad_E_Version")) {
case 0: {
_remotenormversion = BA.ObjectToString(_remotemap.Get((Object)(_jarprefix+"NormVersion")));
 break; }
case 1: {
_remotenormversionnr = (int) (BA.ObjectToNumber(_remotemap.Get((Object)(_jarprefix+"NormVersionNr"))));
 break; }
case 2: {
_remoteentwversion = BA.ObjectToString(_remotemap.Get((Object)(_jarprefix+"EntwVersion")));
 break; }
case 3: {
_remoteentwversionnr = (int) (BA.ObjectToNumber(_remotemap.Get((Object)(_jarprefix+"EntwVersionNr"))));
 break; }
case 4: {
_remoteentwversionenr = BA.ObjectToString(_remotemap.Get((Object)(_jarprefix+"EntwVersionENr")));
 break; }
case 5: {
_pfad_n_version = BA.ObjectToString(_remotemap.Get((Object)(_jarprefix+"Pfad_N_Version")));
 break; }
case 6: {
_pfad_e_version = BA.ObjectToString(_remotemap.Get((Object)(_jarprefix+"Pfad_E_Version")));
 break; }
}
;
 }
};
// Local version number: major*100 + minor*10 + patch, without the E suffix
_locversionlist = anywheresoftware.b4a.keywords.Common.Regex.Split("E",_main._varversion);
_locversionlist = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_locversionlist[(int) (0)]);
_locversionnr = (int) (100*Double.parseDouble(_locversionlist[(int) (0)])+10*Double.parseDouble(_locversionlist[(int) (1)])+Double.parseDouble(_locversionlist[(int) (2)]));
anywheresoftware.b4a.keywords.Common.LogImpl("0720962","Remote Version--"+_remotenormversion+"--"+BA.NumberToString(_remotenormversionnr)+"--",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0720963","Locale Version--"+_main._varversion+"--"+BA.NumberToString(_locversionnr)+"---",0);
// Versions are compared at most once a day; the time of the last check is kept in LastVersionCheck.udx
_nextchecktime = 0L;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"LastVersionCheck.udx")) { 
_nextchecktime = (long) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(_starter._pfad_service,"LastVersionCheck.udx")));
 };
_period1 = new b4j.example.dateutils._period();
_period1.Initialize();
_period1.Days = (int) (1);
_nextchecktime = _dateutils._addperiod(_nextchecktime,_period1);
if (_nextchecktime<anywheresoftware.b4a.keywords.DateTime.getNow()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0720977","Check Remote vs. Loc Version",0);
_neuverversiongefunden = anywheresoftware.b4a.keywords.Common.False;
_neuenormverversiongefunden = anywheresoftware.b4a.keywords.Common.False;
// Development (E) versions are offered when one is installed or the user asked for them
if (_main._varversion.contains("E") || _main._setuppage._chk_setup3_infonewversion.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0720983","E-Version Verwenden",0);
if (_remoteentwversionnr>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0720985","Es gibt eine E Version auf dem Server",0);
if (_remoteentwversionnr>_locversionnr) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0720988","Remote E Version ist neuer als Locale Version",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0720989","=> DL neue E Version",0);
_neuverversiongefunden = anywheresoftware.b4a.keywords.Common.True;
 }else if(_remoteentwversionnr==_locversionnr) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0720992","Remote E Version und Locale Version gleich, neue E Version verf\u00fcgbar?",0);
_lock_e_nummer = (byte) (0);
if (_main._varversion.contains("E")) { 
_splitlocversion = anywheresoftware.b4a.keywords.Common.Regex.Split("E",_main._varversion);
_lock_e_nummer = (byte) (Double.parseDouble(_splitlocversion[_splitlocversion.length-1]));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("0720999","Locale E Nummer: "+BA.NumberToString(_lock_e_nummer),0);
if (Double.parseDouble(_remoteentwversionenr)>_lock_e_nummer) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0721002","E Nummer Remote ist neuer",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0721003","=> DL neue E Version",0);
_neuverversiongefunden = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0721008","Remote keine E Version vorhanden",0);
if (_remotenormversionnr>_locversionnr) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0721010","Remote Norm Version ist neuer",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0721011","=> DL neue Norm Version",0);
_neuenormverversiongefunden = anywheresoftware.b4a.keywords.Common.True;
 }else if(_remotenormversionnr==_locversionnr) { 
if (_main._varversion.contains("E")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0721014","Local und Remote Version sind gleich, da Local aber eine E Version eingesetzt wird ist die Remote neuer",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0721015","=> DL neue Norm Version",0);
_neuenormverversiongefunden = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0721020","nur Norm Version verwenden",0);
if (_remotenormversionnr>_locversionnr) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0721022","Neue Norm Version vorhanden",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0721023","=> DL neue Norm Version",0);
_neuenormverversiongefunden = anywheresoftware.b4a.keywords.Common.True;
 };
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(_starter._pfad_service,"LastVersionCheck.udx",BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow()));
if (_neuverversiongefunden) { 
_b4xpages._settitle(b4xmainpage.this,"UDXLog Win, Vers. "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_main._varversion)+", Update auf Vers. "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_remoteentwversion)+" ist verf\u00fcgbar");
if (_dodownload) { 
_q_downloadnew(_remoteentwversion,_pfad_e_version);
 };
 }else if(_neuenormverversiongefunden) { 
_b4xpages._settitle(b4xmainpage.this,"UDXLog Win, Vers. "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_main._varversion)+", Update auf Vers. "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_remotenormversion)+" ist verf\u00fcgbar");
if (_dodownload) { 
_q_downloadnew(_remotenormversion,_pfad_n_version);
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0721046","Time, kein Check neue Version",0);
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0721050","Versionspr\u00fcfung fehlgeschlagen: "+_job._errormessage,0);
_job._release();
 };
return "";
}
public String  _keypressed_c_filter(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _event = null;
String _eventtype = "";
String _code = "";
_event = new anywheresoftware.b4j.object.JavaObject();
_event = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _e.getObject()));
_eventtype = BA.ObjectToString(_event.RunMethod("getEventType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_code = BA.ObjectToString(_event.RunMethod("getCode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("01572868","Code: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_code)+", Type: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_eventtype)+"",0);
// Enter selects the current list entry and moves the focus on
if (_eventtype.equals("KEY_PRESSED")) { 
if (_code.equals("ENTER")) { 
_listview1_click();
_e.Consume();
_lbl_zumberg.RequestFocus();
 };
 };
return "";
}
}
