/*
 * Holds no state or logic of its own: its static block only creates the FxBA and loads the subs,
 * and _process_globals, run from main.initializeProcessGlobals, is empty.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class gpx_modul {
public static gpx_modul mostCurrent = new gpx_modul();
public static BA ba;
static {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gpx_modul", null);
ba.loadHtSubs(gpx_modul.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.gpx_modul", ba);
}
}
public static Class<?> getObject() {
return gpx_modul.class;
}
public static Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
}
