// Stand-in for the cvMap library code module COMapUtilities: the map types (lat/lng, map settings, GPS, shapes),
// their Init functions and the Web-Mercator tile arithmetic used by cvmap.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;

public class comaputilities {
public static class _tmaplatlng{
public boolean IsInitialized;
public double fLat;
public double fLng;
public void Initialize() {
IsInitialized = true;
fLat = 0;
fLng = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tmaptilenumberoffset{
public boolean IsInitialized;
public int fTile;
public double fOffset;
public void Initialize() {
IsInitialized = true;
fTile = 0;
fOffset = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tmapgps{
public boolean IsInitialized;
public _tmaplatlng fLatLng;
public int fAccuracy;
public void Initialize() {
IsInitialized = true;
fLatLng = new _tmaplatlng();
fAccuracy = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tmap{
public boolean IsInitialized;
public _tmaplatlng fCenter;
public int fZoom;
public double fRotation;
public boolean fShowCompass;
public boolean fShowGrid;
public boolean fShowCenter;
public boolean fShowCenterLatLng;
public boolean fShowZoom;
public boolean fShowScale;
public boolean fAllowMove;
public boolean fAllowZoom;
public boolean fAllowRotate;
public boolean fShowShapes;
public List fShapes;
public boolean fShowMenu;
public boolean fShowGPS;
public _tmapgps fGPS;
public void Initialize() {
IsInitialized = true;
fCenter = new _tmaplatlng();
fZoom = 0;
fRotation = 0;
fShowCompass = false;
fShowGrid = false;
fShowCenter = false;
fShowCenterLatLng = false;
fShowZoom = false;
fShowScale = false;
fAllowMove = false;
fAllowZoom = false;
fAllowRotate = false;
fShowShapes = false;
fShapes = new List();
fShowMenu = false;
fShowGPS = false;
fGPS = new _tmapgps();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tshapeline{
public boolean IsInitialized;
public _tmaplatlng fFrom;
public _tmaplatlng fTo;
public int fColor;
public int fWidth;
public Object fData;
public void Initialize() {
IsInitialized = true;
fFrom = new _tmaplatlng();
fTo = new _tmaplatlng();
fColor = 0;
fWidth = 0;
fData = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tshapeimage{
public boolean IsInitialized;
public _tmaplatlng fLatLng;
public B4XViewWrapper.B4XBitmapWrapper fBitmap;
public double fAngle;
public Object fData;
public void Initialize() {
IsInitialized = true;
fLatLng = new _tmaplatlng();
fBitmap = new B4XViewWrapper.B4XBitmapWrapper();
fAngle = 0;
fData = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
// a shape on a map: answers getShape_Data and getShape_Type (CallSub)
public static class _mapshape extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public cvmap _map = null;
public Object _def = null;
public Object  _initialize(BA _ba,cvmap _m,Object _d) throws Exception{
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.comaputilities._mapshape", this);
ba.loadHtSubs(this.getClass());
}
_map = _m;
_def = _d;
return this;
}
public Object  _getshape_data() throws Exception{
return _def instanceof _tshapeline ? ((_tshapeline) _def).fData : ((_tshapeimage) _def).fData;
}
public String  _getshape_type() throws Exception{
return _def instanceof _tshapeline ? "line" : "image";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETSHAPE_DATA"))
return _getshape_data();
if (BA.fastSubCompare(sub, "GETSHAPE_TYPE"))
return _getshape_type();
return BA.SubDelegator.SubNotFound;
}
}
public static comaputilities mostCurrent = new comaputilities();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.comaputilities", null);
static {
ba.loadHtSubs(comaputilities.class);
}
public static Common __c = null;
public static Class<?> getObject() {
return comaputilities.class;
}
public static String  _process_globals() throws Exception{
return "";
}
public static _tmaplatlng  _initlatlng(double _lat,double _lng) throws Exception{
_tmaplatlng _l = new _tmaplatlng();
_l.Initialize();
_l.fLat = _lat;
_l.fLng = _lng;
return _l;
}
public static _tmapgps  _initgps(_tmaplatlng _latlng,int _accuracy) throws Exception{
_tmapgps _g = new _tmapgps();
_g.Initialize();
_g.fLatLng = _latlng;
_g.fAccuracy = _accuracy;
return _g;
}
public static _tmap  _initmap(_tmaplatlng _center,int _zoom,double _rotation,boolean _showcompass,boolean _showgrid,
boolean _showcenter,boolean _showcenterlatlng,boolean _showzoom,boolean _showscale,boolean _allowmove,boolean _allowzoom,
boolean _allowrotate,boolean _showshapes,List _shapes,boolean _showmenu,boolean _showgps,_tmapgps _gps) throws Exception{
_tmap _m = new _tmap();
_m.Initialize();
_m.fCenter = _center;
_m.fZoom = _zoom;
_m.fRotation = _rotation;
_m.fShowCompass = _showcompass;
_m.fShowGrid = _showgrid;
_m.fShowCenter = _showcenter;
_m.fShowCenterLatLng = _showcenterlatlng;
_m.fShowZoom = _showzoom;
_m.fShowScale = _showscale;
_m.fAllowMove = _allowmove;
_m.fAllowZoom = _allowzoom;
_m.fAllowRotate = _allowrotate;
_m.fShowShapes = _showshapes;
_m.fShapes = _shapes;
_m.fShowMenu = _showmenu;
_m.fShowGPS = _showgps;
_m.fGPS = _gps;
return _m;
}
public static Object  _initshapeline(_tmaplatlng _from,_tmaplatlng _to,int _color,int _width,Object _data) throws Exception{
_tshapeline _s = new _tshapeline();
_s.Initialize();
_s.fFrom = _from;
_s.fTo = _to;
_s.fColor = _color;
_s.fWidth = _width;
_s.fData = _data;
return _s;
}
public static Object  _initshapeimage(_tmaplatlng _latlng,B4XViewWrapper.B4XBitmapWrapper _bmp,double _angle,Object _data) throws Exception{
_tshapeimage _s = new _tshapeimage();
_s.Initialize();
_s.fLatLng = _latlng;
_s.fBitmap = _bmp;
_s.fAngle = _angle;
_s.fData = _data;
return _s;
}
public static Object  _instanceshapeline(cvmap _map,Object _line) throws Exception{
return new _mapshape()._initialize(ba,_map,_line);
}
public static Object  _instanceshapeimage(cvmap _map,Object _image) throws Exception{
return new _mapshape()._initialize(ba,_map,_image);
}
// Web Mercator: tile number and pixel offset (0..256) inside the tile
public static _tmaptilenumberoffset  _tileoffset(double _v) throws Exception{
_tmaptilenumberoffset _t = new _tmaptilenumberoffset();
_t.Initialize();
_t.fTile = (int) Math.floor(_v);
_t.fOffset = (_v - _t.fTile) * 256;
return _t;
}
public static double  _lngtox(double _lng,int _zoom) throws Exception{
return (_lng + 180) / 360 * Math.pow(2, _zoom);
}
public static double  _lattoy(double _lat,int _zoom) throws Exception{
double _r = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, _lat)));
return (1 - Math.log(Math.tan(_r) + 1 / Math.cos(_r)) / Math.PI) / 2 * Math.pow(2, _zoom);
}
public static double  _xtolng(double _x,int _zoom) throws Exception{
return _x / Math.pow(2, _zoom) * 360 - 180;
}
public static double  _ytolat(double _y,int _zoom) throws Exception{
return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * _y / Math.pow(2, _zoom)))));
}
}
