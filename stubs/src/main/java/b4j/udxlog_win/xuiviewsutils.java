// Stand-in for the XUI Views library code module XUIViewsUtils (nothing calls it: process globals only).
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class xuiviewsutils {
public static xuiviewsutils mostCurrent = new xuiviewsutils();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.xuiviewsutils", null);
static {
ba.loadHtSubs(xuiviewsutils.class);
}
public static Common __c = null;
public static Class<?> getObject() {
return xuiviewsutils.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
