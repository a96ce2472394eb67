// Stand-in for the BCToast library class: a short message shown at the bottom of the parent view for a few seconds.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.animation.FadeTransition;
import javafx.animation.PauseTransition;
import javafx.animation.SequentialTransition;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.util.Duration;

public class bctoast extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.bctoast", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public Common __c = null;
public B4XViewWrapper _mparent = null;
public int _durationms = 0;
public String  _class_globals() throws Exception{
_mparent = new B4XViewWrapper();
_durationms = 3000;
return "";
}
public String  _initialize(BA _ba,B4XViewWrapper _parent) throws Exception{
innerInitialize(_ba);
_mparent = _parent;
return "";
}
public String  _show(String _text) throws Exception{
// Each message is also written to the log in this stub, which the library's BCToast does not do.
Common.LogImpl("0","Toast: "+_text,0);
if (_mparent == null || !_mparent.IsInitialized()) return "";
final Pane _p = (Pane) _mparent.getObject();
final Label _l = new Label(_text);
_l.setWrapText(true);
_l.setMaxWidth(Math.max(200, _p.getWidth() - 40));
_l.setStyle("-fx-background-color: rgba(40,40,40,0.85); -fx-text-fill: white; -fx-padding: 8 14 8 14; -fx-background-radius: 12;");
_l.setMouseTransparent(true);
_p.getChildren().add(_l);
_l.applyCss();
_l.autosize();
_l.relocate((_p.getWidth() - _l.getWidth()) / 2, _p.getHeight() - _l.getHeight() - 30);
FadeTransition _f = new FadeTransition(Duration.millis(400), _l);
_f.setToValue(0);
SequentialTransition _s = new SequentialTransition(new PauseTransition(Duration.millis(_durationms)), _f);
_s.setOnFinished(e -> _p.getChildren().remove(_l));
_s.play();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
