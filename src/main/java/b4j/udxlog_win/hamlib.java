/*
 * Runs a TCP session with a Hamlib rigctld server. Connect checks and loads the JSON
 * configuration, copies it into static fields and makes sure rigctld answers, starting a local
 * rigctld.exe through a Shell when nothing listens locally. It then opens the socket whose
 * Connected event wraps it in AsyncStreams. RequestFrequency and RequestMode send one query at a
 * time, and HamStream_NewData turns the newline-terminated replies into calls to the main page.
 * All state lives in static fields; Connect and Disconnect bump _mconnectgeneration so resumable
 * subs waking from Sleep or Wait For drop superseded work, and a broken stream starts
 * StartStreamRecovery.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class hamlib {
	public static hamlib mostCurrent = new hamlib();
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.hamlib", null);

    static {
		ba.loadHtSubs(hamlib.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.hamlib", ba);
		}
	}

    public static Common __c = null;
	/**
	 * Runs the locally started rigctld.exe; its exit arrives in _rigctld_processcompleted through
	 * the Rigctld event prefix.
	 */
	public static anywheresoftware.b4j.objects.Shell _rigprocess = null;
	/**
	 * Main client socket; a successful reconnect replaces it with the recovery socket, so it need
	 * not be the socket Connect created.
	 */
	public static anywheresoftware.b4a.objects.SocketWrapper _hamsocket = null;
	/**
	 * Socket of the current reconnect attempt, kept here so _hamrecovery_connected can adopt it or
	 * close it.
	 */
	public static anywheresoftware.b4a.objects.SocketWrapper _mrecoverysocket = null;
	/**
	 * Stream over _hamsocket with the HamStream prefix; it is reinitialized on every successful
	 * connect or reconnect.
	 */
	public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _hamstream = null;
	public static boolean _mconnected = false;
	/**
	 * True from the start of Connect until the socket's Connected event or a failure; Connect
	 * returns at once while this or _mconnected is set.
	 */
	public static boolean _mconnecting = false;
	/**
	 * Set while Disconnect or _fail tear the session down, so events raised by those closes are
	 * ignored and _fail cannot re-enter itself.
	 */
	public static boolean _mclosing = false;
	/**
	 * Mutes the HamStream event subs while a stream is being replaced or has been given up.
	 */
	public static boolean _mignorestreamevents = false;
	/**
	 * Only one query may be outstanding; _mpendingrequesttype holds "FREQ" or "MODE" so replies
	 * can be matched, and _mmodefirstline keeps the first line of a two-line mode reply.
	 */
	public static boolean _mrequestpending = false;
	public static String _mpendingrequesttype = "";
	public static String _mmodefirstline = "";
	/**
	 * True only while a rigctld process launched here runs, so _stoprigctld never kills a server
	 * that was already running.
	 */
	public static boolean _mrigctldstartedbyapp = false;
	/**
	 * Set just before the own rigctld is killed, so its exit counts as expected and EnsureRigctld
	 * waits until it has ended.
	 */
	public static boolean _mrigctldstoprequested = false;
	/**
	 * Holds received text after the last line feed until the rest of that line arrives.
	 */
	public static String _mreceivebuffer = "";
	public static String _mhost = "";
	public static int _mport = 0;
	public static String _mmodelid = "";
	public static String _mrigport = "";
	public static String _mbaudrate = "";
	public static String _mstopbits = "";
	public static String _mserialparity = "";
	public static String _mdatabits = "";
	public static String _mserialhandshake = "";
	public static String _mcivaddress = "";
	public static String _mradioname = "";
	public static String _mrigctldpath = "";
	/**
	 * Incremented by Connect and Disconnect; each resumable sub keeps the value it started with
	 * and gives up as soon as the two differ.
	 */
	public static int _mconnectgeneration = 0;
	/**
	 * Limits HamlibStartCheckFailed to one message per Connect call; Connect clears it.
	 */
	public static boolean _mstartuperrornotified = false;
	/**
	 * Filled when rigctld cannot be launched or exits during startup; a non-empty value makes
	 * EnsureRigctld stop waiting and Connect show the text.
	 */
	public static String _mrigctldstarterror = "";
	/**
	 * True while the reconnect loop of StartStreamRecovery is running.
	 */
	public static boolean _mreconnectinprogress = false;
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
	public static b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
	public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
	public static b4j.udxlog_win.gpx_service _gpx_service = null;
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

	public static Class<?> getObject() {
		return hamlib.class;
	}
	/**
	 * Builds the comma-separated name=value list passed after -C; only the value is trimmed.
	 * Example: "" plus stop_bits " 2" gives "stop_bits=2", and adding data_bits "8" then gives
	 * "stop_bits=2,data_bits=8".
	 */
	public static String  _appendconfoption(String _existing,String _name,String _value) throws Exception{
String _result = "";
_result = "";
_result = _existing;
if ((_result).equals("") == false) { 
_result = _result+",";};
_result = _result+_name+"="+_value.trim();
if (true) return _result;
return "";
}
/**
 * Clears the pending query of either type, not just a frequency query; _requestmode also calls it
 * after a failed write.
 */
public static String  _cancelfrequencyrequest() throws Exception{
_mrequestpending = __c.False;
_mpendingrequesttype = "";
_mmodefirstline = "";
return "";
}
/**
 * Starts the asynchronous connect sequence and returns at once; callers learn the outcome only
 * through the main page's Hamlib events.
 */
public static void  _connect() throws Exception{
ResumableSub_Connect rsub = new ResumableSub_Connect(null);
rsub.resume(ba, null);
}
/**
 * Each case is one step: setting state and breaking moves to the next step, while a return after
 * Sleep or Wait For suspends until resume is called again with the result.
 */
public static class ResumableSub_Connect extends BA.ResumableSub {
public ResumableSub_Connect(b4j.udxlog_win.hamlib parent) {
this.parent = parent;
}
b4j.udxlog_win.hamlib parent;
int _thisgeneration = 0;
String _configpath = "";
anywheresoftware.b4a.objects.collections.Map _preflight = null;
String _preflightmessage = "";
boolean _ready = false;
String _startmessage = "";
boolean _gmabridgeready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// A second Connect while connected or still connecting does nothing.
if (parent._mconnected==parent.__c.True || parent._mconnecting==parent.__c.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;
if (true) break;

case 6:
this.state = 7;
// The new generation makes any EnsureRigctld, recovery or older Connect still waiting see a
// mismatch and stop. The flags below reset the attempt to a clean state, and clearing
// _mstartuperrornotified allows one new startup message.
parent._mconnectgeneration = (int) (parent._mconnectgeneration+1);
_thisgeneration = parent._mconnectgeneration;
parent._mconnecting = parent.__c.True;
parent._mclosing = parent.__c.False;
parent._mignorestreamevents = parent.__c.False;
parent._mreconnectinprogress = parent.__c.False;
parent._mrequestpending = parent.__c.False;
parent._mpendingrequesttype = "";
parent._mmodefirstline = "";
parent._mreceivebuffer = "";
parent._mstartuperrornotified = parent.__c.False;
parent._mrigctldstarterror = "";
_configpath = parent._hamlibconfig._getpreferredpath();
parent._notifystatus("Hamlib-Startpr\u00fcfung: Config.json, rigctld.exe und Einstellungen pr\u00fcfen ...");
_preflight = new anywheresoftware.b4a.objects.collections.Map();
// The preflight result is a map whose "ok" entry is compared with False and whose "message" text
// is shown when it fails.
_preflight = parent._hamlibconfig._validateruntimeconfig(_configpath);
if (true) break;

case 7:
this.state = 10;
if ((_preflight.Get((Object)("ok"))).equals((Object)(parent.__c.False))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._mconnecting = parent.__c.False;
_preflightmessage = BA.ObjectToString(_preflight.Get((Object)("message")));
parent.__c.LogImpl("052559899","HamLib: Startprüfung fehlgeschlagen: "+_preflightmessage,0);
parent._notifystartuperror("Hamlib kann nicht gestartet werden:\n"+_preflightmessage);
if (true) return ;
if (true) break;

case 10:
this.state = 11;
parent.__c.LogImpl("052559904","HamLib: Startprüfung erfolgreich. Config.json und rigctld.exe vorhanden; Pflichtwerte plausibel.",0);
if (true) break;

case 11:
this.state = 14;
// Loading runs only after a passed preflight, so a failure here gets its own message.
if (parent._hamlibconfig._loadconfig(_configpath)==parent.__c.False) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent._mconnecting = parent.__c.False;
parent._notifystartuperror("Config.json konnte trotz erfolgreicher Vorpr\u00fcfung nicht geladen werden.");
if (true) return ;
if (true) break;

case 14:
this.state = 15;
// Must follow _loadconfig, because it reads every value through _hamlibconfig.
parent._readconfiguration();
parent._notifystatus("Hamlib wird geprüft ...");
// Suspends until EnsureRigctld finishes; its boolean arrives in result[0] at case 36.
parent.__c.WaitFor("complete", ba, this, parent._ensurerigctld(_thisgeneration));
this.state = 36;
return;
case 36:
this.state = 15;
_ready = (Boolean) result[0];
if (true) break;

case 15:
this.state = 18;
// a newer Connect or Disconnect has superseded this attempt
if (_thisgeneration!=parent._mconnectgeneration || parent._mclosing==parent.__c.True) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
parent._mconnecting = parent.__c.False;
if (true) return ;
if (true) break;

case 18:
this.state = 29;
if (_ready==parent.__c.False) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
parent._mconnecting = parent.__c.False;
_startmessage = "rigctld ist nicht erreichbar und konnte nicht gestartet werden.";
if (true) break;

case 21:
this.state = 28;
if (parent._mrigctldstarterror.equals("") == false) { 
this.state = 23;
}else if(parent._mhost.equals("127.0.0.1") == false && parent._mhost.toLowerCase().equals("localhost") == false) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 23:
this.state = 28;
_startmessage = "rigctld konnte nicht gestartet werden:\n"+parent._mrigctldstarterror;
if (true) break;

case 25:
this.state = 28;
_startmessage = "Der konfigurierte rigctld-Server ist unter "+parent._mhost+":"+BA.NumberToString(parent._mport)+" nicht erreichbar. Bei einem entfernten Rechner muss rigctld dort bereits laufen.";
if (true) break;

case 27:
this.state = 28;
_startmessage = _startmessage+"\n"+"Bitte COM-Port, Modell, rigctld.exe und die zugehörigen Hamlib-Dateien prüfen. Falls eine benötigte DLL fehlt, kann Windows rigctld.exe nicht starten.";
if (true) break;

case 28:
this.state = 29;
parent._notifystartuperror(_startmessage);
if (true) return ;
if (true) break;

case 29:
this.state = 30;
// The bridge result is only logged; the Hamlib connection continues either way.
_gmabridgeready = parent._gmawebbridge._start(parent._mhost,parent._mport,parent._mradioname,parent._mmodelid,parent._mrigport,parent._mbaudrate);
if (true) break;

case 30:
this.state = 35;
if (_gmabridgeready) { 
this.state = 32;
}else {
this.state = 34;
}if (true) break;

case 32:
this.state = 35;
parent.__c.LogImpl("052559943","HamLib: GMA-Webschnittstelle unter http://127.0.0.1:8088/ bereit.",0);
if (true) break;

case 34:
this.state = 35;
parent.__c.LogImpl("052559945","HamLib: GMA-Webschnittstelle nicht verfuegbar; Hamlib-Verbindung wird trotzdem fortgesetzt.",0);
if (true) break;

case 35:
this.state = -1;
// The outcome arrives in _hamsocket_connected through the HamSocket prefix after at most 5000 ms,
// and _mconnecting stays True until then.
parent._hamsocket.Initialize("HamSocket");
parent._hamsocket.Connect(ba,parent._mhost,parent._mport,(int) (5000));
if (true) break;

            }
        }
    }
}
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Ends the session on request. Bumping the generation makes pending resumable subs quit, and
 * _mclosing with _mignorestreamevents keeps the events caused by the closes from starting recovery
 * or _fail. The stream is closed before its socket, and rigctld is stopped only if this module
 * started it. _mclosing is cleared again at the end, so the generation bump is what keeps older
 * subs from continuing.
 */
public static String  _disconnect() throws Exception{
__c.LogImpl("052690945","HamLib: Disconnect",0);
_mconnectgeneration = (int) (_mconnectgeneration+1);
_mclosing = __c.True;
_mignorestreamevents = __c.True;
_mreconnectinprogress = __c.False;
_mconnected = __c.False;
_mconnecting = __c.False;
_mrequestpending = __c.False;
_mpendingrequesttype = "";
_mmodefirstline = "";
_mreceivebuffer = "";
if (_hamstream.IsInitialized()==__c.True) { 
_hamstream.Close();};
if (_hamsocket.IsInitialized()==__c.True) { 
_hamsocket.Close();};
_gmawebbridge._stopbridge();
_stoprigctld();
_notifystatus("DISCONNECTED");
_mclosing = __c.False;
return "";
}
/**
 * Wraps the resumable sub so Connect can wait for its boolean: True when a server answers at the
 * configured endpoint, False when superseded, when a remote host is unreachable, or when the start
 * failed or timed out.
 */
public static Common.ResumableSubWrapper  _ensurerigctld(int _generation) throws Exception{
ResumableSub_EnsureRigctld rsub = new ResumableSub_EnsureRigctld(null,_generation);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_EnsureRigctld extends BA.ResumableSub {
public ResumableSub_EnsureRigctld(b4j.udxlog_win.hamlib parent,int _generation) {
this.parent = parent;
this._generation = _generation;
}
b4j.udxlog_win.hamlib parent;
int _generation;
int _attempt = 0;
boolean _alreadyrunning = false;
boolean _startednow = false;
int _waitstep;
int _waitlimit;
int _startstep;
int _startlimit;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// Repeated after every suspension below, for the same reason as in Connect.
if (_generation!=parent._mconnectgeneration || parent._mclosing==parent.__c.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
__c.ReturnFromResumableSub(this,__c.False);
return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 31;
// A rigctld started here is still being killed, and probing or starting now could meet the dying
// process or the port it still holds.
if (parent._mrigctldstoprequested) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
// wait until a previously stopped rigctld instance has exited
this.state = 19;
// Polls 30 times at 100 ms, about 3 s, leaving early once _rigctld_processcompleted clears the
// flag.
_waitstep = 1;
_waitlimit = (int) (30);
_attempt = (int) (1) ;
this.state = 97;
if (true) break;

case 97:
this.state = 19;
if ((_waitstep > 0 && _attempt <= _waitlimit) || (_waitstep < 0 && _attempt >= _waitlimit)) this.state = 12;
if (true) break;

case 98:
this.state = 97;
_attempt = ((int)(0 + _attempt + _waitstep));
if (true) break;

case 12:
this.state = 13;
__c.Sleep(ba,this,(int) (100));
this.state = 99;
return;
case 99:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if (parent._mrigctldstoprequested == false) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 19;
if (true) break;

case 18:
this.state = 98;
if (true) break;

case 19:
this.state = 24;
// Still set after the 3 s, so this attempt gives up.
if (parent._mrigctldstoprequested) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
__c.ReturnFromResumableSub(this,__c.False);
return;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 30;
if (_generation!=parent._mconnectgeneration || parent._mclosing==parent.__c.True) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
__c.ReturnFromResumableSub(this,__c.False);
return;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 32;
// A 300 ms probe; if a server already listens, no process needs to be started.
__c.WaitFor("complete", ba, this, parent._testrigctld((int) (300)));
this.state = 100;
return;
case 100:
this.state = 32;
_alreadyrunning = (Boolean) result[0];
if (true) break;

case 32:
this.state = 37;
if (_generation!=parent._mconnectgeneration || parent._mclosing==parent.__c.True) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
__c.ReturnFromResumableSub(this,__c.False);
return;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 53;
if (_alreadyrunning==__c.False) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
// One retry after 400 ms, so a slow server is not taken as absent; two failed probes are needed
// before a start.
__c.LogImpl("052953107","HamLib: Erster Verbindungsversuch zu "+parent._mhost+":"+BA.NumberToString(parent._mport)+" fehlgeschlagen; wiederhole die Pruefung.",0);
__c.Sleep(ba,this,(int) (400));
this.state = 101;
return;
case 101:
this.state = 41;
if (true) break;

case 41:
this.state = 46;
if (_generation!=parent._mconnectgeneration || parent._mclosing==parent.__c.True) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 46;
__c.ReturnFromResumableSub(this,__c.False);
return;

case 46:
this.state = 47;
__c.WaitFor("complete", ba, this, parent._testrigctld((int) (300)));
this.state = 102;
return;
case 102:
this.state = 47;
_alreadyrunning = (Boolean) result[0];
if (true) break;

case 47:
this.state = 52;
if (_generation!=parent._mconnectgeneration || parent._mclosing==parent.__c.True) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 52;
__c.ReturnFromResumableSub(this,__c.False);
return;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 56;
if (_alreadyrunning) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
// The found server is reused as it is; its settings come from whoever started it, not from this
// configuration.
__c.LogImpl("052953115","HamLib: vorhandener rigctld-Dienst unter "+parent._mhost+":"+BA.NumberToString(parent._mport)+" gefunden; es wird keine Instanz gestartet.",0);
__c.LogImpl("052953116","HamLib: Die Einstellungen aus Config.json koennen bei einer bereits laufenden Instanz nicht nachtraeglich angewendet werden.",0);
parent._notifystatus("Vorhandener rigctld-Dienst wird verwendet (Konfiguration nicht neu gestartet).");
__c.ReturnFromResumableSub(this,__c.True);
return;

case 56:
this.state = 57;
__c.LogImpl("052953121","HamLib: Unter "+parent._mhost+":"+BA.NumberToString(parent._mport)+" wurde auch nach zwei Versuchen kein TCP-Dienst erkannt.",0);
if (true) break;

case 57:
this.state = 60;
// Only a local endpoint can be served by launching rigctld.exe here.
if (parent._mhost.equals("127.0.0.1") == false && parent._mhost.toLowerCase().equals("localhost") == false) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
__c.LogImpl("052953125","HamLib: entfernter Host ist nicht erreichbar; kein lokaler Start möglich.",0);
__c.ReturnFromResumableSub(this,__c.False);
return;

case 60:
this.state = 65;
// _startrigctld returns False on invalid settings or launch errors and has stored the reason in
// _mrigctldstarterror.
if (parent._startrigctld()==__c.False) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 65;
__c.ReturnFromResumableSub(this,__c.False);
return;

case 65:
this.state = 66;
if (true) break;

case 66:
this.state = 96;
// Up to 40 rounds of a 250 ms sleep plus a probe with a 500 ms timeout: 40 × 250 ms is 10 s of
// sleeping, and unanswered probes can add up to 40 × 500 ms more.
_startstep = 1;
_startlimit = (int) (40);
_attempt = (int) (1) ;
this.state = 103;
if (true) break;

case 103:
this.state = 96;
if ((_startstep > 0 && _attempt <= _startlimit) || (_startstep < 0 && _attempt >= _startlimit)) this.state = 68;
if (true) break;

case 104:
this.state = 103;
_attempt = ((int)(0 + _attempt + _startstep));
if (true) break;

case 68:
this.state = 69;
__c.Sleep(ba,this,(int) (250));
this.state = 105;
return;
case 105:
this.state = 69;
if (true) break;

case 69:
this.state = 74;
if (_generation!=parent._mconnectgeneration || parent._mclosing==parent.__c.True) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 74;
__c.ReturnFromResumableSub(this,__c.False);
return;

case 74:
this.state = 75;
if (true) break;

case 75:
this.state = 80;
// _rigctld_processcompleted sets this when the process exits during startup, so waiting longer
// cannot succeed.
if (parent._mrigctldstarterror.equals("") == false) { 
this.state = 77;
}if (true) break;

case 77:
this.state = 80;
__c.ReturnFromResumableSub(this,__c.False);
return;

case 80:
this.state = 81;
__c.WaitFor("complete", ba, this, parent._testrigctld((int) (500)));
this.state = 106;
return;
case 106:
this.state = 81;
_startednow = (Boolean) result[0];
if (true) break;

case 81:
this.state = 86;
if (_generation!=parent._mconnectgeneration || parent._mclosing==parent.__c.True) { 
this.state = 83;
}if (true) break;

case 83:
this.state = 86;
__c.ReturnFromResumableSub(this,__c.False);
return;

case 86:
this.state = 87;
if (true) break;

case 87:
this.state = 90;
if (_startednow) { 
this.state = 89;
}if (true) break;

case 89:
this.state = 90;
__c.LogImpl("052953138","HamLib: rigctld wurde gestartet und ist erreichbar.",0);
__c.ReturnFromResumableSub(this,__c.True);
return;

case 90:
this.state = 95;
// A stop requested during the wait abandons the start.
if (parent._mrigctldstoprequested) { 
this.state = 92;
}if (true) break;

case 92:
this.state = 95;
__c.ReturnFromResumableSub(this,__c.False);
return;

case 95:
this.state = 104;
if (true) break;

case 96:
this.state = -1;
// Reached only after all 40 rounds passed without an answer.
__c.LogImpl("052953144","HamLib: Timeout beim Warten auf rigctld.",0);
__c.ReturnFromResumableSub(this,__c.False);
return;
            }
        }
    }
}
/**
 * Tears the session down after an error and reports it. The early return on _mclosing stops it
 * from running twice when closing the stream or socket raises more events. Whether a Connect was
 * in progress picks the report: HamlibStartCheckFailed, once per Connect, during startup,
 * otherwise HamlibError on the main page.
 */
public static String  _fail(String _reason) throws Exception{
boolean _wasconnecting = false;
if (_mclosing) { 
if (true) return "";};
_wasconnecting = _mconnecting;
_mclosing = __c.True;
_mignorestreamevents = __c.True;
_mreconnectinprogress = __c.False;
_mconnected = __c.False;
_mconnecting = __c.False;
_mrequestpending = __c.False;
_mpendingrequesttype = "";
_mmodefirstline = "";
if (_hamstream.IsInitialized()==__c.True) { 
_hamstream.Close();};
if (_hamsocket.IsInitialized()==__c.True) { 
_hamsocket.Close();};
_gmawebbridge._stopbridge();
_stoprigctld();
_mclosing = __c.False;
if (_wasconnecting) { 
_notifystartuperror(_reason);
 }else {
__c.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibError",(Object)(_reason));
 };
return "";
}
/**
 * Handles the result of a reconnect socket; ReconnectExistingRigctld calls it directly after its
 * Wait For. A success that arrives while closing or after recovery has ended is closed and
 * dropped. On success the recovery socket becomes _hamsocket and a new AsyncStreams is built on
 * it; the loop then checks _mconnected to judge the attempt. If building the stream throws, stream
 * events stay muted and the loop tries again.
 */
public static String  _hamrecovery_connected(boolean _successful) throws Exception{
__c.LogImpl("053805057","HamLib: HamRecovery_Connected: Successful="+BA.ObjectToString(_successful)+", Closing="+BA.ObjectToString(_mclosing)+", Recovery="+BA.ObjectToString(_mreconnectinprogress),0);
if (_mclosing || _mreconnectinprogress==__c.False) { 
if (_successful) { 
try {
_mrecoverysocket.Close();
 } 
       catch (Exception e8) {
			ba.setLastException(e8);};
 };
if (true) return "";
 };
if (_successful==__c.False) { 
_mconnected = __c.False;
_mconnecting = __c.False;
if (true) return "";
 };
try {
_hamsocket = _mrecoverysocket;
_hamstream.Initialize(ba,(java.io.InputStream)(_hamsocket.getInputStream()),(java.io.OutputStream)(_hamsocket.getOutputStream()),"HamStream");
_mconnected = __c.True;
_mconnecting = __c.False;
_mignorestreamevents = __c.False;
__c.LogImpl("053805081","HamLib: neuer TCP-Datenstrom zu rigctld initialisiert.",0);
_notifystatus("CONNECTED");
 } 
       catch (Exception e28) {
			ba.setLastException(e28);
_mconnected = __c.False;
_mconnecting = __c.False;
_mignorestreamevents = __c.True;
__c.LogImpl("053805087","HamLib: AsyncStreams konnte nach TCP-Wiederverbindung nicht initialisiert werden: "+__c.LastException(ba).getMessage(),0);
 };
return "";
}
/**
 * Connected event of the socket opened by Connect. While closing, a socket that did connect is
 * closed again. A failure during recovery is only logged. Otherwise _fail runs, and because
 * _mconnecting is cleared first, _fail takes its HamlibError path rather than the startup path. On
 * success AsyncStreams routes data, errors and end of stream to the three HamStream subs.
 */
public static String  _hamsocket_connected(boolean _successful) throws Exception{
if (_mclosing) { 
if (_successful) { 
_hamsocket.Close();};
if (true) return "";
 };
if (_successful==__c.False) { 
_mconnecting = __c.False;
if (_mreconnectinprogress) { 
__c.LogImpl("053411852","HamLib: TCP-Wiederverbindung zu rigctld fehlgeschlagen; naechster Versuch folgt.",0);
if (true) return "";
 };
_fail("TCP-Verbindung zu rigctld fehlgeschlagen.");
if (true) return "";
 };
_hamstream.Initialize(ba,(java.io.InputStream)(_hamsocket.getInputStream()),(java.io.OutputStream)(_hamsocket.getOutputStream()),"HamStream");
_mconnected = __c.True;
_mconnecting = __c.False;
_mignorestreamevents = __c.False;
_notifystatus("CONNECTED");
return "";
}
/**
 * Unless events are muted, the exception text is appended and recovery starts; the try keeps a
 * failure to read that text from blocking recovery.
 */
public static String  _hamstream_error() throws Exception{
String _details = "";
if (_mignorestreamevents || _mclosing) { 
if (true) return "";};
_details = "Lesefehler auf der Hamlib-TCP-Verbindung.";
try {
_details = _details+" "+__c.LastException(ba).getMessage();
 } 
       catch (Exception e6) {
			ba.setLastException(e6);};
_startstreamrecovery(_details);
return "";
}
/**
 * Rebuilds replies line by line: the received bytes are appended as UTF-8 text, and each complete
 * line up to a line feed is taken off the buffer and trimmed, which also drops a carriage return.
 * A trailing partial line waits for the next call, and empty lines are skipped. A line starting
 * with RPRT ends the pending query; any other line is read according to _mpendingrequesttype.
 */
public static String  _hamstream_newdata(byte[] _data) throws Exception{
String _line = "";
int _firstnewline = 0;
String _pendingtype = "";
String _modename = "";
long _passbandhz = 0L;
if (_mignorestreamevents) { 
if (true) return "";};
_mreceivebuffer = _mreceivebuffer+__c.BytesToString(_data,(int) (0),_data.length,"UTF8");
while (_mreceivebuffer.contains(BA.ObjectToString(__c.Chr((int) (10)))) == __c.True) {
_firstnewline = _mreceivebuffer.indexOf(BA.ObjectToString(__c.Chr((int) (10))));
_line = _mreceivebuffer.substring((int) (0),_firstnewline).trim();
_mreceivebuffer = _mreceivebuffer.substring((int) (_firstnewline+1));
if ((_line).equals("")) { 
if (true) continue;};
// RPRT ends the pending query, which is reported as unavailable; an RPRT while no FREQ or MODE
// query is pending calls _fail and returns, dropping what is left in the buffer.
if (_line.startsWith("RPRT")) { 
_pendingtype = _mpendingrequesttype;
_mrequestpending = __c.False;
_mpendingrequesttype = "";
_mmodefirstline = "";
if ((_pendingtype).equals("MODE")) { 
__c.LogImpl("053477394","HamLib: Mode-Abfrage nicht verfuegbar: "+_line,0);
__c.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibModeError",(Object)(_line));
 }else if((_pendingtype).equals("FREQ")) { 
__c.LogImpl("053477401","HamLib: Keine Frequenzdaten vom Funkgeraet: "+_line,0);
__c.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibNoData",(Object)(_line));
 }else {
_fail("Hamlib meldet: "+_line);
if (true) return "";
 };
if (true) continue;
 };
// FREQ takes one numeric line: "14074000" becomes 14074000, parsed as a double and truncated to a
// long. A non-numeric line is only logged and the query stays pending.
switch (BA.switchObjectToInt(_mpendingrequesttype,"FREQ","MODE")) {
case 0: {
if (__c.IsNumber(_line)==__c.True) { 
_mrequestpending = __c.False;
_mpendingrequesttype = "";
__c.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibFrequencyReceived",(Object)((long) Double.parseDouble(_line)));
 }else {
__c.LogImpl("053477418","HamLib: unerwartete Frequenzantwort: "+_line,0);
 };
 break; }
// MODE takes two lines. The first, with an optional "Mode:" prefix (5 characters) removed, is held
// in _mmodefirstline; the second, with "Passband:" (9 characters) removed, gives the passband.
// Example: "USB" then "2400" yields HamlibModeReceived("USB", 2400). A non-numeric second line
// still ends the query, with passband 0.
case 1: {
if (_mmodefirstline.equals("")) { 
if (_line.toLowerCase().startsWith("mode:")) { 
_line = _line.substring((int) (5)).trim();};
_mmodefirstline = _line;
 }else {
_modename = _mmodefirstline;
_passbandhz = (long) (0);
if (_line.toLowerCase().startsWith("passband:")) { 
_line = _line.substring((int) (9)).trim();};
if (__c.IsNumber(_line)==__c.True) { 
_passbandhz = (long) Double.parseDouble(_line);
 }else {
__c.LogImpl("053477436","HamLib: ungueltige Passband-Antwort: "+_line,0);
 };
_mrequestpending = __c.False;
_mpendingrequesttype = "";
_mmodefirstline = "";
__c.CallSubDelayed3(ba,(Object)(_b4xpages._mainpage()),"HamlibModeReceived",(Object)(_modename),(Object)(_passbandhz));
 };
 break; }
// Lines that arrive with no query pending are logged and dropped.
default: {
__c.LogImpl("053477445","HamLib: Antwort ohne aktive Anfrage: "+_line,0);
 break; }
}
;
 }
;
return "";
}
/**
 * End of stream starts recovery only when events are not muted and the session counts as
 * connected.
 */
public static String  _hamstream_terminated() throws Exception{
if (_mignorestreamevents || _mclosing) { 
if (true) return "";};
if (_mconnected) { 
_startstreamrecovery("Hamlib-TCP-Verbindung wurde beendet.");};
return "";
}
public static boolean  _isconnected() throws Exception{
if (true) return _mconnected;
return false;
}
/**
 * Reports a runtime error directly, without the once-per-Connect limit.
 */
public static String  _notifyerror(String _message) throws Exception{
__c.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibError",(Object)(_message));
return "";
}
/**
 * Only the first startup error after a Connect reaches the main page; later ones in the same
 * attempt are dropped.
 */
public static String  _notifystartuperror(String _message) throws Exception{
if (_mstartuperrornotified) { 
if (true) return "";};
_mstartuperrornotified = __c.True;
__c.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibStartCheckFailed",(Object)(_message));
return "";
}
/**
 * Status text for the main page, including the CONNECTED and DISCONNECTED markers.
 */
public static String  _notifystatus(String _message) throws Exception{
__c.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"HamlibStatusChanged",(Object)(_message));
return "";
}
/**
 * Initial values of all module state; the wrappers are created but not initialized, so the
 * IsInitialized checks before Close are false until a connection exists.
 */
public static String  _process_globals() throws Exception{
_rigprocess = new anywheresoftware.b4j.objects.Shell();
_hamsocket = new anywheresoftware.b4a.objects.SocketWrapper();
_mrecoverysocket = new anywheresoftware.b4a.objects.SocketWrapper();
_hamstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_mconnected = false;
_mconnecting = false;
_mclosing = false;
_mignorestreamevents = false;
_mrequestpending = false;
_mpendingrequesttype = "";
_mmodefirstline = "";
_mrigctldstartedbyapp = false;
_mrigctldstoprequested = false;
_mreceivebuffer = "";
_mhost = "";
_mport = 0;
_mmodelid = "";
_mrigport = "";
_mbaudrate = "";
_mstopbits = "";
_mserialparity = "";
_mdatabits = "";
_mserialhandshake = "";
_mcivaddress = "";
_mradioname = "";
_mrigctldpath = "";
_mconnectgeneration = 0;
_mstartuperrornotified = false;
_mrigctldstarterror = "";
_mreconnectinprogress = false;
return "";
}
public static String  _readconfiguration() throws Exception{
String _porttext = "";
_mhost = _hamlibconfig._getstringvalue("connection","host","127.0.0.1").trim();
if (_mhost.equalsIgnoreCase("") || _mhost.toLowerCase().equals("localhost") || _mhost.equals("::1")) { 
_mhost = "127.0.0.1";
 };
_porttext = _hamlibconfig._getstringvalue("connection","port","4532").trim();
if (__c.IsNumber(_porttext)==__c.True) { 
_mport = (int) Double.parseDouble(_porttext);
 }else {
_mport = (int) (4532);
 };
_mradioname = _hamlibconfig._getstringvalue("radio","name","Dummy");
_mmodelid = _hamlibconfig._getstringvalue("radio","rigmodel","1").trim();
_mrigport = _hamlibconfig._getstringvalue("radio","rigport","").trim();
_mbaudrate = _hamlibconfig._getstringvalue("radio","baudrate","Auto").trim();
_mstopbits = _hamlibconfig._getstringvalue("radio","stop_bits","").trim();
_mserialparity = _hamlibconfig._getstringvalue("radio","serial_parity","").trim();
_mdatabits = _hamlibconfig._getstringvalue("radio","data_bits","").trim();
_mserialhandshake = _hamlibconfig._getstringvalue("radio","serial_handshake","").trim();
_mcivaddress = _hamlibconfig._getstringvalue("radio","civaddr","").trim();
_mrigctldpath = _hamlibconfig._getstringvalue("connection","rigctld","").trim();
__c.LogImpl("052625430","HamLib: Laufzeit-Endpunkt aus Config.json: "+_mhost+":"+BA.NumberToString(_mport),0);
return "";
}
/**
 * Wraps the resumable sub so StartStreamRecovery can wait for its boolean: True once a new stream
 * is up, False when superseded or when the port stayed unreachable.
 */
public static Common.ResumableSubWrapper  _reconnectexistingrigctld(int _generation) throws Exception{
ResumableSub_ReconnectExistingRigctld rsub = new ResumableSub_ReconnectExistingRigctld(null,_generation);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ReconnectExistingRigctld extends BA.ResumableSub {
public ResumableSub_ReconnectExistingRigctld(b4j.udxlog_win.hamlib parent,int _generation) {
this.parent = parent;
this._generation = _generation;
}
b4j.udxlog_win.hamlib parent;
int _generation;
int _unavailablechecks = 0;
int _connectattempt = 0;
anywheresoftware.b4a.objects.SocketWrapper _candidatesocket = null;
boolean _successful = false;
boolean _serveravailable = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_unavailablechecks = (int) (0);
_connectattempt = (int) (0);
if (true) break;

case 1:
this.state = 52;
// The loop runs while the generation matches and nothing is closing; each round first waits 500
// ms.
if (_generation==parent._mconnectgeneration && parent._mclosing==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (500));
this.state = 53;
return;
case 53:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (_generation!=parent._mconnectgeneration || parent._mclosing==parent.__c.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,Common.False);
return;

case 9:
this.state = 10;
_connectattempt = (int) (_connectattempt+1);
anywheresoftware.b4a.keywords.Common.LogImpl("053739532","HamLib: stelle Client-TCP-Verbindung zu rigctld her (Versuch "+BA.NumberToString(_connectattempt)+").",0);
// A fresh socket per attempt with a 3000 ms timeout, stored in _mrecoverysocket so the handler can
// adopt or close it.
_candidatesocket = new anywheresoftware.b4a.objects.SocketWrapper();
_candidatesocket.Initialize("HamRecovery");
parent._mrecoverysocket = _candidatesocket;
_candidatesocket.Connect(ba,parent._mhost,parent._mport,(int) (3000));
anywheresoftware.b4a.keywords.Common.WaitFor("hamrecovery_connected", ba, this, null);
this.state = 54;
return;
case 54:
this.state = 10;
_successful = (Boolean) result[0];
// Wait For takes the event, so its sub is called here
parent._hamrecovery_connected(_successful);
if (true) break;

case 10:
this.state = 15;
if (_generation!=parent._mconnectgeneration || parent._mclosing==parent.__c.True) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,Common.False);
return;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("053739543","HamLib: Ergebnis Client-Wiederverbindung: Successful="+BA.ObjectToString(_successful)+", mConnected="+BA.ObjectToString(parent._mconnected),0);
if (true) break;

case 16:
this.state = 21;
// Both conditions are needed, since the socket can connect while building the stream in the
// handler fails.
if (_successful==parent.__c.True && parent._mconnected==parent.__c.True) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,Common.True);
return;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 33;
// An exception while closing the candidate socket jumps to case 32 and is only logged.
this.catchState = 32;
this.state = 24;
if (true) break;

case 24:
this.state = 25;
this.catchState = 32;
if (true) break;

case 25:
this.state = 30;
if (parent._mrecoverysocket.IsInitialized()) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
parent._mrecoverysocket.Close();
if (true) break;

case 30:
this.state = 33;
if (true) break;

case 32:
this.state = 33;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("053739552","HamLib: Fehler beim Schliessen des Wiederverbindungs-Sockets: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
if (true) break;

case 33:
this.state = 34;
this.catchState = 0;
// Before probing, the session is marked down and stream events are muted.
parent._mconnected = parent.__c.False;
parent._mconnecting = parent.__c.False;
parent._mignorestreamevents = parent.__c.True;
// A 1000 ms probe tells a refused client connection apart from a server that is gone.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._testrigctld((int) (1000)));
this.state = 55;
return;
case 55:
this.state = 34;
_serveravailable = (Boolean) result[0];
if (true) break;

case 34:
this.state = 39;
if (_generation!=parent._mconnectgeneration || parent._mclosing==parent.__c.True) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,Common.False);
return;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 51;
if (_serveravailable) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 51;
// A reachable port resets the count, so only six unreachable probes in a row end recovery; while
// the port answers, the loop keeps trying.
_unavailablechecks = (int) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("053739563","HamLib: rigctld-Port ist weiterhin erreichbar; Checkbox bleibt aktiv/rot. Neuer Verbindungsversuch folgt.",0);
if (true) break;

case 44:
this.state = 45;
_unavailablechecks = (int) (_unavailablechecks+1);
anywheresoftware.b4a.keywords.Common.LogImpl("053739566","HamLib: rigctld-TCP-Port nicht erreichbar (Pruefung "+BA.NumberToString(_unavailablechecks)+"/6).",0);
if (true) break;

case 45:
this.state = 50;
// Each failed round costs a 500 ms sleep, up to 3000 ms of connect and up to 1000 ms of probe, so
// giving up takes at least six rounds.
if (_unavailablechecks>=6) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 50;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,Common.False);
return;

case 50:
this.state = 51;
if (true) break;

case 51:
this.state = 1;
if (true) break;

case 52:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,Common.False);
return;
            }
        }
    }
catch (Exception e0) {
// With catchState 0 the exception propagates; otherwise execution resumes at the catch state,
// which carries try/catch across suspensions.
if (catchState == 0)
    throw e0;
this.state = catchState;
ba.setLastException(e0);
}
}
}
}
/**
 * Sends f plus a line feed to ask for the frequency. It returns False without sending when not
 * connected, when a query is pending or when no stream exists. The pending state is set before
 * writing so the reply can be matched, and a failed write clears it and calls _fail. True means
 * sent, not answered; the answer arrives as HamlibFrequencyReceived or HamlibNoData.
 */
public static boolean  _requestfrequency() throws Exception{
if (_mconnected==__c.False || _mrequestpending==__c.True || _hamstream.IsInitialized()==__c.False) { 
if (true) return __c.False;
 };
try {
_mrequestpending = __c.True;
_mpendingrequesttype = "FREQ";
_mmodefirstline = "";
_hamstream.Write(("f"+BA.ObjectToString(__c.Chr((int) (10)))).getBytes("UTF8"));
if (true) return __c.True;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
_cancelfrequencyrequest();
_fail("Frequenzabfrage konnte nicht gesendet werden: "+__c.LastException(ba).getMessage());
if (true) return __c.False;
 };
return false;
}
/**
 * Works like _requestfrequency but sends m, whose two-line reply is handled by the MODE branch of
 * _hamstream_newdata and arrives as HamlibModeReceived or HamlibModeError.
 */
public static boolean  _requestmode() throws Exception{
if (_mconnected==__c.False || _mrequestpending==__c.True || _hamstream.IsInitialized()==__c.False) { 
if (true) return __c.False;
 };
try {
_mrequestpending = __c.True;
_mpendingrequesttype = "MODE";
_mmodefirstline = "";
_hamstream.Write(("m"+BA.ObjectToString(__c.Chr((int) (10)))).getBytes("UTF8"));
if (true) return __c.True;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
_cancelfrequencyrequest();
_mmodefirstline = "";
_fail("Mode-Abfrage konnte nicht gesendet werden: "+__c.LastException(ba).getMessage());
if (true) return __c.False;
 };
return false;
}
/**
 * Runs when the rigctld process exits. The stop flag is read before both flags are cleared because
 * it decides the case: a requested stop is only logged, and clearing the flag ends EnsureRigctld's
 * wait. An exit during Connect stores the exit code plus stderr and stdout in _mrigctldstarterror,
 * where EnsureRigctld and Connect pick it up. An exit while connected calls _fail.
 */
public static String  _rigctld_processcompleted(boolean _success,int _exitcode,String _stdout,String _stderr) throws Exception{
boolean _stoprequested = false;
_stoprequested = _mrigctldstoprequested;
_mrigctldstartedbyapp = __c.False;
_mrigctldstoprequested = __c.False;
if (_stoprequested) { 
__c.LogImpl("053280774","HamLib: selbst gestartete rigctld-Instanz beendet.",0);
if (true) return "";
 };
if (_mconnecting) { 
_mrigctldstarterror = "rigctld wurde waehrend des Starts beendet (ExitCode "+BA.NumberToString(_exitcode)+").";
if (_stderr.trim().equals("") == false) { 
_mrigctldstarterror = _mrigctldstarterror+"\n"+_stderr.trim();};
if (_stdout.trim().equals("") == false) { 
_mrigctldstarterror = _mrigctldstarterror+"\n"+_stdout.trim();};
__c.LogImpl("053280785","HamLib: "+_mrigctldstarterror,0);
if (true) return "";
 };
if (_mconnected) { 
_fail("rigctld wurde unerwartet beendet: "+_stderr);
 };
return "";
}
/**
 * Returns at once; the probe result is received by the Wait For in TestRigctld.
 */
public static String  _rigprobe_connected(boolean _successful) throws Exception{
if (true) return "";
return "";
}
public static boolean  _startrigctld() throws Exception{
boolean _dummymodel = false;
anywheresoftware.b4a.objects.collections.List _args = null;
String _options = "";
String _rigctlddir = "";
String _rigctldname = "";
if (_mrigctldstartedbyapp==__c.True) { 
if (true) return __c.True;};
if (_mmodelid.trim().equals("") || __c.IsNumber(_mmodelid)==__c.False) { 
_mrigctldstarterror = "Ungültige Modellnummer in Config.json: "+_mmodelid;
__c.LogImpl("053084165","HamLib: "+_mrigctldstarterror,0);
if (true) return __c.False;
 };
if (_mrigctldpath.trim().equals("")) { 
_mrigctldstarterror = "Der Pfad zu rigctld.exe ist nicht angegeben.";
__c.LogImpl("053084171","HamLib: "+_mrigctldstarterror,0);
if (true) return __c.False;
 };
_rigctlddir = __c.File.GetFileParent(_mrigctldpath);
_rigctldname = __c.File.GetName(_mrigctldpath);
if (__c.File.Exists(_rigctlddir,_rigctldname)==__c.False) { 
_mrigctldstarterror = "rigctld.exe wurde nicht gefunden: "+_mrigctldpath;
__c.LogImpl("053084176","HamLib: "+_mrigctldstarterror,0);
if (true) return __c.False;
 };
// Model 1 gets no port, baud, CI-V or serial options.
_dummymodel = (_mmodelid.equals("1"));
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)("-m"));
_args.Add((Object)(_mmodelid));
if (_dummymodel==__c.False) { 
if (_mrigport.trim().equals("")) { 
_mrigctldstarterror = "Kein Funkgeräte-Port in Config.json angegeben.";
__c.LogImpl("053084193","HamLib: "+_mrigctldstarterror,0);
if (true) return __c.False;
 };
_args.Add((Object)("-r"));
_args.Add((Object)(_mrigport.trim()));
// Baud is left out when it is empty, Auto or 0; any other value must be numeric and above 0.
if (_mbaudrate.trim().equals("") == false && _mbaudrate.toLowerCase().equals("auto") == false && _mbaudrate.equals("0") == false) { 
if (__c.IsNumber(_mbaudrate)==__c.False) { 
_mrigctldstarterror = "Ungültige Baudrate in Config.json: "+_mbaudrate;
__c.LogImpl("053084204","HamLib: "+_mrigctldstarterror,0);
if (true) return __c.False;
 };
if (Double.parseDouble(_mbaudrate)<=0) { 
_mrigctldstarterror = "Baudrate muss größer als 0 sein: "+_mbaudrate;
__c.LogImpl("053084209","HamLib: "+_mrigctldstarterror,0);
if (true) return __c.False;
 };
_args.Add((Object)("-s"));
_args.Add((Object)(_mbaudrate));
 };
if (_mcivaddress.trim().equals("") == false) { 
// CI-V must be decimal or 0x hexadecimal, such as 148 or 0x94.
if (__c.Regex.IsMatch("^(?i)(0x[0-9a-f]+|[0-9]+)$",_mcivaddress.trim())==__c.False) { 
_mrigctldstarterror = "Ungültige CI-V-Adresse in Config.json: "+_mcivaddress;
__c.LogImpl("053084221","HamLib: "+_mrigctldstarterror,0);
if (true) return __c.False;
 };
_args.Add((Object)("-c"));
_args.Add((Object)(_mcivaddress.trim()));
 };
_options = "";
if ((_mstopbits).equals("") == false) { 
_options = _appendconfoption(_options,"stop_bits",_mstopbits);};
if ((_mserialparity).equals("") == false) { 
_options = _appendconfoption(_options,"serial_parity",_mserialparity);};
if ((_mdatabits).equals("") == false) { 
_options = _appendconfoption(_options,"data_bits",_mdatabits);};
if ((_mserialhandshake).equals("") == false) { 
_options = _appendconfoption(_options,"serial_handshake",_mserialhandshake);};
if ((_options).equals("") == false) { 
_args.Add((Object)("-C"));
_args.Add((Object)(_options));
 };
 }else {
__c.LogImpl("053084244","HamLib: Dummy-Modell gewaehlt; COM-Port und serielle Optionen werden bewusst nicht uebergeben.",0);
 };
_args.Add((Object)("-T"));
_args.Add((Object)("127.0.0.1"));
_args.Add((Object)("-t"));
_args.Add((Object)(_mport+""));
__c.LogImpl("053084253","HamLib: Starte rigctld fuer "+_mradioname+" (Modell "+_mmodelid+").",0);
final int _argcount = _args.getSize();
for (int _index = 0; _index < _argcount; _index++) {
__c.LogImpl("053084255","HamLib rigctld arg: "+BA.ObjectToString(_args.Get(_index)),0);
}
try {
_rigprocess.Initialize("Rigctld",_mrigctldpath,_args);
// The working directory is the executable's folder, so relative file lookups resolve next to
// rigctld.exe.
_rigprocess.setWorkingDirectory(__c.File.GetFileParent(_mrigctldpath));
// Cleared before Run so that the next exit is not taken as requested; a timeout of -1 lets the
// process run without a limit.
_mrigctldstoprequested = __c.False;
_rigprocess.Run(ba,(long) (-1));
// Set only after Run succeeds, so a failed launch leaves nothing for _stoprigctld to kill.
_mrigctldstartedbyapp = __c.True;
return __c.True;
 } 
       catch (Exception e35) {
			ba.setLastException(e35);
_mrigctldstarterror = __c.LastException(ba).getMessage();
__c.LogImpl("053084267","HamLib: rigctld konnte nicht gestartet werden: "+_mrigctldstarterror,0);
return __c.False;
 }
}
/**
 * Starts recovery asynchronously after a stream error or end and returns at once.
 */
public static void  _startstreamrecovery(String _reason) throws Exception{
ResumableSub_StartStreamRecovery rsub = new ResumableSub_StartStreamRecovery(null,_reason);
rsub.resume(ba, null);
}
public static class ResumableSub_StartStreamRecovery extends BA.ResumableSub {
public ResumableSub_StartStreamRecovery(b4j.udxlog_win.hamlib parent,String _reason) {
this.parent = parent;
this._reason = _reason;
}
b4j.udxlog_win.hamlib parent;
String _reason;
int _generation = 0;
boolean _recovered = false;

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
if (true) break;

case 1:
this.state = 6;
if (parent._mclosing) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
// Recovery is already running: a stream adopted during it that breaks again is only marked down
// and muted, and the running loop keeps trying.
if (parent._mreconnectinprogress) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
if (parent._mconnected) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.LogImpl("053673992","HamLib: Datenstrom waehrend Wiederverbindung erneut abgebrochen: "+_reason,0);
parent._mconnected = parent.__c.False;
parent._mrequestpending = parent.__c.False;
parent._mpendingrequesttype = "";
parent._mmodefirstline = "";
parent._mignorestreamevents = parent.__c.True;
if (true) break;

case 13:
this.state = 14;
if (true) return ;
if (true) break;

case 14:
this.state = 15;
// Marks the session down, mutes stream events and tells the main page through HamlibNoData before
// closing anything.
parent._mreconnectinprogress = parent.__c.True;
parent._mconnected = parent.__c.False;
parent._mconnecting = parent.__c.False;
parent._mrequestpending = parent.__c.False;
parent._mpendingrequesttype = "";
parent._mmodefirstline = "";
parent._mreceivebuffer = "";
parent._mignorestreamevents = parent.__c.True;
parent.__c.LogImpl("053674011","HamLib: "+_reason,0);
parent.__c.LogImpl("053674012","HamLib: pruefe, ob rigctld trotz TCP-Abbruch weiterhin erreichbar ist.",0);
parent.__c.CallSubDelayed2(ba,(Object)(parent._b4xpages._mainpage()),"HamlibNoData",(Object)("TCP-Verbindung unterbrochen; pruefe rigctld erneut."));
if (true) break;

case 15:
this.state = 26;
// Stream and socket are closed in separate guarded steps, so a failure closing the stream still
// lets the socket close.
this.catchState = 25;
this.state = 17;
if (true) break;

case 17:
this.state = 18;
this.catchState = 25;
if (true) break;

case 18:
this.state = 23;
if (parent._hamstream.IsInitialized()) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 23;
parent._hamstream.Close();
if (true) break;

case 23:
this.state = 26;
if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
parent.__c.LogImpl("053674021","HamLib: Fehler beim Schliessen des alten Datenstroms: "+parent.__c.LastException(ba).getMessage(),0);
if (true) break;

case 26:
this.state = 37;
this.catchState = 0;
this.catchState = 36;
this.state = 28;
if (true) break;

case 28:
this.state = 29;
this.catchState = 36;
if (true) break;

case 29:
this.state = 34;
if (parent._hamsocket.IsInitialized()) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 34;
parent._hamsocket.Close();
if (true) break;

case 34:
this.state = 37;
if (true) break;

case 36:
this.state = 37;
this.catchState = 0;
parent.__c.LogImpl("053674026","HamLib: Fehler beim Schliessen des alten Sockets: "+parent.__c.LastException(ba).getMessage(),0);
if (true) break;

case 37:
this.state = 38;
this.catchState = 0;
// A Disconnect or new Connect during recovery changes the generation, and the sub then returns
// without touching _mreconnectinprogress.
_generation = parent._mconnectgeneration;
parent.__c.WaitFor("complete", ba, this, parent._reconnectexistingrigctld(_generation));
this.state = 50;
return;
case 50:
this.state = 38;
_recovered = (Boolean) result[0];
if (true) break;

case 38:
this.state = 43;
if (_generation!=parent._mconnectgeneration || parent._mclosing==parent.__c.True) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 43;
if (true) return ;
if (true) break;

case 43:
this.state = 44;
parent._mreconnectinprogress = parent.__c.False;
if (true) break;

case 44:
this.state = 49;
if (_recovered) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
this.state = 49;
parent.__c.LogImpl("053674035","HamLib: TCP-Verbindung zu rigctld erfolgreich wiederhergestellt.",0);
if (true) break;

case 48:
this.state = 49;
parent.__c.LogImpl("053674037","HamLib: rigctld ist nach mehreren Versuchen nicht mehr erreichbar; Verbindung wird deaktiviert.",0);
// _fail tears the session down and reports through HamlibError, since no Connect is in progress.
parent._fail("rigctld-Server ist nach dem TCP-Abbruch nicht mehr erreichbar.");
if (true) break;

case 49:
this.state = -1;
if (true) break;
            }
        }
    }
catch (Exception e0) {
if (catchState == 0)
    throw e0;
this.state = catchState;
ba.setLastException(e0);
}
}
}
}
/**
 * Stops only a rigctld this module started, and only once: the flag set before KillProcess marks
 * the coming exit as expected and blocks repeated kills. With no initialized process, both flags
 * are simply reset.
 */
public static String  _stoprigctld() throws Exception{
if (_mrigctldstartedbyapp==__c.False) { 
if (true) return "";};
if (_mrigctldstoprequested) { 
if (true) return "";};
if (_rigprocess.IsInitialized()) { 
_mrigctldstoprequested = __c.True;
_rigprocess.KillProcess();
 }else {
_mrigctldstartedbyapp = __c.False;
_mrigctldstoprequested = __c.False;
 };
return "";
}
/**
 * Probes host:port with a throwaway socket; the boolean says whether a TCP connect succeeded
 * within the timeout, not whether the server speaks the rigctld protocol.
 */
public static Common.ResumableSubWrapper  _testrigctld(int _timeoutms) throws Exception{
ResumableSub_TestRigctld rsub = new ResumableSub_TestRigctld(null,_timeoutms);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_TestRigctld extends BA.ResumableSub {
public ResumableSub_TestRigctld(b4j.udxlog_win.hamlib parent,int _timeoutms) {
this.parent = parent;
this._timeoutms = _timeoutms;
}
b4j.udxlog_win.hamlib parent;
int _timeoutms;
anywheresoftware.b4a.objects.SocketWrapper _probe = null;
boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_probe = new anywheresoftware.b4a.objects.SocketWrapper();
_probe.Initialize("RigProbe");
anywheresoftware.b4a.keywords.Common.LogImpl("053018627","HamLib: TCP-Pruefung "+parent._mhost+":"+BA.NumberToString(parent._mport)+" (Timeout "+BA.NumberToString(_timeoutms)+" ms).",0);
_probe.Connect(ba,parent._mhost,parent._mport,_timeoutms);
anywheresoftware.b4a.keywords.Common.WaitFor("rigprobe_connected", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_successful = (Boolean) result[0];
if (true) break;

case 1:
this.state = 10;
// A connected probe is closed again; an error while closing is only logged and does not change the
// result.
if (_successful) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
_probe.Close();
if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("053018639","HamLib: Hinweis beim Schliessen des Probe-Sockets: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
if (true) break;

case 10:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("053018643","HamLib: TCP-Pruefung "+parent._mhost+":"+BA.NumberToString(parent._mport)+" Ergebnis="+BA.ObjectToString(_successful),0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_successful);
return;
            }
        }
    }
catch (Exception e0) {
if (catchState == 0)
    throw e0;
this.state = catchState;
ba.setLastException(e0);
}
}
}
}
}
