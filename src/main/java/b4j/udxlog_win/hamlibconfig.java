/*
 * Keeps one Hamlib rig-connector configuration in memory as a map of named sections (radio,
 * connection, server, ui, qsy, default_widths), loads it from and writes it to a JSON file, and
 * keeps it in step with the "HamLib" entry of the setup page's key-value store. Loading parses the
 * file or builds defaults, fills in missing keys, can copy the file's rigctl/rigctld paths into
 * the setup table, then overwrites the in-memory paths with the table's and records the file as
 * the preferred path. Saving writes pretty-printed JSON and pushes the connection paths and file
 * path back to the table. Single-value reads and writes share _currentconfig and the _configready
 * flag. A separate validator rereads the file from disk and reports every problem in one bulleted
 * message.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class hamlibconfig {
public static hamlibconfig mostCurrent = new hamlibconfig();
public static BA ba;
static {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.hamlibconfig", null);
		ba.loadHtSubs(hamlibconfig.class);
		// The SHELL and CREATE events are raised here only when the BA class name ends with
		// ShellBA.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.hamlibconfig", ba);
		}
		
}
public static Class<?> getObject() {
		return hamlibconfig.class;
	}

public static Common __c = null;
/**
 * Root map; each section is stored as a raw map object under its name, and section wrappers
 * returned by _getsection share that object.
 */
public static Map _currentconfig = null;
public static String _currentpath = "";
/**
 * True after a successful load, or after _saveconfig or _setvalue has built defaults; while false,
 * _getvalue returns fallbacks and _saveconfig refuses to overwrite an existing file.
 */
public static boolean _configready = false;
/**
 * Set when a load found no file and fell back to defaults; cleared at the start of every load and
 * by a successful save.
 */
public static boolean _lastloadcreateddefaults = false;
/**
 * Key names inside the HamLib setup map; they stay empty until _process_globals assigns them.
 */
public static String _key_hamlib_config_path = "";
public static String _key_hamlib_rigctl_path = "";
public static String _key_hamlib_rigctld_path = "";
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static main _main = null;
public static servicemodul _servicemodul = null;
public static dbutils _dbutils = null;
public static service_zusatz_info _service_zusatz_info = null;
public static comaputilities _comaputilities = null;
public static dxcc_modul _dxcc_modul = null;
public static eqsl_upload _eqsl_upload = null;
public static get_gma_refs _get_gma_refs = null;
public static gmawebbridge _gmawebbridge = null;
public static gpx_modul _gpx_modul = null;
public static gpx_service _gpx_service = null;
public static hamlib _hamlib = null;
public static karte _karte = null;
public static loc_service _loc_service = null;
public static logcheck _logcheck = null;
public static merge_service _merge_service = null;
public static setup _setup = null;
public static starter _starter = null;
public static b4xcollections _b4xcollections = null;
public static b4xpages _b4xpages = null;
public static httputils2service _httputils2service = null;
public static xuiviewsutils _xuiviewsutils = null;
/**
 * Overwrites connection.rigctl and connection.rigctld with the setup table's values, so the table
 * wins over the file. Both keys are written together: with table rigctl='C:\h\rigctl.exe' and
 * rigctld='' the section's rigctld becomes '' even if the file held a path.
 */
public static String  _applyexecutablepathstocurrentconfig() throws Exception{
Map _connection = null;
Map _paths = null;
if (_currentconfig.IsInitialized()==__c.False) { 
return "";}
_connection = _getsection("connection");
_paths = _getexecutablepaths();
// 'valid' is true as soon as either path has text, so nothing changes only when both table entries
// are empty.
if (BA.ObjectToBoolean(_paths.Get((Object)("valid")))==__c.False) { 
return "";};
_connection.Put((Object)("rigctl"),_paths.Get((Object)("rigctl")));
_connection.Put((Object)("rigctld"),_paths.Get((Object)("rigctld")));
_currentconfig.Put((Object)("connection"),(Object)(_connection.getObject()));
__c.LogImpl("054657033","HamlibConfig: EXE-Pfade aus der HamLib-Tabelle angewendet: "
+"rigctl='"+BA.ObjectToString(_paths.Get((Object)("rigctl")))+"'; "
+"rigctld='"+BA.ObjectToString(_paths.Get((Object)("rigctld")))+"'",0);
return "";
}
public static Map  _createdefaultconfig() throws Exception{
Map _cfg = null;
// Rig model, port and baud rate are stored as strings while the qsy delays and default widths are
// integers; _ensuredefaults repeats the same values key by key.
_cfg = __c.createMap(new Object[]{(Object)("_comment"),(Object)("GMA Rig Connector v4.3 compatible configuration"),(Object)("version"),(Object)("4.3"),(Object)("radio"),__c.createMap(new Object[]{(Object)("name"),(Object)("Dummy"),(Object)("rigmodel"),(Object)("1"),(Object)("rigport"),(Object)(""),(Object)("baudrate"),(Object)("4800")}).getObject(),(Object)("connection"),__c.createMap(new Object[]{(Object)("type"),(Object)("rigctld"),(Object)("rigctl"),(Object)(""),(Object)("rigctld"),(Object)(""),(Object)("host"),(Object)("127.0.0.1"),(Object)("port"),(Object)("4532")}).getObject(),(Object)("server"),__c.createMap(new Object[]{(Object)("listen"),(Object)("http://127.0.0.1:8088/")}).getObject(),(Object)("ui"),__c.createMap(new Object[]{(Object)("show_filter"),(Object)(__c.True),(Object)("show_power"),(Object)(__c.True)}).getObject(),(Object)("qsy"),__c.createMap(new Object[]{(Object)("_comment"),(Object)("Optional QSY timing settings"),(Object)("order"),(Object)("freq-first"),(Object)("delay_after_freq"),(Object)(250),(Object)("delay_after_mode"),(Object)(0)}).getObject(),(Object)("default_widths"),__c.createMap(new Object[]{(Object)("CW"),(Object)(300),(Object)("LSB"),(Object)(2400),(Object)("USB"),(Object)(2400),(Object)("AM"),(Object)(6000),(Object)("FM"),(Object)(12000)}).getObject()});
return _cfg;
}
/**
 * Only adds what is absent and never overwrites a present value, so a loaded file keeps its
 * settings. default_widths is added only as a whole map, so a file with a partial widths map is
 * left as it is.
 */
public static String  _ensuredefaults() throws Exception{
Map _qsy = null;
if (_currentconfig.IsInitialized()==__c.False) { 
_currentconfig = _createdefaultconfig();};
if (_currentconfig.ContainsKey((Object)("_comment"))==__c.False) { 
_currentconfig.Put((Object)("_comment"),(Object)("GMA Rig Connector v4.3 compatible configuration"));};
if (_currentconfig.ContainsKey((Object)("version"))==__c.False) { 
_currentconfig.Put((Object)("version"),(Object)("4.3"));};
_ensuresectionvalue("radio","name",(Object)("Dummy"));
_ensuresectionvalue("radio","rigmodel",(Object)("1"));
_ensuresectionvalue("radio","rigport",(Object)(""));
_ensuresectionvalue("radio","baudrate",(Object)("4800"));
_ensuresectionvalue("connection","type",(Object)("rigctld"));
_ensuresectionvalue("connection","rigctl",(Object)(""));
_ensuresectionvalue("connection","rigctld",(Object)(""));
_ensuresectionvalue("connection","host",(Object)("127.0.0.1"));
_ensuresectionvalue("connection","port",(Object)("4532"));
_ensuresectionvalue("server","listen",(Object)("http://127.0.0.1:8088/"));
_ensuresectionvalue("ui","show_filter",(Object)(__c.True));
_ensuresectionvalue("ui","show_power",(Object)(__c.True));
_ensuresectionvalue("qsy","order",(Object)("freq-first"));
_ensuresectionvalue("qsy","delay_after_freq",(Object)(250));
_ensuresectionvalue("qsy","delay_after_mode",(Object)(0));
// The qsy section is certain to exist here because the qsy defaults above created it if needed.
_qsy = _getsection("qsy");
if (_qsy.ContainsKey((Object)("_comment"))==__c.False) { 
_qsy.Put((Object)("_comment"),(Object)("Optional QSY timing settings"));};
_currentconfig.Put((Object)("qsy"),(Object)(_qsy.getObject()));
if (_currentconfig.ContainsKey((Object)("default_widths"))==__c.False) { 
_currentconfig.Put((Object)("default_widths"),(Object)(__c.createMap(new Object[]{(Object)("CW"),(Object)(300),(Object)("LSB"),(Object)(2400),(Object)("USB"),(Object)(2400),(Object)("AM"),(Object)(6000),(Object)("FM"),(Object)(12000)}).getObject()));};
return "";
}
/**
 * A key that is present with a null value counts as present and is not replaced; a missing section
 * is created by _getsection.
 */
public static String  _ensuresectionvalue(String _sectionname,String _key,Object _value) throws Exception{
Map _sec = null;
_sec = _getsection(_sectionname);
if (_sec.ContainsKey((Object)(_key))==__c.False) { 
_sec.Put((Object)(_key),_value);};
_currentconfig.Put((Object)(_sectionname),(Object)(_sec.getObject()));
return "";
}
/**
 * Both flags are set together, so 'found' and 'valid' always agree; returned paths are trimmed,
 * and with no stored text the result keeps false and empty strings.
 */
public static Map  _getexecutablepaths() throws Exception{
Map _values = null;
boolean _hasrigctl = false;
boolean _hasrigctld = false;
Map _result = null;
_result = __c.createMap(new Object[]{(Object)("found"),(Object)(__c.False),(Object)("valid"),(Object)(__c.False),(Object)("rigctl"),(Object)(""),(Object)("rigctld"),(Object)("")});
_values = _readsetupvalues();
_hasrigctl = (_getsetuptext(_values,_key_hamlib_rigctl_path)).equals("") == false;
_hasrigctld = (_getsetuptext(_values,_key_hamlib_rigctld_path)).equals("") == false;
// Either stored key counts as a valid setup entry when its value is not empty
if (_hasrigctl || _hasrigctld) { 
_result.Put((Object)("found"),(Object)(__c.True));
_result.Put((Object)("valid"),(Object)(__c.True));
_result.Put((Object)("rigctl"),(Object)(_getsetuptext(_values,_key_hamlib_rigctl_path)));
_result.Put((Object)("rigctld"),(Object)(_getsetuptext(_values,_key_hamlib_rigctld_path)));
 };
return _result;
}
public static Map  _getjsonsection(Map _root,String _sectionname) throws Exception{
Map _sec = null;
// Left uninitialized when the section is missing or not an object
_sec = new Map();
if (_root.ContainsKey((Object)(_sectionname))==__c.False) { 
return _sec;};
try {
_sec = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_root.Get((Object)(_sectionname))));
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
return _sec;
}
/**
 * Returns the fallback when the key is absent or holds JSON null; any other value, numbers and
 * booleans included, is returned in string form without trimming, so callers trim.
 */
public static String  _getjsontext(Map _sec,String _key,String _fallbackvalue) throws Exception{
Object _raw = null;
if (_sec.ContainsKey((Object)(_key))==__c.False) { 
return _fallbackvalue;};
_raw = _sec.Get((Object)(_key));
if (_raw== null) { 
return _fallbackvalue;};
return ""+BA.ObjectToString(_raw);
}
/**
 * The stored HamLib config path wins; otherwise Config.json inside the setup page's system folder,
 * e.g. folder 'D:\Log' gives 'D:\Log\Config.json'; empty when neither is set.
 */
public static String  _getpreferredpath() throws Exception{
Map _setup = null;
String _configpath = "";
String _sysfolder = "";
_setup = _readsetupvalues();
_configpath = _getsetuptext(_setup,_key_hamlib_config_path);
if ((_configpath).equals("") == false) { 
return _configpath;};
_sysfolder = _main._setuppage._varsyspfad.trim();
// A blank folder yields "" rather than a bare relative 'Config.json'.
if ((_sysfolder).equals("")) { 
return "";};
return __c.File.Combine(_sysfolder,"Config.json");
}
/**
 * The returned wrapper shares the map stored in _currentconfig, so Put on it changes the root
 * directly. A missing section, or one whose value is not a map, is replaced by a new empty map, so
 * even a read through _getvalue adds the section and a non-map value is lost. Every caller here
 * first makes sure _currentconfig is initialized.
 */
public static Map  _getsection(String _sectionname) throws Exception{
Map _sec = null;
_sec = new Map();
if (_currentconfig.ContainsKey((Object)(_sectionname))==__c.True) { 
try {
_sec = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_currentconfig.Get((Object)(_sectionname))));
return _sec;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("055508998","HamlibConfig, GetSection Error bei: "+__c.SmartStringFormatter("",(Object)(_sectionname))+"",0);
 };
 };
_sec.Initialize();
_currentconfig.Put((Object)(_sectionname),(Object)(_sec.getObject()));
return _sec;
}
/**
 * Returns "" for an uninitialized map, a missing key or a null value; text is trimmed, so a
 * whitespace-only entry counts as empty.
 */
public static String  _getsetuptext(Map _values,String _key) throws Exception{
Object _raw = null;
if (_values.IsInitialized()==__c.False) { 
return "";};
if (_values.ContainsKey((Object)(_key))==__c.False) { 
return "";};
_raw = _values.Get((Object)(_key));
if (_raw== null) { 
return "";};
return ("")+BA.ObjectToString(_raw).trim();
}
/**
 * Goes through _getvalue, so the fallback is returned until a config is ready as well as for a
 * stored null.
 */
public static String  _getstringvalue(String _sectionname,String _key,String _fallbackvalue) throws Exception{
Object _v = null;
_v = _getvalue(_sectionname,_key,(Object)(_fallbackvalue));
if (_v== null) { 
return _fallbackvalue;};
return ""+BA.ObjectToString(_v);
}
/**
 * GetDefault gives the fallback only when the key is absent; a stored value of any type is
 * returned as is.
 */
public static Object  _getvalue(String _sectionname,String _key,Object _fallbackvalue) throws Exception{
Map _sec = null;
if (_configready==__c.False || _currentconfig.IsInitialized()==__c.False) { 
return _fallbackvalue;};
_sec = _getsection(_sectionname);
return _sec.GetDefault((Object)(_key),_fallbackvalue);
}
/**
 * Copies the file's connection paths into the setup table. When the file has neither path the
 * table is untouched; when it has one, the other is taken from the table so that entry survives,
 * e.g. file rigctld='C:\hl\rigctld.exe' with table rigctl='C:\old\rigctl.exe' saves both.
 */
public static String  _importexecutablepathsfromcurrentconfig() throws Exception{
Map _connection = null;
String _rigctlpath = "";
String _rigctldpath = "";
Map _setuppaths = null;
if (_currentconfig.IsInitialized()==__c.False) { 
return "";};
_connection = _getsection("connection");
_rigctlpath = _getjsontext(_connection,"rigctl","").trim();
_rigctldpath = _getjsontext(_connection,"rigctld","").trim();
if ((_rigctlpath).equals("") && (_rigctldpath).equals("")) { 
__c.LogImpl("055181320","HamlibConfig: Ausgewaehlte Config.json enthaelt keine rigctl-/rigctld-Pfade; HamLib-Pfade bleiben unveraendert.",0);
return "";
 };
_setuppaths = _getexecutablepaths();
if ((_rigctlpath).equals("")) { 
_rigctlpath = BA.ObjectToString(_setuppaths.Get((Object)("rigctl")));};
if ((_rigctldpath).equals("")) { 
_rigctldpath = BA.ObjectToString(_setuppaths.Get((Object)("rigctld")));};
if (_saveexecutablepaths(_rigctlpath,_rigctldpath)) { 
__c.LogImpl("055181329","HamlibConfig: EXE-Pfade aus manuell ausgewaehlter Config.json in die HamLib-Tabelle uebernommen.",0);
 };
return "";
}
/**
 * Each entry is prefixed with Chr(8226) and a space and entries are joined with CRLF without a
 * trailing break; an empty list yields "".
 */
public static String  _joinvalidationerrors(List _errors) throws Exception{
String _ret = "";
String _e = "";
_ret = "";
final BA.IterableList _list = _errors;
final int _size = _list.getSize();
for (int _i = 0;_i < _size ;_i++){
_e = BA.ObjectToString(_list.Get(_i));
if ((_ret).equals("") == false) { 
_ret = _ret+__c.CRLF;};
_ret = _ret+""+BA.ObjectToString(BA.ObjectToChar(__c.Chr(((int)(8226)))))+" "+_e;
 }
;
return _ret;
}
/**
 * Loads without importing the file's paths, so the setup table's paths replace the file's in
 * memory.
 */
public static boolean  _loadconfig(String _cfgpath) throws Exception{
return _loadconfiginternal(_cfgpath,__c.False);
}
/**
 * Returns false on a blank or unusable path, a missing folder or unreadable JSON; a missing file
 * in an existing folder gives defaults and true. Both flags are cleared first so any failure
 * leaves _configready false, while _currentconfig and _currentpath keep their earlier content.
 */
public static boolean  _loadconfiginternal(String _cfgpath,boolean _importexepathsfromconfig) throws Exception{
String _cleanpath = "";
String _folder = "";
String _fileonly = "";
JSONParser _parser = null;
Map _readroot = null;
String _txt = "";
_configready = __c.False;
_lastloadcreateddefaults = __c.False;
if (_cfgpath.trim().equals("")) { 
return __c.False;};
_cleanpath = _cfgpath.trim();
_folder = __c.File.GetFileParent(_cleanpath);
_fileonly = __c.File.GetName(_cleanpath);
if ((_folder).equals("") || (_fileonly).equals("")) { 
return __c.False;};
// An empty file name makes File.Exists test the folder itself.
if (__c.File.Exists(_folder,"")==__c.False) { 
__c.LogImpl("055115788","HamlibConfig: Verzeichnis existiert nicht: "+_folder,0);
return __c.False;
 };
boolean _fileexists = false;
_fileexists = __c.File.Exists(_folder,_fileonly);
if (_fileexists==__c.True) { 
try {
_parser = new JSONParser();
_parser.Initialize(__c.File.ReadString(_folder,_fileonly));
_readroot = _parser.NextObject();
if (_readroot.IsInitialized()==__c.False) { 
return __c.False;};
// _currentconfig is replaced only after a successful parse.
_currentconfig = _readroot;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("055115801","HamlibConfig: JSON-Datei ist ungueltig: "+__c.LastException(ba).getMessage(),0);
return __c.False;
 };
 }else {
_currentconfig = _createdefaultconfig();
_lastloadcreateddefaults = __c.True;
 };
_currentpath = _cleanpath;
// Order matters: defaults first so the connection section exists, the import next so the table
// holds the file's paths, then the apply writes the table's paths back into memory.
_ensuredefaults();
// Only an existing file is imported, so the empty paths of a fresh default tree never reach the
// table.
if (_importexepathsfromconfig==__c.True && _fileexists==__c.True) { 
_importexecutablepathsfromcurrentconfig();
 };
_applyexecutablepathstocurrentconfig();
// Must be set before the log line below; otherwise _getstringvalue would return the "" fallbacks.
_configready = __c.True;
// Records the path even when the file did not exist and defaults were built.
_setpreferredpath(_cleanpath);
_txt = "HamlibConfig: Config geladen. CurrentPath='"+_currentpath+"'; "+"rigctl='"+_getstringvalue("connection","rigctl","")+"'; "+"rigctld='"+_getstringvalue("connection","rigctld","")+"'";
__c.LogImpl("055115823",_txt,0);
return __c.True;
}
/**
 * Same load, but the file's rigctl/rigctld paths are first written into the setup table.
 */
public static boolean  _loadselectedconfig(String _cfgpath) throws Exception{
return _loadconfiginternal(_cfgpath,__c.True);
}
public static String  _process_globals() throws Exception{
// A new Map is not initialized, so IsInitialized stays false until a load, save or _setvalue.
_currentconfig = new Map();
_currentpath = "";
_configready = false;
_lastloadcreateddefaults = false;
_key_hamlib_config_path = "Hamlib_ConfigPath";
_key_hamlib_rigctl_path = "Hamlib_RigctlPath";
_key_hamlib_rigctld_path = "Hamlib_RigctldPath";
return "";
}
/**
 * Always returns an initialized map, empty when the store is not ready or reading fails, so
 * callers can Put into it at once.
 */
public static Map  _readsetupvalues() throws Exception{
Map _values = null;
_values = new Map();
_values.Initialize();
try {
if (_main._setuppage._kvs.IsInitialized()==__c.False) { 
__c.LogImpl("054198279","HamlibConfig: SetupService ist noch nicht initialisiert.",0);
return _values;
 };
_values = _main._setuppage._kvs._readmap("HamLib");
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("054198282","HamlibConfig: HamLib-Werte konnten nicht gelesen werden: "+__c.LastException(ba).getMessage(),0);
 };
// Covers a result from _readmap that is not initialized.
if (_values.IsInitialized()==__c.False) { 
_values.Initialize();};
return _values;
}
/**
 * Returns true once the file is written, even if updating the setup table fails, which is only
 * logged. With no config ready it creates defaults only when the target file does not exist yet.
 */
public static boolean  _saveconfig(String _cfgpath) throws Exception{
String _cleanpath = "";
String _folder = "";
String _fileonly = "";
JSONParser.JSONGenerator _jg = null;
Map _connection = null;
if (_cfgpath.trim().equals("")) { 
return __c.False;};
_cleanpath = _cfgpath.trim();
_folder = __c.File.GetFileParent(_cleanpath);
_fileonly = __c.File.GetName(_cleanpath);
if ((_folder).equals("") || (_fileonly).equals("")) { 
return __c.False;};
if (__c.File.Exists(_folder,"")==__c.False) { 
__c.LogImpl("055246856","HamlibConfig: Zielordner existiert nicht: "+_folder,0);
return __c.False;
 };
// Never overwrite an existing file that was not loaded first
if (_configready==__c.False) { 
if (__c.File.Exists(_folder,_fileonly)==__c.True) { 
__c.LogImpl("055246863","HamlibConfig: Bestehende Datei wurde nicht geladen; Speichern verweigert.",0);
return __c.False;
 }else {
_currentconfig = _createdefaultconfig();
_configready = __c.True;
_lastloadcreateddefaults = __c.True;
 };
 };
// Any exception during writing returns false, and _currentpath changes only after the write
// succeeded.
try {
_ensuredefaults();
_jg = new JSONParser.JSONGenerator();
_jg.Initialize(_currentconfig);
__c.File.WriteString(_folder,_fileonly,_jg.ToPrettyString((int)(4)));
_currentpath = _cleanpath;
_setpreferredpath(_currentpath);
_connection = _getsection("connection");
// The saved connection paths are pushed to the table even when empty, replacing stored entries.
if (_saveexecutablepaths(_getjsontext(_connection,"rigctl",""),_getjsontext(_connection,"rigctld",""))==__c.False) { 
__c.LogImpl("055246884","HamlibConfig: Config.json wurde gespeichert, aber die EXE-Pfade konnten nicht in der HamLib-Tabelle aktualisiert werden.",0);
 };
_lastloadcreateddefaults = __c.False;
return __c.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("055246890","HamlibConfig: Speichern fehlgeschlagen: "+__c.LastException(ba).getMessage(),0);
return __c.False;
 }
}
/**
 * Reads the whole HamLib map, changes two keys and saves it back, so other keys such as the config
 * path are kept; both paths are trimmed and the result is whatever _savesetupvalues returns.
 */
public static boolean  _saveexecutablepaths(String _rigctlpath,String _rigctldpath) throws Exception{
Map _values = null;
boolean _ok = false;
_values = _readsetupvalues();
_values.Put((Object)(_key_hamlib_rigctl_path),(Object)(_rigctlpath.trim()));
_values.Put((Object)(_key_hamlib_rigctld_path),(Object)(_rigctldpath.trim()));
_ok = _savesetupvalues(_values);
if (_ok) { 
__c.LogImpl("054591494","HamlibConfig: EXE-Pfade in HamLib gespeichert: "+"rigctl='"+_rigctlpath.trim()+"'; "+"rigctld='"+_rigctldpath.trim()+"'",0);};
return _ok;
}
/**
 * True only when the store is initialized and the save raised no exception.
 */
public static boolean  _savesetupvalues(Map _values) throws Exception{
try {
if (_main._setuppage._kvs.IsInitialized()==__c.False) { 
__c.LogImpl("054263811","HamlibConfig: SetupService ist nicht initialisiert; Pfade wurden nicht gespeichert.",0);
return __c.False;
 };
_main._setuppage._kvs._savesetupmap("HamLib",_values);
return __c.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("054263817","HamlibConfig: HamLib-Werte konnten nicht gespeichert werden: "+__c.LastException(ba).getMessage(),0);
 };
// Reached only after a caught exception.
return false;
}
/**
 * A blank path is ignored; otherwise the same read-change-save of the HamLib map as
 * _saveexecutablepaths.
 */
public static String  _setpreferredpath(String _path) throws Exception{
Map _setup = null;
if (_path.trim().equals("")) { 
return "";};
_setup = _readsetupvalues();
_setup.Put((Object)(_key_hamlib_config_path),(Object)(_path.trim()));
if (_savesetupvalues(_setup)) { 
__c.LogImpl("054460421","HamlibConfig: Config-Pfad in HamLib gespeichert: "+_path.trim(),0);
 };
return "";
}
/**
 * When no config is ready, any existing map is discarded and a default tree is used, e.g.
 * _setvalue("radio","rigmodel","1034") before any load gives the defaults with rigmodel "1034".
 * Nothing is written to disk.
 */
public static String  _setvalue(String _sectionname,String _key,Object _value) throws Exception{
Map _sec = null;
if (_configready==__c.False || _currentconfig.IsInitialized()==__c.False) { 
_currentconfig = _createdefaultconfig();
_configready = __c.True;
 };
_sec = _getsection(_sectionname);
_sec.Put((Object)(_key),_value);
_currentconfig.Put((Object)(_sectionname),(Object)(_sec.getObject()));
return "";
}
/**
 * Checks the file on disk, not _currentconfig. Path, existence and JSON errors return at once;
 * otherwise all section problems are collected. The result holds ok and message, plus configPath
 * only on success.
 */
public static Map  _validateruntimeconfig(String _cfgpath) throws Exception{
Map _result = null;
List _errors = null;
String _cleanpath = "";
String _folder = "";
String _fileonly = "";
Map _cfg = null;
JSONParser _parser = null;
Map _radiosec = null;
Map _connectionsec = null;
String _rigmodeltext = "";
String _rigportraw = "";
String _baudtext = "";
String _civtext = "";
int _civval = 0;
String _stoptext = "";
String _databitstext = "";
String _paritytext = "";
String _handshaketext = "";
String _typetext = "";
String _hosttext = "";
String _porttext = "";
int _portval = 0;
String _rigctldpath = "";
Map _rmaps = null;
_result = __c.createMap(new Object[]{(Object)("ok"),(Object)(__c.False),(Object)("message"),(Object)("")});
_errors = new List();
_errors.Initialize();
if (_cfgpath.trim().equals("")) { 
_errors.Add((Object)("Kein Speicherort für Config.json festgelegt."));
_result.Put((Object)("message"),(Object)(_joinvalidationerrors(_errors)));
return _result;
 };
_cleanpath = _cfgpath.trim();
_folder = __c.File.GetFileParent(_cleanpath);
_fileonly = __c.File.GetName(_cleanpath);
if ((_folder).equals("") || (_fileonly).equals("")) { 
_errors.Add((Object)("Der eingestellte Config.json-Pfad ist ungültig."));
_result.Put((Object)("message"),(Object)(_joinvalidationerrors(_errors)));
return _result;
 };
if (__c.File.Exists(_folder,_fileonly)==__c.False) { 
_errors.Add((Object)("Config.json wurde nicht gefunden: "+_cleanpath));
_errors.Add((Object)("Bitte zuerst auf der Hamlib-Setup-Seite eine Konfiguration speichern."));
_result.Put((Object)("message"),(Object)(_joinvalidationerrors(_errors)));
return _result;
 };
try {
_parser = new JSONParser();
_parser.Initialize(__c.File.ReadString(_folder,_fileonly));
_cfg = _parser.NextObject();
 } 
       catch (Exception e) {
			ba.setLastException(e);
_errors.Add((Object)("Config.json ist nicht lesbar oder enthält ungültiges JSON: "+__c.LastException(ba).getMessage()));
_result.Put((Object)("message"),(Object)(_joinvalidationerrors(_errors)));
return _result;
 };
if (_cfg.IsInitialized()==__c.False) { 
_errors.Add((Object)("Config.json enthält kein gültiges JSON-Objekt."));
_result.Put((Object)("message"),(Object)(_joinvalidationerrors(_errors)));
return _result;
 };
_radiosec = _getjsonsection(_cfg,"radio");
_connectionsec = _getjsonsection(_cfg,"connection");
if (_radiosec.IsInitialized()==__c.False) { 
_errors.Add((Object)("Abschnitt 'radio' fehlt oder ist ungültig."));};
if (_connectionsec.IsInitialized()==__c.False) { 
_errors.Add((Object)("Abschnitt 'connection' fehlt oder ist ungültig."));};
if (_radiosec.IsInitialized()==__c.True) { 
_rigmodeltext = _getjsontext(_radiosec,"rigmodel","").trim();
// Accepts 1 to 9 digits other than the string "0", so "007" passes; model "1" skips the port
// check.
if (__c.Regex.IsMatch("^[0-9]{1,9}$",_rigmodeltext)==__c.True && (_rigmodeltext).equals("0") == false) { 
// Model 1 is the Hamlib dummy rig and needs no port
if ((_rigmodeltext).equals("1") == false) { 
_rigportraw = _getjsontext(_radiosec,"rigport","").trim();
if ((_rigportraw).equals("")) { 
_errors.Add((Object)("radio.rigport fehlt. Für ein echtes Funkgerät muss ein COM-Port bzw. Gerätepfad angegeben sein."));
 };
 };
 }else {
_errors.Add((Object)("radio.rigmodel fehlt oder enthält keine gültige positive Modellnummer."));
 };
if (_radiosec.ContainsKey((Object)("baudrate"))==__c.False) { 
_errors.Add((Object)("radio.baudrate fehlt. Bitte eine Baudrate oder 'Auto' festlegen."));
 }else {
_baudtext = _getjsontext(_radiosec,"baudrate","").trim();
if ((_baudtext).equals("")) { 
_errors.Add((Object)("radio.baudrate ist leer. Bitte eine Baudrate oder 'Auto' festlegen."));
 }else if((_baudtext.toLowerCase()).equals("auto") == false && (_baudtext).equals("0") == false) { 
if (__c.Regex.IsMatch("^[0-9]{1,8}$",_baudtext)==__c.False) { 
_errors.Add((Object)("radio.baudrate muss 'Auto' oder eine positive Zahl sein."));
 };
 };
 };
_civtext = _getjsontext(_radiosec,"civaddr","").trim();
if ((_civtext).equals("") == false) { 
// Optional; hex with one or two digits such as "0x7C" passes directly, while decimal with up to
// three digits is range-checked, so "300" fails the range and "12a" fails the format.
if (__c.Regex.IsMatch("(?i)^0x[0-9a-f]{1,2}$",_civtext)==__c.False) { 
if (__c.Regex.IsMatch("^[0-9]{1,3}$",_civtext)==__c.True) { 
_civval = (int)(Double.parseDouble(_civtext));
if (_civval<0 || _civval>255) { 
_errors.Add((Object)("radio.civaddr muss zwischen 0 und 255 liegen."));};
 }else {
_errors.Add((Object)("radio.civaddr hat kein gültiges Format (0 bis 255 bzw. 0x00 bis 0xFF)."));
 };
 };
 };
// The serial fields below are checked only when present and non-empty.
_stoptext = _getjsontext(_radiosec,"stop_bits","").trim();
if ((_stoptext).equals("") == false && __c.Regex.IsMatch("^[0-3]$",_stoptext)==__c.False) { 
_errors.Add((Object)("radio.stop_bits muss zwischen 0 und 3 liegen."));};
_databitstext = _getjsontext(_radiosec,"data_bits","").trim();
if ((_databitstext).equals("") == false && __c.Regex.IsMatch("^[5-8]$",_databitstext)==__c.False) { 
_errors.Add((Object)("radio.data_bits muss zwischen 5 und 8 liegen."));};
_paritytext = _getjsontext(_radiosec,"serial_parity","").trim();
if ((_paritytext).equals("") == false && __c.Regex.IsMatch("(?i)^(none|odd|even|mark|space)$",_paritytext)==__c.False) { 
_errors.Add((Object)("radio.serial_parity enthält einen unbekannten Wert."));};
_handshaketext = _getjsontext(_radiosec,"serial_handshake","").trim();
if ((_handshaketext).equals("") == false && __c.Regex.IsMatch("(?i)^(none|xonxoff|hardware)$",_handshaketext)==__c.False) { 
_errors.Add((Object)("radio.serial_handshake enthält einen unbekannten Wert."));};
 };
if (_connectionsec.IsInitialized()==__c.True) { 
// An absent type falls back to 'rigctld' and passes; the comparison ignores case.
_typetext = _getjsontext(_connectionsec,"type","rigctld").trim();
if ((_typetext.toLowerCase()).equals("rigctld") == false) { 
_errors.Add((Object)("connection.type muss 'rigctld' sein."));};
_hosttext = _getjsontext(_connectionsec,"host","").trim();
if ((_hosttext).equals("")) { 
_errors.Add((Object)("connection.host fehlt."));};
_porttext = _getjsontext(_connectionsec,"port","").trim();
// The pattern allows up to five digits, so "0" and "70000" pass it but fail the range check, while
// "80a" fails the pattern.
if (__c.Regex.IsMatch("^[0-9]{1,5}$",_porttext)==__c.False) { 
_errors.Add((Object)("connection.port fehlt oder ist keine gültige Portnummer."));
 }else {
_portval = (int)(Double.parseDouble(_porttext));
if (_portval<1 || _portval>65535) { 
_errors.Add((Object)("connection.port muss zwischen 1 und 65535 liegen."));};
 };
_rigctldpath = _getjsontext(_connectionsec,"rigctld","").trim();
// A path stored in the HamLib setup table takes precedence over the file
_rmaps = _getexecutablepaths();
if (BA.ObjectToBoolean(_rmaps.Get((Object)("valid")))==__c.True) { 
_rigctldpath = BA.ObjectToString(_rmaps.Get((Object)("rigctld")));};
// Checked in turn: not empty, file name rigctld.exe in any case, and the file exists; only the
// first failing check is reported.
if ((_rigctldpath).equals("")) { 
_errors.Add((Object)("connection.rigctld fehlt. Bitte den Pfad zu rigctld.exe in der Setup-Seite eintragen."));
 }else if((__c.File.GetName(_rigctldpath).toLowerCase()).equals("rigctld.exe") == false) { 
_errors.Add((Object)("Der angegebene Programmname ist nicht rigctld.exe: "+_rigctldpath));
 }else if(__c.File.Exists(__c.File.GetFileParent(_rigctldpath),__c.File.GetName(_rigctldpath))==__c.False) { 
_errors.Add((Object)("rigctld.exe wurde nicht gefunden: "+_rigctldpath));
 };
 };
// ok becomes true only when no section check added an error.
if (_errors.getSize()>0) { 
_result.Put((Object)("message"),(Object)(_joinvalidationerrors(_errors)));
return _result;
 };
_result.Put((Object)("ok"),(Object)(__c.True));
_result.Put((Object)("message"),(Object)("Config.json und rigctld.exe vorhanden; Pflichtwerte plausibel."));
_result.Put((Object)("configPath"),(Object)(_cleanpath));
return _result;
}
}
