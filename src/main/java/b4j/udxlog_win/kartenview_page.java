/*
 * Drives a page that shows saved map and statistics HTML files from starter.pfad_karten in a
 * WebView. After B4XPage_Created loads the layout, updateFiles fills the combo box from the .htm
 * files in that folder and opens the first entry, and choosing another entry in spn_datei reloads
 * the WebView from the same folder. The cache button lets the user pick files through
 * servicemodul.MultiList, deletes them, and then reruns updateFiles. Close, hide and resize events
 * all save the window state through starter.FormToMap_Save under the page id. _initialize must run
 * before any other call so that ba and the class globals exist.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so that callSub can dispatch an event name straight to a method without
 * reflection.
 */
public class kartenview_page extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Shared by all instances: loadHtSubs fills it from this class on the first initialization,
     * and every later instance's ba reuses it, so the reflective scan runs only once per run.
     */
    public static HashMap<String, Method> htSubs;

    /**
     * Creates the FxBA only while ba is still null, so a repeated call keeps the same one. It then
     * runs class_globals to build the wrappers: in shell mode it calls _class_globals by
     * reflection with a null argument, otherwise it raises the class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.kartenview_page", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", b4j.udxlog_win.kartenview_page.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
/**
 * Names of the map files offered in spn_datei, each without its .htm suffix; updateFiles rebuilds
 * it from scratch every time.
 */
public anywheresoftware.b4a.objects.collections.List _karte_datein = null;
/**
 * The selected item's text, joined with pfad_karten and .htm, names the file that the WebView
 * loads.
 */
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_datei = null;
/**
 * Shows the selected file; the two zoom buttons change its zoom factor.
 */
public anywheresoftware.b4j.objects.WebViewWrapper _wv = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_z_d = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_z_u = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_kartencachclear = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel = null;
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
 * Starts the close handler as a resumable sub and returns it wrapped so that B4XPages can wait for
 * its answer. The sub saves the window state and then completes with True.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Runs as a state machine. State 0 holds the whole body and sets state -1 first, so any later
 * resume would only complete the sub with null.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.kartenview_page parent) {
this.parent = parent;
}
b4j.udxlog_win.kartenview_page parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
//C
this.state = -1;
 //BA.debugLineNum = 18;BA.debugLine="Private Sub B4XPage_CloseRequest As ResumableSub";
 //BA.debugLineNum = 19;BA.debugLine="Log(\"Page: \" & B4XPages.GetPageId(Me) & \" CloseRe";
anywheresoftware.b4a.keywords.Common.LogImpl("056688641","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
 //BA.debugLineNum = 20;BA.debugLine="starter.FormToMap_Save(B4XPages.GetNativeParent(";
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
 //BA.debugLineNum = 22;BA.debugLine="Return True";
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,true);
return;
            }
        }
    }
}
/**
 * Takes the root view handed over by B4XPages and loads the KartenView layout into it, which binds
 * the views declared in class_globals. It then sets the window title and the icon from logo.png in
 * the assets folder.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
 //BA.debugLineNum = 31;BA.debugLine="Sub B4XPage_Created (Root1 As B4XView)";
 //BA.debugLineNum = 32;BA.debugLine="Root = Root1";
_root = _root1;
 //BA.debugLineNum = 33;BA.debugLine="Root.LoadLayout(\"KartenView\")";
_root.LoadLayout("KartenView",ba);
 //BA.debugLineNum = 36;BA.debugLine="B4XPages.SetTitle(Me, \"Karten & Statistiken\")";
_b4xpages._settitle(this,"Karten & Statistiken");
_b4xpages._getnativeparent(this);
 //BA.debugLineNum = 47;BA.debugLine="B4XPages.GetNativeParent(Me).Icon = fx.LoadImage";
_b4xpages._getnativeparent(this).setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject());
 //BA.debugLineNum = 52;BA.debugLine="End Sub";
return "";
}
/**
 * Saves the window state whenever the page is hidden, keyed by page id, the same way as on resize
 * and close.
 */
public String  _b4xpage_disappear() throws Exception{
 //BA.debugLineNum = 78;BA.debugLine="Sub B4XPage_Disappear";
 //BA.debugLineNum = 79;BA.debugLine="Log(\"Page: \" & B4XPages.GetPageId(Me) & \" Disappe";
anywheresoftware.b4a.keywords.Common.LogImpl("056623105","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
 //BA.debugLineNum = 80;BA.debugLine="starter.FormToMap_Save(B4XPages.GetNativeParent(";
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
 //BA.debugLineNum = 81;BA.debugLine="End Sub";
return "";
}
/**
 * Saves the window state on every resize event, so a drag that fires many events writes it many
 * times; Width and Height are only logged.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
 //BA.debugLineNum = 73;BA.debugLine="Sub B4XPage_Resize(Width As Int, Height As Int)";
 //BA.debugLineNum = 74;BA.debugLine="Log(\"=> Resize KartenView: \" & Width & \", \" & Heig";
anywheresoftware.b4a.keywords.Common.LogImpl("056754177","=> Resize KartenView: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
 //BA.debugLineNum = 75;BA.debugLine="starter.FormToMap_Save(B4XPages.GetNativeParent(";
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
 //BA.debugLineNum = 76;BA.debugLine="End Sub";
return "";
}
public String  _btn_cancel_click() throws Exception{
 //BA.debugLineNum = 85;BA.debugLine="Sub btn_cancel_Click";
 //BA.debugLineNum = 86;BA.debugLine="B4XPages.ClosePage(Me)";
_b4xpages._closepage(this);
 //BA.debugLineNum = 88;BA.debugLine="End Sub";
return "";
}
/**
 * Runs as a resumable sub because it pauses for the MultiList dialog; the caller regains control
 * at the first wait, before any file is deleted.
 */
public void  _btn_kartencachclear_click() throws Exception{
ResumableSub_btn_KartenCachClear_Click rsub = new ResumableSub_btn_KartenCachClear_Click(this);rsub.resume(ba, null);
}
/**
 * The fields hold the local variables and loop counters across pauses, because resume returns to
 * the framework at each wait and re-enters through the state number.
 */
public static class ResumableSub_btn_KartenCachClear_Click extends BA.ResumableSub {
public ResumableSub_btn_KartenCachClear_Click(b4j.udxlog_win.kartenview_page parent) {
this.parent = parent;
}
b4j.udxlog_win.kartenview_page parent;
anywheresoftware.b4a.objects.collections.List _l_org = null;
anywheresoftware.b4a.objects.collections.List _l_ret = null;
int _c = 0;
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 89;BA.debugLine="Sub btn_KartenCachClear_Click";
 //BA.debugLineNum = 90;BA.debugLine="Log(\"clearTmpKarten\")";
anywheresoftware.b4a.keywords.Common.LogImpl("056557569","clearTmpKarten",0);
 //BA.debugLineNum = 91;BA.debugLine="Dim l_org As List";
_l_org = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 94;BA.debugLine="l_org.Initialize2(File.ListFiles(starter.pfad_ka";
_l_org.Initialize2(anywheresoftware.b4a.keywords.Common.File.ListFiles(parent._starter._pfad_karten));
 //BA.debugLineNum = 95;BA.debugLine="l_org.SortCaseInsensitive(True)";
_l_org.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 97;BA.debugLine="Wait For (servicemodul.MultiList(l_org, localize.";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._multilist(_l_org,parent._main._loc._localize("txt_Karten_Kill"),parent._root));
// State 9 is where execution continues once the complete event arrives; returning here hands
// control back until then.
this.state = 9;
return;
case 9:
//C
this.state = 1;
// result[0] carries the list that MultiList reported, the file names that the loop below deletes
// from pfad_karten.
_l_ret = (anywheresoftware.b4a.objects.collections.List) result[0];
;
 //BA.debugLineNum = 98;BA.debugLine="If l_ret.Size > 0 Then";
if (true) break;

case 1:
//if
this.state = 8;
// An empty selection skips the loop and goes straight to state 8, so the list is still refreshed
// and the message is still shown.
if (_l_ret.getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 99;BA.debugLine="For c = 0 To l_ret.Size - 1";
if (true) break;

case 4:
//for
this.state = 7;
this.step7 = 1;
// limit7 is the size minus 1, e.g. three chosen files give c = 0, 1 and 2. step7 is always 1, so
// only the first half of the test in state 10 can hold.
this.limit7 = (int) (_l_ret.getSize()-1);
_c = (int) (0) ;
this.state = 10;
if (true) break;

case 10:
//C
this.state = 7;
// Loop test: state 6 deletes one file, state 11 advances c and returns here, and once c passes
// limit7 the state stays 7 and the loop ends.
if ((step7 > 0 && _c <= limit7) || (step7 < 0 && _c >= limit7)) this.state = 6;
if (true) break;

case 11:
//C
this.state = 10;
_c = ((int)(0 + _c + step7)) ;
if (true) break;

case 6:
//C
this.state = 11;
 //BA.debugLineNum = 100;BA.debugLine="File.Delete(starter.pfad_karten, l_ret.Get(c));";
anywheresoftware.b4a.keywords.Common.File.Delete(parent._starter._pfad_karten,BA.ObjectToString(_l_ret.Get(_c)));
 if (true) break;

case 7:
//C
this.state = 8;
;
 if (true) break;

case 8:
//C
this.state = -1;
// After any deletions the combo box and WebView are rebuilt from the folder, then a message box
// reports completion without waiting for the user to close it.
;
 //BA.debugLineNum = 104;BA.debugLine="updateFiles";
parent._updatefiles();
 //BA.debugLineNum = 105;BA.debugLine="xui.MsgboxAsync(localize.Localize(\"txt_Karten_del";
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_Karten_del"),parent._main._loc._localize("txt_fin"));
 //BA.debugLineNum = 108;BA.debugLine="End Sub";
if (true) break;
}
}
}
}
/**
 * Has an empty body; the list from the complete event reaches the waiting resumable sub through
 * result[0] instead.
 */
public void  _complete(anywheresoftware.b4a.objects.collections.List _vals) throws Exception{
}
/**
 * Each click lowers the zoom factor by 0.1, e.g. 1.0 becomes 0.9; the value goes to the WebView as
 * is.
 */
public String  _btn_z_d_click() throws Exception{
 //BA.debugLineNum = 54;BA.debugLine="Sub btn_z_d_Click";
 //BA.debugLineNum = 55;BA.debugLine="wv.Zoom = wv.Zoom - 0.1";
_wv.setZoom(_wv.getZoom()-0.1);
 //BA.debugLineNum = 56;BA.debugLine="End Sub";
return "";
}
/**
 * Each click raises the zoom factor by 0.1, e.g. 1.0 becomes 1.1.
 */
public String  _btn_z_u_click() throws Exception{
 //BA.debugLineNum = 58;BA.debugLine="Sub btn_z_u_Click";
 //BA.debugLineNum = 59;BA.debugLine="wv.Zoom = wv.Zoom + 0.1";
_wv.setZoom(_wv.getZoom()+0.1);
 //BA.debugLineNum = 60;BA.debugLine="End Sub";
return "";
}
/**
 * Creates fresh, unbound wrappers. The view fields are bound later by the layout loaded in
 * B4XPage_Created, and updateFiles initializes karte_datein.
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 1;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 2;BA.debugLine="Private root As B4XView 'ignore";
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
 //BA.debugLineNum = 3;BA.debugLine="Private xui As XUI 'ignore";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
 //BA.debugLineNum = 6;BA.debugLine="Public fx As JFX";
_fx = new anywheresoftware.b4j.objects.JFX();
 //BA.debugLineNum = 8;BA.debugLine="Dim karte_datein As List";
_karte_datein = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 9;BA.debugLine="Dim spn_datei As ComboBox";
_spn_datei = new anywheresoftware.b4j.objects.ComboBoxWrapper();
 //BA.debugLineNum = 10;BA.debugLine="Dim wv As WebView";
_wv = new anywheresoftware.b4j.objects.WebViewWrapper();
 //BA.debugLineNum = 11;BA.debugLine="Private btn_z_d As Button";
_btn_z_d = new anywheresoftware.b4j.objects.ButtonWrapper();
 //BA.debugLineNum = 12;BA.debugLine="Private btn_z_u As Button";
_btn_z_u = new anywheresoftware.b4j.objects.ButtonWrapper();
 //BA.debugLineNum = 13;BA.debugLine="Private btn_KartenCachClear As Button";
_btn_kartencachclear = new anywheresoftware.b4j.objects.ButtonWrapper();
 //BA.debugLineNum = 14;BA.debugLine="Private btn_cancel As Button";
_btn_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
 //BA.debugLineNum = 15;BA.debugLine="End Sub";
return "";
}
/**
 * Must be called once before any other member; it returns this so that creation and setup can be
 * chained.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
 innerInitialize(_ba);
 //BA.debugLineNum = 4;BA.debugLine="Public Sub Initialize";
 //BA.debugLineNum = 5;BA.debugLine="End Sub";
return this;
}
public String  _spn_datei_valuechanged(Object _value) throws Exception{
 //BA.debugLineNum = 67;BA.debugLine="Sub spn_datei_ValueChanged (Value As Object)";
 //BA.debugLineNum = 68;BA.debugLine="Log(\"Karte_spn_ItemClick\")";
anywheresoftware.b4a.keywords.Common.LogImpl("056295425","Karte_spn_ItemClick",0);
 //BA.debugLineNum = 69;BA.debugLine="wv.LoadUrl(\"file://\" & File.Combine(starter.pfad_";
_wv.LoadUrl("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_starter._pfad_karten,BA.ObjectToString(_value)+".htm"));
 //BA.debugLineNum = 71;BA.debugLine="End Sub";
return "";
}
/**
 * Rebuilds karte_datein and the combo box from pfad_karten, then loads the first entry into the
 * WebView.
 */
public String  _updatefiles() throws Exception{
int _i = 0;
String _kar = "";
anywheresoftware.b4a.objects.collections.List _temp_karten_datein = null;
String _s = "";
int _res = 0;
// 0 = files listed, 1 = listing failed, 2 = folder missing
int _status = 0;
 //BA.debugLineNum = 116;BA.debugLine="Sub updateFiles";
 //BA.debugLineNum = 118;BA.debugLine="karte_datein.Initialize";
_karte_datein.Initialize();
 //BA.debugLineNum = 119;BA.debugLine="Dim temp_karten_datein As List";
_temp_karten_datein = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 120;BA.debugLine="temp_karten_datein.Initialize";
_temp_karten_datein.Initialize();
 //BA.debugLineNum = 121;BA.debugLine="temp_karten_datein.Clear";
_temp_karten_datein.Clear();
 //BA.debugLineNum = 122;BA.debugLine="Dim s As String = \"\"";
_s = "";
 //BA.debugLineNum = 127;BA.debugLine="Try";
try { //BA.debugLineNum = 128;BA.debugLine="If File.IsDirectory(starter.pfad_karten,\"\") = Tr";
// IsDirectory with an empty name tests pfad_karten itself.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_starter._pfad_karten,"")==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 129;BA.debugLine="temp_karten_datein.AddAll(File.ListFiles(starter";
_temp_karten_datein.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(_starter._pfad_karten));
 }else {
// A missing folder leaves karte_datein empty, so the combo box ends up cleared.
_status = 2;
 };
 } 
       catch (Exception e13) {
			// A listing failure is recorded and also leaves the list empty, so the rest of the
			// method still runs.
			ba.setLastException(e13);
_status = 1;
 };
// Only .htm names are used. A name containing Auswertung goes to s instead of the list, and if
// several match, only the last in listing order is kept. Example: a.htm, Auswertung.htm and
// notes.txt give karte_datein [a] and s Auswertung.
if (_status == 0) {
 //BA.debugLineNum = 144;BA.debugLine="For i = 0 To temp_karten_datein.Size - 1";
{
final int step27 = 1;
final int limit27 = (int) (_temp_karten_datein.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
 //BA.debugLineNum = 145;BA.debugLine="Dim kar As String = temp_karten_datein.Get(i)";
_kar = BA.ObjectToString(_temp_karten_datein.Get(_i));
 //BA.debugLineNum = 146;BA.debugLine="If kar.EndsWith(\".htm\") Then";
if (_kar.endsWith(".htm")) { 
 //BA.debugLineNum = 147;BA.debugLine="If kar.Contains(\"Auswertung\") Then";
if (_kar.contains("Auswertung")) { 
 //BA.debugLineNum = 148;BA.debugLine="s = kar.Replace(\".htm\", \"\")";
_s = _kar.replace(".htm","");
 }else {
 //BA.debugLineNum = 150;BA.debugLine="karte_datein.Add(kar.Replace(\".htm\"",\"\")";
_karte_datein.Add((Object)(_kar.replace(".htm","")));
 };
 };
 }
};
};
 //BA.debugLineNum = 154;BA.debugLine="spn_datei.Items.Clear";
_spn_datei.getItems().Clear();
 //BA.debugLineNum = 155;BA.debugLine="spn_datei.Items.AddAll(karte_datein)";
_spn_datei.getItems().AddAll(_karte_datein);
 //BA.debugLineNum = 157;BA.debugLine="If Not (s.Equals(\"\")) Then spn_datei.Items.Add(s)";
if (anywheresoftware.b4a.keywords.Common.Not(_s.equals(""))) { 
// The Auswertung entry, if there is one, is appended after all map entries, so it is always the
// last item.
_spn_datei.getItems().Add((Object)(_s));};
 //BA.debugLineNum = 158;BA.debugLine="spn_datei.SelectedIndex = 0";
_spn_datei.setSelectedIndex((int) (0));
 //BA.debugLineNum = 159;BA.debugLine="Try";
try { //BA.debugLineNum = 160;BA.debugLine="Dim res As Int = spn_datei.SelectedIndex";
// Index 0 is forced so that the first entry loads. Any failure here, for example when the combo
// box holds no items, is recorded with setLastException and otherwise ignored, which leaves the
// WebView unchanged.
_res = _spn_datei.getSelectedIndex();
 //BA.debugLineNum = 161;BA.debugLine="wv.LoadUrl(\"file://\" & File.Combine(starter.pfad_";
_wv.LoadUrl("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_starter._pfad_karten,BA.ObjectToString(_spn_datei.getItems().Get(_res))+".htm"));
 } 
       catch (Exception e35) {
			ba.setLastException(e35);
 };
 //BA.debugLineNum = 170;BA.debugLine="End Sub";
return "";
}
/**
 * Stores the sender first so the called sub can read it. Only B4XPAGE_CREATED is dispatched here,
 * with args[0] cast to the root view; any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
