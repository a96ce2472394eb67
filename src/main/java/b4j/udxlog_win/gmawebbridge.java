/*
 * Runs a small local HTTP server that lets allowed web pages read and set a radio's frequency and
 * mode through rigctld's line-based TCP protocol. `_process_globals` must run first, because it
 * creates the server wrapper, the widths map and the lock wrapper that the rest uses. `_start`
 * stores the rigctld target, loads QSY settings, creates the command lock, and then either reuses
 * a connector already on the port or starts its own server. Requests enter through
 * `_handlerequest`, which applies CORS headers, the loopback, origin and method checks, then
 * routes to `_handlestatus` or `_handleqsy`. Those two hold the shared lock while
 * `_runrigctldcommand` opens one fresh connection per command, and `_stopbridge` stops only a
 * server this class started.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class gmawebbridge {
	public static gmawebbridge mostCurrent = new gmawebbridge();
	public static BA ba;
	static {
		// Builds the runtime context in which the catch blocks below record exceptions; when that
		// context is a ShellBA it also raises the SHELL and CREATE events.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gmawebbridge", null);
		ba.loadHtSubs(gmawebbridge.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.gmawebbridge", ba);
		}
	}
	
    public static Class<?> getObject() {
		return gmawebbridge.class;
	}

	public static Common __c = null;
	/**
	 * The port and the listen URL are set separately in `_process_globals`, so changing the port
	 * also means changing the URL shown in logs and in the status payload.
	 */
	public static int _gma_http_port = 0;
	public static String _gma_listen_url = "";
	/**
	 * True once the three handlers are registered on `_mhttpserver`; a restart after a stop reuses
	 * that registration.
	 */
	public static anywheresoftware.b4j.object.ServerWrapper _mhttpserver = null;
	public static boolean _mserverinitialized = false;
	/**
	 * True only while a server started by this class is running; `_stopbridge` does nothing unless
	 * it is set.
	 */
	public static boolean _mserverstartedbyapp = false;
	/**
	 * rigctld target for every command, normalised by `_start` so that an empty host or
	 * "localhost" becomes 127.0.0.1.
	 */
	public static String _mrigctldhost = "";
	public static int _mrigctldport = 0;
	public static String _mradioname = "";
	public static String _mmodelid = "";
	public static String _mrigport = "";
	public static String _mbaudrate = "";
	public static String _mrigctlpath = "";
	/**
	 * After `_loadqsysettings` this holds either "mode-first" or "freq-first", nothing else.
	 */
	public static String _mqsyorder = "";
	/**
	 * Comma-separated origins, lowercased and with spaces removed, matched exactly by
	 * `_isallowedorigin`.
	 */
	public static String _mallowedorigins = "";
	/**
	 * Pause in milliseconds between the two QSY commands, within 0..5000; it is taken while the
	 * command lock is held.
	 */
	public static int _mdelayafterfreq = 0;
	public static int _mdelayaftermode = 0;
	/**
	 * Maps an upper-case mode name to a passband width in Hz; it may come from the configuration
	 * or from the fallback table built on a read error.
	 */
	public static anywheresoftware.b4a.objects.collections.Map _mdefaultwidths = null;
	/**
	 * Wraps one `ReentrantLock` created by `_initializecommandlock`, so that `/status` and `/qsy`
	 * never talk to rigctld at the same time.
	 */
	public static anywheresoftware.b4j.object.JavaObject _mcommandlock = null;
	public static b4j.example.cssutils _cssutils = null;
	public static b4j.example.dateutils _dateutils = null;
	public static b4j.udxlog_win.main _main = null;
	public static b4j.udxlog_win.servicemodul _servicemodul = null;
	public static b4j.udxlog_win.dbutils _dbutils = null;
	public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
	public static b4j.udxlog_win.comaputilities _comaputilities = null;
	public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
	public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
	public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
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
	public static xuiviewsutils _xuiviewsutils = null;
	/**
	 * Called first in `_handlerequest`, so even the 403 and 405 replies carry these headers; the
	 * Private-Network header answers the browser's preflight when a public page reaches this local
	 * address.
	 */
	public static String  _addcorsheaders(anywheresoftware.b4j.object.JServlet.ServletResponseWrapper _response) throws Exception{
_response.SetHeader("Access-Control-Allow-Origin","*");
_response.SetHeader("Access-Control-Allow-Methods","GET, OPTIONS");
_response.SetHeader("Access-Control-Allow-Headers","*");
_response.SetHeader("Access-Control-Allow-Private-Network","true");
_response.SetHeader("Vary","Origin");
return "";
}
/**
 * Gives the passband in Hz for a mode that is already upper-case. A numeric configured value is
 * parsed as a double and truncated, so "500.7" gives 500; a non-numeric one falls through to the
 * built-in table below.
 */
public static int  _getdefaultwidth(String _mode) throws Exception{
String _value = "";
_value = "";
// Configured widths take precedence over the built-in defaults
if (_mdefaultwidths.IsInitialized() && _mdefaultwidths.ContainsKey((Object)(_mode))) { 
_value = BA.ObjectToString(_mdefaultwidths.Get((Object)(_mode)))+"";
if (anywheresoftware.b4a.keywords.Common.IsNumber(_value)) { 
return (int) (Double.parseDouble(_value));};
 };
// Built-in widths: CW 300, LSB and USB 2400, AM 6000, FM 12000; any other mode gets 2400.
switch (BA.switchObjectToInt(_mode,"CW","LSB","USB","AM","FM")) {
case 0: {
return (int) (300);
 }
case 1: 
case 2: {
return (int) (2400);
 }
case 3: {
return (int) (6000);
 }
case 4: {
return (int) (12000);
 }
default: {
return (int) (2400);
 }
}
}
/**
 * Handles /qsy, for example `?freq=7032000&mode=CW&width=500`. It answers 400 for bad input, 502
 * when rigctld fails or reports an error, and a plain-text 200 summary on success.
 */
public static String  _handleqsy(anywheresoftware.b4j.object.JServlet.ServletRequestWrapper _request,anywheresoftware.b4j.object.JServlet.ServletResponseWrapper _response) throws Exception{
String _freqtext = "";
String _mode = "";
String _widthtext = "";
long _freqhz = 0L;
int _width = 0;
String _freqreply = "";
String _modereply = "";
anywheresoftware.b4a.objects.collections.List _lines = null;
String _errortext = "";
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.Map _result1 = null;
anywheresoftware.b4a.objects.collections.Map _result2 = null;
String _freqwholekhz = "";
String _body = "";
// Values are trimmed and the mode is upper-cased, so "cw" is accepted.
_freqtext = (""+_request.GetParameter("freq")).trim();
_mode = (""+_request.GetParameter("mode")).trim().toUpperCase();
_widthtext = (""+_request.GetParameter("width")).trim();
// Only plain digits pass, so a sign, a decimal point or an empty value is rejected before parsing.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^[0-9]+$",_freqtext)==anywheresoftware.b4a.keywords.Common.False) { 
_writetextresponse(_response,(int) (400),"Fehler: ungueltige Frequenz: "+_freqtext);
return "";
 };
_freqhz = (long)(Double.parseDouble(_freqtext));
// Accepted range: 1 MHz to 1.3 GHz
if (_freqhz<1000000 || _freqhz>1300000000) { 
_writetextresponse(_response,(int) (400),"Fehler: ungueltige Frequenz: "+BA.NumberToString(_freqhz));
return "";
 };
// The five listed modes share one branch; any other mode goes to the default case and gets a 400.
switch (BA.switchObjectToInt(_mode,"CW","LSB","USB","AM","FM")) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: {
_width = (int) (0);
// A non-digit or missing width leaves 0, which selects the default: mode=CW with no width gives
// 300 unless configured otherwise.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^[0-9]+$",_widthtext)) { 
_width = (int)(Double.parseDouble(_widthtext));};
if (_width<=0) { 
_width = _getdefaultwidth(_mode);};
// Catches a configured width of 0 or below.
if (_width<=0) { 
_width = (int) (2400);};
_freqreply = "";
_modereply = "";
// An empty `_errortext` means success; each later step runs only while it stays empty.
_errortext = "";
// Serialises rigctld access between concurrent requests
_mcommandlock.RunMethod("lock",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// Every exception is caught here, so the unlock below is reached on every path before any response
// is written.
try {
// mode-first sends M, waits `delay_after_mode`, then sends F; otherwise F, `delay_after_freq`,
// then M. The second command is skipped once the first has failed.
if ((_mqsyorder).equals("mode-first")) { 
// For example "M CW 500" sets mode and passband in one command; rigctld answers with a single
// report line.
_result = _runrigctldcommand("M "+_mode+" "+BA.NumberToString(_width),(int) (1));
// ok is False when the connection failed or fewer lines arrived than expected, so the lines are
// read only in the else branch.
if ((_result.Get((Object)("ok"))).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_errortext = "Mode-Befehl fehlgeschlagen: "+BA.ObjectToString(_result.Get((Object)("error")));
 }else {
_lines = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_result.Get((Object)("lines"))));
_modereply = (""+BA.ObjectToString(_lines.Get((int) (0)))).trim();
// Success requires the reply to be exactly "RPRT 0"; any other code becomes the error text.
if (_isrprtsuccess(_modereply)==__c.False) { 
_errortext = "rigctld meldet beim Setzen des Modes: "+_modereply;};
 };
if ((_errortext).equals("")) { 
_sleeponworker(_mdelayaftermode);
_result1 = _runrigctldcommand("F "+BA.NumberToString(_freqhz),(int) (1));
if ((_result1.Get((Object)("ok"))).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_errortext = "Frequenz-Befehl fehlgeschlagen: "+BA.ObjectToString(_result1.Get((Object)("error")));
 }else {
_lines = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_result1.Get((Object)("lines"))));
_freqreply = (""+BA.ObjectToString(_lines.Get((int) (0)))).trim();
if (_isrprtsuccess(_freqreply)==__c.False) { 
_errortext = "rigctld meldet beim Setzen der Frequenz: "+_freqreply;};
 };
 };
 }else {
// Default freq-first path, for example "F 7032000" with the frequency in Hz.
_result2 = _runrigctldcommand("F "+BA.NumberToString(_freqhz),(int) (1));
if ((_result2.Get((Object)("ok"))).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_errortext = "Frequenz-Befehl fehlgeschlagen: "+BA.ObjectToString(_result2.Get((Object)("error")));
 }else {
_lines = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_result2.Get((Object)("lines"))));
_freqreply = (""+BA.ObjectToString(_lines.Get((int) (0)))).trim();
if (_isrprtsuccess(_freqreply)==__c.False) { 
_errortext = "rigctld meldet beim Setzen der Frequenz: "+_freqreply;};
 };
if ((_errortext).equals("")) { 
_sleeponworker(_mdelayafterfreq);
_result = _runrigctldcommand("M "+_mode+" "+BA.NumberToString(_width),(int) (1));
if ((_result.Get((Object)("ok"))).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_errortext = "Mode-Befehl fehlgeschlagen: "+BA.ObjectToString(_result.Get((Object)("error")));
 }else {
_lines = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_result.Get((Object)("lines"))));
_modereply = (""+BA.ObjectToString(_lines.Get((int) (0)))).trim();
if (_isrprtsuccess(_modereply)==__c.False) { 
_errortext = "rigctld meldet beim Setzen des Modes: "+_modereply;};
 };
 };
 };
 } 
       catch (Exception e147) {
			ba.setLastException(e147);
// The exception message is used as the error text and leads to a 502 reply below.
_errortext = __c.LastException(ba).getMessage();
 };
_mcommandlock.RunMethod("unlock",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// 502 signals that the radio side failed, not the request.
if ((_errortext).equals("") == false) { 
_writetextresponse(_response,(int) (502),"Fehler: "+_errortext);
return "";
 };
// Converts Hz to kHz with exactly three decimals and no grouping; 7032000 becomes "7032.000", and
// any decimal comma is turned into a point.
_freqwholekhz = __c.NumberFormat2((_freqhz/(double)1000),(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False).replace(",",".");
_body = "";
// Example body: "OK: QSY auf 7032.000 kHz / CW / 500 Hz" followed by the rigctld reply lines.
_body = _body+"OK: QSY auf "+_freqwholekhz+" kHz / "+_mode+" / "+BA.NumberToString(_width)+" Hz"+"\n";
_body = _body+"Connection: rigctld"+"\n";
_body = _body+"FREQ: "+_freqreply+"\n";
_body = _body+"MODE: "+_modereply;
_writetextresponse(_response,(int) (200),_body);
 break; }
default: {
_writetextresponse(_response,(int) (400),"Fehler: ungueltiger Mode: "+_mode);
 break; }
}
;
return "";
}
/**
 * Checks run in a fixed order: CORS headers, loopback address, origin, then method. An OPTIONS
 * preflight therefore gets its 204 only from an allowed local caller.
 */
public static String  _handlerequest(anywheresoftware.b4j.object.JServlet.ServletRequestWrapper _request,anywheresoftware.b4j.object.JServlet.ServletResponseWrapper _response) throws Exception{
String _method = "";
_method = "";
_addcorsheaders(_response);
// Remote clients get 403 no matter what their origin is.
if (_isloopbackaddress(_request.getRemoteAddress())==__c.False) { 
_writetextresponse(_response,(int) (403),"Forbidden: local clients only");
return "";
 };
// A browser sends the requests of any page it shows from this machine too
if (_isallowedorigin(_request)==__c.False) { 
_writetextresponse(_response,(int) (403),"Forbidden: origin not allowed");
return "";
 };
_method = _request.getMethod().toUpperCase();
// CORS preflight
if ((_method).equals("OPTIONS")) { 
_response.setStatus((int) (204));
return "";
 };
if ((_method).equals("GET") == false) { 
_writetextresponse(_response,(int) (405),"Method not allowed");
return "";
 };
// The request URI contains no query string, so "/qsy?freq=..." matches "/qsy". Any other path gets
// the banner, whose words "GMA Rig Connector" and "Endpoints" are what `_isexistinggmaendpoint`
// looks for; changing them breaks that detection.
switch (BA.switchObjectToInt(_request.getRequestURI(),"/status","/qsy","/","")) {
case 0: {
_handlestatus(_response);
 break; }
case 1: {
_handleqsy(_request,_response);
 break; }
case 2: 
case 3: {
_writetextresponse(_response,(int) (200),"GMA Rig Connector v4 OK. Endpoints: /status und /qsy?freq=7032000&mode=CW&width=500");
 break; }
default: {
_writetextresponse(_response,(int) (200),"GMA Rig Connector v4 OK. Endpoints: /status und /qsy?freq=7032000&mode=CW&width=500");
 break; }
}
;
return "";
}
/**
 * Reads frequency with "f" and then mode with "m" under the command lock. Any failure produces a
 * 503 JSON reply {ok:false, error}; success returns the readings with the connection settings.
 */
public static String  _handlestatus(anywheresoftware.b4j.object.JServlet.ServletResponseWrapper _response) throws Exception{
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.Map _result1 = null;
anywheresoftware.b4a.objects.collections.List _freqlines = null;
anywheresoftware.b4a.objects.collections.List _modelines = null;
String _errortext = "";
String _freq = "";
String _mode = "";
String _modewidth = "";
anywheresoftware.b4a.objects.collections.Map _payload = null;
// Placeholders only: the reads at the end run only when the error text is empty, which means both
// commands returned their full line counts.
_freqlines = new anywheresoftware.b4a.objects.collections.List();
_modelines = new anywheresoftware.b4a.objects.collections.List();
_errortext = "";
_mcommandlock.RunMethod("lock",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
try {
_result = _runrigctldcommand("f",(int) (1));
if ((_result.Get((Object)("ok"))).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_errortext = "Frequenz konnte nicht von rigctld gelesen werden: "+BA.ObjectToString(_result.Get((Object)("error")));
 }else {
_freqlines = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_result.Get((Object)("lines"))));
// Read commands answer with a value, so any line starting with "RPRT " is treated as an error
// here.
if (_ishamliberrorline(BA.ObjectToString(_freqlines.Get((int) (0))))) { 
_errortext = "rigctld meldet bei get_freq: "+BA.ObjectToString(_freqlines.Get((int) (0)));
 }else {
// "m" answers with two lines: mode and passband width
_result1 = _runrigctldcommand("m",(int) (2));
if ((_result1.Get((Object)("ok"))).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_errortext = "Mode konnte nicht von rigctld gelesen werden: "+BA.ObjectToString(_result1.Get((Object)("error")));
 }else {
_modelines = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_result1.Get((Object)("lines"))));
if (_ishamliberrorline(BA.ObjectToString(_modelines.Get((int) (0))))) { 
_errortext = "rigctld meldet bei get_mode: "+BA.ObjectToString(_modelines.Get((int) (0)));
 };
 };
 };
 };
 } 
       catch (Exception e38) {
			ba.setLastException(e38);
_errortext = __c.LastException(ba).getMessage();
 };
// Released after the try/catch so that an exception cannot leave the lock held.
_mcommandlock.RunMethod("unlock",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
if ((_errortext).equals("") == false) { 
_writejsonresponse(_response,(int) (503),__c.createMap(new Object[] {(Object)("ok"),(Object)(__c.False),(Object)("error"),(Object)(_errortext)}));
return "";
 };
// Frequency and mode are passed on as rigctld's own text, trimmed; the frequency stays in Hz.
_freq = (""+BA.ObjectToString(_freqlines.Get((int) (0)))).trim();
_mode = (""+BA.ObjectToString(_modelines.Get((int) (0)))).trim();
_modewidth = (""+BA.ObjectToString(_modelines.Get((int) (1)))).trim();
_payload = __c.createMap(new Object[] {(Object)("ok"),(Object)(__c.True),(Object)("version"),(Object)("v4"),(Object)("connection"),(Object)("rigctld"),(Object)("rigmodel"),(Object)(_mmodelid),(Object)("radio"),(Object)(_mradioname),(Object)("rigport"),(Object)(_mrigport),(Object)("baudrate"),(Object)(_mbaudrate),(Object)("rigctld_host"),(Object)(_mrigctldhost),(Object)("rigctld_port"),(Object)(_mrigctldport),(Object)("rigctl"),(Object)(_mrigctlpath),(Object)("listen"),(Object)(_gma_listen_url),(Object)("freq"),(Object)(_freq),(Object)("mode"),(Object)(_mode),(Object)("mode_width"),(Object)(_modewidth)});
_writejsonresponse(_response,(int) (200),_payload);
return "";
}
/**
 * Creates the lock only once, so repeated `_start` calls keep the lock that in-flight requests are
 * already using; it needs the wrapper from `_process_globals`.
 */
public static String  _initializecommandlock() throws Exception{
if (_mcommandlock.IsInitialized()==__c.False) { 
_mcommandlock.InitializeNewInstance("java.util.concurrent.locks.ReentrantLock",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 };
return "";
}
/**
 * Decides whether the page behind a request may use the bridge, using Origin, then Referer, then
 * Sec-Fetch-Site.
 */
public static boolean  _isallowedorigin(anywheresoftware.b4j.object.JServlet.ServletRequestWrapper _request) throws Exception{
String _origin = "";
_origin = _request.GetHeader("Origin").trim().toLowerCase();
// A page's plain GET (image, link) sends no Origin, but its Referer names the page
if ((_origin).equals("")) { 
_origin = _request.GetHeader("Referer").trim().toLowerCase().replaceAll("^([a-z]+://[^/]+).*$","$1");};
// Local programs send neither; a browser that withholds both still names another site's page in Sec-Fetch-Site
if ((_origin).equals("")) { 
// "same-site" and "cross-site" end in "-site" and are refused; "same-origin", "none" or no header
// are accepted.
return _request.GetHeader("Sec-Fetch-Site").toLowerCase().endsWith("-site")==__c.False;};
// Wrapping both sides in commas forces a whole-entry match: the list "a,b" gives ",a,b,", which
// contains ",a," but not ",a.x,". A non-default port must appear in the list as well.
return (","+_mallowedorigins+",").contains(","+_origin+",");
}
public static boolean  _isexistinggmaendpoint() throws Exception{
anywheresoftware.b4j.object.JavaObject _socket = null;
anywheresoftware.b4j.object.JavaObject _address = null;
anywheresoftware.b4j.object.JavaObject _inputreader = null;
anywheresoftware.b4j.object.JavaObject _reader = null;
anywheresoftware.b4j.object.JavaObject _outputwriter = null;
anywheresoftware.b4j.object.JavaObject _writer = null;
String _request = "";
anywheresoftware.b4j.object.JavaObject _builder = null;
int _statuscode = 0;
boolean _headersdone = false;
Object _streamobject = null;
Object _writerstreamobject = null;
Object _linequoted = null;
String _line = "";
String[] _parts = null;
String _body = "";
boolean _found = false;
_socket = new anywheresoftware.b4j.object.JavaObject();
_address = new anywheresoftware.b4j.object.JavaObject();
_inputreader = new anywheresoftware.b4j.object.JavaObject();
_reader = new anywheresoftware.b4j.object.JavaObject();
_outputwriter = new anywheresoftware.b4j.object.JavaObject();
_writer = new anywheresoftware.b4j.object.JavaObject();
_builder = new anywheresoftware.b4j.object.JavaObject();
_statuscode = (int) (0);
_headersdone = __c.False;
// Sends a plain HTTP request to the local port and checks for the connector's banner
try {
_socket.InitializeNewInstance("java.net.Socket",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// Connect and read timeouts are both 1500 ms; a silent listener makes readLine throw, which gives
// False.
_address.InitializeNewInstance("java.net.InetSocketAddress",new Object[]{(Object)("127.0.0.1"),(Object)(_gma_http_port)});
_socket.RunMethod("connect",new Object[]{_address.getObject(),(Object)(1500)});
_socket.RunMethod("setSoTimeout",new Object[]{(Object)(1500)});
_streamobject = _socket.RunMethod("getInputStream",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_inputreader.InitializeNewInstance("java.io.InputStreamReader",new Object[]{_streamobject,(Object)("UTF-8")});
_reader.InitializeNewInstance("java.io.BufferedReader",new Object[]{_inputreader.getObject()});
_writerstreamobject = _socket.RunMethod("getOutputStream",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_outputwriter.InitializeNewInstance("java.io.OutputStreamWriter",new Object[]{_writerstreamobject,(Object)("UTF-8")});
_writer.InitializeNewInstance("java.io.BufferedWriter",new Object[]{_outputwriter.getObject()});
// HTTP/1.0 with "Connection: close" makes the server close after replying, so the read loop ends
// at end of stream.
_request = "GET / HTTP/1.0"+BA.ObjectToString(__c.Chr((int) (13)))+BA.ObjectToString(__c.Chr((int) (10)))+"Host: 127.0.0.1:"+BA.NumberToString(_gma_http_port)+BA.ObjectToString(__c.Chr((int) (13)))+BA.ObjectToString(__c.Chr((int) (10)))+"Connection: close"+BA.ObjectToString(__c.Chr((int) (13)))+BA.ObjectToString(__c.Chr((int) (10)))+BA.ObjectToString(__c.Chr((int) (13)))+BA.ObjectToString(__c.Chr((int) (10)));
_writer.RunMethod("write",new Object[]{(Object)(_request)});
_writer.RunMethod("flush",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_builder.InitializeNewInstance("java.lang.StringBuilder",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
while (true) {
_linequoted = _reader.RunMethod("readLine",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
if (_linequoted== null) { 
break;
};
_line = (""+BA.ObjectToString(_linequoted));
// Headers end at the first blank line; everything after is the body
if (_headersdone) { 
// Body lines are joined without newlines; that is enough for the substring checks below.
_builder.RunMethod("append",new Object[]{(Object)(_line)});
 }else if(_line.trim().equals("")) { 
_headersdone = __c.True;
 }else if(_line.startsWith("HTTP/")) { 
// A status line such as "HTTP/1.1 200 OK" splits into parts whose second entry is "200".
_parts = __c.Regex.Split(" ",_line.trim());
if (_parts.length>1) { 
_statuscode = (int)(Double.parseDouble(_parts[(int) (1)]));};
 };
 }
;
_body = BA.ObjectToString(_builder.RunMethod("toString",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_found = _statuscode==200 && _body.toLowerCase().contains("gma rig connector") && _body.toLowerCase().contains("endpoints");
 } 
       catch (Exception e69) {
			ba.setLastException(e69);
_found = __c.False;
 };
// Each close has its own try, so a failure closing one stream does not skip closing the socket.
try {
if (_reader.IsInitialized()) { 
_reader.RunMethod("close",(Object[])(anywheresoftware.b4a.keywords.Common.Null));};
 } 
       catch (Exception e76) {
			ba.setLastException(e76); };
try {
if (_writer.IsInitialized()) { 
_writer.RunMethod("close",(Object[])(anywheresoftware.b4a.keywords.Common.Null));};
 } 
       catch (Exception e78) {
			ba.setLastException(e78); };
try {
if (_socket.IsInitialized()) { 
_socket.RunMethod("close",(Object[])(anywheresoftware.b4a.keywords.Common.Null));};
 } 
       catch (Exception e80) {
			ba.setLastException(e80); };
return _found;
}
/**
 * Trimmed and upper-cased, so " rprt -5" also counts; any report code, 0 included, is treated as
 * an error line.
 */
public static boolean  _ishamliberrorline(String _line) throws Exception{
return _line.trim().toUpperCase().startsWith("RPRT ");
}
public static boolean  _isloopbackaddress(String _address) throws Exception{
String _value = "";
_value = (""+_address).trim().toLowerCase().replace("/","");
return _value.equals("127.0.0.1") || _value.equals("::1") || _value.equals("0:0:0:0:0:0:0:1") || _value.equals("::ffff:127.0.0.1") || _value.equals("0:0:0:0:0:ffff:7f00:1");
}
/**
 * Only an exact "RPRT 0" after trimming counts; "RPRT -1", an empty line or a value line give
 * False.
 */
public static boolean  _isrprtsuccess(String _line) throws Exception{
return _line.trim().equals("RPRT 0");
}
/**
 * True when a TCP connect to host:port succeeds within `_timeoutms`; a refusal or timeout gives
 * False, and the socket is closed either way.
 */
public static boolean  _istcpportopen(String _host,int _port,int _timeoutms) throws Exception{
anywheresoftware.b4j.object.JavaObject _socket = null;
anywheresoftware.b4j.object.JavaObject _address = null;
boolean _open = false;
_socket = new anywheresoftware.b4j.object.JavaObject();
try {
_socket.InitializeNewInstance("java.net.Socket",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_address = new anywheresoftware.b4j.object.JavaObject();
_address.InitializeNewInstance("java.net.InetSocketAddress",new Object[]{(Object)(_host),(Object)(_port)});
_socket.RunMethod("connect",new Object[]{_address.getObject(),(Object)(_timeoutms)});
_open = BA.ObjectToBoolean(_socket.RunMethod("isConnected",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
_open = __c.False;
 };
try {
if (_socket.IsInitialized()) { 
_socket.RunMethod("close",(Object[])(anywheresoftware.b4a.keywords.Common.Null));};
 } 
       catch (Exception e8) {
			ba.setLastException(e8); };
return _open;
}
/**
 * Reads the `[qsy]` settings and the `default_widths` table from `_hamlibconfig` into the static
 * fields used by `_handleqsy`.
 */
public static String  _loadqsysettings() throws Exception{
String _delay = "";
anywheresoftware.b4a.objects.collections.Map _widths = null;
// "Mode-First " becomes "mode-first"; anything else, such as "mode first", falls back to
// freq-first.
_mqsyorder = _hamlibconfig._getstringvalue("qsy","order","freq-first").trim().toLowerCase();
if ((_mqsyorder).equals("mode-first") == false) { 
_mqsyorder = "freq-first";};
// Delays are clamped to 0..5000 ms
_delay = BA.ObjectToString(_hamlibconfig._getvalue("qsy","delay_after_freq",(Object)(250)));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_delay)) { 
_mdelayafterfreq = (int) (__c.Max(0,__c.Min(5000,(double)(Double.parseDouble(_delay)))));}
else {
_mdelayafterfreq = (int) (250);};
_delay = BA.ObjectToString(_hamlibconfig._getvalue("qsy","delay_after_mode",(Object)(0)));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_delay)) { 
_mdelayaftermode = (int) (__c.Max(0,__c.Min(5000,(double)(Double.parseDouble(_delay)))));}
else {
_mdelayaftermode = (int) (0);};
// Starts as an empty map; if the configuration has no `default_widths` the wrapped value is
// uninitialised, so the empty map stays and `_getdefaultwidth` uses its built-in table.
_mdefaultwidths.Initialize();
try {
_widths = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_hamlibconfig._currentconfig.Get((Object)("default_widths"))));
if (_widths.IsInitialized()) { 
_mdefaultwidths = _widths;};
 } 
       catch (Exception e24) {
			// A `default_widths` value that is not a map fails the cast and is replaced by the
			// same values as the built-in table.
			ba.setLastException(e24);
_mdefaultwidths = __c.createMap(new Object[] {(Object)("CW"),(Object)(300),(Object)("LSB"),(Object)(2400),(Object)("USB"),(Object)(2400),(Object)("AM"),(Object)(6000),(Object)("FM"),(Object)(12000)});
 };
return "";
}
/**
 * Must run before any other method here, because it creates the objects that `_start`,
 * `_loadqsysettings` and `_initializecommandlock` initialise.
 */
public static String  _process_globals() throws Exception{
_gma_http_port = (int) (8088);
_gma_listen_url = "http://127.0.0.1:8088/";
_mhttpserver = new anywheresoftware.b4j.object.ServerWrapper();
_mserverinitialized = false;
_mserverstartedbyapp = false;
_mrigctldhost = "";
_mrigctldport = (int) (0);
_mradioname = "";
_mmodelid = "";
_mrigport = "";
_mbaudrate = "";
_mrigctlpath = "";
_mqsyorder = "";
_mallowedorigins = "";
_mdelayafterfreq = (int) (0);
_mdelayaftermode = (int) (0);
_mdefaultwidths = new anywheresoftware.b4a.objects.collections.Map();
_mcommandlock = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public static anywheresoftware.b4a.objects.collections.Map  _runrigctldcommand(String _cmd,int _expectedlines) throws Exception{
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.List _lines = null;
anywheresoftware.b4j.object.JavaObject _socket = null;
anywheresoftware.b4j.object.JavaObject _address = null;
anywheresoftware.b4j.object.JavaObject _inputreader = null;
anywheresoftware.b4j.object.JavaObject _reader = null;
anywheresoftware.b4j.object.JavaObject _outputwriter = null;
anywheresoftware.b4j.object.JavaObject _writer = null;
String _errortext = "";
Object _streamobject = null;
Object _writerstreamobject = null;
Object _linequoted = null;
int _i = 0;
// Sends one command to rigctld over a fresh TCP connection and reads the expected number of reply lines
_result = __c.createMap(new Object[] {(Object)("ok"),(Object)(__c.False),(Object)("error"),(Object)("")});
_lines = new anywheresoftware.b4a.objects.collections.List();
_lines.Initialize();
_socket = new anywheresoftware.b4j.object.JavaObject();
_address = new anywheresoftware.b4j.object.JavaObject();
_inputreader = new anywheresoftware.b4j.object.JavaObject();
_reader = new anywheresoftware.b4j.object.JavaObject();
_outputwriter = new anywheresoftware.b4j.object.JavaObject();
_writer = new anywheresoftware.b4j.object.JavaObject();
_errortext = "";
try {
// Each call opens its own socket, with a 2500 ms limit for connecting and for each line read; a
// timeout becomes an exception whose message is the error text.
_socket.InitializeNewInstance("java.net.Socket",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_address.InitializeNewInstance("java.net.InetSocketAddress",new Object[]{(Object)(_mrigctldhost),(Object)(_mrigctldport)});
_socket.RunMethod("connect",new Object[]{_address.getObject(),(Object)(2500)});
_socket.RunMethod("setSoTimeout",new Object[]{(Object)(2500)});
_streamobject = _socket.RunMethod("getInputStream",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_inputreader.InitializeNewInstance("java.io.InputStreamReader",new Object[]{_streamobject,(Object)("UTF-8")});
_reader.InitializeNewInstance("java.io.BufferedReader",new Object[]{_inputreader.getObject()});
_writerstreamobject = _socket.RunMethod("getOutputStream",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_outputwriter.InitializeNewInstance("java.io.OutputStreamWriter",new Object[]{_writerstreamobject,(Object)("UTF-8")});
_writer.InitializeNewInstance("java.io.BufferedWriter",new Object[]{_outputwriter.getObject()});
// rigctld reads one newline-terminated command per line.
_writer.RunMethod("write",new Object[]{(Object)(_cmd+BA.ObjectToString(__c.Chr((int) (10))))});
_writer.RunMethod("flush",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
{
final int step23 = 1;
final int limit23 = _expectedlines;
_i = (int) (1) ;
for (;(step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23) ;_i = ((int)(0 + _i + step23))) {
_linequoted = _reader.RunMethod("readLine",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
if (_linequoted== null) { 
_errortext = "rigctld hat die TCP-Verbindung vor der vollstaendigen Antwort geschlossen.";
break;
 };
_lines.Add(("")+BA.ObjectToString(_linequoted)+"");
 }
};
// ok is True only when exactly the expected number of lines arrived.
if (_lines.getSize()==_expectedlines) { 
_result.Put((Object)("ok"),(Object)(__c.True));};
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
_errortext = __c.LastException(ba).getMessage();
 };
try {
if (_reader.IsInitialized()) { 
_reader.RunMethod("close",(Object[])(anywheresoftware.b4a.keywords.Common.Null));};
 } 
       catch (Exception e31) {
			ba.setLastException(e31); };
try {
if (_writer.IsInitialized()) { 
_writer.RunMethod("close",(Object[])(anywheresoftware.b4a.keywords.Common.Null));};
 } 
       catch (Exception e33) {
			ba.setLastException(e33); };
try {
if (_socket.IsInitialized()) { 
_socket.RunMethod("close",(Object[])(anywheresoftware.b4a.keywords.Common.Null));};
 } 
       catch (Exception e35) {
			ba.setLastException(e35); };
// "lines" and "error" are filled after the closes, so they are present on the failure path too.
_result.Put((Object)("lines"),(Object)(_lines.getObject()));
_result.Put((Object)("error"),(Object)(_errortext));
return _result;
}
/**
 * Blocks the calling request thread; a value of zero or less returns at once. An interruption is
 * logged and not rethrown, so the QSY carries on without the pause.
 */
public static String  _sleeponworker(int _milliseconds) throws Exception{
anywheresoftware.b4j.object.JavaObject _thread = null;
_thread = new anywheresoftware.b4j.object.JavaObject();
if (_milliseconds<=0) { 
return "";};
try {
_thread.InitializeStatic("java.lang.Thread");
_thread.RunMethod("sleep",new Object[]{(Object)((long) _milliseconds)});
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
__c.LogImpl("050659336","GMA Bridge: QSY-Verzoegerung konnte nicht ausgefuehrt werden: "+__c.LastException(ba).getMessage(),0);
 };
return "";
}
/**
 * Returns True when a usable endpoint is on the port, either a server this class started or an
 * existing connector, and False when the port is taken by something else or the start fails.
 */
public static boolean  _start(String _rigctldhost,int _rigctldportnum,String _radioname,String _modelid,String _rigportname,String _baudratestring) throws Exception{
_mrigctldhost = _rigctldhost.trim();
// For example, " localhost " and "" both become 127.0.0.1.
if ((_mrigctldhost).equals("") || _mrigctldhost.toLowerCase().equals("localhost")) { 
_mrigctldhost = "127.0.0.1";};
_mrigctldport = _rigctldportnum;
_mradioname = _radioname;
_mmodelid = _modelid;
_mrigport = _rigportname;
_mbaudrate = _baudratestring;
// Settings are reloaded on every call, even when the server already runs, so a second `_start`
// retargets the running bridge.
_mrigctlpath = _hamlibconfig._getstringvalue("connection","rigctl","");
// Web pages of these sites (comma-separated origins) may use the bridge
_mallowedorigins = _hamlibconfig._getstringvalue("server","allowed_origins","https://www.gma.rocks").replace(" ","").toLowerCase();
_loadqsysettings();
_initializecommandlock();
if (_mserverstartedbyapp) { 
__c.LogImpl("049938446","GMA Bridge: integrierter HTTP-Server laeuft bereits auf "+_gma_listen_url,0);
return __c.True;
 };
// Another instance of the connector already serves the port
if (_isexistinggmaendpoint()) { 
__c.LogImpl("049938451","GMA Bridge: vorhandener GMA-HTTP-Connector auf Port "+BA.NumberToString(_gma_http_port)+" erkannt; verwende diesen unveraendert.",0);
return __c.True;
 };
// Port is taken by some unrelated service
if (_istcpportopen("127.0.0.1",_gma_http_port,(int) (350))) { 
__c.LogImpl("049938456","GMA Bridge: Port "+BA.NumberToString(_gma_http_port)+" ist belegt, antwortet aber nicht mit der GMA-HTTP-Schnittstelle.",0);
__c.LogImpl("049938457","GMA Bridge: integrierter HTTP-Server wird deshalb nicht gestartet; Hamlib bleibt davon unberuehrt.",0);
return __c.False;
 };
try {
// Handlers are registered once; the root path, /status and /qsy all go to the GMAWebHandler class.
if (_mserverinitialized==__c.False) { 
_mhttpserver.Initialize(ba,"GmaHttpServer");
_mhttpserver.setPort(_gma_http_port);
_mhttpserver.AddHandler("","GMAWebHandler",__c.False);
_mhttpserver.AddHandler("/status","GMAWebHandler",__c.False);
_mhttpserver.AddHandler("/qsy","GMAWebHandler",__c.False);
_mserverinitialized = __c.True;
 };
_mhttpserver.Start();
_mserverstartedbyapp = __c.True;
__c.LogImpl("049938475","GMA Bridge: integrierte GMA-HTTP-Schnittstelle gestartet: "+_gma_listen_url,0);
__c.LogImpl("049938476","GMA Bridge: rigctld-Ziel "+_mrigctldhost+":"+BA.NumberToString(_mrigctldport),0);
return __c.True;
 } 
       catch (Exception e36) {
			ba.setLastException(e36);
__c.LogImpl("049938479","GMA Bridge: HTTP-Server konnte nicht gestartet werden: "+__c.LastException(ba).getMessage(),0);
// Both flags are cleared, so the next `_start` registers the handlers again on a fresh Initialize.
_mserverstartedbyapp = __c.False;
_mserverinitialized = __c.False;
return __c.False;
 }
}
/**
 * Stops only a server this class started; a reused external connector is left running.
 */
public static String  _stopbridge() throws Exception{
anywheresoftware.b4j.object.JavaObject _wrapper = null;
anywheresoftware.b4j.object.JavaObject _serverobject = null;
if (_mserverstartedbyapp==__c.False) { 
return "";};
try {
// The underlying server object is reached through the wrapper's "server" field
_wrapper = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _mhttpserver);
_serverobject = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _wrapper.GetField("server"));
_serverobject.RunMethod("stop",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// `_mserverinitialized` stays True, so a later `_start` skips handler registration and only calls
// Start.
_mserverstartedbyapp = __c.False;
__c.LogImpl("050003976","GMA Bridge: selbst gestarteter HTTP-Server auf Port "+BA.NumberToString(_gma_http_port)+" beendet.",0);
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
__c.LogImpl("050003978","GMA Bridge: HTTP-Server konnte nicht sauber beendet werden: "+__c.LastException(ba).getMessage(),0);
// On failure both flags are cleared, so the next `_start` initialises the server again.
_mserverstartedbyapp = __c.False;
_mserverinitialized = __c.False;
 };
return "";
}
/**
 * Serialises the map with the JSON generator and sends it with the given status as UTF-8 JSON.
 */
public static String  _writejsonresponse(anywheresoftware.b4j.object.JServlet.ServletResponseWrapper _response,int _status,anywheresoftware.b4a.objects.collections.Map _payload) throws Exception{
anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator _generator = null;
_generator = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_generator.Initialize(_payload);
_response.setStatus(_status);
_response.setContentType("application/json; charset=utf-8");
_response.setCharacterEncoding("UTF-8");
_response.Write(_generator.ToString());
return "";
}
public static String  _writetextresponse(anywheresoftware.b4j.object.JServlet.ServletResponseWrapper _response,int _status,String _body) throws Exception{
// Status and content type are set before the body is written.
_response.setStatus(_status);
_response.setContentType("text/plain; charset=utf-8");
_response.setCharacterEncoding("UTF-8");
_response.Write(_body);
return "";
}
}
