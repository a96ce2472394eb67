/*
 * Helper routines for a logging screen that edit and look up ';'-separated reference text, fill a
 * ListView from a list and a SQLite table, and build date strings. Reference extraction splits
 * text into candidates and tests them with a slash-and-dash regex or with _chk_ref. Date display
 * relies on shared state: _datumformatservice reads DateTime's date format and writes the
 * separator and year/month/day slot positions into starter fields, which _datumformatieren then
 * uses. _datumformatservice must run first, and _datumanzeiger must hold a three-element array
 * before either formatter is called.
 */
package b4j.udxlog_win;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

public class servicemodul {

/**
 * Context whose setLastException lets _executelistview_1 log a caught error through LastException.
 */
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);

/**
 * Three slots the formatters fill and then join in index order 0, 1, 2; null until set, so a
 * formatter called before that throws.
 */
public static String[] _datumanzeiger = null;
/**
 * Last result of either formatter, also returned by it.
 */
public static String _datumanzeige = null;
public static dbutils _dbutils = null;
public static starter _starter = null;
/**
 * Compares the new field text with its previous text. When the last ';' entry was just ended by a
 * space, it asks _check_referenz for a code and writes that code into _lbl, keeping earlier
 * entries. Always returns "".
 */
public static String  _chk_refs(String _txt_,String _txtalt,TextInputControlWrapper.TextFieldWrapper _lbl) throws Exception{
String _tt = "";
String _tt_alt = "";
String _ref_code = "";
String _vorhanden = "";
String[] _r = null;
String[] _r_alt = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.keywords.Common.LogImpl("010878977","Chk_Refs:"+anywheresoftware.b4a.keywords.Common.CRLF+"\talt: +"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_txtalt))+"+ "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_txtalt.length()))+""+anywheresoftware.b4a.keywords.Common.CRLF+"\tneu: +"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_txt_))+"+ "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_txt_.length()))+"",0);
// Without ';' the whole texts are compared as one entry (else branch below).
if (_txt_.contains(";")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("010878984","neu Contains ;",0);
if (anywheresoftware.b4a.keywords.Common.Not(_txt_.endsWith(";"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("010878986","end with ; false",0);
// Example: _txtalt "X1;AB", _txt_ "X1;AB " gives _r ["X1","AB "], _r_alt ["X1","AB"], _tt "AB ",
// _tt_alt "AB".
_r = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt_);
_r_alt = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txtalt);
// only the last entry after the final ';' is the one being edited
_tt = _r[(int) (_r.length-1)];
// The old text is split on its own, so its last entry pairs with the new last entry even if the
// entry counts differ.
_tt_alt = _r_alt[(int) (_r_alt.length-1)];
anywheresoftware.b4a.keywords.Common.LogImpl("010878993","Neu",0);
{
final int step37 = 1;
final int limit37 = (int) (_r.length-1);
int _i = 0;
// This loop only logs the new entries.
for (;_i <= limit37 ;_i = _i + step37 ) {
anywheresoftware.b4a.keywords.Common.LogImpl("010878995",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_r[_i]))+"",0);
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("010878998","alt",0);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// keep all old entries except the last one
{
final int step44 = 1;
// The limit length-2 drops the old last entry, and each kept entry gets its ';' back, so the
// example above gives _vorhanden "X1;". If the old text has no ';' the loop does not run and
// _vorhanden stays "".
final int limit44 = (int) (_r_alt.length-2);
int _i = 0;
for (;_i <= limit44 ;_i = _i + step44 ) {
_sb.Append(_r_alt[_i]).Append(";");
anywheresoftware.b4a.keywords.Common.LogImpl("010879003",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_r_alt[_i]))+"",0);
 }
};
_vorhanden = _sb.ToString();
 }else {
// Text ending in ';' leaves _tt "", which never ends with a space, so no lookup follows and the
// label keeps its text.
_vorhanden = _txt_;
 };
 }else {
_tt = _txt_;
_tt_alt = _txtalt;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("010879014","Chk_Refs, txt_:"+anywheresoftware.b4a.keywords.Common.CRLF+"\talt: +"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tt_alt))+"+ "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tt_alt.length()))+""+anywheresoftware.b4a.keywords.Common.CRLF+"\tneu: +"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tt))+"+ "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tt.length()))+""+anywheresoftware.b4a.keywords.Common.CRLF+"\tvorhanden: +"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vorhanden))+"+ "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vorhanden.length()))+"",0);
// A lookup needs a typed trailing space, an entry of at most 7 characters including that space,
// and a non-empty old entry. Otherwise _ref_code stays "" and nothing is written.
if (_tt.endsWith(" ") && _tt.length()<=7 && _tt_alt.length()>=1) { 
_ref_code = _check_referenz(_tt_alt,_tt);
 };
// Both "" and a single space count as no result.
if (!(_ref_code).equals("") && !(_ref_code).equals(" ")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("010879062","txt_replace <>''",0);
// The old text decides whether the kept entries are prefixed. With the example the label becomes
// "X1;" plus the code.
if (_txtalt.contains(";")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("010879064","alt contains ;",0);
_lbl.setText(_vorhanden+_ref_code);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("010879067","lbl=replace ;",0);
_lbl.setText(_ref_code);
 };
 };
return "";
}
/**
 * Find scans anywhere in the text, so any embedded tag counts. "<CALL:5>" matches, but
 * "<CALL:1234>" and "<1:5>" do not.
 */
public static boolean  _chkcommentcontadif(String _ref) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _a = null;
// looks for an ADIF field tag like <NAME:12>
_a = anywheresoftware.b4a.keywords.Common.Regex.Matcher("<[A-Za-z]+:\\d{1,3}>",_ref);
if (_a.Find()) { 
return anywheresoftware.b4a.keywords.Common.True;};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Returns true when the maps differ: different sizes, a key of _ma1 missing from _ma2, or a value
 * not equal by equals(). With equal sizes and unique keys, checking every key of _ma1 covers _ma2
 * too. Values are compared by type as well, so Integer 1 and String "1" differ.
 */
public static boolean  _comp_map(anywheresoftware.b4a.objects.collections.Map _ma1,anywheresoftware.b4a.objects.collections.Map _ma2) throws Exception{
int _i = 0;
if (_ma1.getSize()!=_ma2.getSize()) { 
return anywheresoftware.b4a.keywords.Common.True;};
{
final int step3 = 1;
final int limit3 = (int) (_ma1.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_ma2.ContainsKey(_ma1.GetKeyAt(_i))) { 
if (anywheresoftware.b4a.keywords.Common.Not((_ma2.Get(_ma1.GetKeyAt(_i))).equals(_ma1.GetValueAt(_i)))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Returns "Date" as yyyyMMdd, "Time" as HH:mm and "All" as Date + _trenner + Time. With _trenner "
 * " this gives "yyyyMMdd HH:mm". Hour and minute come from DateTime.GetHour/GetMinute and follow
 * DateTime's current time zone.
 */
public static anywheresoftware.b4a.objects.collections.Map  _datum_ymd(String _trenner) throws Exception{
String _ja = "";
String _y = "";
String _m = "";
String _d = "";
String _hourgmt = "";
String _minutegmt = "";
anywheresoftware.b4a.objects.collections.Map _time_slash = null;
// read the current time once so that all parts belong to the same moment
_ja = BA.NumberToString(DateTime.getNow());
_y = BA.NumberToString(DateTime.GetYear((long) (Double.parseDouble(_ja))));
// NumberFormat2(x, 2, 0, 0, False) pads to at least two digits with no grouping, so 7 becomes
// "07".
_m = anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetMonth((long) (Double.parseDouble(_ja))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_d = anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetDayOfMonth((long) (Double.parseDouble(_ja))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_hourgmt = anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetHour((long) (Double.parseDouble(_ja))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_minutegmt = anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetMinute((long) (Double.parseDouble(_ja))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_time_slash = new anywheresoftware.b4a.objects.collections.Map();
_time_slash.Initialize();
_time_slash.Put((Object)("Date"),(Object)(_y+_m+_d));
_time_slash.Put((Object)("Time"),(Object)(_hourgmt+":"+_minutegmt));
_time_slash.Put((Object)("All"),(Object)(_y+_m+_d+_trenner+_hourgmt+":"+_minutegmt));
return _time_slash;
}
/**
 * Cuts an 8-character yyyyMMdd string at fixed offsets (day takes the rest) and puts each part in
 * the slot starter chose. With y=2, d=0, m=1 and separator ".", "YYYYMMDD" becomes "DD.MM.YYYY".
 * Input shorter than 6 characters makes substring throw.
 */
public static String  _datumformatieren(String _dd) throws Exception{
_datumanzeiger[_starter._vardatumposy] = _dd.substring((int) (0),(int) (4));
_datumanzeiger[_starter._vardatumposm] = _dd.substring((int) (4),(int) (6));
_datumanzeiger[_starter._vardatumposd] = _dd.substring((int) (6));
_datumanzeige = _datumanzeiger[(int) (0)]+_starter._vardatumtrenn+_datumanzeiger[(int) (1)]+_starter._vardatumtrenn+_datumanzeiger[(int) (2)];
return _datumanzeige;
}
/**
 * Ignores the starter positions and always orders day, month, year, joined with the stored
 * separator.
 */
public static String  _datumformatieren_sbw(String _dd) throws Exception{
_datumanzeiger[(int) (2)] = _dd.substring((int) (0),(int) (4));
_datumanzeiger[(int) (1)] = _dd.substring((int) (4),(int) (6));
_datumanzeiger[(int) (0)] = _dd.substring((int) (6));
_datumanzeige = _datumanzeiger[(int) (0)]+_starter._vardatumtrenn+_datumanzeiger[(int) (1)]+_starter._vardatumtrenn+_datumanzeiger[(int) (2)];
return _datumanzeige;
}
/**
 * Scans the first five characters of DateTime.getDateFormat() for '.' or '/'. "dd.MM.yyyy" finds
 * "." at index 2 with first part "dd", giving year slot 2, day 0, month 1. "yyyy/MM/dd" finds "/"
 * with first part "yyyy", giving year 0, month 1, day 2. For "yyyy-MM-dd" the loop ends with the
 * separator "-", _dd_f stays 0 and the positions are left unchanged. A format shorter than five
 * characters makes substring throw.
 */
public static String  _datumformatservice() throws Exception{
String _dformat = "";
int _di = 0;
byte _dd_f = 0;
_dformat = DateTime.getDateFormat();
// find the date separator and the length of the first date part
{
final int step6 = 1;
final int limit6 = (int) (5);
_di = (int) (1) ;
for (;_di <= limit6 ;_di = _di + step6 ) {
_starter._vardatumtrenn = _dformat.substring((int) (_di-1),_di);
if (_starter._vardatumtrenn.equals(".") || _starter._vardatumtrenn.equals("/")) { 
// The backslash escapes the separator, because Regex.Split takes a regex and a bare '.' would
// match every character.
_dd_f = (byte)(anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_dformat.substring((int) (_di-1),_di),DateTime.getDateFormat())[(int) (0)].length());
break;
 };
 }
};
// switchObjectToInt maps a first-part length of 2 to case 0 and 4 to case 1; any other length
// changes no position.
switch (BA.switchObjectToInt(_dd_f,(byte) (2),(byte) (4))) {
case 0: {
_starter._vardatumposy = (int) (2);
switch (BA.switchObjectToInt(DateTime.getDateFormat().substring((int) (0),(int) (1)).toLowerCase(),"d","m")) {
case 0: {
_starter._vardatumposd = (int) (0);
_starter._vardatumposm = (int) (1);
 break; }
case 1: {
_starter._vardatumposd = (int) (1);
_starter._vardatumposm = (int) (0);
 break; }
default:
 break;
}
;
 break; }
case 1: {
_starter._vardatumposy = (int) (0);
// Index 5 is the first letter after "yyyy" and its separator, i.e. the start of the second part.
switch (BA.switchObjectToInt(DateTime.getDateFormat().substring((int) (5),(int) (6)).toLowerCase(),"d","m")) {
case 0: {
_starter._vardatumposd = (int) (1);
_starter._vardatumposm = (int) (2);
 break; }
case 1: {
_starter._vardatumposd = (int) (2);
_starter._vardatumposm = (int) (1);
 break; }
default:
 break;
}
;
 break; }
default:
 break;
}
;
return "";
}
/**
 * Rebuilds the ListView with the items that contain _str, ignoring case. When not disabled and at
 * most 10 items match, it adds up to 15 Berg/Cmt rows from BergePos.db that contain _str in either
 * column. With _gma_references these rows follow a header line as "Berg; Cmt"; otherwise one hint
 * line gives their count. Always returns "".
 */
public static String  _executelistview_1(String _str,anywheresoftware.b4a.objects.collections.List _items,ListViewWrapper _lbb,boolean _gma_references,boolean _disabledwhile) throws Exception{
SQL _sql = null;
anywheresoftware.b4a.objects.collections.List _l = null;
String[] _sitem = null;
String _a = "";
String _str_x = "";
String _q = "";
anywheresoftware.b4a.keywords.Common.LogImpl("011010049","Execute List View Main: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_gma_references))+"",0);
// Cleared first so the list holds only this call's matches; an empty _str matches every item.
_lbb.getItems().Clear();
{
final int step3 = 1;
final int limit3 = (int) (_items.getSize()-1);
int _i = 0;
for (;_i <= limit3 ;_i = _i + step3 ) {
_str_x = BA.ObjectToString(_items.Get(_i));
if (_str_x.toUpperCase().contains(_str.toUpperCase())) { 
_lbb.getItems().Add((Object)(_str_x));
 };
 }
};
// The database only supplements short result lists.
if (anywheresoftware.b4a.keywords.Common.Not(_disabledwhile) && _lbb.getItems().getSize()<=10) { 
if (File.Exists(_starter._pfad_service,"BergePos.db")) { 
try {
// exclude references already shown in the list
if (_lbb.getItems().getSize()>0) { 
// _extract_gma returns text that starts with a reference and ends in "%'", which this prefix
// completes. Items holding A/B-001 and C/D-002 give " AND Berg NOT LIKE '%A/B-001%' AND Berg NOT
// LIKE '%C/D-002%'".
_a = " AND Berg NOT LIKE '%"+_extract_gma(_lbb.getItems());
 };
anywheresoftware.b4a.keywords.Common.LogImpl("011010070","Str Filter: "+_a,0);
_sql = new SQL();
// False means the file is not created; its existence was checked just above.
_sql.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.False);
// _str is bound twice as a parameter wrapped in '%' for a contains match, while _a is spliced into
// the text.
_q = "\n"+
"SELECT DISTINCT Berg, Cmt\n"+
"FROM Berge\n"+
"WHERE (Cmt LIKE ? OR Berg LIKE ?)\n"+
"  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_a))+"\n"+
"ORDER BY Berg ASC \n"+
"LIMIT 15";
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize2(_dbutils._executememorytable(_sql,_q,new String[]{"%"+_str+"%","%"+_str+"%"},(int) (0)));
anywheresoftware.b4a.keywords.Common.LogImpl("011010099","Size von l: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_l.getSize()))+"",0);
if (_l.getSize()>0) { 
if (_gma_references) { 
_lbb.getItems().Add((Object)("---- folgendes sind \"nur\" GMA usw. ----"));
{
final int step31 = 1;
final int limit31 = (int) (_l.getSize()-1);
int _i = 0;
for (;_i <= limit31 ;_i = _i + step31 ) {
// Each row is a String[] in SELECT order: index 0 Berg, index 1 Cmt.
_sitem = (String[])(_l.Get(_i));
_lbb.getItems().Add((Object)(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sitem[(int) (0)]))+"; "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sitem[(int) (1)]))+""));
 }
};
 }else {
_lbb.getItems().Add((Object)("-> weitere "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_l.getSize()))+" von GMA?"));
 };
 };
} catch (Exception e) {
// Errors are logged and not rethrown; the connection is closed afterwards either way.
ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("011010112",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
}
_sql.Close();
 };
 };
return "";
}
/**
 * Returns the first match of a short letter/digit prefix, '/', 1–3 letters, '-' and 3–4 digits,
 * e.g. "W/XY-123", or "" when nothing matches. Every match contains '/', so the loop always stops
 * at the first find.
 */
public static String  _ext_gma_ref(String _refs) throws Exception{
String _ptrn = "";
String _sitem = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _b = null;
_sitem = "";
_ptrn = "([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}";
_b = anywheresoftware.b4a.keywords.Common.Regex.Matcher(_ptrn,_refs);
while (_b.Find()) {
_sitem = _b.getMatch().trim();
// first GMA reference containing '/'
if ((_sitem).equals("") == false) { 
break;};
 }
;
return _sitem;
}
/**
 * Runs the same pattern over _ref as _ext_gma_ref does and returns its first match or "".
 */
public static String  _ext_locator(String _typ,String _ref) throws Exception{
String _ptrn = "";
String _sitem = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _b = null;
_sitem = "";
_ptrn = "([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}";
_b = anywheresoftware.b4a.keywords.Common.Regex.Matcher(_ptrn,_ref);
while (_b.Find()) {
_sitem = _b.getMatch().trim();
// first GMA reference containing '/'
if ((_sitem).equals("") == false) { 
break;};
 }
;
return _sitem;
}
/**
 * Builds candidates by adding each trimmed ';' entry and then its space-separated parts, and
 * returns the first candidate for which _chk_ref gives a non-empty result, or "". "AB 12;CD"
 * yields "AB 12", "AB", "12", "CD", "CD", so a whole entry is tried before its parts.
 */
public static String  _ext_ref(String _refs) throws Exception{
String[] _aref = null;
int _i = 0;
byte _di = 0;
String[] _ab = null;
int _ai = 0;
String[] _sitemb = null;
int _ii = 0;
String _refx = "";
_aref = new String[(int) (200)];
// Unused slots hold "" instead of null.
java.util.Arrays.fill(_aref,"");
_di = (byte) (0);
// collect every ';'-separated reference and each of its space-separated parts
_ab = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_refs);
{
final int step7 = 1;
final int limit7 = (int) (_ab.length-1);
_ai = (int) (0) ;
for (;_ai <= limit7 ;_ai = _ai + step7 ) {
_aref[_di] = _ab[_ai].trim();
_di = (byte) (_di+1);
_sitemb = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_ab[_ai].trim());
{
final int step10 = 1;
final int limit10 = (int) (_sitemb.length-1);
_ii = (int) (0) ;
for (;_ii <= limit10 ;_ii = _ii + step10 ) {
_aref[_di] = _sitemb[_ii].trim();
_di = (byte) (_di+1);
 }
};
 }
};
_refx = "";
{
final int step15 = 1;
// Only the _di slots filled above are tested.
final int limit15 = (int) (_di-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
if ((_chk_ref(_aref[_i])).equals("") == false) { 
_refx = _aref[_i];
break;
 };
 }
};
return _refx;
}
/**
 * Same candidate search as _ext_ref, but a match from _ext_gma_ref is returned without any
 * _chk_ref test.
 */
public static String  _ext_ref_f_karte(String _refs) throws Exception{
String _ref_gma = "";
String[] _aref = null;
int _i = 0;
byte _di = 0;
String[] _ab = null;
int _ai = 0;
String[] _sitemb = null;
int _ii = 0;
String _refx = "";
// a GMA reference takes precedence
_ref_gma = _ext_gma_ref(_refs);
if ((_ref_gma).equals("") == false) { 
return _ref_gma;};
_aref = new String[(int) (200)];
java.util.Arrays.fill(_aref,"");
_di = (byte) (0);
_ab = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_refs);
{
final int step11 = 1;
final int limit11 = (int) (_ab.length-1);
_ai = (int) (0) ;
for (;_ai <= limit11 ;_ai = _ai + step11 ) {
_aref[_di] = _ab[_ai].trim();
_di = (byte) (_di+1);
_sitemb = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_ab[_ai].trim());
{
final int step14 = 1;
final int limit14 = (int) (_sitemb.length-1);
_ii = (int) (0) ;
for (;_ii <= limit14 ;_ii = _ii + step14 ) {
_aref[_di] = _sitemb[_ii].trim();
_di = (byte) (_di+1);
 }
};
 }
};
_refx = "";
{
final int step19 = 1;
final int limit19 = (int) (_di-1);
_i = (int) (0) ;
for (;_i <= limit19 ;_i = _i + step19 ) {
if ((_chk_ref(_aref[_i])).equals("") == false) { 
_refx = _aref[_i];
break;
 };
 }
};
return _refx;
}
/**
 * Maps each candidate's non-empty _chk_ref result to the candidate, in the same candidate order as
 * _ext_ref. When two candidates give the same key, the later one wins, so a part overwrites its
 * whole entry.
 */
public static anywheresoftware.b4a.objects.collections.Map  _ext_ref_map(String _refs) throws Exception{
String[] _aref = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
byte _di = 0;
String[] _ab = null;
int _ai = 0;
String[] _sitemb = null;
int _ii = 0;
String _refx = "";
_aref = new String[(int) (200)];
java.util.Arrays.fill(_aref,"");
_di = (byte) (0);
_ab = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_refs);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Clear();
{
final int step7 = 1;
final int limit7 = (int) (_ab.length-1);
_ai = (int) (0) ;
for (;_ai <= limit7 ;_ai = _ai + step7 ) {
_aref[_di] = _ab[_ai].trim();
_di = (byte) (_di+1);
_sitemb = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_ab[_ai].trim());
{
final int step10 = 1;
final int limit10 = (int) (_sitemb.length-1);
_ii = (int) (0) ;
for (;_ii <= limit10 ;_ii = _ii + step10 ) {
_aref[_di] = _sitemb[_ii].trim();
_di = (byte) (_di+1);
 }
};
 }
};
// map: reference type -> reference
{
final int step15 = 1;
final int limit15 = (int) (_di-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
// Candidates whose result is "" are skipped, so an input without any recognised candidate gives an
// empty map.
_refx = _chk_ref(_aref[_i]);
if ((_refx).equals("") == false) { 
_m.Put((Object)(_refx),(Object)(_aref[_i]));
 };
 }
};
return _m;
}
/**
 * Takes the first reference-pattern match from each list item and chains them. Items without a
 * match add nothing, and an empty list or no match at all returns "".
 */
public static String  _extract_gma(anywheresoftware.b4a.objects.collections.List _links) throws Exception{
String _ptrn = "";
String _sitem = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _b = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// builds the continuation of a "Berg NOT LIKE" SQL filter from the first GMA reference of each entry
{
final int step4 = 1;
final int limit4 = (int) (_links.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_ptrn = "([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}";
_b = anywheresoftware.b4a.keywords.Common.Regex.Matcher(_ptrn,BA.ObjectToString(_links.Get(_i)));
while (_b.Find()) {
_sitem = _b.getMatch().trim();
if ((_sitem).equals("") == false) { 
if (_sb.getLength()>0) { 
// Separators go only between references, and the closing "%'" is added once at the end.
_sb.Append("%' AND Berg NOT LIKE '%");};
_sb.Append(_sitem);
break;
 };
 }
;
 }
};
if (_sb.getLength()>0) { 
_sb.Append("%'");};
return _sb.ToString();
}
public static String  _gendateiname() throws Exception{
// DateTime.getTimeZoneOffset() is in hours, so an offset of 2 subtracts 7,200,000 ms before the
// time is passed on.
return _gendateiname2((long) (DateTime.getNow()-DateTime.getTimeZoneOffset()*3600000));
}
}
