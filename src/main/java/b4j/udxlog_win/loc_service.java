/*
 * Converts between Maidenhead locators and latitude/longitude, checks and extracts locators, and
 * computes great-circle distance and bearing. searchloc turns a search text into a position by
 * trying, in order, the local BergePos.db, the in-memory mountain and GMA lists, and finally a
 * locator found in the text itself. The resumable setLocStatus takes the start position from the
 * main page's "vom Berg" label or the setup fields, and the target from the "zum Berg" label or
 * the locator field. If the target is not in the database, it can wait for a GMA lookup to store
 * the reference and then search again. It then shows distance and bearing and, depending on two
 * checkboxes, draws a map line and an elevation profile. loc2latlon returns its position under the
 * keys "l" and "b", while searchloc and getdist use "lat" and "lon", so callers copy values
 * across.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.util.Arrays;

public class loc_service
{
	public static loc_service mostCurrent = new loc_service();
	public static BA ba;

	static
	{
		// Builds the module's BA context and loads its subs by reflection. Under a shell BA it
		// also raises the SHELL and CREATE events so the shell can register this module.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.loc_service", null);
		ba.loadHtSubs(loc_service.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.loc_service", ba);
		}

	}
    public static Class<?> getObject() {
		return loc_service.class;
	}
public static Common __c = null;
public static JFX _fx = null;
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.hamlib _hamlib = null;
public static b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Returns true only when the whole upper-cased text is a six-character locator. Regex.IsMatch must
 * match the entire string, so "jo62qm" passes but "JO62QM12" fails.
 */
public static boolean  _chkloc(String _loc) throws Exception{
boolean _r = false;
try {
// A null argument throws here; the catch logs it and returns false, as it does for any other
// error.
if ((_loc).equals("")) { 
return __c.False;};
_r = __c.Regex.IsMatch("[A-R]{2}[0-9]{2}[A-X]{2}",_loc.toUpperCase());
return _r;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("057212937","Error bei ChkLoc",0);
__c.LogImpl("057212938",BA.ObjectToString(__c.LastException(ba)),0);
return __c.False;
 }
}
public static String  _extrahierelocator(String _str) throws Exception{
String _maidenheadpattern = "";
String _loc = "";
Regex.MatcherWrapper _matcher = null;
// The word boundaries stop a locator being taken from the middle of a longer word. The optional
// digit pair also accepts eight-character locators. Only the first match is returned, keeping its
// original case; "QTH jo62qm" gives "jo62qm", and no match gives "".
_maidenheadpattern = "\\b[A-Ra-r]{2}\\d{2}[A-Xa-x]{2}(\\d{2})?\\b";
_loc = "";
_matcher = new Regex.MatcherWrapper();
_matcher = __c.Regex.Matcher(_maidenheadpattern,_str);
if (_matcher.Find()) { 
_loc = _matcher.getMatch();
return _loc;
 }
return "";
}
// Entfernung (Großkreis, Haversine) und Richtung zwischen zwei Lat/Lon-Positionen
public static Map  _getdist(Map _van,Map _zum) throws Exception{
// Both maps need "lat" and "lon" in degrees; text values such as the setup fields are accepted
// because ObjectToNumber parses them. The result holds "E" (km) and "R" (degrees) as formatted
// strings, not numbers, and the same text is written to the distance label.
double _dist = 0;
double _r = 0;
double _x = 0;
double _y = 0;
double _z = 0;
double _lat1 = 0;
double _lat2 = 0;
double _hdng = 0;
Map _m = null;
_dist = 0;
_r = 0;
_x = 0;
_y = 0;
_z = 0;
_lat1 = 0;
_lat2 = 0;
_hdng = 0;
_m = new Map();
__c.LogImpl("057081857","getDist",0);
__c.LogImpl("057081858","-> Von: "+__c.SmartStringFormatter("",_van.getObject())+"",0);
__c.LogImpl("057081859","-> Zum: "+__c.SmartStringFormatter("",_zum.getObject())+"",0);
_m.Initialize();
// The label is cleared first, so it stays empty if either map is uninitialized or the calculation
// throws; in that case an empty map is returned.
b4xpages._mainpage()._lbl_dist.setText("");
if (_van.IsInitialized() && _zum.IsInitialized()) { 
try {
_r = 6378.137;
_lat1 = BA.ObjectToNumber(_van.Get((Object)("lat")))*__c.PI/180;
_lat2 = BA.ObjectToNumber(_zum.Get((Object)("lat")))*__c.PI/180;
_x = _lat2-_lat1;
_y = BA.ObjectToNumber(_zum.Get((Object)("lon")))*__c.PI/180-BA.ObjectToNumber(_van.Get((Object)("lon")))*__c.PI/180;
// Rounding can push the haversine term slightly outside 0..1, which would make Sqrt(1 - z) NaN, so
// it is clamped.
_z = __c.Max(0,__c.Min(1,__c.Sin(_x/(double)2)*__c.Sin(_x/(double)2)+__c.Cos(_lat1)*__c.Cos(_lat2)*__c.Sin(_y/(double)2)*__c.Sin(_y/(double)2)));
// Worked example: from 0/0 to lat 0, lon 1, y is 0.017453 rad, z is about 7.6e-5 and the distance
// is 6378.137 × 0.017453, about 111.3 km.
_dist = _r*(2*__c.ATan2(__c.Sqrt(_z),__c.Sqrt(1-_z)));
// ATan2 yields -180..180 degrees; adding 360 and taking the remainder maps this to 0..360. For the
// 0/0 to 0/1 example the bearing is 90.
_hdng = (__c.ATan2(__c.Sin(_y)*__c.Cos(_lat2),__c.Cos(_lat1)*__c.Sin(_lat2)-__c.Sin(_lat1)*__c.Cos(_lat2)*__c.Cos(_y))*180/__c.PI+360)%360;
// NumberFormat(x, 1, 1) keeps one decimal; its result may contain grouping commas, which
// getdistloc strips before parsing.
_m.Put((Object)("E"),(Object)(__c.NumberFormat(_dist,1,1)));
_m.Put((Object)("R"),(Object)(__c.NumberFormat(_hdng,1,0)));
b4xpages._mainpage()._lbl_dist.setText(""+__c.SmartStringFormatter("",(Object)(__c.NumberFormat(_dist,1,1)))+"km, "+__c.SmartStringFormatter("",(Object)(__c.NumberFormat(_hdng,1,0)))+"°");
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("057081950",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
return _m;
}
// Entfernung zwischen zwei Locatoren (sphärischer Kosinussatz)
public static double  _getdistloc(String _loc1,String _loc2,boolean _rund) throws Exception{
// Locators shorter than six characters come back from loc2latlon as 0/0, so the distance is then
// measured to that point. Any exception leaves the distance at 0.
Map _von = null;
Map _zum = null;
double _dist = 0;
double _r = 0;
_von = new Map();
_zum = new Map();
_dist = 0;
_r = 0;
_r = 6378.137;
__c.LogImpl("057016321","getDistLoc",0);
_dist = 0;
try {
_von.Initialize();
_von = _loc2latlon(_loc1);
_zum.Initialize();
_zum = _loc2latlon(_loc2);
if (_von.IsInitialized() && _zum.IsInitialized()) { 
_dist = 0;
// Spherical law of cosines using degree-based trig on the cell centres. The cosine value is
// clamped to -1..1 because rounding beyond that range would make ACos return NaN.
_dist = _r*__c.ACos(__c.Max(-1,__c.Min(1,__c.SinD(BA.ObjectToNumber(_von.Get((Object)("b"))))*__c.SinD(BA.ObjectToNumber(_zum.Get((Object)("b"))))+__c.CosD(BA.ObjectToNumber(_von.Get((Object)("b"))))*__c.CosD(BA.ObjectToNumber(_zum.Get((Object)("b"))))*__c.CosD(BA.ObjectToNumber(_von.Get((Object)("l")))-BA.ObjectToNumber(_zum.Get((Object)("l")))))));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("057016352","getDistLoc Error",0);
__c.LogImpl("057016353",BA.ObjectToString(__c.LastException(ba)),0);
 };
// With rund set, one is added to servicemodul._abrunden's value. Otherwise the distance is rounded
// to whole km and grouping commas are removed so that parseDouble accepts, say, "1,234" as 1234.
if (_rund==__c.True) { 
return (double)(servicemodul._abrunden(_dist)+1);
 }else {
return (double)(Double.parseDouble(__c.NumberFormat(_dist,1,0).replace(",","")));
 }
}
// Lat/Lon in Maidenhead-Locator umrechnen: "norm" 6-stellig, "fine" 10-stellig
public static Map  _latlon2loc(double _lat,double _lon) throws Exception{
// Worked example: lat 52.5, lon 13.4 becomes 193.4/20 = 9.67, giving J, and 142.5/10 = 14.25,
// giving O. The fractions 0.67 and 0.25 give the digits 6 and 2. The remainders 0.7×24 = 16.8 and
// 0.5×24 = 12 give Q and M, so "norm" is "JO62QM".
double _s = 0;
double _s2 = 0;
double _s3 = 0;
double _h = 0;
double _h2 = 0;
double _h3 = 0;
double _s4 = 0;
double _h4 = 0;
double _s5 = 0;
double _h5 = 0;
double _s6 = 0;
double _h6 = 0;
Map _loc = null;
StringBuilderWrapper _locstring = null;
_s = 0;
_s2 = 0;
_s3 = 0;
_h = 0;
_h2 = 0;
_h3 = 0;
_s4 = 0;
_h4 = 0;
_s5 = 0;
_h5 = 0;
_s6 = 0;
_h6 = 0;
_loc = new Map();
_locstring = new StringBuilderWrapper();
_loc.Initialize();
_locstring.Initialize();
// Shifting to 0..360 and 0..180 makes every following index non-negative, so truncating with (int)
// acts as a floor.
_lon = _lon+180;
_lat = _lat+90;
// Fields are 20° of longitude by 10° of latitude. The tiny addend keeps a value lying exactly on a
// boundary from truncating to the cell below because of floating-point error.
_h = _lon/(double)20+0.0000001;
_h2 = _lat/(double)10+0.0000001;
_locstring.Append(BA.ObjectToString(__c.Chr((int)(65+_h)))).Append(BA.ObjectToString(__c.Chr((int)(65+_h2))));
_h3 = _h-__c.Floor(_h);
_h4 = _h2-__c.Floor(_h2);
_s = _h3*10;
_s2 = _h4*10;
_locstring.Append(BA.ObjectToString(__c.Chr((int)(48+_s)))).Append(BA.ObjectToString(__c.Chr((int)(48+_s2))));
_h5 = _s-__c.Floor(_s);
_h6 = _s2-__c.Floor(_s2);
_s3 = _h5*24;
_s4 = _h6*24;
_locstring.Append(BA.ObjectToString(__c.Chr((int)(65+_s3)))).Append(BA.ObjectToString(__c.Chr((int)(65+_s4))));
// ToString takes a snapshot, so "norm" keeps six characters while the builder goes on to the
// ten-character "fine" form.
_loc.Put((Object)("norm"),(Object)(_locstring.ToString()));
_h5 = _s3-__c.Floor(_s3);
_h6 = _s4-__c.Floor(_s4);
_s5 = _h5*10;
_s6 = _h6*10;
_locstring.Append(BA.ObjectToString(__c.Chr((int)(48+_s5)))).Append(BA.ObjectToString(__c.Chr((int)(48+_s6))));
_h5 = _s5-__c.Floor(_s5);
_h6 = _s6-__c.Floor(_s6);
_locstring.Append(BA.ObjectToString(__c.Chr((int)(65+_h5*24)))).Append(BA.ObjectToString(__c.Chr((int)(65+_h6*24))));
_loc.Put((Object)("fine"),(Object)(_locstring.ToString()));
return _loc;
}
// Maidenhead-Locator in Länge (l) und Breite (b) der Feldmitte umrechnen
public static Map  _loc2latlon(String _loc) throws Exception{
// Returns the centre of the six-character subsquare. For JO62QM: J gives l = 0 and O gives b = 50;
// 6 and 2 bring these to 12 and 52; Q adds 16/12 + 1/24, giving 13.375; M adds 12/24 + 1/48,
// giving 52.521.
double _l = 0;
double _b = 0;
String[] _locarray = null;
int _h = 0;
Map _m = null;
_l = 0;
_b = 0;
_locarray = new String[(int) (0)];
Arrays.fill(_locarray,"");
_h = 0;
_m = new Map();
__c.LogImpl("057147393","Loc2LatLon von: "+__c.SmartStringFormatter("",(Object)(_loc))+"",0);
// Shorter input yields l = 0 and b = 0, which cannot be told apart from a real position at that
// point.
if (_loc.length()>=6) { 
_l = 0;
_b = 0;
_locarray = new String[_loc.length()];
Arrays.fill(_locarray,"");
{
final int step12 = 1;
final int limit12 = (int) (_loc.length()-1);
_h = (int) (0) ;
for (;_h <= limit12 ;_h = _h + step12 ) {
// Each character is upper-cased, so lower-case input works. Characters after the sixth are stored
// but never read.
_locarray[_h] = _loc.toUpperCase().substring(_h,_h+1);
 }
};
{
final int step15 = 1;
final int limit15 = 17;
_h = (int) (0) ;
for (;_h <= limit15 ;_h = _h + step15 ) {
// Each position is matched by scanning its allowed characters. A character outside the range
// matches nothing and adds nothing, so the value falls back to the range's lower edge.
if ((_locarray[(int)(0)]).equals(BA.ObjectToString(__c.Chr((int)(65+_h))))) { 
_l = -180+_h*20;};
 }
};
{
final int step17 = 1;
final int limit17 = 17;
_h = (int) (0) ;
for (;_h <= limit17 ;_h = _h + step17 ) {
if ((_locarray[(int)(1)]).equals(BA.ObjectToString(__c.Chr((int)(65+_h))))) { 
_b = -90+_h*10;};
 }
};
{
final int step19 = 1;
final int limit19 = 9;
_h = (int) (0) ;
for (;_h <= limit19 ;_h = _h + step19 ) {
if ((_locarray[(int)(2)]).equals(BA.NumberToString(_h))) { 
_l = _l+_h*2;};
 }
};
{
final int step21 = 1;
final int limit21 = 9;
_h = (int) (0) ;
for (;_h <= limit21 ;_h = _h + step21 ) {
if ((_locarray[(int)(3)]).equals(BA.NumberToString(_h))) { 
_b = _b+_h;};
 }
};
{
final int step23 = 1;
final int limit23 = 23;
_h = (int) (0) ;
for (;_h <= limit23 ;_h = _h + step23 ) {
if ((_locarray[(int)(4)]).equals(BA.ObjectToString(__c.Chr((int)(65+_h))))) { 
// A subsquare is 1/12° wide; adding 1/24, half its width, moves the result to its centre.
_l = _l+_h/(double)12+0.041666666666666664;};
 }
};
{
final int step25 = 1;
final int limit25 = 23;
_h = (int) (0) ;
for (;_h <= limit25 ;_h = _h + step25 ) {
if ((_locarray[(int)(5)]).equals(BA.ObjectToString(__c.Chr((int)(65+_h))))) { 
// Latitude subsquares are 1/24° high, so half a cell, 1/48, is added to centre it.
_b = _b+_h/(double)24+0.020833333333333332;};
 }
};
_m.Initialize();
_m.Put((Object)("l"),(Object)(_l));
_m.Put((Object)("b"),(Object)(_b));
 }else {
_m.Initialize();
_m.Put((Object)("l"),(Object)(0));
_m.Put((Object)("b"),(Object)(0));
 };
return _m;
}
public static String  _process_globals() throws Exception{
_fx = new JFX();
return "";
}
// Position zu einem Suchbegriff: zuerst BergePos.db, dann GMA-Liste, zuletzt Locator im Text
public static Map  _searchloc(String _searchstring) throws Exception{
// The result always holds "FoundInDB", which is true only for a database hit. "loc", "lat" and
// "lon" are present only if some step found a position; "cmt" and "ele" come only from the
// database.
String[] _strarray = null;
String _strtmp = "";
SQL _mysql = null;
Map _dbdata = null;
Map _m = null;
int _h = 0;
int _h2 = 0;
String _gmaloc = "";
Map _locm = null;
String _newlocator = "";
Map _nloc = null;
_strarray = new String[(int) (0)];
Arrays.fill(_strarray,"");
_strtmp = "";
_mysql = new SQL();
_dbdata = new Map();
_m = new Map();
_h = 0;
_h2 = 0;
_gmaloc = "";
_locm = new Map();
_newlocator = "";
_nloc = new Map();
__c.LogImpl("056885249","Searchloc",0);
_strtmp = _searchstring;
// Semicolons separate alternative terms, which are tried in order.
_strarray = __c.Regex.Split(";",_strtmp);
_m.Initialize();
_m.Put((Object)("FoundInDB"),(Object)(__c.False));
// Without the database file this step is skipped and the search goes straight to the list lookups.
if (__c.File.Exists(_starter._pfad_service,"BergePos.db")) { 
_mysql.InitializeSQLite(_starter._pfad_service,"BergePos.db",__c.False);
{
final int step16 = 1;
final int limit16 = (int) (_strarray.length-1);
_h2 = (int) (0) ;
for (;_h2 <= limit16 ;_h2 = _h2 + step16 ) {
__c.LogImpl("056885264","Suche: "+BA.NumberToString(_h2)+":"+_strarray[_h2].trim()+"-",0);
if (_servicemodul._isposition_unique(_strarray[_h2].trim())) {
// Hochkommas verdoppeln, damit der Suchbegriff die SQL-Abfrage nicht verändert
String _term = _strarray[_h2].trim().replace("'","''");
// Counts distinct Lat/Lon groups among case-insensitive substring matches, so several rows at one
// position still count as one hit.
String _sqlcount = ("SELECT COUNT(*) FROM (Select 1 FROM Berge WHERE Berg LIKE '%"+__c.SmartStringFormatter("",(Object)(_term))+"%' COLLATE NOCASE GROUP BY Lat, Lon) As Gruppen");
__c.LogImpl("056885268",_sqlcount,0);
int _countsql = (int)(Double.parseDouble(_mysql.ExecQuerySingleResult(_sqlcount)));
// nur bei eindeutigem Treffer übernehmen
if (_countsql==1) { 
_dbdata = _dbutils._executemap_nolog(_mysql,("SELECT * FROM Berge WHERE Berg LIKE '%"+_term+"%' COLLATE NOCASE GROUP by Lat, Lon"),(String[])__c.Null);
if (_dbdata.IsInitialized()) { 
__c.LogImpl("056885274","Referenz gefunden in der BergePos.db",0);
_m.Put((Object)("loc"),_dbdata.Get((Object)("loc")));
_m.Put((Object)("lat"),_dbdata.Get((Object)("lat")));
_m.Put((Object)("lon"),_dbdata.Get((Object)("lon")));
_m.Put((Object)("cmt"),_dbdata.Get((Object)("cmt")));
_m.Put((Object)("ele"),_dbdata.Get((Object)("ele")));
_m.Put((Object)("FoundInDB"),(Object)(__c.True));
// Stops at the first term with a unique hit; the database is closed after the loop on every path
// that opened it.
break;
 };
 };
 };
 }
};
_mysql.Close();
 };
if ((_m.GetDefault((Object)("loc"),(Object)(""))).equals("")) { 
__c.LogImpl("056885289","mp loc leer",0);
{
final int step29 = 1;
final int limit29 = (int) (_starter._liste_berge.getSize()-1);
_h = (int) (0) ;
for (;_h <= limit29 ;_h = _h + step29 ) {
_strtmp = BA.ObjectToString(_starter._liste_berge.Get(_h));
// The first list entry that contains the search text but is not equal to it is added as an extra
// term. For example, "Brocken" could extend the search with a longer entry containing that word.
if (_strtmp.toLowerCase().contains(_searchstring.toLowerCase()) && _searchstring.toLowerCase().equals(_strtmp.toLowerCase())==false) { 
String _extended = _searchstring+";"+_strtmp;
_strarray = __c.Regex.Split(";",_extended);
break;
 };
 }
};
{
final int step35 = 1;
final int limit35 = (int) (_strarray.length-1);
_h = (int) (0) ;
for (;_h <= limit35 ;_h = _h + step35 ) {
// Terms are trimmed before the GMA map lookup; the stored value is a locator, whose centre becomes
// lat/lon.
if (_starter._liste_gma.ContainsKey((Object)(_strarray[_h].trim()))) { 
__c.LogImpl("056885305","Locator aus GMA Liste, Lat/Lon Berechnet",0);
_gmaloc = BA.ObjectToString(_starter._liste_gma.Get((Object)(_strarray[_h].trim())));
_locm.Initialize();
_locm = _loc2latlon(_gmaloc);
_m.Put((Object)("loc"),(Object)(_gmaloc));
_m.Put((Object)("lat"),_locm.Get((Object)("b")));
_m.Put((Object)("lon"),_locm.Get((Object)("l")));
break;
 };
 }
};
 };
// Last resort: a locator written inside the search text itself.
if ((_m.GetDefault((Object)("loc"),(Object)(""))).equals("")) { 
__c.LogImpl("056885318","Extrahiere Locator aus übergebenem String",0);
_newlocator = _extrahierelocator(_searchstring);
if ((_newlocator).equals("") == false) { 
_nloc.Initialize();
_nloc = _loc2latlon(_newlocator);
_m.Put((Object)("loc"),(Object)(_newlocator));
_m.Put((Object)("lat"),_nloc.Get((Object)("b")));
_m.Put((Object)("lon"),_nloc.Get((Object)("l")));
 };
 };
return _m;
}
public static void  _setlocstatus() throws Exception{
// Runs synchronously until the first Wait For, then returns to the caller; the rest continues when
// the awaited event arrives.
ResumableSub_setLocStatus rsub = new ResumableSub_setLocStatus(null);
rsub.resume(ba, null);
}
// Zustandsautomat für SetLocStatus (enthält ein Wait For)
public static class ResumableSub_setLocStatus extends BA.ResumableSub {
/**
 * Each case number is a step of one flow, and state holds where resume continues. catchState names
 * the case to jump to when an exception is thrown, with 0 meaning none.
 */
public ResumableSub_setLocStatus(b4j.udxlog_win.loc_service parent) {
this.parent = parent;
}
b4j.udxlog_win.loc_service parent;
String _loczum = "";
Map _m_v = null;
Map _m_z = null;
Map _loc = null;
Map _m = null;
String _tmpref = "";
boolean _r = false;
Map _maposm = null;
double _tmpdbl = 0;
b4j.udxlog_win.b4xset _pages = null;
List _pageslist = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
__c.LogImpl("056950785","SetLocStatus",0);
_loczum = "";
_m_v = new Map();
_m_z = new Map();
_loc = new Map();
_m = new Map();
_m_v.Initialize();
_m_z.Initialize();
_loc.Initialize();
__c.LogImpl("056950794","=>Pos Von",0);
break;

case 1:
this.state = 10;
// The start label is searched only when it has more than five characters; otherwise the setup
// coordinates are used.
if ((b4xpages._mainpage()._lbl_vomberg.getText().equals("") == false) && (b4xpages._mainpage()._lbl_vomberg.getText().length()>5)) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 10;
__c.LogImpl("056950796","von Pos aus GMA Locator Liste",0);
_m_v = _searchloc(b4xpages._mainpage()._lbl_vomberg.getText());
break;

case 5:
this.state = 6;
__c.LogImpl("056950800","von Pos aus Setup",0);
break;

case 6:
this.state = 9;
// Both setup fields must be filled; otherwise m_v stays empty and the distance step is skipped
// later.
if ((main._setuppage._box_setup_lat.getText().equals("") == false) && (main._setuppage._box_setup_lon.getText().equals("") == false)) { 
this.state = 8;
}
break;

case 8:
this.state = 9;
_m_v.Put((Object)("lat"),(Object)(main._setuppage._box_setup_lat.getText()));
_m_v.Put((Object)("lon"),(Object)(main._setuppage._box_setup_lon.getText()));
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 11;
__c.LogImpl("056950812","=>Pos Zum",0);
break;

case 11:
this.state = 22;
// The target label takes priority over the locator field. If neither qualifies, loczum stays empty
// and case 59 clears map and profile.
if ((b4xpages._mainpage()._lbl_zumberg.getText().equals("") == false) && (b4xpages._mainpage()._lbl_zumberg.getText().length()>5)) { 
this.state = 13;
}else if(b4xpages._mainpage()._lbl_locator_in.getText().length()>=6) { 
this.state = 21;
}
break;

case 13:
this.state = 14;
_m_z = _searchloc(b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
break;

case 14:
this.state = 19;
if (_m_z.ContainsKey((Object)(("cmt")))) { 
this.state = 16;
}
break;

case 16:
this.state = 19;
__c.LogImpl("056950818",", nach Pos mit Lat/Lon aus BergePos.db",0);
break;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
__c.LogImpl("056950821","nach Pos aus Locator Feld",0);
_loczum = b4xpages._mainpage()._lbl_locator_in.getText();
_m = _loc2latlon(_loczum);
_m_z.Put((Object)("lat"),_m.Get((Object)("b")));
_m_z.Put((Object)("lon"),_m.Get((Object)("l")));
break;

case 22:
this.state = 23;
__c.LogImpl("056950829","locZum:"+__c.SmartStringFormatter("",(Object)(_loczum))+"-",0);
__c.LogImpl("056950830","m_z: "+__c.SmartStringFormatter("",_m_z.getObject())+"",0);
break;

case 23:
this.state = 26;
// An external lookup is started only when the database search did not succeed and the target label
// holds a usable name.
if ((_m_z.GetDefault((Object)("FoundInDB"),(Object)(__c.False))).equals(__c.False) && (b4xpages._mainpage()._lbl_zumberg.getText().equals("") == false) && (b4xpages._mainpage()._lbl_zumberg.getText().length()>5)) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
__c.LogImpl("056950833","bis jetzt nix gefunden, Abfrage bei GMA und Write in DB",0);
_tmpref = servicemodul._ext_gma_ref(b4xpages._mainpage()._lbl_zumberg.getText());
__c.LogImpl("056950835","1: "+__c.SmartStringFormatter("",(Object)(b4xpages._mainpage()._lbl_zumberg.getText()))+",\n2: "+__c.SmartStringFormatter("",(Object)(_tmpref))+"",0);
// Suspends on the "complete" event raised by the returned object; resume re-enters at state 61
// with the event's boolean in result[0]. It then repeats the search so that a reference just
// written to the database can be found.
__c.WaitFor("complete", ba, this, get_gma_refs._singlereftodb(_tmpref));
this.state = 61;
return;
case 61:
this.state = 26;
_r = (Boolean) result[0];
_m_z = _searchloc(b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
__c.LogImpl("056950840","Locator gefunden: "+__c.SmartStringFormatter("",(Object)(_loczum))+"",0);
break;

case 26:
this.state = 27;
__c.LogImpl("056950842","-----------------------------",0);
b4xpages._mainpage()._lbl_dist.setText("");
break;

case 27:
this.state = 60;
// A valid six-character target locator is required, even when lat/lon came from the database.
if ((_loczum).equals("") == false && loc_service._chkloc(_loczum)) { 
this.state = 29;
}else {
this.state = 59;
}
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 57;
// From here until case 57, an exception jumps to case 56, which logs it instead of ending the sub.
this.catchState = 56;
this.state = 32;
break;

case 32:
this.state = 33;
this.catchState = 56;
break;

case 33:
this.state = 54;
// A start latitude of exactly 0, including a missing value, counts as no start position, so
// nothing is drawn.
if (0!=BA.ObjectToNumber(_m_v.GetDefault((Object)("lat"),(Object)(0)))) { 
this.state = 35;
}
break;

case 35:
this.state = 36;
_m = new Map();
_m.Initialize();
_m = _getdist(_m_v,_m_z);
break;

case 36:
this.state = 53;
if (b4xpages._mainpage()._view_karte.getChecked()) { 
this.state = 38;
}
break;

case 38:
this.state = 39;
_maposm = new Map();
_maposm.Initialize();
_tmpdbl = 0;
_tmpdbl = BA.ObjectToNumber(_m_v.Get((Object)("lat")));
_maposm.Put((Object)("LatVon"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_v.Get((Object)("lon")));
_maposm.Put((Object)("LonVon"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_z.Get((Object)("lat")));
_maposm.Put((Object)("LatZum"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_z.Get((Object)("lon")));
_maposm.Put((Object)("LonZum"),(Object)(_tmpdbl));
// The line label combines the target name with the distance string "E" from getdist.
_maposm.Put((Object)("NameLine"),(Object)("Home nach "+__c.SmartStringFormatter("",(Object)(b4xpages._mainpage()._lbl_zumberg.getText()))+", "+__c.SmartStringFormatter("",_m.Get((Object)("E")))+"km"));
_maposm.Put((Object)("NameVon"),(Object)("Ich"));
_maposm.Put((Object)("NameZum"),(Object)(servicemodul._ext_gma_ref(b4xpages._mainpage()._lbl_zumberg.getText())));
_maposm.Put((Object)("Entfernung"),_m.Get((Object)("E")));
_maposm.Put((Object)("Band"),(Object)(servicemodul._qrg_band_to_band()));
main._page_osm_karte._zeichne_karte_line(_maposm);
break;

case 39:
this.state = 52;
if (b4xpages._mainpage()._view_profil.getChecked()) { 
this.state = 41;
}
break;

case 41:
this.state = 42;
__c.LogImpl("056950884","Zeichne Höhenprofil",0);
main._page_streckenprofil._vlatd = BA.ObjectToNumber(_m_v.Get((Object)("lat")));
main._page_streckenprofil._vlond = BA.ObjectToNumber(_m_v.Get((Object)("lon")));
main._page_streckenprofil._zlatd = BA.ObjectToNumber(_m_z.Get((Object)("lat")));
main._page_streckenprofil._zlond = BA.ObjectToNumber(_m_z.Get((Object)("lon")));
main._page_streckenprofil._strecke = BA.ObjectToNumber(_m.Get((Object)("E")));
// The bearing string is parsed and cast to int; it already has no decimals.
main._page_streckenprofil._winkel = (int) (BA.ObjectToNumber(_m.Get((Object)("R"))));
_pages = new b4j.udxlog_win.b4xset();
_pages = b4xpages._getmanager()._mstackofpageids;
_pageslist = new List();
_pageslist.Initialize2(_pages._aslist());
break;

case 42:
this.state = 47;
// The profile page is shown only if its id is not yet on the page stack.
if (_pageslist.IndexOf((Object)("streckenprofil"))<0) { 
this.state = 44;
}
break;

case 44:
this.state = 47;
b4xpages._showpage("StreckenProfil");
break;

case 47:
this.state = 48;
break;

case 48:
this.state = 51;
// Drawing is skipped while the chart label shows the loading text.
if ((main._page_streckenprofil._lbl_chart.getText().equals("Lade Daten....") == false)) { 
this.state = 50;
}
break;

case 50:
this.state = 51;
__c.LogImpl("056950904","Zeichne",0);
main._page_streckenprofil._zeichneprofil();
break;

case 51:
this.state = 52;
break;

case 52:
this.state = 53;
break;

case 53:
this.state = 54;
break;

case 54:
this.state = 57;
break;

case 56:
this.state = 57;
this.catchState = 0;
__c.LogImpl("056950911",BA.ObjectToString(__c.LastException(ba)),0);
break;

case 57:
this.state = 60;
this.catchState = 0;
break;

case 59:
this.state = 60;
// With no valid target locator, the map line and the elevation profile are both cleared.
main._page_osm_karte._loesche_karte();
main._page_streckenprofil._loescheprofil();
break;

case 60:
this.state = -1;
break;
}
        }
        }
        catch (Exception e) {
            // With no handler set, the exception propagates to the caller of resume; otherwise it
            // is recorded and execution continues at the handler case.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    }
}
// Ziel für "Wait For ... Complete"
public static void  _complete(boolean _r) throws Exception{
}
}
