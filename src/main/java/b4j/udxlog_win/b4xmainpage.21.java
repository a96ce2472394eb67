package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public JFX _fx = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
    public LabelWrapper _lbl_band_col = null;
    public ComboBoxWrapper _spinner1 = null;
    public ComboBoxWrapper _spinner2 = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;

    public byte _contestmode = (byte)0;

    public boolean _change_user_qsl = false;
    public boolean _change_auto = false;
    public boolean _connected = false;
    public AsyncStreams _astream = null;

    public String _myip = "";
    public SocketWrapper.UDPSocket _udpdiscovery = null;
    public int _udp_discovery_port = 0;
    public String _discoveryfoundip = "";
    public boolean _discoveryactive = false;

    public boolean _checkworked_run = false;
    public CheckboxWrapper _chkhamlib = null;
    public boolean _hamsetqrg = false;
    public Object _lblcallbackgroundoriginal = null;
    public boolean _lblcallbackgroundrotaktiv = false;
    public cssutils _cssutils = null;
    public main _main = null;
    public loc_service _loc_service = null;
    public void  _get_z_info_fin(String _info) throws Exception{
    }
    public String  _senddata(byte[] _data) throws Exception{
        anywheresoftware.b4a.keywords.Common.LogImpl("07733249","Send Data",0);
        if (_connected) {
            _astream.Write(_data);
        };
        return "";
    }
    public String  _setcallappearance_b4j(String _mode,boolean _aktiv) throws Exception{
String _csscolor;
String _cssweight;
_setcallbackgroundrot(_aktiv);
switch (BA.switchObjectToInt(_mode,"RED_BOLD","WINE_NORMAL","GREEN_BOLD","GREEN_NORMAL","ORANGE_BOLD","BLACK_BOLD")) {
case 0:
_csscolor = "RED";
_cssweight = "bold";
 break;
case 1:
_csscolor = "#e05376";
_cssweight = "bold";
 break;
case 2:
_csscolor = "GREEN";
_cssweight = "bold";
 break;
case 3:
_csscolor = "GREEN";
_cssweight = "normal";
 break;
case 4:
_csscolor = "ORANGE";
_cssweight = "bold";
 break;
case 5:
_csscolor = "black";
_cssweight = "bold";
 break;
default:
_csscolor = "black";
_cssweight = "normal";
 break;
}
;
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(Node)(_lbl_call.getObject())),"-fx-text-fill",_csscolor);
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(Node)(_lbl_call.getObject())),"-fx-font-weight",_cssweight);
return "";
}
public String  _setcallbackgroundrot(boolean _aktiv) throws Exception{
anywheresoftware.b4j.object.JavaObject _lbljo = null;
_lbljo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_lbl_call.getObject());
if (_aktiv) { 
if (_lblcallbackgroundrotaktiv) { 
if (true) return "";};
_lbljo.RunMethod("applyCss",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_lblcallbackgroundoriginal = _lbljo.RunMethod("getBackground",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
JavaObject _bgjo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_lblcallbackgroundoriginal);
List _fills = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(_bgjo.RunMethod("getFills",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
List _imgs = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(_bgjo.RunMethod("getImages",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (_fills.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("04390933","Kein Background-Fill vorhanden!",0);
if (true) return "";
 };
// the last fill is replaced by a red gradient with the same radii and insets, the others are kept
Object[] _newfills = new Object[_fills.getSize()];
{
final int limitFills = (int) (_fills.getSize()-1);
for (int _i = 0;_i <= limitFills ;_i++ ) {
if (_i==_fills.getSize()-1) { 
JavaObject _f = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_fills.Get(_i));
JavaObject _paintclass = new JavaObject();
_paintclass.InitializeStatic("javafx.scene.paint.Paint");
Object _paint = _paintclass.RunMethod("valueOf",new Object[]{(Object)("linear-gradient(from 0px 0px to 0px 5px, #ffaaaa 0%, #ffe3e3 100%)")});
JavaObject _redil = new JavaObject();
_redil.InitializeNewInstance("javafx.scene.layout.BackgroundFill",new Object[]{_paint,_f.RunMethod("getRadii",(Object[])(anywheresoftware.b4a.keywords.Common.Null)),_f.RunMethod("getInsets",(Object[])(anywheresoftware.b4a.keywords.Common.Null))});
_newfills[_i] = _redil.getObject();
 }else {
_newfills[_i] = _fills.Get(_i);
 };
 }
};
Object[] _newimgs = new Object[_imgs.getSize()];
{
final int limitImgs = (int) (_imgs.getSize()-1);
for (int _i = 0;_i <= limitImgs ;_i++ ) {
_newimgs[_i] = _imgs.Get(_i);
 }
};
JavaObject _jofills = new JavaObject();
_jofills.InitializeArray("javafx.scene.layout.BackgroundFill",_newfills);
JavaObject _joimgs = new JavaObject();
_joimgs.InitializeArray("javafx.scene.layout.BackgroundImage",_newimgs);
JavaObject _bg = new JavaObject();
_bg.InitializeNewInstance("javafx.scene.layout.Background",new Object[]{_jofills.getObject(),_joimgs.getObject()});
_lbljo.RunMethod("setBackground",new Object[]{_bg.getObject()});
_lblcallbackgroundrotaktiv = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("04390985","Call-Hintergrund: ROT aktiviert",0);
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_lblcallbackgroundrotaktiv)) { 
if (true) return "";};
_lbljo.RunMethod("setBackground",new Object[]{_lblcallbackgroundoriginal});
_lblcallbackgroundoriginal = anywheresoftware.b4a.keywords.Common.Null;
_lblcallbackgroundrotaktiv = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("04390996","Call-Hintergrund: Original wiederhergestellt",0);
 };
return "";
}
public String  _spinner1_setcol(Object _value) throws Exception{
if (_value!= null) { 
switch (BA.switchObjectToInt(_value,"2m","70cm","23cm","13cm")) {
case 0:
_lbl_band_col.setTextColor(_fx.Colors.Blue);
 break;
case 1:
_lbl_band_col.setTextColor(_fx.Colors.Red);
 break;
case 2:
_lbl_band_col.setTextColor(_fx.Colors.Yellow);
 break;
case 3:
_lbl_band_col.setTextColor(_fx.Colors.Magenta);
 break;
default:
_lbl_band_col.setTextColor(_fx.Colors.Gray);
 break;
}
;
 };
return "";
}
public String  _spinner1_update() throws Exception{
String _org = "";
anywheresoftware.b4a.BA.IterableList _keys = null;
String _key = "";
String _value = "";
anywheresoftware.b4a.keywords.Common.LogImpl("06356993","Spinner1_Update",0);
if (_spinner1.getSelectedIndex()>=0) { 
_org = BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex()));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("06357001","Org: "+_org,0);
_spinner1.getItems().Clear();
_keys = _main._setuppage._kvs._setupkey.Keys();
// every enabled "Band_..." setup key adds its band to the list
final int keyCount = _keys.getSize()
;int index = 0;
;
for (; index < keyCount;index++){
_key = BA.ObjectToString(_keys.Get(index));
if (_key.contains("Band_")) { 
_value = BA.ObjectToString(_main._setuppage._kvs._setupkey.Get((Object)(_key)));
switch (BA.switchObjectToInt(_key,"Band_2m","Band_70cm","Band_23cm","Band_13cm","Band_9cm","Band_6cm","Band_3cm","Band_1,2cm","Band_6mm","Band_4mm","Band_6m","Band_4m","Band_10m","Band_12m","Band_15m","Band_17m","Band_20m","Band_30m","Band_40m","Band_60m","Band_80m","Band_160m")) {
case 0:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("2m");};
 break;
case 1:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("70cm");};
 break;
case 2:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("23cm");};
 break;
case 3:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("13cm");};
 break;
case 4:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("9cm");};
 break;
case 5:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("6cm");};
 break;
case 6:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("3cm");};
 break;
case 7:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("1,2cm");};
 break;
case 8:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("6mm");};
 break;
case 9:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("4mm");};
 break;
case 10:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("6m");};
 break;
case 11:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("4m");};
 break;
case 12:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("10m");};
 break;
case 13:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("12m");};
 break;
case 14:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("15m");};
 break;
case 15:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("17m");};
 break;
case 16:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("20m");};
 break;
case 17:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("30m");};
 break;
case 18:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("40m");};
 break;
case 19:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("60m");};
 break;
case 20:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("80m");};
 break;
case 21:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("160m");};
 break;
}
;
 };
 }
;
if (_spinner1.getItems().getSize()<=0) { 
_spinner1.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"2m","70cm","23cm","13cm"}));
 };
if (_spinner1.getItems().IndexOf((Object)(_org))>=0) { 
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf((Object)(_org)));};
_main._page_logedit._spinner1_e.getItems().Clear();
_main._page_logedit._spinner1_e.getItems().AddAll(_spinner1.getItems());
return "";
}
public void  _spinner1_valuechanged(Object _value) throws Exception{
new ResumableSub_Spinner1_ValueChanged(this,_value).resume(ba, null);
}
public static class ResumableSub_Spinner1_ValueChanged extends BA.ResumableSub {
public ResumableSub_Spinner1_ValueChanged(b4xmainpage parent,Object _value) {
this.parent = parent;
this._value = _value;
}
b4xmainpage parent;
Object _value;
boolean _spinnerchangefromhamlib = false;
String _newrst = "";
String _rst_send_old = "";
String _spinner2_value = "";
Map _werte = null;
String _rst_check = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_spinnerchangefromhamlib = parent._hamsetqrg;
parent._hamsetqrg = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
//if
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_spinnerchangefromhamlib) && parent._chkhamlib.IsInitialized() && parent._chkhamlib.getChecked()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._hamresettimer_start();
 if (true) break;

case 4:
//C
this.state = 5;
parent._spinner1_setcol(_value);
loc_service._setlocstatus();
if (true) break;

case 5:
//if
this.state = 22;
if (parent._contestmode==1) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_newrst = "";
_rst_send_old = parent._lbl_send.getText();
_spinner2_value = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
parent._checkcontestnummer(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("checkcontestnummer_fin", ba, this, null);
this.state = 28;
return;

case 8:
//if
this.state = 21;
if (_spinner2_value.toUpperCase().equals("FM") || _spinner2_value.toUpperCase().equals("SSB")) { 
this.state = 10;
}else {
this.state = 16;
}if (true) break;

case 10:
//C
this.state = 11;
_newrst = "59"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_rst_check)+1.0,3,(int) (0));
if (true) break;

case 11:
//if
this.state = 14;
if (_rst_send_old.length()>5) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
_newrst = _newrst+_rst_send_old.substring((int) (5));
 if (true) break;

case 14:
//C
this.state = 21;
;
 if (true) break;

case 16:
//C
this.state = 17;
_newrst = "599"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_rst_check)+1.0,3,(int) (0));
if (true) break;

case 17:
//if
this.state = 20;
if (_rst_send_old.length()>6) { 
this.state = 19;
}if (true) break;

case 19:
//C
this.state = 20;
_newrst = _newrst+_rst_send_old.substring((int) (6));
 if (true) break;

case 20:
//C
this.state = 21;
;
 if (true) break;

case 21:
//C
this.state = 22;
;
parent._lbl_send.setText(_newrst);
 if (true) break;

case 22:
//if
this.state = 27;
if (anywheresoftware.b4a.keywords.Common.Not(parent._checkworked_run)) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 27;
parent._checkworked("Spinner1_ValueChanged");
 if (true) break;

case 27:
//C
this.state = -1;
;
if (true) break;

case 28:
//C
this.state = 8;
_werte = (Map) result[0];
_rst_check = BA.ObjectToString(_werte.GetDefault(_value,(Object)(0)));
if (true) break;

default:
if (true) break;
}
}
}
}
public String  _spinner2_valuechanged(Object _value) throws Exception{
if (_contestmode==1) { 
_formatcontestmode();
 }else {
_rapport(BA.ObjectToString(_value));
 };
return "";
}
public String  _spn_qsl_s_itemclick(int _position,Object _value) throws Exception{
if (_change_auto==__c.False && (_value).equals((Object)(""))==__c.False) { 
_change_user_qsl = __c.True;
 };
return "";
}
public String  _sqlesc(String _s) throws Exception{
if (true) return _s.replace("'","''");
return "";
}
public String  _sucheserver() throws Exception{
String[] _parts = null;
String _broadcast = "";
byte[] _msg = null;
anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket _pkt = null;
anywheresoftware.b4a.keywords.Common.LogImpl("08847361","==> Suche B4A \u00fcber UDP",0);
_discoveryfoundip = "";
_discoveryactive = anywheresoftware.b4a.keywords.Common.True;
_myip = _getip();
anywheresoftware.b4a.keywords.Common.LogImpl("08847367","Eigene IP: "+_myip,0);
if ((_myip).equals("")) { 
_discoveryactive = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"SucheServer_Fin",anywheresoftware.b4a.keywords.Common.False,"");
if (true) return "";
 };
_parts = Regex.Split("\\.",_myip);
if (_parts.length!=4) { 
_discoveryactive = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"SucheServer_Fin",anywheresoftware.b4a.keywords.Common.False,"");
if (true) return "";
 };
_broadcast = _parts[(int) (0)]+"."+_parts[(int) (1)]+"."+_parts[(int) (2)]+".255";
anywheresoftware.b4a.keywords.Common.LogImpl("08847385","Broadcast: "+_broadcast,0);
_msg = "UDXLog_B4J_DISCOVER_V1".getBytes("UTF8");
_pkt = new anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket();
_pkt.Initialize(_msg,_broadcast,_udp_discovery_port);
_udpdiscovery.Send(_pkt);
anywheresoftware.b4a.keywords.Common.LogImpl("08847394","==> UDP Broadcast gesendet",0);
_sucheserver_timeout();
return "";
}
public void  _sucheserver_timeout() throws Exception{
ResumableSub_SucheServer_Timeout rsub = new ResumableSub_SucheServer_Timeout(this);
rsub.resume(ba, null);
}
}
