package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.customlistview;

import javafx.scene.Node;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public B4XViewWrapper.XUI  _xui = null;
	public JFX  _fx = null;
	public TextInputControlWrapper.TextFieldWrapper  _lbl_datum = null;
	public TextInputControlWrapper.TextFieldWrapper  _lbl_zeit = null;
	public CheckboxWrapper  _btn_updatetime = null;
	public TextInputControlWrapper.TextFieldWrapper  _lbl_call = null;
	public customlistview _customlistview1 = null;
	public cssutils _cssutils = null;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public merge_service _merge_service = null;
	public b4xpages _b4xpages = null;
	public static class _itemvalue{
		public boolean IsInitialized;
		public ButtonWrapper.RadioButtonWrapper rb_remote;
		public ButtonWrapper.RadioButtonWrapper rb_local;
		public LabelWrapper lbl_id;
		public LabelWrapper lbl_datei;
		public void Initialize() {
			IsInitialized = true;
			rb_remote = new ButtonWrapper.RadioButtonWrapper();
			rb_local = new ButtonWrapper.RadioButtonWrapper();
			lbl_id = new LabelWrapper();
			lbl_datei = new LabelWrapper();
		}
		@Override
		 public String toString() {
			return BA.TypeToString(this, false);
		}}

	public static class ResumableSub_btn_Merge_Click extends BA.ResumableSub {
		public ResumableSub_btn_Merge_Click(b4j.udxlog_win.b4xmainpage parent) {
			this.parent = parent;
		}
		b4j.udxlog_win.b4xmainpage parent;
		boolean _abbruch = false;
		List _items = null;
		int _impwie = 0;
		String _varstrerg = "";
		Object _sf = null;
		int _result = 0;
		List _tmp = null;
		String _targetfile = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_abbruch = Common.False;
_items = new List();
_items = Common.ArrayToList(new Object[]{"in neue Datei","an bestehende Anfügen"});
_impwie = JFX.InputList(b4xpages._getnativeparent(parent),_items,"Wie sollen die Datein Zusammengefügt werden?","Merge",-1);
break;

case 1:
this.state = 36;
if (_impwie>=0) { 
this.state = 3;
}else {
this.state = 35;
}break;

case 3:
this.state = 4;
merge_service._merge_appnew = (byte) (_impwie+1);
Common.LogImpl("05505032","Merge wie: "+BA.NumberToString(merge_service._merge_appnew),0);
_varstrerg = "";
break;

case 4:
this.state = 9;
if (merge_service._merge_appnew==1) { 
this.state = 6;
}break;

case 6:
this.state = 9;
_varstrerg = "OHNE die Datei an die angefügt werden soll"+"\n"+"(wird später abgefragt)";
break;

case 9:
this.state = 10;
_sf = B4XViewWrapper.XUI.Msgbox2Async(ba,"Die zusammenzufügenden Datein wählen \n"+Common.SmartStringFormatter("",_varstrerg)+"","Merge","","","o.k.",(Image) Common.Null);
Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 42;
return;
case 42:
this.state = 10;
_result = (Integer) result[0];
_tmp = new List();
_tmp.Initialize();
_tmp = servicemodul._browse_file_multi(main._page_logview._varlogtoload_pfad,"db",b4xpages._getnativeparent(parent));
break;

case 10:
this.state = 33;
if (_tmp.IsInitialized()) { 
this.state = 12;
}else {
this.state = 32;
}break;

case 12:
this.state = 13;
merge_service._mergefileliste = _tmp;
break;

case 13:
this.state = 30;
if (merge_service._merge_appnew==1) { 
this.state = 15;
}else if(merge_service._merge_appnew==2) { 
this.state = 23;
}break;

case 15:
this.state = 16;
_sf = B4XViewWrapper.XUI.Msgbox2Async(ba,"Zu erstellende Datei wählen","Merge","","","o.k.",(Image) Common.Null);
Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 43;
return;
case 43:
this.state = 16;
_result = (Integer) result[0];
Common.WaitFor("complete", ba, this, servicemodul._browse_file(main._page_logview._varlogtoload_pfad,"db",Common.True,b4xpages._getnativeparent(parent)));
this.state = 44;
return;
case 44:
this.state = 16;
_targetfile = (String) result[0];
break;

case 16:
this.state = 21;
if ((_targetfile).equals("") == false) { 
this.state = 18;
}else {
this.state = 20;
}break;

case 18:
this.state = 21;
merge_service._mergephat = Common.File.GetFileParent(_targetfile);
merge_service._mergefile = Common.File.GetName(_targetfile);
break;

case 20:
this.state = 21;
_abbruch = Common.True;
break;

case 21:
this.state = 30;
break;

case 23:
this.state = 24;
_sf = B4XViewWrapper.XUI.Msgbox2Async(ba,"Datei wählen AN die angefügt werden soll","Merge","","","o.k.",(Image) Common.Null);
Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 45;
return;
case 45:
this.state = 24;
_result = (Integer) result[0];
Common.WaitFor("complete", ba, this, servicemodul._browse_file(main._page_logview._varlogtoload_pfad,"db",Common.False,b4xpages._getnativeparent(parent)));
this.state = 46;
return;
case 46:
this.state = 24;
_targetfile = (String) result[0];
break;

case 24:
this.state = 29;
if ((_targetfile).equals("") == false) { 
this.state = 26;
}else {
this.state = 28;
}break;

case 26:
this.state = 29;
merge_service._mergephat = Common.File.GetFileParent(_targetfile);
merge_service._mergefile = Common.File.GetName(_targetfile);
break;

case 28:
this.state = 29;
_abbruch = Common.True;
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 33;
break;

case 32:
this.state = 33;
_abbruch = Common.True;
break;

case 33:
this.state = 36;
break;

case 35:
this.state = 36;
_abbruch = Common.True;
break;

case 36:
this.state = 41;
if (_abbruch) { 
this.state = 38;
}else {
this.state = 40;
}break;

case 38:
this.state = 41;
B4XViewWrapper.XUI.MsgboxAsync(ba,"Zusammenfügen abgebrochen","Mergen abgebrochen");
break;

case 40:
this.state = 41;
merge_service._service_start();
break;

case 41:
this.state = -1;
break;

            }
        }
    }
}
public String  _btn_qsl_click() throws Exception{
Common.LogImpl("05373953","btn_QSL_click",0);
b4xpages._showpage("QSL Page");
main._page_qsl._btn_qsl_snd_mnu_click();
return "";
}
public void  _btn_save_click() throws Exception{
ResumableSub_btn_Save_Click rsub = new ResumableSub_btn_Save_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
StringBuilderWrapper _varabfragetxt = null;
boolean _varerr = false;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("05701633","btn_Save_Click",0);
_varabfragetxt = new StringBuilderWrapper();
_varerr = Common.False;
_varabfragetxt.Initialize();
break;

case 1:
this.state = 4;
if (servicemodul._testdate(parent._lbl_datum.getText())==Common.False) { 
this.state = 3;
}break;

case 3:
this.state = 4;
_varerr = Common.True;
_varabfragetxt.Append(main._loc._localize("txt_QSO_Data_1"));
break;

case 4:
this.state = 13;
if (servicemodul._testtime(parent._lbl_zeit.getText())==Common.False) { 
this.state = 6;
}break;

case 6:
this.state = 7;
_varerr = Common.True;
break;

case 7:
this.state = 12;
if (_varabfragetxt.getLength()>0) { 
this.state = 9;
}break;

case 9:
this.state = 12;
_varabfragetxt.Append("; ");
break;

case 12:
this.state = 13;
_varabfragetxt.Append(main._loc._localize("txt_QSO_Data_2"));
break;

case 13:
this.state = 22;
if (parent._lbl_call.getText().trim().length()<3) { 
this.state = 15;
}break;

case 15:
this.state = 16;
_varerr = Common.True;
break;

case 16:
this.state = 21;
if (_varabfragetxt.getLength()>0) { 
this.state = 18;
}break;

case 18:
this.state = 21;
_varabfragetxt.Append("; ");
break;

case 21:
this.state = 22;
_varabfragetxt.Append(main._loc._localize("txt_QSO_Data_3"));
break;

case 22:
this.state = 23;
_varabfragetxt.Append(main._loc._localize("txt_QSO_Data_F"));
break;

case 23:
this.state = 34;
if (_varerr==Common.True) { 
this.state = 25;
}else {
this.state = 33;
}break;

case 25:
this.state = 26;
// "no" is the cancel button, "yes" the negative one
B4XViewWrapper.XUI.Msgbox2Async(ba,_varabfragetxt.ToString(),main._loc._localize("txt_QSO_Data_T"),"",main._loc._localize("txt_nein"),main._loc._localize("txt_ja"),(Image) Common.Null);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 35;
return;
case 35:
this.state = 26;
_r = (Integer) result[0];
break;

case 26:
this.state = 31;
if (_r==parent._xui.DialogResponse_Negative) { 
this.state = 28;
}break;

case 28:
this.state = 31;
parent._saveqso();
break;

case 31:
this.state = 34;
break;

case 33:
this.state = 34;
parent._saveqso();
break;

case 34:
this.state = -1;
break;

            }
        }
    }
}
public String  _btn_setall_local_click() throws Exception{
int _i = 0;
b4j.udxlog_win.b4xmainpage._itemvalue _v1 = null;
{
final int step1 = 1;
final int limit1 = (int) (_customlistview1._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_v1 = new _itemvalue();
_v1 = (b4j.udxlog_win.b4xmainpage._itemvalue)(_customlistview1._getvalue((int) (_i)));
_v1.rb_local.setSelected(Common.True);
_v1.rb_remote.setSelected(Common.False);
 }
};
return "";
}
public String  _btn_setall_remote_click() throws Exception{
int _i = 0;
b4j.udxlog_win.b4xmainpage._itemvalue _v1 = null;
{
final int step1 = 1;
final int limit1 = (int) (_customlistview1._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_v1 = new _itemvalue();
_v1 = (b4j.udxlog_win.b4xmainpage._itemvalue)(_customlistview1._getvalue((int) (_i)));
_v1.rb_local.setSelected(Common.False);
_v1.rb_remote.setSelected(Common.True);
 }
};
return "";
}
public String  _btn_test_click() throws Exception{
b4xpages._showpage("Hamlib Setup");
return "";
}
public String  _btn_updatetime_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_btn_updatetime.getObject()))),"-fx-background-color","Transparent");
 }else {
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_btn_updatetime.getObject()))),"-fx-background-color","RED");
 };
return "";
}
public void  _btnconnect_click() throws Exception{
ResumableSub_btnConnect_Click rsub = new ResumableSub_btnConnect_Click(this);
rsub.resume(ba, null);
}
}
