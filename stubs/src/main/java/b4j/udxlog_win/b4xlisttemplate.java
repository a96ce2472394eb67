// Stand-in for the XUI Views library class B4XListTemplate: a B4XDialog template listing Options in a CustomListView;
// single choice closes the dialog with the item, multiple choice toggles items (SelectedItems).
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

import b4j.example.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

public class b4xlisttemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xlisttemplate", this);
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
public customlistview _customlistview1 = null;
public List _options = null;
public boolean _allowmultiselection = false;
public int _multiselectionminimum = 0;
public String _selecteditem = "";
public List _selecteditems = null;
public java.util.TreeSet<Integer> _chosen = null;
public b4xdialog _mdialog = null;
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_customlistview1 = new customlistview();
_options = new List();
_allowmultiselection = false;
_multiselectionminimum = 0;
_selecteditem = "";
_selecteditems = new List();
_chosen = new java.util.TreeSet<Integer>();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
Pane _p = new Pane();
_p.setPrefSize(300, 400);
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p);
_options.Initialize();
_selecteditems.Initialize();
_customlistview1._initialize(ba,"CustomListView1");
LabelWrapper _l = new LabelWrapper();
_l.setObject(new Label());
Map _props = new Map();
_props.Initialize();
_customlistview1._designercreateview(_p,_l,_props);
return "";
}
public B4XViewWrapper  _getpanel(b4xdialog _dialog) throws Exception{
return _mbase;
}
// fills the list when the dialog shows it
public String  _show(b4xdialog _dialog) throws Exception{
_mdialog = _dialog;
_selecteditem = "";
_chosen.clear();
_customlistview1._clear();
for (int _i = 0; _i < _options.getSize(); _i++) {
_customlistview1._addtextitem(_options.Get(_i),_options.Get(_i));
if (_allowmultiselection && _selecteditems.IsInitialized() && _selecteditems.IndexOf(_options.Get(_i)) >= 0) _chosen.add(_i);
}
_mark();
if (!_allowmultiselection) _dialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Positive).setVisible(false);
return "";
}
public void _mark() throws Exception {
for (int _i = 0; _i < _customlistview1._getsize(); _i++) {
Label _l = (Label) ((Pane) _customlistview1._getpanel(_i).getObject()).getChildren().get(0);
_l.setText((_allowmultiselection ? (_chosen.contains(_i) ? "\u2611 " : "\u2610 ") : "") + BA.ObjectToString(_options.Get(_i)));
}
if (_allowmultiselection && _mdialog != null)
((javafx.scene.Node) _mdialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Positive).getObject()).setDisable(_chosen.size() < _multiselectionminimum);
}
public String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
if (_allowmultiselection) {
if (!_chosen.remove(_index)) _chosen.add(_index);
_mark();
} else {
_selecteditem = BA.ObjectToString(_value);
_mdialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
}
return "";
}
public String  _dialogclosed(int _result) throws Exception{
if (_allowmultiselection && _result == B4XViewWrapper.XUI.DialogResponse_Positive) {
_selecteditems = new List();
_selecteditems.Initialize();
for (int _i : _chosen) _selecteditems.Add(_options.Get(_i));
}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
