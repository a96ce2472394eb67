/*
 * Uploads the records of a chosen ADIF file to eQSL. The menu button opens a file picker in the
 * log folder; when a file is picked, _eqsl_upload_datei reads it into the shared eqsl_upload
 * object. It fills the header, a home list and a portable list, copies both stored logins there,
 * shows a progress dialog and starts the upload service. _uploadtoeqsl_fin shows a result text it
 * is given.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class page_qsl extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_qsl", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", page_qsl.class).invoke(this, new Object[] {null});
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
public main _main = null;
public servicemodul _servicemodul = null;
public eqsl_upload _eqsl_upload = null;
	public Common __c = null;
	public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("QSLPage",ba);
_b4xpages._settitle(this,"QSL");
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public void  _btn_qsl_snd_mnu_click() throws Exception{
ResumableSub_btn_QSL_Snd_Mnu_Click rsub = new ResumableSub_btn_QSL_Snd_Mnu_Click(this);
rsub.resume(ba, null);
}
/**
 * State 0 opens the picker and waits for "complete"; state 1 takes the chosen path and starts the
 * upload.
 */
public static class ResumableSub_btn_QSL_Snd_Mnu_Click extends BA.ResumableSub {
public ResumableSub_btn_QSL_Snd_Mnu_Click(b4j.udxlog_win.page_qsl parent) {
this.parent = parent;
}
b4j.udxlog_win.page_qsl parent;
String _datei = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("01","QSL Senden Menü",0);
// The picker starts in the log folder set on the Setup page, with the "ADI" filter, and is owned
// by this page's native window.
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._main._setuppage._varlogpfad,"ADI",parent.__c.False,(Object)(parent._b4xpages._getnativeparent(parent))));
return;
case 1:
//C
this.state = -1;
_datei = (String) result[0];
// no file chosen: nothing to upload
if ((_datei).equals("")==parent.__c.False) { 
parent._eqsl_upload_datei(_datei);};
if (true) break;
}
}
}
}
public String  _eqsl_upload_datei(String _datei) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _txt = "";
String[] _teile = null;
String[] _records = null;
int _z = 0;
// header lines up to <EOH>; each record one line, those with an own reference (portable) for the second login
_txt = __c.File.ReadString(__c.File.GetFileParent(_datei),__c.File.GetName(_datei));
// Option 2 makes the split case-insensitive. Without a header end there is one part, no header is
// kept and the whole text is read as records.
_teile = __c.Regex.Split2("<eoh>",(int) (2),_txt);
// Resetting the three lists keeps records from an earlier file out of this upload.
_eqsl_upload._adif_header.Initialize();
_eqsl_upload._liste_home.Initialize();
_eqsl_upload._liste_port.Initialize();
if (_teile.length>1) { 
// The header is re-closed with an upper-case end marker after CR LF.
_eqsl_upload._adif_header.Add((Object)(_teile[(int) (0)].trim()+"\r\n<EOH>"));};
_records = __c.Regex.Split2("<eor>",(int) (2),_teile[(int) (_teile.length-1)]);
for (_z = 0; _z <= (int) (_records.length-1); _z++) {
if (_records[_z].trim().length()==0) { 
if (true) continue;};
// The test is done on upper case, so these field names match in any case. Line breaks are removed
// (CR dropped, LF turned into a space), putting each record on one line that ends with <EOR>.
if (_records[_z].toUpperCase().contains("<MY_SIG_INFO:") || _records[_z].toUpperCase().contains("<MY_SOTA_REF:")) { 
_eqsl_upload._liste_port.Add((Object)(_records[_z].trim().replace("\r","").replace("\n"," ")+"<EOR>"));}
else {
_eqsl_upload._liste_home.Add((Object)(_records[_z].trim().replace("\r","").replace("\n"," ")+"<EOR>"));};
}
// the eQSL logins (home, portable) as the Setup page keeps them in the encrypted setup table
_m = _servicemodul._readsetupmapencoded("eQSL");
_eqsl_upload._eqsl_user_1 = BA.ObjectToString(_m.GetDefault((Object)("eQSL_User_1"),(Object)("")));
_eqsl_upload._eqsl_pw_1 = BA.ObjectToString(_m.GetDefault((Object)("eQSL_PW_1"),(Object)("")));
_eqsl_upload._eqsl_user_2 = BA.ObjectToString(_m.GetDefault((Object)("eQSL_User_2"),(Object)("")));
_eqsl_upload._eqsl_pw_2 = BA.ObjectToString(_m.GetDefault((Object)("eQSL_PW_2"),(Object)("")));
_servicemodul._progdiagalt("eQSL ...",_root);
// Started only after the lists and logins are set, since the service reads them from the shared
// object.
_eqsl_upload._eqsl_service_start();
return "";
}
public String  _uploadtoeqsl_fin(String _ergebnis) throws Exception{
// Removes every "<BR>" from the result text before showing it.
_xui.MsgboxAsync(ba,_ergebnis.replace("<BR>",""),"eQSL");
return "";
}
}
