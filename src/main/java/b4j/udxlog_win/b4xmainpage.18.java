package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public JFX _fx = null;
public Timer _timer1 = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public ListViewWrapper _listview_vberg = null;
public ListViewWrapper _listview_zberg = null;
public ListViewWrapper _listview1 = null;
public boolean _gma_jn_select = false;
public boolean _varcallenter = false;
public Map _hidemap = null;
public int _poscursorcall = 0;
public boolean _checkwb4_running = false;
public boolean _checkworked_run = false;
public cssutils _cssutils = null;
public main _main = null;
public servicemodul _servicemodul = null;
public dbutils _dbutils = null;
public starter _starter = null;

public static class ResumableSub_ListView_vBerg_Click extends BA.ResumableSub {
public ResumableSub_ListView_vBerg_Click(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _selectedvalue = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("02490369","ListView_vBerg_Click",0);
_selectedvalue = BA.ObjectToString(parent._listview_vberg.getSelectedItem());
 if (true) break;

case 1:
this.state = 14;
if (_selectedvalue.startsWith("-> weitere ") && _selectedvalue.endsWith(" von GMA?")) { 
this.state = 3;
}else if(_selectedvalue.startsWith("----")) { 
this.state = 5;
}else {
this.state = 7;
}if (true) break;

case 3:
this.state = 14;
parent._gma_jn_select = parent.__c.True;
parent.__c.LogImpl("02490374","GMA JN: "+parent.__c.SmartStringFormatter("",(Object)(parent._gma_jn_select))+" in ListView_vBerg_Click",0);
servicemodul._executelistview_1(parent._lbl_vomberg.getText(),starter._liste_berge,parent._listview_vberg,parent.__c.True,parent.__c.False);
servicemodul._setsize_listview(parent._listview_vberg);
 if (true) break;

case 5:
// separator line: nothing to do
this.state = 14;
 if (true) break;

case 7:
this.state = 8;
parent._lbl_vomberg.setText(_selectedvalue);
parent.__c.Sleep(ba,this,0);
this.state = 15;
return;
case 15:
this.state = 8;
;
parent._listview_vberg.setVisible(parent.__c.False);
parent._hidemap.Put((Object)("LVvb"),(Object)(2));
 if (true) break;

case 8:
this.state = 13;
if (parent._checkworked_run==parent.__c.False) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent._checkworked("ListView_vBerg_Click");
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = -1;
;
 if (true) break;
            }
        }
    }
}
public String  _listview_vberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_timer1.setEnabled(__c.False);
 }else {
_timer1.setEnabled(__c.True);
 };
return "";
}
public String  _listview_vberg_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
__c.LogImpl("02424833","ListView_vBerg_ItemClick",0);
_event.Consume();
_listview_vberg_click();
return "";
}
public void  _listview_zberg_click() throws Exception{
ResumableSub_ListView_zBerg_Click rsub = new ResumableSub_ListView_zBerg_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ListView_zBerg_Click extends BA.ResumableSub {
public ResumableSub_ListView_zBerg_Click(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _selectedvalue = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("02752513","ListView_zBerg_Click",0);
_selectedvalue = BA.ObjectToString(parent._listview_zberg.getSelectedItem());
 if (true) break;

case 1:
this.state = 14;
if (_selectedvalue.startsWith("-> weitere ") && _selectedvalue.endsWith(" von GMA?")) { 
this.state = 3;
}else if(_selectedvalue.startsWith("----")) { 
this.state = 5;
}else {
this.state = 7;
}if (true) break;

case 3:
this.state = 14;
parent._gma_jn_select = parent.__c.True;
parent.__c.LogImpl("02752517","GMA JN: "+parent.__c.SmartStringFormatter("",(Object)(parent._gma_jn_select))+" in ListView_zBerg_Click",0);
servicemodul._executelistview_1(parent._lbl_zumberg.getText(),starter._liste_berge,parent._listview_zberg,parent._gma_jn_select,parent.__c.False);
servicemodul._setsize_listview(parent._listview_zberg);
 if (true) break;

case 5:
// separator line: nothing to do
this.state = 14;
 if (true) break;

case 7:
this.state = 8;
parent._lbl_zumberg.setText(_selectedvalue);
parent.__c.Sleep(ba,this,0);
this.state = 15;
return;
case 15:
this.state = 8;
;
parent._listview_zberg.setVisible(parent.__c.False);
parent._hidemap.Put((Object)("LVzb"),(Object)(0));
 if (true) break;

case 8:
this.state = 13;
if (parent._checkworked_run==parent.__c.False) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent._checkworked("ListView_zBerg_Click");
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = -1;
;
 if (true) break;
            }
        }
    }
}
public String  _listview_zberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_timer1.setEnabled(__c.False);
 }else {
_timer1.setEnabled(__c.True);
 };
return "";
}
public String  _listview_zberg_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
__c.LogImpl("02686977","ListView_zBerg_ItemClick",0);
_event.Consume();
_listview_zberg_click();
return "";
}
public String  _listview1_click() throws Exception{
String _s = "";
String _call_no_nr = "";
__c.LogImpl("03211265","listview1 Clicked, "+BA.ObjectToString(_listview1.getSelectedItem()),0);
_s = "";
_call_no_nr = "";
// the part after the last ";" is the call being edited, the part before it is kept as prefix
if (_lbl_call.getText().contains(";")==__c.False) { 
_call_no_nr = _lbl_call.getText();
_s = "";
 }else {
_call_no_nr = _lbl_call.getText().substring(_lbl_call.getText().lastIndexOf(";")+1,_lbl_call.getText().length());
_s = _lbl_call.getText().substring((int) (0),_lbl_call.getText().lastIndexOf(";"))+";";
 };
__c.LogImpl("03211277","++++",0);
__c.LogImpl("03211278",_call_no_nr,0);
__c.LogImpl("03211279",_s,0);
__c.LogImpl("03211280","+++++",0);
if (_call_no_nr.length()>2 && _call_no_nr.contains("/")) { 
_lbl_call.setText(_s+_call_no_nr.substring((int) (0),_call_no_nr.indexOf("/")+1)+BA.ObjectToString(_listview1.getSelectedItem()));
 }else {
_lbl_call.setText(_s+BA.ObjectToString(_listview1.getSelectedItem()));
_varcallenter = __c.True;
_listview1.setVisible(__c.False);
__c.LogImpl("03211288","Visible 6: "+BA.ObjectToString(_listview1.getVisible()),0);
if (_lbl_call.getText().contains(";")==__c.False) { 
__c.LogImpl("03211290","aufruf aus ListView1_ItemClick",0);
if (_lbl_call.getText().contains(";")==__c.False) { 
if (main._setuppage._varsetup3_fillzumberg==__c.True && _checkwb4_running==__c.False) { 
_checkzumberg_first();
 };
if (_checkworked_run==__c.False) { 
_checkworked("ListView1_Click");
 };
 };
 };
 };
_listview1.setVisible(__c.False);
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
_poscursorcall = (int) (_lbl_call.getText().length());
return "";
}
public String  _listview1_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_timer1.setEnabled(__c.False);
 }else {
_timer1.setEnabled(__c.True);
 };
return "";
}
public String  _listview1_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
_event.Consume();
_listview1_click();
return "";
}
public String  _loc_check() throws Exception{
SQL _dblokationen = null;
String _clean = "";
Map _maploclimit = null;
int _ccheck = 0;
__c.LogImpl("07143425","Loc_Check",0);
// colours the locator field: white = matches the reference, red = mismatch or unknown, yellow = unverified
if (_lbl_locator_in.getText().equalsIgnoreCase("")==__c.False) { 
if (_lbl_zumberg.getText().contains("/") && _lbl_zumberg.getText().contains("-")) { 
__c.LogImpl("07143429","Potenzielle Referenz",0);
_clean = servicemodul._ext_gma_ref(_lbl_zumberg.getText());
_ccheck = (int) (-1);
if (__c.File.Exists(starter._pfad_service,"BergePos.db")) { 
__c.LogImpl("07143433","1",0);
try { _dblokationen = new SQL();
_dblokationen.InitializeSQLite(starter._pfad_service,"BergePos.db",__c.False);
_maploclimit = new Map();
_maploclimit = dbutils._executemap(_dblokationen,"SELECT Loc FROM Berge WHERE Berg LIKE ?",new String[]{"%"+_clean+"%"});
_ccheck = (int)(Double.parseDouble(_dblokationen.ExecQuerySingleResult2("SELECT count(Loc) FROM Berge WHERE Berg LIKE ?",Common.ArrayToList(new Object[]{"%"+_clean+"%"}))));
if (_ccheck==1) { 
__c.LogImpl("07143440","C: "+BA.NumberToString(_ccheck),0);
if (_lbl_locator_in.getText().equals(BA.ObjectToString(_maploclimit.GetDefault((Object)("loc"),(Object)(""))))) { 
__c.LogImpl("07143442","1a",0);
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.White))));
 }else {
__c.LogImpl("07143445","1b",0);
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Red))));
 };
 };
 } 
       catch (Exception e70) {
			ba.setLastException(e70);
__c.LogImpl("07143450",BA.ObjectToString(__c.LastException(ba)),0);
 };
_dblokationen.Close();
 }else 
{ if (_lbl_locator_in.getText().equals(BA.ObjectToString(starter._liste_gma.Get((Object)(_clean))))) { 
__c.LogImpl("07143454","2",0);
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.White))));
 }else if(starter._liste_gma.ContainsKey((Object)(_clean))==__c.False) { 
__c.LogImpl("07143457","3",0);
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Red))));
 }else if(_ccheck>1 || _ccheck==0) { 
__c.LogImpl("07143460","4",0);
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Red))));
 }else {
__c.LogImpl("07143463","5",0);
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Yellow))));
 };
 }
;
 };
 }else {
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.White))));
 };
return "";
}
public void  _loc_set() throws Exception{
ResumableSub_Loc_Set rsub = new ResumableSub_Loc_Set(this);
rsub.resume(ba, null);
}
}
