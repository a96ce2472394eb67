// Stand-in for the XUI Views library class B4XLoadingIndicator (custom view): an endlessly turning busy indicator in its base.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.Pane;

public class b4xloadingindicator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xloadingindicator", this);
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
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
return "";
}
public String  _initialize(BA _ba,String _eventname) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Shows a plain JavaFX ProgressIndicator and ignores _props and the event name, unlike the
 * library's B4XLoadingIndicator, which draws its own animated shapes in the style and colour set
 * in the designer.
 */
public String  _designercreateview(Object _base,LabelWrapper _l,Map _props) throws Exception{
Pane _p = (Pane) (_base instanceof B4XViewWrapper ? ((B4XViewWrapper) _base).getObject() : _base);
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p);
ProgressIndicator _pi = new ProgressIndicator(-1);
_pi.prefWidthProperty().bind(_p.widthProperty());
_pi.prefHeightProperty().bind(_p.heightProperty());
_p.getChildren().add(_pi);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
