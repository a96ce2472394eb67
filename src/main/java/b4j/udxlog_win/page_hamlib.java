/*
 * Edits the hamlib settings of a Config.json through a page of text fields. On creation the page
 * loads its layout and builds three parallel arrays: the fields, their JSON section and their key.
 * Each time the page appears it puts the preferred config path into the path field and loads from
 * it. Load copies every value from the shared hamlibconfig object into the fields. Save writes
 * every trimmed field back into that object, saves it to the path in the path field, then shows
 * the validator's message.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class page_hamlib extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first innerInitialize fills it from this class's methods, and
     * later instances reuse the same map.
     */
    public static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call, but class_globals runs on every call, so a
        // repeated initialize replaces all view wrappers with fresh ones.
        if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_hamlib", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // In shell mode class_globals is called by reflection; otherwise it is raised as an event
        // through ba.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", page_hamlib.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Only the page-created and page-appear events are dispatched here; any other name returns
        // SubNotFound.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((B4XViewWrapper) args[0]);
        if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR"))
            return _b4xpage_appear();
        return BA.SubDelegator.SubNotFound;
    }
public b4xpages _b4xpages = null;
	public Common __c = null;
	public B4XViewWrapper _root = null;
public hamlibconfig _hamlibconfig = null;
public TextInputControlWrapper.TextFieldWrapper _box_configpath = null;
public TextInputControlWrapper.TextFieldWrapper _box_name = null;
public TextInputControlWrapper.TextFieldWrapper _box_rigmodel = null;
public TextInputControlWrapper.TextFieldWrapper _box_rigport = null;
public TextInputControlWrapper.TextFieldWrapper _box_baudrate = null;
public TextInputControlWrapper.TextFieldWrapper _box_civaddr = null;
public TextInputControlWrapper.TextFieldWrapper _box_stopbits = null;
public TextInputControlWrapper.TextFieldWrapper _box_databits = null;
public TextInputControlWrapper.TextFieldWrapper _box_parity = null;
public TextInputControlWrapper.TextFieldWrapper _box_handshake = null;
public TextInputControlWrapper.TextFieldWrapper _box_host = null;
public TextInputControlWrapper.TextFieldWrapper _box_port = null;
public TextInputControlWrapper.TextFieldWrapper _box_rigctld = null;
public TextInputControlWrapper.TextFieldWrapper _box_rigctl = null;
public LabelWrapper _lbl_status = null;
/**
 * Set in _b4xpage_created. The three arrays must keep the same length (13) and order, because load
 * and save index them together by i. For example, index 9 is _box_host, section "connection", key
 * "host".
 */
public TextInputControlWrapper.TextFieldWrapper[] _boxes = null;
public String[] _sections = null;
public String[] _keys = null;
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("HamlibSetup",ba);
_b4xpages._settitle(this,"Hamlib Setup");
// same order as _sections and _keys: the values of Config.json that hamlib reads
_boxes = new TextInputControlWrapper.TextFieldWrapper[]{_box_name,_box_rigmodel,_box_rigport,_box_baudrate,_box_civaddr,_box_stopbits,_box_databits,_box_parity,_box_handshake,_box_host,_box_port,_box_rigctld,_box_rigctl};
_sections = new String[]{"radio","radio","radio","radio","radio","radio","radio","radio","radio","connection","connection","connection","connection"};
_keys = new String[]{"name","rigmodel","rigport","baudrate","civaddr","stop_bits","data_bits","serial_parity","serial_handshake","host","port","rigctld","rigctl"};
return "";
}
public String  _b4xpage_appear() throws Exception{
// Runs on every appearance, so unsaved edits are overwritten whenever the load succeeds.
_box_configpath.setText(_hamlibconfig._getpreferredpath());
_btn_laden_click();
return "";
}
public String  _btn_laden_click() throws Exception{
int _i = 0;
// a missing file gives the default configuration
if (_hamlibconfig._loadselectedconfig(_box_configpath.getText())==__c.False) { 
// On failure the fields keep their previous text and only the status line changes.
_lbl_status.setText("Config.json konnte nicht geladen werden: "+_box_configpath.getText());
return "";
 };
for (_i = 0; _i < _boxes.length; _i++) {
// A key missing from the loaded configuration shows as an empty field.
_boxes[_i].setText(_hamlibconfig._getstringvalue(_sections[_i],_keys[_i],""));
}
// The flag from the last load tells a freshly created default configuration apart from a file that
// was read.
if (_hamlibconfig._lastloadcreateddefaults) { 
_lbl_status.setText("Config.json fehlt noch; Vorgaben geladen.");
 }else {
_lbl_status.setText("Config.json geladen.");
 };
return "";
}
public String  _btn_speichern_click() throws Exception{
int _i = 0;
// Every field is written, changed or not, so an emptied field stores an empty string rather than
// keeping the old value.
for (_i = 0; _i < _boxes.length; _i++) {
_hamlibconfig._setvalue(_sections[_i],_keys[_i],(Object)(_boxes[_i].getText().trim()));
}
// If saving fails the validation step is skipped and the status shows the path that failed.
if (_hamlibconfig._saveconfig(_box_configpath.getText())==__c.False) { 
_lbl_status.setText("Config.json konnte nicht gespeichert werden: "+_box_configpath.getText());
return "";
 };
// Validation runs on the same path just saved, and only the "message" entry of its result map is
// shown.
_lbl_status.setText(BA.ObjectToString(_hamlibconfig._validateruntimeconfig(_box_configpath.getText()).Get((Object)("message"))));
return "";
}
/**
 * Gives every view field an empty wrapper before any layout is loaded.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_box_configpath = new TextInputControlWrapper.TextFieldWrapper();
_box_name = new TextInputControlWrapper.TextFieldWrapper();
_box_rigmodel = new TextInputControlWrapper.TextFieldWrapper();
_box_rigport = new TextInputControlWrapper.TextFieldWrapper();
_box_baudrate = new TextInputControlWrapper.TextFieldWrapper();
_box_civaddr = new TextInputControlWrapper.TextFieldWrapper();
_box_stopbits = new TextInputControlWrapper.TextFieldWrapper();
_box_databits = new TextInputControlWrapper.TextFieldWrapper();
_box_parity = new TextInputControlWrapper.TextFieldWrapper();
_box_handshake = new TextInputControlWrapper.TextFieldWrapper();
_box_host = new TextInputControlWrapper.TextFieldWrapper();
_box_port = new TextInputControlWrapper.TextFieldWrapper();
_box_rigctld = new TextInputControlWrapper.TextFieldWrapper();
_box_rigctl = new TextInputControlWrapper.TextFieldWrapper();
_lbl_status = new LabelWrapper();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
}
