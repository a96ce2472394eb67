/*
 * Servlet handler that passes every request and response unchanged to gmawebbridge._handlerequest.
 * innerInitialize creates the instance's FxBA on the first call and, outside shell mode, raises
 * class_globals. callSub only stores the sender and answers SubNotFound for every sub name.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JServlet;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class gmawebhandler extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gmawebhandler", this);
            // htSubs is static, so the sub table is loaded by reflection only for the first
            // instance, and every later instance reuses that same table.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", gmawebhandler.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public main _main = null;
public servicemodul _servicemodul = null;
public dbutils _dbutils = null;
public service_zusatz_info _service_zusatz_info = null;
public comaputilities _comaputilities = null;
public dxcc_modul _dxcc_modul = null;
public eqsl_upload _eqsl_upload = null;
public get_gma_refs _get_gma_refs = null;
public gmawebbridge _gmawebbridge = null;
public gpx_modul _gpx_modul = null;
public gpx_service _gpx_service = null;
public hamlib _hamlib = null;
public hamlibconfig _hamlibconfig = null;
public karte _karte = null;
public loc_service _loc_service = null;
public logcheck _logcheck = null;
public merge_service _merge_service = null;
public setup _setup = null;
public starter _starter = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _handle(JServlet.ServletRequestWrapper _req,JServlet.ServletResponseWrapper _resp) throws Exception{
// "/", "/status" and "/qsy" are told apart by the bridge module
gmawebbridge._handlerequest(_req,_resp);
return "";
}
/**
 * Returns the handler itself after initializing it, so a caller gets the ready instance back from
 * this call.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
