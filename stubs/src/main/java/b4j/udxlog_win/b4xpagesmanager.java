// Stand-in for the B4XPages library class B4XPagesManager (B4J): one Form per page, the main page on the
// program's main form; raises the B4XPage_* events on the pages.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.stage.Stage;

public class b4xpagesmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static class _b4xpageinfo{
public boolean IsInitialized;
public String Id;
public Object B4XPage;
public Form Parent;
public B4XViewWrapper Root;
public boolean IsCreated;
public void Initialize() {
IsInitialized = true;
Id = "";
B4XPage = new Object();
Parent = new Form();
Root = new B4XViewWrapper();
IsCreated = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xpagesmanager", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public Common __c = null;
public Form _mainform = null;
public Map _mpages = null;
public b4xset _mstackofpageids = null;
public BA _mba = null;
public String  _class_globals() throws Exception{
_mainform = new Form();
_mpages = new Map();
_mstackofpageids = new b4xset();
return "";
}
public String  _initialize(BA _ba,Form _form1) throws Exception{
innerInitialize(_ba);
_mba = _ba;
_mainform = _form1;
_mpages.Initialize();
_mstackofpageids._initialize(ba);
b4xpages._pm = this;
b4xmainpage _mp = new b4xmainpage();
_mp._initialize(_ba);
_addpage("MainPage",_mp,_mainform);
_createpage(_getpageinfo("mainpage"));
_showpage("MainPage");
return "";
}
public _b4xpageinfo  _getpageinfo(String _id) throws Exception{
_b4xpageinfo _pi = (_b4xpageinfo) _mpages.GetDefault((Object)(_id.toLowerCase()),Common.Null);
if (_pi == null) Common.LogImpl("0","B4XPages: unknown page id: "+_id,0);
return _pi;
}
public _b4xpageinfo  _findbypage(Object _page) throws Exception{
for (Object _v : _mpages.getObject().values()) {
if (((_b4xpageinfo) _v).B4XPage == _page) return (_b4xpageinfo) _v;
}
Common.LogImpl("0","B4XPages: page not added: "+BA.ObjectToString(_page),0);
return null;
}
public String  _addpage(String _id,Object _page,Form _form) throws Exception{
if (_page == null) {
Common.LogImpl("0","B4XPages: page "+_id+" is Null, not added",0);
return "";
}
_b4xpageinfo _pi = new _b4xpageinfo();
_pi.Initialize();
_pi.Id = _id.toLowerCase();
_pi.B4XPage = _page;
if (_form == null) {
_form = new Form();
_form.Initialize(_mba,"",600,600);
_form.setTitle(_id);
}
_pi.Parent = _form;
_pi.Root = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _form.getRootPane().getObject());
_mpages.Put((Object)(_pi.Id),(Object)(_pi));
_wireform(_pi);
return "";
}
// window events of the page's form become B4XPage_* events of the page
private void _wireform(final _b4xpageinfo _pi) {
final Stage _st = _pi.Parent.stage;
_st.setOnCloseRequest(e -> {
e.consume();
try {
_closerequest(_pi);
} catch (Exception ex) {
BA.logError(ex);
}
});
javafx.beans.value.ChangeListener<Number> _rs = (o, a, b) -> _raise(_pi, "B4XPage_Resize", (int) _st.getScene().getWidth(), (int) _st.getScene().getHeight());
_st.getScene().widthProperty().addListener(_rs);
_st.getScene().heightProperty().addListener(_rs);
_st.focusedProperty().addListener((o, a, b) -> {
if (b && _st.isShowing()) {
_mstackofpageids._remove(_pi.Id);
_mstackofpageids._add(_pi.Id);
}
_raise(_pi, "B4XPage_FocusChanged", b);
});
_st.iconifiedProperty().addListener((o, a, b) -> {
_raise(_pi, "B4XPage_IconifiedChanged", b);
_raise(_pi, b ? "B4XPage_Background" : "B4XPage_Foreground");
});
}
public Object _raise(_b4xpageinfo _pi, String _event, Object... _params) {
BA _pba = BA.baOf(_pi.B4XPage);
return _pba == null ? null : _pba.raiseEvent(_pi.B4XPage, _event, _params);
}
public String  _createpage(_b4xpageinfo _pi) throws Exception{
if (_pi == null || _pi.IsCreated) return "";
_pi.IsCreated = true;
_raise(_pi, "B4XPage_Created", _pi.Root);
return "";
}
public String  _showpage(String _id) throws Exception{
_b4xpageinfo _pi = _getpageinfo(_id);
if (_pi == null) return "";
_createpage(_pi);
_pi.Parent.Show();
_pi.Parent.stage.toFront();
_mstackofpageids._remove(_pi.Id);
_mstackofpageids._add(_pi.Id);
_raise(_pi, "B4XPage_Appear");
return "";
}
public String  _closepage(Object _page) throws Exception{
_b4xpageinfo _pi = _findbypage(_page);
if (_pi == null) return "";
_hidepage(_pi);
return "";
}
private void _hidepage(_b4xpageinfo _pi) throws Exception {
boolean _wasshown = _pi.Parent.stage.isShowing();
_mstackofpageids._remove(_pi.Id);
if (_wasshown) {
_pi.Parent.stage.hide();
_raise(_pi, "B4XPage_Disappear");
}
if (_pi.Id.equals("mainpage")) Common.ExitApplication();
}
// the window's close button: ask the page (B4XPage_CloseRequest -> ResumableSub whose Boolean says "close")
public void  _closerequest(_b4xpageinfo _pi) throws Exception{
Object _r = _raise(_pi, "B4XPage_CloseRequest");
if (_r instanceof Common.ResumableSubWrapper) {
ResumableSub_CloseRequest _rsub = new ResumableSub_CloseRequest(this, _pi);
Common.WaitFor("complete", ba, _rsub, _r);
} else {
_hidepage(_pi);
}
}
public static class ResumableSub_CloseRequest extends BA.ResumableSub {
b4xpagesmanager parent;
_b4xpageinfo _pi;
public ResumableSub_CloseRequest(b4xpagesmanager parent, _b4xpageinfo _pi) {
this.parent = parent;
this._pi = _pi;
}
@Override
public void resume(BA ba, Object[] result) throws Exception {
if (result != null && result.length > 0 && result[0] != null && BA.ObjectToBoolean(result[0])) parent._hidepage(_pi);
}
}
public _b4xpageinfo  _gettoppage() throws Exception{
int _n = _mstackofpageids._aslist().getSize();
return _getpageinfo(_n == 0 ? "mainpage" : BA.ObjectToString(_mstackofpageids._aslist().Get(_n - 1)));
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
