// Stand-in for the XUI Views library class B4XComboBox (custom view): a ComboBox of strings that fills its base;
// raises <EventName>_SelectedIndexChanged(index) when the user picks an item.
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

import javafx.scene.control.ComboBox;
import javafx.scene.layout.Pane;

public class b4xcombobox extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xcombobox", this);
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
public ComboBox<String> _cmbbox = null;
public String _meventname = "";
public BA _mcallback = null;
public boolean _mignore = false;
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_cmbbox = new ComboBox<String>();
_meventname = "";
_mignore = false;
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
_cmbbox.prefWidthProperty().bind(_p.widthProperty());
_cmbbox.prefHeightProperty().bind(_p.heightProperty());
_cmbbox.setVisibleRowCount(15);
_p.getChildren().add(_cmbbox);
_cmbbox.getSelectionModel().selectedIndexProperty().addListener((o, a, b) -> {
if (!_mignore) _mcallback.raiseEvent(this, _meventname + "_SelectedIndexChanged", b.intValue());
});
return "";
}
public String  _setitems(List _items) throws Exception{
_mignore = true;
try {
_cmbbox.getItems().clear();
for (int _i = 0; _i < _items.getSize(); _i++) _cmbbox.getItems().add(BA.ObjectToString(_items.Get(_i)));
} finally {
_mignore = false;
}
return "";
}
public int  _getsize() throws Exception{
return _cmbbox.getItems().size();
}
public String  _getitem(int _index) throws Exception{
return _cmbbox.getItems().get(_index);
}
public int  _indexof(String _item) throws Exception{
return _cmbbox.getItems().indexOf(_item);
}
public int  _getselectedindex() throws Exception{
return _cmbbox.getSelectionModel().getSelectedIndex();
}
public String  _getselecteditem() throws Exception{
int _i = _getselectedindex();
return _i < 0 ? "" : _cmbbox.getItems().get(_i);
}
public String  _setselectedindex(int _index) throws Exception{
_mignore = true;
try {
if (_index < 0) _cmbbox.getSelectionModel().clearSelection();
else _cmbbox.getSelectionModel().select(_index);
} finally {
_mignore = false;
}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
