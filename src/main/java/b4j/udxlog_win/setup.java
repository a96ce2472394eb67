/*
 * Holds module-level state for setup handling in the B4J runtime: a JavaFX helper and three
 * setting fields, a save flag, a save error text and a sort setting for the log view.
 * _process_globals gives them their starting values. The static block registers the module with
 * the runtime in the same way as the other modules.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class setup {
	public static setup mostCurrent;
	public static BA ba;
	
	static {
		// One FxBA for this module; the SHELL and CREATE events are raised only when the runtime
		// object is a ShellBA.
		mostCurrent = new setup();
        ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.setup", null);
        ba.loadHtSubs(setup.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
        		ba.raiseEvent2(null, true,  "SHELL", false);
		    	ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.setup", ba);
        }
        
	}
	public static Class<?> getObject() {
		return setup.class;
		}
public static Common __c = null;
public static JFX  _fx = null;
public static boolean  _kvs_save = false;
public static String  _kvs_save_err = "";
public static String  _varsetup3_sortlogview = "";
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static main _main = null;
public static servicemodul _servicemodul = null;
public static dbutils _dbutils = null;
public static service_zusatz_info _service_zusatz_info = null;
public static comaputilities _comaputilities = null;
public static dxcc_modul _dxcc_modul = null;
public static eqsl_upload _eqsl_upload = null;
public static get_gma_refs _get_gma_refs = null;
public static gmawebbridge _gmawebbridge = null;
public static gpx_modul _gpx_modul = null;
public static gpx_service _gpx_service = null;
public static hamlib _hamlib = null;
public static hamlibconfig _hamlibconfig = null;
public static karte _karte = null;
public static loc_service _loc_service = null;
public static logcheck _logcheck = null;
public static merge_service _merge_service = null;
public static starter _starter = null;
public static b4xcollections _b4xcollections = null;
public static b4xpages _b4xpages = null;
public static httputils2service _httputils2service = null;
public static xuiviewsutils _xuiviewsutils = null;
/**
 * Creates the JFX helper and resets the save flag to false and both strings to empty, so _fx is
 * null until this has run.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_kvs_save = false;
_kvs_save_err = "";
_varsetup3_sortlogview = "";
return "";
}
}
