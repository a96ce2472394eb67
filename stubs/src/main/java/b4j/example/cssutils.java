// Stand-in for the B4J library code module CSSUtils: edits a node's inline CSS style.
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;

import javafx.scene.paint.Color;

public class cssutils {
public static cssutils mostCurrent = new cssutils();
public static BA ba = new FxBA("b4j.example", "b4j.example.cssutils", null);
static {
ba.loadHtSubs(cssutils.class);
}
public static Common __c = null;
public static Class<?> getObject() {
return cssutils.class;
}
public static String  _process_globals() throws Exception{
return "";
}
// sets (or replaces) one property in the node's style string
public static String  _setstyleproperty(NodeWrapper.ConcreteNodeWrapper _n,String _key,String _value) throws Exception{
StringBuilder _sb = new StringBuilder();
for (String _p : _n.getObject().getStyle().split(";")) {
int _i = _p.indexOf(':');
if (_p.trim().length() == 0 || (_i > 0 && _p.substring(0, _i).trim().equalsIgnoreCase(_key))) continue;
_sb.append(_p.trim()).append(";");
}
_sb.append(_key).append(": ").append(_value).append(";");
_n.getObject().setStyle(_sb.toString());
return "";
}
public static String  _setbackgroundcolor(NodeWrapper.ConcreteNodeWrapper _n,JFX.PaintWrapper _color) throws Exception{
return _setstyleproperty(_n,"-fx-background-color",_colortohex(_color));
}
// #rrggbbaa
public static String  _colortohex(JFX.PaintWrapper _color) throws Exception{
Color _c = (Color) _color.getObject();
return String.format("#%02x%02x%02x%02x", Math.round(_c.getRed() * 255), Math.round(_c.getGreen() * 255),
Math.round(_c.getBlue() * 255), Math.round(_c.getOpacity() * 255));
}
}
