// Stand-in for the XUI Views library class B4XSwitch (custom view): an on/off switch drawn in its base;
// a click toggles it and raises <EventName>_ValueChanged(value); setting Value in code raises nothing.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;

public class b4xswitch extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xswitch", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public Common __c = null;
public B4XViewWrapper _mbase = null;
public String _meventname = "";
public BA _mcallback = null;
public boolean _mvalue = false;
public Rectangle _track = null;
public Circle _thumb = null;
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_meventname = "";
_mvalue = false;
_track = new Rectangle();
_thumb = new Circle();
return "";
}
public String  _initialize(BA _ba,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _ba;
_meventname = _eventname;
return "";
}
/**
 * The designer properties map is ignored in this stub, so the switch always starts off, with fixed
 * green and grey colours, whereas the library's B4XSwitch takes its settings from the designer
 * properties.
 */
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
Pane _p = (Pane) (_base instanceof B4XViewWrapper ? ((B4XViewWrapper) _base).getObject() : _base);
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p);
_p.getChildren().addAll(_track, _thumb);
_p.widthProperty().addListener((o, a, b) -> _update());
_p.heightProperty().addListener((o, a, b) -> _update());
_p.setOnMouseClicked(e -> {
_mvalue = !_mvalue;
_update();
_mcallback.raiseEvent(this, _meventname + "_ValueChanged", _mvalue);
});
_update();
return "";
}
// a rounded track with the thumb on the right (green) when on, on the left (grey) when off
public void _update() {
Pane _p = (Pane) _mbase.getObjectOrNull();
if (_p == null) return;
double _h = Math.max(10, Math.min(_p.getHeight() > 0 ? _p.getHeight() : _p.getPrefHeight(), 30));
double _w = Math.max(2 * _h, 20);
_track.setWidth(_w);
_track.setHeight(_h);
_track.setArcWidth(_h);
_track.setArcHeight(_h);
_track.setFill(_mvalue ? Color.web("#4CAF50") : Color.web("#BDBDBD"));
_thumb.setRadius(_h / 2 - 2);
_thumb.setCenterY(_h / 2);
_thumb.setCenterX(_mvalue ? _w - _h / 2 : _h / 2);
_thumb.setFill(Color.WHITE);
}
public boolean  _getvalue() throws Exception{
return _mvalue;
}
public String  _setvalue(boolean _b) throws Exception{
_mvalue = _b;
_update();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
