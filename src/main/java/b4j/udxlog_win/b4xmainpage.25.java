package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public JFX _fx = null;
public Timer _checkalive = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
public CheckboxWrapper _btn_updatetime = null;
public CheckboxWrapper _view_profil = null;
public ListViewWrapper _listview_vberg = null;
public ListViewWrapper _listview_zberg = null;
public ListViewWrapper _listview1 = null;
public Map _hidemap = null;
public boolean _connected = false;
public boolean _varcheckconnection = false;
public ButtonWrapper _btnconnect = null;
public LabelWrapper _lblstatus = null;
public LabelWrapper _lblstatuscol = null;
public b4xdialog _syncdlg = null;
public B4XViewWrapper _pnlsync = null;
public ProgressIndicatorWrapper.ProgressBarWrapper _pbtotal = null;
public ProgressIndicatorWrapper.ProgressBarWrapper _pbfile = null;
public B4XViewWrapper _lblfile = null;
public B4XViewWrapper _lblcount = null;
public long _lastuitotal = 0L;
public long _lastuifile = 0L;
public double _totalbase = 0;
public double _totalspan = 0;
public String _discoveryfoundip = "";
public boolean _discoveryactive = false;
public boolean _changesetup = false;
public boolean _savestatusprofil = false;
public LabelWrapper _start_udxlog_lbl = null;
public PaneWrapper.ConcretePaneWrapper _pane_start = null;
public cssutils _cssutils = null;
public main _main = null;
public servicemodul _servicemodul = null;
public loc_service _loc_service = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public httputils2service _httputils2service = null;
public void  _getsavemode_fin (main._mymessage _mm) throws Exception{
}
public void  _getdateiname_fin (main._mymessage _mm_fin) throws Exception{
}
public void  _syncdatein_fin () throws Exception{
}
public void  _getchangedjson_fin (main._mymessage _mm) throws Exception{
}
public String  _syncui_hide () throws Exception{
try {
// -3 = cancel response
_syncdlg._close(-3);
 }catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("07995396","SyncUI Hide Error: "+__c.SmartStringFormatter("",__c.LastException(ba).getObject())+"",0);
 };
return "";
}
public String  _syncui_show () throws Exception{
_syncdlg._initialize(ba,_root);
_pnlsync = _xui.CreatePanel(ba,"");
_pnlsync.SetLayoutAnimated((int) (0),(int) (0),(int) (0),__c.DipToCurrent((int) (420)),__c.DipToCurrent((int) (220)));
_pnlsync.LoadLayout("dlg_sync",ba);
_pbtotal.setProgress(0);
_pbfile.setProgress(0);
_syncdlg._title = "Synchronisation";
_syncdlg._showcustom(_pnlsync,"","","");
return "";
}
public String  _take_loc_checkedchange(boolean _checked) throws Exception{
if (_checked==__c.True) { 
_loc_set();
 };
return "";
}
public void  _tasktimeout(int _ms,final boolean[] _stopme) throws Exception{
ResumableSub_TaskTimeout rsub = new ResumableSub_TaskTimeout(this,_ms,_stopme);
rsub.resume(ba, null);
}
public static class ResumableSub_TaskTimeout extends BA.ResumableSub {
public ResumableSub_TaskTimeout(b4j.udxlog_win.b4xmainpage parent,int _ms,final boolean[] _stopme) {
this.parent = parent;
this._ms = _ms;
this._stopme = _stopme;
}
b4j.udxlog_win.b4xmainpage parent;
int _ms;
boolean[] _stopme;
main._mymessage _mm_out = null;

	@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("09109505","Task Timeout: "+parent.__c.SmartStringFormatter("time",(Object)(DateTime.getNow()))+"",0);
parent.__c.Sleep(ba,this,_ms);
this.state = 5;
return;

case 1:
//if
this.state = 4;
// After the wait: report a failed result unless the task was stopped in time
if (_stopme[(int) (0)]==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent.__c.LogImpl("09109508","Stop: "+parent.__c.SmartStringFormatter("time",(Object)(DateTime.getNow()))+"",0);
_mm_out = new main._mymessage();
_mm_out.Befehl = "Info_Return";
_mm_out.Success = parent.__c.False;
parent.__c.CallSubDelayed2(ba,(Object)(parent),"Info_Returns",(Object)(_mm_out));
 if (true) break;

case 4:
//C
this.state = -1;
;
 if (true) break;

case 5:
//C
this.state = 1;
;
 if (true) break;

            }
        }
    }
}
public String  _test_zeit(JFX.PaintWrapper _oldcolor) throws Exception{
boolean _ok = false;
__c.LogImpl("02097153","Test_Zeit",0);
_ok = _servicemodul._testtime(_lbl_zeit.getText());
__c.LogImpl("02097155",BA.ObjectToString(_ok),0);
if (_ok==__c.False) { 
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) (AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_zeit.getObject()))),_oldcolor);
 }else {
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) (AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_zeit.getObject()))),(JFX.PaintWrapper) (AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Transparent)));
_start_udxlog_lbl.setVisible(__c.False);
_pane_start.setVisible(__c.False);
 };
return "";
}
public String  _timer1_tick() throws Exception{
int _i = 0;
String _datum = "";
String _zeit = "";
if ((_b4xpages._getmanager()._gettoppage().Id).equals("mainpage")) { 
if (_main._setuppage._varchangedateform==__c.True) { 
DateTime.setDateFormat(_main._setuppage._vardateformat);
_main._setuppage._varchangedateform = __c.False;
 };
if (_btn_updatetime.getChecked()==__c.True) { 
// Time and date shown without the local time zone offset
_zeit = DateTime.Time((long) (DateTime.getNow()-3.6E06*DateTime.getTimeZoneOffset()));
_datum = DateTime.Date((long) (DateTime.getNow()-3.6E06*DateTime.getTimeZoneOffset()));
if (_lbl_zeit.getText().equals(_zeit)!=__c.True) { 
_lbl_zeit.setText(BA.ObjectToString(_zeit));};
if (_lbl_datum.getText().equals(_datum)!=__c.True) { 
_lbl_datum.setText(BA.ObjectToString(_datum));};
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) (AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_zeit.getObject()))),"-fx-background-color","Transparent");
 };
// Hide a list view once its counter has reached 0, otherwise reset the counter to 0
{
final int step10 = 1;
final int limit10 = (int) (_hidemap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
if ((double)(BA.ObjectToNumber(_hidemap.GetValueAt(_i)))<2) { 
if (0==(double)(BA.ObjectToNumber(_hidemap.GetValueAt(_i)))) { 
switch (BA.switchObjectToInt(_hidemap.GetKeyAt(_i),"LV2","LVvb","LVzb")) {
case 0:
_listview1.setVisible(__c.False);
 break;
case 1:
_listview_vberg.setVisible(__c.False);
 break;
case 2:
_listview_zberg.setVisible(__c.False);
 break;
}
;
 }else {
_hidemap.Put(_hidemap.GetKeyAt(_i),(Object)(0));
 };
 };
 }
};
 };
return "";
}
public void  _trackprogress(httpjob _j,final boolean[] _stop,int _taskid) throws Exception{
ResumableSub_TrackProgress rsub = new ResumableSub_TrackProgress(this,_j,_stop,_taskid);
rsub.resume(ba, null);
}
public static class ResumableSub_TrackProgress extends BA.ResumableSub {
public ResumableSub_TrackProgress(b4j.udxlog_win.b4xmainpage parent,httpjob _j,final boolean[] _stop,int _taskid) {
this.parent = parent;
this._j = _j;
this._stop = _stop;
this._taskid = _taskid;
}
b4j.udxlog_win.b4xmainpage parent;
httpjob _j;
boolean[] _stop;
int _taskid;
long _totallength = 0L;
long _size = 0L;
long _prozent = 0L;

	@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 if (true) break;

case 1:
//if
this.state = 14;
if (_stop[(int) (0)]==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 if (true) break;

case 4:
//if
this.state = 13;
if (_j._out.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_totallength = _j._response.getContentLength();
// Bytes written so far to the temporary download file
_size = parent.__c.File.Size(parent._httputils2service._tempfolder,BA.NumberToString(_taskid));
_prozent = (long) (((_size*100)/(double)_totallength));
 if (true) break;

case 7:
//if
this.state = 12;
if (_prozent==100) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
// 100 % is only shown once the download is finished
_prozent = 99;
 if (true) break;

case 12:
//C
this.state = 13;
parent._servicemodul._progdiagbar_value(_prozent/(double)100,parent._root);
 if (true) break;

case 13:
//C
this.state = 1;
parent.__c.Sleep(ba,this,(int) (100));
this.state = 15;
return;

case 14:
//C
this.state = -1;
;
 if (true) break;

case 15:
//C
this.state = 1;
;
 if (true) break;

            }
        }
    }
}
public String  _udpdiscovery_packetarrived(SocketWrapper.UDPSocket.UDPPacket _packet) throws Exception{
String _msg = "";
_msg = __c.BytesToString(_packet.getData(),_packet.getOffset(),_packet.getLength(),"UTF8").trim();
__c.LogImpl("08978436","UDP von "+_packet.getHostAddress()+": "+_msg,0);
// Only the expected announcement counts, and only while a search is running
if ((_msg).equals("UDXLog_B4A_HERE_V1") == false) { 
if (true) return "";};
if (_discoveryactive==__c.False) { 
if (true) return "";};
_discoveryfoundip = _packet.getHostAddress();
__c.LogImpl("08978444","==> B4A gefunden: "+_discoveryfoundip,0);
_discoveryactive = __c.False;
__c.File.WriteMap(_starter._pfad_service,"IP_Remote.udx",__c.createMap(new Object[] {(Object)("IP_Rem"),(Object)(_discoveryfoundip)}));
__c.CallSubDelayed3(ba,(Object)(this),"SucheServer_Fin",(Object)(__c.True),(Object)(_discoveryfoundip));
return "";
}
public void  _updatefile(double _p,String _filename,String _counttext) throws Exception{
ResumableSub_UpdateFile rsub = new ResumableSub_UpdateFile(this,_p,_filename,_counttext);
rsub.resume(ba, null);
}
public static class ResumableSub_UpdateFile extends BA.ResumableSub {
public ResumableSub_UpdateFile(b4j.udxlog_win.b4xmainpage parent,double _p,String _filename,String _counttext) {
this.parent = parent;
this._p = _p;
this._filename = _filename;
this._counttext = _counttext;
}
b4j.udxlog_win.b4xmainpage parent;
double _p;
String _filename;
String _counttext;

	@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent._lblfile.setText(_filename);
parent._lblcount.setText(_counttext);
parent._pbfile.setProgress(parent.__c.Max(0,parent.__c.Min(1,_p)));
 if (true) break;

case 1:
//if
this.state = 4;
// Pause for the UI at most every 120 ms
if (DateTime.getNow()-parent._lastuifile>120) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._lastuifile = DateTime.getNow();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 5;
return;

case 4:
//C
this.state = -1;
parent.__c.Sleep(ba,this,(int) (10));
this.state = 6;
return;

case 5:
//C
this.state = 4;
;
 if (true) break;

case 6:
//C
this.state = -1;
;
 if (true) break;

            }
        }
    }
}
public String  _updatestate(boolean _serverconnected) throws Exception{
__c.LogImpl("07536641","Update State...",0);
_connected = _serverconnected;
if (_connected) { 
_btnconnect.setText("Disconnect");
_lblstatus.setText("Connected");
_lblstatuscol.setTextColor(_fx.Colors.ARGB((int) (255),(int) (219),(int) (255),(int) (47)));
_lblstatuscol.setVisible(__c.True);
_checkalive.setEnabled(__c.True);
 }else {
_btnconnect.setText("Connect");
_lblstatus.setText("Disconnected");
_lblstatuscol.setVisible(__c.False);
_checkalive.setEnabled(__c.False);
_varcheckconnection = __c.False;
 };
return "";
}
public void  _updatetotal(double _phasep) throws Exception{
ResumableSub_UpdateTotal rsub = new ResumableSub_UpdateTotal(this,_phasep);
rsub.resume(ba, null);
}
public static class ResumableSub_UpdateTotal extends BA.ResumableSub {
public ResumableSub_UpdateTotal(b4j.udxlog_win.b4xmainpage parent,double _phasep) {
this.parent = parent;
this._phasep = _phasep;
}
b4j.udxlog_win.b4xmainpage parent;
double _phasep;

	@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_phasep = parent.__c.Max(0,parent.__c.Min(1,_phasep));
 if (true) break;

case 1:
//if
this.state = 4;
// Update the total bar at most every 120 ms
if (DateTime.getNow()-parent._lastuitotal>120) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._lastuitotal = DateTime.getNow();
parent._pbtotal.setProgress(parent._totalbase+parent._totalspan*_phasep);
parent.__c.Sleep(ba,this,(int) (100));
this.state = 5;
return;

case 4:
//C
this.state = -1;
parent.__c.Sleep(ba,this,(int) (10));
this.state = 6;
return;

case 5:
//C
this.state = 4;
;
 if (true) break;

case 6:
//C
this.state = -1;
;
 if (true) break;

            }
        }
    }
}
public String  _view_karte_checkedchange(boolean _checked) throws Exception{
__c.LogImpl("09306113","view_Karte_CheckedChange: "+BA.ObjectToString(_checked),0);
_main._setuppage._kvs._savesetupmap("OSM",__c.createMap(new Object[] {(Object)("View"),(Object)(_checked)}));
if (_checked) { 
_b4xpages._showpage("OSM_Page");
_b4xpages._showpage(_b4xpages._getpageid(_b4xpages._mainpage()));
_view_profil.setEnabled(__c.True);
_view_profil.setChecked(_savestatusprofil);
_loc_service._setlocstatus();
 }else {
_savestatusprofil = _view_profil.getChecked();
_changesetup = __c.False;
_view_profil.setChecked(__c.False);
_view_profil.setEnabled(__c.False);
_changesetup = __c.True;
_b4xpages._closepage(_main._page_osm_karte);
 };
return "";
}
}
