/*
 * Provides a B4XPages form that edits one existing row of the "log" table, found by the id held in
 * _varid2edit. _b4xpage_created loads one of two layouts, fills the band and QSL combo boxes, and
 * attaches key-event filters to every text field. The save button first checks the date and time
 * through servicemodul and, if either fails, asks the user whether to save anyway; only then does
 * _save_single build the column map and update the row. After the update, _save_single notifies
 * the main page with a serialized message, records the id in ChangedIDs and rebuilds the log view
 * table. Text-change handlers tidy the call field as it is typed and fill the two suggestion
 * lists.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

import javafx.scene.control.TextField;
import javafx.scene.image.Image;

/**
 * Implements SubDelegator so the framework can reach subs by name through callSub. Each instance
 * keeps the view wrappers and the state of one edit session.
 */
public class tablogedit extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded from the first instance's class only once and then shared
     * by every later instance.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the FxBA context only on the first call, then runs the class globals so every wrapper
     * field exists before a layout is loaded.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogedit", this);
            // Only the first instance pays for loading the sub table. Every later instance just
            // points its ba at the shared map.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is called by reflection with one null argument. Otherwise
        // the class_globals event is raised by name. Either branch must run, or the wrapper fields
        // stay null.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.tablogedit.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set in _b4xpage_created, and the layout is loaded into it. _b4xpage_created's loop walks every
 * view under this root.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
/**
 * Saved as column colname[3]. _rapport overwrites it only while its text has at most three
 * characters.
 */
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
/**
 * Its visibility is the mode switch. When visible, the typed value is saved in column 5; when
 * hidden, the band combo's item is saved instead. It is hidden at creation and toggled by
 * _label8_mouseclicked.
 */
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
/**
 * Always shown and hidden together with _lbl_qrg.
 */
public anywheresoftware.b4j.objects.LabelWrapper _lbl_khz = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_band_col = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_vom = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_datum = null;
/**
 * Checked by servicemodul._testdate in the save flow. When valid, _save_single splits it and
 * reorders its parts.
 */
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_zeit = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
public anywheresoftware.b4j.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_rst_s = null;
/**
 * Saved as colname[4]. _rapport always overwrites it.
 */
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_rst_r = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_zum = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_save = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_clear = null;
/**
 * Band combo. It starts with four bands, and _label8_mouseclicked can append more at run time.
 */
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner1_e = null;
public anywheresoftware.b4j.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4j.objects.LabelWrapper _label9 = null;
/**
 * Its value change calls _rapport. Its selected item is saved as colname[6].
 */
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner2_e = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_comment = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
/**
 * Each text change refills _listview_vberg. Clicking a list item copies that item back into this
 * field.
 */
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_locator = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_name = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_name = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_qsl_s = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_qsl_s = null;
/**
 * Call field, saved as colname[2]. Its TextChanged handler rewrites the text while the user types,
 * and an Enter in it starts the save.
 */
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_call_e = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
/**
 * Hidden suggestion list for _lbl_vomberg. It is shown only through servicemodul._setsize_listview
 * while the field has text.
 */
public anywheresoftware.b4j.objects.ListViewWrapper _listview_vberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_zberg = null;
/**
 * Holds the parts of the date after _save_single splits it at the configured separator.
 */
public String[] _datumsplit = null;
/**
 * Written by the save click and read by _save_single. The click must therefore run before
 * _save_single, or stale values decide the date handling.
 */
public boolean _testdater = false;
public boolean _testtimer = false;
/**
 * Key of the record being edited, used in the WHERE map, the GMA query and the ChangedIDs insert.
 * It is cleared after a save and on the clear button.
 */
public String _varid2edit = "";
/**
 * Snapshot of the band combo, taken by the save click only in band mode. In frequency mode it
 * keeps its previous value.
 */
public String _spinner1_selecteditem = "";
public String _spinner2_selecteditem = "";
/**
 * Holds the chosen QSL item in the form "code ; text". _save_single uses only the trimmed part
 * before the first ';'.
 */
public String _spn_qsl_s_selecteditem = "";
/**
 * Set by the first Enter in the call field. While it is true, every later call-field text change
 * calls _btn_save_click. Only _class_globals resets it.
 */
public boolean _varsavecalls = false;
/**
 * Caret position remembered by _lbl_call_e_textchanged. It is used to put the caret back after the
 * handler replaces the text.
 */
public int _poscursorcall = 0;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_qsl_rcvd = null;
/**
 * Filled with the current date while _chk_qsl_rcvd is checked. It is saved as QSL_RCV only when
 * the box is checked.
 */
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_qsl_r = null;
/**
 * Turns the UpdateDataSet message into bytes for the main page's _senddata.
 */
public anywheresoftware.b4a.randomaccessfile.B4XSerializator _ser = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public b4j.udxlog_win.gpx_modul _gpx_modul = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.hamlib _hamlib = null;
public b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.merge_service _merge_service = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.b4xcollections _b4xcollections = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.httputils2service _httputils2service = null;
public b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Only logs the page id. No state changes.
 */
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("019529729","Page: "+_b4xpages._getpageid(this)+" Appear",0);
return "";
}
public String  _b4xpage_background() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("019726337","Page: "+_b4xpages._getpageid(this)+" Background",0);
return "";
}
/**
 * The resumable sub finishes within its first resume, so the wrapper returned to B4XPages already
 * carries True, and the page may close.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the close request. State 0 does the work and moves to -1, which completes the
 * sub with a null result.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.tablogedit parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogedit parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
themain:
while (true) {

switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("019791873","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
// Stores the window state with the same call used on Disappear and Resize, so the last geometry is
// kept whichever path ends the page.
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

default:
break;
}
}
}
}
/**
 * Page setup: picks the layout, sets the title and icon, hides the frequency entry and the
 * suggestion lists, fills the combos and selects their first items, then adds key-event filters to
 * every text field.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.BA.IterableList _views;
int _index;
int _count;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
anywheresoftware.b4a.keywords.Common.LogImpl("018546689","TabLogEdit Create.....",0);
_root = _root1;
// The setup value is a string compared with the text of the number 1. "1" loads LogEdit_small; any
// other value, including "", loads LogEdit.
if ((_b4xpages._mainpage()._setup_smalllayout).equals(BA.NumberToString(1))) { 
_root.LoadLayout("LogEdit_small",ba);
 }else {
_root.LoadLayout("LogEdit",ba);
 };
_b4xpages._settitle(this,"Log Edit");
_b4xpages._getnativeparent(this);
// Loads logo.png from the assets folder as the window icon of the native parent form.
_b4xpages._getnativeparent(this).setIcon((javafx.scene.image.Image)(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject()));
_listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The main page flag is cleared here and on each list selection. It is passed into every
// servicemodul._executelistview_1 call.
_b4xpages._mainpage()._gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
// Starts in band mode, so the save flow reads the band combo and not the frequency field.
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spinner1_e.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"2m","70cm","23cm","13cm"}));
// The first item is empty, so the default QSL status saved is "". For the other items, splitting
// at ';' and trimming yields codes such as "Y", "N", "-", "P", "C" and "Y_C".
_spn_qsl_s.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"","Y ; Gesendet","N ; Nein","- ; Nie","P ; Print/Export","C ; CBA","Y_C ; CBA Send"}));
_spinner1_e.setSelectedIndex((int) (0));
_spinner2_e.setSelectedIndex((int) (0));
_spn_qsl_s.setSelectedIndex((int) (0));
// A single Reflection object is reused, with its Target reset for each text field before the
// filter is attached.
_r = new anywheresoftware.b4j.agraham.reflection.Reflection();
// Key event filter on every text field of the layout
_views = _root.GetAllViewsRecursive();
_index = 0;
_count = _views.getSize();
// Walks every descendant of the root. Only JavaFX TextField nodes get a filter, and it raises
// keypressed for any key event type.
while (_index < _count) {
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _views.Get(_index));
if (_v.getObjectOrNull() instanceof TextField) {
_r.Target = _v.getObject();
_r.AddEventFilter(ba,"keypressed","javafx.scene.input.KeyEvent.ANY");
 }
_index++;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("018546727","....finish",0);
return "";
}
/**
 * Saves the window state each time the page leaves the screen.
 */
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("019595265","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_foreground() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("019660801","Page: "+_b4xpages._getpageid(this)+" Foreground",0);
return "";
}
/**
 * Saves the window state on every resize, so a size change is kept even if the page is never
 * closed normally.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("019857409","=>Resize"+_b4xpages._getpageid(this)+": "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Closes without writing anything. The id is cleared so a later save cannot hit the old row.
 */
public String  _btn_clear_click() throws Exception{
_varid2edit = "";
_b4xpages._closepage(this);
return "";
}
/**
 * Returns at the first Wait For. The rest of the save runs later, when the message box closes.
 */
public void  _btn_save_click() throws Exception{
ResumableSub_btn_Save_Click rsub = new ResumableSub_btn_Save_Click(this);
rsub.resume(ba, null);
}
/**
 * _save_jn and _b are fields so that they keep their values across the suspension at the message
 * box.
 */
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(b4j.udxlog_win.tablogedit parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogedit parent;
boolean _save_jn = false;
int _b = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
themain:
while (true) {

switch (state) {
case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("018677761","btn_Save_Click in Edit",0);
if (true) break;
;

// Only in band mode (frequency field hidden) is the band combo's current item copied. Otherwise
// the flow jumps straight to state 8.
case 1:
this.state = 8;
if (parent._lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("018677764","Band Mode, "+BA.NumberToString(parent._spinner1_e.getSelectedIndex()),0);

case 4:
this.state = 7;
// Guards the item lookup. With no selection the index is -1 and the previous snapshot stays.
if (parent._spinner1_e.getSelectedIndex()>=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._spinner1_selecteditem = BA.ObjectToString(parent._spinner1_e.getItems().Get(parent._spinner1_e.getSelectedIndex()));
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;
;

case 8:
this.state = 9;
// These snapshots, together with the two check results below, are what _save_single reads later.
parent._spinner2_selecteditem = BA.ObjectToString(parent._spinner2_e.getItems().Get(parent._spinner2_e.getSelectedIndex()));
parent._spn_qsl_s_selecteditem = BA.ObjectToString(parent._spn_qsl_s.getItems().Get(parent._spn_qsl_s.getSelectedIndex()));
parent._testdater = parent._servicemodul._testdate(parent._lbl_datum.getText());
parent._testtimer = parent._servicemodul._testtime(parent._lbl_zeit.getText());
_save_jn = false;

case 9:
this.state = 20;
// If the date or the time fails its check, the user is asked first. If both pass, the save goes
// ahead without a dialog.
if (parent._testdater==anywheresoftware.b4a.keywords.Common.False || parent._testtimer==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}else 
{ 
this.state = 19;
 };
 if (true) break;

case 11:
this.state = 12;
// The positive button text is empty, the cancel button carries txt_nein and the negative button
// carries txt_ja. So a NEGATIVE result is the one that confirms the save.
parent._xui.Msgbox2Async(ba, (""+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_QSO_Data_1")))+", "+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_QSO_Data_F")))+""),parent._main._loc._localize("txt_QSO_Data_T"),"",parent._main._loc._localize("txt_nein"),parent._main._loc._localize("txt_ja"),(Image)(anywheresoftware.b4a.keywords.Common.Null));
// Suspends the flow. When the message box reports its result, the sub resumes at state 24 with
// that result in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 12;
_b = (Integer) result[0];
;
if (true) break;

case 12:
this.state = 17;
// Any result other than NEGATIVE, including cancel or closing the box, leaves _save_jn false, and
// nothing is saved.
if (_b==parent._fx.DialogResponse.NEGATIVE) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
_save_jn = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 17:
this.state = 20;
;
 if (true) break;

case 19:
this.state = 20;
_save_jn = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 20:
this.state = 23;
if (_save_jn==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
// _save_single reads _varid2edit, so the id is cleared only after the update, just before the page
// closes.
parent._save_single();
parent._varid2edit = "";
parent._b4xpages._closepage(parent);
 if (true) break;

case 23:
this.state = -1;
;
if (true) break;

default:
break;
}
}
}
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Checking the box fills the field with today's date in the DateTime date format. Unchecking it
 * empties the field, which is then saved as an empty QSL_RCV.
 */
public String  _chk_qsl_rcvd_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_box_qsl_r.setText(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"");
 }else {
_box_qsl_r.setText("");
 };
return "";
}
/**
 * Creates fresh wrappers and resets all edit state. The date parts start as an empty array, and
 * the Enter flag starts false.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_lbl_send = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_qrg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_khz = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_band_col = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_log_vom = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_log_datum = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_datum = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_log_zeit = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_zeit = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_label4 = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_rst_s = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_recive = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_rst_r = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_log_zum = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_save = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_clear = new anywheresoftware.b4j.objects.ButtonWrapper();
_spinner1_e = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_label8 = new anywheresoftware.b4j.objects.LabelWrapper();
_label9 = new anywheresoftware.b4j.objects.LabelWrapper();
_spinner2_e = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_lbl_comment = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_bemerkung = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_vomberg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_locator = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_locator_in = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_name = new anywheresoftware.b4j.objects.LabelWrapper();
_box_name = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_qsl_s = new anywheresoftware.b4j.objects.LabelWrapper();
_spn_qsl_s = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_lbl_call_e = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_vomberg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_zumberg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_listview_vberg = new anywheresoftware.b4j.objects.ListViewWrapper();
_listview_zberg = new anywheresoftware.b4j.objects.ListViewWrapper();
_datumsplit = new String[(int) (0)];
java.util.Arrays.fill(_datumsplit,"");
_testdater = false;
_testtimer = false;
_varid2edit = "";
_spinner1_selecteditem = "";
_spinner2_selecteditem = "";
_spn_qsl_s_selecteditem = "";
_varsavecalls = anywheresoftware.b4a.keywords.Common.False;
_poscursorcall = (int) (0);
_chk_qsl_rcvd = new anywheresoftware.b4j.objects.CheckboxWrapper();
_box_qsl_r = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_ser = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
return "";
}
/**
 * Returns this instance so the caller can chain on the initialized object.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Reacts only to double clicks. It offers a list whose first entry toggles between band and
 * frequency entry; any other entry forces band mode and selects that band.
 */
public String  _label8_mouseclicked(anywheresoftware.b4a.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
String[] _liste = null;
int _b = 0;
if (_eventdata.getClickCount()>=2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("019202051","Label8_LongClick",0);
_eventdata.Consume();
_liste = new String[(int) (0)];
java.util.Arrays.fill(_liste,"");
_b = 0;
// The first entry names the mode the user can switch to: "Band" while the frequency field shows,
// "QRG" otherwise.
if (_lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_liste = new String[]{"Band","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
 }else {
_liste = new String[]{"QRG","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
 };
_b = _fx.InputList(_b4xpages._getnativeparent(this),anywheresoftware.b4a.keywords.Common.ArrayToList(_liste),_main._loc._localize("txt_btn_Baender"),"",-1);
// Cancelling the list gives a negative index, and nothing changes.
if (_b>=0) { 
if (_b==0) { 
if (_lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spinner1_e.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_band_col.setVisible(anywheresoftware.b4a.keywords.Common.True);
_label8.setText("Band");
 }else {
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spinner1_e.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_band_col.setVisible(anywheresoftware.b4a.keywords.Common.False);
_label8.setText("QRG");
 };
 }else {
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spinner1_e.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_band_col.setVisible(anywheresoftware.b4a.keywords.Common.True);
_label8.setText("Band");
if ((_liste[_b]).equals("") == false) { 
if (_spinner1_e.getItems().IndexOf(_liste[_b])==-1) { 
_spinner1_e.getItems().Add((Object)(_liste[_b]));
_spinner1_e.setSelectedIndex(_spinner1_e.getItems().IndexOf((Object)(_liste[_b])));
 }else {
_spinner1_e.setSelectedIndex(_spinner1_e.getItems().IndexOf((Object)(_liste[_b])));
 };
 };
 };
 };
 };
return "";
}
/**
 * On gaining focus, the handler hides both suggestion lists and puts the caret at the end of the
 * text. It selects all text only for a single call, so typing replaces it; a list containing ';'
 * is kept for appending.
 */
public String  _lbl_call_e_e_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("019464193","lbl_call_e_E_FocusChanged",0);
if (_hasfocus==anywheresoftware.b4a.keywords.Common.True) { 
_b4xpages._mainpage()._gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
_listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_b4xpages._mainpage()._gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
_lbl_call_e.SetSelection(_lbl_call_e.getText().length(),_lbl_call_e.getText().length());
if (_lbl_call_e.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
_lbl_call_e.SelectAll();};
_lbl_call_e.RequestFocus();
anywheresoftware.b4a.keywords.Common.LogImpl("019464203","Focus",0);
 };
return "";
}
/**
 * Rewrites the call field as the user types: it detects Enter, picks out the last call of a ';'
 * list, turns "#", "." or a space into suffixes, upper-cases when the setup asks for it, and puts
 * the caret back.
 */
public String  _lbl_call_e_textchanged(String _old,String _new) throws Exception{
boolean _enter_p = false;
String _callrichtig = "";
String[] _calls = null;
String _callavorslash = "";
String _callsuffix = "";
String _callcheck = "";
String _vortrenn = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _callm = null;
_enter_p = anywheresoftware.b4a.keywords.Common.False;
_callrichtig = "";
_callavorslash = "";
_callsuffix = "";
_vortrenn = "";
anywheresoftware.b4a.keywords.Common.LogImpl("019398657","---------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("019398658","lbl_Call TextCange -"+_old+"-"+_new+"-"+BA.NumberToString(_new.length()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("019398659","Position: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_lbl_call_e.getSelectionStart())+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_lbl_call_e.getSelectionEnd())+"",0);
// The caret position is remembered only when it is past 0, so the later SetSelection calls can
// restore it after setText moves it.
if (_lbl_call_e.getSelectionEnd()>0) { 
_poscursorcall = (int) (_lbl_call_e.getSelectionEnd());};
_enter_p = anywheresoftware.b4a.keywords.Common.False;
// A line feed at the end of the text means Enter was pressed
if (_new.length()>_old.length()) { 
// Looks at the last character of the field. Code 10 is a line feed.
if (anywheresoftware.b4a.keywords.Common.Asc(_lbl_call_e.getText().charAt((int) (_lbl_call_e.getText().length()-1)))==10) { 
_enter_p = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// The first Enter removes the line feed and sets _varsavecalls. That setText changes the text
// again, so this handler runs once more, finds the flag set and starts the save.
if (_enter_p==anywheresoftware.b4a.keywords.Common.True || _varsavecalls==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("019398670","Enter Press",0);
if (_varsavecalls==anywheresoftware.b4a.keywords.Common.True) { 
_btn_save_click();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("019398674","es wurde Enter gedrückt",0);
_varsavecalls = anywheresoftware.b4a.keywords.Common.True;
_lbl_call_e.setText(_lbl_call_e.getText().substring((int) (0),(int) (_lbl_call_e.getText().length()-1)));
 };
 }else {
_listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_b4xpages._mainpage()._gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
_callrichtig = "";
anywheresoftware.b4a.keywords.Common.LogImpl("019398688","S/M, lbl_call: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_lbl_call_e.getText())+"",0);
// With several calls separated by ';' only the last one is checked
if (_lbl_call_e.getText().contains(";")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("019398690","Mehrere Calls",0);
// Splits the new text, not the field. Java's split drops trailing empty parts, so "DL1AB;DL2CD;"
// still yields "DL2CD" as the last call.
_calls = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_new);
_callrichtig = _calls.length>0 ? _calls[(int) (_calls.length-1)] : "";
}else {
anywheresoftware.b4a.keywords.Common.LogImpl("019398694","Ein Calls",0);
_callrichtig = _new;
 };
// Suffix and case rewrites happen only when text grew, so deleting characters is never rewritten.
if (_new.length()>_old.length() && _new.length()>=1) {
// A trailing "#" or "." on a call of at least two characters becomes "/p" appended to the old
// text. For example, old "DL1AB" plus "." gives "DL1AB/p". A trailing space becomes the old text
// in upper case plus "/".
if ((_callrichtig.endsWith("#") || _callrichtig.endsWith(".")) && _callrichtig.length()>=2) {
_lbl_call_e.setText(_old+"/p");
 }else if(_callrichtig.endsWith(" ")) { 
_lbl_call_e.setText(_old.toUpperCase()+"/");
 };
if (_main._setuppage._varsetup3_callup==anywheresoftware.b4a.keywords.Common.True) { 
_callm = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_callavorslash = "";
_callsuffix = "";
_vortrenn = "";
// Splits at the last '/'. For the suffixes /p, /m, /mm and /a, only the part before it is checked
// for lower case, so the suffix itself stays lower case.
if (_callrichtig.contains("/")) { 
_callavorslash = _callrichtig.substring((int) (0),_callrichtig.lastIndexOf("/"));
_callsuffix = _callrichtig.substring(_callrichtig.lastIndexOf("/"));
if ((_callsuffix).equals("/p") || (_callsuffix).equals("/m") || (_callsuffix).equals("/mm") || (_callsuffix).equals("/a")) { 
_callcheck = _callavorslash;
 }else {
_callcheck = _callrichtig;
 };
 }else {
_callcheck = _callrichtig;
 };
_vortrenn = "";
// Keeps every earlier call up to and including the last ';' of the old text. For example, old
// "DL1AB;dl" and new "DL1AB;dl2" rewrite to "DL1AB;DL2".
if (_old.contains(";")==anywheresoftware.b4a.keywords.Common.True) { 
_vortrenn = _old.substring((int) (0),_old.lastIndexOf(";")+1);
 };
// Find is true if the checked part holds any lower-case letter. Only then is the text rewritten in
// upper case.
_callm = anywheresoftware.b4a.keywords.Common.Regex.Matcher("\\p{javaLowerCase}",_callcheck);
if (_callm.Find()==anywheresoftware.b4a.keywords.Common.True) { 
// Example: "dl1ab/p" becomes "DL1AB/p". "dl1ab/x" has a suffix not in the list, so the whole call
// becomes "DL1AB/X".
if ((_callsuffix).equals("/p") || (_callsuffix).equals("/m") || (_callsuffix).equals("/mm") || (_callsuffix).equals("/a")) { 
_lbl_call_e.setText(_vortrenn+_callavorslash.toUpperCase()+_callsuffix);
 }else {
_lbl_call_e.setText(_vortrenn+_callrichtig.toUpperCase());
 };
 };
if (_new.length()>_old.length()) { 
_lbl_call_e.SetSelection(_poscursorcall,_poscursorcall);};
 };
// A length above 4 keeps both substring calls within range. A call ending in "/p" in either case
// moves focus to _lbl_zumberg, but only if that setup option is on and the field is still empty.
if (_callrichtig.length()>4) { 
if ((_callrichtig.substring((int) (_callrichtig.length()-1))).equals(".")) { 
_lbl_call_e.setText(_old+"/p");
 };
if ((_callrichtig.substring((int) (_callrichtig.length()-2)).toLowerCase()).equals("/p")) { 
if (_main._setuppage._varsetup3_jumpp==anywheresoftware.b4a.keywords.Common.True && (_lbl_zumberg.getText()).equals("")) { 
_lbl_zumberg.RequestFocus();
 };
 };
 };
if (_new.length()>_old.length()) { 
_lbl_call_e.SetSelection(_poscursorcall,_poscursorcall);};
 };
 };
// Runs for every growing change, including the Enter path, so the caret returns to where the user
// was typing.
if (_new.length()>_old.length()) { 
_lbl_call_e.SetSelection(_poscursorcall,_poscursorcall);};
return "";
}
public String  _lbl_vomberg_focuschanged(boolean _hasfocus) throws Exception{
return "";
}
/**
 * Refills the suggestion list from _starter._liste_berge using the current text. The list is
 * resized and shown while there is text, and hidden once the field is empty.
 */
public String  _lbl_vomberg_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("018874369","lbl_vomBerg Cange",0);
_servicemodul._executelistview_1(_lbl_vomberg.getText(),_starter._liste_berge,_listview_vberg,_b4xpages._mainpage()._gma_jn_select,anywheresoftware.b4a.keywords.Common.False);
if (_lbl_vomberg.getText().length()>0) { 
_servicemodul._setsize_listview(_listview_vberg);
 }else {
_listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Same as the other suggestion field, but fills _listview_zberg from the same source list.
 */
public String  _lbl_zumberg_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("019070977","lbl_zumBerg Cange",0);
_servicemodul._executelistview_1(_lbl_zumberg.getText(),_starter._liste_berge,_listview_zberg,_b4xpages._mainpage()._gma_jn_select,anywheresoftware.b4a.keywords.Common.False);
if (_lbl_zumberg.getText().length()>0) { 
_servicemodul._setsize_listview(_listview_zberg);
 }else {
_listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Copies the clicked suggestion into the field, which in turn refills the list through its
 * TextChanged handler. The list is hidden only after a Sleep(0).
 */
public void  _listview_vberg_mouseclicked(anywheresoftware.b4a.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
ResumableSub_ListView_vBerg_MouseClicked rsub = new ResumableSub_ListView_vBerg_MouseClicked(this,_eventdata);
rsub.resume(ba, null);
}
public static class ResumableSub_ListView_vBerg_MouseClicked extends BA.ResumableSub {
public ResumableSub_ListView_vBerg_MouseClicked(b4j.udxlog_win.tablogedit parent,anywheresoftware.b4a.objects.NodeWrapper.MouseEventWrapper _eventdata) {
this.parent = parent;
this._eventdata = _eventdata;
}
b4j.udxlog_win.tablogedit parent;
anywheresoftware.b4a.objects.NodeWrapper.MouseEventWrapper _eventdata;

@Override
public void resume(BA ba, Object[] result) throws Exception{
themain:
while (true) {

switch (state) {
case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("019005441","ListView_vBerg_ItemClick",0);
_eventdata.Consume();
parent._lbl_vomberg.setText(BA.ObjectToString(parent._listview_vberg.getSelectedItem()));
// Sleep(0) lets pending UI events run first, so the hide in state 1 comes after any list refresh
// caused by the setText.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 1;
return;
case 1:
this.state = -1;
;
parent._b4xpages._mainpage()._gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
parent._listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

default:
break;
}
}
}
}
/**
 * Same two-step pattern as the other list: copy the selection, yield with Sleep(0), then hide the
 * list and clear the main page flag.
 */
public void  _listview_zberg_mouseclicked(anywheresoftware.b4a.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
ResumableSub_ListView_zBerg_MouseClicked rsub = new ResumableSub_ListView_zBerg_MouseClicked(this,_eventdata);
rsub.resume(ba, null);
}
public static class ResumableSub_ListView_zBerg_MouseClicked extends BA.ResumableSub {
public ResumableSub_ListView_zBerg_MouseClicked(b4j.udxlog_win.tablogedit parent,anywheresoftware.b4a.objects.NodeWrapper.MouseEventWrapper _eventdata) {
this.parent = parent;
this._eventdata = _eventdata;
}
b4j.udxlog_win.tablogedit parent;
anywheresoftware.b4a.objects.NodeWrapper.MouseEventWrapper _eventdata;

@Override
public void resume(BA ba, Object[] result) throws Exception{
themain:
while (true) {

switch (state) {
case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("019136513","ListView_zBerg_ItemClick",0);
_eventdata.Consume();
parent._lbl_zumberg.setText(BA.ObjectToString(parent._listview_zberg.getSelectedItem()));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 1;
return;
case 1:
this.state = -1;
;
parent._listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._b4xpages._mainpage()._gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

default:
break;
}
}
}
}
/**
 * Sets the default report for a mode: "59" for FM or SSB, "599" for anything else, such as "CW".
 */
public String  _rapport(String _s) throws Exception{
String _rgpt = "";
anywheresoftware.b4a.keywords.Common.LogImpl("019333121","Rapport, "+_s,0);
_rgpt = "";
if ((_s).equals("FM") || (_s).equals("SSB")) { 
_rgpt = "59";
 }else {
_rgpt = "599";
 };
// The sent field is overwritten only while its text is at most three characters, so longer entered
// text survives a mode change. The received field is always replaced.
if (_lbl_send.getText().length()<=3) { 
_lbl_send.setText(_rgpt);};
_lbl_recive.setText(_rgpt);
return "";
}
/**
 * Writes the edited row: it builds a value map keyed by _starter._colname plus QSL and GMA
 * columns, updates by id, then informs the main page, stores extra info and logs the changed id.
 */
public String  _save_single() throws Exception{
int _tt1 = 0;
anywheresoftware.b4a.objects.collections.Map _awhere = null;
anywheresoftware.b4a.objects.collections.Map _avalues = null;
String _bm_save = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _text4_bem = null;
String _y = "";
String[] _qslstapel = null;
main._mymessage _am = null;
String _newgmastaff = "";
anywheresoftware.b4a.keywords.Common.LogImpl("018743297","Save_Single",0);
_tt1 = 0;
_awhere = new anywheresoftware.b4a.objects.collections.Map();
_avalues = new anywheresoftware.b4a.objects.collections.Map();
_bm_save = "";
_text4_bem = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_text4_bem.Initialize();
_y = "";
_newgmastaff = "";
// A valid date is split at the configured separator, escaped with a backslash so it matches
// literally, and then joined in year, month, day order using the _starter position indexes. For
// example, DD.MM.YYYY becomes YYYYMMDD.
if (_testdater==anywheresoftware.b4a.keywords.Common.True) { 
_datumsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_starter._vardatumtrenn,_lbl_datum.getText());
_y = ""+_datumsplit[_starter._vardatumposy]+_datumsplit[_starter._vardatumposm]+_datumsplit[_starter._vardatumposd];
 }else {
// An invalid date, which the user confirmed in the dialog, is stored exactly as typed.
_y = _lbl_datum.getText();
 };
// Extra ADIF fields stored in the comment column
if ((_lbl_bemerkung.getText()).equals("") == false) { 
// ADIF-style tag of the form <name:length>value, where the length is the character count. For
// example, a comment "abc" becomes <comment:3>abc. Tags for empty fields are omitted.
_text4_bem.Append("<comment:").Append(BA.NumberToString(_lbl_bemerkung.getText().length())).Append(">").Append(_lbl_bemerkung.getText());
 };
if ((_lbl_locator_in.getText()).equals("") == false) { 
_text4_bem.Append("<gridsquare:").Append(BA.NumberToString(_lbl_locator_in.getText().length())).Append(">").Append(_lbl_locator_in.getText());
 };
if ((_box_name.getText()).equals("") == false) { 
_text4_bem.Append("<name:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_box_name.getText().length())+">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_box_name.getText())+"");
 };
_bm_save = "";
// In frequency mode, a comma decimal becomes a dot, so "144,300" is stored as "144.300". In band
// mode, the band item snapped by the save click is stored.
if (_lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_bm_save = _lbl_qrg.getText().replace(",",".");
 }else {
_bm_save = _spinner1_selecteditem;
 };
_awhere.Initialize();
_awhere.Put((Object)("id"),(Object)(_varid2edit));
_avalues.Initialize();
// Fills columns colname[0] to colname[9] in a fixed order. _tt1 is 0, so the first entry is the
// date.
_avalues.Put((Object)(_starter._colname[_tt1]),(Object)(_y));
_avalues.Put((Object)(_starter._colname[(int) (1)]),(Object)(_lbl_zeit.getText()));
_avalues.Put((Object)(_starter._colname[(int) (2)]),(Object)(_lbl_call_e.getText()));
_avalues.Put((Object)(_starter._colname[(int) (3)]),(Object)(_lbl_send.getText()));
_avalues.Put((Object)(_starter._colname[(int) (4)]),(Object)(_lbl_recive.getText()));
_avalues.Put((Object)(_starter._colname[(int) (5)]),(Object)(_bm_save));
_avalues.Put((Object)(_starter._colname[(int) (6)]),(Object)(_spinner2_selecteditem));
_avalues.Put((Object)(_starter._colname[(int) (7)]),(Object)(_lbl_vomberg.getText()));
_avalues.Put((Object)(_starter._colname[(int) (8)]),(Object)(_lbl_zumberg.getText()));
_avalues.Put((Object)(_starter._colname[(int) (9)]),(Object)(_text4_bem.ToString()));
_qslstapel = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_qsl_s_selecteditem.toUpperCase());
if (_qslstapel.length<0) { 
_qslstapel[(int) (0)] = "";};
// Codes "Y" and "Y_C" stamp QSL_SND_Date with today's date as year plus two-digit month and day
// (month 3 gives "03"). Every other code stores an empty date.
if ((_qslstapel[(int) (0)]).trim().equals("Y") || (_qslstapel[(int) (0)]).trim().equals("Y_C")) { 
_avalues.Put((Object)("QSL_SND_Date"),(Object)(""+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
 }else {
_avalues.Put((Object)("QSL_SND_Date"),(Object)(""));
 };
_avalues.Put((Object)("QSL_SND"),(Object)(_qslstapel[(int) (0)].trim()));
if (_chk_qsl_rcvd.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_avalues.Put((Object)("QSL_RCV"),(Object)(_box_qsl_r.getText()));
 }else {
_avalues.Put((Object)("QSL_RCV"),(Object)(""));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("018743356","-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-",0);
// Runs only if the GMA_Upload column exists. A non-empty stored value gets "_E" appended, so "abc"
// becomes "abc_E". A failed query is logged and leaves the column unchanged.
if (_dbutils._existcolumnintable(_main._page_logview._sql_lv,"log","GMA_Upload")) {
try {
_newgmastaff = "";
_newgmastaff = _main._page_logview._sql_lv.ExecQuerySingleResult2("SELECT GMA_Upload FROM log WHERE ID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_varid2edit)}));
if (_newgmastaff== null) { 
_newgmastaff = "";};
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("018743365","Fehler beim auslesen des TimeStamps GMA bei EDIT",0);
anywheresoftware.b4a.keywords.Common.LogImpl("018743366",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
if ((_newgmastaff).equals("") == false) { 
_avalues.Put((Object)("GMA_Upload"),(Object)(_newgmastaff+"_E"));};
 };
// Adds the three QSL columns as TEXT before the update, so the update can write them.
if (_dbutils._existcolumnintable(_main._page_logview._sql_lv,"log","QSLSND")==anywheresoftware.b4a.keywords.Common.False) { 
_dbutils._addcolumnstotable(_main._page_logview._sql_lv,"log",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("QSL_SND"),(Object)("TEXT"),(Object)("QSL_SND_Date"),(Object)("TEXT"),(Object)("QSL_RCV"),(Object)("TEXT")}));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("018743380","UpdateRecord, Daten: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_avalues.getObject()))+", Ziel(?): "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_awhere.getObject()))+"",0);
_dbutils._updaterecord2(_main._page_logview._sql_lv,"log",_avalues,_awhere);
// DatenM is the same map as _avalues. _ID and _Datei are added after the update, so they go to the
// main page but not into the row.
_am = new b4j.udxlog_win.main._mymessage();
_am.Befehl = "UpdateDataSet";
_am.DatenM = _avalues;
_am.DatenM.Put((Object)("_ID"),(Object)(_varid2edit));
_am.DatenM.Put((Object)("_Datei"),(Object)(_starter._sql_t_datei));
_b4xpages._mainpage()._senddata(_ser.ConvertObjectToBytes((Object)(_am)));
// Stores the name against the call only when that setup option is on and a name was entered, then
// refreshes the name data.
if (_main._setuppage._varsetup3_save_namen==anywheresoftware.b4a.keywords.Common.True && (_box_name.getText()).equals("") == false) { 
_service_zusatz_info._save_z_info("Name",_lbl_call_e.getText(),_box_name.getText());
_service_zusatz_info._updatenamen("Name");
 };
if ((_lbl_locator_in.getText()).equals("") == false && _main._setuppage._varsetup3_save_locator==anywheresoftware.b4a.keywords.Common.True) { 
_service_zusatz_info._save_z_info("Locator",_lbl_call_e.getText(),_lbl_locator_in.getText());
_service_zusatz_info._updatenamen("Locator");
 };
// Only the QSL codes "-" and "C" are stored as extra info against the call.
if (_spn_qsl_s.getSelectedIndex()>=0 && _main._setuppage._varsetup3_save_qsl==anywheresoftware.b4a.keywords.Common.True) { 
_qslstapel = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_qsl_s_selecteditem.toUpperCase());
if (_qslstapel.length<0) { 
_qslstapel[(int) (0)] = "";};
if ((_qslstapel[(int) (0)]).trim().equals("-") || (_qslstapel[(int) (0)]).trim().equals("C")) {
_service_zusatz_info._save_z_info("QSL",_lbl_call_e.getText(),_qslstapel[(int) (0)].trim());
_service_zusatz_info._updatenamen("QSL");
 };
 };
// The table is created on first use. Each save adds one row, so editing the same id twice records
// it twice.
_main._page_logview._sql_lv.ExecNonQuery("CREATE TABLE IF NOT EXISTS ChangedIDs (id INTEGER PRIMARY KEY AUTOINCREMENT, ChangedID INTEGER)");
_main._page_logview._sql_lv.ExecNonQuery2("INSERT INTO ChangedIDs (ChangedID) VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_varid2edit)}));
// Rebuilds the log view table so the edited row shows its new values.
_main._page_logview._generate_tbl();
return "";
}
/**
 * Passes the chosen mode to _rapport, so changing the mode resets the report fields.
 */
public String  _spinner2_valuechanged(Object _value) throws Exception{
_rapport(BA.ObjectToString(_value));
return "";
}
/**
 * Stores the sender first so event code can read it. Only B4XPAGE_CREATED is dispatched here;
 * every other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
