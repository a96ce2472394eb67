/*
 * Setup page of the log program. It loads the "SetupPage" layout and fills the fixed choice lists.
 * _read_setup and _updatevalues copy the stored setup map (_kvs._setupkey) into the controls
 * through _fillcontrols. _uebernehmen copies the control values into public fields that other
 * modules read. Saving builds a map from the controls with _controlstomap, stores it through _kvs,
 * stores the eQSL logins separately in encoded form and then applies the values. The remaining
 * buttons start reference downloads, GPX loads and info imports or exports. Several of these
 * report back through the *_fin subs, which close the progress dialog and show errors.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.image.Image;

public class page_setup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances. It is filled once from the first instance's class and then assigned
     * to each later instance's BA.
     */
    public static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_setup", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", page_setup.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Only B4XPAGE_CREATED is dispatched; any other sub name returns SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((B4XViewWrapper) args[0]);
        return BA.SubDelegator.SubNotFound;
    }
public b4xpages _b4xpages = null;
public main _main = null;
public servicemodul _servicemodul = null;
public setup _setup = null;
public starter _starter = null;
public get_gma_refs _get_gma_refs = null;
public gpx_service _gpx_service = null;
public service_zusatz_info _service_zusatz_info = null;
public eqsl_upload _eqsl_upload = null;

	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public JFX _fx = null;
	public B4XViewWrapper _root = null;
	/**
	 * Holds the stored setup map in _setupkey and saves maps under a name. _fillcontrols,
	 * _read_setup and the save button all work on this object.
	 */
	public setupservice _kvs = null;
	/**
	 * True from class setup until the first _read_setup ends, and again while _updatevalues
	 * refills the controls.
	 */
	public boolean _read_setup_running = false;
	/**
	 * Makes _read_setup generate the mode maps and lists only once per instance.
	 */
	public boolean _listen_geladen = false;
	/**
	 * SaveMode whose file-format list is currently loaded. Its start value -1 matches no index, so
	 * the first selection always refills the list.
	 */
	public int _savemode_alt = 0;
	/**
	 * Set to true on every successful save; nothing in this class resets it.
	 */
	public boolean _varchange = false;
	public String _vardateformat = "";
	/**
	 * Set to true when a save changes the date format; nothing in this class resets it.
	 */
	public boolean _varchangedateform = false;
	/**
	 * Log folder as applied by _uebernehmen. After that it is never empty, because an empty box
	 * falls back to the Logs folder under the data directory.
	 */
	public String _varlogpfad = "";
	public String _varsyspfad = "";
	public boolean _setup_autosizeswitch = false;
	public boolean _varsetup3_autoclear = false;
	public boolean _varsetup3_autofill_namen = false;
	public boolean _varsetup3_autofill_qsl = false;
	public boolean _varsetup3_callup = false;
	public boolean _varsetup3_fillzumberg = false;
	public boolean _varsetup3_fillzumberg_tol = false;
	public boolean _varsetup3_jumpp = false;
	public boolean _varsetup3_save_locator = false;
	public boolean _varsetup3_save_namen = false;
	public boolean _varsetup3_save_qsl = false;
	/**
	 * Parsed from _box_workb4_zeit. It becomes 30 when the text is not a number.
	 */
	public int _varsetup3_workb4_zeit = 0;
	public TextInputControlWrapper.TextFieldWrapper _box_logpfad = null;
	public TextInputControlWrapper.TextFieldWrapper _box_syspfad = null;
	public TextInputControlWrapper.TextFieldWrapper _box_modes = null;
	public TextInputControlWrapper.TextFieldWrapper _box_setup_lat = null;
	public TextInputControlWrapper.TextFieldWrapper _box_setup_lon = null;
	public TextInputControlWrapper.TextFieldWrapper _box_workb4_zeit = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_dateinamein = null;
	public b4xcombobox _spinnersavemode = null;
	public b4xcombobox _spn_dateiformat = null;
	public ComboBoxWrapper _spn_dateformat = null;
	public ComboBoxWrapper _spn_callliste = null;
	public ComboBoxWrapper _spn_setup3_logv = null;
	public ComboBoxWrapper _spn_syslog_begrenzen = null;
	public ButtonWrapper.RadioButtonWrapper _rb_listen_intern = null;
	public ButtonWrapper.RadioButtonWrapper _rb_listen_extern = null;
	public CheckboxWrapper _chk_setup3_layout_small = null;
	public CheckboxWrapper _chk_setup3_infonewversion = null;
	public CheckboxWrapper _chk_setup3_autofill_locator = null;
	public CheckboxWrapper _chk_setup_autosize = null;
	public CheckboxWrapper _chk_setup3_autoclear = null;
	public CheckboxWrapper _chk_setup3_autofill_namen = null;
	public CheckboxWrapper _chk_setup3_autofill_qsl = null;
	public CheckboxWrapper _chk_setup3_callup = null;
	public CheckboxWrapper _chk_setup3_fillzumberg = null;
	public CheckboxWrapper _chk_setup3_fillzumberg_tol = null;
	public CheckboxWrapper _chk_setup3_jumpp = null;
	public CheckboxWrapper _chk_setup3_save_locator = null;
	public CheckboxWrapper _chk_setup3_save_namen = null;
	public CheckboxWrapper _chk_setup3_save_qsl = null;
	public CheckboxWrapper _chk_setup3_sortlogview = null;
	public CheckboxWrapper _chk_band_2m = null;
	public CheckboxWrapper _chk_band_70cm = null;
	public CheckboxWrapper _chk_band_23cm = null;
	public CheckboxWrapper _chk_band_13cm = null;
	public CheckboxWrapper _chk_band_9cm = null;
	public CheckboxWrapper _chk_band_6cm = null;
	public CheckboxWrapper _chk_band_3cm = null;
	public CheckboxWrapper _chk_band_1_2cm = null;
	public CheckboxWrapper _chk_band_6mm = null;
	public CheckboxWrapper _chk_band_4mm = null;
	public CheckboxWrapper _chk_band_6m = null;
	public CheckboxWrapper _chk_band_4m = null;
	public CheckboxWrapper _chk_band_10m = null;
	public CheckboxWrapper _chk_band_12m = null;
	public CheckboxWrapper _chk_band_15m = null;
	public CheckboxWrapper _chk_band_17m = null;
	public CheckboxWrapper _chk_band_20m = null;
	public CheckboxWrapper _chk_band_30m = null;
	public CheckboxWrapper _chk_band_40m = null;
	public CheckboxWrapper _chk_band_60m = null;
	public CheckboxWrapper _chk_band_80m = null;
	public CheckboxWrapper _chk_band_160m = null;
	/**
	 * Parallel to _bandkeys: entry i is the checkbox for key i. Both arrays hold 22 entries, and
	 * the loops in _controlstomap and _fillcontrols index _chk_band by _bandkeys.length, so both
	 * arrays must keep the same length.
	 */
	public CheckboxWrapper[] _chk_band = null;
	public String[] _bandkeys = null;
	public ComboBoxWrapper _spn_sprache = null;
	public TextInputControlWrapper.TextFieldWrapper _box_eqsl_user_1 = null;
	public TextInputControlWrapper.TextFieldWrapper _box_eqsl_pw_1 = null;
	public TextInputControlWrapper.TextFieldWrapper _box_eqsl_user_2 = null;
	public TextInputControlWrapper.TextFieldWrapper _box_eqsl_pw_2 = null;
	public TextInputControlWrapper.TextFieldWrapper _box_gma_ref = null;
	public ComboBoxWrapper _spn_reftabelle = null;
	public ComboBoxWrapper _spn_ref_ar = null;
	public TextInputControlWrapper.TextFieldWrapper _box_refinfo = null;
	public LabelWrapper _lbl_refinfo = null;
	public TextInputControlWrapper.TextFieldWrapper _box_gpx = null;
	public ComboBoxWrapper _spn_zinfo = null;
	public TextInputControlWrapper.TextFieldWrapper _box_zinfo_datei = null;
	public TextInputControlWrapper.TextFieldWrapper _box_zinfo_call = null;
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("SetupPage",ba);
_b4xpages._settitle(this,"Setup");
// The window icon, width and height are set on the native parent of the page, so they apply to the
// whole window.
_b4xpages._getnativeparent(this).setIcon((Image)(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject()));
_b4xpages._getnativeparent(this).setWindowWidth(1070);
_b4xpages._getnativeparent(this).setWindowHeight(830);
// same order as _bandkeys
_chk_band = new CheckboxWrapper[]{_chk_band_2m,_chk_band_70cm,_chk_band_23cm,_chk_band_13cm,_chk_band_9cm,_chk_band_6cm,_chk_band_3cm,_chk_band_1_2cm,_chk_band_6mm,_chk_band_4mm,_chk_band_6m,_chk_band_4m,_chk_band_10m,_chk_band_12m,_chk_band_15m,_chk_band_17m,_chk_band_20m,_chk_band_30m,_chk_band_40m,_chk_band_60m,_chk_band_80m,_chk_band_160m};
// index = SaveMode: 0 year, 1 month, 2 week, 3 day, 4 own file name
_spinnersavemode._setitems(__c.ArrayToList(new String[]{"Jahr","Monat","Woche","Tag","eigener Name"}));
_spn_dateformat.getItems().AddAll(__c.ArrayToList(new String[]{"dd.MM.yyyy","yyyy/MM/dd","MM/dd/yyyy","dd/MM/yyyy"}));
_spn_callliste.getItems().AddAll(__c.ArrayToList(new String[]{"Intern","Extern","Auto"}));
// index 0 opens the log view filtered to today
_spn_setup3_logv.getItems().AddAll(__c.ArrayToList(new String[]{"heute","alle"}));
_spn_syslog_begrenzen.getItems().AddAll(__c.ArrayToList(new String[]{"keine","Benachrichtigung","automatisches L\u00f6schen"}));
_spn_sprache.getItems().AddAll(__c.ArrayToList(new String[]{"de","en"}));
// index = table of Get_COTA_LH_AR.php, see _reftabelle
_spn_reftabelle.getItems().AddAll(__c.ArrayToList(new String[]{"COTA","Lighthouses","Mills"}));
// Selecting index 0 makes _reftabelle return "tv_cota" until the user picks another table.
_spn_reftabelle.setSelectedIndex((int) (0));
// the info types of service_zusatz_info
_spn_zinfo.getItems().AddAll(__c.ArrayToList(new String[]{"Name","Locator","QSL"}));
_spn_zinfo.setSelectedIndex((int) (0));
return "";
}
public String  _btn_logpfad_click() throws Exception{
String _d = "";
// An empty result leaves the field unchanged. The new path only takes effect when setup is saved
// and _uebernehmen runs.
_d = _servicemodul._browse_dir("Log",_box_logpfad.getText(),(Object)(_b4xpages._getnativeparent(this)));
if ((_d).equals("")==__c.False) { 
_box_logpfad.setText(_d);};
return "";
}
public String  _btn_syspfad_click() throws Exception{
String _d = "";
// As for the log path, an empty result keeps the current text.
_d = _servicemodul._browse_dir("System",_box_syspfad.getText(),(Object)(_b4xpages._getnativeparent(this)));
if ((_d).equals("")==__c.False) { 
_box_syspfad.setText(_d);};
return "";
}
public String  _btn_setup_save_click() throws Exception{
Map _m = null;
String _formatalt = "";
// The controls are read before anything is stored. _formatalt keeps the date format in effect
// before the save, so the comparison after _uebernehmen can detect a change.
_m = _controlstomap();
_formatalt = _vardateformat;
// the main page reads the layout flag straight from the database at the next start
if (_istrue(_kvs._setupkey,"SetUp3_Layout",__c.False)!=_chk_setup3_layout_small.getChecked()) { 
_m.Put((Object)("SetUp3_Layout_Changed"),(Object)("ja"));
_xui.MsgboxAsync(ba,"Das Layout wird beim n\u00e4chsten Start gewechselt.","Setup");
};
_kvs._savesetupmap("Setup",_m);
// On a failed save the sub returns before the eQSL logins are stored and before _uebernehmen runs,
// so nothing is applied in memory.
if (_setup._kvs_save==__c.False) { 
_xui.MsgboxAsync(ba,_setup._kvs_save_err,_main._loc._localize("txt_err"));
return "";
};
// User names are trimmed, but passwords are stored exactly as typed.
_servicemodul._writesetupmapencodet("eQSL",__c.createMap(new Object[] {(Object)("eQSL_User_1"),(Object)(_box_eqsl_user_1.getText().trim()),(Object)("eQSL_PW_1"),(Object)(_box_eqsl_pw_1.getText()),(Object)("eQSL_User_2"),(Object)(_box_eqsl_user_2.getText().trim()),(Object)("eQSL_PW_2"),(Object)(_box_eqsl_pw_2.getText())}));
// Besides copying the values, _uebernehmen creates the log folder if it is missing and may switch
// the language.
_uebernehmen();
if ((_vardateformat).equals(_formatalt)==__c.False) { 
_varchangedateform = __c.True;};
_varchange = __c.True;
// The main page refreshes its spinner from the newly applied setup.
_b4xpages._mainpage()._spinner1_update();
_starter._toast._show(_main._loc._localize("txt_saved"));
return "";
}
public String  _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_fx = new JFX();
_root = new B4XViewWrapper();
_kvs = new setupservice();
// Starts as true, so the page counts as still reading setup until the first _read_setup finishes.
_read_setup_running = true;
_listen_geladen = false;
_savemode_alt = -1;
_varchange = false;
// Default date format, also used by _uebernehmen when no format is selected.
_vardateformat = "dd.MM.yyyy";
_varchangedateform = false;
_varlogpfad = "";
_varsyspfad = "";
_box_logpfad = new TextInputControlWrapper.TextFieldWrapper();
_box_syspfad = new TextInputControlWrapper.TextFieldWrapper();
_box_modes = new TextInputControlWrapper.TextFieldWrapper();
_box_setup_lat = new TextInputControlWrapper.TextFieldWrapper();
_box_setup_lon = new TextInputControlWrapper.TextFieldWrapper();
_box_workb4_zeit = new TextInputControlWrapper.TextFieldWrapper();
_lbl_dateinamein = new TextInputControlWrapper.TextFieldWrapper();
_spinnersavemode = new b4xcombobox();
_spn_dateiformat = new b4xcombobox();
_spn_dateformat = new ComboBoxWrapper();
_spn_callliste = new ComboBoxWrapper();
_spn_setup3_logv = new ComboBoxWrapper();
_spn_syslog_begrenzen = new ComboBoxWrapper();
_rb_listen_intern = new ButtonWrapper.RadioButtonWrapper();
_rb_listen_extern = new ButtonWrapper.RadioButtonWrapper();
_chk_setup3_layout_small = new CheckboxWrapper();
_chk_setup3_infonewversion = new CheckboxWrapper();
_chk_setup3_autofill_locator = new CheckboxWrapper();
_chk_setup_autosize = new CheckboxWrapper();
_chk_setup3_autoclear = new CheckboxWrapper();
_chk_setup3_autofill_namen = new CheckboxWrapper();
_chk_setup3_autofill_qsl = new CheckboxWrapper();
_chk_setup3_callup = new CheckboxWrapper();
_chk_setup3_fillzumberg = new CheckboxWrapper();
_chk_setup3_fillzumberg_tol = new CheckboxWrapper();
_chk_setup3_jumpp = new CheckboxWrapper();
_chk_setup3_save_locator = new CheckboxWrapper();
_chk_setup3_save_namen = new CheckboxWrapper();
_chk_setup3_save_qsl = new CheckboxWrapper();
_chk_setup3_sortlogview = new CheckboxWrapper();
_chk_band_2m = new CheckboxWrapper();
_chk_band_70cm = new CheckboxWrapper();
_chk_band_23cm = new CheckboxWrapper();
_chk_band_13cm = new CheckboxWrapper();
_chk_band_9cm = new CheckboxWrapper();
_chk_band_6cm = new CheckboxWrapper();
_chk_band_3cm = new CheckboxWrapper();
_chk_band_1_2cm = new CheckboxWrapper();
_chk_band_6mm = new CheckboxWrapper();
_chk_band_4mm = new CheckboxWrapper();
_chk_band_6m = new CheckboxWrapper();
_chk_band_4m = new CheckboxWrapper();
_chk_band_10m = new CheckboxWrapper();
_chk_band_12m = new CheckboxWrapper();
_chk_band_15m = new CheckboxWrapper();
_chk_band_17m = new CheckboxWrapper();
_chk_band_20m = new CheckboxWrapper();
_chk_band_30m = new CheckboxWrapper();
_chk_band_40m = new CheckboxWrapper();
_chk_band_60m = new CheckboxWrapper();
_chk_band_80m = new CheckboxWrapper();
_chk_band_160m = new CheckboxWrapper();
_spn_sprache = new ComboBoxWrapper();
_box_eqsl_user_1 = new TextInputControlWrapper.TextFieldWrapper();
_box_eqsl_pw_1 = new TextInputControlWrapper.TextFieldWrapper();
_box_eqsl_user_2 = new TextInputControlWrapper.TextFieldWrapper();
_box_eqsl_pw_2 = new TextInputControlWrapper.TextFieldWrapper();
_box_gma_ref = new TextInputControlWrapper.TextFieldWrapper();
_spn_reftabelle = new ComboBoxWrapper();
_spn_ref_ar = new ComboBoxWrapper();
_box_refinfo = new TextInputControlWrapper.TextFieldWrapper();
_lbl_refinfo = new LabelWrapper();
_box_gpx = new TextInputControlWrapper.TextFieldWrapper();
_spn_zinfo = new ComboBoxWrapper();
_box_zinfo_datei = new TextInputControlWrapper.TextFieldWrapper();
_box_zinfo_call = new TextInputControlWrapper.TextFieldWrapper();
// Storage keys of the band checkboxes, in the same order as _chk_band.
_bandkeys = new String[]{"Band_2m","Band_70cm","Band_23cm","Band_13cm","Band_9cm","Band_6cm","Band_3cm","Band_1,2cm","Band_6mm","Band_4mm","Band_6m","Band_4m","Band_10m","Band_12m","Band_15m","Band_17m","Band_20m","Band_30m","Band_40m","Band_60m","Band_80m","Band_160m"};
return "";
}
public String  _comboitem(ComboBoxWrapper _cb) throws Exception{
// With nothing selected the result is "" instead of a lookup at index -1.
if (_cb.getSelectedIndex()<0) { 
return "";};
return BA.ObjectToString(_cb.getItems().Get(_cb.getSelectedIndex()));
}
/**
 * Builds the map that is saved under "Setup". Text fields are trimmed, and Modes has all spaces
 * removed, so "FM, SSB" becomes "FM,SSB". SaveMode and SetUp3_LogV are stored as index strings,
 * while the other combo boxes are stored as their item text. Checkbox and radio states are stored
 * as booleans.
 */
public Map  _controlstomap() throws Exception{
Map _m = null;
int _i = 0;
_m = new Map();
_m.Initialize();
_m.Put((Object)("LogPfad"),(Object)(_box_logpfad.getText().trim()));
_m.Put((Object)("SysPfad"),(Object)(_box_syspfad.getText().trim()));
_m.Put((Object)("Modes"),(Object)(_box_modes.getText().replace(" ","")));
_m.Put((Object)("Setup_Lat"),(Object)(_box_setup_lat.getText().trim()));
_m.Put((Object)("Setup_Lon"),(Object)(_box_setup_lon.getText().trim()));
_m.Put((Object)("SetUp3_WorkB4_Zeit"),(Object)(_box_workb4_zeit.getText().trim()));
_m.Put((Object)("SaveMode"),(Object)(BA.NumberToString(_spinnersavemode._getselectedindex())));
_m.Put((Object)("SaveFormat"),(Object)(_spn_dateiformat._getselecteditem()));
_m.Put((Object)("SaveName"),(Object)(_lbl_dateinamein.getText().trim()));
_m.Put((Object)("DateFormat"),(Object)(_comboitem(_spn_dateformat)));
_m.Put((Object)("Setup_Pos_CallListe"),(Object)(_comboitem(_spn_callliste)));
_m.Put((Object)("SetUp3_LogV"),(Object)(BA.NumberToString(_spn_setup3_logv.getSelectedIndex())));
_m.Put((Object)("SysLog_Begrenzen"),(Object)(_comboitem(_spn_syslog_begrenzen)));
_m.Put((Object)("Sprache"),(Object)(_comboitem(_spn_sprache)));
_m.Put((Object)("Setup_Listen_Extern"),(Object)(_rb_listen_extern.getSelected()));
_m.Put((Object)("SetUp3_Layout"),(Object)(_chk_setup3_layout_small.getChecked()));
_m.Put((Object)("SetUp3_InfoNewVersion"),(Object)(_chk_setup3_infonewversion.getChecked()));
_m.Put((Object)("SetUp3_AutoFill_Locator"),(Object)(_chk_setup3_autofill_locator.getChecked()));
_m.Put((Object)("Setup_AutosizeSwitch"),(Object)(_chk_setup_autosize.getChecked()));
_m.Put((Object)("SetUp3_AutoClear"),(Object)(_chk_setup3_autoclear.getChecked()));
_m.Put((Object)("SetUp3_AutoFill_Namen"),(Object)(_chk_setup3_autofill_namen.getChecked()));
_m.Put((Object)("SetUp3_AutoFill_QSL"),(Object)(_chk_setup3_autofill_qsl.getChecked()));
_m.Put((Object)("SetUp3_CallUp"),(Object)(_chk_setup3_callup.getChecked()));
_m.Put((Object)("SetUp3_FillZumBerg"),(Object)(_chk_setup3_fillzumberg.getChecked()));
_m.Put((Object)("SetUp3_FillZumBerg_Tol"),(Object)(_chk_setup3_fillzumberg_tol.getChecked()));
_m.Put((Object)("SetUp3_JumpP"),(Object)(_chk_setup3_jumpp.getChecked()));
_m.Put((Object)("SetUp3_Save_Locator"),(Object)(_chk_setup3_save_locator.getChecked()));
_m.Put((Object)("SetUp3_Save_Namen"),(Object)(_chk_setup3_save_namen.getChecked()));
_m.Put((Object)("SetUp3_Save_QSL"),(Object)(_chk_setup3_save_qsl.getChecked()));
_m.Put((Object)("SetUp3_SortLogView"),(Object)(_chk_setup3_sortlogview.getChecked()));
{
final int step1 = 1;
final int limit1 = (int) (_bandkeys.length-1);
_i = (int) (0) ;
// Adds one key per band, taken from _bandkeys, with the state of the matching checkbox.
for (;_i <= limit1 ;_i = _i + step1 ) {
_m.Put((Object)(_bandkeys[_i]),(Object)(_chk_band[_i].getChecked()));
 }
};
return _m;
}
/**
 * Fills the file-format choices for a SaveMode. Modes 0 to 3 give one or two name patterns; any
 * other mode, including 4, leaves the list empty. For example, mode 1 gives "UDXLog_yyyy_mm" and
 * "UDXLog_mm_yyyy".
 */
public String  _fill_dateiformat(int _mode) throws Exception{
List _l = null;
_l = new List();
_l.Initialize();
switch (BA.switchObjectToInt(_mode,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
_l.Add((Object)("UDXLog_yyyy"));
 break; }
case 1: {
_l.AddAll(__c.ArrayToList(new String[]{"UDXLog_yyyy_mm","UDXLog_mm_yyyy"}));
 break; }
case 2: {
_l.AddAll(__c.ArrayToList(new String[]{"UDXLog_yyyy_ww","UDXLog_ww_yyyy"}));
 break; }
case 3: {
_l.AddAll(__c.ArrayToList(new String[]{"UDXLog_dd_mm_yyyy","UDXLog_yyyy_mm_dd"}));
 break; }
}
;
// Recording the mode lets _spinnersavemode_selectedindexchanged ignore a selection of the same
// index.
_savemode_alt = _mode;
_spn_dateiformat._setitems(_l);
// only the own file name (mode 4) uses the name field
_lbl_dateinamein.setEnabled(_mode==4);
return "";
}
/**
 * Copies the stored setup into the controls. A missing key falls back to the default given in each
 * GetDefault or _istrue call.
 */
public String  _fillcontrols() throws Exception{
Map _m = null;
int _i = 0;
_m = _kvs._setupkey;
// The default log folder is the same one _uebernehmen uses when the box is empty.
_box_logpfad.setText(BA.ObjectToString(_m.GetDefault((Object)("LogPfad"),(Object)(__c.File.DirData("UDXLog_Win")+_main._systrenner+"Logs"))));
_box_syspfad.setText(BA.ObjectToString(_m.GetDefault((Object)("SysPfad"),(Object)(""))));
_box_modes.setText(BA.ObjectToString(_m.GetDefault((Object)("Modes"),(Object)("FM,SSB,CW,RTTY,PSK,FT8"))));
_box_setup_lat.setText(BA.ObjectToString(_m.GetDefault((Object)("Setup_Lat"),(Object)(""))));
_box_setup_lon.setText(BA.ObjectToString(_m.GetDefault((Object)("Setup_Lon"),(Object)(""))));
_box_workb4_zeit.setText(BA.ObjectToString(_m.GetDefault((Object)("SetUp3_WorkB4_Zeit"),(Object)("30"))));
_lbl_dateinamein.setText(BA.ObjectToString(_m.GetDefault((Object)("SaveName"),(Object)(""))));
// _selectitem adds a stored value that is not in the list. For example, a stored format
// "yyyy-MM-dd" appears as a fifth item and is selected.
_selectitem(_spn_dateformat,BA.ObjectToString(_m.GetDefault((Object)("DateFormat"),(Object)("dd.MM.yyyy"))));
_selectitem(_spn_callliste,BA.ObjectToString(_m.GetDefault((Object)("Setup_Pos_CallListe"),(Object)("Intern"))));
// SetUp3_LogV is stored as an index, so it is converted to a number instead of matched as text.
_spn_setup3_logv.setSelectedIndex((int)(BA.ObjectToNumber(_m.GetDefault((Object)("SetUp3_LogV"),(Object)("0")))));
_selectitem(_spn_syslog_begrenzen,BA.ObjectToString(_m.GetDefault((Object)("SysLog_Begrenzen"),(Object)("Benachrichtigung"))));
_selectitem(_spn_sprache,BA.ObjectToString(_m.GetDefault((Object)("Sprache"),(Object)(_main._loc._getlanguage()))));
// the eQSL logins are kept encrypted in UD_UDX.db
_m = _servicemodul._readsetupmapencoded("eQSL");
_box_eqsl_user_1.setText(BA.ObjectToString(_m.GetDefault((Object)("eQSL_User_1"),(Object)(""))));
_box_eqsl_pw_1.setText(BA.ObjectToString(_m.GetDefault((Object)("eQSL_PW_1"),(Object)(""))));
_box_eqsl_user_2.setText(BA.ObjectToString(_m.GetDefault((Object)("eQSL_User_2"),(Object)(""))));
_box_eqsl_pw_2.setText(BA.ObjectToString(_m.GetDefault((Object)("eQSL_PW_2"),(Object)(""))));
_m = _kvs._setupkey;
_rb_listen_extern.setSelected(_istrue(_m,"Setup_Listen_Extern",__c.False));
// The internal list option is always the inverse of the stored external flag.
_rb_listen_intern.setSelected(__c.Not(_rb_listen_extern.getSelected()));
_i = (int)(BA.ObjectToNumber(_m.GetDefault((Object)("SaveMode"),(Object)("0"))));
// The format list is filled and _savemode_alt is set before the mode index is selected. If the
// selection raises the change event, the handler sees the same index and returns without resetting
// the format to the first entry.
_fill_dateiformat(_i);
_spinnersavemode._setselectedindex(_i);
if (_spn_dateiformat._getsize()>0) { 
// indexOf gives -1 for a stored format that is not in the list, and Max turns it into 0. For
// example, mode 1 with the stored "UDXLog_mm_yyyy" selects index 1, while an unknown name selects
// index 0.
_spn_dateiformat._setselectedindex((int) (__c.Max(0,_spn_dateiformat._indexof(BA.ObjectToString(_m.GetDefault((Object)("SaveFormat"),(Object)("")))))));};
_chk_setup3_layout_small.setChecked(_istrue(_m,"SetUp3_Layout",__c.False));
_chk_setup3_infonewversion.setChecked(_istrue(_m,"SetUp3_InfoNewVersion",__c.False));
_chk_setup3_autofill_locator.setChecked(_istrue(_m,"SetUp3_AutoFill_Locator",__c.False));
_chk_setup_autosize.setChecked(_istrue(_m,"Setup_AutosizeSwitch",__c.False));
_chk_setup3_autoclear.setChecked(_istrue(_m,"SetUp3_AutoClear",__c.False));
_chk_setup3_autofill_namen.setChecked(_istrue(_m,"SetUp3_AutoFill_Namen",__c.False));
_chk_setup3_autofill_qsl.setChecked(_istrue(_m,"SetUp3_AutoFill_QSL",__c.False));
// Unlike most checkboxes, SetUp3_CallUp and SetUp3_SortLogView default to checked.
_chk_setup3_callup.setChecked(_istrue(_m,"SetUp3_CallUp",__c.True));
_chk_setup3_fillzumberg.setChecked(_istrue(_m,"SetUp3_FillZumBerg",__c.False));
_chk_setup3_fillzumberg_tol.setChecked(_istrue(_m,"SetUp3_FillZumBerg_Tol",__c.False));
_chk_setup3_jumpp.setChecked(_istrue(_m,"SetUp3_JumpP",__c.False));
_chk_setup3_save_locator.setChecked(_istrue(_m,"SetUp3_Save_Locator",__c.False));
_chk_setup3_save_namen.setChecked(_istrue(_m,"SetUp3_Save_Namen",__c.False));
_chk_setup3_save_qsl.setChecked(_istrue(_m,"SetUp3_Save_QSL",__c.False));
_chk_setup3_sortlogview.setChecked(_istrue(_m,"SetUp3_SortLogView",__c.True));
// 2m and 70cm are on until the setup says otherwise
{
final int step2 = 1;
final int limit2 = (int) (_bandkeys.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_chk_band[_i].setChecked(_istrue(_m,_bandkeys[_i],_i<2));
 }
};
return "";
}
public String  _getdatendb_ar_list_fin(boolean _erfolg,List _liste) throws Exception{
// Runs when the area list for the chosen reference table arrives, after _btn_ref_ar_click started
// the request.
__c.LogImpl("01","GetDatenDB_AR_List_Fin: "+BA.ObjectToString(_erfolg)+", "+BA.NumberToString(_liste.getSize()),0);
_servicemodul._progdiagalt_off();
// the areas of the chosen table, e.g. "DL" or "DL - Niedersachsen" (separator starter._liste_gma_ar_trenner)
_starter._liste_gma_ar = _liste;
_spn_ref_ar.getItems().Clear();
// The list replaces the previous areas even when _erfolg is false, so a failed request can leave
// the combo box empty.
_spn_ref_ar.getItems().AddAll(_liste);
if (_liste.getSize()>0) { 
_spn_ref_ar.setSelectedIndex((int) (0));};
if (_erfolg==__c.False) { 
_xui.MsgboxAsync(ba,_main._loc._localize("txt_err_code_5"),_main._loc._localize("txt_err"));};
return "";
}
public String  _gpx_service_fin(boolean _erfolg,String _fehler) throws Exception{
// Runs when a GPX_Service job ends, whether it was a download or a parse.
__c.LogImpl("01","GPX_Service_Fin: "+BA.ObjectToString(_erfolg)+" "+_fehler,0);
_servicemodul._progdiagalt_off();
// the reference downloads show a spinner while they save
_servicemodul._progdiagspin_off();
if (_erfolg==__c.False) { 
// When the service gives no error text, a general localized error message is shown instead.
if ((_fehler).equals("")) { 
_fehler = _main._loc._localize("txt_err_code_5");};
_xui.MsgboxAsync(ba,_fehler,_main._loc._localize("txt_err"));};
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Reads a flag from a setup map. A missing key returns _vorgabe. A present key is true only when
 * its text is exactly "1", so "0" or any other text gives false.
 */
public boolean  _istrue(Map _m,String _key,boolean _vorgabe) throws Exception{
// booleans are stored as "1"/"0"
if (_m.ContainsKey((Object)(_key))) { 
return BA.ObjectToString(_m.Get((Object)(_key))).equals("1");};
return _vorgabe;
}
/**
 * Order matters here. The controls are filled first, defaults are stored on the first start, the
 * values are applied and the date format is set. The lists are generated once, and finally the
 * main page spinner is refreshed.
 */
public String  _read_setup() throws Exception{
__c.LogImpl("01","Read Setup",0);
_read_setup_running = __c.True;
_fillcontrols();
// the first start stores the defaults: the main page reads the band keys from _kvs
if (_kvs._setupkey.ContainsKey((Object)("LogPfad"))==__c.False) { 
_kvs._savesetupmap("Setup",_controlstomap());};
_uebernehmen();
__c.DateTime.setDateFormat(_vardateformat);
if (_listen_geladen==__c.False) { 
_listen_geladen = __c.True;
_starter._modemaps_init();
// A failure while generating the lists is only logged, so the rest of _read_setup still runs and
// _read_setup_running is reset.
try {
_starter._start_genlisten();
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("01","Listen: "+BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
_b4xpages._mainpage()._spinner1_update();
_read_setup_running = __c.False;
return "";
}
public String  _selectitem(ComboBoxWrapper _cb,String _s) throws Exception{
// A value that is not in the list is added first, so the selection always succeeds. This includes
// "" when no value is stored.
if (_cb.getItems().IndexOf((Object)(_s))==-1) { 
_cb.getItems().Add((Object)(_s));};
_cb.setSelectedIndex(_cb.getItems().IndexOf((Object)(_s)));
return "";
}
public String  _spinnersavemode_selectedindexchanged(int _index) throws Exception{
// Ignores a selection of the mode that is already loaded. Otherwise it reloads the formats and
// selects the first one.
if (_index==_savemode_alt) { 
return "";};
_fill_dateiformat(_index);
if (_spn_dateiformat._getsize()>0) { 
_spn_dateiformat._setselectedindex((int) (0));};
return "";
}
/**
 * Applies the control values to the public fields read by other modules. This runs at every start
 * through _read_setup and after every successful save.
 */
public String  _uebernehmen() throws Exception{
_varlogpfad = _box_logpfad.getText().trim();
// An empty box falls back to the default folder, and the box is updated so the next save stores
// that folder.
if ((_varlogpfad).equals("")) { 
_varlogpfad = __c.File.DirData("UDXLog_Win")+_main._systrenner+"Logs";
_box_logpfad.setText(_varlogpfad);
 };
if (__c.File.Exists(_varlogpfad,"")==__c.False) { 
// Creates the log folder from its parent path and its name when the folder does not exist yet.
__c.File.MakeDir(__c.File.GetFileParent(_varlogpfad),__c.File.GetName(_varlogpfad));};
_varsyspfad = _box_syspfad.getText().trim();
_vardateformat = _comboitem(_spn_dateformat);
if ((_vardateformat).equals("")) { 
_vardateformat = "dd.MM.yyyy";};
_setup_autosizeswitch = _chk_setup_autosize.getChecked();
_varsetup3_autoclear = _chk_setup3_autoclear.getChecked();
_varsetup3_autofill_namen = _chk_setup3_autofill_namen.getChecked();
_varsetup3_autofill_qsl = _chk_setup3_autofill_qsl.getChecked();
_varsetup3_callup = _chk_setup3_callup.getChecked();
_varsetup3_fillzumberg = _chk_setup3_fillzumberg.getChecked();
_varsetup3_fillzumberg_tol = _chk_setup3_fillzumberg_tol.getChecked();
_varsetup3_jumpp = _chk_setup3_jumpp.getChecked();
_varsetup3_save_locator = _chk_setup3_save_locator.getChecked();
_varsetup3_save_namen = _chk_setup3_save_namen.getChecked();
_varsetup3_save_qsl = _chk_setup3_save_qsl.getChecked();
// The text is parsed as a double and then truncated, so "45.7" gives 45. Any text that is not a
// number gives 30.
if (__c.IsNumber(_box_workb4_zeit.getText().trim())) { 
_varsetup3_workb4_zeit = (int) (Double.parseDouble(_box_workb4_zeit.getText().trim()));
 }else {
_varsetup3_workb4_zeit = (int) (30);
 };
// The locale is forced only when the chosen language differs from the current one.
if ((_comboitem(_spn_sprache)).equals(_main._loc._getlanguage())==__c.False) { 
_main._loc._forcelocale(_comboitem(_spn_sprache));};
// The eQSL upload module takes the logins from here. As when saving, user names are trimmed and
// passwords are not.
_eqsl_upload._eqsl_user_1 = _box_eqsl_user_1.getText().trim();
_eqsl_upload._eqsl_pw_1 = _box_eqsl_pw_1.getText();
_eqsl_upload._eqsl_user_2 = _box_eqsl_user_2.getText().trim();
_eqsl_upload._eqsl_pw_2 = _box_eqsl_pw_2.getText();
if (_chk_setup3_sortlogview.getChecked()) { 
_setup._varsetup3_sortlogview = "CBA";
 }else {
_setup._varsetup3_sortlogview = "ABC";
 };
return "";
}
/**
 * Refills the controls from the stored map only; unlike _read_setup, it does not call _uebernehmen
 * or refresh the spinner.
 */
public String  _updatevalues() throws Exception{
_read_setup_running = __c.True;
_fillcontrols();
_read_setup_running = __c.False;
// the main page starts waiting only after this sub has returned
__c.CallSubDelayed(ba,(Object)(_b4xpages._mainpage()),"UpdateValues_Fin");
return "";
}
public String  _z_info_service_import_fin(int _gut,int _schlecht) throws Exception{
// Runs after an info import; it closes the progress dialog and reports the counts of good and
// failed entries.
_servicemodul._progdiagalt_off();
_xui.MsgboxAsync(ba,"Import: "+BA.NumberToString(_gut)+" ok, "+BA.NumberToString(_schlecht)+" Fehler","Import");
return "";
}
public String  _reftabelle() throws Exception{
// COTA, lighthouses, mills
return new String[]{"tv_cota","lh","mills"}[(int) (__c.Max(0,_spn_reftabelle.getSelectedIndex()))];
}
public String  _btn_gma_download_click() throws Exception{
// all summits of an association (prefix) into BergePos.db; the end comes back as GPX_Service_Fin
_gpx_service._dowhat = "Download";
// The reference prefix is uppercased before it is handed to the service.
_gpx_service._gpx_target_neu = _box_gma_ref.getText().trim().toUpperCase();
_servicemodul._progdiagalt(_main._loc._localize("txt_Load_from_DB"),_root);
_gpx_service._service_start();
return "";
}
public String  _btn_ref_ar_click() throws Exception{
_servicemodul._progdiagalt(_main._loc._localize("txt_Load_from_DB"),_root);
// The area list comes back through _getdatendb_ar_list_fin, which also closes the progress dialog
// opened here.
_get_gma_refs._cota_lh_get_ar(_reftabelle());
return "";
}
public String  _btn_ref_update_click() throws Exception{
String _ar = "";
// The area is "" when none is selected. The table index is clamped with Max, as in _reftabelle.
_ar = _comboitem(_spn_ref_ar);
switch ((int) (__c.Max(0,_spn_reftabelle.getSelectedIndex()))) {
case 0: {
_get_gma_refs._cota_update(_ar);
 break; }
case 1: {
_get_gma_refs._lh_update(_ar);
 break; }
case 2: {
_get_gma_refs._mills_update(_ar);
 break; }
}
;
return "";
}
public String  _btn_cleandb_click() throws Exception{
_get_gma_refs._cleandb();
return "";
}
/**
 * Starts the resumable lookup of the reference typed in _box_refinfo and shows the result in
 * _lbl_refinfo.
 */
public void  _btn_refinfo_click() throws Exception{
ResumableSub_btn_RefInfo_Click rsub = new ResumableSub_btn_RefInfo_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine of the lookup. State 0 starts the query and waits. State 5 picks up the map, state
 * 1 picks the branch, states 2 and 3 write the label, and state 4 ends the lookup.
 */
public static class ResumableSub_btn_RefInfo_Click extends BA.ResumableSub {
public ResumableSub_btn_RefInfo_Click(page_setup parent) {
this.parent = parent;
}
page_setup parent;
Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// "..." stays visible while the query runs.
parent._lbl_refinfo.setText("...");
// The sub pauses here until the resumable returned by _refinfo_abfragen completes. Execution then
// continues in state 5 with its map in result[0].
parent.__c.WaitFor("complete", ba, this, parent._get_gma_refs._refinfo_abfragen(parent._box_refinfo.getText().trim()));
this.state = 5;
return;

case 5:
this.state = 1;
_m = (Map) result[0];
break;

case 1:
this.state = 4;
// no row: the reference is neither in BergePos.db nor known to the service
if (_m == null || _m.IsInitialized()==parent.__c.False) { 
this.state = 3;
}else {
this.state = 2;
}
break;

case 2:
this.state = 4;
// Label format: berg: cmt, lat lon, loc, ele m.
parent._lbl_refinfo.setText(BA.ObjectToString(_m.Get((Object)("berg")))+": "+BA.ObjectToString(_m.Get((Object)("cmt")))+", "+BA.ObjectToString(_m.Get((Object)("lat")))+" "+BA.ObjectToString(_m.Get((Object)("lon")))+", "+BA.ObjectToString(_m.Get((Object)("loc")))+", "+BA.ObjectToString(_m.Get((Object)("ele")))+" m");
break;

case 3:
this.state = 4;
// The error text includes the reference as it was typed.
parent._lbl_refinfo.setText(parent._main._loc._localize("txt_err")+": "+parent._box_refinfo.getText().trim());
break;

case 4:
this.state = -1;
break;
}
}
}
}
public void  _complete(Object _r) throws Exception{
}
/**
 * Opens a file picker filtered by _ext, starting from the current text of _ziel, and writes the
 * chosen path back into _ziel.
 */
public void  _datei_waehlen(String _ext,TextInputControlWrapper.TextFieldWrapper _ziel) throws Exception{
ResumableSub_Datei_Waehlen rsub = new ResumableSub_Datei_Waehlen(this,_ext,_ziel);
rsub.resume(ba, null);
}
public static class ResumableSub_Datei_Waehlen extends BA.ResumableSub {
public ResumableSub_Datei_Waehlen(page_setup parent,String _ext,TextInputControlWrapper.TextFieldWrapper _ziel) {
this.parent = parent;
this._ext = _ext;
this._ziel = _ziel;
}
page_setup parent;
String _ext;
TextInputControlWrapper.TextFieldWrapper _ziel;
String _pfad = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The sub waits for the picker's result. An empty result leaves _ziel unchanged.
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(_ziel.getText().trim(),_ext,parent.__c.False,parent._b4xpages._getnativeparent(parent)));
this.state = 5;
return;

case 5:
this.state = -1;
_pfad = (String) result[0];
if ((_pfad).equals("") == false) { 
_ziel.setText(_pfad);};
break;
}
}
}
}
public String  _btn_gpx_datei_click() throws Exception{
_datei_waehlen("gpx",_box_gpx);
return "";
}
public String  _btn_gpx_load_click() throws Exception{
String _p = "";
_p = _box_gpx.getText().trim();
// a URL is downloaded first, a file is parsed at once; both end in GPX_Service_Fin
if (_p.toLowerCase().startsWith("http")) { 
_gpx_service._gpx_target = _p;
_servicemodul._progdiagalt("Download File",_root);
_gpx_service._startdownload();
 }else {
_gpx_service._dowhat = "Parse";
// The path is split into its folder and file name, which the service reads before _service_start.
_gpx_service._parsfile_pfad = __c.File.GetFileParent(_p);
_gpx_service._parsfile_datei = __c.File.GetName(_p);
_gpx_service._service_start();
 };
return "";
}
public String  _btn_hamlib_setup_click() throws Exception{
_b4xpages._showpage("Hamlib Setup");
return "";
}
public String  _btn_zinfo_datei_click() throws Exception{
_datei_waehlen("txt",_box_zinfo_datei);
return "";
}
public String  _btn_zinfo_import_click() throws Exception{
String _p = "";
_p = _box_zinfo_datei.getText().trim();
// The info type is the selected item of _spn_zinfo, and the file path is split into its folder and
// name.
_service_zusatz_info._import(_comboitem(_spn_zinfo),__c.File.GetFileParent(_p),__c.File.GetName(_p));
return "";
}
public String  _btn_zinfo_export_click() throws Exception{
String _p = "";
_p = _box_zinfo_datei.getText().trim();
// _export reports success as a boolean. On failure the message shows the path that was used.
if (_service_zusatz_info._export(_comboitem(_spn_zinfo),__c.File.GetFileParent(_p),__c.File.GetName(_p))) { 
_starter._toast._show(_main._loc._localize("txt_saved"));
 }else {
_xui.MsgboxAsync(ba,_p,_main._loc._localize("txt_err"));
 };
return "";
}
public String  _btn_zinfo_delcall_click() throws Exception{
// The call is removed for the selected info type, and the field is cleared afterwards.
_service_zusatz_info._deletecall(_comboitem(_spn_zinfo),_box_zinfo_call.getText().trim());
_box_zinfo_call.setText("");
return "";
}
public String  _btn_zinfo_deldb_click() throws Exception{
// Removes the data of the selected info type, as chosen in _spn_zinfo.
_service_zusatz_info._deletedb(_comboitem(_spn_zinfo));
return "";
}
}
