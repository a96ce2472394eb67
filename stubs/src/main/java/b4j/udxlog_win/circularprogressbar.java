// Stand-in for the XUI library class CircularProgressBar (custom view): a ring whose arc and centre text show Value (0-100).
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

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Arc;
import javafx.scene.shape.Circle;

public class circularprogressbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.circularprogressbar", this);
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
public float _cvalue = 0f;
public Circle _ring = null;
public Arc _arc = null;
public Label _lbl = null;
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_cvalue = 0f;
_ring = new Circle();
_arc = new Arc();
_lbl = new Label();
return "";
}
public String  _initialize(BA _ba,String _eventname) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _l,Map _props) throws Exception{
Pane _p = (Pane) (_base instanceof B4XViewWrapper ? ((B4XViewWrapper) _base).getObject() : _base);
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p);
_ring.setFill(null);
_ring.setStroke(Color.web("#D0D0D0"));
_arc.setFill(null);
_arc.setStroke(Color.web("#1E90FF"));
_lbl.setAlignment(Pos.CENTER);
_lbl.setStyle("-fx-font-size: 18px;");
_p.getChildren().addAll(_ring, _arc, _lbl);
_p.widthProperty().addListener((o, a, b) -> _draw());
_p.heightProperty().addListener((o, a, b) -> _draw());
_draw();
return "";
}
public void _draw() {
Pane _p = (Pane) _mbase.getObject();
double _w = _p.getWidth() > 0 ? _p.getWidth() : _p.getPrefWidth();
double _h = _p.getHeight() > 0 ? _p.getHeight() : _p.getPrefHeight();
double _sw = Math.max(4, Math.min(_w, _h) / 12);
double _r = Math.max(1, Math.min(_w, _h) / 2 - _sw);
for (javafx.scene.shape.Shape _s : new javafx.scene.shape.Shape[] {_ring, _arc}) _s.setStrokeWidth(_sw);
_ring.setCenterX(_w / 2);
_ring.setCenterY(_h / 2);
_ring.setRadius(_r);
_arc.setCenterX(_w / 2);
_arc.setCenterY(_h / 2);
_arc.setRadiusX(_r);
_arc.setRadiusY(_r);
_arc.setStartAngle(90);
_arc.setLength(-3.6 * _cvalue);
_lbl.setText(Math.round(_cvalue) + "%");
_lbl.resizeRelocate(0, 0, _w, _h);
}
public String  _setvalue(float _v) throws Exception{
// The value is clamped to 0..100 and drawn at once in this stub, whereas the library's
// CircularProgressBar animates the arc from the old value to the new one.
_cvalue = Math.max(0, Math.min(100, _v));
_mbase.getObject();
_draw();
return "";
}
public float  _getvalue() throws Exception{
return _cvalue;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
