package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
    public JavaObject _popbandinfo = null;
    public Map _bandinfodata = null;
    public boolean _bandinfosollanzeigen = false;

public String _zeigeoverlaytabelle(Map _bandinfo) throws Exception{
String _k = "";
List _freqlist = null;
int _i = 0;
int _minindex = 0;
int _j = 0;
String _temp = "";
double _popupwidth = 0;
double _rowheight = 0;
int _numrows = 0;
double _popupheight = 0;
Double _timelabelwidth = null;
String _band = "";
String _utime = "";
double _totalheight = 0;
double _gap = 0;
double _spaceleft = 0;
double _spaceright = 0;
double _popupx = 0;
double _popupy = 0;
JavaObject _pos = null;
Object _poscenter = null;
Object _poscenterleft = null;
JavaObject _contentheader = null;
JavaObject _bandheader = null;
JavaObject _timeheader = null;
JavaObject _headerchildren = null;
JavaObject _bandcolumn = null;
JavaObject _rowbox = null;
JavaObject _bandlbl = null;
JavaObject _timelbl = null;
JavaObject _rowchildren = null;
JavaObject _scrollpane = null;
JavaObject _popupbox = null;
JavaObject _popupchildren = null;
JavaObject _content = null;
JavaObject _lbl = null;
JavaObject _scene = null;
JavaObject _stage = null;
JavaObject _screenclass = null;
JavaObject _screens = null;
JavaObject _mainscreen = null;
JavaObject _bounds = null;
double _mainx = 0;
double _mainy = 0;
double _mainwidth = 0;
double _mainheight = 0;
double _mainleftedge = 0;
double _maintopedge = 0;
double _mainrightedge = 0;
double _mainbottomedge = 0;

try {
if (_bandinfo.IsInitialized()==__c.False || _bandinfo.getSize()==0) { 
_bandinfosollanzeigen = __c.False;
if (_bandinfodata.IsInitialized()) { 
_bandinfodata.Clear();};
_hidebandinfopopup();
if (true) return "";
 };
if (_bandinfodata.IsInitialized()==__c.False) { 
_bandinfodata.Initialize();};
_bandinfodata.Clear();
{
final BA.IterableList group12 = _bandinfo.Keys();
final int groupLen12 = group12.getSize();
for (int index12 = 0;index12 < groupLen12 ;index12++){
_k = BA.ObjectToString(group12.Get(index12));
_bandinfodata.Put((Object)(_k),_bandinfo.Get((Object)(_k)));
 }
};
_bandinfosollanzeigen = __c.True;
if (_bandinfo.IsInitialized()==__c.False || _bandinfo.getSize()==0) { 
_hidebandinfopopup();
if (true) return "";
 };
if (_popbandinfo.IsInitialized()==__c.False) { 
_popbandinfo.InitializeNewInstance("javafx.stage.Popup",(Object[])(__c.Null));
 };
_popbandinfo.RunMethod("setAutoFix",new Object[]{(Object)(__c.True)});
_popbandinfo.RunMethod("setAutoHide",new Object[]{(Object)(__c.False)});
_popbandinfo.RunMethod("setHideOnEscape",new Object[]{(Object)(__c.True)});
_popbandinfo.RunMethod("setConsumeAutoHidingEvents",new Object[]{(Object)(__c.False)});
if (BA.ObjectToBoolean(_popbandinfo.RunMethod("isShowing",(Object[])(__c.Null)))) { 
_popbandinfo.RunMethod("hide",(Object[])(__c.Null));};
_freqlist = new List();
_freqlist.Initialize();
{
final BA.IterableList group37 = _bandinfo.Keys();
final int groupLen37 = group37.getSize();
for (int index37 = 0;index37 < groupLen37 ;index37++){
_k = BA.ObjectToString(group37.Get(index37));
_freqlist.Add((Object)(_k));
 }
};
// Selection sort: bands with the longest wavelength come first
{
final int limit40 = (int) (_freqlist.getSize()-2);
for (_i = 0; _i <= limit40; _i++) {
_minindex = _i;
{
final int limit44 = (int) (_freqlist.getSize()-1);
for (_j = _i+1; _j <= limit44; _j++) {
if (_bandnametometers(BA.ObjectToString(_freqlist.Get(_j)))>_bandnametometers(BA.ObjectToString(_freqlist.Get(_minindex)))) { 
_minindex = _j;
 };
 }
};
if (_minindex!=_i) { 
_temp = BA.ObjectToString(_freqlist.Get(_i));
_freqlist.Set(_i,_freqlist.Get(_minindex));
_freqlist.Set(_minindex,(Object)(_temp));
 };
 }
};
_popupwidth = 150;
_rowheight = 25;
_numrows = (int) (10);
_popupheight = _rowheight*__c.Min(_freqlist.getSize(),_numrows);
_timelabelwidth = Double.valueOf(70);
_pos = new JavaObject();
_contentheader = new JavaObject();
_bandheader = new JavaObject();
_timeheader = new JavaObject();
_pos.InitializeStatic("javafx.geometry.Pos");
_poscenter = _pos.GetField("CENTER");
_poscenterleft = _pos.GetField("CENTER_LEFT");
_contentheader.InitializeNewInstance("javafx.scene.layout.HBox",new Object[]{(Object)(0.0)});
_contentheader.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_bandheader.InitializeNewInstance("javafx.scene.control.Label",new Object[]{(Object)("Band")});
_bandheader.RunMethod("setPrefWidth",new Object[]{(Object)(70.0)});
_bandheader.RunMethod("setPrefHeight",new Object[]{(Object)(_rowheight)});
_bandheader.RunMethod("setAlignment",new Object[]{(Object)(_poscenter)});
_bandheader.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_bandheader.RunMethod("setStyle",new Object[]{(Object)("-fx-background-color:#DCE6F1;-fx-text-fill:#202020;-fx-font-weight:bold;-fx-font-size:12px;-fx-border-color:#AAAAAA;-fx-border-width:0.5px;")});
_timeheader.InitializeNewInstance("javafx.scene.control.Label",new Object[]{(Object)("Uhrzeit")});
_timeheader.RunMethod("setPrefWidth",new Object[]{(Object)(_timelabelwidth)});
_timeheader.RunMethod("setPrefHeight",new Object[]{(Object)(_rowheight)});
_timeheader.RunMethod("setAlignment",new Object[]{(Object)(_poscenter)});
_timeheader.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_timeheader.RunMethod("setStyle",new Object[]{(Object)("-fx-background-color:#DCE6F1;-fx-text-fill:#202020;-fx-font-weight:bold;-fx-font-size:12px;-fx-border-color:#AAAAA"+
"A;-fx-border-width:0.5px;")});
_headerchildren = _contentheader.RunMethodJO("getChildren",(Object[])(__c.Null));
_headerchildren.RunMethod("add",new Object[]{(Object)(_bandheader.getObject())});
_headerchildren.RunMethod("add",new Object[]{(Object)(_timeheader.getObject())});
_bandcolumn = new JavaObject();
_bandcolumn.InitializeNewInstance("javafx.scene.layout.VBox",new Object[]{(Object)(0.0)});
_bandcolumn.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_bandcolumn.RunMethod("setPrefWidth",new Object[]{(Object)(195.0)});
{
final int limit130 = (int) (_freqlist.getSize()-1);
for (_i = 0; _i <= limit130; _i++) {
_band = BA.ObjectToString(_freqlist.Get(_i));
_utime = ""+BA.ObjectToString(_bandinfo.Get((Object)(_band)));
_rowbox = new JavaObject();
_rowbox.InitializeNewInstance("javafx.scene.layout.HBox",new Object[]{(Object)(0.0)});
_rowbox.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_bandlbl = new JavaObject();
_bandlbl.InitializeNewInstance("javafx.scene.control.Label",new Object[]{(Object)(_band)});
_bandlbl.RunMethod("setPrefWidth",new Object[]{(Object)(70.0)});
_bandlbl.RunMethod("setPrefHeight",new Object[]{(Object)(_rowheight)});
_bandlbl.RunMethod("setAlignment",new Object[]{(Object)(_poscenter)});
_bandlbl.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_bandlbl.RunMethod("setStyle",new Object[]{(Object)("-fx-background-color:#F0F0F0;-fx-text-fill:#202020;-fx-font-size:12px;-fx-font-weight:bold;-fx-border-color:#AAAAA"+
"A;-fx-border-width:0.5px;")});
_timelbl = new JavaObject();
_timelbl.InitializeNewInstance("javafx.scene.control.Label",new Object[]{(Object)(_utime)});
_timelbl.RunMethod("setPrefWidth",new Object[]{(Object)(_timelabelwidth)});
_timelbl.RunMethod("setPrefHeight",new Object[]{(Object)(_rowheight)});
_timelbl.RunMethod("setAlignment",new Object[]{(Object)(_poscenterleft)});
_timelbl.RunMethod("setPadding",new Object[]{(Object)(_createinsets(3,4,3,7).getObject())});
_timelbl.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_timelbl.RunMethod("setStyle",new Object[]{(Object)("-fx-background-color:white;-fx-text-fill:#202020;-fx-font-size:12px;-fx-border-color:#AAAAAA;-fx-border-width:0.5p"+
"x;")});
_rowchildren = _rowbox.RunMethodJO("getChildren",(Object[])(__c.Null));
_rowchildren.RunMethod("add",new Object[]{(Object)(_bandlbl.getObject())});
_rowchildren.RunMethod("add",new Object[]{(Object)(_timelbl.getObject())});
_bandcolumn.RunMethodJO("getChildren",(Object[])(__c.Null)).RunMethod("add",new Object[]{(Object)(_rowbox.getObject())});
 }
};
_scrollpane = new JavaObject();
_scrollpane.InitializeNewInstance("javafx.scene.control.ScrollPane",(Object[])(__c.Null));
_scrollpane.RunMethod("setContent",new Object[]{(Object)(_bandcolumn.getObject())});
_scrollpane.RunMethod("setFitToWidth",new Object[]{(Object)(__c.True)});
_scrollpane.RunMethod("setFitToHeight",new Object[]{(Object)(__c.False)});
_scrollpane.RunMethod("setPannable",new Object[]{(Object)(__c.False)});
_scrollpane.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_scrollpane.RunMethod("setPrefViewportWidth",new Object[]{(Object)(195.0)});
_scrollpane.RunMethod("setPrefViewportHeight",new Object[]{(Object)(_popupheight)});
_scrollpane.RunMethod("setStyle",new Object[]{(Object)("-fx-background-color:transparent;-fx-background:transparent;-fx-padding:0;")});
_popupbox = new JavaObject();
_popupbox.InitializeNewInstance("javafx.scene.layout.VBox",new Object[]{(Object)(3.0)});
_popupbox.RunMethod("setPadding",new Object[]{(Object)(_createinsets(5,5,5,5).getObject())});
_popupbox.RunMethod("setPrefWidth",new Object[]{(Object)(_popupwidth)});
_popupbox.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_popupbox.RunMethod("setStyle",new Object[]{(Object)("-fx-background-color:#F5F5F5;-fx-border-color:#888888;-fx-border-width:1px;-fx-border-radius:4px;-fx-background"+
"-radius:4px;-fx-effect:dropshadow(gaussian, rgba(0,0,0,0.25), 7, 0.15, 0, 2"+
");")});
_popupchildren = _popupbox.RunMethodJO("getChildren",(Object[])(__c.Null));
_popupchildren.RunMethod("add",new Object[]{(Object)(_contentheader.getObject())});
_popupchildren.RunMethod("add",new Object[]{(Object)(_scrollpane.getObject())});
_content = _popbandinfo.RunMethodJO("getContent",(Object[])(__c.Null));
_content.RunMethod("clear",(Object[])(__c.Null));
_content.RunMethod("add",new Object[]{(Object)(_popupbox.getObject())});
_popbandinfo.RunMethod("sizeToScene",(Object[])(__c.Null));
_lbl = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_lbl_call.getObject());
_scene = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_lbl.RunMethod("getScene",(Object[])(__c.Null)));
if (_scene.IsInitialized()==__c.False) { 
if (true) return "";};
_stage = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_scene.RunMethod("getWindow",(Object[])(__c.Null)));
if (_stage.IsInitialized()==__c.False) { 
if (true) return "";};
_mainx = BA.ObjectToNumber(_stage.RunMethod("getX",(Object[])(__c.Null)));
_mainy = BA.ObjectToNumber(_stage.RunMethod("getY",(Object[])(__c.Null)));
_mainwidth = BA.ObjectToNumber(_stage.RunMethod("getWidth",(Object[])(__c.Null)));
_mainheight = BA.ObjectToNumber(_stage.RunMethod("getHeight",(Object[])(__c.Null)));
_screenclass = new JavaObject();
_screenclass.InitializeStatic("javafx.stage.Screen");
_screens = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_screenclass.RunMethod("getScreensForRectangle",new Object[]{(Object)(_mainx),(Object)(_mainy),(Object)(_mainwidth),(Object)(_mainheight)}));
_mainscreen = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_screens.RunMethod("get",new Object[]{(Object)(0)}));
_bounds = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_mainscreen.RunMethod("getVisualBounds",(Object[])(__c.Null)));
_mainleftedge = BA.ObjectToNumber(_bounds.RunMethod("getMinX",(Object[])(__c.Null)));
_maintopedge = BA.ObjectToNumber(_bounds.RunMethod("getMinY",(Object[])(__c.Null)));
_mainrightedge = BA.ObjectToNumber(_bounds.RunMethod("getMaxX",(Object[])(__c.Null)));
_mainbottomedge = BA.ObjectToNumber(_bounds.RunMethod("getMaxY",(Object[])(__c.Null)));
// Total popup height: table rows plus header and padding
_totalheight = _popupheight+48;
_gap = 8;
_spaceright = _mainrightedge-(_mainx+_mainwidth);
_spaceleft = _mainx-_mainleftedge;
// Place the popup beside the main window, preferring the right side
if (_spaceright>=_popupwidth+_gap) { 
_popupx = _mainx+_mainwidth+_gap;
} else if (_spaceleft>=_popupwidth+_gap) { 
_popupx = _mainx-_popupwidth-_gap;
 }else {
_popupx = _mainrightedge-_popupwidth-5;
if (_spaceright>_spaceleft) { 
_popupx = __c.Max(_mainleftedge+5,_mainx+_mainwidth-_popupwidth);
 }else {
_popupx = __c.Max(_mainleftedge+5,_mainx-_popupwidth);
 };
 };
_popupy = _mainy+(_mainheight-_totalheight)/(double)2;
// Keep the popup inside the visible screen area
_popupx = __c.Max(_mainleftedge+5,__c.Min(_popupx,_mainrightedge-_popupwidth-5));
_popupy = __c.Max(_maintopedge+5,__c.Min(_popupy,_mainbottomedge-_totalheight-5));
__c.LogImpl("04522301","Popup Position: "+__c.SmartStringFormatter("",(Object)(_popupx))+", "+__c.SmartStringFormatter("",(Object)(_popupy)),0);
__c.LogImpl("04522302","Hauptfenster: "+__c.SmartStringFormatter("",(Object)(_mainx))+", "+__c.SmartStringFormatter("",(Object)(_mainy))+", "+__c.SmartStringFormatter("",(Object)(_mainwidth))+", "+__c.SmartStringFormatter("",(Object)(_mainheight)),0);
_popbandinfo.RunMethod("show",new Object[]{(Object)(_stage.getObject()),(Object)(_popupx),(Object)(_popupy)});
__c.LogImpl("04522309","Band-Popup angezeigt",0);
__c.LogImpl("04522310","Hauptfenster Fokus: "+BA.ObjectToString(_stage.RunMethod("isFocused",(Object[])(__c.Null))),0);
__c.LogImpl("04522311","Popup Fokus: "+BA.ObjectToString(_popbandinfo.RunMethod("isFocused",(Object[])(__c.Null))),0);
} 
       catch (Exception e236) {
			ba.setLastException(e236);
__c.LogImpl("04522313","ZeigeOverlayTabelle Fehler:",0);
__c.LogImpl("04522314",BA.ObjectToString(__c.LastException(ba)),0);
};
return "";
}
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "HAMLIBERROR"))
            return _hamliberror((String) args[0]);
        if (BA.fastSubCompare(sub, "HAMLIBFREQUENCYRECEIVED"))
            return _hamlibfrequencyreceived(((Number) args[0]).longValue());
        if (BA.fastSubCompare(sub, "HAMLIBMODEERROR"))
            return _hamlibmodeerror((String) args[0]);
        if (BA.fastSubCompare(sub, "HAMLIBMODERECEIVED"))
            return _hamlibmodereceived((String) args[0], ((Number) args[1]).longValue());
        if (BA.fastSubCompare(sub, "HAMLIBNODATA"))
            return _hamlibnodata((String) args[0]);
        if (BA.fastSubCompare(sub, "HAMLIBSTARTCHECKFAILED"))
            return _hamlibstartcheckfailed((String) args[0]);
        if (BA.fastSubCompare(sub, "HAMLIBSTATUSCHANGED"))
            return _hamlibstatuschanged((String) args[0]);
        if (BA.fastSubCompare(sub, "JOBDONE"))
            return _jobdone((httpjob) args[0]);
        if (BA.fastSubCompare(sub, "MERGEN_FIN"))
            return _mergen_fin();
        return BA.SubDelegator.SubNotFound;
    }
public static String getFirstIPv4() throws Exception {
 String result;  
 final java.util.Enumeration<java.net.NetworkInterface> ifaces = java.net.NetworkInterface.getNetworkInterfaces(); while (ifaces.hasMoreElements()) { 
 final java.net.NetworkInterface ifs = ifaces.nextElement(); if (ifs.isUp()==false || ifs.isLoopback() || ifs.isVirtual()) {continue;} 
 final java.util.Enumeration<java.net.InetAddress> addrs = ifs.getInetAddresses(); while (addrs.hasMoreElements()) { 
 final java.net.InetAddress addr = addrs.nextElement(); if (addr instanceof java.net.Inet4Address && !addr.isLoopbackAddress()) { 
 result = addr.getHostAddress();return result; }}}; 
 return "";}
}
