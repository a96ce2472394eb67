// Stand-in for the cvMap library class (custom view): a Web-Mercator map view that draws on a canvas its tile grid,
// centre mark, zoom, scale, compass, menu button and the map's shapes (lines, images) at their lat/lng; drag moves it.
// Map tiles are not fetched (no tile server is reached), so the offline tile store holds nothing.
// Events on the owner: Ready, MapClicked, CenterLatLngChanged, CenterlatlngClicked, CompassClicked,
// CompassDirectionChanged, MenuClicked, ScaleClicked, ShapesClicked, ZoomLevelChanged.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.geometry.VPos;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

public class cvmap extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.cvmap", this);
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
public comaputilities._tmap _fmap = null;
public double _compass = 0;
public boolean _offlinemode = false;
public byte _offlinemode_multi = 0;
public double _downx = 0;
public double _downy = 0;
public boolean _dragged = false;
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_meventname = "";
_cvs = new Canvas();
_fmap = comaputilities._initmap(comaputilities._initlatlng(0, 0), 2, 0, false, false, false, false, false, false, true, true,
false, true, new List(), false, false, comaputilities._initgps(comaputilities._initlatlng(0, 0), 0));
_fmap.fShapes.Initialize();
_compass = 0;
return "";
}
public String  _initialize(BA _ba,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _ba;
_meventname = _eventname;
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
Pane _p = (Pane) (_base instanceof B4XViewWrapper ? ((B4XViewWrapper) _base).getObject() : _base);
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p);
_p.getChildren().add(_cvs);
_cvs.widthProperty().bind(_p.widthProperty());
_cvs.heightProperty().bind(_p.heightProperty());
_cvs.widthProperty().addListener((o, a, b) -> _redraw());
_cvs.heightProperty().addListener((o, a, b) -> _redraw());
_cvs.addEventHandler(MouseEvent.MOUSE_PRESSED, e -> {
_downx = e.getX();
_downy = e.getY();
_dragged = false;
});
_cvs.addEventHandler(MouseEvent.MOUSE_DRAGGED, e -> {
if (!_fmap.fAllowMove) return;
_dragged = true;
_movepixels(_downx - e.getX(), _downy - e.getY());
_downx = e.getX();
_downy = e.getY();
});
_cvs.addEventHandler(MouseEvent.MOUSE_RELEASED, e -> {
if (_dragged) _raise("CenterLatLngChanged", _fmap.fCenter);
else _click(e.getX(), e.getY());
});
_mcallback.raiseEventFromUI(this, _meventname + "_Ready");
return "";
}
public void _raise(String _event, Object... _params) {
_mcallback.raiseEvent(this, _meventname + "_" + _event, _params);
}
// world pixel coordinates at the current zoom
public double _wx(double _lng) throws Exception {
return comaputilities._lngtox(_lng, _fmap.fZoom) * 256;
}
public double _wy(double _lat) throws Exception {
return comaputilities._lattoy(_lat, _fmap.fZoom) * 256;
}
public double[] _toscreen(comaputilities._tmaplatlng _ll) throws Exception {
return new double[] {_wx(_ll.fLng) - _wx(_fmap.fCenter.fLng) + _cvs.getWidth() / 2, _wy(_ll.fLat) - _wy(_fmap.fCenter.fLat) + _cvs.getHeight() / 2};
}
public comaputilities._tmaplatlng _tolatlng(double _sx, double _sy) throws Exception {
double _x = _wx(_fmap.fCenter.fLng) + _sx - _cvs.getWidth() / 2, _y = _wy(_fmap.fCenter.fLat) + _sy - _cvs.getHeight() / 2;
return comaputilities._initlatlng(comaputilities._ytolat(_y / 256, _fmap.fZoom), comaputilities._xtolng(_x / 256, _fmap.fZoom));
}
public void _movepixels(double _dx, double _dy) {
try {
_fmap.fCenter = _tolatlng(_cvs.getWidth() / 2 + _dx, _cvs.getHeight() / 2 + _dy);
_redraw();
} catch (Exception e) {
BA.logError(e);
}
}
// metres per pixel at the centre
public double _metersperpixel() {
return 156543.03392 * Math.cos(Math.toRadians(_fmap.fCenter.fLat)) / Math.pow(2, _fmap.fZoom);
}
public void _click(double _x, double _y) {
try {
double _w = _cvs.getWidth(), _h = _cvs.getHeight();
if (_fmap.fShowMenu && _x > _w - 40 && _y < 40) {
_raise("MenuClicked");
return;
}
if (_fmap.fShowCompass && _x > _w - 40 && _y >= 40 && _y < 80) {
_raise("CompassClicked", _compass);
return;
}
if (_fmap.fShowScale && _x < 150 && _y > _h - 30) {
_raise("ScaleClicked", _metersperpixel() * 256);
return;
}
if (_fmap.fShowCenterLatLng && Math.abs(_x - _w / 2) < 100 && _y > _h - 30) {
_raise("CenterlatlngClicked", _fmap.fCenter);
return;
}
List _hit = new List();
_hit.Initialize();
if (_fmap.fShowShapes && _fmap.fShapes.IsInitialized()) {
for (int _i = 0; _i < _fmap.fShapes.getSize(); _i++) {
comaputilities._mapshape _s = (comaputilities._mapshape) _fmap.fShapes.Get(_i);
if (_s._def instanceof comaputilities._tshapeline) {
comaputilities._tshapeline _l = (comaputilities._tshapeline) _s._def;
double[] _a = _toscreen(_l.fFrom), _b = _toscreen(_l.fTo);
double _dx = _b[0] - _a[0], _dy = _b[1] - _a[1], _len = _dx * _dx + _dy * _dy;
double _t = _len == 0 ? 0 : Math.max(0, Math.min(1, ((_x - _a[0]) * _dx + (_y - _a[1]) * _dy) / _len));
if (Math.hypot(_a[0] + _t * _dx - _x, _a[1] + _t * _dy - _y) < 6) _hit.Add(_s);
} else {
comaputilities._tshapeimage _m = (comaputilities._tshapeimage) _s._def;
double[] _p = _toscreen(_m.fLatLng);
Image _img = _m.fBitmap.getObjectOrNull();
double _iw = _img == null ? 10 : _img.getWidth(), _ih = _img == null ? 10 : _img.getHeight();
if (_x >= _p[0] - _iw / 2 && _x <= _p[0] + _iw / 2 && _y >= _p[1] - _ih && _y <= _p[1]) _hit.Add(_s);
}
}
}
if (_hit.getSize() > 0) _raise("ShapesClicked", _tolatlng(_x, _y), _hit);
else _raise("MapClicked", _tolatlng(_x, _y));
} catch (Exception e) {
BA.logError(e);
}
}
public String  _draw() throws Exception{
_redraw();
return "";
}
public void _redraw() {
try {
GraphicsContext _g = _cvs.getGraphicsContext2D();
double _w = _cvs.getWidth(), _h = _cvs.getHeight();
_g.setFill(Color.web("#E8EEF0"));
_g.fillRect(0, 0, _w, _h);
_g.setFont(Font.font(12));
_g.setTextBaseline(VPos.CENTER);
double _cx = _wx(_fmap.fCenter.fLng), _cy = _wy(_fmap.fCenter.fLat);
if (_fmap.fShowGrid) {
_g.setStroke(Color.web("#B0BEC5"));
_g.setLineWidth(1);
for (double _x = Math.floor((_cx - _w / 2) / 256) * 256; _x < _cx + _w / 2; _x += 256) _g.strokeLine(_x - _cx + _w / 2, 0, _x - _cx + _w / 2, _h);
for (double _y = Math.floor((_cy - _h / 2) / 256) * 256; _y < _cy + _h / 2; _y += 256) _g.strokeLine(0, _y - _cy + _h / 2, _w, _y - _cy + _h / 2);
}
if (_fmap.fShowShapes && _fmap.fShapes.IsInitialized()) {
for (int _i = 0; _i < _fmap.fShapes.getSize(); _i++) {
comaputilities._mapshape _s = (comaputilities._mapshape) _fmap.fShapes.Get(_i);
if (_s._def instanceof comaputilities._tshapeline) {
comaputilities._tshapeline _l = (comaputilities._tshapeline) _s._def;
double[] _a = _toscreen(_l.fFrom), _b = _toscreen(_l.fTo);
_g.setStroke(xchart._color(_l.fColor));
_g.setLineWidth(Math.max(1, _l.fWidth));
_g.strokeLine(_a[0], _a[1], _b[0], _b[1]);
}
}
for (int _i = 0; _i < _fmap.fShapes.getSize(); _i++) {
comaputilities._mapshape _s = (comaputilities._mapshape) _fmap.fShapes.Get(_i);
if (_s._def instanceof comaputilities._tshapeimage) {
comaputilities._tshapeimage _m = (comaputilities._tshapeimage) _s._def;
double[] _p = _toscreen(_m.fLatLng);
Image _img = _m.fBitmap.getObjectOrNull();
if (_img != null) _g.drawImage(_img, _p[0] - _img.getWidth() / 2, _p[1] - _img.getHeight());
}
}
}
_g.setFill(Color.BLACK);
if (_fmap.fShowCenter) {
_g.setStroke(Color.BLACK);
_g.setLineWidth(1);
_g.strokeLine(_w / 2 - 10, _h / 2, _w / 2 + 10, _h / 2);
_g.strokeLine(_w / 2, _h / 2 - 10, _w / 2, _h / 2 + 10);
}
if (_fmap.fShowCenterLatLng) {
_g.setTextAlign(TextAlignment.CENTER);
_g.fillText(String.format(java.util.Locale.ROOT, "%.5f, %.5f", _fmap.fCenter.fLat, _fmap.fCenter.fLng), _w / 2, _h - 15);
}
_g.setTextAlign(TextAlignment.LEFT);
if (_fmap.fShowZoom) _g.fillText("Zoom " + _fmap.fZoom, 10, 15);
if (_fmap.fShowScale) {
double _m = _metersperpixel() * 128;
_g.setStroke(Color.BLACK);
_g.setLineWidth(2);
_g.strokeLine(10, _h - 10, 138, _h - 10);
_g.fillText(_m >= 1000 ? Math.round(_m / 100) / 10.0 + " km" : Math.round(_m) + " m", 10, _h - 22);
}
if (_fmap.fShowMenu) {
_g.setFill(Color.web("#FFFFFFC0"));
_g.fillRect(_w - 36, 4, 32, 32);
_g.setStroke(Color.BLACK);
_g.setLineWidth(2);
for (int _i = 0; _i < 3; _i++) _g.strokeLine(_w - 30, 12 + _i * 8, _w - 10, 12 + _i * 8);
}
if (_fmap.fShowCompass) {
double _x = _w - 20, _y = 60, _a = Math.toRadians(_compass);
_g.setStroke(Color.RED);
_g.setLineWidth(3);
_g.strokeLine(_x, _y, _x + 15 * Math.sin(_a), _y - 15 * Math.cos(_a));
_g.setStroke(Color.GRAY);
_g.strokeLine(_x, _y, _x - 15 * Math.sin(_a), _y + 15 * Math.cos(_a));
}
} catch (Exception e) {
BA.logError(e);
}
}
public String  _setmap(comaputilities._tmap _m) throws Exception{
_fmap = _m;
return "";
}
public String  _setcenterlatlng(comaputilities._tmaplatlng _ll) throws Exception{
_fmap.fCenter = _ll;
_raise("CenterLatLngChanged", _ll);
return "";
}
// moves the image shape whose data is shapeData to the point and redraws
public String  _moveto(comaputilities._tmaplatlng _ll,String _shapedata) throws Exception{
for (int _i = 0; _fmap.fShapes.IsInitialized() && _i < _fmap.fShapes.getSize(); _i++) {
comaputilities._mapshape _s = (comaputilities._mapshape) _fmap.fShapes.Get(_i);
if (_s._def instanceof comaputilities._tshapeimage && _shapedata.equals(BA.ObjectToString(((comaputilities._tshapeimage) _s._def).fData)))
((comaputilities._tshapeimage) _s._def).fLatLng = _ll;
}
_redraw();
return "";
}
public String  _setcompassdirection(double _angle) throws Exception{
_compass = _angle;
_raise("CompassDirectionChanged", _angle);
_redraw();
return "";
}
public int  _getzoomlevel() throws Exception{
return _fmap.fZoom;
}
public String  _setzoomlevel(int _z) throws Exception{
_z = Math.max(0, Math.min(19, _z));
if (_z != _fmap.fZoom) {
_fmap.fZoom = _z;
_raise("ZoomLevelChanged", _z);
}
return "";
}
public comaputilities._tmaptilenumberoffset  _lattotiley(double _lat,int _zoom) throws Exception{
return comaputilities._tileoffset(comaputilities._lattoy(_lat, _zoom));
}
public comaputilities._tmaptilenumberoffset  _lngtotilex(double _lng,int _zoom) throws Exception{
return comaputilities._tileoffset(comaputilities._lngtox(_lng, _zoom));
}
public boolean  _getofflinemode() throws Exception{
return _offlinemode;
}
public String  _setofflinemode(boolean _b) throws Exception{
_offlinemode = _b;
return "";
}
public byte  _getofflinemode_multi() throws Exception{
return _offlinemode_multi;
}
public String  _setofflinemode_multi(byte _b) throws Exception{
_offlinemode_multi = _b;
return "";
}
public String  _emptydb() throws Exception{
Common.LogImpl("0","cvMap: no tiles are stored offline, nothing to empty",0);
return "";
}
public boolean  _getshowcenter() throws Exception{
return _fmap.fShowCenter;
}
public String  _setshowcenter(boolean _b) throws Exception{
_fmap.fShowCenter = _b;
_redraw();
return "";
}
public boolean  _getshowcenterlatlng() throws Exception{
return _fmap.fShowCenterLatLng;
}
public String  _setshowcenterlatlng(boolean _b) throws Exception{
_fmap.fShowCenterLatLng = _b;
_redraw();
return "";
}
public boolean  _getshowgrid() throws Exception{
return _fmap.fShowGrid;
}
public String  _setshowgrid(boolean _b) throws Exception{
_fmap.fShowGrid = _b;
_redraw();
return "";
}
public boolean  _getshowscale() throws Exception{
return _fmap.fShowScale;
}
public String  _setshowscale(boolean _b) throws Exception{
_fmap.fShowScale = _b;
_redraw();
return "";
}
public boolean  _getshowzoom() throws Exception{
return _fmap.fShowZoom;
}
public String  _setshowzoom(boolean _b) throws Exception{
_fmap.fShowZoom = _b;
_redraw();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
