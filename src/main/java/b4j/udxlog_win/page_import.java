package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class page_import extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_import", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", page_import.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((B4XViewWrapper) args[0]);
        return BA.SubDelegator.SubNotFound;
    }
public b4xpages _b4xpages = null;
public servicemodul _servicemodul = null;
	public Common __c = null;
	public B4XViewWrapper _root = null;
public String _import_pfad = "";
public String _import_datei = "";
public String _import_was = "";
public String _import_z_pfad = "";
public String _import_z_datei = "";
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_b4xpages._settitle(this,"Import");
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_import_pfad = "";
_import_datei = "";
_import_was = "";
_import_z_pfad = "";
_import_z_datei = "";
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _import_start() throws Exception{
// _import_was: "0" ADIF file, "1" log database
__c.LogImpl("01","Import "+_import_was+": "+__c.File.Combine(_import_pfad,_import_datei)+" -> "+__c.File.Combine(_import_z_pfad,_import_z_datei),0);
_servicemodul._progdiagalt_off();
return "";
}
}
