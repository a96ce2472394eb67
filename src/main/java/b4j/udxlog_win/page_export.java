package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class page_export extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_export", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", page_export.class).invoke(this, new Object[] {null});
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
	public Common __c = null;
	public B4XViewWrapper _root = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_export_phat = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_export_in_datei = null;
public CheckboxWrapper _chk_usefilter = null;
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("ExportPage",ba);
_b4xpages._settitle(this,"Export");
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_lbl_export_phat = new TextInputControlWrapper.TextFieldWrapper();
_lbl_export_in_datei = new TextInputControlWrapper.TextFieldWrapper();
_chk_usefilter = new CheckboxWrapper();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _exportkarte_fin(boolean _erfolg) throws Exception{
__c.LogImpl("01","ExportKarte_Fin: "+BA.ObjectToString(_erfolg),0);
return "";
}
}
