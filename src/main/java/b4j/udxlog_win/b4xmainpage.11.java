package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.Shell;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
 
	
	public static class _itemvalue {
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
	public static class ResumableSub_Download_New_Version extends BA.ResumableSub {
		public ResumableSub_Download_New_Version(b4xmainpage parent, String _zielordner,String _remotepfad) {
			this.parent = parent;
			this._zielordner = _zielordner;
			this._remotepfad = _remotepfad;
		}
		b4xmainpage parent;
		String _zielordner;
		String _remotepfad;
		boolean _success;
		int _ret;
		Shell _sh;
		String _pathtoexe;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				try {
				switch (state) {
				case -1:

					return;
				case 0:
					this.state = 1;
					parent._servicemodul._progdiagalt("Lade neue Version von UDXLog Windwos herunter",parent._root);
					parent._servicemodul._progdiagbar("Download "+_remotepfad,(long) (0),parent._root);
					Common.WaitFor("complete", ba, this, parent._downloadandtrackprogress(("https://downloads.example/UDXLog_Win/"+_remotepfad),_zielordner,_remotepfad));
					this.state = 17;
					return;
				case 17:
					this.state = 1;
					_success = (Boolean) result[0];
					parent._servicemodul._progdiagbar_off();
					if (true) break;
				case 1:
					this.state = 16;
					if (_success) { 
						this.state = 3;
					}else {
						this.state = 15;
					}
					if (true) break;
				case 3:
					this.state = 4;
					parent._meldedownload(_remotepfad);
					parent._xui.Msgbox2Async(ba,"Download erfolgt, installieren?"+"\n"+"Bei _Ja_ wird die Installationsdatei gestartet und UDXLog Win nach 2 sec. beendet. "+"\n"+"Sollte das nicht klappen, bitte manuell starten.","Installieren?",main._loc._localize("txt_ja"),"",main._loc._localize("txt_nein"),(Image)(Common.Null));
					Common.WaitFor("msgbox_result", ba, this, null);
					this.state = 18;
					return;
				case 18:
					this.state = 4;
					_ret = (Integer) result[0];
					if (true) break;
				case 4:
					this.state = 13;
					if (_ret==parent._xui.DialogResponse_Positive) { 
						this.state = 6;
					}
					if (true) break;

				case 6:
					this.state = 7;
					_sh = new Shell();
					_pathtoexe = "";
					if (true) break;

				case 7:
					this.state = 12;
					this.catchState = 11;
					this.state = 9;
					if (true) break;

				case 9:
					this.state = 12;
					this.catchState = 11;
					_pathtoexe = Common.File.Combine(_zielordner,_remotepfad);
					_sh.Initialize("Install",_pathtoexe,(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
					_sh.Run(ba,(long)(-1));
					 if (true) break;

				case 11:
					this.state = 12;
					this.catchState = 0;
					Common.LogImpl("01114135","Error bei Start Shell",0);
					 if (true) break;

				case 12:
					this.state = 13;
					this.catchState = 0;
					// give the installer 2 seconds to start before exiting
					Common.Sleep(ba,this,(int) (2000));
					this.state = 19;
					return;
				case 19:
					this.state = 13;
					Common.LogImpl("01114140","Beenden f\u00fcr Install",0);
					Common.ExitApplication();
					if (true) break;

				case 13:
					this.state = 16;
					if (true) break;

				case 15:
					this.state = 16;
					parent._servicemodul._progdiagbar_off();
					parent._starter._toast._show("Download der neuen Version FEHLGESCHLAGEN");
					 if (true) break;

				case 16:
					this.state = -1;
					if (true) break;
				}
				} catch (Exception e) {
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
	public static class ResumableSub_DownloadAndTrackProgress extends BA.ResumableSub {
		public ResumableSub_DownloadAndTrackProgress(b4xmainpage parent, String _url,String _targetdir,String _name) {
			this.parent = parent;
			this._url = _url;
			this._targetdir = _targetdir;
			this._name = _name;
		}
		b4xmainpage parent;
		String _url;
		String _targetdir;
		String _name;
		httpjob _j;
		int _taskid;
		boolean[] _b;
		File.OutputStreamWrapper _out;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this,null);
					return;
				case 0:
					this.state = 1;
					Common.LogImpl("01245185","DownloadAndTracProgress: "+Common.SmartStringFormatter("",_url)+"",0);
					_j = new httpjob();
					_j._initialize(ba,"",parent);
					_j._download(_url);
					Common.WaitFor("complete", ba, this, parent._findtaskid(_j));
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					_taskid = (Integer) result[0];
					_b = new boolean[(int) (1)];
					_b[(int) (0)] = Common.False;
					parent._trackprogress(_j,_b,_taskid);
					Common.LogImpl("01245192","warte auf JobEnde",0);
					Common.WaitFor("jobdone", ba, this, _j);
					this.state = 6;
					return;
				case 6:
					this.state = 1;
					_j = (httpjob) result[0];
					Common.LogImpl("01245194","Job fertig",0);
					_b[(int) (0)] = Common.True;
					if (true) break;

				case 1:
					this.state = 4;
					if (_j._success) { 
						this.state = 3;
					}
					if (true) break;
				case 3:
					this.state = 4;
					_out = new File.OutputStreamWrapper();
					_out = Common.File.OpenOutput(_targetdir,_name,Common.False);
					Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
					_out.Close();
					if (true) break;

				case 4:
					this.state = -1;
					_j._release();
					Common.LogImpl("01245204","B = true, released....",0);
					Common.ReturnFromResumableSub(this,_j._success);
					return;
				}
			}
		}
	}
	public static class ResumableSub_EscapeActive_Counter extends BA.ResumableSub {
		public ResumableSub_EscapeActive_Counter(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
				case -1:

					return;
				case 0:
					this.state = -1;
					Common.Sleep(ba,this,(int) (500));
					this.state = 1;
					return;
				case 1:
					this.state = -1;
					parent._escapeactive = parent.__c.False;
					if (true) break;
				}
			}
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
public ComboBoxWrapper _spinner1 = null;
public ComboBoxWrapper _spinner2 = null;
public ButtonWrapper.RadioButtonWrapper _rb_remote = null;
public ButtonWrapper.RadioButtonWrapper _rb_local = null;
public LabelWrapper _lbl_id = null;
public LabelWrapper _lbl_datei = null;
public boolean _escapeactive = false;
public main _main = null;
public servicemodul _servicemodul = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
public JavaObject  _createinsets(double _top,double _right,double _bottom,double _left) throws Exception{
JavaObject _obj = null;
_obj = new JavaObject();
_obj.InitializeNewInstance("javafx.geometry.Insets",new Object[]{(Object)(_top),(Object)(_right),(Object)(_bottom),(Object)(_left)});
return _obj;
}
public B4XViewWrapper  _createitem(b4xmainpage._itemvalue _itemvalue) throws Exception{
B4XViewWrapper _p = null;
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),0,0,350,120);
_p.LoadLayout("rb_xclv",ba);
_itemvalue.rb_local = _rb_local;
_itemvalue.rb_remote = _rb_remote;
_itemvalue.lbl_id = _lbl_id;
_itemvalue.lbl_datei = _lbl_datei;
return _p;
}
public String  _disconnect() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("07667713","Disconnect",0);
_closeexistingconnection();
return "";
}
public void  _download_new_version(String _zielordner,String _remotepfad) throws Exception{
new ResumableSub_Download_New_Version(this,_zielordner,_remotepfad).resume(ba, null);
}
public int  _del_sysdatein(List _flist) throws Exception{
int _delcounter = 0;
int _f = 0;
_delcounter = 0;
// deletes all entries except the last five
{
final int step3 = 1;
final int limit3 = (int) (_flist.getSize()-6);
_f = (int) (0) ;
for (;_f <= limit3 ;_f = _f + step3 ) {
try {
anywheresoftware.b4a.keywords.Common.File.Delete(_starter._pfad_syslog,BA.ObjectToString(_flist.Get(_f)));
_delcounter = (int) (_delcounter+1);
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("01048584","Fehler beim L\u00f6schen",0);
_starter._toast._show("Fehler beim L\u00f6schen aufgetreten");
_delcounter = (int) (-1);
 } 
}
};
return _delcounter;
}
public Common.ResumableSubWrapper  _downloadandtrackprogress(String _url,String _targetdir,String _name) throws Exception{
ResumableSub_DownloadAndTrackProgress rsub = new ResumableSub_DownloadAndTrackProgress(this,_url,_targetdir,_name);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _findtaskid(httpjob _job) throws Exception{
ResumableSub_FindTaskId rsub = new ResumableSub_FindTaskId(this,_job);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_FindTaskId extends BA.ResumableSub {
public ResumableSub_FindTaskId(b4xmainpage parent,httpjob _job) {
this.parent = parent;
this._job = _job;
}
b4xmainpage parent;
httpjob _job;
Map _tasktojob;
int _id;
BA.IterableList _keys;
int _index;
int _keycount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
                return;
            case 0:
                this.state = 1;
if (true) break;

case 1:
// poll every 30 ms until the job shows up in the task map
this.state = 18;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (30));
this.state = 19;
return;

case 19:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (anywheresoftware.b4a.keywords.Common.Not(parent._httputils2service._taskidtojob.IsInitialized())) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
this.state = 1;
if (true) break;

case 9:
this.state = 10;
_tasktojob = new Map();
_tasktojob = parent._httputils2service._taskidtojob;
 if (true) break;

case 10:
this.state = 17;
_keys = _tasktojob.Keys();
_index = 0;
_keycount = _keys.getSize();
this.state = 20;
if (true) break;

case 20:
this.state = 17;
if (_index < _keycount) {
this.state = 12;
_id = (int)(BA.ObjectToNumber(_keys.Get(_index)));
}
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
if (_tasktojob.Get((Object)(_id)).equals((Object)(_job))) { 
this.state = 15;
}
if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_id);
return;

case 16:
this.state = 21;
if (true) break;

case 21:
this.state = 20;
_index++;
if (true) break;

case 17:
this.state = 1;
if (true) break;

case 18:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(int) (-1));
return;
}
}
}
}
public void  _escapeactive_counter() throws Exception{
new ResumableSub_EscapeActive_Counter(this).resume(ba, null);
}
public void  _formatcontestmode() throws Exception{
new ResumableSub_FormatContestMode(this).resume(ba, null);
}
public static class ResumableSub_FormatContestMode extends BA.ResumableSub {
public ResumableSub_FormatContestMode(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
String _newrst;
String _rst_send_old;
String _spinner1_item;
String _spinner2_item;
Map _werte;
String _rst_check;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:

return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("05898241","FormatContestMode",0);
_newrst = "";
_rst_send_old = parent._lbl_send.getText();
_spinner1_item = BA.ObjectToString(parent._spinner1.getItems().Get(parent._spinner1.getSelectedIndex()));
_spinner2_item = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
parent._checkcontestnummer(parent.__c.True);
anywheresoftware.b4a.keywords.Common.WaitFor("checkcontestnummer_fin", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
_werte = (Map) result[0];
_rst_check = BA.ObjectToString(_werte.GetDefault((Object)(_spinner1_item),(Object)(0)));
anywheresoftware.b4a.keywords.Common.LogImpl("05898252","RST_Check: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_rst_check)+"",0);
 if (true) break;

case 1:
this.state = 14;
if (_spinner2_item.toUpperCase().equals("FM") || _spinner2_item.toUpperCase().equals("SSB")) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("05898255","-1-",0);
_newrst = "59"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_rst_check)+1,(int) (3),(int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("05898257","newRST: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_newrst)+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_rst_send_old)+"",0);
if (true) break;

case 4:
this.state = 7;
if (_rst_send_old.length()>5) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_newrst = _newrst+_rst_send_old.substring((int) (5));
 if (true) break;

case 7:
this.state = 14;
 if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("05898262","-2-",0);
_newrst = "599"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_rst_check)+1,(int) (3),(int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("05898264","newRST: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_newrst)+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_rst_send_old)+"",0);
if (true) break;

case 10:
this.state = 13;
if (_rst_send_old.length()>6) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_newrst = _newrst+_rst_send_old.substring((int) (6));
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = -1;
parent._lbl_send.setText(_newrst);
if (true) break;

}
}
}
}
public void  _checkcontestnummer_fin(Map _werte) throws Exception{
}
public Common.ResumableSubWrapper  _fragedups(List _datenlist) throws Exception{
ResumableSub_FrageDups rsub = new ResumableSub_FrageDups(this,_datenlist);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_FrageDups extends BA.ResumableSub {
public ResumableSub_FrageDups(b4xmainpage parent,List _datenlist) {
this.parent = parent;
this._datenlist = _datenlist;
}
b4xmainpage parent;
List _datenlist;
Map _map_local;
Map _map_remote;
Map _map_dir;
b4xorderedmap _om_local;
b4xorderedmap _om_remote;
B4XViewWrapper _p;
int _z;
}
}
