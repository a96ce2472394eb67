// Stand-in for the xChart library class (custom view): draws a chart on a canvas in its base - the first line as bars,
// the others as lines over the points added with AddBarMultiplePoint, one or two Y scales; raises
// <EventName>_CursorTouch(action 0 down / 1 up / 2 move, pointIndex) when the chart is touched.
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
import java.util.ArrayList;
import java.util.HashMap;

import javafx.geometry.VPos;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

public class xchart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.xchart", this);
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
public Canvas _cvs = null;
public ArrayList<Object[]> _lines = null;
public ArrayList<Object[]> _points = null;
public boolean _automaticscale = false;
public boolean _differentscales = false;
public boolean _drawxscale = false;
public double[] _ymin = null;
public double[] _ymax = null;
public String _scalevalues = "";
public String _yaxisname = "";
public String _yaxisname2 = "";
public String _xaxisname = "";
public String _title = "";
public int _cursorindex = 0;
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_meventname = "";
_cvs = new Canvas();
_lines = new ArrayList<Object[]>();
_points = new ArrayList<Object[]>();
_automaticscale = true;
_differentscales = false;
_drawxscale = true;
_ymin = new double[] {0, 0};
_ymax = new double[] {100, 100};
_scalevalues = "1!2!2.5!5";
_yaxisname = "";
_yaxisname2 = "";
_xaxisname = "";
_title = "";
_cursorindex = -1;
return "";
}
public String  _initialize(BA _ba,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _ba;
_meventname = _eventname;
return "";
}
/**
 * The label and the designer Props map are ignored, so properties set in the designer, such as the
 * title or chart type, have no effect. The library reads them there; with this stub, each one must
 * be set through its setter in code.
 */
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
Pane _p = (Pane) (_base instanceof B4XViewWrapper ? ((B4XViewWrapper) _base).getObject() : _base);
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p);
_p.getChildren().add(_cvs);
_cvs.widthProperty().bind(_p.widthProperty());
_cvs.heightProperty().bind(_p.heightProperty());
_cvs.widthProperty().addListener((o, a, b) -> _drawchart());
_cvs.heightProperty().addListener((o, a, b) -> _drawchart());
_cvs.addEventHandler(MouseEvent.MOUSE_PRESSED, e -> _touch(0, e.getX()));
_cvs.addEventHandler(MouseEvent.MOUSE_DRAGGED, e -> _touch(2, e.getX()));
_cvs.addEventHandler(MouseEvent.MOUSE_RELEASED, e -> _touch(1, e.getX()));
return "";
}
public String  _cleardata() throws Exception{
_lines.clear();
_points.clear();
_cursorindex = -1;
return "";
}
public String  _addline(String _name,int _color) throws Exception{
_lines.add(new Object[] {_name, _color});
return "";
}
public String  _addbarmultiplepoint(String _x,double[] _ys) throws Exception{
_points.add(new Object[] {_x, _ys.clone()});
return "";
}
public String  _setautomaticscale(boolean _b) throws Exception{
_automaticscale = _b;
return "";
}
public String  _setyscalenminvalue(int _axis,double _v) throws Exception{
_ymin[Math.min(_axis, 1)] = _v;
return "";
}
public String  _setyscalenmaxvalue(int _axis,double _v) throws Exception{
_ymax[Math.min(_axis, 1)] = _v;
return "";
}
public String  _setscalevalues(String _s) throws Exception{
_scalevalues = _s;
return "";
}
public String  _setdifferentscales(boolean _b) throws Exception{
_differentscales = _b;
return "";
}
public String  _setyaxisname(String _s) throws Exception{
_yaxisname = _s;
return "";
}
public String  _setyaxisname2(String _s) throws Exception{
_yaxisname2 = _s;
return "";
}
public String  _setxaxisname(String _s) throws Exception{
_xaxisname = _s;
return "";
}
public String  _setdrawxscale(boolean _b) throws Exception{
_drawxscale = _b;
return "";
}
public String  _settitle(String _s) throws Exception{
_title = _s;
return "";
}
public String  _setvisible(boolean _b) throws Exception{
_mbase.setVisible(_b);
return "";
}
public static Color _color(int _c) {
return Color.rgb((_c >> 16) & 0xff, (_c >> 8) & 0xff, _c & 0xff, (_c >>> 24) / 255.0);
}
// scale of axis a: {min, max, step}; the step is a scale value times a power of ten giving 4..10 divisions
public double[] _scale(int _a) {
double _mn = _ymin[_a], _mx = _ymax[_a];
if (_automaticscale || (!_differentscales && _a == 1)) {
_mn = Double.MAX_VALUE;
_mx = -Double.MAX_VALUE;
for (Object[] _pt : _points) {
double[] _ys = (double[]) _pt[1];
for (int _i = 0; _i < _ys.length; _i++) {
if (_differentscales && (_i == 0 ? 0 : 1) != _a) continue;
_mn = Math.min(_mn, _ys[_i]);
_mx = Math.max(_mx, _ys[_i]);
}
}
if (!_automaticscale) {
_mn = Math.min(_ymin[0], _mn);
_mx = Math.max(_ymax[0], _mx);
}
if (_mn > _mx) {
_mn = 0;
_mx = 1;
}
}
if (_mx <= _mn) _mx = _mn + 1;
double _step = _mx - _mn;
for (double _pow = Math.pow(10, Math.floor(Math.log10(_mx - _mn)) - 1); _step == _mx - _mn; _pow *= 10) {
for (String _sv : _scalevalues.split("!")) {
double _s = Double.parseDouble(_sv) * _pow;
if ((_mx - _mn) / _s <= 10) {
_step = _s;
break;
}
}
}
if (_automaticscale) {
_mn = Math.floor(_mn / _step) * _step;
_mx = Math.ceil(_mx / _step) * _step;
}
return new double[] {_mn, _mx, _step};
}
public double _left() {
return 55;
}
public double _right() {
return _cvs.getWidth() - (_differentscales ? 55 : 15);
}
public String  _drawchart() {
GraphicsContext _g = _cvs.getGraphicsContext2D();
double _w = _cvs.getWidth(), _h = _cvs.getHeight();
_g.clearRect(0, 0, _w, _h);
_g.setFill(Color.WHITE);
_g.fillRect(0, 0, _w, _h);
// No legend is drawn here, unlike the library's legend options. Line names appear only in the
// cursor readout at the top of the plot.
double _top = _title.length() > 0 ? 30 : 15, _bottom = _h - (_drawxscale || _xaxisname.length() > 0 ? 40 : 15);
double _l = _left(), _r = _right();
if (_r <= _l || _bottom <= _top) return "";
_g.setFont(Font.font(11));
_g.setTextBaseline(VPos.CENTER);
_g.setFill(Color.BLACK);
_g.setTextAlign(TextAlignment.CENTER);
if (_title.length() > 0) _g.fillText(_title, _w / 2, 14);
if (_xaxisname.length() > 0) _g.fillText(_xaxisname, (_l + _r) / 2, _h - 8);
double[][] _sc = {_scale(0), _scale(_differentscales ? 1 : 0)};
// grid and Y scales
_g.setLineWidth(1);
for (int _a = 0; _a < (_differentscales ? 2 : 1); _a++) {
double[] _s = _sc[_a];
_g.setTextAlign(_a == 0 ? TextAlignment.RIGHT : TextAlignment.LEFT);
for (double _v = _s[0]; _v <= _s[1] + _s[2] / 1000; _v += _s[2]) {
double _y = _bottom - (_v - _s[0]) / (_s[1] - _s[0]) * (_bottom - _top);
if (_a == 0) {
_g.setStroke(Color.LIGHTGRAY);
_g.strokeLine(_l, _y, _r, _y);
}
_g.setFill(Color.BLACK);
_g.fillText(BA.NumberToString(Math.round(_v * 1000) / 1000.0), _a == 0 ? _l - 4 : _r + 4, _y);
}
}
_g.save();
_g.setTextAlign(TextAlignment.CENTER);
_g.translate(12, (_top + _bottom) / 2);
_g.rotate(-90);
_g.fillText(_yaxisname, 0, 0);
_g.restore();
if (_differentscales) {
_g.save();
_g.translate(_w - 10, (_top + _bottom) / 2);
_g.rotate(90);
_g.fillText(_yaxisname2, 0, 0);
_g.restore();
}
_g.setStroke(Color.BLACK);
_g.strokeRect(_l, _top, _r - _l, _bottom - _top);
int _n = _points.size();
if (_n == 0) return "";
double _dx = (_r - _l) / _n;
for (int _li = 0; _li < _lines.size(); _li++) {
double[] _s = _sc[_differentscales && _li > 0 ? 1 : 0];
Color _c = _color((Integer) _lines.get(_li)[1]);
_g.setFill(_c);
_g.setStroke(_c);
_g.setLineWidth(2);
_g.beginPath();
for (int _i = 0; _i < _n; _i++) {
double[] _ys = (double[]) _points.get(_i)[1];
if (_li >= _ys.length) continue;
double _y = _bottom - (Math.max(_s[0], Math.min(_s[1], _ys[_li])) - _s[0]) / (_s[1] - _s[0]) * (_bottom - _top);
double _x = _l + _dx * (_i + 0.5);
if (_li == 0) _g.fillRect(_l + _dx * _i + _dx * 0.1, _y, Math.max(1, _dx * 0.8), _bottom - _y);
else if (_i == 0) _g.moveTo(_x, _y);
else _g.lineTo(_x, _y);
}
if (_li > 0) _g.stroke();
}
if (_drawxscale) {
_g.setFill(Color.BLACK);
_g.setTextAlign(TextAlignment.CENTER);
int _every = Math.max(1, (int) Math.ceil(60 / _dx));
for (int _i = 0; _i < _n; _i += _every) _g.fillText(BA.ObjectToString(_points.get(_i)[0]), _l + _dx * (_i + 0.5), _bottom + 12);
}
if (_cursorindex >= 0 && _cursorindex < _n) {
double _x = _l + _dx * (_cursorindex + 0.5);
_g.setStroke(Color.BLUE);
_g.setLineWidth(1);
_g.strokeLine(_x, _top, _x, _bottom);
_g.setFill(Color.BLUE);
_g.setTextAlign(TextAlignment.LEFT);
StringBuilder _sb = new StringBuilder(BA.ObjectToString(_points.get(_cursorindex)[0]));
double[] _ys = (double[]) _points.get(_cursorindex)[1];
for (int _i = 0; _i < _ys.length && _i < _lines.size(); _i++) _sb.append("  ").append(_lines.get(_i)[0]).append(": ").append(BA.NumberToString(Math.round(_ys[_i])));
_g.fillText(_sb.toString(), Math.min(_x + 4, _r - 200), _top + 10);
}
return "";
}
public void _touch(int _action, double _x) {
if (_points.isEmpty()) return;
int _i = (int) ((_x - _left()) / ((_right() - _left()) / _points.size()));
if (_i < 0 || _i >= _points.size()) return;
_cursorindex = _i;
_drawchart();
_mcallback.raiseEvent(this, _meventname + "_CursorTouch", _action, _i);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
