package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public B4XViewWrapper _root = null;
    public JFX _fx = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
    public LabelWrapper _lbl_khz = null;
    public LabelWrapper _lbl_band_col = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
    public ButtonWrapper _btn_save = null;
    public ComboBoxWrapper _spinner1 = null;
    public LabelWrapper _label8 = null;
    public ComboBoxWrapper _spinner2 = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
    public TextInputControlWrapper.TextFieldWrapper _box_name = null;
    public ComboBoxWrapper _spn_qsl_s = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
    public ListViewWrapper _listview_vberg = null;
    public ListViewWrapper _listview_zberg = null;
    public ListViewWrapper _listview1 = null;
    public SQL _sql_s_tmp = null;
    public byte _varclearround = 0;
    public boolean _varspinnerband = false;
    public boolean _escapeactive = false;
    public boolean _ctrl_merker = false;
    public cssutils _cssutils = null;
    public main _main = null;
    public dbutils _dbutils = null;
    public b4xpages _b4xpages = null;

public String _keypressed_filter(NodeWrapper.ConcreteEventWrapper _ev) throws Exception{
JavaObject _jo = null;
String _evtype = "";
String _codetype = "";
B4XViewWrapper _lb_temp = null;
boolean _shift = false;
int _i = 0;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (_ev.getObject()));
_evtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_codetype = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
if ((_evtype).equals("KEY_PRESSED")) { 
if ((_codetype).equals("TAB")) { 
_lb_temp = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_jo.RunMethod("getSource",(Object[])(__c.Null))));
_shift = BA.ObjectToBoolean(_jo.RunMethod("isShiftDown",(Object[])(__c.Null)));
 // Move the focus to the previous or next view; after lbl_vomBerg it wraps to the first one
{
final int step = 1;
final int limit = (int) (_root.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if (_root.GetView(_i).equals(_lb_temp)) { 
if (_shift) { 
if (_i==0) { 
_root.GetView((int) (10%_root.getNumberOfViews())).RequestFocus();
 }else {
_root.GetView((int) ((_i-1)%_root.getNumberOfViews())).RequestFocus();
 };
 }else {
if ((_root.GetView(_i).getTag()).equals((Object)("lbl_vomBerg"))) { 
_root.GetView((int) (0%_root.getNumberOfViews())).RequestFocus();
 }else {
_root.GetView((int) ((_i+1)%_root.getNumberOfViews())).RequestFocus();
 };
 };
if (true) break;
 };
 }
};
_ev.Consume();
 }else if((_codetype).equals("ESCAPE")) { 
 // A second Escape while the escape period is active clears all entry fields
if (_escapeactive==__c.True) { 
_lbl_zumberg.setText("");
_lbl_bemerkung.setText("");
_lbl_locator_in.setText("");
_box_name.setText("");
_spn_qsl_s.setSelectedIndex((int) (0));
_lbl_call.setText("");
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_call.getObject())),"-fx-text-fill","black");
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_call.getObject())),"-fx-font-weight","normal");
_lbl_send.setText("59");
_lbl_recive.setText("59");
 }else {
 // First Escape only resets the field that raised the event
_lb_temp = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_jo.RunMethod("getSource",(Object[])(__c.Null))));
if (_lb_temp.getTag().equals((Object)("lbl_vomBerg")) || _lb_temp.getTag().equals((Object)("lbl_zumBerg")) || _lb_temp.getTag().equals((Object)("lbl_Call")) || _lb_temp.getTag().equals((Object)("box_Name")) || _lb_temp.getTag().equals((Object)("lbl_Bemerkung")) || _lb_temp.getTag().equals((Object)("lbl_Locator_in"))) { 
_lb_temp.setText("");
 }else if(_lb_temp.getTag().equals((Object)("lbl_send")) || _lb_temp.getTag().equals((Object)("lbl_Recive"))) { 
_lb_temp.setText("59");
 };
_escapeactive = __c.True;
_escapeactive_counter();
 };
_ev.Consume();
 }else if((_codetype).equals("DOWN")) { 
_lb_temp = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_jo.RunMethod("getSource",(Object[])(__c.Null))));
__c.LogImpl("01769550","DOWN->"+BA.ObjectToString(_lb_temp.getTag()),0);
switch (BA.switchObjectToInt(_lb_temp.getTag(),(Object)("lbl_vomBerg"),(Object)("lbl_zumBerg"),(Object)("lbl_Call"))) {
case 0:
_listview_vberg.RequestFocus();
 break;
case 1:
_listview_zberg.RequestFocus();
 break;
case 2:
_listview1.RequestFocus();
 break;
}
;
_ev.Consume();
 }else if((_codetype).equals("CONTROL")) { 
_ctrl_merker = __c.True;
 }else if(_ctrl_merker && (_codetype).equals("S")) { 
 // Ctrl+S saves the QSO
_ctrl_merker = __c.False;
_btn_save_click();
 };
 };
if ((_evtype).equals("KEY_RELEASED")) { 
if ((_codetype).equals("CONTROL")) { 
_ctrl_merker = __c.False;
 };
 };
return "";
}
public String _keypressed_v_filter(NodeWrapper.ConcreteEventWrapper _ev) throws Exception{
JavaObject _jo = null;
String _evtype = "";
String _codetype = "";
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (_ev.getObject()));
_evtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_codetype = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
__c.LogImpl("01638404","Code: "+__c.SmartStringFormatter("",(Object)(_codetype))+", Type: "+__c.SmartStringFormatter("",(Object)(_evtype))+"",0);
if ((_evtype).equals("KEY_PRESSED")) { 
if ((_codetype).equals("ENTER")) { 
_listview_vberg_click();
_ev.Consume();
_lbl_call.RequestFocus();
 };
 };
return "";
}
public String _keypressed_z_filter(NodeWrapper.ConcreteEventWrapper _ev) throws Exception{
JavaObject _jo = null;
String _evtype = "";
String _codetype = "";
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (_ev.getObject()));
_evtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_codetype = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
__c.LogImpl("01703940","Code: "+__c.SmartStringFormatter("",(Object)(_codetype))+", Type: "+__c.SmartStringFormatter("",(Object)(_evtype))+"",0);
if ((_evtype).equals("KEY_PRESSED")) { 
if ((_codetype).equals("ENTER")) { 
_listview_zberg_click();
_ev.Consume();
_btn_save.RequestFocus();
 };
 };
return "";
}
public String _label4_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
int _ret = 0;
long _delete_time = 0L;
anywheresoftware.b4a.objects.collections.List _liste = null;
anywheresoftware.b4a.objects.collections.List _qsos = null;
int _show_max = 0;
String _size_str = "";
String[] _arr = null;
int _i = 0;
if (_event.getClickCount()>=2) { 
__c.LogImpl("06094850","Label4 (Call) Click",0);
_event.Consume();
 // Offer the QSOs of the last 20 minutes from the temporary database for restoring
_sql_s_tmp.InitializeSQLite(__c.File.getDirApp(),"Tmp_QSO_Save.db",__c.True);
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
_ret = 0;
_delete_time = (long) (__c.DateTime.getNow()-(20*__c.DateTime.TicksPerMinute));
__c.LogImpl("06094860","Now  :  "+__c.SmartStringFormatter("",(Object)(__c.DateTime.getNow()))+"  "+__c.SmartStringFormatter("",(Object)(__c.DateTime.Time(__c.DateTime.getNow())))+"",0);
__c.LogImpl("06094861","ToDel:  "+__c.SmartStringFormatter("",(Object)(_delete_time))+"  "+__c.SmartStringFormatter("",(Object)(__c.DateTime.Time(_delete_time)))+"",0);
_sql_s_tmp.ExecNonQuery("DELETE FROM log_tmp WHERE Timer < "+__c.SmartStringFormatter("",(Object)(_delete_time))+"");
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
_qsos = new anywheresoftware.b4a.objects.collections.List();
_qsos.Initialize2(_dbutils._executememorytable(_sql_s_tmp,"SELECT * FROM log_tmp ORDER BY Timer DESC LIMIT 7",(String[])(__c.Null),(int) (0)));
_show_max = (int) (__c.Min(_qsos.getSize()-1,5));
{
final int step = 1;
final int limit = _show_max;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_size_str = "";
_arr = (String[])(_qsos.Get(_i));
 // Band or, if set, the frequency
if ((_arr[(int) (7)]).equals("") == false) { 
_size_str = _arr[(int) (7)];
 };
if ((_arr[(int) (8)]).equals("") == false) { 
_size_str = _arr[(int) (8)];
 };
_liste.Add((Object)(""+__c.SmartStringFormatter("",(Object)(_arr[(int) (4)]))+", "+__c.SmartStringFormatter("",(Object)(_size_str))+","+__c.SmartStringFormatter("",(Object)(_arr[(int) (9)]))+", "+__c.SmartStringFormatter("",(Object)(_arr[(int) (11)]))+""));
 }
};
if (_qsos.getSize()>0) { 
_ret = _fx.InputList(_b4xpages._getnativeparent(this),_liste,"","Calls in der Schattenliste",(int) (-1));
if (_ret>=0) { 
_arr = (String[])(_qsos.Get(_ret));
_lbl_datum.setText(_arr[(int) (2)]);
_lbl_zeit.setText(_arr[(int) (3)]);
_lbl_call.setText(_arr[(int) (4)]);
_lbl_send.setText(_arr[(int) (5)]);
_lbl_recive.setText(_arr[(int) (6)]);
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf((Object)(_arr[(int) (7)])));
_lbl_qrg.setText(_arr[(int) (8)]);
_spinner2.setSelectedIndex(_spinner2.getItems().IndexOf((Object)(_arr[(int) (9)])));
_lbl_vomberg.setText(_arr[(int) (10)]);
_lbl_zumberg.setText(_arr[(int) (11)]);
_lbl_bemerkung.setText(_arr[(int) (12)]);
_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf((Object)(_arr[(int) (13)])));
_lbl_locator_in.setText(_arr[(int) (14)]);
_box_name.setText(_arr[(int) (15)]);
 };
 };
_sql_s_tmp.Close();
};
return "";
}
public String _label8_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
int _q = 0;
String[] _listdata = null;
int _ret = 0;
if (_event.getClickCount()>=2) { 
__c.LogImpl("05963779","Label8_LongClick",0);
_event.Consume();
_q = (int) (0);
_listdata = new String[(int) (0)];
java.util.Arrays.fill(_listdata,"");
 // The first entry switches between band and frequency entry
if (_lbl_qrg.getVisible()==__c.True) { 
_listdata = new String[]{"Band","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
 }else {
_listdata = new String[]{"QRG","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
 };
_ret = _fx.InputList(_b4xpages._getnativeparent(this),__c.ArrayToList((Object[])(_listdata)),main._loc._localize("txt_btn_Baender"),"",(int) (-1));
if (_ret>=0) { 
if (_ret==0) { 
if (_lbl_qrg.getVisible()==__c.True) { 
_lbl_qrg.setVisible(__c.False);
_lbl_khz.setVisible(__c.False);
_spinner1.setVisible(__c.True);
_lbl_band_col.setVisible(__c.True);
_label8.setText("Band");
if (_varclearround==3) { 
_varclearround = (byte) (0);
 };
 }else {
_lbl_khz.setVisible(__c.True);
_lbl_qrg.setVisible(__c.True);
_spinner1.setVisible(__c.False);
_lbl_band_col.setVisible(__c.False);
_label8.setText("QRG");
 };
 }else {
_lbl_qrg.setVisible(__c.False);
_lbl_khz.setVisible(__c.False);
_spinner1.setVisible(__c.True);
_lbl_band_col.setVisible(__c.True);
_label8.setText("Band");
if (_varclearround==3) { 
_varclearround = (byte) (0);
 };
 // Add the chosen band to the spinner if it is not there yet
if ((_listdata[_ret]).equals("") == false && _spinner1.getItems().IndexOf((Object)(_listdata[_ret]))==-1) { 
_spinner1.getItems().Add((Object)(_listdata[_ret]));
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf((Object)(_listdata[_ret])));
 }else {
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf((Object)(_listdata[_ret])));
 };
_spinner1_setcol((Object)(_listdata[_ret]));
 };
 };
_varspinnerband = __c.True;
 };
return "";
}
public String _lbl_call_cursortoend() throws Exception{
__c.LogImpl("03014657","lbl_Call_CourorToEnd",0);
try { 
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("03014661",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
}
