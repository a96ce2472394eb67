package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public JFX _fx = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
    public ComboBoxWrapper _spinner1 = null;
    public LabelWrapper _label8 = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
    public byte _contestmode = 0;
    public String[] _datumsplit = null;
    public boolean _checkworked_run = false;
    public byte _contestmode_we = 0;
    public cssutils _cssutils = null;
    public main _main = null;
    public servicemodul _servicemodul = null;
    public starter _starter = null;

public String  _checkworked_datensatzbewerten(anywheresoftware.b4a.objects.collections.Map _flags,boolean _isduplicate,String _qrg,String _utm,String _their_qrg,String _their_utm,String _their_band,String _their_time,String[] _currentrange,long _nowms) throws Exception{
int _currentstandort = 0;
int _theirstandort = 0;
boolean _samestandort = false;
boolean _differentstandort = false;
boolean _samebandold = false;
boolean _sametimezone = false;
_flags.Put((Object)("HatDatensatz"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_samebandold = _bandpasst(_their_band,_currentrange);
_currentstandort = _bergfeldvergleich(_qrg,_their_qrg);
_theirstandort = _bergfeldvergleich(_utm,_their_utm);
_samestandort = _currentstandort==2 && _theirstandort==2;
// only one of both comparisons reports a match
_differentstandort = (_currentstandort==2)!=(_theirstandort==2);
if (_isduplicate) { 
if (_samebandold) { 
_flags.Put((Object)("HatBandDuplikat"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
if (_samestandort) { 
_flags.Put((Object)("HatGleichenStandort"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }else {
_sametimezone = _checkworked_innerhalbzeitfenster(_their_time,_nowms);
if (_samestandort) { 
if (_samebandold) { 
if (_sametimezone) { 
_flags.Put((Object)("HatRotSchrift"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 }else {
_flags.Put((Object)("HatWeinrot"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }else {
_flags.Put((Object)("HatGruen"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }else if(_differentstandort) { 
if (_sametimezone) { 
_flags.Put((Object)("HatOrange"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 };
 };
return "";
}
public anywheresoftware.b4a.objects.collections.List  _checkworked_extractrefs(String _dupliststr) throws Exception{
anywheresoftware.b4a.objects.collections.List _refslist = null;
String[] _parts = null;
String _part = "";
String[] _words = null;
String _word = "";
_refslist = new anywheresoftware.b4a.objects.collections.List();
_refslist.Initialize();
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("[;,]+",_dupliststr);
{
final String[] group5 = _parts;
final int groupLen5 = group5.length
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_part = group5[index5];
_part = _part.trim();
if ((_part).equals("")) { 
if (true) continue;};
if ((servicemodul._chk_ref(_part)).equals("") == false) { 
if (_refslist.IndexOf((Object)(_part))==-1)
	{ 
_refslist.Add((Object)(_part));
 };
 }else {
// no reference as a whole: look at the single words
_words = anywheresoftware.b4a.keywords.Common.Regex.Split("\\s+",_part);
{
final String[] group14 = _words;
final int groupLen14 = group14.length
;int index14 = 0;
;
for (; index14 < groupLen14;index14++){
_word = group14[index14];
_word = _word.trim();
if ((_word).equals("")) { 
if (true) continue;};
if ((servicemodul._chk_ref(_word)).equals("") == false) { 
if (_refslist.IndexOf((Object)(_word))==-1)
	{ 
_refslist.Add((Object)(_word));
 };
 };
 }
};
 };
 }
};
if (true) return _refslist;
return null;
}
public boolean  _checkworked_innerhalbzeitfenster(String _theirtimestr,long _nowms) throws Exception{
int _theirsec = 0;
int _nowsec = 0;
_theirsec = _checkworked_timetoseconds(_theirtimestr);
_nowsec = _checkworked_timetoseconds(anywheresoftware.b4a.keywords.Common.DateTime.Time(_nowms));
if (_theirsec<0 || _nowsec<0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return _theirsec>_nowsec;
return false;
}
public anywheresoftware.b4a.objects.collections.Map  _checkworked_neueflags() throws Exception{
anywheresoftware.b4a.objects.collections.Map _flags = null;
_flags = new anywheresoftware.b4a.objects.collections.Map();
_flags.Initialize();
_flags.Put((Object)("HatDatensatz"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_flags.Put((Object)("HatBandDuplikat"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_flags.Put((Object)("HatGleichenStandort"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_flags.Put((Object)("HatRotSchrift"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_flags.Put((Object)("HatWeinrot"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_flags.Put((Object)("HatGruen"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_flags.Put((Object)("HatOrange"),(Object)(anywheresoftware.b4a.keywords.Common.False));
if (true) return _flags;
return null;
}
public String  _checkworked_old(String _line) throws Exception{
String _ambienttest = "";
long _timenow = 0L;
String _call = "";
String _datumsuchen = "";
String _calldealwith = "";
String _zeitsuch = "";
String _datumportabkonz = "";
int[] _sqlres = null;
String _queryres = "";
String _callcallnn24extended = "";
String _queryres1 = "";
String _queryres2 = "";
String _querybandlike = "";
String _querycallbandlike = "";
String[] _current_range = null;
String _backuppfadname = "";
String _name = "";
String _curdate = "";
anywheresoftware.b4a.objects.collections.List _relevantdates = null;
anywheresoftware.b4a.keywords.Common.LogImpl("04456449","CheckWorked"+anywheresoftware.b4a.keywords.Common.CRLF+"- von "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_line))+anywheresoftware.b4a.keywords.Common.CRLF+"- call "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_lbl_call.getText())+"",0);
if (_checkworked_run==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("04456454","Start",0);
_checkworked_run = anywheresoftware.b4a.keywords.Common.True;
_ambienttest = "";
_timenow = 0L;
_calldealwith = "";
_zeitsuch = "";
_datumportabkonz = "";
_sqlres = new int[(int) (3)];
;
_querycallbandlike = "";
_name = servicemodul._gendateiname();
_backuppfadname = main._setuppage._varlogpfad;
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_backuppfadname,_name)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("04456470","Datei wird geöffnet, in Check Worked: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_backuppfadname))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_name))+"",0);
if (starter._sql_t.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
starter._sql_t.InitializeSQLite(_backuppfadname,_name,anywheresoftware.b4a.keywords.Common.True);
starter._sql_t_datei = _name;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("04456477","SQL_T: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._sql_t))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456479","varSetUp3_WorkB4_Zeit",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456480",BA.NumberToString(main._setuppage._varsetup3_workb4_zeit),0);
// look back by the configured minutes, shifted to UTC
_timenow = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-60000L*main._setuppage._varsetup3_workb4_zeit)-3.6E06*anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset());
anywheresoftware.b4a.keywords.Common.LogImpl("04456483","ZeitSuch:",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456484",BA.NumberToString(_timenow),0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456485",anywheresoftware.b4a.keywords.Common.DateTime.Time(_timenow),0);
_datumsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+starter._vardatumtrenn,_lbl_datum.getText());
_datumsuchen = _datumsplit[starter._vardatumposy]+_datumsplit[starter._vardatumposm]+_datumsplit[starter._vardatumposd];
_call = servicemodul._getcall(_lbl_call.getText()).toUpperCase();
_callcallnn24extended = "(UPPER(Call) = '"+_call+"' OR UPPER(Call) LIKE '"+_call+"/%' OR UPPER(Call) LIKE '%/"+_call+"' OR UPPER(Call) LIKE '%/"+_call+"/%')";
if (_contestmode==1) { 
_curdate = "";
_relevantdates = new anywheresoftware.b4a.objects.collections.List();
_relevantdates = servicemodul._getrelevantdates(_datumsuchen);
if (_contestmode_we==3) { 
if (_relevantdates.getSize()==2) { 
_curdate = "Datum >= '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_relevantdates.Get((int) (0)))+" ";
 }else {
_curdate = "Datum = '"+_datumsuchen+"'";
 };
 }else {
_curdate = "Datum = '"+_datumsuchen+"'";
 };
_queryres = "SELECT COUNT (*) FROM log WHERE (Call LIKE '%"+_callcallnn24extended+"%' AND "+_curdate+" & length(Send) > 3 ";
 }else {
_queryres = "SELECT COUNT (*) FROM log WHERE (Call LIKE '%"+_callcallnn24extended+"%' AND Zeit > '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(_timenow)+"' AND Datum = '"+_datumsuchen+"'";
if ((_lbl_zumberg.getText()).equals("") == false) { 
_queryres = _queryres+" AND zumBerg LIKE '%"+_lbl_zumberg.getText()+"%'";
 };
 };
// query 1 has no band filter
_queryres1 = _queryres+") COLLATE NOCASE";
if (_contestmode==1) { 
_queryres = _queryres+" AND length(Send) > 3 ";};
if ((_label8.getText()).equals("Band")) { 
_current_range = servicemodul._qrg_to_range("bq",BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex())));};
if ((_label8.getText()).equals("QRG")) { 
_current_range = servicemodul._qrg_to_range("qb",_lbl_qrg.getText());};
_querybandlike = " AND (Band LIKE '%"+_current_range[(int) (2)]+"%' OR (Band > "+_current_range[(int) (0)]+" AND Band < "+_current_range[(int) (1)]+" AND BAND NOT Like '%m%')";
_querybandlike = ""+_querybandlike+")";
_querybandlike = ""+_querybandlike+") COLLATE NOCASE";
_queryres = _queryres+_querybandlike;
// query 2 is query 0 limited to the same summits
_queryres2 = _queryres.replace("(Call","(vomBerg LIKE '%"+_lbl_vomberg.getText()+"%' AND zumBerg LIKE '%"+_lbl_zumberg.getText()+"%' AND Call");
anywheresoftware.b4a.keywords.Common.LogImpl("04456540","Query 0: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_queryres))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456541","Query 1: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_queryres1))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456542","Query 2: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_queryres2))+"",0);
_sqlres[(int) (0)] = (int) (Double.parseDouble(starter._sql_t.ExecQuerySingleResult(_queryres)));
_sqlres[(int) (1)] = (int) (Double.parseDouble(starter._sql_t.ExecQuerySingleResult(_queryres1)));
_sqlres[(int) (2)] = (int) (Double.parseDouble(starter._sql_t.ExecQuerySingleResult(_queryres2)));
anywheresoftware.b4a.keywords.Common.LogImpl("04456549","<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\nErgebnis, Query\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sqlres[(int) (0)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_queryres))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sqlres[(int) (1)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_queryres1))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sqlres[(int) (2)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_queryres2))+"\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>",0);
if (_sqlres[(int) (0)]>0) { 
if (_sqlres[(int) (2)]>0) { 
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-text-fill","RED");
 }else {
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-text-fill",_cssutils._colortohex((anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), _fx.Colors.From32Bit((int) (0xffffffa5))))));
 };
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-font-weight","bold");
 }else {
if (_sqlres[(int) (1)]>0) { 
if (_contestmode!=1) { 
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-text-fill","GREEN");
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-font-weight","bold");
 };
 }else {
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-text-fill","black");
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-font-weight","normal");
 };
 };
 };
} 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("04456575","CheckWorked, Fehler",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456576",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("04456579","CheckWorked Fin",0);
_checkworked_run = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public anywheresoftware.b4a.objects.collections.Map  _checkworked_statusermitteln(anywheresoftware.b4a.objects.collections.Map _flags,boolean _isduplicate) throws Exception{
anywheresoftware.b4a.objects.collections.Map _status = null;
boolean _habandupkate = false;
boolean _habgleichestandort = false;
boolean _hatrotschrift = false;
boolean _hatgruen = false;
boolean _hatorange = false;
boolean _hatweinrot = false;
boolean _docolor = false;
String _fontstatus = "";
boolean _hasdatensatz = false;
_status = new anywheresoftware.b4a.objects.collections.Map();
_status.Initialize();
_docolor = anywheresoftware.b4a.keywords.Common.False;
_fontstatus = "BLACK_NORMAL";
_hasdatensatz = BA.ObjectToBoolean(_flags.Get((Object)("HatDatensatz")));
if (_isduplicate) { 
_habandupkate = BA.ObjectToBoolean(_flags.Get((Object)("HatBandDuplikat")));
_habgleichestandort = BA.ObjectToBoolean(_flags.Get((Object)("HatGleichenStandort")));
if (_habandupkate) { 
_docolor = anywheresoftware.b4a.keywords.Common.True;
if (_habgleichestandort) { 
_fontstatus = "BLACK_BOLD";
 }else {
_fontstatus = "GREEN_BOLD";
 };
 }else if(_hasdatensatz) { 
_fontstatus = "GREEN_NORMAL";
 };
 }else {
_hatrotschrift = BA.ObjectToBoolean(_flags.Get((Object)("HatRotSchrift")));
_hatgruen = BA.ObjectToBoolean(_flags.Get((Object)("HatGruen")));
_hatorange = BA.ObjectToBoolean(_flags.Get((Object)("HatOrange")));
_hatweinrot = BA.ObjectToBoolean(_flags.Get((Object)("HatWeinrot")));
if (_hatrotschrift) { 
_fontstatus = "RED_BOLD";
 }else if(_hatgruen) { 
_fontstatus = "GREEN_BOLD";
 }else if(_hatorange) { 
_fontstatus = "ORANGE_BOLD";
 }else if(_hatweinrot) { 
_fontstatus = "WINE_NORMAL";
 }else {
_docolor = anywheresoftware.b4a.keywords.Common.False;
_fontstatus = "BLACK_NORMAL";
 };
 };
_status.Put((Object)("BackgroundRed"),(Object)(_docolor));
_status.Put((Object)("FontStatus"),(Object)(_fontstatus));
if (true) return _status;
return null;
}
public int  _checkworked_timetoseconds(String _tstr) throws Exception{
String[] _parts = null;
int _hh = 0;
int _mn = 0;
int _ss = 0;
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_tstr.trim());
if (_parts.length<2) { 
if (true) return (int) (-1);
 };
if (anywheresoftware.b4a.keywords.Common.IsNumber(_parts[(int) (0)]) && anywheresoftware.b4a.keywords.Common.IsNumber(_parts[(int) (1)])) { 
_hh = (int) (Double.parseDouble(_parts[(int) (0)]));
_mn = (int) (Double.parseDouble(_parts[(int) (1)]));
_ss = (int) (0);
if (_parts.length>=3) { 
if (anywheresoftware.b4a.keywords.Common.IsNumber(_parts[(int) (2)])) { 
_ss = (int) (Double.parseDouble(_parts[(int) (2)]));
 }else {
if (true) return (int) ((-1));
 };
 };
if (_hh<0 || _hh>23 || _mn<0 || _mn>59 || _ss<0 || _ss>59) { 
if (true) return (int) (-1);
 };
if (true) return (int) (_hh*3600+_mn*60+_ss);
 };
if (true) return (int) (-1);
return 0;
}
}
