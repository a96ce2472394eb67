/*
 * Static helpers that turn a timestamp and the setup page choices into a log database file name,
 * compute calendar week numbers, pull call signs and grid squares out of text and ADIF records,
 * pick the dates relevant to an entry, turn HTTP error messages into localized texts and show a
 * multi-select dialog over a Map. The file-name builder reads the save-mode spinner, the
 * file-format spinner and the custom-name label of _main._setuppage at call time, so that page
 * must already exist. The three week functions share one algorithm and hand days before week 1 to
 * _get_year_weeknumber. Everything is static, and the only shared state is the module fields
 * below.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.agraham.reflection.Reflection;
import anywheresoftware.b4j.objects.FxBA;
import b4j.example.dateutils;

public class servicemodul {
	/**
	 * Context passed to the resumable dialog sub when it is started and when it resumes.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
	/**
	 * Used here only for DialogResponse_Positive when the dialog result is checked.
	 */
	public static B4XViewWrapper.XUI _xui;
	public static dateutils _dateutils;
	/**
	 * Reached for the setup page controls and for the loc localizer.
	 */
	public static main _main;
	
/**
 * Returns a name ending in .db; year, month and day come from _tmp in local time, and
 * NumberFormat2 pads month and day to at least two digits without grouping.
 */
public static String _gendateiname2(long _tmp) throws Exception{
String _erg = "";
String _year = "";
String _mon = "";
String _tag = "";
String _week = "";
_erg = "";
_year = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_tmp));
_mon = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_tmp),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_tag = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_tmp),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_week = _get_weeknumber2(_tmp);
// save mode index 3: per day, 2: per week, 1: per month, 0: per year, 4: custom file name
switch (BA.switchObjectToInt(_main._setuppage._spinnersavemode._getselectedindex(),(int) (3),(int) (2),(int) (1),(int) (0),(int) (4))) {
// switchObjectToInt yields the position of the selected index in its value list, not the index
// itself, so selected index 3 lands in case 0 and index 0 lands in case 3.
case 0: {
// Example for 5 March 2024: the item "UDXLog_dd_mm_yyyy" gives UDXLog_05_03_2024.db, and any other
// selected item gives UDXLog_2024_03_05.db.
switch (BA.switchObjectToInt(_main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_dd_mm_yyyy")) {
case 0: {
_erg = "UDXLog_"+_tag+"_"+_mon+"_"+_year+".db";
 break; }
default: {
_erg = "UDXLog_"+_year+"_"+_mon+"_"+_tag+".db";
 break; }
}
;
 break; }
case 1: {
// _week normally holds only the two-digit week, e.g. 09, so "UDXLog_yyyy_ww" gives
// UDXLog_2024_09.db and any other item puts the week first.
switch (BA.switchObjectToInt(_main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_yyyy_ww")) {
case 0: {
_erg = "UDXLog_"+_year+"_"+_week+".db";
 break; }
default: {
_erg = "UDXLog_"+_week+"_"+_year+".db";
 break; }
}
;
 break; }
case 2: {
switch (BA.switchObjectToInt(_main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_yyyy_mm")) {
case 0: {
_erg = "UDXLog_"+_year+"_"+_mon+".db";
 break; }
default: {
_erg = "UDXLog_"+_mon+"_"+_year+".db";
 break; }
}
;
 break; }
// The yearly name ignores the file-format spinner.
case 3: {
_erg = "UDXLog_"+_year+".db";
 break; }
case 4: {
// Text from the label gets .db appended unless it already ends in .db in any letter case:
// "Contest" becomes Contest.db, while "Log.DB" is kept as it is. An empty label falls back to a
// fixed name.
if ((_main._setuppage._lbl_dateinamein.getText()).equals("") == false) { 
if (_main._setuppage._lbl_dateinamein.getText().toLowerCase().endsWith(".db")) { 
_erg = _main._setuppage._lbl_dateinamein.getText();
 }else {
_erg = _main._setuppage._lbl_dateinamein.getText()+".db";
 };
 }else {
_erg = "UDXLog_Logfile.db";
 };
 break; }
}
;
if (true) return _erg;
return "";
}
/**
 * Returns the week of _tmp as at least two digits, e.g. "05"; weeks are counted from the Monday
 * that starts the week holding 4 January.
 */
public static String  _get_weeknumber(long _tmp) throws Exception{
int _year = 0;
int _month = 0;
long _d = 0L;
int _iweek = 0;
int _week = 0;
long _startday = 0L;
_year = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_tmp);
_month = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_tmp);
// 4 January always lies in the first calendar week
_d = _dateutils._setdate(_year,(int) (1),(int) (4));
// GetDayOfWeek returns 1 for Sunday up to 7 for Saturday.
_iweek = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_d);
// weekday with Monday = 1 ... Sunday = 7
if (_iweek==1) { 
_iweek = (int) (7);
 }else {
_iweek = (int) (_iweek-1);
 };
// whole weeks since the Monday of the first calendar week
_week = (int) (1+anywheresoftware.b4a.keywords.Common.Floor(((int) ((_tmp-(_d-(_iweek-1)*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)) / (double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay) / (double)7)));
// Example: in 2021, 4 January is a Monday, so week 1 starts that day; 1 January 2021 lies 3 days
// earlier, -3/7 floors to -1 and _week becomes 0, which the last branch passes on to the previous
// year.
if (_month==1 && _week>50) { 
_week = (int) (0);
 }else if(_month==12 && _week==1) { 
_year = (int) (_year+1);
 }else if(_week<1) { 
// The text returned here is the year_week form for 31 December of the previous year, e.g.
// "2020_53", not a bare week number.
_startday = _dateutils._setdate((int) (_year-1),(int) (12),(int) (31));
if (true) return _get_year_weeknumber(_startday);
 };
// SmartStringFormatter with an empty format only converts the value to text, so the result matches
// that of _get_weeknumber2.
if (true) return ""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat(_week,(int) (2),(int) (0)))+"";
return "";
}
/**
 * Same calculation as _get_weeknumber; _gendateiname2 uses it for the weekly file name.
 */
public static String  _get_weeknumber2(long _tmp) throws Exception{
int _year = 0;
int _month = 0;
long _d = 0L;
int _iweek = 0;
int _week = 0;
long _startday = 0L;
_year = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_tmp);
_month = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_tmp);
// 4 January always lies in the first calendar week
_d = _dateutils._setdate(_year,(int) (1),(int) (4));
_iweek = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_d);
// weekday with Monday = 1 ... Sunday = 7
if (_iweek==1) { 
_iweek = (int) (7);
 }else {
_iweek = (int) (_iweek-1);
 };
// whole weeks since the Monday of the first calendar week
_week = (int) (1+anywheresoftware.b4a.keywords.Common.Floor(((int) ((_tmp-(_d-(_iweek-1)*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)) / (double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay) / (double)7)));
if (_month==1 && _week>50) { 
_week = (int) (0);
 }else if(_month==12 && _week==1) { 
_year = (int) (_year+1);
 }else if(_week<1) { 
_startday = _dateutils._setdate((int) (_year-1),(int) (12),(int) (31));
if (true) return _get_year_weeknumber(_startday);
 };
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(_week,(int) (2),(int) (0));
return "";
}
/**
 * Returns "yyyy_ww", e.g. "2020_53" for 31 December 2020: 4 January 2020 is a Saturday, so week 1
 * starts on Monday 30 December 2019, 367 days earlier, and 367/7 floors to 52, giving week 53.
 */
public static String  _get_year_weeknumber(long _tmp) throws Exception{
int _year = 0;
int _month = 0;
long _d = 0L;
int _iweek = 0;
int _week = 0;
long _startday = 0L;
_year = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_tmp);
_month = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_tmp);
// 4 January always lies in the first calendar week
_d = _dateutils._setdate(_year,(int) (1),(int) (4));
_iweek = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_d);
// weekday with Monday = 1 ... Sunday = 7
if (_iweek==1) { 
_iweek = (int) (7);
 }else {
_iweek = (int) (_iweek-1);
 };
// whole weeks since the Monday of the first calendar week
_week = (int) (1+anywheresoftware.b4a.keywords.Common.Floor(((int) ((_tmp-(_d-(_iweek-1)*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)) / (double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay) / (double)7)));
if (_month==1 && _week>50) { 
_week = (int) (0);
 }else if(_month==12 && _week==1) { 
// Only this function prints _year, so only here does the raised year reach the result.
_year = (int) (_year+1);
 }else if(_week<1) { 
// Recursion stops after one level, because 31 December lies at least 361 days after the Monday of
// its own year's week 1, so _week is at least 52 there.
_startday = _dateutils._setdate((int) (_year-1),(int) (12),(int) (31));
if (true) return _get_year_weeknumber(_startday);
 };
if (true) return ""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_year))+"_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat(_week,(int) (2),(int) (0)))+"";
return "";
}
/**
 * Returns the call sign found in the text, or an empty string when no part matches; Regex.IsMatch
 * needs the whole string to match. Example: "EA8/DL1ABC/P" splits into EA8, DL1ABC and P; EA8 has
 * no trailing letters, so DL1ABC is returned.
 */
public static String  _getcall(String _input) throws Exception{
String _c = "";
String _s = "";
String[] _split1 = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("012255233","GetCall, "+_input,0);
_c = "";
_s = "";
_input = _input.trim();
// German call with a /T suffix is taken as it is
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("(?i)^D[A-Z]\\d+[A-Z]*\\/t\\S*",_input)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("012255243","Match 1",0);
_c = _input;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("012255246","Match 2",0);
// split at '/' and take the first part that looks like a call sign
_split1 = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_input);
{
final int step6 = 1;
final int limit6 = (int) (_split1.length-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// The first pattern takes one or two letters, one or two digits and one to four letters, such as
// DL1ABC; the second starts with a digit, such as 9A1AB. The loop stops at the first hit, so
// earlier parts win.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[A-Za-z]{1,2}\\d{1,2}[A-Za-z]{1,4}",_split1[_i]) || anywheresoftware.b4a.keywords.Common.Regex.IsMatch("\\d{1}[A-Za-z]{1}\\d{1}[A-Za-z]{1,4}",_split1[_i])) { 
_c = _split1[_i];
if (true) break;
 };
 }
};
 };
anywheresoftware.b4a.keywords.Common.LogImpl("012255262","Return: "+_c,0);
if (true) return _c;
return "";
}
/**
 * Reads Locale.getDefault().getCountry() through reflection, which gives the country code of the
 * JVM default locale, or an empty string when the locale has none.
 */
public static String  _getcountry() throws Exception{
String _ciso3country = "";
Reflection _lclmgr = null;
_ciso3country = "";
_lclmgr = new Reflection();
_lclmgr.Target = (Object)(_lclmgr.RunStaticMethod("java.util.Locale","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null)));
_ciso3country = BA.ObjectToString(_lclmgr.RunMethod("getCountry"));
_lclmgr = (Reflection)(anywheresoftware.b4a.keywords.Common.Null);
if (true) return _ciso3country;
return "";
}
/**
 * Returns the gridsquare field of an ADIF record, or an empty string when the record has no such
 * field.
 */
public static String  _getlocator(String _eintrag) throws Exception{
anywheresoftware.b4a.objects.collections.Map _result = null;
String[] _split1 = null;
int _i = 0;
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
// ADIF record: <name:length>value
_split1 = anywheresoftware.b4a.keywords.Common.Regex.Split("<",_eintrag);
{
final int step3 = 1;
final int limit3 = (int) (_split1.length-1);
// Index 0 holds the text before the first '<' and is skipped. Every later part must contain ':'
// and '>', because the name is cut at ':' and the value starts after '>'.
_i = (int) (1) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// Names are lower-cased, so GRIDSQUARE matches as well. The value is all text up to the next '<',
// spaces included, and the declared length is not used; a repeated name keeps its last value.
// Example: "<call:6>DL1ABC <gridsquare:4>JO31" maps gridsquare to "JO31".
_result.Put((Object)(_split1[_i].substring((int) (0),_split1[_i].indexOf(":")).toLowerCase()),(Object)(_split1[_i].substring((int) (_split1[_i].indexOf(">")+1))));
 }
};
if (true) return BA.ObjectToString(_result.GetDefault((Object)("gridsquare"),(Object)("")));
return "";
}
/**
 * Same parsing as _getlocator, but returns the my_gridsquare field.
 */
public static String  _getmylocator(String _eintrag) throws Exception{
anywheresoftware.b4a.objects.collections.Map _result = null;
String[] _split1 = null;
int _i = 0;
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
// ADIF record: <name:length>value
_split1 = anywheresoftware.b4a.keywords.Common.Regex.Split("<",_eintrag);
{
final int step5 = 1;
final int limit5 = (int) (_split1.length-1);
_i = (int) (1) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_result.Put((Object)(_split1[_i].substring((int) (0),_split1[_i].indexOf(":")).toLowerCase()),(Object)(_split1[_i].substring((int) (_split1[_i].indexOf(">")+1))));
 }
};
if (true) return BA.ObjectToString(_result.GetDefault((Object)("my_gridsquare"),(Object)("")));
return "";
}
/**
 * Takes a date as yyyyMMdd and returns it in a list, preceded by the day before when the date is a
 * Sunday. Example: "20240303" is a Sunday and gives ["20240302", "20240303"], while "20240304"
 * gives only itself. Input shorter than 8 characters or with non-digits makes substring or
 * parseDouble throw.
 */
public static anywheresoftware.b4a.objects.collections.List  _getrelevantdates(String _eintragdatum) throws Exception{
int _syear = 0;
int _smon = 0;
int _stag = 0;
long _tmpdatum = 0L;
long _vortag = 0L;
anywheresoftware.b4a.objects.collections.List _dates = null;
_syear = 0;
_smon = 0;
_stag = 0;
_tmpdatum = 0L;
_vortag = 0L;
_dates = new anywheresoftware.b4a.objects.collections.List();
// date given as yyyyMMdd
_syear = (int)(Double.parseDouble(_eintragdatum.substring((int) (0),(int) (4))));
_smon = (int)(Double.parseDouble(_eintragdatum.substring((int) (4),(int) (6))));
_stag = (int)(Double.parseDouble(_eintragdatum.substring((int) (6),(int) (8))));
_tmpdatum = _dateutils._setdate(_syear,_smon,_stag);
_dates.Initialize();
// on a Sunday the previous day is relevant too
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_tmpdatum)==1) { 
// Steps back exactly 24 hours from local midnight of the parsed date.
_vortag = (long) (_tmpdatum-24*1*3600*1000);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_dates.Add((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(_vortag)));
_dates.Add((Object)(_eintragdatum));
 }else {
_dates.Add((Object)(_eintragdatum));
 };
if (true) return _dates;
return null;
}
/**
 * Turns an exception message into a user text by testing lower-cased substrings in a fixed order,
 * so the first hit wins. The page name GPX_DL gets its own texts, led by a line break.
 */
public static String  _http_err_check(String _error,String _pagename) throws Exception{
StringBuilderWrapper _erg = null;
_erg = new StringBuilderWrapper();
_erg.Initialize();
if (_error.toLowerCase().contains("sslhandshakeexception")) {
switch (BA.switchObjectToInt(_pagename,"GPX_DL")) {
case 0: {
_erg.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_erg.Append(_main._loc._localize("txt_err_code_1")).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_erg.Append(_main._loc._localize("txt_err_code_2"));
 break; }
default: {
_erg.Append(_main._loc._localize("txt_err_code_6"));
 break; }
}
;
 }else if(_error.toLowerCase().contains("unable to resolve host")) {
switch (BA.switchObjectToInt(_pagename,"GPX_DL")) {
case 0: {
_erg.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_erg.Append(_main._loc._localize("txt_err_code_3"));
 break; }
default: {
_erg.Append(_main._loc._localize("txt_err_code_4"));
 break; }
}
;
 }else if(_error.toLowerCase().contains("permission denied")) {
_erg.Append(_main._loc._localize("txt_err_code_7"));
 }else if(_error.toLowerCase().contains("assets folder")) {
// This text is fixed and not localized.
_erg.Append("Assets Folder, keine Schreibrechte");
 }else {
_erg.Append(_main._loc._localize("txt_err_code_5"));
 };
if (true) return _erg.ToString();
return "";
}
/**
 * Starts the dialog and returns at once; callers Wait For the returned wrapper to get the map
 * back.
 */
public static Common.ResumableSubWrapper  _inputmapasync(anywheresoftware.b4a.objects.collections.Map _inputmap,String _title,anywheresoftware.b4a.objects.B4XViewWrapper _target,boolean _cancelable) throws Exception{
ResumableSub_InputMapAsync rsub = new ResumableSub_InputMapAsync(null,_inputmap,_title,_target,_cancelable);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Runs as a state machine: resume is called once at start and again when the dialog completes, and
 * state selects where work goes on. Keys of _inputmap become list items, and keys whose value
 * equals True are preselected. On OK every key is set to False and then the chosen keys to True.
 * The same map object is returned, changed in place only on OK.
 */
public static class ResumableSub_InputMapAsync extends BA.ResumableSub {
public ResumableSub_InputMapAsync(b4j.udxlog_win.servicemodul parent,anywheresoftware.b4a.objects.collections.Map _inputmap,String _title,anywheresoftware.b4a.objects.B4XViewWrapper _target,boolean _cancelable) {
this.parent = parent;
this._inputmap = _inputmap;
this._title = _title;
this._target = _target;
this._cancelable = _cancelable;
}
/**
 * Always null here, since _inputmapasync passes null; _xui is static, so parent._xui still
 * resolves.
 */
b4j.udxlog_win.servicemodul parent;
anywheresoftware.b4a.objects.collections.Map _inputmap;
String _title;
anywheresoftware.b4a.objects.B4XViewWrapper _target;
boolean _cancelable;
b4xdialog _dialog = null;
b4xlisttemplate _options = null;
anywheresoftware.b4a.objects.collections.List _displaylist = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _preselected = null;
String _canceltext = "";
Common.ResumableSubWrapper _rs = null;
int _result = 0;
String _selectedkey = "";
/**
 * Loop positions live in fields so that the loops can continue after the return at the Wait For.
 */
anywheresoftware.b4a.BA.IterableList group10;
int index10;
int groupLen10;
anywheresoftware.b4a.BA.IterableList group16;
int index16;
int groupLen16;
anywheresoftware.b4a.BA.IterableList group27;
int index27;
int groupLen27;
anywheresoftware.b4a.BA.IterableList group30;
int index30;
int groupLen30;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_dialog = new b4xdialog();
_dialog._initialize(ba,_target);
_dialog._title = _title;
_options = new b4xlisttemplate();
_options._initialize(ba);
// A minimum of 0 lets the user confirm with nothing selected, which on OK clears every key.
_options._allowmultiselection = anywheresoftware.b4a.keywords.Common.True;
_options._multiselectionminimum = (int) (0);
_displaylist = new anywheresoftware.b4a.objects.collections.List();
_displaylist.Initialize();
if (true) break;

case 1:
//for
this.state = 4;
group10 = _inputmap.Keys();
index10 = 0;
groupLen10 = group10.getSize();
this.state = 32;
if (true) break;

case 3:
//C
this.state = 33;
_displaylist.Add((Object)(_key));
 if (true) break;

case 4:
//C
this.state = 5;
;
_options._options = _displaylist;
_preselected = new anywheresoftware.b4a.objects.collections.List();
_preselected.Initialize();
if (true) break;

case 5:
//for
this.state = 12;
group16 = _inputmap.Keys();
index16 = 0;
groupLen16 = group16.getSize();
this.state = 34;
if (true) break;

case 7:
//C
this.state = 8;
 if (true) break;

case 8:
//if
this.state = 11;
// Only a value equal to Boolean True preselects a key; a String "true" does not.
if ((_inputmap.Get((Object)(_key))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
_preselected.Add((Object)(_key));
 if (true) break;

case 11:
//C
this.state = 35;
;
 if (true) break;

case 12:
//C
this.state = 13;
;
_options._selecteditems = _preselected;
_canceltext = "";
if (true) break;

case 13:
//if
this.state = 18;
if (_cancelable) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 18;
// The cancel text stays empty when _cancelable is false.
_canceltext = "Abbrechen";
if (true) break;

case 18:
//C
this.state = 19;
_rs = new Common.ResumableSubWrapper();
// The middle button text is always empty.
_rs = _dialog._showtemplate(_options,"OK","",_canceltext);
// Returns here and resumes in state 36, with the dialog response in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 36;
return;
case 36:
//C
this.state = 19;
_result = (int) ((Integer)result[0]);
;
if (true) break;

case 19:
//if
this.state = 31;
// Any response other than Positive leaves the map as it was.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 21;
}else {
this.state = 30;
}if (true) break;

case 21:
//C
this.state = 22;
if (true) break;

case 22:
//for
this.state = 25;
// All keys are cleared first, so keys the user deselected end up False.
group27 = _inputmap.Keys();
index27 = 0;
groupLen27 = group27.getSize();
this.state = 37;
if (true) break;

case 24:
//C
this.state = 38;
_inputmap.Put((Object)(_key),(Object)(anywheresoftware.b4a.keywords.Common.False));
 if (true) break;

case 25:
//for
this.state = 28;
group30 = _options._selecteditems;
index30 = 0;
groupLen30 = group30.getSize();
this.state = 39;
if (true) break;

case 27:
//C
this.state = 40;
_inputmap.Put((Object)(_selectedkey),(Object)(anywheresoftware.b4a.keywords.Common.True));
 if (true) break;

case 28:
//C
this.state = 31;
;
 if (true) break;

case 30:
//C
this.state = 31;
;
 if (true) break;

case 31:
//C
this.state = -1;
;
// Hands back the map that was passed in, not a copy.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _inputmap);
return;

case 32:
//C
this.state = 4;
if (index10 < groupLen10) {
this.state = 3;
_key = BA.ObjectToString(group10.Get(index10));}
if (true) break;

case 33:
//C
this.state = 32;
index10++;
if (true) break;

case 34:
//C
this.state = 12;
if (index16 < groupLen16) {
this.state = 7;
_key = BA.ObjectToString(group16.Get(index16));}
if (true) break;

case 35:
//C
this.state = 34;
index16++;
if (true) break;

case 37:
//C
this.state = 25;
if (index27 < groupLen27) {
this.state = 24;
_key = BA.ObjectToString(group27.Get(index27));}
if (true) break;

case 38:
//C
this.state = 37;
index27++;
if (true) break;

case 39:
//C
this.state = 28;
if (index30 < groupLen30) {
this.state = 27;
_selectedkey = BA.ObjectToString(group30.Get(index30));}
if (true) break;

case 40:
//C
this.state = 39;
index30++;
if (true) break;
}
}
}
}
public static void  _complete(int _result) throws Exception{
}
/**
 * Classifies the reference type that _chk_ref returns: the nine types from WCA to MOTA give true,
 * while IOTA, WWFF, POTA, LOCATOR and any unlisted value give false.
 */
public static boolean  _isposition_unique(String _ref) throws Exception{
switch (BA.switchObjectToInt(_chk_ref(_ref),"WCA","WLOTA","ILLW","COTA","ARLHS","STPW","SOTA","GMA","MOTA","IOTA","WWFF","POTA","LOCATOR")) {
case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: 
if (true) return anywheresoftware.b4a.keywords.Common.True;
break;
case 9: case 10: case 11: case 12: 
if (true) return anywheresoftware.b4a.keywords.Common.False;
break;
default: 
if (true) return anywheresoftware.b4a.keywords.Common.False;
break;
}
;
return false;
}
}
