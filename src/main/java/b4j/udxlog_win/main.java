/*
 * Program entry and shared state. main launches JavaFX with the nested app class, whose start runs
 * every module's _process_globals, wraps the primary stage in _mainform and calls _appstart with
 * the command-line arguments. _process_globals creates the page objects and fixed settings.
 * _appstart then builds and creates the data folders, loads the strings database, attaches the
 * toast to the window and starts the GPX service before it creates the page manager. The _fin subs
 * pass results from other modules on to pages through CallSubDelayed, so each page runs them later
 * rather than inside the caller.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class main {
public static BA ba;
static {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.main", null);
ba.loadHtSubs(main.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.main", ba);
}
}
// the launcher refuses a main class that is itself a JavaFX Application when JavaFX sits on the class path
public static class app extends javafx.application.Application {
@Override
public void start(javafx.stage.Stage _stage) throws Exception {
// Must come first: _mainform is still null until main._process_globals creates the Form, and the
// next two lines use it; every other module's fields are filled here as well.
initializeProcessGlobals();
// the Form wraps the primary stage
_mainform.stage = _stage;
_mainform.Initialize(ba,"MainForm",600,600);
// getRaw passes the command-line arguments on as given, without splitting named from unnamed ones.
_appstart(_mainform,getParameters().getRaw().toArray(new String[0]));
}
}
public static void main(String[] args) {
javafx.application.Application.launch(app.class,args);
}
/**
 * Runs each module's _process_globals once, in this fixed order: the two library modules, then
 * main, then the rest. A module with no call here keeps only the initial values of its
 * declarations.
 */
public static void initializeProcessGlobals() throws Exception {
cssutils._process_globals();
dateutils._process_globals();
main._process_globals();
servicemodul._process_globals();
dbutils._process_globals();
service_zusatz_info._process_globals();
comaputilities._process_globals();
dxcc_modul._process_globals();
eqsl_upload._process_globals();
get_gma_refs._process_globals();
gmawebbridge._process_globals();
gpx_modul._process_globals();
gpx_service._process_globals();
hamlib._process_globals();
hamlibconfig._process_globals();
karte._process_globals();
loc_service._process_globals();
logcheck._process_globals();
merge_service._process_globals();
setup._process_globals();
starter._process_globals();
b4xcollections._process_globals();
b4xpages._process_globals();
httputils2service._process_globals();
xuiviewsutils._process_globals();
}
public static Class<?> getObject() {
return main.class;
}
public static Common __c = null;
public static JFX _fx = null;
public static Form _mainform = null;
public static String _varversion = "";
public static String _systrenner = "";
public static String _systyp = "";
public static String _ftilteserver = "";
public static localizator _loc = null;
public static page_setup _setuppage = null;
public static page_hamlib _setuphamlib = null;
public static tablogview _page_logview = null;
public static tablogfilter _page_logfilter = null;
public static tablogedit _page_logedit = null;
public static page_logedit_multi _page_logedit_multi = null;
public static page_sbw _page_sbw_abrechung = null;
public static page_export _page_export = null;
public static page_import _page_import = null;
public static kartenview_page _page_kartenview = null;
public static page_info _page_info = null;
public static osm_karte _page_osm_karte = null;
public static streckenprofil _page_streckenprofil = null;
public static page_qsl _page_qsl = null;
public static page_bergdaten _page_bergdaten = null;
public static starter _starter = null;
public static setup _setup = null;
public static servicemodul _servicemodul = null;
public static gpx_service _gpx_service = null;
public static b4xpages _b4xpages = null;
/**
 * Record holding Befehl, payloads as Map, List and String, and a Success flag. Its fields are null
 * or false until Initialize fills them with empty values and sets IsInitialized.
 */
public static class _mymessage{
public boolean IsInitialized;
public String Befehl;
public Map DatenM;
public List DatenL;
public String DatenS;
public boolean Success;
public void Initialize() {
IsInitialized = true;
Befehl = "";
DatenM = new Map();
DatenL = new List();
DatenS = "";
Success = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static String  _appstart(Form _form1,String[] _args) throws Exception{
String _basis = "";
b4xpagesmanager _pm = null;
__c.LogImpl("01","=== AppStart, Version "+_varversion+" ===",0);
// On the path through start, the form passed in is the same object that _process_globals created.
_mainform = _form1;
_systrenner = __c.GetSystemProperty("file.separator","/");
// every program folder lies below the data folder; the Service folder has to exist before the main page reads WindowPos.udx
_basis = __c.File.DirData("UDXLog_Win");
// Each path is the data folder, the system separator and a fixed name; for example, a base B with
// separator \ gives B\Service.
_starter._pfad_service = _basis+_systrenner+"Service";
_starter._pfad_syslog = _basis+_systrenner+"SysLog";
_starter._pfad_karten = _basis+_systrenner+"Karten";
// _liste_gma_pos gets the same folder as _pfad_service.
_starter._liste_gma_pos = _starter._pfad_service;
_starter._liste_gma_ar_trenner = " - ";
_setup._varsetup3_sortlogview = "CBA";
__c.File.MakeDir(_basis,"Service");
__c.File.MakeDir(_basis,"SysLog");
__c.File.MakeDir(_basis,"Karten");
_loc._initialize(ba,__c.File.getDirAssets(),"strings.db");
// Needs _mainform assigned above, because the toast is bound to the form's root pane wrapped as a
// B4XView.
_starter._toast._initialize(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mainform.getRootPane().getObject()));
_gpx_service._service_create();
// the reference lists and mode maps are loaded by the Setup page once it has read the setup (page_setup._read_setup)
_pm = new b4xpagesmanager();
// Runs after the folders, localizer, toast and GPX service are set up, so pages created through
// the manager find them ready.
_pm._initialize(ba,_mainform);
return "";
}
public static String  _get_z_info_fin(String _info) throws Exception{
// the main page waits for this event
__c.CallSubDelayed2(ba,(Object)(_b4xpages._mainpage()),"get_Z_Info_Fin",(Object)(_info));
return "";
}
public static String  _gpx_service_fin(boolean _erfolg,String _fehler) throws Exception{
// Passes the GPX service's success flag and error text on to the setup page.
__c.CallSubDelayed3(ba,(Object)(_setuppage),"GPX_Service_Fin",(Object)(_erfolg),(Object)(_fehler));
return "";
}
public static String  _uploadtoeqsl_fin(String _ergebnis) throws Exception{
__c.CallSubDelayed2(ba,(Object)(_page_qsl),"UploadToeQSL_Fin",(Object)(_ergebnis));
return "";
}
public static String  _progdiagalt_change(String _text) throws Exception{
// Unlike the _fin subs, this calls servicemodul directly and at once, targeting the QSL page's
// root view.
_servicemodul._progdiagalt_change(_text,_page_qsl._root);
return "";
}
public static String  _process_globals() throws Exception{
_fx = new JFX();
_mainform = new Form();
// Appears in the start log line and in the CREATED-BY header of cbr exports.
_varversion = "1.0.0";
_systrenner = "";
// "Jar" selects the Jar_ keys of the remote version list
_systyp = "Jar";
// Tile URL template in which {z}, {x} and {y} are placeholders for the zoom level and tile
// coordinates.
_ftilteserver = "https://tile.openstreetmap.org/{z}/{x}/{y}.png";
_loc = new localizator();
_setuppage = new page_setup();
_setuphamlib = new page_hamlib();
_page_logview = new tablogview();
_page_logfilter = new tablogfilter();
_page_logedit = new tablogedit();
_page_logedit_multi = new page_logedit_multi();
_page_sbw_abrechung = new page_sbw();
_page_export = new page_export();
_page_import = new page_import();
_page_kartenview = new kartenview_page();
_page_info = new page_info();
_page_osm_karte = new osm_karte();
_page_streckenprofil = new streckenprofil();
_page_qsl = new page_qsl();
_page_bergdaten = new page_bergdaten();
return "";
}
}
