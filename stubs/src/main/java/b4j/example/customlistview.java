// Stand-in for the XUI library class CustomListView (custom view): a vertical, scrolling list of item panels,
// each with a value; raises <EventName>_ItemClick(index, value) on the owner.
package b4j.example;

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

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

/**
 * Each added panel is stacked directly in a VBox inside a ScrollPane with no divider between
 * items, unlike the library's CustomListView, which separates items with a divider line of a set
 * colour.
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.example", "b4j.example.customlistview", this);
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
public B4XViewWrapper _sv = null;
public VBox _items = null;
public List _values = null;
public String _meventname = "";
public BA _mcallback = null;
public int _defaulttextcolor = 0;
public int _defaulttextbackgroundcolor = 0;
public int _pressedcolor = 0;
public LabelWrapper _designerlabel = null;
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_sv = new B4XViewWrapper();
_items = new VBox();
_values = new List();
_meventname = "";
_defaulttextcolor = 0xFF000000;
_defaulttextbackgroundcolor = 0xFFFFFFFF;
_pressedcolor = 0xFF7EB4FA;
_designerlabel = new LabelWrapper();
return "";
}
public String  _initialize(BA _ba,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _ba;
_meventname = _eventname;
_values.Initialize();
return "";
}
/**
 * _props is ignored here, so designer settings have no effect; the library's CustomListView reads
 * its divider, pressed and default colours from this map.
 */
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
Pane _p = (Pane) (_base instanceof B4XViewWrapper ? ((B4XViewWrapper) _base).getObject() : _base);
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p);
_designerlabel = _lbl;
ScrollPane _s = new ScrollPane(_items);
_s.setFitToWidth(true);
_s.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
_s.prefWidthProperty().bind(_p.widthProperty());
_s.prefHeightProperty().bind(_p.heightProperty());
_p.getChildren().add(_s);
_sv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _s);
return "";
}
public String  _add(B4XViewWrapper _pnl,Object _value) throws Exception{
final Region _r = (Region) _pnl.getObject();
if (_r.getPrefHeight() <= 0) _r.setPrefHeight(_r.prefHeight(-1));
_r.setMinHeight(Region.USE_PREF_SIZE);
_items.getChildren().add(_r);
_values.Add(_value);
_r.setOnMouseClicked(e -> {
int _i = _items.getChildren().indexOf(_r);
if (_i >= 0) _mcallback.raiseEvent(this, _meventname + "_ItemClick", _i, _values.Get(_i));
});
return "";
}
// a text item shown with the designer label's alignment and the default colours
public String  _addtextitem(Object _text,Object _value) throws Exception{
final AnchorPane _p = new AnchorPane();
Label _l = new Label(BA.ObjectToString(_text));
_l.setAlignment(_designerlabel.IsInitialized() ? _designerlabel.getObject().getAlignment() : Pos.CENTER_LEFT);
_l.setTextFill(_color(_defaulttextcolor));
_l.setPadding(new javafx.geometry.Insets(0, 5, 0, 5));
_l.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
AnchorPane.setLeftAnchor(_l, 0.0);
AnchorPane.setRightAnchor(_l, 0.0);
AnchorPane.setTopAnchor(_l, 0.0);
AnchorPane.setBottomAnchor(_l, 0.0);
_p.getChildren().add(_l);
_p.setPrefHeight(40);
final Background _bg = new Background(new BackgroundFill(_color(_defaulttextbackgroundcolor), null, null));
_p.setBackground(_bg);
_p.setOnMousePressed(e -> _p.setBackground(new Background(new BackgroundFill(_color(_pressedcolor), null, null))));
_p.setOnMouseReleased(e -> _p.setBackground(_bg));
return _add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p),_value);
}
public static Color _color(int _c) {
return Color.rgb((_c >> 16) & 0xff, (_c >> 8) & 0xff, _c & 0xff, (_c >>> 24) / 255.0);
}
public int  _getsize() throws Exception{
return _values.getSize();
}
public Object  _getvalue(int _index) throws Exception{
return _values.Get(_index);
}
public B4XViewWrapper  _getpanel(int _index) throws Exception{
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _items.getChildren().get(_index));
}
public String  _resizeitem(int _index,int _itemheight) throws Exception{
((Region) _items.getChildren().get(_index)).setPrefHeight(_itemheight);
return "";
}
public String  _clear() throws Exception{
_items.getChildren().clear();
_values.Clear();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
