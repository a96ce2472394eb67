package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.collections.JSONParser;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public static class _ip_kvs{
		public boolean IsInitialized;
		public String IP;
		public boolean Found;
		public long Timestamp;
		public void Initialize() {
			IsInitialized = true;
			IP = "";
			Found = false;
			Timestamp = 0L;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	public Common __c = null;
	public B4XSerializator _ser = null;
	public SocketWrapper _client = null;
	public AsyncStreams _astream = null;
	public TextInputControlWrapper.TextFieldWrapper _txtip = null;
	public LabelWrapper _lblconnect = null;
	public String _myipbase = "";
	public boolean _varsucheserver = false;
	public boolean _discoveryactive = false;
	public starter _starter = null;

	public static class ResumableSub_SucheServer_Timeout extends BA.ResumableSub {
		public ResumableSub_SucheServer_Timeout(b4xmainpage parent) {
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
this.state = 1;
parent.__c.Sleep(ba, this, 3000);
this.state = 7;
return;
case 7:
this.state = 1;
break;

case 1:
this.state = 6;
if (parent._discoveryactive == parent.__c.False) {
this.state = 3;
}
break;

case 3:
// discovery already finished, no timeout to report
this.state = 6;
return;

case 6:
this.state = -1;
parent.__c.LogImpl("08912901","==> UDP Discovery Timeout",0);
parent._discoveryactive = parent.__c.False;
parent.__c.CallSubDelayed3(ba,parent,"SucheServer_Fin",(Object)(parent.__c.False),(Object)(""));
break;

            }
        }
		}
	}

	public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _sucheserver_via_ip() throws Exception{
		ResumableSub_SucheServer_via_IP rsub = new ResumableSub_SucheServer_via_IP(this);
		rsub.resume(ba, null);
		return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
	}
	public static class ResumableSub_SucheServer_via_IP extends BA.ResumableSub {
		public ResumableSub_SucheServer_via_IP(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		b4xmainpage._ip_kvs _ip_map = null;
		anywheresoftware.b4a.objects.collections.List _ip_liste = null;
		int _z = 0;
		boolean _success = false;
		main._mymessage _mm_out = null;
		boolean[] _stoptimeout = null;
		main._mymessage _mm_in = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
{
parent.__c.ReturnFromResumableSub(this,null);
return;}
case 0:
this.state = 1;
parent._varsucheserver = parent.__c.True;
_ip_map = new b4xmainpage._ip_kvs();
_ip_map.Initialize();
_ip_liste = new anywheresoftware.b4a.objects.collections.List();
_ip_liste.Initialize();
break;

case 1:
// use the stored address list if there is one, otherwise build it
if (File.Exists(starter._pfad_service,"IP_Remote_Liste.udx")) {
this.state = 3;
} else {
this.state = 5;
}
break;

case 3:
this.state = 10;
_ip_liste = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) parent._ser.ConvertBytesToObject(File.ReadBytes(starter._pfad_service,"IP_Remote_Liste.udx")));
break;

case 5:
this.state = 6;
break;

case 6:
this.state = 9;
step9 = 1;
limit9 = 255;
_z = 1;
this.state = 31;
break;

case 31:
this.state = 9;
if ((step9 > 0 && _z <= limit9) || (step9 < 0 && _z >= limit9)) this.state = 8;
break;

case 32:
this.state = 31;
_z = ((int)(0 + _z + step9)) ;
break;

case 8:
this.state = 32;
_ip_map = new b4xmainpage._ip_kvs();
_ip_map.IP = parent._myipbase+BA.NumberToString(_z);
_ip_map.Found = parent.__c.False;
_ip_liste.Add((Object)(_ip_map));
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 11;
// addresses found earlier are tried first
_ip_liste.SortTypeCaseInsensitive("Found",parent.__c.False);
break;

case 11:
this.state = 24;
step17 = 1;
limit17 = _ip_liste.getSize()-1;
_z = 0;
this.state = 33;
break;

case 33:
this.state = 24;
if ((step17 > 0 && _z <= limit17) || (step17 < 0 && _z >= limit17)) this.state = 13;
break;

case 34:
this.state = 33;
_z = ((int)(0 + _z + step17)) ;
break;

case 13:
this.state = 14;
_ip_map = new b4xmainpage._ip_kvs();
_ip_map.Initialize();
_ip_map = (b4xmainpage._ip_kvs)(_ip_liste.Get(_z));
parent._lblconnect.setText("Test IP:");
parent._txtip.setText(_ip_map.IP);
parent._txtip.setEditable(parent.__c.False);
parent.__c.WaitFor("complete", ba, this, parent._connecttoserver_suche(_ip_map.IP));
this.state = 35;
return;
case 35:
this.state = 14;
_success = (Boolean) result[0];
parent.__c.LogImpl("08781857",BA.ObjectToString(_success),0);
break;

case 14:
this.state = 23;
if (_success) {
this.state = 16;
}
break;

case 16:
this.state = 17;
parent._astream.InitializePrefix(ba,parent._client.getInputStream(),parent.__c.False,parent._client.getOutputStream(),"astream");
parent._updatestate(parent.__c.True);
_mm_out = new main._mymessage();
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "Info_Request";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
_stoptimeout = new boolean[1];
_stoptimeout[0] = parent.__c.False;
parent._tasktimeout(5000,_stoptimeout);
parent.__c.WaitFor("info_returns", ba, this, null);
this.state = 36;
return;
case 36:
this.state = 17;
_mm_in = (main._mymessage) result[0];
break;

case 17:
this.state = 22;
if (_mm_in.Success) {
this.state = 19;
}else {
this.state = 21;
}
break;

case 19:
// server answered: remember the address and leave the loop
_ip_map.Found = parent.__c.True;
_ip_map.Timestamp = DateTime.getNow();
_ip_liste.RemoveAt(_z);
_ip_liste.InsertAt(_z,(Object)(_ip_map));
this.state = 24;
break;

case 21:
this.state = 22;
parent._updatestate(parent.__c.False);
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 34;
break;

case 24:
this.state = 25;
File.WriteBytes(starter._pfad_service,"IP_Remote_Liste.udx",parent._ser.ConvertObjectToBytes(_ip_liste.getObject()));
parent._varsucheserver = parent.__c.False;
parent.__c.LogImpl("08781889","SucheServer Beendet",0);
break;

case 25:
this.state = 30;
if (_success) {
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 30;
parent.__c.CallSubDelayed3(ba,parent,"SucheServer_Fin",(Object)(parent.__c.True),(Object)(_ip_map.IP));
break;

case 29:
this.state = 30;
parent.__c.CallSubDelayed3(ba,parent,"SucheServer_Fin",(Object)(parent.__c.False),(Object)(""));
break;

case 30:
this.state = -1;
break;

            }
        }
		}
int step9;
int limit9;
int step17;
int limit17;
}
public void  _syncdateien(anywheresoftware.b4a.objects.collections.Map _dateien) throws Exception{
 new ResumableSub_SyncDateien(this,_dateien).resume(ba, null);
 }
public static class ResumableSub_SyncDateien extends BA.ResumableSub {
public ResumableSub_SyncDateien(b4xmainpage parent,anywheresoftware.b4a.objects.collections.Map _dateien) {
this.parent = parent;
this._dateien = _dateien;
}
b4xmainpage parent;
anywheresoftware.b4a.objects.collections.Map _dateien;
main._mymessage _mm_out = null;
anywheresoftware.b4a.objects.collections.Map _m_tmp = null;
anywheresoftware.b4a.objects.collections.Map _newold = null;
int _totalremotefiles = 0;
String _kk = "";
int _prepindex = 0;
String _k = "";
String _dateiname = "";
SQL.ResultSetWrapper _rs = null;
StringBuilderWrapper _sb = null;
main._mymessage _mm_in_batch = null;
anywheresoftware.b4a.objects.collections.List _files4 = null;
String _fk = "";
int _totalfiles4 = 0;
int _fileindex4 = 0;
String _json_in = "";
JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _rootlist = null;
int _n = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _col = null;
double _filep = 0;
main._mymessage _mm_in_idbatch = null;
anywheresoftware.b4a.objects.collections.Map _m_tobatch = null;
anywheresoftware.b4a.objects.collections.List _files5 = null;
int _totalfiles5 = 0;
int _fileindex5 = 0;
anywheresoftware.b4a.objects.collections.List _l_in_ids = null;
anywheresoftware.b4a.objects.collections.List _l_tmp_rs = null;
anywheresoftware.b4a.objects.collections.List _l_tmp_out = null;
int _nins = 0;
int _z = 0;
String[] _val_2 = null;
BA.IterableList group12;
int index12;
int groupLen12;
BA.IterableList group16;
int index16;
int groupLen16;
BA.IterableList group56;
int index56;
int groupLen56;
int step61;
int limit61;
int step73;
int limit73;
BA.IterableList group105;
int index105;
int groupLen105;
int step110;
int limit110;
int step115;
int limit115;
int step134;
int limit134;
}
}
