// Stand-in for the XUI Views library class B4XDialog: a modal panel laid over the parent view with a title bar,
// the content and up to three buttons; Show* return a ResumableSub whose result is the DialogResponse_* value.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xdialog", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
// what the caller waits for: "complete" carries the result
public static class ResumableSub_Show extends BA.ResumableSub {
@Override
public void resume(BA ba, Object[] result) throws Exception {
}
}
public Common __c = null;
public Object _title = null;
public boolean _putattop = false;
public int _bordercornersradius = 0;
public int _backgroundcolor = 0;
public int _buttonscolor = 0;
public int _buttonstextcolor = 0;
public int _titlebartextcolor = 0;
public int _buttonsheight = 0;
public B4XViewWrapper _mparent = null;
public Pane _overlay = null;
public Button[] _buttons = null;
public ResumableSub_Show _rs = null;
public b4xlisttemplate _mtemplate = null;
public String  _class_globals() throws Exception{
_title = "";
_putattop = false;
_bordercornersradius = 2;
_backgroundcolor = 0xFFF0F0F0;
_buttonscolor = 0xFFE0E0E0;
_buttonstextcolor = 0xFF000000;
_titlebartextcolor = 0xFFFFFFFF;
_buttonsheight = 40;
_mparent = new B4XViewWrapper();
_buttons = new Button[3];
return "";
}
public String  _initialize(BA _ba,B4XViewWrapper _parent) throws Exception{
innerInitialize(_ba);
_mparent = _parent;
return "";
}
public static Background _bg(int _c, double _r) {
return new Background(new BackgroundFill(Color.rgb((_c >> 16) & 0xff, (_c >> 8) & 0xff, _c & 0xff, (_c >>> 24) / 255.0),
new CornerRadii(_r), null));
}
public Common.ResumableSubWrapper  _showcustom(B4XViewWrapper _content,Object _yes,Object _no,Object _cancel) throws Exception{
if (_overlay != null) _close(B4XViewWrapper.XUI.DialogResponse_Cancel);
final Pane _parent = (Pane) _mparent.getObject();
Region _c = (Region) _content.getObject();
double _w = Math.max(_c.getPrefWidth() > 0 ? _c.getPrefWidth() : _c.prefWidth(-1), 240);
double _h = _c.getPrefHeight() > 0 ? _c.getPrefHeight() : _c.prefHeight(-1);
// The title bar height is fixed at 30 here, and its background is a fixed dark grey further down;
// the library's B4XDialog takes these from its TitleBarHeight and TitleBarColor fields, which this
// stub does not have.
double _th = BA.ObjectToString(_title).length() > 0 ? 30 : 0;
double _bh = _buttonsheight > 0 ? _buttonsheight : 40;
Pane _dlg = new Pane();
_dlg.setBackground(_bg(_backgroundcolor, _bordercornersradius));
_dlg.setStyle("-fx-effect: dropshadow(gaussian, rgba(0,0,0,0.5), 10, 0, 0, 2);");
// content higher than the parent leaves room for: shown in a scroll pane
double _avail = _parent.getHeight() - 20 - _th - _bh;
javafx.scene.Node _cn = _c;
if (_h > _avail && _avail > 100) {
javafx.scene.control.ScrollPane _sp = new javafx.scene.control.ScrollPane(_c);
_sp.setPrefSize(_w + 15, _avail);
_cn = _sp;
_w += 15;
_h = _avail;
}
_cn.relocate(0, _th);
_dlg.getChildren().add(_cn);
if (_th > 0) {
Label _t = new Label(BA.ObjectToString(_title));
_t.setAlignment(Pos.CENTER);
_t.setBackground(_bg(0xFF3C3C3C, 0));
_t.setTextFill(Color.rgb((_titlebartextcolor >> 16) & 0xff, (_titlebartextcolor >> 8) & 0xff, _titlebartextcolor & 0xff));
_t.resizeRelocate(0, 0, _w, _th);
_t.setPrefSize(_w, _th);
_dlg.getChildren().add(_t);
}
// buttons from the right: cancel, negative, positive (each later one above the earlier); a button with empty text is hidden
Object[] _texts = {_yes, _no, _cancel};
double _x = _w;
for (int _i = 2; _i >= 0; _i--) {
final int _res = -1 - _i;
Button _b = new Button(BA.ObjectToString(_texts[_i]));
_b.setBackground(_bg(_buttonscolor, 2));
_b.setTextFill(Color.rgb((_buttonstextcolor >> 16) & 0xff, (_buttonstextcolor >> 8) & 0xff, _buttonstextcolor & 0xff));
_b.setPrefSize(90, _bh - 6);
_b.setOnAction(e -> {
try {
_close(_res);
} catch (Exception ex) {
BA.logError(ex);
}
});
boolean _vis = _texts[_i] != null && BA.ObjectToString(_texts[_i]).length() > 0;
_b.setVisible(_vis);
if (_vis) _x -= 95;
_b.relocate(_vis ? _x : 0, _th + _h + 3);
_buttons[_i] = _b;
_dlg.getChildren().add(_b);
}
_dlg.setPrefSize(_w, _th + _h + _bh);
_overlay = new Pane(_dlg);
_overlay.setBackground(_bg(0x80000000, 0));
_overlay.prefWidthProperty().bind(_parent.widthProperty());
_overlay.prefHeightProperty().bind(_parent.heightProperty());
_overlay.resize(_parent.getWidth(), _parent.getHeight());
_dlg.layoutXProperty().bind(_overlay.widthProperty().subtract(_w).divide(2));
if (_putattop) _dlg.setLayoutY(10);
else _dlg.layoutYProperty().bind(_overlay.heightProperty().subtract(_th + _h + _bh).divide(2));
_parent.getChildren().add(_overlay);
_rs = new ResumableSub_Show();
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _rs);
}
public Common.ResumableSubWrapper  _showtemplate(Object _template,Object _yes,Object _no,Object _cancel) throws Exception{
_mtemplate = (b4xlisttemplate) _template;
Common.ResumableSubWrapper _r = _showcustom(_mtemplate._getpanel(this),_yes,_no,_cancel);
_mtemplate._show(this);
return _r;
}
public B4XViewWrapper  _getbutton(int _resultcode) throws Exception{
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _buttons[-1 - _resultcode]);
}
public boolean  _close(int _result) throws Exception{
if (_overlay == null) return false;
((Pane) _mparent.getObject()).getChildren().remove(_overlay);
_overlay = null;
if (_mtemplate != null) _mtemplate._dialogclosed(_result);
_mtemplate = null;
Common.ReturnFromResumableSub(_rs,(Object)(_result));
return true;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
