// Stand-in for the XUI Views library class PreferencesDialog: a B4XDialog form built from a JSON description
// ({"Items":[{"key","title","type": Boolean | Text | Number | Decimal Number | Options | Separator,"options":[...]}]});
// ShowDialog edits the values of the given Map in place when the user confirms.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.collections.JSONParser;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;

public class preferencesdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.preferencesdialog", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public Common __c = null;
public b4xdialog _dialog = null;
public List _items = null;
public String _title = "";
public int _width = 0;
public int _height = 0;
public String  _class_globals() throws Exception{
_dialog = new b4xdialog();
_items = new List();
_title = "";
_width = 0;
_height = 0;
return "";
}
public String  _initialize(BA _ba,B4XViewWrapper _parent,String _ptitle,int _pwidth,int _pheight) throws Exception{
innerInitialize(_ba);
_dialog._initialize(ba,_parent);
_items.Initialize();
_title = _ptitle;
_width = _pwidth;
_height = _pheight;
return "";
}
public String  _clear() throws Exception{
_items.Clear();
return "";
}
public String  _settitle(String _t) throws Exception{
_title = _t;
return "";
}
public String  _loadfromjson(String _json) throws Exception{
JSONParser _p = new JSONParser();
_p.Initialize(_json);
Map _m = _p.NextObject();
List _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get((Object)("Items")));
for (int _i = 0; _i < _l.getSize(); _i++) _items.Add(_l.Get(_i));
return "";
}
public Common.ResumableSubWrapper  _showdialog(Map _data,Object _yes,Object _cancel) throws Exception{
ResumableSub_ShowDialog rsub = new ResumableSub_ShowDialog(this,_data,_yes,_cancel);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowDialog extends BA.ResumableSub {
public ResumableSub_ShowDialog(preferencesdialog parent,Map _data,Object _yes,Object _cancel) {
this.parent = parent;
this._data = _data;
this._yes = _yes;
this._cancel = _cancel;
}
preferencesdialog parent;
Map _data;
Object _yes;
Object _cancel;
Node[] _editors;
int _result;
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
GridPane _g = new GridPane();
_g.setHgap(10);
_g.setVgap(8);
_g.setStyle("-fx-padding: 10;");
_editors = new Node[parent._items.getSize()];
for (int _i = 0; _i < _editors.length; _i++) {
Map _it = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) parent._items.Get(_i));
String _type = BA.ObjectToString(_it.GetDefault("type", "Text"));
String _key = BA.ObjectToString(_it.GetDefault("key", ""));
Object _v = _data.GetDefault(_key, "");
Label _lbl = new Label(BA.ObjectToString(_it.GetDefault("title", _key)));
if (_type.equals("Separator")) {
_lbl.setStyle("-fx-font-weight: bold;");
_g.add(_lbl, 0, _i, 2, 1);
continue;
}
_g.add(_lbl, 0, _i);
if (_type.equals("Boolean")) {
CheckBox _c = new CheckBox();
_c.setSelected(BA.ObjectToBoolean(_v));
_editors[_i] = _c;
} else if (_type.equals("Options")) {
ComboBox<String> _c = new ComboBox<String>();
java.util.List<?> _o = (java.util.List<?>) _it.GetDefault("options", new java.util.ArrayList<Object>());
for (Object _x : _o) _c.getItems().add(BA.ObjectToString(_x));
_c.getSelectionModel().select(BA.ObjectToString(_v));
_editors[_i] = _c;
} else {
// Every item type other than Boolean, Options and Separator gets a plain text field, including the
// library's Date, Color, Password and Multiline Text items. Only Number and Decimal Number values
// are converted when the dialog is confirmed.
_editors[_i] = new TextField(BA.ObjectToString(_v));
}
_g.add(_editors[_i], 1, _i);
}
ScrollPane _sp = new ScrollPane(_g);
_sp.setFitToWidth(true);
Pane _content = new Pane(_sp);
double _h = Math.max(100, parent._height - 70);
_content.setPrefSize(parent._width, _h);
_sp.setPrefSize(parent._width, _h);
parent._dialog._title = (Object)(parent._title);
Common.WaitFor("complete", ba, this, parent._dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _content),_yes,"",_cancel));
this.state = 2;
return;
case 2:
this.state = -1;
_result = (Integer) result[0];
if (_result == B4XViewWrapper.XUI.DialogResponse_Positive) {
for (int _i = 0; _i < _editors.length; _i++) {
if (_editors[_i] == null) continue;
Map _it = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) parent._items.Get(_i));
String _type = BA.ObjectToString(_it.GetDefault("type", "Text"));
String _key = BA.ObjectToString(_it.Get("key"));
if (_editors[_i] instanceof CheckBox) _data.Put(_key, ((CheckBox) _editors[_i]).isSelected());
else if (_editors[_i] instanceof ComboBox) _data.Put(_key, BA.ObjectToString(((ComboBox<?>) _editors[_i]).getValue()));
else {
String _s = ((TextField) _editors[_i]).getText().trim();
try {
if (_type.equals("Number")) _data.Put(_key, Integer.parseInt(_s));
else if (_type.equals("Decimal Number")) _data.Put(_key, Double.parseDouble(_s.replace(',', '.')));
else _data.Put(_key, _s);
} catch (NumberFormatException e) {
Common.LogImpl("0","PreferencesDialog: "+_key+" is not a number: "+_s,0);
}
}
}
}
Common.ReturnFromResumableSub(this,(Object)(_result));
return;
}
}
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
