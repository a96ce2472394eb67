package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.agraham.reflection.Reflection;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.SplitPaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.customlistview;
import b4j.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4j.objects.NodeWrapper;
import javafx.scene.Node;
import javafx.stage.Screen;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import javafx.scene.image.Image;
import anywheresoftware.b4a.keywords.Regex;
import java.util.Arrays;
import anywheresoftware.b4j.objects.Shell;
import anywheresoftware.b4j.objects.collections.JSONParser;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xmainpage", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
		}
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

		public Common __c = null;
		public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public JFX _fx = null;
public anywheresoftware.b4j.objects.Form _form = null;
public anywheresoftware.b4j.objects.SQL _sql_i = null;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.Timer _checkalive = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_khz = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_band_col = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_vom = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_datum = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_zeit = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
public anywheresoftware.b4j.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_rst_s = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_contestmode = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_rst_r = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_zum = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_save = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_clear = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner1 = null;
public anywheresoftware.b4j.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4j.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner2 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_comment = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _btn_updatetime = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _take_loc = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _view_karte = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _view_profil = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_locator = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_name = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_name = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_qsl_s = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_qsl_s = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
public anywheresoftware.b4j.objects.LabelWrapper _barname = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_vberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_zberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview1 = null;
public byte _varoffset = 0;
public boolean _gma_jn_select = false;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_call_sbw_abrechnung = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_end = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_call_setup = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_logcheck = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_call_logview = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_call_export = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_call_import = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_merge = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_qsl = null;
public boolean _varsavecalls = false;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_logview_selfile = null;
public anywheresoftware.b4j.objects.SQL _sql_s_tmp = null;
public String _query = "";
public byte _varclearround = 0;
public boolean _varclearaftersafe = false;
public boolean _varcallenter = false;
public byte _contestmode = 0;
public boolean _varspinnerband = false;
public byte _nachspeichern = 0;
public boolean _change_user_qsl = false;
public boolean _change_auto = false;
public int[] _cols_band = null;
public String[] _datumsplit = null;
public anywheresoftware.b4a.objects.collections.Map _hidemap = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_call_karten_view = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_test = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_band = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_dist = null;
public anywheresoftware.b4a.randomaccessfile.B4XSerializator _ser = null;
public boolean _connected = false;
public boolean _varcheckconnection = false;
public anywheresoftware.b4a.objects.SocketWrapper _client = null;
public anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _server = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
public int _port = 0;
public anywheresoftware.b4j.objects.ButtonWrapper _btnconnect = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtip = null;
public String _txtip_old = "";
public anywheresoftware.b4j.objects.SplitPaneWrapper _splitpane1 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblstatuscol = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblconnect = null;
public anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper _progbarsync = null;
public double _ph_info = 0;
public double _ph_filelist = 0;
public double _ph_remote_to_local = 0;
public double _ph_local_to_remote = 0;
public double _ph_changed_dups = 0;
public double _ph_cleanup = 0;
public b4xdialog _syncdlg = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlsync = null;
public anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper _pbtotal = null;
public anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper _pbfile = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblphase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblfile = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblcount = null;
public long _lastuitotal = 0L;
public long _lastuifile = 0L;
public double _totalbase = 0;
public double _totalspan = 0;
public b4j.example.customlistview _customlistview1 = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_remote = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_local = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_id = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_datei = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_setall_local = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_setall_remote = null;
public String _myip = "";
public String _myipbase = "";
public boolean _varsucheserver = false;
public anywheresoftware.b4a.objects.SocketWrapper.UDPSocket _udpdiscovery = null;
public int _udp_discovery_port = 0;
public String _discoveryfoundip = "";
public boolean _discoveryactive = false;
public int _poscursorcall = 0;
public int _poscursorvom = 0;
public int _poscursorzum = 0;
public boolean _setupactive = false;
public boolean _escapeactive = false;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_add_call = null;
public String _rapportoldmode = "";
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_alwaysontop = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_sysdatein = null;
public boolean _changesetup = false;
public boolean _savestatusprofil = false;
public boolean _checkwb4_running = false;
public String _setup_smalllayout = "";
public boolean _checkworked_run = false;
public boolean _checkworked_panel_run = false;
public anywheresoftware.b4j.objects.LabelWrapper _start_udxlog_lbl = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pane_start = null;
public boolean _ctrl_merker = false;
public byte _contestmode_we = 0;
public String _contestmode_we_datum = "";
public boolean _ignore_loc_change = false;
public boolean _versioncheckdone = false;
public boolean _versionchecktimedout = false;
public anywheresoftware.b4j.objects.CheckboxWrapper _chkhamlib = null;
public anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper _pb_hamlib = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_hamlib_overlay = null;
public anywheresoftware.b4a.objects.Timer _hamresettimer = null;
public boolean _hamsetqrg = false;
public int _hamresetstep = 0;
public anywheresoftware.b4a.objects.Timer _hampolltimer = null;
public anywheresoftware.b4a.objects.Timer _hamtimeouttimer = null;
public boolean _hamantwortausstehend = false;
public boolean _hamcheckboxintern = false;
public boolean _hamverbunden = false;
public String _hamantworttyp = "";
public long _hamletzterdatenempfang = 0L;
public boolean _hamdatenstatusgruen = false;
public Object _lblcallbackgroundoriginal = null;
public boolean _lblcallbackgroundrotaktiv = false;
public anywheresoftware.b4j.object.JavaObject _popbandinfo = null;
public anywheresoftware.b4a.objects.collections.Map _bandinfodata = null;
public boolean _bandinfosollanzeigen = false;
public cssutils _cssutils = null;
public dateutils _dateutils = null;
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
    }
}

public static class _dupsdata {
    public boolean IsInitialized;
    public Map r_Map;
    public String r_str;
    public Map l_map;
    public String l_str;
    public String id;
    public String datei;

    public void Initialize() {
        IsInitialized = true;
        r_Map = new Map();
        r_str = "";
        l_map = new Map();
        l_str = "";
        id = "";
        datei = "";
    }

    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }
}

public static class _dupsmaps {
    public boolean IsInitialized;
    public Map r_map;
    public Map l_map;

    public void Initialize() {
        IsInitialized = true;
        r_map = new Map();
        l_map = new Map();
    }

    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }
}

public static class _ip_kvs {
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

public String _astream_error() throws Exception {
    Common.LogImpl("07340033", "==> AStream Error", 0);
    _updatestate(false);
    return "";
}

/**
 Dispatches a message received from the remote side by its command name.
 */
public String _astream_newdata(byte[] _buffer) throws Exception {
    main._mymessage _mymessage = (main._mymessage) _ser.ConvertBytesToObject(_buffer);
    Common.LogImpl("07471106", "==> New Data: "
            + Common.SmartStringFormatter("", _mymessage.Befehl) + ", "
            + Common.SmartStringFormatter("", _mymessage.DatenS) + ", "
            + Common.SmartStringFormatter("", Boolean.valueOf(_mymessage.Success)) + "", 0);
    switch (BA.switchObjectToInt(_mymessage.Befehl, "Info_Return", "GetDateiName_Fin", "GetDateiNameListe_Fin",
            "GetSaveMode_Fin", "WriteSingle_Fin", "UpdateDataSet_Fin", "WriteBatch_All_Stat")) {
        case 0:
            if (_mymessage.Success) {
                // remember the address of the remote side that answered
                File.WriteMap(starter._pfad_service, "IP_Remote.udx",
                        Common.createMap(new Object[]{"IP_Rem", _txtip.getText()}));
                if (_varsucheserver) {
                    Common.CallSubDelayed2(ba, this, "Info_Returns", _mymessage);
                    break;
                }
                if (_varcheckconnection) {
                    Common.CallSubDelayed2(ba, this, "Info_Returns", _mymessage);
                    break;
                }
                _syncdb();
            }
            break;
        case 1:
            Common.CallSubDelayed2(ba, this, "GetDateiName_Fin", _mymessage);
            break;
        case 2:
            Common.CallSubDelayed2(ba, this, "GetDateiName_Fin", _mymessage);
            break;
        case 3:
            Common.CallSubDelayed2(ba, this, "GetSaveMode_Fin", _mymessage);
            break;
        case 4:
            Common.LogImpl("07471128", "WriteSinge Fin: " + BA.ObjectToString(Boolean.valueOf(_mymessage.Success)), 0);
            break;
        case 5:
            Common.LogImpl("07471130", "UpdateDataSet Fin: " + BA.ObjectToString(Boolean.valueOf(_mymessage.Success)), 0);
            break;
        case 6:
            try {
                _updatefile(1.0, _mymessage.DatenS, "");
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("07471135", BA.ObjectToString(Common.LastException(ba)), 0);
            }
            break;
        default:
            Common.CallSubDelayed2(ba, this, _mymessage.Befehl, _mymessage);
            break;
    }
    return "";
}

public String _astream_terminated() throws Exception {
    Common.LogImpl("07405569", "==> AStream Terminated", 0);
    _updatestate(false);
    return "";
}

public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
    ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
    rsub.resume(ba, null);
    return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
    b4xmainpage parent;

    public ResumableSub_B4XPage_CloseRequest(b4xmainpage parent) {
        this.parent = parent;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    Common.ReturnFromResumableSub(this, null);
                    return;
                case 0:
                    state = -1;
                    Common.LogImpl("010616833", "Page: " + b4xpages._getpageid(parent) + " CloseRequest (Main)", 0);
                    // store window geometry and the Hamlib setting, then stop all Hamlib timers
                    Form form = b4xpages._getnativeparent(parent);
                    starter._formtomap_save(form, b4xpages._getpageid(parent));
                    setupservice kvs = main._setuppage._kvs;
                    kvs._savesetupmap("Hamlib",
                            Common.createMap(new Object[]{"chk_Hamlib", parent._chkhamlib.getChecked()}));
                    parent._hampolltimer.setEnabled(false);
                    parent._hamtimeouttimer.setEnabled(false);
                    parent._hamresettimer.setEnabled(false);
                    hamlib._disconnect();
                    Common.ReturnFromResumableSub(this, true);
                    return;
                default:
                    continue;
            }
        }
    }
}

public void _b4xpage_created(B4XViewWrapper _root1) throws Exception {
    new ResumableSub_B4XPage_Created(this, _root1).resume(ba, null);
}

	public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(b4xmainpage parent, B4XViewWrapper _root1) {
        this.parent = parent;
        this._root1 = _root1;
    }
		b4j.udxlog_win.b4xmainpage parent;
		B4XViewWrapper _root1;
		String _fold = "";
		SQL _sql_l = null;
		String _setup_layout_changed = "";
		String[] _mode_list = null;
		anywheresoftware.b4j.agraham.reflection.Reflection _r = null;
		B4XViewWrapper _v = null;
		anywheresoftware.b4j.agraham.reflection.Reflection _r_v = null;
		anywheresoftware.b4j.agraham.reflection.Reflection _r_z = null;
		anywheresoftware.b4j.agraham.reflection.Reflection _r_c = null;
		Map _m = null;
		b4j.udxlog_win.httpjob _getremoteversion = null;
		long _startcheck = 0L;
		anywheresoftware.b4j.objects.JFX.ScreenWrapper _fx_screen = null;
		int _ret = 0;
		int _ret_2 = 0;
		String _logdatei = "";
		BA.IterableList group72;
		int index72;
		int groupLen72;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
parent._root = _root1;
_fold = "";
_sql_l = new SQL();
parent.__c.LogImpl("0655366","Main Page Create Start",0);
if (true) break;

case 1:
this.state = 4;
if (parent.__c.File.Exists(parent.__c.File.DirData("UDXLog_Win"),"Service")==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.File.MakeDir(parent.__c.File.DirData("UDXLog_Win"),"Service");
 if (true) break;

case 4:
this.state = 5;
_fold = parent.__c.File.DirData("UDXLog_Win")+parent._main._systrenner+"Service";
if (true) break;

case 5:
this.state = 10;
if (parent.__c.File.Exists(_fold,"Setup_UDX.db")==parent.__c.False) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
parent.__c.LogImpl("0655375","SetUpFile wird angelegt",0);
_sql_l.InitializeSQLite(_fold,"Setup_UDX.db",parent.__c.True);
_sql_l.ExecNonQuery("CREATE TABLE IF NOT EXISTS Setup (key TEXT PRIMARY KEY, value TEXT)");
 if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("0655379","Open Setup File",0);
_sql_l.InitializeSQLite(_fold,"Setup_UDX.db",parent.__c.False);
 if (true) break;

case 10:
this.state = 11;
parent._setup_smalllayout = _sql_l.ExecQuerySingleResult("SELECT COALESCE((SELECT value FROM Setup WHERE key like 'SetUp3_Layout'),'-')");
_setup_layout_changed = _sql_l.ExecQuerySingleResult("SELECT COALESCE((SELECT value FROM Setup WHERE key like 'SetUp3_Layout_Changed'),'nein')");
parent.__c.LogImpl("0655385","Rückgabe kleines Layout: "+parent.__c.SmartStringFormatter("",(Object)(parent._setup_smalllayout))+"",0);
parent.__c.LogImpl("0655386","Rückgabe Changed Layout: "+parent.__c.SmartStringFormatter("",(Object)(_setup_layout_changed))+"",0);
// the layout change flag is only honoured once
_sql_l.ExecNonQuery2("INSERT OR REPLACE INTO Setup VALUES (?, ?)",parent.__c.ArrayToList(new Object[]{(Object)("SetUp3_Layout_Changed"),(Object)("nein")}));
_sql_l.Close();
if (true) break;

case 11:
this.state = 16;
if ((parent._setup_smalllayout.equals(BA.NumberToString(1)))) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
parent._root.LoadLayout("Layout1_small",ba);
 if (true) break;

case 15:
this.state = 16;
parent._root.LoadLayout("Layout1",ba);
 if (true) break;

case 16:
this.state = 17;
parent._pane_start.setVisible(parent.__c.True);
parent._pane_start.setTop(parent.__c.DipToCurrent((int) (10)));
parent._pane_start.setLeft(parent.__c.DipToCurrent((int) (10)));
parent._pane_start.SetSize(parent._root.getWidth()-parent.__c.DipToCurrent((int) (15)),parent._root.getHeight()-parent.__c.DipToCurrent((int) (15)));
parent.__c.LogImpl("0655403","PW: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getWidth()))+parent.__c.CRLF+"PH: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getHeight()))+parent.__c.CRLF+"PT: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getTop()))+parent.__c.CRLF+"PL: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getLeft()))+parent.__c.CRLF+"PH: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getHeight()))+"",0);
parent._start_udxlog_lbl.setText("Starte UDXLog Windows"+parent.__c.CRLF+"bitte einen kleinen Moment Geduld"+parent.__c.CRLF+parent.__c.CRLF+"Version: "+parent.__c.SmartStringFormatter("",(Object)(parent._main._varversion))+"");
// let the start pane be drawn before the pages are built
parent.__c.Sleep(ba,this,0);
this.state = 95;
return;
case 95:
this.state = 17;
;
parent._form = parent._b4xpages._getnativeparent(parent);
parent._b4xpages._settitle(parent,"UDXLog Win, Vers. "+parent._main._varversion);
parent.__c.LogImpl("0655425","++++++",0);
parent.__c.LogImpl("0655426",parent._b4xpages._getpageid(parent),0);
parent.__c.LogImpl("0655427","Call ReadSetup",0);
parent._main._setuppage._initialize(ba);
parent._main._setuphamlib._initialize(ba);
parent._main._page_logview._initialize(ba);
parent._main._page_logfilter._initialize(ba);
parent._main._page_logedit._initialize(ba);
parent._main._page_logedit_multi._initialize(ba);
parent._main._page_sbw_abrechung._initialize(ba);
parent._main._page_export._initialize(ba);
parent._main._page_import._initialize(ba);
parent._main._page_kartenview._initialize(ba);
parent._main._page_info._initialize(ba);
parent._main._page_osm_karte._initialize(ba);
parent._main._page_streckenprofil._initialize(ba);
parent._main._page_qsl._initialize(ba);
parent._main._page_bergdaten._initialize(ba);
parent._starter._windowposm.Initialize();
parent._starter._windowposd.Initialize();
if (true) break;

case 17:
this.state = 40;
if ((_setup_layout_changed.equals("ja"))) { 
this.state = 19;
}else {
this.state = 27;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 25;
if ((parent._setup_smalllayout.equals(BA.NumberToString(1)))) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
parent._starter._windowposm = parent.__c.File.ReadMap(parent.__c.File.getDirAssets(),"WindowPos_small_default.udx");
 if (true) break;

case 24:
this.state = 25;
parent._starter._windowposm = parent.__c.File.ReadMap(parent.__c.File.getDirAssets(),"WindowPos_default.udx");
 if (true) break;

case 25:
this.state = 40;
;
 if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 39;
if (parent.__c.File.Exists(parent._starter._pfad_service,"WindowPos.udx")==parent.__c.True) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 39;
parent.__c.LogImpl("0655458","Lade \"eigene\" Window Pos Datei von: "+parent.__c.SmartStringFormatter("",(Object)(parent._starter._pfad_service))+"",0);
parent._starter._windowposm = parent.__c.File.ReadMap(parent._starter._pfad_service,"WindowPos.udx");
 if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 38;
if ((parent._setup_smalllayout.equals(BA.NumberToString(1)))) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
parent.__c.LogImpl("0655463","Lade WindowPos_small Defaut",0);
parent._starter._windowposm = parent.__c.File.ReadMap(parent.__c.File.getDirAssets(),"WindowPos_small_default.udx");
 if (true) break;

case 37:
this.state = 38;
parent.__c.LogImpl("0655466","Lade WindowPos Defaut",0);
parent._starter._windowposm = parent.__c.File.ReadMap(parent.__c.File.getDirAssets(),"WindowPos_default.udx");
 if (true) break;

case 38:
this.state = 39;
;
 if (true) break;

case 39:
this.state = 40;
;
 if (true) break;

case 40:
this.state = 45;
if ((parent._setup_smalllayout.equals(BA.NumberToString(1)))) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 45;
parent._starter._windowposd = parent.__c.File.ReadMap(parent.__c.File.getDirAssets(),"WindowPos_small_default.udx");
 if (true) break;

case 44:
this.state = 45;
parent._starter._windowposd = parent.__c.File.ReadMap(parent.__c.File.getDirAssets(),"WindowPos_default.udx");
 if (true) break;

case 45:
this.state = 46;
;
parent._b4xpages._addpageandcreate("Setup Page",parent._main._setuppage);
parent._b4xpages._addpageandcreate("LogFilter",parent._main._page_logfilter);
parent._b4xpages._addpageandcreate("LogEdit Page",parent._main._page_logedit);
parent._b4xpages._addpageandcreate("LogEditMulti Page",parent._main._page_logedit_multi);
parent._b4xpages._addpageandcreate("SBW Page",parent._main._page_sbw_abrechung);
parent._b4xpages._addpageandcreate("Export Page",parent._main._page_export);
parent._b4xpages._addpageandcreate("import Page",parent._main._page_import);
parent._b4xpages._addpageandcreate("KartenView Page",parent._main._page_kartenview);
parent._b4xpages._addpageandcreate("Info Page",parent._main._page_info);
parent._b4xpages._addpageandcreate("Logview Page",parent._main._page_logview);
parent._b4xpages._addpageandcreate("StreckenProfil",parent._main._page_streckenprofil);
parent._b4xpages._addpageandcreate("QSL Page",parent._main._page_qsl);
parent._b4xpages._addpageandcreate("Bergdaten Page",parent._main._page_bergdaten);
parent._main._setuppage._kvs._initialize(ba);
parent._main._setuppage._read_setup();
parent._b4xpages._addpageandcreate("Hamlib Setup",parent._main._setuphamlib);
parent._b4xpages._addpageandcreate("OSM_Page",parent._main._page_osm_karte);
_mode_list = parent.__c.Regex.Split(",",BA.ObjectToString(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("Modes"),(Object)("FM,SSB,CW,RTTY,PSK,FT8"))));
parent._main._page_logedit._spinner2_e.getItems().AddAll(parent.__c.ArrayToList(_mode_list));
parent._spinner2.getItems().AddAll(parent.__c.ArrayToList(_mode_list));
parent._view_karte.setChecked(parent._servicemodul._bintobool((int)(BA.ObjectToNumber(parent._main._setuppage._kvs._osm_key.GetDefault((Object)("View"),(Object)(0))))));
parent._view_profil.setChecked(parent._servicemodul._bintobool((int)(BA.ObjectToNumber(parent._main._setuppage._kvs._osm_key.GetDefault((Object)("View_Profil"),(Object)(0))))));
parent._savestatusprofil = parent._view_profil.getChecked();
parent._chk_alwaysontop.setChecked(parent._servicemodul._bintobool((int)(BA.ObjectToNumber(parent._main._setuppage._kvs._osm_key.GetDefault((Object)("OnTop"),(Object)(0))))));
if (true) break;

case 46:
this.state = 49;
if ((parent._view_karte.getChecked()==parent.__c.False)) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
parent._view_profil.setEnabled(parent.__c.False);
 if (true) break;

case 49:
this.state = 50;
;
parent._listview_vberg.setVisible(parent.__c.False);
parent._listview_zberg.setVisible(parent.__c.False);
parent._lbl_khz.setVisible(parent.__c.False);
parent._lbl_qrg.setVisible(parent.__c.False);
parent._spn_qsl_s.getItems().AddAll(parent.__c.ArrayToList(new String[]{"","Y ; Gesendet","N ; Nein","- ; Nie","P ; Print/Export","C ; CBA","Y_C ; CBA Send"}));
parent._spinner1.setSelectedIndex((int) (0));
parent._spinner2.setSelectedIndex((int) (0));
parent._rapportoldmode = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
parent._spn_qsl_s.setSelectedIndex((int) (0));
parent._lbl_send.setText("59");
parent._lbl_recive.setText("59");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent),"mainpage");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_logview),"logview_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_import),"import_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_kartenview),"kartenview_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_info),"info_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_osm_karte),"osm_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_streckenprofil),"streckenprofil");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_bergdaten),"bergdaten_page");
parent.__c.DateTime.setTimeFormat("HH:mm");
parent.__c.DateTime.setDateFormat(parent._main._setuppage._vardateformat);
parent._hidemap.Initialize();
_r = new anywheresoftware.b4j.agraham.reflection.Reflection();
 if (true) break;

case 50:
// every text field of the layout gets a key event filter
this.state = 57;
_v = new B4XViewWrapper();
group72 = parent._root.GetAllViewsRecursive();
index72 = 0;
groupLen72 = group72.getSize();
this.state = 96;
if (true) break;

case 96:
this.state = 57;
if (index72 < groupLen72) {
this.state = 52;
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group72.Get(index72));}
if (true) break;

case 97:
this.state = 96;
index72++;
if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 56;
if (_v.getObjectOrNull() instanceof javafx.scene.control.TextField) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_r.Target = _v.getObject();
_r.AddEventFilter(ba,"keypressed",BA.ObjectToString("javafx.scene.input.KeyEvent.ANY"));
 if (true) break;

case 56:
this.state = 97;
;
 if (true) break;

case 57:
this.state = 58;
;
_r_v = new anywheresoftware.b4j.agraham.reflection.Reflection();
_r_z = new anywheresoftware.b4j.agraham.reflection.Reflection();
_r_c = new anywheresoftware.b4j.agraham.reflection.Reflection();
_r_c.Target = parent._listview1.getObject();
_r_c.AddEventFilter(ba,"keypressed_C",BA.ObjectToString("javafx.scene.input.KeyEvent.ANY"));
_r_v.Target = parent._listview_vberg.getObject();
_r_v.AddEventFilter(ba,"keypressed_V",BA.ObjectToString("javafx.scene.input.KeyEvent.ANY"));
_r_z.Target = parent._listview_zberg.getObject();
_r_z.AddEventFilter(ba,"keypressed_Z",BA.ObjectToString("javafx.scene.input.KeyEvent.ANY"));
parent._main._page_logview._varlogtoload_file = parent._servicemodul._gendateiname();
parent._main._page_logview._varlogtoload_pfad = parent._main._setuppage._varlogpfad;
parent._updatestate(parent.__c.False);
_m = new Map();
_m.Initialize();
 if (true) break;

case 58:
this.state = 61;
if (parent.__c.File.Exists(parent._starter._pfad_service,"IP_Remote.udx")==parent.__c.True) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
parent.__c.File.ReadMap2(parent._starter._pfad_service,"IP_Remote.udx",_m);
 if (true) break;

case 61:
this.state = 62;
;
parent._myip = parent._getip();
if (true) break;

case 62:
this.state = 67;
if ((parent._myip.equals("")) || (parent._myip.contains(".")==parent.__c.False)) { 
this.state = 66;
}else {
this.state = 64;
}if (true) break;

case 66:
this.state = 67;
parent._myipbase = "";
 if (true) break;

case 64:
this.state = 67;
parent._myipbase = parent._myip.substring((int) (0),parent._myip.lastIndexOf("."))+".";
 if (true) break;

case 67:
this.state = 68;
;
parent.__c.LogImpl("0655607","IPs: "+parent.__c.SmartStringFormatter("",(Object)(parent._myip))+", "+parent.__c.SmartStringFormatter("",(Object)(parent._myipbase))+"",0);
parent._txtip.setText(BA.ObjectToString(_m.GetDefault((Object)("IP_Rem"),(Object)(parent._myipbase))));
parent._check_sys_files();
parent.__c.LogImpl("0655615","=== Check Version",0);
parent._start_udxlog_lbl.setText(parent._start_udxlog_lbl.getText()+parent.__c.CRLF+"Prüfe auf neue Version....");
parent._versioncheckdone = parent.__c.False;
parent._versionchecktimedout = parent.__c.False;
_getremoteversion = new b4j.udxlog_win.httpjob();
_getremoteversion._initialize(ba,"getRemoteVersion",parent);
_getremoteversion._download("http://updates.example/UDXLog_Win/getVersion_J.php");
_startcheck = parent.__c.DateTime.getNow();
if (true) break;

case 68:
// wait at most 2 seconds for the version answer
this.state = 71;
if (parent._versioncheckdone==parent.__c.False && (parent.__c.DateTime.getNow()-_startcheck<2000)) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 68;
parent.__c.Sleep(ba,this,50);
this.state = 98;
return;
case 98:
this.state = 68;
;
 if (true) break;

case 71:
this.state = 76;
if (parent._versioncheckdone==parent.__c.False) { 
this.state = 73;
}else {
this.state = 75;
}if (true) break;

case 73:
this.state = 76;
parent._versionchecktimedout = parent.__c.True;
parent.__c.LogImpl("0655638","Versionsprüfung: 2 Sekunden überschritten, fahre fort",0);
 if (true) break;

case 75:
this.state = 76;
parent.__c.LogImpl("0655640","Versionsprüfung: Antwort rechtzeitig erhalten",0);
 if (true) break;

case 76:
this.state = 77;
;
parent.__c.LogImpl("0655643","=== Check Version Ende",0);
_fx_screen = new anywheresoftware.b4j.objects.JFX.ScreenWrapper();
_fx_screen = (anywheresoftware.b4j.objects.JFX.ScreenWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.ScreenWrapper(), (Screen) parent._fx.getScreens().Get((int) (0)));
if (true) break;

case 77:
this.state = 90;
if ((_fx_screen.getMaxX()<1500) || (_fx_screen.getMaxY()<890)) { 
this.state = 79;
}if (true) break;

case 79:
this.state = 80;
if (true) break;

case 80:
// the question about the small layout is only asked once
this.state = 89;
if (parent.__c.File.Exists(parent._starter._pfad_service,"Small_Layout.udx")==parent.__c.False) { 
this.state = 82;
}if (true) break;

case 82:
this.state = 83;
parent._xui.Msgbox2Async(ba,"Es wurde ein Bildschirm mit kleiner Auflösung gefunden."+"\n"+"Soll das \"kleine Layout\" eingestellt werden? (kann im Setup ein/ausgeschaltet werden","kleiner Bildschirm","Ja","Nein","",(javafx.scene.image.Image)(parent.__c.Null));
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 99;
return;
case 99:
this.state = 83;
_ret = (Integer) result[0];
;
 if (true) break;

case 83:
this.state = 88;
if (_ret==parent._xui.DialogResponse_Positive) { 
this.state = 85;
}else {
this.state = 87;
}if (true) break;

case 85:
this.state = 88;
parent.__c.LogImpl("0655655","Setze auf Small",0);
parent._main._setuppage._chk_setup3_layout_small.setChecked(parent.__c.True);
_m.Put((Object)("SetUp3_Layout"),(Object)(parent._main._setuppage._chk_setup3_layout_small.getChecked()));
_m.Put((Object)("SetUp3_Layout_Changed"),(Object)("ja"));
parent._main._setuppage._kvs._savesetupmap("Setup",_m);
parent.__c.File.WriteString(parent._starter._pfad_service,"Small_Layout.udx",BA.NumberToString(parent.__c.DateTime.getNow()));
parent._xui.MsgboxAsync(ba,"Das kleine Layout wurde eingestellt, UDXLog wird beendet, bitte neu starten","Neustart");
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 100;
return;
case 100:
this.state = 88;
_ret_2 = (Integer) result[0];
;
parent.__c.ExitApplication2((int) (0));
 if (true) break;

case 87:
this.state = 88;
parent.__c.LogImpl("0655667","Nein, Schreibe Small_Layout",0);
parent.__c.File.WriteString(parent._starter._pfad_service,"Small_Layout.udx",BA.NumberToString(parent.__c.DateTime.getNow()));
 if (true) break;

case 88:
this.state = 89;
;
 if (true) break;

case 89:
this.state = 90;
;
 if (true) break;

case 90:
this.state = 91;
;
parent._timer1.Initialize(ba,"Timer1",(long) (1000));
parent._checkalive.Initialize(ba,"CheckAlive",(long) (20000));
parent._timer1.setEnabled(parent.__c.True);
parent._hamresettimer.Initialize(ba,"HamResetTimer",(long) (100));
parent._pb_hamlib.setProgress(0);
parent._lbl_hamlib_overlay.setVisible(parent.__c.False);
// the overlay label covers the hamlib checkbox
parent._lbl_hamlib_overlay.setLeft(parent._chkhamlib.getLeft());
parent._lbl_hamlib_overlay.setTop(parent._chkhamlib.getTop());
parent._lbl_hamlib_overlay.setPrefWidth(parent._chkhamlib.getWidth());
parent._lbl_hamlib_overlay.setPrefHeight(parent._chkhamlib.getHeight());
parent._main._setuppage._read_setup_running = parent.__c.False;
parent.__c.LogImpl("0655693","=========================",-16776961);
_logdatei = "";
_logdatei = "UDXLog_Loggin_"+parent.__c.SmartStringFormatter("",(Object)(parent._servicemodul._get_year_weeknumber(parent.__c.DateTime.getNow())))+".txt";
parent.__c.LogImpl("0655700",parent._starter._pfad_syslog+", "+_logdatei,0);
parent.__c.RedirectOutput(parent._starter._pfad_syslog,_logdatei);
parent._udpdiscovery.Initialize(ba,"UDPDiscovery",parent._udp_discovery_port,(int) (1024));
parent._hampolltimer.Initialize(ba,"HamPollTimer",(long) (500));
parent._hamtimeouttimer.Initialize(ba,"HamTimeoutTimer",(long) (3000));
parent._hampolltimer.setEnabled(parent.__c.False);
parent._hamtimeouttimer.setEnabled(parent.__c.False);
parent._hamantwortausstehend = parent.__c.False;
parent._hamverbunden = parent.__c.False;
parent._hamantworttyp = "";
parent._hamletzterdatenempfang = (long) (0);
parent._hamdatenstatusgruen = parent.__c.False;
 if (true) break;

case 91:
this.state = 94;
if (parent._chkhamlib.IsInitialized()) { 
this.state = 93;
}if (true) break;

case 93:
this.state = 94;
// set the checkbox without it being treated as a user action
parent._hamcheckboxintern = parent.__c.True;
parent._chkhamlib.setChecked(parent.__c.False);
parent._hamcheckboxintern = parent.__c.False;
parent._hamantworttyp = "";
parent._cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) parent._chkhamlib.getObject()),"-fx-background-color","Transparent");
parent._cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) parent._chkhamlib.getObject()),"-fx-text-fill","Black");
_m = new Map();
_m.Initialize();
_m = parent._main._setuppage._kvs._readmap("Hamlib");
parent.__c.LogImpl("0655735","Einstellung Hamlib: "+parent.__c.SmartStringFormatter("",(Object)(_m.getObject()))+"",-16776961);
parent._chkhamlib.setChecked(parent._servicemodul._bintobool((int)(BA.ObjectToNumber(_m.GetDefault((Object)("chk_Hamlib"),(Object)(0))))));
 if (true) break;

case 94:
this.state = -1;
;
parent._btn_test.setVisible(parent.__c.False);
// news of this version that the user has not marked as read
parent._servicemodul._shownews(parent._root);
if (true) break;

default:
if (true) break;

			}
		}
	}
}

	public void _msgbox_result(int result) throws Exception{
		
	}

	
	public String _b4xpage_focuschanged(boolean _hasfocus) throws Exception{
		__c.LogImpl("010747906","MainForm FocusChanged: " + BA.ObjectToString(_hasfocus), 0);
		if (_hasfocus==false) {
			_b4xpages._mainpage()._hidebandinfopopup();
		} else {
			if (_b4xpages._mainpage()._bandinfosollanzeigen) {
				if (_b4xpages._mainpage()._bandinfodata.IsInitialized()) {
					if (_b4xpages._mainpage()._bandinfodata.getSize()>0) {
						Map _bandinfomap = new Map();
						_bandinfomap.Initialize();
						
						BA.IterableList _keys = _b4xpages._mainpage()._bandinfodata.Keys();
						for (int _i = 0; _i < _keys.getSize(); _i++) { 
							String _b = BA.ObjectToString(_keys.Get(_i));
							_bandinfomap.Put(_b, _b4xpages._mainpage()._bandinfodata.Get(_b));
						}
						_b4xpages._mainpage()._zeigeoverlaytabelle(_bandinfomap);		
					}
				}
			}
		}
		return "";
	}
	
	
	public String _b4xpage_resize(int _width, int _height) throws Exception{
		__c.LogImpl("010682369","=> Resize MainPage: " + BA.NumberToString(_width) + ", " + BA.NumberToString(_height), 0);
		_starter._formtomap_save(_b4xpages._getnativeparent(this), _b4xpages._getpageid(this));
		return "";
	}
	
	
	public double _bandnametometers(String _wert) throws Exception{
		String _waswert = "";
		_waswert = _wert.trim().replace(",",".");
		if (_waswert.equals("1.2cm")) {
			return  0.012d;
		}
		else if (_waswert.endsWith("cm")) {
			
			return Double.parseDouble(_waswert.replace("cm","")) / 100.0;
		}
		else if (_waswert.endsWith("mm")) {
			return Double.parseDouble(_waswert.replace("mm","")) / 1000.0;
		}
		else if (_waswert.endsWith("m")) {
			return Double.parseDouble(_waswert.replace("m","")) ;
		}
		
		
		return 99999d;
	}
	
	
	public boolean _bandpasst(String _wert,String[] _xbandnamen) throws Exception{
		String _aktbandname = "";
		String _wertvoll = "";
		if (_xbandnamen.length<3) {
			return false;
		}
		_aktbandname=_wert.trim().toUpperCase();
		
		_wertvoll=_xbandnamen[2].trim().toUpperCase();
		if (_aktbandname.equals("")) {
			return false;
		} else {
			if (_wertvoll.equals("")==false) {
				if (_aktbandname.equals(_wertvoll)) {
					return true;
				}
			}
			if (__c.IsNumber(_aktbandname) && __c.IsNumber(_xbandnamen[0]) && __c.IsNumber(_xbandnamen[1])) {
				if (Double.parseDouble(_aktbandname)>Double.parseDouble(_xbandnamen[0]) && Double.parseDouble(_aktbandname)<Double.parseDouble(_xbandnamen[1])) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	
	// 2 = same references, 1 = same area/locator but different unique references, 0 = different
	public int _bergfeldvergleich(String _z1,String _z2) throws Exception{
		String _s1 = "";
		String _s2 = "";
		Map _s1map = null;
		Map _s2map = null;
		List _s1uniqueref = null;
		List _s2uniqueref = null;
		 
		List _s1gebietref = null;
		List _s2gebietref = null;
		 
		List _s1locatorref = null;
		List _s2locatorref = null;
 
		 		
		
		_s1=_z1.trim().toUpperCase();
		_s2=_z2.trim().toUpperCase();
		
		if (_s1.equals(_s2)) {
			return 2;
		}
		
		if (_s1.equals("") || _s2.equals("")) {
			return 0;
		}
		
		_s1map = new Map();
		_s1map=_bergrefdaten(_s1);
		_s2map = new Map();
		_s2map=_bergrefdaten(_s2);
		
		_s1uniqueref = new List();
		_s1uniqueref = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_s1map.Get((Object)("Unique"))));
		_s2uniqueref = new List();
		_s2uniqueref = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_s2map.Get((Object)("Unique"))));
		 
		_s1gebietref = new List();
		_s1gebietref = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_s1map.Get((Object)("Gebiet"))));
		_s2gebietref = new List();
		_s2gebietref = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_s2map.Get((Object)("Gebiet"))));
		 
		_s1locatorref = new List();
		_s1locatorref = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_s1map.Get((Object)("Locator"))));
		_s2locatorref = new List();
		_s2locatorref = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_s2map.Get((Object)("Locator"))));
		
		
		if (_s1gebietref.getSize() > 0 || _s2gebietref.getSize() > 0) {
			if (_reflistengleich(_s1gebietref,_s2gebietref)==false) {
				return 0;
			}
		}
		
		if (_s1locatorref.getSize() > 0 || _s2locatorref.getSize() > 0) {
			if (_reflistengleich(_s1locatorref,_s2locatorref)==false) {
				return 0;
			}
		}
		
		boolean _bgef = false;
		if (_s1gebietref.getSize() > 0 || _s1locatorref.getSize() > 0) {_bgef = true;}	
		
		if (_bgef) {
			if(_reflistengleich(_s1uniqueref,_s2uniqueref)) {
				return 2;
			} else {
				return 1;
			}
		} else {
			if(_reflistengleich(_s1uniqueref,_s2uniqueref)) {
				return 2;
			} else {
				return 0;
			}
		}
		
	}
	
	
	public Map _bergrefdaten(String _x) throws Exception{
		 
		List _ls = null;
		List _uref = null;
		List _gebref = null;
		List _locref = null;
		String _s = "";
		Map _return = null;
		String _gebart = "";
		 
		_return = new Map();
		_uref = new List();
		_gebref = new List();
		_locref = new List();
		
		_return.Initialize();
		_uref.Initialize();
		_gebref.Initialize();
		_locref.Initialize();
		
		if (_x.trim().equals("")) {
			_gebref.Add((Object)("EMPTY|"));
		} else {
			_ls = new List();
			_ls = _checkworked_extractrefs(_x);
			
			for (int _i=0;_i<=_ls.getSize()-1;_i++) {
				_s = BA.ObjectToString(_ls.Get(_i)).trim().toUpperCase();
				_gebart = _servicemodul._chk_ref(_s);
				 
				switch (BA.switchObjectToInt(_gebart,"WWFF","POTA","IOTA","LOCATOR")) {
					case 0: case 1: case 2: 
						if (_gebref.IndexOf((Object)(_gebart + "|" + _s))==-1) {
							_gebref.Add((Object)(_gebart + "|" + _s));
						}

						break;
					case 3: 
					if (_locref.IndexOf((Object)(_s))==-1) {
						_locref.Add((Object)(_s));
					}

					break;
					default:
						 if (_servicemodul._isposition_unique(_s)) {
						   if (_uref.IndexOf((Object)(_gebart + "|" + _s))==-1) {
							   _uref.Add((Object)(_gebart + "|" + _s));
						   }
					 	}
				       break;
				}

			}
			if (_uref.getSize()==0 && _gebref.getSize()==0 && _locref.getSize()==0) {
				_uref.Add((Object)("TEXT|" + _x.trim().toUpperCase()));
			}
			
		}
		_return.Put((Object)("Unique"),_uref.getObject());
		_return.Put((Object)("Gebiet"),_gebref.getObject());
		_return.Put((Object)("Locator"),_locref.getObject());
		return _return;
	}
	
	 
	public String _btn_add_call_click() throws Exception{
		 
		__c.LogImpl("06029314","btn_add_Call_Click", 0);
		
		if (_lbl_call.getText().length()>2) {
			 
			_lbl_call.setText((_lbl_call.getText()) + ";");
			
			_lbl_call.RequestFocus();
			_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
			if (main._setuppage._varsetup3_fillzumberg && _checkwb4_running==false) {
				
				 _checkzumberg_first();
			}
				
		}
		return "";
	}
	 
	 
	public String _btn_call_export_click() throws Exception{
		 
		_b4xpages._showpage("Export Page");
		 
		return "";
	}
	public void _btn_call_import_click() throws Exception{
		new ResumableSub_btn_Call_import_Click(this).resume(ba, null);
	}
	public static class ResumableSub_btn_Call_import_Click extends BA.ResumableSub {
		public ResumableSub_btn_Call_import_Click(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		List _items = null;
		int _impwas = 0;
		String _filetype = "";
		String _targetfile = "";
		int _ret = 0;
		String _ziel = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						//C
						state = 1;
						 
						parent.__c.LogImpl("05308417","btn_Call_Import_Click", 0);
						 
						_items = new List();
						_items = parent.__c.ArrayToList(new Object[]{"ADIF","SQL"});
						 
						_impwas = parent._fx.InputList((Form)(parent._b4xpages._getnativeparent(parent)),_items,"Zu Importierendes Format wählen","Import",-1);
						 
						if (true) break;

					case 1:
						//if
						state = 33;
						if (_impwas>=0) { 
							state = 3;
						};
						 
						break;

					case 3:
						//C
						state = 4;
						 
						_filetype="";
						 
						if (true) break;

					case 4:
						//Select
						state = 9;
						switch (BA.switchObjectToInt(_impwas,0,1)) {
							case 0:
								state = 6;
								break;
							case 1:
								state = 8;
								break;
						}
						;
						 
						if (true) break;

					case 6:
						//C
						state = 9;
						 
						_filetype="ADI";
						 
						if (true) break;

					case 8:
						//C
						state = 9;
						 
						_filetype="db";
						 
						if (true) break;

					case 9:
						//C
						state = 10;
						 
						parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(main._page_logview._varlogtoload_pfad,_filetype,false, (Form)(parent._b4xpages._getnativeparent(parent))));
						state = 34;
						return;
					case 34:
						//C
						state = 10;
						_targetfile = (String) result[0];
						;
						 
						if (true) break;

					case 10:
						//if
						state = 32;
						if (_targetfile.equals("")==false) { 
							state = 12;
						};
						 
						break;

					case 12:
						//C
						state = 13;
						 
						main._page_import._import_pfad = parent.__c.File.GetFileParent(_targetfile);
						 
						main._page_import._import_datei = parent.__c.File.GetName(_targetfile);
						 
						main._page_import._import_was = BA.NumberToString(_impwas);
						 
						_items = new List();
						 
						_items.Initialize2(parent.__c.ArrayToList(new String[]{main._loc._localize("txt_rbtn_aktuell"),main._loc._localize("txt_rbtn_bestehend"),main._loc._localize("txt_rbtn_neu")}));
						 
						_ret = parent._fx.InputList((Form)(parent._b4xpages._getnativeparent(parent)),_items,"","Import",-1);
						 
						if (true) break;

					case 13:
						//if
						state = 31;
						if (_ret==parent._fx.DialogResponse.CANCEL) { 
							state = 30;
						} else {
							state = 15;
						};
						 
						break;

					case 15:
						//C
						state = 16;
						 
						_ziel="";
						 
						if (true) break;

					case 16:
						//Select
						state = 23;
						switch (BA.switchObjectToInt(_ret,0,1,2)) {
							case 0:
								state = 18;
								break;
							case 1:
								state = 20;
								break;
							case 2:
								state = 22;
								break;
						}
						;
						 
						if (true) break;

					case 18:
						//C
						state = 23;
						 
						_ziel=parent.__c.File.Combine(main._page_logview._varlogtoload_pfad,main._page_logview._varlogtoload_file);
						 
						if (true) break;

					case 20:
						//C
						state = 23;
						 
						parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(main._page_logview._varlogtoload_pfad,"db",false, (Form)(parent._b4xpages._getnativeparent(parent))));
						state = 35;
						return;
					case 35:
						//C
						state = 23;
						_ziel = (String) result[0];
						;
						 
						if (true) break;

					case 22:
						//C
						state = 23;
						 
						parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(main._page_logview._varlogtoload_pfad,"db",true, (Form)(parent._b4xpages._getnativeparent(parent))));
						state = 36;
						return;
					case 36:
						//C
						state = 23;
						_ziel = (String) result[0];
						;
						 
						if (true) break;

					case 23:
						//if
						state = 28;
						if (_ziel.equals("")==false) { 
							state = 25;
						}else {
							state = 27;
						};
						 
						break;

					case 25:
						//C
						state = 28;
						 
						parent._b4xpages._showpage("import Page");
						 
						parent._servicemodul._progdiagalt("Import",main._page_import._root);
						 
						parent._starter._sql_t.Close();
						 
						main._page_import._import_z_pfad = parent.__c.File.GetFileParent(_ziel);
						 
						main._page_import._import_z_datei = parent.__c.File.GetName(_ziel);
						 
						main._page_import._import_start();
						 
						if (true) break;

					case 27:
						//C
						state = 28;
						 
						if (true) break;

					case 28:
						//C
						state = 31;
						 
						if (true) break;

					case 30:
						//C
						state = 31;
						 
						if (true) break;

					case 31:
						//C
						state = 32;
						;
						 
						if (true) break;

					case 32:
						//C
						state = 33;
						;
						 
						if (true) break;

					case 33:
						//C
						state = -1;
						;
						 
						if (true) break;
				}
			}
		}
	}
	
	 
	
	public void _complete(String _fullfilnam) throws Exception{}
	 
	public String _btn_call_karten_view_click() throws Exception{
		_b4xpages._showpage("KartenView Page");
		_main._page_kartenview._updatefiles();
		return "";
	}
	 
	public String _btn_call_logview_click() throws Exception{
		__c.LogImpl("04980737","btn_Call_LogView_Click", 0);
		 
		if (__c.File.Exists(_main._page_logview._varlogtoload_pfad,_main._page_logview._varlogtoload_file)) {
			 
			_b4xpages._showpage("Logview Page");
						
			_servicemodul._progdiagalt("Lade Log",_main._page_logview._root);
			
			_main._page_logview._settologview();
			_main._page_logview._generate_tbl();
			
			if (_main._setuppage._spn_setup3_logv.getSelectedIndex()==0) {
				_main._page_logfilter._fill_spinner_norm();
				_main._page_logfilter._spn_vomberg._setselectedindex(-1);
				_main._page_logfilter._spn_zumberg._setselectedindex(-1);
				_main._page_logfilter._spn_call._setselectedindex(-1);
				_main._page_logfilter._spn_datum._setselectedindex(-1);
				_main._page_logfilter._spn_bisdatum._setselectedindex(-1);
				_main._page_logfilter._spn_mode._setselectedindex(-1);
				_main._page_logfilter._spn_gma_upload._setselectedindex(-1);
				_main._page_logfilter._spn_flt_qsl_send._setselectedindex(-1);
				_main._page_logfilter._spn_datum._setselectedindex(_main._page_logfilter._spn_datum._indexof(_lbl_datum.getText()));
				
				_main._page_logfilter._gen_filter((byte) 0);
				_main._page_logview._switch_filter._setvalue(true);
				
				_main._page_logview._filter_on_off(true);
				
			}
			
			_servicemodul._progdiagalt_off();
		} else {
			_xui.MsgboxAsync(ba, _main._loc._localize("txt_keinLogFile"),_main._loc._localize("txt_err"));
		}
			 
		return "";
	}
	 

	 
	public String _btn_call_sbw_abrechnung_click() throws Exception{
		_b4xpages._showpage("SBW Page");
		
		_main._page_sbw_abrechung._sbw_einstieg();
				
		return "";
	}
	public void _btn_call_setup_click() throws Exception{
		new ResumableSub_btn_Call_Setup_Click(this).resume(ba, null);
	}
	public static class ResumableSub_btn_Call_Setup_Click extends BA.ResumableSub {
		public ResumableSub_btn_Call_Setup_Click(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						//C
						state = -1;
						 
						parent._setupactive = true;
						 
						parent._b4xpages._showpage("Setup Page");
						 
						main._setuppage._updatevalues();
						 
						parent.__c.WaitFor("updatevalues_fin", ba, this, null);
						state = 1;
						return;
					case 1:
						//C
						state = -1;
						 
						main._setuppage._varchange = false;
						 
						if (true) break;
				}
			}
		}
	}
	
	public void _updatevalues_fin() throws Exception{}
	 


	public static class ResumableSub_btn_LogView_SelFile_Click extends BA.ResumableSub {
		public ResumableSub_btn_LogView_SelFile_Click(b4j.udxlog_win.b4xmainpage parent) {
			this.parent = parent;
		}
		b4j.udxlog_win.b4xmainpage parent;
		String _ziel = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						Common.LogImpl("05439489","btn_LogView_SelFile Click",0);
						Common.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,"db",Common.False,parent._b4xpages._getnativeparent(parent)));
						this.state = 5;
						return;
					case 5:
						this.state = 1;
						_ziel = (String) result[0];
						if (true) break;

					case 1:
						this.state = 4;
						if ((_ziel).equals("") == false) { 
							this.state = 3;
						}
						if (true) break;

					case 3:
						this.state = 4;
						parent._b4xpages._showpage("Logview Page");
						parent._servicemodul._progdiagalt("Lade Log",parent._main._page_logview._root);
						parent._main._page_logview._settologview();
						parent._main._page_logview._sel_other_logfile(_ziel);
						parent._servicemodul._progdiagalt_off();
						if (true) break;

					case 4:
						this.state = -1;
						if (true) return ;

					default:
						break;
					}
				}
			}
		}

public String  _btn_clear_click() throws Exception{
		String _band = "";
		String _md = "";
		String _qsl = "";
		long _timertmp = 0L;
		long _suchtime = 0L;
Common.LogImpl("05636097","btn_Clear_Click",0);
try {
_lbl_dist.setText("");
_band = BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex()));
_md = BA.ObjectToString(_spinner2.getItems().Get(_spinner2.getSelectedIndex()));
_qsl = BA.ObjectToString(_spn_qsl_s.getItems().Get(_spn_qsl_s.getSelectedIndex()));
if (((_lbl_call.getText()).equals("") == false) && (_lbl_call.getText().length()>2)) { 
if (_varclearaftersafe==Common.False) { 
Common.LogImpl("05636107","in die Datenbank Zwischenspeichern, folgende Daten:",0);
_timertmp = DateTime.getNow();
_sql_s_tmp.InitializeSQLite(File.getDirApp(),"Tmp_QSO_Save.db",Common.True);
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_MultiOP (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
_sql_s_tmp.ExecNonQuery2("INSERT OR REPLACE INTO log_tmp (id, Timer , Datum, Zeit, Call, Send, Recive, Band, QRG, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, Locator, Name)\n"+"\t\t\t\t\t\t\t\t\tVALUES ((SELECT id FROM log_tmp WHERE UPPER(Call)=?), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{(Object)(_lbl_call.getText().toUpperCase()),(Object)(_timertmp),(Object)(_lbl_datum.getText()),(Object)(_lbl_zeit.getText()),(Object)(_lbl_call.getText()),(Object)(_lbl_send.getText()),(Object)(_lbl_recive.getText()),(Object)(_band),(Object)(_lbl_qrg.getText()),(Object)(_md),(Object)(_lbl_vomberg.getText()),(Object)(_lbl_zumberg.getText()),(Object)(_lbl_bemerkung.getText()),(Object)(_qsl),(Object)(_lbl_locator_in.getText()),(Object)(_box_name.getText())}));
// drop cached entries older than 20 minutes
_suchtime = (long) (DateTime.getNow()-DateTime.TicksPerMinute*20);
_sql_s_tmp.ExecNonQuery("DELETE FROM log_tmp WHERE Timer < "+Common.SmartStringFormatter("",(Object)(_suchtime))+"");
_sql_s_tmp.ExecNonQuery("DELETE FROM log_MultiOP WHERE Timer < "+Common.SmartStringFormatter("",(Object)(_suchtime))+"");
_sql_s_tmp.Close();
 };
 };
 } 
       catch (Exception e32) {
			ba.setLastException(e32);
Common.LogImpl("05636137",BA.ObjectToString(Common.LastException(ba)),0);
 };
_varclearaftersafe = __c.False;
_lbl_zumberg.setText("");
_lbl_bemerkung.setText("");
_rapport(_md);
_lbl_call.setText("");
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_call.getObject()),"-fx-text-fill","black");
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_call.getObject()),"-fx-font-weight","normal");
_lbl_locator_in.setText("");
_spn_qsl_s.setSelectedIndex((int) (0));
_box_name.setText("");
_change_user_qsl = __c.False;
_change_auto = __c.False;
// successive clicks clear progressively more fields
switch (_varclearround) {
case 0: {
_varclearround = (byte) (1);
 break; }
case 1: {
if (_varspinnerband==__c.True) { 
_spinner1.getItems().Clear();
_spinner1_update();
 };
_spinner1.setSelectedIndex((int) (0));
_spinner1_setcol(_spinner1.getItems().Get(_spinner1.getSelectedIndex()));
_spinner2.setSelectedIndex((int) (0));
_spn_qsl_s.setSelectedIndex((int) (0));
_varclearround = (byte) (2);
 break; }
case 2: {
_lbl_vomberg.setText("");
if (_lbl_qrg.getVisible()==__c.False) { 
_varclearround = (byte) (0);
_lbl_send.setText("59");
 }
else {
_varclearround = (byte) (3);
 };
 break; }
case 3: {
_lbl_qrg.setText("");
_lbl_send.setText("59");
_varclearround = (byte) (0);
 break; }
}
;
Common.LogImpl("05636190","btn_Clear_Click Finish",0);
return "";
	}
public String  _btn_end_click() throws Exception{
		b4xset _pagename = null;
		int _i = 0;
Common.LogImpl("05046273","btn_End_Click",0);
_hampolltimer.setEnabled(__c.False);
_hamtimeouttimer.setEnabled(__c.False);
_hamlib._disconnect();
_pagename = _b4xpages._getmanager()._mstackofpageids;
Common.LogImpl("05046281","Speichere Window Positionen",0);
{
final int step9 = 1;
final int limit9 = (int) (_pagename._aslist().getSize()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
Common.LogImpl("05046283",""+Common.SmartStringFormatter("",(Object)(_i))+": "+Common.SmartStringFormatter("",_pagename._aslist().Get(_i))+"",0);
_starter._formtomap_save((_b4xpages._getnativeparent(_b4xpages._getpage(BA.ObjectToString(_pagename._aslist().Get(_i))))),BA.ObjectToString(_pagename._aslist().Get(_i)));
 }
};
Common.ExitApplication2((int) (0));
return "";
	}
public String  _btn_info_click() throws Exception{
_b4xpages._showpage("Info Page");
_main._page_info._lbl_vers_berg.setText(_starter._vers_bergliste);
_main._page_info._lbl_info.setText(_main._loc._localize("txt_lbl_info"));
return "";
	}
public String  _btn_logcheck_click() throws Exception{
_logcheck._logcheck_start();
return "";
	}
public void  _btn_logview_selfile_click() throws Exception{
ResumableSub_btn_LogView_SelFile_Click rsub = new ResumableSub_btn_LogView_SelFile_Click(this);
rsub.resume(ba, null);
}
public void  _btn_merge_click() throws Exception{
ResumableSub_btn_Merge_Click rsub = new ResumableSub_btn_Merge_Click(this);
rsub.resume(ba, null);
}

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


public static class ResumableSub_btnConnect_Click extends BA.ResumableSub {
public ResumableSub_btnConnect_Click(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
int _r = 0;
boolean _success = false;
String _ip = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
Common.LogImpl("07798785","btnConnect_Click",0);
parent._txtip_old = parent._txtip.getText();
if (true) break;

case 1:
this.state = 22;
if (parent._connected==Common.False) { 
this.state = 3;
}else {
this.state = 21;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 19;
if (parent._txtip.getText().length()!=0 && parent._isvalidip(parent._txtip.getText())) { 
this.state = 18;
}else {
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._xui.Msgbox2Async(ba,"IP nicht korrekt, soll nach dem Gerät gesucht werden?","Falsche IP","Ja","","Nein",(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 23;
return;
case 23:
this.state = 7;
_r = (Integer) result[0];
if (true) break;

case 7:
this.state = 16;
// -1 is the positive ("Ja") answer
if (_r==-1) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._sucheserver();
Common.WaitFor("sucheserver_fin", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 10;
_success = (Boolean) result[0];
_ip = (String) result[1];
if (true) break;

case 10:
this.state = 15;
if (_success) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
parent._txtip.setText(_ip);
parent._connecttoserver(_ip);
 if (true) break;

case 14:
this.state = 15;
parent._txtip.setText(parent._txtip_old);
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = 19;
 if (true) break;

case 18:
this.state = 19;
parent._connecttoserver(parent._txtip.getText());
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
parent._disconnect();
 if (true) break;

case 22:
this.state = -1;
parent._lblconnect.setText("Connect to IP:");
parent._txtip.setEditable(Common.True);
if (true) break;

            }
        }
    }
}
public void  _sucheserver_fin(boolean _success,String _ip) throws Exception{
}
public void  _check_sys_files() throws Exception{
ResumableSub_check_Sys_Files rsub = new ResumableSub_check_Sys_Files(this);rsub.resume(ba, null);
}
public static class ResumableSub_check_Sys_Files extends BA.ResumableSub {
public ResumableSub_check_Sys_Files(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _auswahl = "";
Map _result = null;
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _filesfilter = null;
long _filesize = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_auswahl = "";
if (true) break;

case 1:
this.state = 4;
if (main._setuppage._spn_syslog_begrenzen.getSelectedIndex()>=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_auswahl = BA.ObjectToString(main._setuppage._spn_syslog_begrenzen.getItems().Get(main._setuppage._spn_syslog_begrenzen.getSelectedIndex()));
 if (true) break;

case 4:
this.state = 23;
if (_auswahl.equals("Benachrichtigung") || _auswahl.equals("automatisches Löschen")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
Common.WaitFor("complete", ba, this, parent._getfilteredsysfiles());
this.state = 24;
return;
case 24:
this.state = 7;
_result = (Map) result[0];
_success = BA.ObjectToBoolean(_result.Get((Object)("Success")));
if (true) break;

case 7:
this.state = 22;
if (_success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_filesfilter = new anywheresoftware.b4a.objects.collections.List();
_filesfilter = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_result.Get((Object)("Files"))));
_filesize = BA.ObjectToLongNumber(_result.Get((Object)("Size")));
if (true) break;

case 10:
this.state = 21;
if (_filesfilter.getSize()>5) { 
this.state = 12;
}else {
this.state = 20;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if (_auswahl.equals("Benachrichtigung")) { 
this.state = 15;
}else if(_auswahl.equals("automatisches Löschen")) { 
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
parent._lbl_sysdatein.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._lbl_sysdatein.setText(" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",Integer.valueOf(_filesfilter.getSize()))+" SysLog Files vorhanden. Diese belegen "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat(_filesize/(double)1024,0,0).replace(",",""))+" kB");
 if (true) break;

case 17:
this.state = 18;
parent._del_sysdatein(_filesfilter);
 if (true) break;

case 18:
this.state = 21;
 if (true) break;

case 20:
this.state = 21;
parent._lbl_sysdatein.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _checkalive_tick() throws Exception{
ResumableSub_CheckAlive_Tick rsub = new ResumableSub_CheckAlive_Tick(this);rsub.resume(ba, null);
}
public static class ResumableSub_CheckAlive_Tick extends BA.ResumableSub {
public ResumableSub_CheckAlive_Tick(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
main._mymessage _mm_out = null;
boolean[] _stoptimeout = null;
main._mymessage _mm_in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent._varcheckconnection = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("09043970","CheckAlive_Tick",0);
_mm_out = new main._mymessage();
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "Info_Request";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.LogImpl("09043978","Starte Timeout",0);
// shared flag: set to True once an answer arrived, so the timeout task stops
_stoptimeout = new boolean[(int) (1)];
_stoptimeout[(int) (0)] = anywheresoftware.b4a.keywords.Common.False;
parent._tasktimeout((int) (5000),_stoptimeout);
anywheresoftware.b4a.keywords.Common.LogImpl("09043982","warte auf Rückmeldung",0);
anywheresoftware.b4a.keywords.Common.WaitFor("info_returns", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_mm_in = (main._mymessage) result[0];
if (true) break;

case 1:
this.state = 6;
if (_mm_in.Success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("09043985","Verbindung besteht",0);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("09043987","Verbindung Unterbrochen!!!",0);
parent._updatestate(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
_stoptimeout[(int) (0)] = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

            }
        }
    }
}
public void  _info_returns(main._mymessage _mm) throws Exception{
}
public void  _checkcontestnummer(boolean _create_contestnummer) throws Exception{
ResumableSub_CheckContestNummer rsub = new ResumableSub_CheckContestNummer(this,_create_contestnummer);rsub.resume(ba, null);
}

public static class ResumableSub_CheckContestNummer extends BA.ResumableSub {
public ResumableSub_CheckContestNummer(b4xmainpage parent,boolean _silince) {
this.parent = parent;
this._silince = _silince;
}
b4xmainpage parent;
boolean _silince;
boolean _foundwe = false;
String _varpfad = "";
String _vardatei = "";
SQL _sql_c = null;
Map _m = null;
Map _m_we = null;
String _vardatum = "";
SQL.ResultSetWrapper _cur = null;
List _dates = null;
String _samstagstring = "";
String _sonntagstring = "";
String _querysamstag = "";
int _countsamstag = 0;
String _querywe = "";
SQL.ResultSetWrapper _curwe = null;
int _ret = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("09568257","Check Contest Nummer",0);
_foundwe = false;
_varpfad = "";
_vardatei = "";
_sql_c = new SQL();
_m = new Map();
_m_we = new Map();
_m.Initialize();
_m_we.Initialize();
_vardatei = servicemodul._gendateiname();
_varpfad = main._page_logview._varlogtoload_pfad;
continue;

case 1:
this.state = 34;
if (!File.Exists(_varpfad,_vardatei)) { 
this.state = 3;
}else {
this.state = 11;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 9;
if (!_silince) { 
this.state = 6;
}
continue;

case 6:
this.state = 9;
B4XViewWrapper.XUI.MsgboxAsync(ba,main._loc._localize("txt_noEntr"),main._loc._localize("txt_noEntr_T"));
continue;

case 9:
this.state = 34;
continue;

case 11:
this.state = 12;
_sql_c.InitializeSQLite(_varpfad,_vardatei,false);
parent._datumsplit = Regex.Split("\\"+starter._vardatumtrenn,parent._lbl_datum.getText());
_vardatum = parent._datumsplit[starter._vardatumposy]+parent._datumsplit[starter._vardatumposm]+parent._datumsplit[starter._vardatumposd];
continue;

case 12:
this.state = 15;
if (!parent._contestmode_we_datum.equals(_vardatum)) { 
this.state = 14;
}
continue;

case 14:
// new day: the weekend choice starts over
this.state = 15;
parent._contestmode_we = (byte) (0);
parent._contestmode_we_datum = _vardatum;
continue;

case 15:
this.state = 16;
parent._query = "SELECT Band, count(*) FROM log WHERE length(Send) > 3 AND DATUM = '"+_vardatum+"' GROUP by Band";
_cur = new SQL.ResultSetWrapper();
_cur = _sql_c.ExecQuery(parent._query);
continue;

case 16:
this.state = 19;
if (_cur.NextRow()) {
this.state = 18;
}
continue;

case 18:
this.state = 16;
_m.Put((Object)(_cur.GetString2(((int) 0))),(Object)(_cur.GetString2(((int) 1))));
continue;

case 19:
this.state = 20;
_cur.Close();
Common.LogImpl("09568295","Daten m: "+Common.SmartStringFormatter("",(Object)(_m.getObject()))+"",0);
_dates = new List();
_dates = servicemodul._getrelevantdates(_vardatum);
continue;

case 20:
this.state = 33;
if (_dates.getSize()==2) { 
this.state = 22;
}else {
this.state = 32;
}
continue;

case 22:
this.state = 23;
_samstagstring = ""+BA.ObjectToString(_dates.Get((int) (0)));
_sonntagstring = ""+BA.ObjectToString(_dates.Get((int) (1)));
continue;

case 23:
this.state = 26;
if (parent._contestmode_we<2) { 
this.state = 25;
}
continue;

case 25:
this.state = 26;
_querysamstag = "SELECT COUNT(*) FROM log WHERE length(Send) > 3 AND DATUM = '"+_samstagstring+"'";
_countsamstag = (int)(Double.parseDouble(_sql_c.ExecQuerySingleResult(_querysamstag)));
_foundwe = _countsamstag>0;
Common.LogImpl("09568310","Contest-QSOs am Samstag: "+Common.SmartStringFormatter("",(Object)(Integer.valueOf(_countsamstag)))+"",0);
continue;

case 26:
this.state = 27;
_querywe = "SELECT Band, count(*) FROM log WHERE length(Send) > 3 AND DATUM IN ('"+_samstagstring+"', '"+_sonntagstring+"') GROUP by Band";
Common.LogImpl("09568315","Query WE: "+Common.SmartStringFormatter("",(Object)(_querywe))+"",0);
_curwe = new SQL.ResultSetWrapper();
_curwe = _sql_c.ExecQuery(_querywe);
continue;

case 27:
this.state = 30;
if (_curwe.NextRow()) {
this.state = 29;
}
continue;

case 29:
this.state = 27;
_m_we.Put((Object)(_curwe.GetString2(((int) 0))),(Object)(_curwe.GetString2(((int) 1))));
_foundwe = true;
continue;

case 30:
this.state = 33;
_curwe.Close();
Common.LogImpl("09568324","Ergebnis Wochenende:",0);
Common.LogImpl("09568325","FoundWE (Samstag): "+Common.SmartStringFormatter("",(Object)(Boolean.valueOf(_foundwe)))+"",0);
Common.LogImpl("09568326","m_we (Samstag + Sonntag): "+Common.SmartStringFormatter("",(Object)(_m_we.getObject()))+"",0);
continue;

case 32:
this.state = 33;
parent._contestmode_we = (byte) (1);
continue;

case 33:
this.state = 34;
Common.Sleep(ba,this,100);
this.state = 49;
return;

case 34:
this.state = 43;
if (_foundwe && parent._contestmode_we<2) { 
this.state = 36;
}
continue;

case 36:
this.state = 37;
B4XViewWrapper.XUI.Msgbox2Async(ba,"Es wurden bereits gestern Contest QSO's gefunden. Diese Z\u00e4hlung fortsetzen oder f\u00fcr heute eine neue Z\u00e4hlung beginnen??","QSO Nummern","weiter Z\u00e4hlen","Heute neu","",(Image) Common.Null);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 51;
return;

case 37:
// -1 is the positive answer ("weiter Zaehlen")
this.state = 42;
if (_ret==-1) { 
this.state = 39;
}else {
this.state = 41;
}
continue;

case 39:
// keep counting with the weekend data
this.state = 42;
parent._contestmode_we = (byte) (3);
continue;

case 41:
// start a new count for today
this.state = 42;
parent._contestmode_we = (byte) (2);
continue;

case 42:
this.state = 43;
Common.LogImpl("09568347","ContestMode_WE: "+Common.SmartStringFormatter("",(Object)(Byte.valueOf(parent._contestmode_we)))+"",0);
continue;

case 43:
this.state = 48;
if (parent._contestmode_we==3) { 
this.state = 45;
}else {
this.state = 47;
}
continue;

case 45:
this.state = 48;
Common.LogImpl("09568351","verwende Daten von gestern mit",0);
Common.CallSubDelayed2(ba,parent,"CheckContestNummer_Fin",(Object)(_m_we));
continue;

case 47:
this.state = 48;
Common.LogImpl("09568354","Verwende nur heute",0);
Common.CallSubDelayed2(ba,parent,"CheckContestNummer_Fin",(Object)(_m));
continue;

case 48:
this.state = -1;
continue;

case 49:
this.state = 34;
_sql_c.Close();
Common.Sleep(ba,this,100);
this.state = 50;
return;

case 50:
this.state = 34;
continue;

case 51:
this.state = 37;
_ret = (Integer) result[0];
continue;
}
}
}
}

    public String _checkworked(String _von) throws Exception {
        Common.LogImpl("03473410", "CheckWorked\n- von " + Common.SmartStringFormatter("", _von) + "\n- call "
                + Common.SmartStringFormatter("", _lbl_call.getText()) + "", 0);
        if (!_checkworked_run) {
            _checkworked_run = true;
            SQL.ResultSetWrapper _cur = new SQL.ResultSetWrapper();
            try {
                String _datei = servicemodul._gendateiname();
                String _pfad = main._setuppage._varlogpfad;
                if (File.Exists(_pfad, _datei)) {
                    if (!starter._sql_t.IsInitialized()) {
                        starter._sql_t.InitializeSQLite(_pfad, _datei, true);
                        starter._sql_t_datei = _datei;
                    }
                    String[] _split = Regex.Split("\\" + starter._vardatumtrenn, _lbl_datum.getText());
                    String _datum = _split[starter._vardatumposy] + _split[starter._vardatumposm]
                            + _split[starter._vardatumposd];
                    String _call = servicemodul._getcall(_lbl_call.getText()).trim().toUpperCase();
                    if (_call.equals("")) {
                        Common.LogImpl("03473438", "CheckWorked: Noch kein vollst\u00e4ndiges Rufzeichen.", 0);
                        _setcallappearance_b4j("BLACK_NORMAL", false);
                    } else {
                        String[] _range = new String[3];
                        Arrays.fill(_range, "");
                        boolean _auswahlok = true;
                        if (_label8.getText().equals("Band")) {
                            if (_spinner1.getSelectedIndex() >= 0) {
                                _range = servicemodul._qrg_to_range("bq",
                                        BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex())));
                            } else {
                                _auswahlok = false;
                            }
                        } else if (_label8.getText().equals("QRG")) {
                            _range = servicemodul._qrg_to_range("qb", _lbl_qrg.getText());
                        } else {
                            _auswahlok = false;
                            Common.LogImpl("03473456", "CheckWorked: Unbekannte Band/QRG-Auswahl: " + _label8.getText(),
                                    0);
                        }
                        if (_auswahlok) {
                            // start of the "worked before" window, shifted from local time to UTC
                            double _ab = DateTime.getNow() - 60000L * main._setuppage._varsetup3_workb4_zeit;
                            long _grenze = (long) (_ab - 3.6E06 * DateTime.getTimeZoneOffset());
                            boolean _contest = _contestmode == 1;
                            String _sql = _getcheckworkedquery(_contest, _datum, _call);
                            Common.LogImpl("03473468", "CheckWorked Query: " + _sql, 0);
                            Map _flags = _checkworked_neueflags();
                            // band -> times of QSOs with both summit fields matching
                            Map _treffer = new Map();
                            _treffer.Initialize();
                            _cur = starter._sql_t.ExecQuery(_sql);
                            String _vomberg = _lbl_vomberg.getText().trim().toUpperCase();
                            String _zumberg = _lbl_zumberg.getText().trim().toUpperCase();
                            while (_cur.NextRow()) {
                                String _band = _cur.GetString("Band");
                                String _zeit = _cur.GetString("Zeit");
                                String _logdatum = _cur.GetString("logDatum").trim();
                                String _vberg = _cur.GetString("vBerg").trim().toUpperCase();
                                String _zberg = _cur.GetString("zBerg").trim().toUpperCase();
                                Common.LogImpl("03473487", "QSO: " + Common.SmartStringFormatter("", _logdatum) + " "
                                        + Common.SmartStringFormatter("", _zeit) + " "
                                        + Common.SmartStringFormatter("", _band) + " "
                                        + Common.SmartStringFormatter("", _vberg) + " / "
                                        + Common.SmartStringFormatter("", _zberg) + "", 0);
                                _checkworked_datensatzbewerten(_flags, _contest, _vomberg, _zumberg, _vberg, _zberg,
                                        _band, _zeit, _range, _grenze);
                                int _vergleichvom = _bergfeldvergleich(_vomberg, _vberg);
                                int _vergleichzum = _bergfeldvergleich(_zumberg, _zberg);
                                if (_vergleichvom == 2 && _vergleichzum == 2) {
                                    if (_treffer.ContainsKey(_band)) {
                                        _treffer.Put(_band, BA.ObjectToString(_treffer.Get(_band)) + ", " + _zeit);
                                    } else {
                                        _treffer.Put(_band, _zeit);
                                    }
                                }
                            }
                            _cur.Close();
                            Map _status = _checkworked_statusermitteln(_flags, _contest);
                            _setcallappearance_b4j(BA.ObjectToString(_status.Get("FontStatus")),
                                    BA.ObjectToBoolean(_status.Get("BackgroundRed")));
                            Common.LogImpl("03473516", "CheckWorked Status:\nContest: "
                                    + Common.SmartStringFormatter("", Boolean.valueOf(_contest)) + "\nDatensatz: "
                                    + Common.SmartStringFormatter("", _flags.Get("HatDatensatz")) + "\nBand-Duplikat: "
                                    + Common.SmartStringFormatter("", _flags.Get("HatBandDuplikat"))
                                    + "\nGleicher Standort: "
                                    + Common.SmartStringFormatter("", _flags.Get("HatGleichenStandort"))
                                    + "\nSchriftstatus: " + Common.SmartStringFormatter("", _status.Get("FontStatus"))
                                    + "\nRoter Hintergrund: "
                                    + Common.SmartStringFormatter("", _status.Get("BackgroundRed")) + "", 0);
                            if (_treffer.getSize() > 0) {
                                _zeigeoverlaytabelle(_treffer);
                            } else {
                                _hidebandinfopopup();
                            }
                        } else {
                            _setcallappearance_b4j("BLACK_NORMAL", false);
                        }
                    }
                }
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("03473537", "CheckWorked, Fehler", 0);
                Common.LogImpl("03473538", BA.ObjectToString(Common.LastException(ba)), 0);
                if (_cur.IsInitialized()) {
                    _cur.Close();
                }
            }
            _checkworked_run = false;
            Common.LogImpl("03473544", "CheckWorked Fin", 0);
        }
        return "";
    }

public String  _checkworked_datensatzbewerten(anywheresoftware.b4a.objects.collections.Map _flags,boolean _isduplicate,String _qrg,String _utm,String _their_qrg,String _their_utm,String _their_band,String _their_time,String[] _currentrange,long _nowms) throws Exception{
int _currentstandort = 0;
int _theirstandort = 0;
boolean _samestandort = false;
boolean _differentstandort = false;
boolean _samebandold = false;
boolean _sametimezone = false;
_flags.Put((Object)("HatDatensatz"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_samebandold = _bandpasst(_their_band,_currentrange);
_currentstandort = _bergfeldvergleich(_qrg,_their_qrg);
_theirstandort = _bergfeldvergleich(_utm,_their_utm);
_samestandort = _currentstandort==2 && _theirstandort==2;
// only one of both comparisons reports a match
_differentstandort = (_currentstandort==2)!=(_theirstandort==2);
if (_isduplicate) { 
if (_samebandold) { 
_flags.Put((Object)("HatBandDuplikat"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
if (_samestandort) { 
_flags.Put((Object)("HatGleichenStandort"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }else {
_sametimezone = _checkworked_innerhalbzeitfenster(_their_time,_nowms);
if (_samestandort) { 
if (_samebandold) { 
if (_sametimezone) { 
_flags.Put((Object)("HatRotSchrift"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 }else {
_flags.Put((Object)("HatWeinrot"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }else {
_flags.Put((Object)("HatGruen"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }else if(_differentstandort) { 
if (_sametimezone) { 
_flags.Put((Object)("HatOrange"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 };
 };
return "";
}
public anywheresoftware.b4a.objects.collections.List  _checkworked_extractrefs(String _dupliststr) throws Exception{
anywheresoftware.b4a.objects.collections.List _refslist = null;
String[] _parts = null;
String _part = "";
String[] _words = null;
String _word = "";
_refslist = new anywheresoftware.b4a.objects.collections.List();
_refslist.Initialize();
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("[;,]+",_dupliststr);
{
final String[] group5 = _parts;
final int groupLen5 = group5.length
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_part = group5[index5];
_part = _part.trim();
if ((_part).equals("")) { 
if (true) continue;};
if ((servicemodul._chk_ref(_part)).equals("") == false) { 
if (_refslist.IndexOf((Object)(_part))==-1)
	{ 
_refslist.Add((Object)(_part));
 };
 }else {
// no reference as a whole: look at the single words
_words = anywheresoftware.b4a.keywords.Common.Regex.Split("\\s+",_part);
{
final String[] group14 = _words;
final int groupLen14 = group14.length
;int index14 = 0;
;
for (; index14 < groupLen14;index14++){
_word = group14[index14];
_word = _word.trim();
if ((_word).equals("")) { 
if (true) continue;};
if ((servicemodul._chk_ref(_word)).equals("") == false) { 
if (_refslist.IndexOf((Object)(_word))==-1)
	{ 
_refslist.Add((Object)(_word));
 };
 };
 }
};
 };
 }
};
if (true) return _refslist;
return null;
}
public boolean  _checkworked_innerhalbzeitfenster(String _theirtimestr,long _nowms) throws Exception{
int _theirsec = 0;
int _nowsec = 0;
_theirsec = _checkworked_timetoseconds(_theirtimestr);
_nowsec = _checkworked_timetoseconds(anywheresoftware.b4a.keywords.Common.DateTime.Time(_nowms));
if (_theirsec<0 || _nowsec<0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return _theirsec>_nowsec;
return false;
}
public anywheresoftware.b4a.objects.collections.Map  _checkworked_neueflags() throws Exception{
anywheresoftware.b4a.objects.collections.Map _flags = null;
_flags = new anywheresoftware.b4a.objects.collections.Map();
_flags.Initialize();
_flags.Put((Object)("HatDatensatz"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_flags.Put((Object)("HatBandDuplikat"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_flags.Put((Object)("HatGleichenStandort"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_flags.Put((Object)("HatRotSchrift"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_flags.Put((Object)("HatWeinrot"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_flags.Put((Object)("HatGruen"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_flags.Put((Object)("HatOrange"),(Object)(anywheresoftware.b4a.keywords.Common.False));
if (true) return _flags;
return null;
}
public String  _checkworked_old(String _line) throws Exception{
String _ambienttest = "";
long _timenow = 0L;
String _call = "";
String _datumsuchen = "";
String _calldealwith = "";
String _zeitsuch = "";
String _datumportabkonz = "";
int[] _sqlres = null;
String _queryres = "";
String _callcallnn24extended = "";
String _queryres1 = "";
String _queryres2 = "";
String _querybandlike = "";
String _querycallbandlike = "";
String[] _current_range = null;
String _backuppfadname = "";
String _name = "";
String _curdate = "";
anywheresoftware.b4a.objects.collections.List _relevantdates = null;
anywheresoftware.b4a.keywords.Common.LogImpl("04456449","CheckWorked"+anywheresoftware.b4a.keywords.Common.CRLF+"- von "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_line))+anywheresoftware.b4a.keywords.Common.CRLF+"- call "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_lbl_call.getText())+"",0);
if (_checkworked_run==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("04456454","Start",0);
_checkworked_run = anywheresoftware.b4a.keywords.Common.True;
_ambienttest = "";
_timenow = 0L;
_calldealwith = "";
_zeitsuch = "";
_datumportabkonz = "";
_sqlres = new int[(int) (3)];
;
_querycallbandlike = "";
_name = servicemodul._gendateiname();
_backuppfadname = main._setuppage._varlogpfad;
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_backuppfadname,_name)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("04456470","Datei wird geöffnet, in Check Worked: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_backuppfadname))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_name))+"",0);
if (starter._sql_t.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
starter._sql_t.InitializeSQLite(_backuppfadname,_name,anywheresoftware.b4a.keywords.Common.True);
starter._sql_t_datei = _name;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("04456477","SQL_T: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._sql_t))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456479","varSetUp3_WorkB4_Zeit",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456480",BA.NumberToString(main._setuppage._varsetup3_workb4_zeit),0);
// look back by the configured minutes, shifted to UTC
_timenow = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-60000L*main._setuppage._varsetup3_workb4_zeit)-3.6E06*anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset());
anywheresoftware.b4a.keywords.Common.LogImpl("04456483","ZeitSuch:",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456484",BA.NumberToString(_timenow),0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456485",anywheresoftware.b4a.keywords.Common.DateTime.Time(_timenow),0);
_datumsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+starter._vardatumtrenn,_lbl_datum.getText());
_datumsuchen = _datumsplit[starter._vardatumposy]+_datumsplit[starter._vardatumposm]+_datumsplit[starter._vardatumposd];
_call = servicemodul._getcall(_lbl_call.getText()).toUpperCase();
_callcallnn24extended = "(UPPER(Call) = '"+_call+"' OR UPPER(Call) LIKE '"+_call+"/%' OR UPPER(Call) LIKE '%/"+_call+"' OR UPPER(Call) LIKE '%/"+_call+"/%')";
if (_contestmode==1) { 
_curdate = "";
_relevantdates = new anywheresoftware.b4a.objects.collections.List();
_relevantdates = servicemodul._getrelevantdates(_datumsuchen);
if (_contestmode_we==3) { 
if (_relevantdates.getSize()==2) { 
_curdate = "Datum >= '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_relevantdates.Get((int) (0)))+" ";
 }else {
_curdate = "Datum = '"+_datumsuchen+"'";
 };
 }else {
_curdate = "Datum = '"+_datumsuchen+"'";
 };
_queryres = "SELECT COUNT (*) FROM log WHERE (Call LIKE '%"+_callcallnn24extended+"%' AND "+_curdate+" & length(Send) > 3 ";
 }else {
_queryres = "SELECT COUNT (*) FROM log WHERE (Call LIKE '%"+_callcallnn24extended+"%' AND Zeit > '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(_timenow)+"' AND Datum = '"+_datumsuchen+"'";
if ((_lbl_zumberg.getText()).equals("") == false) { 
_queryres = _queryres+" AND zumBerg LIKE '%"+_lbl_zumberg.getText()+"%'";
 };
 };
// query 1 has no band filter
_queryres1 = _queryres+") COLLATE NOCASE";
if (_contestmode==1) { 
_queryres = _queryres+" AND length(Send) > 3 ";};
if ((_label8.getText()).equals("Band")) { 
_current_range = servicemodul._qrg_to_range("bq",BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex())));};
if ((_label8.getText()).equals("QRG")) { 
_current_range = servicemodul._qrg_to_range("qb",_lbl_qrg.getText());};
_querybandlike = " AND (Band LIKE '%"+_current_range[(int) (2)]+"%' OR (Band > "+_current_range[(int) (0)]+" AND Band < "+_current_range[(int) (1)]+" AND BAND NOT Like '%m%')";
_querybandlike = ""+_querybandlike+")";
_querybandlike = ""+_querybandlike+") COLLATE NOCASE";
_queryres = _queryres+_querybandlike;
// query 2 is query 0 limited to the same summits
_queryres2 = _queryres.replace("(Call","(vomBerg LIKE '%"+_lbl_vomberg.getText()+"%' AND zumBerg LIKE '%"+_lbl_zumberg.getText()+"%' AND Call");
anywheresoftware.b4a.keywords.Common.LogImpl("04456540","Query 0: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_queryres))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456541","Query 1: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_queryres1))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456542","Query 2: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_queryres2))+"",0);
_sqlres[(int) (0)] = (int) (Double.parseDouble(starter._sql_t.ExecQuerySingleResult(_queryres)));
_sqlres[(int) (1)] = (int) (Double.parseDouble(starter._sql_t.ExecQuerySingleResult(_queryres1)));
_sqlres[(int) (2)] = (int) (Double.parseDouble(starter._sql_t.ExecQuerySingleResult(_queryres2)));
anywheresoftware.b4a.keywords.Common.LogImpl("04456549","<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\nErgebnis, Query\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sqlres[(int) (0)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_queryres))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sqlres[(int) (1)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_queryres1))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sqlres[(int) (2)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_queryres2))+"\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>",0);
if (_sqlres[(int) (0)]>0) { 
if (_sqlres[(int) (2)]>0) { 
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-text-fill","RED");
 }else {
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-text-fill",_cssutils._colortohex((anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), _fx.Colors.From32Bit((int) (0xffffffa5))))));
 };
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-font-weight","bold");
 }else {
if (_sqlres[(int) (1)]>0) { 
if (_contestmode!=1) { 
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-text-fill","GREEN");
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-font-weight","bold");
 };
 }else {
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-text-fill","black");
_cssutils._setstyleproperty((anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_call.getObject()))),"-fx-font-weight","normal");
 };
 };
 };
} 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("04456575","CheckWorked, Fehler",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04456576",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("04456579","CheckWorked Fin",0);
_checkworked_run = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public anywheresoftware.b4a.objects.collections.Map  _checkworked_statusermitteln(anywheresoftware.b4a.objects.collections.Map _flags,boolean _isduplicate) throws Exception{
anywheresoftware.b4a.objects.collections.Map _status = null;
boolean _habandupkate = false;
boolean _habgleichestandort = false;
boolean _hatrotschrift = false;
boolean _hatgruen = false;
boolean _hatorange = false;
boolean _hatweinrot = false;
boolean _docolor = false;
String _fontstatus = "";
boolean _hasdatensatz = false;
_status = new anywheresoftware.b4a.objects.collections.Map();
_status.Initialize();
_docolor = anywheresoftware.b4a.keywords.Common.False;
_fontstatus = "BLACK_NORMAL";
_hasdatensatz = BA.ObjectToBoolean(_flags.Get((Object)("HatDatensatz")));
if (_isduplicate) { 
_habandupkate = BA.ObjectToBoolean(_flags.Get((Object)("HatBandDuplikat")));
_habgleichestandort = BA.ObjectToBoolean(_flags.Get((Object)("HatGleichenStandort")));
if (_habandupkate) { 
_docolor = anywheresoftware.b4a.keywords.Common.True;
if (_habgleichestandort) { 
_fontstatus = "BLACK_BOLD";
 }else {
_fontstatus = "GREEN_BOLD";
 };
 }else if(_hasdatensatz) { 
_fontstatus = "GREEN_NORMAL";
 };
 }else {
_hatrotschrift = BA.ObjectToBoolean(_flags.Get((Object)("HatRotSchrift")));
_hatgruen = BA.ObjectToBoolean(_flags.Get((Object)("HatGruen")));
_hatorange = BA.ObjectToBoolean(_flags.Get((Object)("HatOrange")));
_hatweinrot = BA.ObjectToBoolean(_flags.Get((Object)("HatWeinrot")));
if (_hatrotschrift) { 
_fontstatus = "RED_BOLD";
 }else if(_hatgruen) { 
_fontstatus = "GREEN_BOLD";
 }else if(_hatorange) { 
_fontstatus = "ORANGE_BOLD";
 }else if(_hatweinrot) { 
_fontstatus = "WINE_NORMAL";
 }else {
_docolor = anywheresoftware.b4a.keywords.Common.False;
_fontstatus = "BLACK_NORMAL";
 };
 };
_status.Put((Object)("BackgroundRed"),(Object)(_docolor));
_status.Put((Object)("FontStatus"),(Object)(_fontstatus));
if (true) return _status;
return null;
}
public int  _checkworked_timetoseconds(String _tstr) throws Exception{
String[] _parts = null;
int _hh = 0;
int _mn = 0;
int _ss = 0;
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_tstr.trim());
if (_parts.length<2) { 
if (true) return (int) (-1);
 };
if (anywheresoftware.b4a.keywords.Common.IsNumber(_parts[(int) (0)]) && anywheresoftware.b4a.keywords.Common.IsNumber(_parts[(int) (1)])) { 
_hh = (int) (Double.parseDouble(_parts[(int) (0)]));
_mn = (int) (Double.parseDouble(_parts[(int) (1)]));
_ss = (int) (0);
if (_parts.length>=3) { 
if (anywheresoftware.b4a.keywords.Common.IsNumber(_parts[(int) (2)])) { 
_ss = (int) (Double.parseDouble(_parts[(int) (2)]));
 }else {
if (true) return (int) ((-1));
 };
 };
if (_hh<0 || _hh>23 || _mn<0 || _mn>59 || _ss<0 || _ss>59) { 
if (true) return (int) (-1);
 };
if (true) return (int) (_hh*3600+_mn*60+_ss);
 };
if (true) return (int) (-1);
return 0;
}

public String  _checkzumberg_first() throws Exception{
String _text = "";
String[] _parts = null;
int _last = 0;
int _i = 0;
String _entered = "";
String _basis = "";
boolean _multi = false;
String _datei = "";
String _pfad = "";
String[] _split = null;
String _datum = "";
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
String _foundcall = "";
String _foundberg = "";
boolean _found = false;
anywheresoftware.b4a.objects.collections.List _bands = null;
String _rowberg = "";
String _rowband = "";
String _p = "";
String _retcall = "";
boolean _zeigen = false;
anywheresoftware.b4a.objects.collections.Map _m = null;
Common.LogImpl("03407811","CheckZumBerg_First",0);
// a dialog from an earlier check is still open
if (_checkworked_panel_run) { 
if (true) return "";};
_checkwb4_running = Common.True;
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
try {
// the call to check is the last one in the field ("call1;call2;")
_text = _lbl_call.getText();
_multi = _text.contains(";");
_parts = Regex.Split(";",_text);
_last = (int) (-1);
{
final int step10 = 1;
final int limit10 = (int) (_parts.length-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
if ((_parts[_i].trim()).equals("") == false) { 
_last = _i;};
 }
};
if (_last<0) { 
_checkwb4_running = Common.False;
if (true) return "";
 };
_entered = _parts[_last].trim().toUpperCase();
_basis = servicemodul._getcall(_entered).trim().toUpperCase();
_datei = servicemodul._gendateiname();
_pfad = main._setuppage._varlogpfad;
if ((_basis).equals("") || File.Exists(_pfad,_datei)==Common.False) { 
_checkwb4_running = Common.False;
if (true) return "";
 };
if (starter._sql_t.IsInitialized()==Common.False) { 
starter._sql_t.InitializeSQLite(_pfad,_datei,Common.True);
starter._sql_t_datei = _datei;
 };
_split = Regex.Split("\\"+starter._vardatumtrenn,_lbl_datum.getText());
_datum = _split[starter._vardatumposy]+_split[starter._vardatumposm]+_split[starter._vardatumposd];
// today's QSOs with this call, those with a summit of the other station first, newest first
_cur = starter._sql_t.ExecQuery2("SELECT UPPER(COALESCE(Call,'')) AS c, COALESCE(zumBerg,'') AS zb, COALESCE(Band,'') AS b FROM log WHERE Datum = ? AND UPPER(Call) LIKE ? ORDER BY (COALESCE(zumBerg,'') = '') ASC, Zeit DESC",Common.ArrayToList(new String[]{_datum,"%"+_basis+"%"}));
_foundcall = "";
_foundberg = "";
_found = Common.False;
_bands = new anywheresoftware.b4a.objects.collections.List();
_bands.Initialize();
while (_cur.NextRow()) {
_rowberg = _cur.GetString("zb").trim();
_rowband = _cur.GetString("b").trim();
if (_rowband.toLowerCase().contains("m")==Common.False) { 
_rowband = servicemodul._qrg_band(_rowband);};
{
final String[] group43 = Regex.Split(";",_cur.GetString("c"));
final int groupLen43 = group43.length
;int index43 = 0;
;
for (; index43 < groupLen43;index43++){
_p = group43[index43];
_p = _p.trim();
// exact call, or with tolerance the same call with a prefix or suffix ("/P", "OE/")
if ((_p).equals(_entered) || (main._setuppage._varsetup3_fillzumberg_tol && ((_p).equals(_basis) || _p.startsWith(_basis+"/") || _p.endsWith("/"+_basis) || _p.contains("/"+_basis+"/")))) { 
if (_found==Common.False) { 
_found = Common.True;
_foundcall = _p;
_foundberg = _rowberg;
 };
if ((_p).equals(_foundcall) && (_rowberg).equals(_foundberg) && (_rowband).equals("") == false && _bands.IndexOf((Object)(_rowband))<0) { 
_bands.Add((Object)(_rowband));};
if (true) break;
 };
 }
};
}
;
_cur.Close();
Common.LogImpl("03407870","CheckZumBerg_First: "+_entered+" -> "+_foundcall+", "+_foundberg+", Bands: "+BA.ObjectToString(_bands),0);
if (_found) { 
// in the call field, only the checked call is replaced
_retcall = _foundcall;
if (_multi) { 
_retcall = _text.substring((int) (0),_text.lastIndexOf(_parts[_last]))+_foundcall+_text.substring((int) (_text.lastIndexOf(_parts[_last])+_parts[_last].length()));};
_zeigen = (_foundberg).equals("") == false && _foundberg.equalsIgnoreCase(_lbl_zumberg.getText().trim())==Common.False;
if (main._setuppage._varsetup3_fillzumberg_tol || _multi) { 
_zeigen = _zeigen || (_foundcall).equals(_entered) == false;};
if (_zeigen) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = Common.createMap(new Object[] {(Object)("retBands"),(Object)(_bands.getObject()),(Object)("retZumBerg"),(Object)(_foundberg),(Object)("retZumBerg_Call"),(Object)(_retcall),(Object)("MultiCall"),(Object)(_multi)});
_checkworked_panel_run = Common.True;
new ResumableSub_CheckZumBerg_Panel(this,_m).resume(ba, null);
 };
 };
} 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("03407893","CheckZumBerg_First, Fehler",0);
Common.LogImpl("03407894",BA.ObjectToString(Common.LastException(ba)),0);
if (_cur.IsInitialized()) { 
_cur.Close();};
 };
_checkwb4_running = Common.False;
return "";
}
    /**
     * Shows the "zum Berg" dialog for a found summit and, depending on the chosen
     * button, fills call, summit and optionally the band. Runs as a resumable state machine.
     */
    public static class ResumableSub_CheckZumBerg_Panel extends BA.ResumableSub {
        b4xmainpage parent;
        Map _rmap;

        public ResumableSub_CheckZumBerg_Panel(b4xmainpage parent, Map map) {
            this.parent = parent;
            _rmap = map;
        }

        b4xdialog _cld_czb = null;
        B4XViewWrapper _pnl = null;
        List _retbands = null;
        String _retzumberg = "";
        String _retzumberg_call = "";
        boolean _multicall = false;
        String _spinner1_item = "";
        int _i = 0;
        int _lbl_height = 0;
        int _lbl_band_height = 0;
        Common.ResumableSubWrapper _rs = null;
        int _r = 0;
        String _spn_item = "";
        int step33;
        int limit33;

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = 1;
                            Common.LogImpl("03407875", "CheckZumBerg_Panel", 0);
                            _cld_czb = new b4xdialog();
                            _pnl = new B4XViewWrapper();
                            _pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _retbands = new List();
                            _retbands = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _rmap.Get("retBands"));
                            _retzumberg = BA.ObjectToString(_rmap.Get("retZumBerg"));
                            _retzumberg_call = BA.ObjectToString(_rmap.Get("retZumBerg_Call"));
                            _multicall = BA.ObjectToBoolean(_rmap.GetDefault("MultiCall", false));
                            Common.LogImpl("03407884", "--------------", 0);
                            Common.LogImpl("03407885", _retzumberg, 0);
                            Common.LogImpl("03407886", _retzumberg_call, 0);
                            Common.LogImpl("03407887",
                                    "chk..." + BA.ObjectToString(Boolean.valueOf(main._setuppage._varsetup3_fillzumberg_tol)), 0);
                            Common.LogImpl("03407888", "Multicall " + BA.ObjectToString(Boolean.valueOf(_multicall)), 0);
                            Common.LogImpl("03407889", "++++++++++++++", 0);
                            _cld_czb._initialize(ba, this.parent._root);
                            _pnl.SetLayoutAnimated(0, 0.0, 0.0, Common.DipToCurrent(400), Common.DipToCurrent(400));
                            _pnl.LoadLayout("zumBergGefunden", ba);
                            _cld_czb._bordercornersradius = 5;
                            _cld_czb._putattop = true;
                            _cld_czb._title = main._loc._localize("txt_chk_SetUp3_FillZumBerg_T");
                            _spinner1_item = BA.ObjectToString(this.parent._spinner1.getItems()
                                    .Get(this.parent._spinner1.getSelectedIndex()));
                            continue;
                        }
                    case 1:
                        state = 12;
                        if (!main._setuppage._varsetup3_fillzumberg_tol && !_multicall) {
                            state = 11;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        if (!_retzumberg.equals("")) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        this.parent._lbl.setText(main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_B",
                                Common.ArrayToList(new String[]{_retzumberg_call, _retzumberg})));
                        continue;
                    case 8:
                        state = 9;
                        this.parent._lbl.setText(main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_C",
                                Common.ArrayToList(new String[]{_retzumberg_call})));
                        continue;
                    case 9:
                        state = 12;
                        continue;
                    case 11:
                        state = 12;
                        this.parent._lbl.setText(main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_A",
                                Common.ArrayToList(new String[]{this.parent._lbl_call.getText(), _retzumberg})));
                        continue;
                    case 12:
                        state = 13;
                        _pnl.SetLayoutAnimated(0, 0.0, 0.0, 400.0, this.parent._spn.getTop() + 40.0);
                        this.parent._lbl_band.setText(main._loc._localizeparams("txt_chk_SetUp3_FillzumBerg_BG",
                                Common.ArrayToList(new String[]{_spinner1_item})));
                        this.parent._spn.getItems().Add("");
                        continue;
                    case 13:
                        // loop over all bands of spinner1
                        state = 22;
                        step33 = 1;
                        limit33 = this.parent._spinner1.getItems().getSize() - 1;
                        _i = 0;
                        state = 63;
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        // offer only bands that are not already returned
                        state = 21;
                        if (_retbands.IndexOf(this.parent._spinner1.getItems().Get(_i)) < 0) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 21;
                        this.parent._spn.getItems().Add(this.parent._spinner1.getItems().Get(_i));
                        continue;
                    case 21:
                        state = 64;
                        continue;
                    case 22:
                        state = 27;
                        if (this.parent._spn.getItems().getSize() >= 2) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 27;
                        this.parent._spn.setSelectedIndex(1);
                        continue;
                    case 27:
                        state = 28;
                        _lbl_height = (int) servicemodul._measuremultilinetextheight(this.parent._lbl.getFont(),
                                Common.DipToCurrent(400), this.parent._lbl.getText());
                        _lbl_band_height = (int) servicemodul._measuremultilinetextheight(this.parent._lbl_band.getFont(),
                                Common.DipToCurrent(400), this.parent._lbl_band.getText());
                        this.parent._lbl_band.SetLayoutAnimated(0, 5.0, _lbl_height + Common.DipToCurrent(10),
                                Common.DipToCurrent(400), _lbl_band_height);
                        this.parent._spn.SetLayoutAnimated(0, 5.0,
                                this.parent._lbl_band.getTop() + _lbl_band_height + Common.DipToCurrent(10),
                                Common.DipToCurrent(100), Common.DipToCurrent(40));
                        Common.LogImpl("03407930",
                                "Spinner Size: " + BA.NumberToString(this.parent._spn.getItems().getSize()), 0);
                        continue;
                    case 28:
                        state = 33;
                        if (this.parent._spn.getItems().getSize() <= 1) {
                            state = 30;
                            continue;
                        }
                        state = 32;
                        continue;
                    case 30:
                        state = 33;
                        this.parent._spn.setVisible(false);
                        this.parent._lbl_band.setVisible(false);
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _cld_czb._showcustom(_pnl, "Ja", "", "Nein");
                        continue;
                    case 32:
                        state = 33;
                        this.parent._spn.setVisible(true);
                        this.parent._lbl_band.setVisible(true);
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _cld_czb._showcustom(_pnl, "Band, Call, QTH", "Call/QTH", "Nein");
                        _cld_czb._getbutton(-2).setLeft(155.0);
                        _cld_czb._getbutton(-2).setWidth(150.0);
                        continue;
                    case 33:
                        state = 34;
                        _cld_czb._getbutton(-1).setLeft(5.0);
                        _cld_czb._getbutton(-1).setWidth(150.0);
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 65;
                        return;
                    case 34:
                        state = 39;
                        if (this.parent._spn.getSelectedIndex() >= 0) {
                            state = 36;
                            continue;
                        }
                        state = 38;
                        continue;
                    case 36:
                        state = 39;
                        _spn_item = BA.ObjectToString(this.parent._spn.getItems()
                                .Get(this.parent._spn.getSelectedIndex()));
                        continue;
                    case 38:
                        state = 39;
                        _spn_item = "";
                        continue;
                    case 39:
                        // -2 = cancel button (call/summit only), -1 = positive button (also band)
                        state = 55;
                        switch (BA.switchObjectToInt(_r, -2, -1)) {
                            case 0:
                                state = 41;
                                continue;
                            case 1:
                                state = 47;
                                continue;
                            default:
                                continue;
                        }
                    case 41:
                        state = 42;
                        continue;
                    case 42:
                        state = 45;
                        if (!main._setuppage._varsetup3_fillzumberg_tol && !_multicall) {
                            continue;
                        }
                        state = 44;
                        continue;
                    case 44:
                        state = 45;
                        this.parent._lbl_call.setText(_retzumberg_call);
                        continue;
                    case 45:
                        state = 55;
                        this.parent._lbl_zumberg.setText(_retzumberg);
                        continue;
                    case 47:
                        state = 48;
                        continue;
                    case 48:
                        state = 51;
                        if (!main._setuppage._varsetup3_fillzumberg_tol && !_multicall) {
                            continue;
                        }
                        state = 50;
                        continue;
                    case 50:
                        state = 51;
                        this.parent._lbl_call.setText(_retzumberg_call);
                        continue;
                    case 51:
                        state = 54;
                        if (!_spn_item.equals("") && !_spn_item.equals(_spinner1_item)) {
                            state = 53;
                        }
                        continue;
                    case 53:
                        state = 54;
                        this.parent._spinner1.setSelectedIndex(this.parent._spinner1.getItems().IndexOf(_spn_item));
                        continue;
                    case 54:
                        state = 55;
                        this.parent._lbl_zumberg.setText(_retzumberg);
                        continue;
                    case 55:
                        state = 62;
                        if (_r != -1 && _r != -2) {
                            continue;
                        }
                        state = 57;
                        continue;
                    case 57:
                        state = 58;
                        Common.Sleep(ba, this, 0);
                        state = 66;
                        return;
                    case 58:
                        state = 61;
                        if (!this.parent._checkworked_run) {
                            state = 60;
                        }
                        continue;
                    case 60:
                        state = 61;
                        this.parent._checkworked("CheckZumBerg_Panel");
                        continue;
                    case 61:
                        state = 62;
                        continue;
                    case 62:
                        state = -1;
                        continue;
                    case 63:
                        state = 22;
                        if (step33 > 0 && _i <= limit33 || step33 < 0 && _i >= limit33) {
                            state = 15;
                        }
                        continue;
                    case 64:
                        state = 63;
                        _i = 0 + _i + step33;
                        continue;
                    case 65:
                        // dialog closed
                        state = 34;
                        _r = (Integer) os[0];
                        Common.LogImpl("03407957", "R: " + BA.NumberToString(_r), 0);
                        Common.LogImpl("03407960", "Set CheckWorked_Panel_run auf False", 0);
                        this.parent._checkworked_panel_run = false;
                        _spn_item = "";
                        continue;
                    case 66:
                        state = 58;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public String _chk_alwaysontop_checkedchange(boolean checked) throws Exception {
        main._setuppage._kvs._savesetupmap("OSM", Common.createMap(new Object[]{"OnTop", checked}));
        _form = new Form();
        _form = b4xpages._getnativeparent(this);
        _form.setAlwaysOnTop(checked);
        return "";
    }

    public String _chk_contestmode_checkedchange(boolean checked) throws Exception {
        if (checked) {
            _contestmode = 1;
            _formatcontestmode();
        } else {
            _contestmode = 2;
            String mode = BA.ObjectToString(_spinner2.getItems().Get(_spinner2.getSelectedIndex()));
            // phone modes use a two digit report
            if (!mode.equals("FM") && !mode.equals("SSB")) {
                _lbl_send.setText("599");
            } else {
                _lbl_send.setText("59");
            }
        }
        return "";
    }

    public String _chkhamlib_checkedchange(boolean checked) throws Exception {
        // change made by the program itself, not by the user
        if (_hamcheckboxintern) {
            if (!checked) {
                _hamresettimer.setEnabled(false);
                _hamresetstep = 0;
                if (_pb_hamlib.IsInitialized()) {
                    _pb_hamlib.setProgress(0.0);
                }
            }
            return "";
        }
        if (checked) {
            Common.LogImpl("09633804", "Hamlib: Verbindung wird aktiviert", 0);
            cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
                    (Node) _chkhamlib.getObject()), "-fx-background-color", "Yellow");
            cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
                    (Node) _chkhamlib.getObject()), "-fx-text-fill", "Black");
            hamlib._connect();
        } else {
            Common.LogImpl("09633811", "Hamlib: Verbindung wird deaktiviert", 0);
            _hamresettimer.setEnabled(false);
            _hamresetstep = 0;
            if (_pb_hamlib.IsInitialized()) {
                _pb_hamlib.setProgress(0.0);
            }
            _lbl_hamlib_overlay.setVisible(false);
            _chkhamlib.setVisible(true);
            _hampolltimer.setEnabled(false);
            _hamtimeouttimer.setEnabled(false);
            _hamantwortausstehend = false;
            _hamverbunden = false;
            _hamantworttyp = "";
            hamlib._cancelfrequencyrequest();
            hamlib._disconnect();
            cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
                    (Node) _chkhamlib.getObject()), "-fx-background-color", "Transparent");
            cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
                    (Node) _chkhamlib.getObject()), "-fx-text-fill", "Black");
        }
        return "";
    }

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_fx = new JFX();
_form = new anywheresoftware.b4j.objects.Form();
_sql_i = new anywheresoftware.b4j.objects.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_checkalive = new anywheresoftware.b4a.objects.Timer();
_lbl_send = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_qrg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_khz = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_band_col = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_log_vom = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_log_datum = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_datum = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_log_zeit = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_zeit = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_label4 = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_rst_s = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_recive = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_chk_contestmode = new anywheresoftware.b4j.objects.CheckboxWrapper();
_lbl_rst_r = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_log_zum = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_save = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_clear = new anywheresoftware.b4j.objects.ButtonWrapper();
_spinner1 = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_label8 = new anywheresoftware.b4j.objects.LabelWrapper();
_label9 = new anywheresoftware.b4j.objects.LabelWrapper();
_spinner2 = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_lbl_comment = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_bemerkung = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_btn_updatetime = new anywheresoftware.b4j.objects.CheckboxWrapper();
_take_loc = new anywheresoftware.b4j.objects.CheckboxWrapper();
_view_karte = new anywheresoftware.b4j.objects.CheckboxWrapper();
_view_profil = new anywheresoftware.b4j.objects.CheckboxWrapper();
_lbl_vomberg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_locator = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_locator_in = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_name = new anywheresoftware.b4j.objects.LabelWrapper();
_box_name = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_qsl_s = new anywheresoftware.b4j.objects.LabelWrapper();
_spn_qsl_s = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_lbl_call = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_barname = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_zumberg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_listview_vberg = new anywheresoftware.b4j.objects.ListViewWrapper();
_listview_zberg = new anywheresoftware.b4j.objects.ListViewWrapper();
_listview1 = new anywheresoftware.b4j.objects.ListViewWrapper();
_varoffset = (byte) (0);
_gma_jn_select = false;
_btn_call_sbw_abrechnung = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_end = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_call_setup = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_logcheck = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_call_logview = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_call_export = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_call_import = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_merge = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_qsl = new anywheresoftware.b4j.objects.ButtonWrapper();
_varsavecalls = false;
_btn_logview_selfile = new anywheresoftware.b4j.objects.ButtonWrapper();
_sql_s_tmp = new anywheresoftware.b4j.objects.SQL();
_query = "";
_varclearround = (byte) (0);
_varclearaftersafe = false;
_varcallenter = false;
_contestmode = (byte) (0);
_varspinnerband = false;
_nachspeichern = (byte) (0);
_change_user_qsl = false;
_change_auto = false;
_cols_band = new int[(int) (0)];
_datumsplit = new String[(int) (0)];
Arrays.fill(_datumsplit,"");
_hidemap = new anywheresoftware.b4a.objects.collections.Map();
_btn_call_karten_view = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_test = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl = new anywheresoftware.b4j.objects.LabelWrapper();
_spn = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_lbl_band = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_dist = new anywheresoftware.b4j.objects.LabelWrapper();
_ser = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
_connected = false;
_varcheckconnection = false;
_client = new anywheresoftware.b4a.objects.SocketWrapper();
_server = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_port = 51042;
_btnconnect = new anywheresoftware.b4j.objects.ButtonWrapper();
_txtip = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_txtip_old = "";
_splitpane1 = new anywheresoftware.b4j.objects.SplitPaneWrapper();
_lblstatus = new anywheresoftware.b4j.objects.LabelWrapper();
_lblstatuscol = new anywheresoftware.b4j.objects.LabelWrapper();
_lblconnect = new anywheresoftware.b4j.objects.LabelWrapper();
_progbarsync = new anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper();
_ph_info = 0.05;
_ph_filelist = 0.05;
_ph_remote_to_local = 0.35;
_ph_local_to_remote = 0.35;
_ph_changed_dups = 0.15;
_ph_cleanup = 0.05;
_syncdlg = new b4xdialog();
_pnlsync = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pbtotal = new anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper();
_pbfile = new anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper();
_lblphase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblfile = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblcount = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lastuitotal = 0L;
_lastuifile = 0L;
_totalbase = 0;
_totalspan = 0;
_customlistview1 = new b4j.example.customlistview();
_rb_remote = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rb_local = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_lbl_id = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_datei = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_setall_local = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_setall_remote = new anywheresoftware.b4j.objects.ButtonWrapper();
_myip = "";
_myipbase = "";
_varsucheserver = false;
_udpdiscovery = new anywheresoftware.b4a.objects.SocketWrapper.UDPSocket();
_udp_discovery_port = 51043;
_discoveryfoundip = "";
_discoveryactive = false;
_poscursorcall = (int) (0);
_poscursorvom = (int) (0);
_poscursorzum = (int) (0);
_setupactive = false;
_escapeactive = false;
_btn_add_call = new anywheresoftware.b4j.objects.ButtonWrapper();
_rapportoldmode = "";
_chk_alwaysontop = new anywheresoftware.b4j.objects.CheckboxWrapper();
_lbl_sysdatein = new anywheresoftware.b4j.objects.LabelWrapper();
_changesetup = true;
_savestatusprofil = false;
_checkwb4_running = false;
_setup_smalllayout = "";
_checkworked_run = false;
_checkworked_panel_run = false;
_start_udxlog_lbl = new anywheresoftware.b4j.objects.LabelWrapper();
_pane_start = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_ctrl_merker = false;
_contestmode_we = (byte) (0);
_contestmode_we_datum = "";
_ignore_loc_change = false;
_versioncheckdone = false;
_versionchecktimedout = false;
_chkhamlib = new anywheresoftware.b4j.objects.CheckboxWrapper();
_pb_hamlib = new anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper();
_lbl_hamlib_overlay = new anywheresoftware.b4j.objects.LabelWrapper();
_hamresettimer = new anywheresoftware.b4a.objects.Timer();
_hamsetqrg = false;
_hamresetstep = (int) (0);
_hampolltimer = new anywheresoftware.b4a.objects.Timer();
_hamtimeouttimer = new anywheresoftware.b4a.objects.Timer();
_hamantwortausstehend = false;
_hamcheckboxintern = false;
_hamverbunden = false;
_hamantworttyp = "";
_hamletzterdatenempfang = 0L;
_hamdatenstatusgruen = false;
_lblcallbackgroundoriginal = new Object();
_lblcallbackgroundrotaktiv = false;
_popbandinfo = new anywheresoftware.b4j.object.JavaObject();
_bandinfodata = new anywheresoftware.b4a.objects.collections.Map();
_bandinfosollanzeigen = false;
return "";
}
public String  _closeexistingconnection() throws Exception{
Common.LogImpl("07602177","CloseExistingConnection",0);
if (_astream.IsInitialized()) { 
_astream.Close();};
if (_client.IsInitialized()) { 
_client.Close();};
_updatestate(Common.False);
return "";
}
public void  _connecttoserver(String _ip) throws Exception{
ResumableSub_ConnectToServer rsub = new ResumableSub_ConnectToServer(this,_ip);
rsub.resume(ba, null);
}
public static class ResumableSub_ConnectToServer extends BA.ResumableSub {
public ResumableSub_ConnectToServer(b4j.udxlog_win.b4xmainpage parent,String _ip) {
this.parent = parent;
this._ip = _ip;
}
b4j.udxlog_win.b4xmainpage parent;
String _ip;
boolean _successful = false;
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
Common.LogImpl("07667201","ConnectToServer: "+_ip+":"+BA.NumberToString(parent._port),0);
parent._closeexistingconnection();
parent._client.Initialize("client");
parent._client.Connect(ba,_ip,parent._port,(int) (5000));
Common.WaitFor("client_connected", ba, this, null);
this.state = 7;
return;
case 7:
//C
this.state = 1;
_successful = (Boolean) result[0];
if (true) break;

case 1:
//if
this.state = 6;
if (_successful) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
// connected: open the message stream and ask for the remote info (the answer starts the sync)
parent._astream.InitializePrefix(ba,parent._client.getInputStream(),Common.False,parent._client.getOutputStream(),"astream");
parent._updatestate(Common.True);
_mm_out = new main._mymessage();
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "Info_Request";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
if (true) break;

case 5:
//C
this.state = 6;
Common.LogImpl("07667221","Verbindung fehlgeschlagen: "+_ip,0);
parent._updatestate(Common.False);
B4XViewWrapper.XUI.MsgboxAsync(ba,"Keine Verbindung zu "+_ip,"Connect");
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
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _connecttoserver_suche(String _ip) throws Exception{
ResumableSub_ConnectToServer_Suche rsub = new ResumableSub_ConnectToServer_Suche(this,_ip);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ConnectToServer_Suche extends BA.ResumableSub {
public ResumableSub_ConnectToServer_Suche(b4j.udxlog_win.b4xmainpage parent,String _ip) {
this.parent = parent;
this._ip = _ip;
}
b4j.udxlog_win.b4xmainpage parent;
String _ip;
boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);
return;}
case 0:
//C
parent._closeexistingconnection();
parent._client.Initialize("client");
// short timeout: the sweep tries up to 255 addresses one after the other
parent._client.Connect(ba,_ip,parent._port,(int) (500));
Common.WaitFor("client_connected", ba, this, null);
this.state = 1;
return;
case 1:
//C
this.state = -1;
_successful = (Boolean) result[0];
if (true) {
Common.ReturnFromResumableSub(this,(Object)(_successful));return;};
if (true) break;

            }
        }
    }
}
public int  _countcalls(anywheresoftware.b4j.objects.SQL _sql_c,String _q) throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
anywheresoftware.b4a.objects.collections.Map _calls = null;
String _c = "";
// counts the different calls of the query's first column; a QSO may hold several calls separated by ";"
_calls = new anywheresoftware.b4a.objects.collections.Map();
_calls.Initialize();
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_cur = _sql_c.ExecQuery(_q);
while (_cur.NextRow()) {
if (_cur.GetString2((int) (0))== null) { 
if (true) continue;};
{
final String[] group8 = Regex.Split(";",_cur.GetString2((int) (0)));
final int groupLen8 = group8.length
;int index8 = 0;
;
for (; index8 < groupLen8;index8++){
_c = group8[index8];
_c = _c.trim().toUpperCase();
if ((_c).equals("") == false) { 
_calls.Put((Object)(_c),(Object)(""));};
 }
};
}
;
_cur.Close();
if (true) return _calls.getSize();
return 0;
}
public void  _countgearbeitet_new(String _var_berg,String _var_titel) throws Exception{
ResumableSub_CountGearbeitet_new rsub = new ResumableSub_CountGearbeitet_new(this,_var_berg,_var_titel);
rsub.resume(ba, null);
}
    /**
     * Counts the logged calls for the references entered in the "from" or "to" field,
     * per band and in total, and shows the result in a message box.
     */
    public static class ResumableSub_CountGearbeitet_new extends BA.ResumableSub {
        public ResumableSub_CountGearbeitet_new(b4j.udxlog_win.b4xmainpage parent,
            String var_berg, String var_titel) {
            this.parent = parent;
            this._feld = var_berg;
            this._vartitel = var_titel;
        }
        b4j.udxlog_win.b4xmainpage parent;
        String _feld;
        String _vartitel;
        String _varpfad = "";
        String _vardatei = "";
        String _varberg = "";
        String _varbergorg = "";
        String _varbergorg_2 = "";
        String _varbergnew = "";
        String _varbergnew_2 = "";
        String _varbergreferenz = "";
        Map _varcount_all = null;
        Map _varcount_ref = null;
        Map _varcount_berg2 = null;
        int _varcount_temp = 0;
        int _varcount_uniqe = 0;
        int _varcount_uniqe_all = 0;
        int _varcount_call_ref = 0;
        String _varbergtitel = "";
        String _query_temp = "";
        String _reftoname = "";
        SQL _sql_c = null;
        StringBuilderWrapper _sb_msg = null;
        String[] _var_bergref = null;
        int _x = 0;
        int _z = 0;
        StringBuilderWrapper _sb_b = null;
        List _bandliste_source = null;
        String _spinner1_item = "";
        List _listereferenz = null;
        List _bandliste = null;
        int _i = 0;
        String _varband = "";
        StringBuilderWrapper _sb_q = null;
        String _vartoband = "";
        boolean _varcount_diff = false;
        String _vardatum = "";
        int _varcount_uniqe_td = 0;
        SQL.ResultSetWrapper _cur = null;
        StringBuilderWrapper _sb = null;
        int step42;
        int limit42;
        int step62;
        int limit62;
        int step117;
        int limit117;
        int step127;
        int limit127;
        int step180;
        int limit180;
        int step186;
        int limit186;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("06815745","Count gearbeitet",0);
parent.__c.LogImpl("06815746","Feld: "+_feld,0);
parent.__c.LogImpl("06815747","Vom: "+parent._lbl_vomberg.getText(),0);
parent.__c.LogImpl("06815748","Zum: "+parent._lbl_zumberg.getText(),0);
_varpfad = "";
_vardatei = "";
_varberg = "";
_varbergorg = "";
_varbergorg_2 = "";
_varbergnew = "";
_varbergnew_2 = "";
_varbergreferenz = "";
_varcount_all = new Map();
_varcount_ref = new Map();
_varcount_berg2 = new Map();
_varcount_temp = 0;
_varcount_uniqe = 0;
_varcount_uniqe_all = 0;
_varcount_call_ref = 0;
_varbergtitel = "";
_query_temp = "";
_reftoname = "";
_sql_c = new SQL();
_varcount_all.Initialize();
_varcount_all.Clear();
_varcount_ref.Initialize();
_varcount_ref.Clear();
_varcount_berg2.Initialize();
_varcount_berg2.Clear();
_sb_msg = new StringBuilderWrapper();
_sb_msg.Initialize();
_reftoname = "";
parent.__c.LogImpl("06815778","A",0);
parent.__c.LogImpl("06815779","B: "+parent.__c.SmartStringFormatter("",(Object)(_reftoname.length()))+"",0);
parent.__c.LogImpl("06815780","C: "+parent.__c.SmartStringFormatter("",(Object)(_reftoname))+"",0);
_varberg = "";
if (true) break;

case 1:
//select
this.state = 6;
switch (BA.switchObjectToInt(_feld,"vomBerg","zumBerg")) {
case 0: {
this.state = 3;
continue; }
case 1: {
this.state = 5;
continue; }
}
if (true) break;

case 3:
this.state = 6;
_var_bergref = parent.__c.Regex.Split(";",parent._lbl_vomberg.getText());
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._reftoname_3(parent._lbl_vomberg.getText()));
this.state = 188;
return;
case 188:
this.state = 6;
_reftoname = (String) result[0];
parent.__c.LogImpl("06815787",_reftoname,0);
if (true) break;

case 5:
this.state = 6;
_var_bergref = parent.__c.Regex.Split(";",parent._lbl_zumberg.getText());
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._reftoname_3(parent._lbl_zumberg.getText()));
this.state = 189;
return;
case 189:
this.state = 6;
_reftoname = (String) result[0];
if (true) break;

case 6:
this.state = 7;
parent.__c.LogImpl("06815793","var_BergRef.lengt: "+BA.NumberToString(_var_bergref.length),0);
if (true) break;

case 7:
//for
this.state = 10;
step42 = 1;
limit42 = (int) (_var_bergref.length-1);
_x = (int) (0) ;
this.state = 190;
if (true) break;

case 190:
this.state = 10;
if ((step42 > 0 && _x <= limit42) || (step42 < 0 && _x >= limit42)) this.state = 9;
if (true) break;

case 191:
this.state = 190;
_x = ((int)(0 + _x + step42)) ;
if (true) break;

case 9:
this.state = 191;
parent.__c.LogImpl("06815795",""+parent.__c.SmartStringFormatter("",(Object)(_x))+": "+parent.__c.SmartStringFormatter("",(Object)(_var_bergref[_x]))+"",0);
if (true) break;

case 10:
//if
this.state = 182;
if (_var_bergref.length>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.LogImpl("06815799","A1",0);
_vardatei = parent._servicemodul._gendateiname();
_varpfad = parent._main._page_logview._varlogtoload_pfad;
parent.__c.LogImpl("06815803","A2:"+parent.__c.CRLF+parent.__c.SmartStringFormatter("",(Object)(_varpfad))+""+parent.__c.CRLF+parent.__c.SmartStringFormatter("",(Object)(_vardatei))+"",0);
if (true) break;

case 13:
//if
this.state = 181;
if (parent.__c.File.Exists(_varpfad,_vardatei)==parent.__c.False) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 181;
parent.__c.LogImpl("06815807","M1",0);
_sb_msg.Append(_reftoname).Append(parent.__c.CRLF);
_sb_msg.Append("Keine Einträge vorhanden");
if (true) break;

case 17:
this.state = 18;
parent.__c.LogImpl("06815812","Count: \""+parent.__c.SmartStringFormatter("",(Object)(_varpfad))+", "+parent.__c.SmartStringFormatter("",(Object)(_vardatei))+"",0);
_sql_c.InitializeSQLite(_varpfad,_vardatei,parent.__c.False);
_varbergorg = "";
_varbergnew = "";
_varbergorg_2 = "";
_varbergnew_2 = "";
_varbergreferenz = "";
if (true) break;

case 18:
//for
this.state = 35;
step62 = 1;
limit62 = (int) (_var_bergref.length-1);
_z = (int) (0) ;
this.state = 192;
if (true) break;

case 192:
this.state = 35;
if ((step62 > 0 && _z <= limit62) || (step62 < 0 && _z >= limit62)) this.state = 20;
if (true) break;

case 193:
this.state = 192;
_z = ((int)(0 + _z + step62)) ;
if (true) break;

case 20:
this.state = 21;
_varberg = _var_bergref[_z].trim();
parent.__c.LogImpl("06815823",""+parent.__c.SmartStringFormatter("",(Object)(_z))+": "+parent.__c.SmartStringFormatter("",(Object)(_varberg))+"",0);
if (true) break;

case 21:
//if: umlaut spelling, transliterated spelling, reference, WWFF/COTA or plain name
this.state = 34;
if (_varberg.contains("ö")==parent.__c.True || _varberg.contains("ä")==parent.__c.True || _varberg.contains("ü")==parent.__c.True || _varberg.contains("ß")==parent.__c.True) { 
this.state = 23;
}else if(_varberg.contains("ae")==parent.__c.True || _varberg.contains("oe")==parent.__c.True || _varberg.contains("ue")==parent.__c.True) { 
this.state = 25;
}else if(_varberg.contains("/")==parent.__c.True && _varberg.contains("-")==parent.__c.True) { 
this.state = 27;
}else if(parent._servicemodul._chk_ref(_varberg).equals((Object)("WWFF")) && _var_bergref.length>1) { 
this.state = 29;
}else if(parent._servicemodul._chk_ref(_varberg).equals((Object)("COTA")) && _var_bergref.length>1) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 23:
this.state = 34;
parent.__c.LogImpl("06815825","Replace äöü->",0);
_varbergnew = _varberg.replace("ä","ae").replace("ö","oe").replace("ü","ue").replace("ß","ss");
_varbergorg = _varberg;
if (true) break;

case 25:
this.state = 34;
parent.__c.LogImpl("06815829","Replace ->äöü",0);
_varbergnew_2 = _varberg.replace("ae","ä").replace("oe","ö").replace("ue","ü");
_varbergorg_2 = _varberg;
if (true) break;

case 27:
this.state = 34;
parent.__c.LogImpl("06815833","Ref gefunden",0);
_varbergreferenz = _varberg;
if (true) break;

case 29:
this.state = 34;
parent.__c.LogImpl("06815836","WWFF erkannt, soll nicht gezählt werden, außer es ist Solo",0);
if (true) break;

case 31:
this.state = 34;
parent.__c.LogImpl("06815838","COTA erkannt, soll nicht gezählt werden, außer es ist Solo",0);
if (true) break;

case 33:
this.state = 34;
parent.__c.LogImpl("06815840","else org",0);
_varbergorg = _varberg;
if (true) break;

case 34:
this.state = 193;
if (true) break;

case 35:
//if
this.state = 40;
if (_varbergreferenz.equals("")) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 40;
_varbergreferenz = _varbergorg;
if (true) break;

case 40:
this.state = 41;
parent.__c.LogImpl("06815847",""+parent.__c.CRLF+"varBergOrg: "+parent.__c.SmartStringFormatter("",(Object)(_varbergorg))+""+parent.__c.CRLF+"varBergNew: "+parent.__c.SmartStringFormatter("",(Object)(_varbergnew))+""+parent.__c.CRLF+"varBergOrg_2: "+parent.__c.SmartStringFormatter("",(Object)(_varbergorg_2))+""+parent.__c.CRLF+"varBergNew_2: "+parent.__c.SmartStringFormatter("",(Object)(_varbergnew_2))+""+parent.__c.CRLF+"varBergReferenz: "+parent.__c.SmartStringFormatter("",(Object)(_varbergreferenz))+"",0);
if (true) break;

case 41:
//if
this.state = 180;
if (!(_varbergorg.equals("") && _varbergreferenz.equals("") && _varbergnew_2.equals(""))) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
_sb_b = new StringBuilderWrapper();
_sb_b.Initialize();
_sb_b.Append("SELECT UPPER(Call) FROM log WHERE (");
if (true) break;

case 44:
//if
this.state = 57;
if (_varbergorg.equals("")==parent.__c.False) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
_varbergtitel = _varbergorg;
_sb_b.Append(_feld).Append(" LIKE '%").Append(_varbergorg.replace("'","''")).Append("%'");
if (true) break;

case 47:
//if
this.state = 56;
if (_varbergnew.equals("")==parent.__c.False) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
//if
this.state = 55;
if (_varbergorg.equals("")==parent.__c.False) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 55;
_sb_b.Append(" OR ");
if (true) break;

case 55:
this.state = 56;
_sb_b.Append(_feld).Append(" LIKE '%").Append(_varbergnew.replace("'","''")).Append("%'");
if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
//if
this.state = 82;
if (_varbergorg_2.equals("")==parent.__c.False) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
if (true) break;

case 60:
//if
this.state = 65;
if (_varbergtitel.equals("")) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 65;
_varbergtitel = _varbergorg_2;
if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
//if
this.state = 71;
if (_varbergorg.equals("")==parent.__c.False) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 71;
_sb_b.Append(" OR ");
if (true) break;

case 71:
this.state = 72;
_sb_b.Append(_feld).Append(" LIKE '%").Append(_varbergorg_2.replace("'","''")).Append("%'");
if (true) break;

case 72:
//if
this.state = 81;
if (_varbergnew_2.equals("")==parent.__c.False) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
if (true) break;

case 75:
//if
this.state = 80;
if (!(_varbergorg.equals("") && _varbergorg_2.equals(""))) { 
this.state = 77;
}if (true) break;

case 77:
this.state = 80;
_sb_b.Append(" OR ");
if (true) break;

case 80:
this.state = 81;
_sb_b.Append(_feld).Append(" LIKE '%").Append(_varbergnew_2.replace("'","''")).Append("%'");
if (true) break;

case 81:
this.state = 82;
if (true) break;

case 82:
//if
this.state = 97;
if (_varbergreferenz.equals("")==parent.__c.False) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
if (true) break;

case 85:
//if
this.state = 90;
if (_varbergtitel.equals("")) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 90;
_varbergtitel = _varbergreferenz;
if (true) break;

case 90:
this.state = 91;
if (true) break;

case 91:
//if
this.state = 96;
if (!(_varbergorg.equals("") && _varbergnew_2.equals(""))) { 
this.state = 93;
}if (true) break;

case 93:
this.state = 96;
_sb_b.Append(" OR ");
if (true) break;

case 96:
this.state = 97;
_sb_b.Append(_feld).Append(" LIKE '%").Append(_varbergreferenz.replace("'","''")).Append("%' ");
if (true) break;

case 97:
this.state = 98;
parent._query = _sb_b.ToString().replace(" %","%").replace("UPPER(Call)"," DISTINCT Band")+")";
parent.__c.LogImpl("06815886","Query: "+parent._query,0);
_bandliste_source = new List();
_bandliste_source.Initialize2(parent._dbutils._executememorytable_1(_sql_c,parent._query,(String[])(parent.__c.Null),0));
if (true) break;

case 98:
//for
this.state = 105;
step117 = 1;
limit117 = (int) (parent._b4xpages._mainpage()._spinner1.getItems().getSize()-1);
_z = (int) (0) ;
this.state = 194;
if (true) break;

case 194:
this.state = 105;
if ((step117 > 0 && _z <= limit117) || (step117 < 0 && _z >= limit117)) this.state = 100;
if (true) break;

case 195:
this.state = 194;
_z = ((int)(0 + _z + step117)) ;
if (true) break;

case 100:
this.state = 101;
_spinner1_item = BA.ObjectToString(parent._b4xpages._mainpage()._spinner1.getItems().Get(_z));
if (true) break;

case 101:
//if
this.state = 104;
if (_bandliste_source.IndexOf((Object)(_spinner1_item))==-1) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 104;
_bandliste_source.Add((Object)(_spinner1_item));
if (true) break;

case 104:
this.state = 195;
if (true) break;

case 105:
this.state = 106;
_listereferenz = new List();
_listereferenz.Initialize2(parent.__c.ArrayToList(new String[]{"2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","6m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"}));
_bandliste = new List();
_bandliste.Initialize2(parent._servicemodul._sortlistbyref(_bandliste_source,_listereferenz));
if (true) break;

case 106:
//for
this.state = 131;
step127 = 1;
limit127 = (int) (_bandliste.getSize()-1);
_i = (int) (0) ;
this.state = 196;
if (true) break;

case 196:
this.state = 131;
if ((step127 > 0 && _i <= limit127) || (step127 < 0 && _i >= limit127)) this.state = 108;
if (true) break;

case 197:
this.state = 196;
_i = ((int)(0 + _i + step127)) ;
if (true) break;

case 108:
this.state = 109;
_varband = BA.ObjectToString(_bandliste.Get(_i));
parent.__c.LogImpl("06815909","------",0);
parent.__c.LogImpl("06815910","Band: "+_varband,0);
_sb_q = new StringBuilderWrapper();
_sb_q.Initialize();
_sb_q.Append(_sb_b.ToString());
_sb_q.Append(") AND Band = '"+_varband+"'");
parent._query = _sb_q.ToString().replace(" %","%");
parent.__c.LogImpl("06815919","Query: "+parent._query,0);
_vartoband = "";
if (true) break;

case 109:
//if
this.state = 114;
if (_varband.toLowerCase().contains("m")) { 
this.state = 111;
}else {
this.state = 113;
}if (true) break;

case 111:
this.state = 114;
_vartoband = _varband;
if (true) break;

case 113:
this.state = 114;
_vartoband = parent._servicemodul._qrg_band(_varband);
if (true) break;

case 114:
this.state = 115;
parent.__c.LogImpl("06815927","varToBand: "+_vartoband,0);
_varcount_temp = parent._countcalls(_sql_c,parent._query);
parent.__c.LogImpl("06815931","2 - varCount_temp: "+BA.NumberToString(_varcount_temp),0);
if (true) break;

case 115:
//if
this.state = 120;
if (_varcount_all.ContainsKey((Object)(_vartoband))) { 
this.state = 117;
}else {
this.state = 119;
}if (true) break;

case 117:
this.state = 120;
_varcount_all.Put((Object)(_vartoband),(Object)(BA.ObjectToNumber(_varcount_all.Get((Object)(_vartoband)))+_varcount_temp));
if (true) break;

case 119:
this.state = 120;
_varcount_all.Put((Object)(_vartoband),(Object)(_varcount_temp));
if (true) break;

case 120:
this.state = 121;
parent.__c.LogImpl("06815937","3 - Count All: "+BA.ObjectToString(_varcount_all.Get((Object)(_vartoband))),0);
if (true) break;

case 121:
//if
this.state = 130;
if (_varbergreferenz.equals("")==parent.__c.False) { 
this.state = 123;
}if (true) break;

case 123:
this.state = 124;
_query_temp = "SELECT UPPER(Call) FROM log WHERE "+_feld+" LIKE '%"+_varbergreferenz.replace("'","''")+"%' AND Band = '"+_varband+"'";
parent._query = _query_temp.replace(" %","%");
parent.__c.LogImpl("06815944","Query Referenz: "+parent._query,0);
_varcount_temp = parent._countcalls(_sql_c,parent._query);
if (true) break;

case 124:
//if
this.state = 129;
if (_varcount_ref.ContainsKey((Object)(_vartoband))) { 
this.state = 126;
}else {
this.state = 128;
}if (true) break;

case 126:
this.state = 129;
_varcount_ref.Put((Object)(_vartoband),(Object)(BA.ObjectToNumber(_varcount_ref.Get((Object)(_vartoband)))+_varcount_temp));
if (true) break;

case 128:
this.state = 129;
_varcount_ref.Put((Object)(_vartoband),(Object)(_varcount_temp));
if (true) break;

case 129:
this.state = 130;
if (true) break;

case 130:
this.state = 197;
if (true) break;

case 131:
this.state = 132;
parent.__c.LogImpl("06815955","------",0);
_varcount_diff = parent._servicemodul._comp_map(_varcount_all,_varcount_ref);
parent.__c.LogImpl("06815959","Count diff: "+BA.ObjectToString(_varcount_diff),0);
parent.__c.LogImpl("06815962","erstelle Ausgabe_GMA",0);
if (true) break;

case 132:
//if
this.state = 137;
if (_reftoname.length()>0) { 
this.state = 134;
}else {
this.state = 136;
}if (true) break;

case 134:
this.state = 137;
_sb_msg.Append(_reftoname+BA.ObjectToString(parent.__c.Chr((int) (10))));
if (true) break;

case 136:
this.state = 137;
_sb_msg.Append(_varbergtitel+BA.ObjectToString(parent.__c.Chr((int) (10))));
if (true) break;

case 137:
this.state = 138;
parent.__c.LogImpl("06815972","2: "+_sb_msg.ToString(),0);
_sb_msg.Append(BA.ObjectToString(parent.__c.Chr((int) (10))));
if (true) break;

case 138:
//if
this.state = 141;
if (_varbergreferenz.equals("")==parent.__c.False) { 
this.state = 140;
}if (true) break;

case 140:
this.state = 141;
_sb_msg.Append(parent._main._loc._localize("txt_Count_alle")+BA.ObjectToString(parent.__c.Chr((int) (10))));
if (true) break;

case 141:
this.state = 142;
parent.__c.LogImpl("06815979","3: "+_sb_msg.ToString(),0);
if (true) break;

case 142:
//for
this.state = 145;
step180 = 1;
limit180 = (int) (_varcount_all.getSize()-1);
_x = (int) (0) ;
this.state = 198;
if (true) break;

case 198:
this.state = 145;
if ((step180 > 0 && _x <= limit180) || (step180 < 0 && _x >= limit180)) this.state = 144;
if (true) break;

case 199:
this.state = 198;
_x = ((int)(0 + _x + step180)) ;
if (true) break;

case 144:
this.state = 199;
_sb_msg.Append(BA.ObjectToString(_varcount_all.GetKeyAt(_x))+": "+parent.__c.NumberFormat(BA.ObjectToNumber(_varcount_all.GetValueAt(_x)),(int) (1),(int) (0))+parent.__c.CRLF);
if (true) break;

case 145:
//if
this.state = 152;
if (_varcount_diff==parent.__c.True && _varcount_ref.getSize()>0) { 
this.state = 147;
}if (true) break;

case 147:
this.state = 148;
_sb_msg.Append(parent.__c.CRLF+_varbergreferenz+parent.__c.CRLF);
_sb_msg.Append(parent._main._loc._localize("txt_Count_only_ref")+parent.__c.CRLF);
if (true) break;

case 148:
//for
this.state = 151;
step186 = 1;
limit186 = (int) (_varcount_ref.getSize()-1);
_x = (int) (0) ;
this.state = 200;
if (true) break;

case 200:
this.state = 151;
if ((step186 > 0 && _x <= limit186) || (step186 < 0 && _x >= limit186)) this.state = 150;
if (true) break;

case 201:
this.state = 200;
_x = ((int)(0 + _x + step186)) ;
if (true) break;

case 150:
this.state = 201;
_sb_msg.Append(BA.ObjectToString(_varcount_ref.GetKeyAt(_x))+": "+BA.ObjectToString(_varcount_ref.GetValueAt(_x))+parent.__c.CRLF);
if (true) break;

case 151:
this.state = 152;
if (true) break;

case 152:
//if
this.state = 155;
if (_varbergreferenz.equals("")==parent.__c.False) { 
this.state = 154;
}if (true) break;

case 154:
this.state = 155;
parent._query = "SELECT UPPER(Call) FROM log WHERE "+_feld+" LIKE '%"+_varbergreferenz.replace("'","''")+"%'";
parent.__c.LogImpl("06815997","Query Unique: "+parent._query,0);
_varcount_uniqe = parent._countcalls(_sql_c,parent._query);
if (true) break;

case 155:
this.state = 156;
_sb_b.Append(")");
parent._query = _sb_b.ToString().replace(" %","%");
parent.__c.LogImpl("06816003","Query Unique All: "+parent._query,0);
_varcount_uniqe_all = parent._countcalls(_sql_c,parent._query);
_sb_msg.Append(parent.__c.CRLF);
if (true) break;

case 156:
//if
this.state = 161;
if (_varcount_uniqe!=_varcount_uniqe_all && _varcount_uniqe>0) { 
this.state = 158;
}else {
this.state = 160;
}if (true) break;

case 158:
this.state = 161;
_sb_msg.Append(parent._main._loc._localize("txt_Count_Unique_All")+" "+BA.NumberToString(_varcount_uniqe_all)+parent.__c.CRLF);
_sb_msg.Append(parent._main._loc._localize("txt_Count_Unique")+" "+BA.NumberToString(_varcount_uniqe));
if (true) break;

case 160:
this.state = 161;
_sb_msg.Append(parent._main._loc._localize("txt_Count_Unique_E")+" "+BA.NumberToString(_varcount_uniqe_all));
if (true) break;

case 161:
//if
this.state = 171;
if (parent._main._setuppage._spinnersavemode._getselectedindex()!=3) { 
this.state = 163;
}if (true) break;

case 163:
this.state = 164;
parent._datumsplit = parent.__c.Regex.Split("\\"+parent._starter._vardatumtrenn,parent._lbl_datum.getText());
_vardatum = parent._datumsplit[parent._starter._vardatumposy]+parent._datumsplit[parent._starter._vardatumposm]+parent._datumsplit[parent._starter._vardatumposd];
parent._query = "SELECT UPPER(Call) FROM log WHERE "+_feld+" LIKE '%"+_varbergreferenz.replace("'","''")+"%' AND DATUM = '"+_vardatum+"'";
parent.__c.LogImpl("06816019","Query Unique Ref Today: "+parent._query,0);
_varcount_uniqe_td = parent._countcalls(_sql_c,parent._query);
parent._query = "SELECT COUNT(Call) FROM log WHERE "+_feld+" LIKE '%"+_varbergreferenz.replace("'","''")+"%' AND DATUM = '"+_vardatum+"'";
parent.__c.LogImpl("06816023","Query Ref all QSOs Today: "+parent._query,0);
_varcount_call_ref = (int)(Double.parseDouble(_sql_c.ExecQuerySingleResult(parent._query)));
if (true) break;

case 164:
//if
this.state = 167;
if (_varcount_uniqe_td!=_varcount_uniqe && _varcount_uniqe_td>0) { 
this.state = 166;
}if (true) break;

case 166:
this.state = 167;
_sb_msg.Append(parent.__c.CRLF);
_sb_msg.Append(""+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Count_Unique")))+" "+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Heute")))+": "+parent.__c.SmartStringFormatter("",(Object)(_varcount_uniqe_td))+"");
if (true) break;

case 167:
//if
this.state = 170;
if (_varcount_call_ref>0) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
_sb_msg.Append(parent.__c.CRLF).Append(""+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Count_Alle_from_ref")))+" "+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Heute")))+": "+parent.__c.SmartStringFormatter("",(Object)(_varcount_call_ref))+"");
if (true) break;

case 170:
this.state = 171;
if (true) break;

case 171:
this.state = 172;
_sb_b.Append(" GROUP by Band");
parent._query = _sb_b.ToString().replace(" %","%").replace("UPPER(Call)","Band, count(*)").replace("WHERE","WHERE length(Send) > 3 AND DATUM = '"+_vardatum+"' AND");
parent.__c.LogImpl("06816041",parent._query,0);
_cur = new SQL.ResultSetWrapper();
_cur = _sql_c.ExecQuery(parent._query);
_sb = new StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 172:
//do while
this.state = 175;
if (_cur.NextRow()) { 
this.state = 174;
}if (true) break;

case 174:
this.state = 172;
_sb.Append(_cur.GetString2((int) (0))).Append(": ").Append(_cur.GetString2((int) (1))).Append(parent.__c.CRLF);
if (true) break;

case 175:
this.state = 176;
_cur.Close();
parent.__c.LogImpl("06816050",_sb.ToString(),0);
if (true) break;

case 176:
//if
this.state = 179;
if (_sb.getLength()>0) { 
this.state = 178;
}if (true) break;

case 178:
this.state = 179;
_sb_msg.Append(parent.__c.CRLF).Append(parent.__c.CRLF);
_sb_msg.Append("Contest QSO's:").Append(parent.__c.CRLF);
_sb_msg.Append(_sb.ToString());
if (true) break;

case 179:
this.state = 180;
parent.__c.Sleep(ba,this,(int) (100));
this.state = 202;
return;
case 202:
this.state = 180;
_sql_c.Close();
parent.__c.Sleep(ba,this,(int) (300));
this.state = 203;
return;
case 203:
this.state = 180;
if (true) break;

case 180:
this.state = 181;
if (true) break;

case 181:
this.state = 182;
if (true) break;

case 182:
//if
this.state = 187;
if (_sb_msg.getLength()>1) { 
this.state = 184;
}else {
this.state = 186;
}if (true) break;

case 184:
this.state = 187;
parent.__c.LogImpl("06816065","M2",0);
parent._xui.MsgboxAsync(ba,_sb_msg.ToString(),_vartitel);
if (true) break;

case 186:
this.state = 187;
parent.__c.LogImpl("06816068","M3",0);
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_Count_nix"),parent._main._loc._localize("txt_Count_nix_T"));
if (true) break;

case 187:
this.state = -1;
if (true) break;
            }
        }
    }
}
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
					parent._servicemodul._progdiagalt_off();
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

	/*
	 * Shows the duplicate entries in a dialog, lets the user choose the local or the remote
	 * record for each one and builds the update queries for the chosen side, grouped by file.
	 */
	public static class ResumableSub_FrageDups extends BA.ResumableSub {
public ResumableSub_FrageDups(b4xmainpage parent,List _datenlist) {
this.parent = parent;
this._datenlist = _datenlist;
}
		b4xmainpage parent;
		List _datenlist;

		Map _map_local = null;
		Map _map_remote = null;
		Map _map_dir = null;
		b4xorderedmap _om_local = null;
		b4xorderedmap _om_remote = null;
		B4XViewWrapper _p = null;
		int _z = 0;
		_dupsdata _daten = null;
		_itemvalue _iv = null;
		_itemvalue _iv_set = null;
		b4xdialog _diags = null;
		Common.ResumableSubWrapper _rs = null;
		int _result = 0;
		int _x = 0;
		_itemvalue _iv_get = null;
		String _direction = "";
		StringBuilderWrapper _sb_query = null;
		List _l_tmp_l = null;
		List _l_tmp_r = null;
		String _str_old = "";
		Object _k = null;
		String[] _str_act = null;
		_dupsmaps _retdata = null;
		int step14;
		int limit14;
		int step31;
		int limit31;
		int step42;
		int limit42;
		BA.IterableList group68;
		int index68;
		int groupLen68;
		BA.IterableList group80;
		int index80;
		int groupLen80;

		private static String _sqlliteral(String s) {
			return s == null ? null : s.replace("'", "''");
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						_map_local = new Map();
						_map_remote = new Map();
						_map_dir = new Map();
						_map_local.Initialize();
						_map_remote.Initialize();
						_map_dir.Initialize();
						_om_local = new b4xorderedmap();
						_om_remote = new b4xorderedmap();
						_om_local._initialize(ba);
						_om_remote._initialize(ba);
						_p = new B4XViewWrapper();
						_p = parent._xui.CreatePanel(ba,"");
						_p.LoadLayout("xCLV",ba);
						_p.SetLayoutAnimated(0,0.0,0.0,600.0,parent.__c.DipToCurrent(500));
						continue;
					case 1:
						// fill the list with one item per duplicate
						state = 4;
						step14 = 1;
						limit14 = _datenlist.getSize()-1;
						_z = 0;
						state = 47;
						continue;
					case 3:
						state = 48;
						_daten = (_dupsdata)(_datenlist.Get(_z));
						_iv = new _itemvalue();
						_iv.Initialize();
						parent._customlistview1._add(parent._createitem(_iv),_iv);
						_iv_set = new _itemvalue();
						_iv_set = (_itemvalue)(parent._customlistview1._getvalue(parent._customlistview1._getsize()-1));
						_iv_set.rb_local.setText(_daten.l_str);
						_iv_set.rb_remote.setText(_daten.r_str);
						_iv_set.lbl_id.setText(_daten.id);
						_iv_set.lbl_datei.setText(_daten.datei);
						continue;
					case 4:
						state = 5;
						_diags = new b4xdialog();
						_diags._initialize(ba,parent._root);
						_diags._title = "Dups (oben Remote, unten Local, bitte wählen)";
						_rs = new Common.ResumableSubWrapper();
						_rs = _diags._showcustom(_p,"","","Fertig");
						parent.__c.WaitFor("complete", ba, this, _rs);
						state = 49;
						return;
					case 5:
						// read the user's choice for each item
						state = 14;
						step31 = 1;
						limit31 = parent._customlistview1._getsize()-1;
						_x = 0;
						state = 50;
						continue;
					case 7:
						state = 8;
						_iv_get = new _itemvalue();
						_iv_get = (_itemvalue)(parent._customlistview1._getvalue(_x));
						continue;
					case 8:
						state = 13;
						if (_iv_get.rb_local.getSelected()) {
							state = 10;
							continue;
						}
						if (_iv_get.rb_remote.getSelected()) {
							state = 12;
						}
						continue;
					case 10:
						state = 13;
						parent.__c.LogImpl("08519725","Localen datensatz nehmen, ID: "+_iv_get.lbl_id.getText(),0);
						_map_dir.Put(_iv_get.lbl_datei.getText()+";"+_iv_get.lbl_id.getText(),"local");
						continue;
					case 12:
						state = 13;
						parent.__c.LogImpl("08519728","Remote Datensatz nehmen, ID: "+_iv_get.lbl_id.getText(),0);
						_map_dir.Put(_iv_get.lbl_datei.getText()+";"+_iv_get.lbl_id.getText(),"remote");
						continue;
					case 13:
						state = 51;
						continue;
					case 14:
						// build an update query from the chosen record
						state = 23;
						step42 = 1;
						limit42 = _datenlist.getSize()-1;
						_z = 0;
						state = 52;
						continue;
					case 16:
						state = 17;
						_daten = (_dupsdata)(_datenlist.Get(_z));
						_direction = BA.ObjectToString(_map_dir.GetDefault(_daten.datei+";"+_daten.id,""));
						_sb_query = new StringBuilderWrapper();
						_sb_query.Initialize();
						continue;
					case 17:
						state = 22;
						if (_direction.equals("local")) {
							state = 19;
							continue;
						}
						if (_direction.equals("remote")) {
							state = 21;
						}
						continue;
					case 19:
						state = 22;
						_sb_query.Append("UPDATE log SET").Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[0])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("datum")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[1])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("zeit")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[2])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("call")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[3])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("send")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[4])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("recive")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[5])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("band")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[6])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("mode")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[7])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("vomberg")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[8])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("zumberg")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[9])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("kommentar")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[11])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("gma_upload")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[12])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("qsl_snd")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[13])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("qsl_snd_date")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[14])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.l_map.Get("qsl_rcv")))).Append("'");
						_sb_query.Append(" WHERE id = '").Append(_sqlliteral(_daten.id)).Append("'");
						_om_local._put(_daten.datei+";"+_daten.id,_sb_query.ToString());
						continue;
					case 21:
						state = 22;
						_sb_query.Append("UPDATE log SET").Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[0])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("Datum")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[1])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("Zeit")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[2])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("Call")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[3])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("Send")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[4])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("Recive")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[5])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("Band")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[6])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("Mode")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[7])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("vomBerg")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[8])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("zumBerg")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[9])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("Kommentar")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[11])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("GMA_Upload")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[12])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("QSL_SND")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[13])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("QSL_SND_Date")))).Append("',");
						_sb_query.Append(parent.__c.CRLF).Append("\t\t\t'").Append(parent.__c.SmartStringFormatter("",parent._starter._colname[14])).Append("'");
						_sb_query.Append(" = '").Append(_sqlliteral(parent.__c.SmartStringFormatter("",_daten.r_Map.Get("QSL_RCV")))).Append("'");
						_sb_query.Append(" WHERE id = '").Append(_sqlliteral(_daten.id)).Append("'");
						_om_remote._put(_daten.datei+";"+_daten.id,_sb_query.ToString());
						continue;
					case 22:
						state = 53;
						parent.__c.LogImpl("08519779","Query:"+parent.__c.CRLF+_sb_query.ToString(),0);
						continue;
					case 23:
						state = 24;
						_om_local._getkeys().SortCaseInsensitive(true);
						_om_remote._getkeys().SortCaseInsensitive(true);
						_l_tmp_l = new List();
						_l_tmp_r = new List();
						_l_tmp_l.Initialize();
						_l_tmp_r.Initialize();
						_str_old = "";
						parent.__c.LogImpl("08519794","---------------",0);
						parent.__c.LogImpl("08519795",BA.NumberToString(_om_local._getsize()),0);
						parent.__c.LogImpl("08519796",BA.NumberToString(_om_remote._getsize()),0);
						continue;
					case 24:
						// group the local queries by file
						state = 35;
						if (_om_local._getsize()>0) {
							state = 26;
						}
						continue;
					case 26:
						state = 27;
						continue;
					case 27:
						state = 34;
						group68 = _om_local._getkeys();
						index68 = 0;
						groupLen68 = group68.getSize();
						state = 54;
						continue;
					case 29:
						state = 30;
						_str_act = Regex.Split(";",BA.ObjectToString(_k));
						continue;
					case 30:
						state = 33;
						if (!_str_old.equals(_str_act[0]) && !_str_old.equals("")) {
							state = 32;
						}
						continue;
					case 32:
						state = 33;
						_map_local.Put(_str_old,_l_tmp_l.getObject());
						_l_tmp_l = new List();
						_l_tmp_l.Initialize();
						continue;
					case 33:
						state = 55;
						_l_tmp_l.Add(_om_local._get(_k));
						_str_old = _str_act[0];
						continue;
					case 34:
						state = 35;
						_map_local.Put(_str_old,_l_tmp_l.getObject());
						continue;
					case 35:
						// group the remote queries by file
						state = 46;
						if (_om_remote._getsize()>0) {
							state = 37;
						}
						continue;
					case 37:
						state = 38;
						_str_old = "";
						continue;
					case 38:
						state = 45;
						group80 = _om_remote._getkeys();
						index80 = 0;
						groupLen80 = group80.getSize();
						state = 56;
						continue;
					case 40:
						state = 41;
						_str_act = Regex.Split(";",BA.ObjectToString(_k));
						continue;
					case 41:
						state = 44;
						if (!_str_old.equals(_str_act[0]) && !_str_old.equals("")) {
							state = 43;
						}
						continue;
					case 43:
						state = 44;
						_map_remote.Put(_str_old,_l_tmp_r.getObject());
						_l_tmp_r = new List();
						_l_tmp_r.Initialize();
						continue;
					case 44:
						state = 57;
						_l_tmp_r.Add(_om_remote._get(_k));
						_str_old = _str_act[0];
						continue;
					case 45:
						state = 46;
						_map_remote.Put(_str_old,_l_tmp_r.getObject());
						continue;
					case 46:
						state = -1;
						_retdata = new _dupsmaps();
						_retdata.Initialize();
						_retdata.l_map = _map_local;
						_retdata.r_map = _map_remote;
						parent.__c.ReturnFromResumableSub(this, _retdata);
						return;
					case 47:
						state = 4;
						if (step14 > 0 && _z <= limit14 || step14 < 0 && _z >= limit14) {
							state = 3;
						}
						continue;
					case 48:
						state = 47;
						_z = 0 + _z + step14;
						continue;
					case 49:
						state = 5;
						_result = (Integer) result[0];
						continue;
					case 50:
						state = 14;
						if (step31 > 0 && _x <= limit31 || step31 < 0 && _x >= limit31) {
							state = 7;
						}
						continue;
					case 51:
						state = 50;
						_x = 0 + _x + step31;
						continue;
					case 52:
						state = 23;
						if (step42 > 0 && _z <= limit42 || step42 < 0 && _z >= limit42) {
							state = 16;
						}
						continue;
					case 53:
						state = 52;
						_z = 0 + _z + step42;
						continue;
					case 54:
						state = 34;
						if (index68 < groupLen68) {
							state = 29;
							_k = group68.Get(index68);
						}
						continue;
					case 55:
						state = 54;
						index68++;
						continue;
					case 56:
						state = 45;
						if (index80 < groupLen80) {
							state = 40;
							_k = group80.Get(index80);
						}
						continue;
					case 57:
						state = 56;
						index80++;
						continue;
					default:
						continue;
				}
			}
		}
	}

	public String _getcheckworkedquery(boolean besonderer_modus, String Year, String Call) throws Exception {
		Call = Call.trim().toUpperCase();

		if (Call.equals("")) {
			return "";
		}

		String CallSql = _sqlesc(Call);
		String CallWhere = "(UPPER(Call) = '" + CallSql + "' OR UPPER(Call) LIKE '" + CallSql + "/%' OR UPPER(Call) LIKE '%/" + CallSql + "' OR UPPER(Call) LIKE '%/" + CallSql + "/%')";

		// dieser Fall nur für WE Contest
		String yearWhere;
		if (besonderer_modus && _contestmode_we == 3) {
			List dates = servicemodul._getrelevantdates(Year);
			if (dates.getSize() == 2) {
				String date1 = _sqlesc("" + BA.ObjectToString(dates.Get(0)));
				String date2 = _sqlesc("" + BA.ObjectToString(dates.Get(1)));

				yearWhere = "Datum IN ('" + date1 + "', '" + date2 + "')";
			} else {
				yearWhere = "Datum = '" + _sqlesc(Year) + "'";
			}
		} else {
			yearWhere = "Datum = '" + _sqlesc(Year) + "'";
		}

		String where = CallWhere + " AND " + yearWhere;
		// nur QSOs mit gefülltem Send
		if (besonderer_modus) {
			where = where + " AND length(Send) > 3";
		}

		_query = "";
		_query = "SELECT COALESCE(Band,'') AS Band, COALESCE(Zeit,'') AS Zeit, COALESCE(Datum,'') AS logDatum, COALESCE(vomBerg,'') AS vBerg, COALESCE(zumBerg,'') AS zBerg FROM log WHERE ("
				+ where + ") ORDER BY Datum DESC, Zeit DESC";
		return _query;
	}

	public Common.ResumableSubWrapper _getfilteredsysfiles() throws Exception {
		ResumableSub_GetFilteredSysFiles rs = new ResumableSub_GetFilteredSysFiles(this);
		rs.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
	}

	public static class ResumableSub_GetFilteredSysFiles extends BA.ResumableSub {
		b4xmainpage parent;

		public ResumableSub_GetFilteredSysFiles(b4xmainpage parent) {
			this.parent = parent;
		}

		long _filesize = 0L;
		List _filesfilter = null;
		boolean _success = false;
		List _files = null;
		int _i = 0;
		String _filename = "";
		Map _res = null;
		int step6;
		int limit6;

		@Override
		public void resume(BA ba, Object[] os) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						_filesize = 0L;
						_filesfilter = new List();
						_filesfilter.Initialize();
						Common.WaitFor("complete", ba, this, File.ListFilesAsync(ba, starter._pfad_syslog));
						state = 18;
						return;
					case 1:
						state = 17;
						if (_success) {
							state = 3;
							continue;
						}
						state = 16;
						continue;
					case 3:
						state = 4;
						continue;
					case 4:
						state = 11;
						step6 = 1;
						limit6 = _files.getSize() - 1;
						_i = 0;
						state = 19;
						continue;
					case 6:
						state = 7;
						_filename = BA.ObjectToString(_files.Get(_i));
						continue;
					case 7:
						state = 10;
						if (_filename.startsWith("UDXLog_Loggin_20")) {
							state = 9;
						}
						continue;
					case 9:
						state = 10;
						_filesfilter.Add(_filename);
						_filesize = _filesize + File.Size(starter._pfad_syslog, _filename);
						continue;
					case 10:
						state = 20;
						continue;
					case 11:
						state = 14;
						if (_filesfilter.getSize() > 0) {
							state = 13;
						}
						continue;
					case 13:
						// Dateinamen aufsteigend sortieren
						state = 14;
						_filesfilter.SortCaseInsensitive(true);
						continue;
					case 14:
						state = 17;
						continue;
					case 16:
						state = 17;
						Common.LogImpl("0983059", "Fehler beim Listen der SysFile Dateien", 0);
						continue;
					case 17:
						state = -1;
						_res = new Map();
						_res = Common.createMap(new Object[]{"Files", _filesfilter.getObject(), "Size", _filesize, "Success", _success});
						Common.ReturnFromResumableSub(this, _res);
						return;
					case 18:
						state = 1;
						_success = (Boolean) os[0];
						_files = (List) os[1];
						continue;
					case 19:
						state = 11;
						if (step6 > 0 && _i <= limit6 || step6 < 0 && _i >= limit6) {
							state = 6;
						}
						continue;
					case 20:
						state = 19;
						_i = 0 + _i + step6;
						continue;
					default:
						continue;
				}
			}
		}
	}

	public String _getip() throws Exception {
		Common.LogImpl("09240577", "GetIP", 0);
		JavaObject jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
		String ipv4 = "";

		try {
			ipv4 = BA.ObjectToString(jo.RunMethod("getFirstIPv4", (Object[]) Common.Null));
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("09240585", "Fehler beim Ermitteln der IP", 0);
			Common.LogImpl("09240586", BA.ObjectToString(Common.LastException(ba)), 0);
		}

		Common.LogImpl("09240589", "Eigene IPv4: " + ipv4, 0);
		return ipv4;
	}

	public String _hamliberror(String fehler) throws Exception {
		String text = fehler.toLowerCase();

		// Ein Frequenz-Timeout gilt nur als fehlende Funkgeraetedaten; die Verbindung bleibt aktiv.
		if (text.contains("timeout: keine frequenzantwort von hamlib")) {
			Common.LogImpl("010485766", "Hamlib: Frequenz-Timeout wird als fehlende Funkgeraetedaten behandelt; Verbindung bleibt aktiv.", 0);
			_hamlibnodata(fehler);
			return "";
		}

		if (text.contains("timeout: keine mode-antwort von hamlib")) {
			Common.LogImpl("010485770", "Hamlib: Mode-Timeout; Verbindung bleibt aktiv.", 0);
			_hamantwortausstehend = false;
			_hamantworttyp = "";
			_hamtimeouttimer.setEnabled(false);
			return "";
		}

		Common.LogImpl("010485778", "Hamlib Fehler: " + fehler, 0);
		_resethamlibafterfailure();
		starter._toast._show("Verbindung zu Hamlib verloren");
		return "";
	}

	public int _hamlibfindmodeindex(String mode) throws Exception {
		int last = _spinner2.getItems().getSize() - 1;
		for (int i = 0; i <= last; i++) {
			if (BA.ObjectToString(_spinner2.getItems().Get(i)).trim().toUpperCase().equals(mode)) return i;
		}
		return -1;
	}

	public String _hamlibfrequencyreceived(long hz) throws Exception {
		if (_hamverbunden) {
			if (hz <= 0L) {
				_hamlibnodata("Hamlib hat keine gueltige Frequenz geliefert.");
				return "";
			}

			if (_chkhamlib.IsInitialized() && _chkhamlib.getChecked()) {
				_hamletzterdatenempfang = DateTime.getNow();
				_hamlibsetdataindicator(true);
				_hamlibsetfrequencyinmain(hz);
			}
		}

		_hamtimeouttimer.setEnabled(false);
		_hamantwortausstehend = false;
		_hamantworttyp = "";

		// Danach Mode anfragen (wenn Verbindung noch aktiv)
		if (_hamverbunden && hamlib._requestmode()) {
			_hamantwortausstehend = true;
			_hamantworttyp = "MODE";
			_hamtimeouttimer.setEnabled(true);
		}
		return "";
	}

	public String _hamlibmodeerror(String fehler) throws Exception {
		_hamantwortausstehend = false;
		_hamantworttyp = "";
		_hamtimeouttimer.setEnabled(false);
		Common.LogImpl("010354692", "Hamlib Mode nicht verfuegbar: " + fehler, 0);
		return "";
	}

	public String _hamlibmodereceived(String mode, long passband) throws Exception {
		_hamantwortausstehend = false;
		_hamantworttyp = "";
		_hamtimeouttimer.setEnabled(false);

		if (_hamverbunden && _chkhamlib.IsInitialized() && _chkhamlib.getChecked()) _hamlibsetmodeinmain(mode);
		return "";
	}

	public String _hamlibnodata(String hinweis) throws Exception {
		_hamantwortausstehend = false;
		_hamantworttyp = "";
		_hamtimeouttimer.setEnabled(false);

		if (!_hamverbunden) return "";

		_hamletzterdatenempfang = 0L;

		Common.LogImpl("09895945", "Hamlib: aktuell keine Funkgeraetedaten: " + hinweis, 0);
		_hamlibsetdataindicator(false);
		return "";
	}

	public String _hamlibsetdataindicator(boolean gruen) throws Exception {
		_hamdatenstatusgruen = gruen;

		if (!_chkhamlib.IsInitialized() || !_chkhamlib.getChecked()) return "";

		if (gruen) {
			cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
					(Node) _chkhamlib.getObject()), "-fx-background-color", "Green");
		} else {
			cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
					(Node) _chkhamlib.getObject()), "-fx-background-color", "Red");
		}

		cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
				(Node) _chkhamlib.getObject()), "-fx-text-fill", "White");
		return "";
	}

	public String _hamlibsetfrequencyinmain(long hz) throws Exception {
		if (hz <= 0L) return "";

		double freqKHz = hz / 1000.0;

		if (_lbl_qrg.getVisible()) {
			String fqrg = Common.NumberFormat2(freqKHz, 1, 3, 3, false);
			fqrg = fqrg.replace(",", ".");
			if (!_lbl_qrg.getText().equals(fqrg)) _lbl_qrg.setText(fqrg);
			return "";
		}

		String qrgKHz = BA.NumberToString((long) Common.Floor(freqKHz));
		String band = servicemodul._qrg_to_band(qrgKHz);
		if (band.equals("")) {
			Common.LogImpl("010158096", "Hamlib Frequenz liegt ausserhalb der bekannten Baender: " + BA.NumberToString(freqKHz) + " kHz", 0);
			return "";
		}

		int idx = _spinner1.getItems().IndexOf(band);
		if (_hamresettimer.getEnabled() == false) {
			if (idx < 0) {
				Common.LogImpl("010158104", "Hamlib Band " + band + " ist nicht in Spinner1 vorhanden (ggf. in den Band-Einstellungen aktivieren).", 0);
				return "";
			}

			if (_spinner1.getSelectedIndex() != idx) {
				_hamsetqrg = true;
				_spinner1.setSelectedIndex(idx);
			}
			_spinner1_setcol(band);
		}
		return "";
	}

	public String _hamlibsetmodeinmain(String mode) throws Exception {
		String modeUpper;
		int idx;

		if (_spinner2.IsInitialized() == false) return "";
		if (_spinner2.getItems().getSize() == 0) return "";

		modeUpper = mode.trim().toUpperCase();
		idx = _hamlibfindmodeindex(modeUpper);

		if (idx < 0) {
			switch (BA.switchObjectToInt(modeUpper, "USB", "LSB", "CWU", "CWL", "CWR", "RTTYR", "FSK", "FSKR", "NFM", "WFM")) {
				case 0:
				case 1:
					modeUpper = "SSB";
					break;
				case 2:
				case 3:
				case 4:
					modeUpper = "CW";
					break;
				case 5:
				case 6:
				case 7:
					modeUpper = "RTTY";
					break;

				case 8:
				case 9:
					modeUpper = "FM";
					break;
				default:
					break;
			}
			idx = _hamlibfindmodeindex(modeUpper);
		}

		if (idx >= 0) {
			if (_spinner2.getSelectedIndex() != idx) _spinner2.setSelectedIndex(idx);
		} else {
			Common.LogImpl("010223640", "Hamlib Mode '" + mode + "' ist nicht in der Mode-Auswahl vorhanden.", 0);
		}
		return "";
	}

	public String _hamlibstartcheckfailed(String meldung) throws Exception {
		Common.LogImpl("010420225", "Hamlib Startpruefung fehlgeschlagen: " + meldung, 0);
		_resethamlibafterfailure();
		B4XViewWrapper.XUI.MsgboxAsync(ba, "Hamlib konnte nicht aktiviert werden:" + "\n" + "\n" + meldung + "\n" + "\n"
				+ "Bitte Config.json und die Hamlib-Installation auf der Hamlib-Setup-Seite pr\u00fcfen.", "Hamlib \u2013 Startpr\u00fcfung");
		return "";
	}

	public String _hamlibstatuschanged(String status) throws Exception {
		switch (BA.switchObjectToInt(status, "CONNECTED", "DISCONNECTED")) {
			case 0: {
				_hamverbunden = true;
				_hamantwortausstehend = false;
				_hamantworttyp = "";
				_hamtimeouttimer.setEnabled(false);
				if (_chkhamlib.IsInitialized()) {
					cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
							(Node) _chkhamlib.getObject()), "-fx-background-color", "Green");
					cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
							(Node) _chkhamlib.getObject()), "-fx-text-fill", "White");
				}

				_hamlibsetdataindicator(false);
				_hampolltimer.setEnabled(true);
				_hampolltimer_tick();
				break;
			}
			case 1: {
				_hamverbunden = false;
				_hamantwortausstehend = false;
				_hamantworttyp = "";
				_hamletzterdatenempfang = 0L;
				_hamdatenstatusgruen = false;
				_hampolltimer.setEnabled(false);
				_hamtimeouttimer.setEnabled(false);
				break;
			}
			default:
				break;
		}
		return "";
	}

	public String _hampolltimer_tick() throws Exception {
		if (!_hamverbunden) return "";

		if (_hamdatenstatusgruen && _hamletzterdatenempfang > 0L) {
			long age = DateTime.getNow() - _hamletzterdatenempfang;
			if (age >= 3000L) {
				Common.LogImpl("09699334", "Hamlib: Seit 3 Sekunden keine neuen Frequenzdaten.", 0);
				_hamlibsetdataindicator(false);
			}
		}

		if (_hamantwortausstehend) return "";

		// Regelmaessig nur die Frequenz abfragen; Mode wird erst nach einer
		// Frequenzantwort angefragt.
		if (hamlib._requestfrequency()) {
			_hamantwortausstehend = true;
			_hamantworttyp = "FREQ";
			_hamtimeouttimer.setEnabled(false);
			_hamtimeouttimer.setEnabled(true);
		}
		return "";
	}

	public String _hamresettimer_start() throws Exception {
		_lbl_hamlib_overlay.setVisible(true);
		_chkhamlib.setVisible(false);
		_hamresettimer.setEnabled(false);

		_hamresetstep = 0;
		_pb_hamlib.setProgress(0.0);
		_hamresettimer.setEnabled(true);
		return "";
	}

	public String _hamresettimer_tick() throws Exception {
		if (_hamresetstep < 100) _hamresetstep++;

		_pb_hamlib.setProgress(_hamresetstep / 100.0);

		if (_hamresetstep >= 100) {
			_hamresettimer.setEnabled(false);
			_pb_hamlib.setProgress(1.0);

			_lbl_hamlib_overlay.setVisible(false);
			_chkhamlib.setVisible(true);
		}
		return "";
	}

public String  _hamtimeouttimer_tick() throws Exception{
String _ham_typ = "";
_hamtimeouttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// No answer from Hamlib in time: drop the pending request
if (_hamantwortausstehend) { 
_ham_typ = _hamantworttyp;
_hamantwortausstehend = anywheresoftware.b4a.keywords.Common.False;
_hamantworttyp = "";
_hamlib._cancelfrequencyrequest();
if ((_ham_typ).equals("MODE")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("09764872","Hamlib: Timeout bei der Mode-Abfrage; Frequenzverbindung bleibt aktiv.",0);
 }else {
_hamliberror("Timeout: keine Frequenzantwort von Hamlib.");
 };
 };
return "";
}
public String  _hidebandinfopopup() throws Exception{
if (_popbandinfo.IsInitialized()) { 
if (BA.ObjectToBoolean(_popbandinfo.RunMethod("isShowing",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) { 
_popbandinfo.RunMethod("hide",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("04653060","Band-Popup ausgeblendet",0);
 };
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public String  _install_processcompleted(boolean _success,int _exitcode,String _stdout,String _stderr) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01441793","Install Completed, Exit Code: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_exitcode))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("01441794",BA.ObjectToString(_success),0);
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
public boolean  _isvalidip(String _ip) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher = null;
int _i = 0;
_matcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// Four dot-separated numbers, each in the range 0..255
_matcher = anywheresoftware.b4a.keywords.Regex.Matcher("^(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$",_ip);
if (anywheresoftware.b4a.keywords.Common.Not(_matcher.Find())) { 
return anywheresoftware.b4a.keywords.Common.False;};
{
final int step5 = 1;
final int limit5 = 4;
_i = (int) (1) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
if ((double)(Double.parseDouble(_matcher.Group(_i)))>255 || (double)(Double.parseDouble(_matcher.Group(_i)))<0) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
return anywheresoftware.b4a.keywords.Common.True;
}
public String  _jobdone(b4j.udxlog_win.httpjob _job) throws Exception{
String _remoteversion = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _remotemap = null;
String _remotenormversion = "";
int _remotenormversionnr = 0;
String _remoteentwversion = "";
String _remoteentwversionenr = "";
int _remoteentwversionnr = 0;
String _pfad_n_version = "";
String _pfad_e_version = "";
String _jarprefix = "";
int _i = 0;
String[] _locversionlist = null;
int _locversionnr = 0;
long _nextchecktime = 0L;
b4j.example.dateutils._period _period1 = null;
boolean _neuverversiongefunden = false;
boolean _neuenormverversiongefunden = false;
byte _lock_e_nummer = 0;
String[] _splitlocversion = null;
anywheresoftware.b4a.keywords.Common.LogImpl("0720897","JobDone",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0720898","Name: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_job._jobname)+"",0);
// Only the answer of the remote version query is handled here
if (anywheresoftware.b4a.keywords.Common.Not(_job._jobname.equals("getRemoteVersion"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0720901","Nicht getRemoteVersion",0);
return "";
 };
_versioncheckdone = anywheresoftware.b4a.keywords.Common.True;
// After a timeout of the version check only the title is updated, nothing is downloaded
boolean _dodownload = !(_versionchecktimedout);
anywheresoftware.b4a.keywords.Common.LogImpl("0720911","JobDone Sucess: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_job._success)+"",0);
if (_job._success) { 
_remoteversion = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("0720916","Remote Version R\u00fcckmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_remoteversion)+"",0);
_job._release();
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_remoteversion);
_remotemap = new anywheresoftware.b4a.objects.collections.Map();
_remotemap = _parser.NextObject();
_remotenormversion = "";
_remotenormversionnr = (int) (0);
_remoteentwversion = "";
_remoteentwversionenr = "";
_remoteentwversionnr = (int) (0);
_pfad_n_version = "";
_pfad_e_version = "";
_jarprefix = "";
// The Jar build reads its own set of keys
if ((_main._systyp).equals("Jar")) { 
_jarprefix = "Jar_";};
{
final int step76 = 1;
final int limit76 = (int) (_remotemap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit76 ;_i = _i + step76 ) {
switch (BA.switchObjectToInt(_remotemap.GetKeyAt(_i),_jarprefix+"NormVersion",_jarprefix+"NormVersionNr",_jarprefix+"EntwVersion",_jarprefix+"EntwVersionNr",_jarprefix+"EntwVersionENr",_jarprefix+"Pfad_N_Version",_jarprefix+"Pfad_E_Version")) {
case 0: {
_remotenormversion = BA.ObjectToString(_remotemap.Get((Object)(_jarprefix+"NormVersion")));
 break; }
case 1: {
_remotenormversionnr = (int) (BA.ObjectToNumber(_remotemap.Get((Object)(_jarprefix+"NormVersionNr"))));
 break; }
case 2: {
_remoteentwversion = BA.ObjectToString(_remotemap.Get((Object)(_jarprefix+"EntwVersion")));
 break; }
case 3: {
_remoteentwversionnr = (int) (BA.ObjectToNumber(_remotemap.Get((Object)(_jarprefix+"EntwVersionNr"))));
 break; }
case 4: {
_remoteentwversionenr = BA.ObjectToString(_remotemap.Get((Object)(_jarprefix+"EntwVersionENr")));
 break; }
case 5: {
_pfad_n_version = BA.ObjectToString(_remotemap.Get((Object)(_jarprefix+"Pfad_N_Version")));
 break; }
case 6: {
_pfad_e_version = BA.ObjectToString(_remotemap.Get((Object)(_jarprefix+"Pfad_E_Version")));
 break; }
}
;
 }
};
// Local version number: major*100 + minor*10 + patch, without the E suffix
_locversionlist = anywheresoftware.b4a.keywords.Common.Regex.Split("E",_main._varversion);
_locversionlist = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_locversionlist[(int) (0)]);
_locversionnr = (int) (100*Double.parseDouble(_locversionlist[(int) (0)])+10*Double.parseDouble(_locversionlist[(int) (1)])+Double.parseDouble(_locversionlist[(int) (2)]));
anywheresoftware.b4a.keywords.Common.LogImpl("0720962","Remote Version--"+_remotenormversion+"--"+BA.NumberToString(_remotenormversionnr)+"--",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0720963","Locale Version--"+_main._varversion+"--"+BA.NumberToString(_locversionnr)+"---",0);
// Versions are compared at most once a day; the time of the last check is kept in LastVersionCheck.udx
_nextchecktime = 0L;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"LastVersionCheck.udx")) { 
_nextchecktime = (long) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(_starter._pfad_service,"LastVersionCheck.udx")));
 };
_period1 = new b4j.example.dateutils._period();
_period1.Initialize();
_period1.Days = (int) (1);
_nextchecktime = _dateutils._addperiod(_nextchecktime,_period1);
if (_nextchecktime<anywheresoftware.b4a.keywords.DateTime.getNow()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0720977","Check Remote vs. Loc Version",0);
_neuverversiongefunden = anywheresoftware.b4a.keywords.Common.False;
_neuenormverversiongefunden = anywheresoftware.b4a.keywords.Common.False;
// Development (E) versions are offered when one is installed or the user asked for them
if (_main._varversion.contains("E") || _main._setuppage._chk_setup3_infonewversion.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0720983","E-Version Verwenden",0);
if (_remoteentwversionnr>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0720985","Es gibt eine E Version auf dem Server",0);
if (_remoteentwversionnr>_locversionnr) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0720988","Remote E Version ist neuer als Locale Version",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0720989","=> DL neue E Version",0);
_neuverversiongefunden = anywheresoftware.b4a.keywords.Common.True;
 }else if(_remoteentwversionnr==_locversionnr) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0720992","Remote E Version und Locale Version gleich, neue E Version verf\u00fcgbar?",0);
_lock_e_nummer = (byte) (0);
if (_main._varversion.contains("E")) { 
_splitlocversion = anywheresoftware.b4a.keywords.Common.Regex.Split("E",_main._varversion);
_lock_e_nummer = (byte) (Double.parseDouble(_splitlocversion[_splitlocversion.length-1]));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("0720999","Locale E Nummer: "+BA.NumberToString(_lock_e_nummer),0);
if (Double.parseDouble(_remoteentwversionenr)>_lock_e_nummer) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0721002","E Nummer Remote ist neuer",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0721003","=> DL neue E Version",0);
_neuverversiongefunden = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0721008","Remote keine E Version vorhanden",0);
if (_remotenormversionnr>_locversionnr) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0721010","Remote Norm Version ist neuer",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0721011","=> DL neue Norm Version",0);
_neuenormverversiongefunden = anywheresoftware.b4a.keywords.Common.True;
 }else if(_remotenormversionnr==_locversionnr) { 
if (_main._varversion.contains("E")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0721014","Local und Remote Version sind gleich, da Local aber eine E Version eingesetzt wird ist die Remote neuer",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0721015","=> DL neue Norm Version",0);
_neuenormverversiongefunden = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0721020","nur Norm Version verwenden",0);
if (_remotenormversionnr>_locversionnr) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0721022","Neue Norm Version vorhanden",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0721023","=> DL neue Norm Version",0);
_neuenormverversiongefunden = anywheresoftware.b4a.keywords.Common.True;
 };
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(_starter._pfad_service,"LastVersionCheck.udx",BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow()));
if (_neuverversiongefunden) { 
_b4xpages._settitle(b4xmainpage.this,"UDXLog Win, Vers. "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_main._varversion)+", Update auf Vers. "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_remoteentwversion)+" ist verf\u00fcgbar");
if (_dodownload) { 
_q_downloadnew(_remoteentwversion,_pfad_e_version);
 };
 }else if(_neuenormverversiongefunden) { 
_b4xpages._settitle(b4xmainpage.this,"UDXLog Win, Vers. "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_main._varversion)+", Update auf Vers. "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_remotenormversion)+" ist verf\u00fcgbar");
if (_dodownload) { 
_q_downloadnew(_remotenormversion,_pfad_n_version);
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0721046","Time, kein Check neue Version",0);
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0721050","Versionspr\u00fcfung fehlgeschlagen: "+_job._errormessage,0);
_job._release();
 };
return "";
}
public String  _keypressed_c_filter(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _event = null;
String _eventtype = "";
String _code = "";
_event = new anywheresoftware.b4j.object.JavaObject();
_event = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _e.getObject()));
_eventtype = BA.ObjectToString(_event.RunMethod("getEventType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_code = BA.ObjectToString(_event.RunMethod("getCode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("01572868","Code: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_code)+", Type: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_eventtype)+"",0);
// Enter selects the current list entry and moves the focus on
if (_eventtype.equals("KEY_PRESSED")) { 
if (_code.equals("ENTER")) { 
_listview1_click();
_e.Consume();
_lbl_zumberg.RequestFocus();
 };
 };
return "";
}

public String _keypressed_filter(NodeWrapper.ConcreteEventWrapper _ev) throws Exception{
JavaObject _jo = null;
String _evtype = "";
String _codetype = "";
B4XViewWrapper _lb_temp = null;
boolean _shift = false;
int _i = 0;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (_ev.getObject()));
_evtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_codetype = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
if ((_evtype).equals("KEY_PRESSED")) { 
if ((_codetype).equals("TAB")) { 
_lb_temp = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_jo.RunMethod("getSource",(Object[])(__c.Null))));
_shift = BA.ObjectToBoolean(_jo.RunMethod("isShiftDown",(Object[])(__c.Null)));
 // Move the focus to the previous or next view; after lbl_vomBerg it wraps to the first one
{
final int step = 1;
final int limit = (int) (_root.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if (_root.GetView(_i).equals(_lb_temp)) { 
if (_shift) { 
if (_i==0) { 
_root.GetView((int) (10%_root.getNumberOfViews())).RequestFocus();
 }else {
_root.GetView((int) ((_i-1)%_root.getNumberOfViews())).RequestFocus();
 };
 }else {
if ((_root.GetView(_i).getTag()).equals((Object)("lbl_vomBerg"))) { 
_root.GetView((int) (0%_root.getNumberOfViews())).RequestFocus();
 }else {
_root.GetView((int) ((_i+1)%_root.getNumberOfViews())).RequestFocus();
 };
 };
if (true) break;
 };
 }
};
_ev.Consume();
 }else if((_codetype).equals("ESCAPE")) { 
 // A second Escape while the escape period is active clears all entry fields
if (_escapeactive==__c.True) { 
_lbl_zumberg.setText("");
_lbl_bemerkung.setText("");
_lbl_locator_in.setText("");
_box_name.setText("");
_spn_qsl_s.setSelectedIndex((int) (0));
_lbl_call.setText("");
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_call.getObject())),"-fx-text-fill","black");
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_call.getObject())),"-fx-font-weight","normal");
_lbl_send.setText("59");
_lbl_recive.setText("59");
 }else {
 // First Escape only resets the field that raised the event
_lb_temp = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_jo.RunMethod("getSource",(Object[])(__c.Null))));
if (_lb_temp.getTag().equals((Object)("lbl_vomBerg")) || _lb_temp.getTag().equals((Object)("lbl_zumBerg")) || _lb_temp.getTag().equals((Object)("lbl_Call")) || _lb_temp.getTag().equals((Object)("box_Name")) || _lb_temp.getTag().equals((Object)("lbl_Bemerkung")) || _lb_temp.getTag().equals((Object)("lbl_Locator_in"))) { 
_lb_temp.setText("");
 }else if(_lb_temp.getTag().equals((Object)("lbl_send")) || _lb_temp.getTag().equals((Object)("lbl_Recive"))) { 
_lb_temp.setText("59");
 };
_escapeactive = __c.True;
_escapeactive_counter();
 };
_ev.Consume();
 }else if((_codetype).equals("DOWN")) { 
_lb_temp = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_jo.RunMethod("getSource",(Object[])(__c.Null))));
__c.LogImpl("01769550","DOWN->"+BA.ObjectToString(_lb_temp.getTag()),0);
switch (BA.switchObjectToInt(_lb_temp.getTag(),(Object)("lbl_vomBerg"),(Object)("lbl_zumBerg"),(Object)("lbl_Call"))) {
case 0:
_listview_vberg.RequestFocus();
 break;
case 1:
_listview_zberg.RequestFocus();
 break;
case 2:
_listview1.RequestFocus();
 break;
}
;
_ev.Consume();
 }else if((_codetype).equals("CONTROL")) { 
_ctrl_merker = __c.True;
 }else if(_ctrl_merker && (_codetype).equals("S")) { 
 // Ctrl+S saves the QSO
_ctrl_merker = __c.False;
_btn_save_click();
 };
 };
if ((_evtype).equals("KEY_RELEASED")) { 
if ((_codetype).equals("CONTROL")) { 
_ctrl_merker = __c.False;
 };
 };
return "";
}
public String _keypressed_v_filter(NodeWrapper.ConcreteEventWrapper _ev) throws Exception{
JavaObject _jo = null;
String _evtype = "";
String _codetype = "";
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (_ev.getObject()));
_evtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_codetype = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
__c.LogImpl("01638404","Code: "+__c.SmartStringFormatter("",(Object)(_codetype))+", Type: "+__c.SmartStringFormatter("",(Object)(_evtype))+"",0);
if ((_evtype).equals("KEY_PRESSED")) { 
if ((_codetype).equals("ENTER")) { 
_listview_vberg_click();
_ev.Consume();
_lbl_call.RequestFocus();
 };
 };
return "";
}
public String _keypressed_z_filter(NodeWrapper.ConcreteEventWrapper _ev) throws Exception{
JavaObject _jo = null;
String _evtype = "";
String _codetype = "";
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (_ev.getObject()));
_evtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_codetype = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
__c.LogImpl("01703940","Code: "+__c.SmartStringFormatter("",(Object)(_codetype))+", Type: "+__c.SmartStringFormatter("",(Object)(_evtype))+"",0);
if ((_evtype).equals("KEY_PRESSED")) { 
if ((_codetype).equals("ENTER")) { 
_listview_zberg_click();
_ev.Consume();
_btn_save.RequestFocus();
 };
 };
return "";
}
public String _label4_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
int _ret = 0;
long _delete_time = 0L;
anywheresoftware.b4a.objects.collections.List _liste = null;
anywheresoftware.b4a.objects.collections.List _qsos = null;
int _show_max = 0;
String _size_str = "";
String[] _arr = null;
int _i = 0;
if (_event.getClickCount()>=2) { 
__c.LogImpl("06094850","Label4 (Call) Click",0);
_event.Consume();
 // Offer the QSOs of the last 20 minutes from the temporary database for restoring
_sql_s_tmp.InitializeSQLite(__c.File.getDirApp(),"Tmp_QSO_Save.db",__c.True);
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
_ret = 0;
_delete_time = (long) (__c.DateTime.getNow()-(20*__c.DateTime.TicksPerMinute));
__c.LogImpl("06094860","Now  :  "+__c.SmartStringFormatter("",(Object)(__c.DateTime.getNow()))+"  "+__c.SmartStringFormatter("",(Object)(__c.DateTime.Time(__c.DateTime.getNow())))+"",0);
__c.LogImpl("06094861","ToDel:  "+__c.SmartStringFormatter("",(Object)(_delete_time))+"  "+__c.SmartStringFormatter("",(Object)(__c.DateTime.Time(_delete_time)))+"",0);
_sql_s_tmp.ExecNonQuery("DELETE FROM log_tmp WHERE Timer < "+__c.SmartStringFormatter("",(Object)(_delete_time))+"");
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
_qsos = new anywheresoftware.b4a.objects.collections.List();
_qsos.Initialize2(_dbutils._executememorytable(_sql_s_tmp,"SELECT * FROM log_tmp ORDER BY Timer DESC LIMIT 7",(String[])(__c.Null),(int) (0)));
_show_max = (int) (__c.Min(_qsos.getSize()-1,5));
{
final int step = 1;
final int limit = _show_max;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_size_str = "";
_arr = (String[])(_qsos.Get(_i));
 // Band or, if set, the frequency
if ((_arr[(int) (7)]).equals("") == false) { 
_size_str = _arr[(int) (7)];
 };
if ((_arr[(int) (8)]).equals("") == false) { 
_size_str = _arr[(int) (8)];
 };
_liste.Add((Object)(""+__c.SmartStringFormatter("",(Object)(_arr[(int) (4)]))+", "+__c.SmartStringFormatter("",(Object)(_size_str))+","+__c.SmartStringFormatter("",(Object)(_arr[(int) (9)]))+", "+__c.SmartStringFormatter("",(Object)(_arr[(int) (11)]))+""));
 }
};
if (_qsos.getSize()>0) { 
_ret = _fx.InputList(_b4xpages._getnativeparent(this),_liste,"","Calls in der Schattenliste",(int) (-1));
if (_ret>=0) { 
_arr = (String[])(_qsos.Get(_ret));
_lbl_datum.setText(_arr[(int) (2)]);
_lbl_zeit.setText(_arr[(int) (3)]);
_lbl_call.setText(_arr[(int) (4)]);
_lbl_send.setText(_arr[(int) (5)]);
_lbl_recive.setText(_arr[(int) (6)]);
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf((Object)(_arr[(int) (7)])));
_lbl_qrg.setText(_arr[(int) (8)]);
_spinner2.setSelectedIndex(_spinner2.getItems().IndexOf((Object)(_arr[(int) (9)])));
_lbl_vomberg.setText(_arr[(int) (10)]);
_lbl_zumberg.setText(_arr[(int) (11)]);
_lbl_bemerkung.setText(_arr[(int) (12)]);
_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf((Object)(_arr[(int) (13)])));
_lbl_locator_in.setText(_arr[(int) (14)]);
_box_name.setText(_arr[(int) (15)]);
 };
 };
_sql_s_tmp.Close();
};
return "";
}
public String _label8_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
int _q = 0;
String[] _listdata = null;
int _ret = 0;
if (_event.getClickCount()>=2) { 
__c.LogImpl("05963779","Label8_LongClick",0);
_event.Consume();
_q = (int) (0);
_listdata = new String[(int) (0)];
java.util.Arrays.fill(_listdata,"");
 // The first entry switches between band and frequency entry
if (_lbl_qrg.getVisible()==__c.True) { 
_listdata = new String[]{"Band","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
 }else {
_listdata = new String[]{"QRG","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
 };
_ret = _fx.InputList(_b4xpages._getnativeparent(this),__c.ArrayToList((Object[])(_listdata)),main._loc._localize("txt_btn_Baender"),"",(int) (-1));
if (_ret>=0) { 
if (_ret==0) { 
if (_lbl_qrg.getVisible()==__c.True) { 
_lbl_qrg.setVisible(__c.False);
_lbl_khz.setVisible(__c.False);
_spinner1.setVisible(__c.True);
_lbl_band_col.setVisible(__c.True);
_label8.setText("Band");
if (_varclearround==3) { 
_varclearround = (byte) (0);
 };
 }else {
_lbl_khz.setVisible(__c.True);
_lbl_qrg.setVisible(__c.True);
_spinner1.setVisible(__c.False);
_lbl_band_col.setVisible(__c.False);
_label8.setText("QRG");
 };
 }else {
_lbl_qrg.setVisible(__c.False);
_lbl_khz.setVisible(__c.False);
_spinner1.setVisible(__c.True);
_lbl_band_col.setVisible(__c.True);
_label8.setText("Band");
if (_varclearround==3) { 
_varclearround = (byte) (0);
 };
 // Add the chosen band to the spinner if it is not there yet
if ((_listdata[_ret]).equals("") == false && _spinner1.getItems().IndexOf((Object)(_listdata[_ret]))==-1) { 
_spinner1.getItems().Add((Object)(_listdata[_ret]));
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf((Object)(_listdata[_ret])));
 }else {
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf((Object)(_listdata[_ret])));
 };
_spinner1_setcol((Object)(_listdata[_ret]));
 };
 };
_varspinnerband = __c.True;
 };
return "";
}
public String _lbl_call_cursortoend() throws Exception{
__c.LogImpl("03014657","lbl_Call_CourorToEnd",0);
try { 
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("03014661",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}

	public String _lbl_call_focuschanged(boolean hasFocus) throws Exception{
		Common.LogImpl("03080193", "lbl_Call_FocusChanged", 0);
		if (!hasFocus) {
			Common.LogImpl("03080196", "has NO Focus", 0);
			_hidemap.Put("LV2", 1);
			if (_lbl_call.getText().length() >= 3 && !_lbl_call.getText().contains(";")) {
				if (main._setuppage._varsetup3_fillzumberg && !_checkwb4_running) {
					_checkzumberg_first();
				}
				if (!_checkworked_run) {
					_checkworked("lbl_Call_FocusChanged");
				}
			}
		} else {
			_listview_vberg.setVisible(false);
			_listview_zberg.setVisible(false);
			_gma_jn_select = false;
			Common.LogImpl("03080212", "GMA JN: " + Common.SmartStringFormatter("", Boolean.valueOf(_gma_jn_select))
					+ " in lbl_Call_FocusChanged", 0);
			Common.LogImpl("03080214", "SetSelection bei Call_FocusChanged", 0);
			_lbl_call.SetSelection(_lbl_call.getText().length(), _lbl_call.getText().length());
			if (!_lbl_call.getText().contains(";")) {
				_lbl_call.SelectAll();
			}
			_lbl_call.RequestFocus();
			Common.LogImpl("03080218", "Focus", 0);
		}
		return "";
	}

	public String _lbl_call_textchanged(String oldText, String newText) throws Exception{
		// the call currently being typed (the last one when several are separated by ";")
		String currentCall = "";
		Common.LogImpl("02949121", "--------------------------------", 0);
		Common.LogImpl("02949122", "lbl_Call TextCange -" + oldText + "-" + newText + "-" + BA.NumberToString(newText.length()), 0);
		Common.LogImpl("02949123", "Position: "
				+ Common.SmartStringFormatter("", Integer.valueOf(_lbl_call.getSelectionStart())) + ", "
				+ Common.SmartStringFormatter("", Integer.valueOf(_lbl_call.getSelectionEnd())) + "", 0);
		if (_lbl_call.getSelectionEnd() > 0) {
			_poscursorcall = _lbl_call.getSelectionEnd();
		}
		// a newline appended to the text means Enter was pressed
		boolean enterPressed = false;
		if (newText.length() > oldText.length()
				&& Common.Asc(_lbl_call.getText().charAt(_lbl_call.getText().length() - 1)) == 10) {
			enterPressed = true;
		}
		if (!enterPressed && !_varsavecalls) {
			_listview_vberg.setVisible(false);
			_listview_zberg.setVisible(false);
			_gma_jn_select = false;
			Common.LogImpl("02949149", "GMA JN: " + Common.SmartStringFormatter("", Boolean.valueOf(_gma_jn_select))
					+ " in lblCall_Texthanged", 0);
			Common.LogImpl("02949154", "S/M, lbl_call: " + Common.SmartStringFormatter("", _lbl_call.getText()) + "", 0);
			if (_lbl_call.getText().contains(";")) {
				Common.LogImpl("02949156", "Mehrere Calls", 0);
				String[] calls = Regex.Split(";", newText);
				currentCall = calls.length > 0 ? calls[calls.length - 1] : "";
			} else {
				Common.LogImpl("02949160", "Ein Calls", 0);
				currentCall = newText;
			}
			Common.LogImpl("02949164", "txt_new: " + Common.SmartStringFormatter("", currentCall) + "", 0);
			if (newText.length() > oldText.length() && newText.length() >= 1) {
				if (!currentCall.endsWith("#") && !currentCall.endsWith(".") || currentCall.length() < 2) {
					if (currentCall.endsWith(" ")) {
						_lbl_call.setText(oldText.toUpperCase() + "/");
						_lbl_call_cursortoend();
					}
				} else {
					_lbl_call.setText(oldText + "/p");
					_lbl_call_cursortoend();
				}
				if (main._setuppage._varsetup3_callup) {
					String baseCall = "";
					String suffix = "";
					String checkedPart;
					if (currentCall.contains("/")) {
						baseCall = currentCall.substring(0, currentCall.lastIndexOf("/"));
						suffix = currentCall.substring(currentCall.lastIndexOf("/"));
						if (!suffix.equals("/p") && !suffix.equals("/m") && !suffix.equals("/mm") && !suffix.equals("/a")) {
							checkedPart = currentCall;
						} else {
							checkedPart = baseCall;
						}
					} else {
						checkedPart = currentCall;
					}
					String previousCalls;
					if (oldText.contains(";")) {
						previousCalls = oldText.substring(0, oldText.lastIndexOf(";") + 1);
					} else {
						previousCalls = "";
					}
					if (Regex.Matcher("\\p{javaLowerCase}", checkedPart).Find()) {
						if (!suffix.equals("/p") && !suffix.equals("/m") && !suffix.equals("/mm") && !suffix.equals("/a")) {
							_lbl_call.setText(previousCalls + currentCall.toUpperCase());
						} else {
							_lbl_call.setText(previousCalls + baseCall.toUpperCase() + suffix);
						}
						_lbl_call_cursortoend();
					}
					if (newText.length() > oldText.length()) {
						_lbl_call.SetSelection(_poscursorcall, _poscursorcall);
					}
				}
				if (!_checkworked_run) {
					_checkworked("lbl_Call_TextChecked");
				}
			}
			_varoffset = 0;
			if (_lbl_call.getText().length() > 1) {
				if (currentCall.indexOf("/") > 0) {
					_varoffset = (byte) (currentCall.indexOf("/") + 1);
				}
			} else {
				_varoffset = 0;
			}
			if (newText.length() < oldText.length()) {
				_varcallenter = false;
			}
			Common.LogImpl("02949234", "Starte Liste", 0);
			Common.LogImpl("02949235", "varOffset: " + BA.NumberToString(_varoffset), 0);
			if (_varoffset > 1) {
				servicemodul._executelistview_1(currentCall.substring(_varoffset), starter._liste2, _listview1, false, true);
			} else {
				servicemodul._executelistview_1(currentCall, starter._liste2, _listview1, false, true);
			}
			if (currentCall.length() > 0) {
				_listview1.setVisible(true);
				_hidemap.Put("LV2", 2);
			} else {
				_listview1.setVisible(false);
			}
			switch (BA.switchObjectToInt(_listview1.getItems().getSize(), 0)) {
				case 0:
					_listview1.setVisible(false);
					break;
				default:
					_listview1.setPrefHeight(Common.Min(300, _listview1.getItems().getSize() * 33));
					break;
			}
			if (_varcallenter && !_lbl_call.getText().contains(";")) {
				_listview1.setVisible(false);
			}
			String call = "";
			try {
				Common.LogImpl("02949278", "->Name", 0);
				if (!_lbl_call.getText().contains(";")) {
					Common.LogImpl("02949280", "Ohne ;", 0);
					call = servicemodul._getcall(currentCall);
					String name;
					if (starter._callname.ContainsKey(call.toUpperCase())) {
						name = BA.ObjectToString(starter._callname.Get(call.toUpperCase()));
					} else {
						name = "";
					}
					if (!_barname.getText().equals(name)) {
						_barname.setText(name.trim());
						if (main._setuppage._varsetup3_autofill_namen) {
							_box_name.setText(name.trim());
						}
					}
				} else {
					Common.LogImpl("02949294", "mit ;", 0);
					_barname.setText("");
					_box_name.setText("");
				}
			} catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("02949299", "Chk Call<-> Name Error", 0);
				Common.LogImpl("02949300", BA.ObjectToString(Common.LastException(ba)), 0);
			}
			try {
				if (_take_loc.getChecked() && _lbl_locator_in.getText().equals("")) {
					if (!_lbl_call.getText().contains("/")) {
						if (!_lbl_call.getText().contains(";")) {
							String locator;
							if (starter._callloc.ContainsKey(call.toUpperCase())) {
								locator = BA.ObjectToString(starter._callloc.Get(call.toUpperCase()));
							} else {
								locator = "";
							}
							_lbl_locator_in.setText(locator);
							if (locator.equals("")) {
								_loc_set();
							}
						} else {
							_loc_set();
						}
					} else {
						_loc_set();
					}
				}
			} catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("02949319", "Chk Call<-> Loc Error", 0);
				Common.LogImpl("02949320", BA.ObjectToString(Common.LastException(ba)), 0);
			}
			try {
				if (main._setuppage._varsetup3_autofill_qsl && !_change_user_qsl && !_lbl_call.getText().contains(";")) {
					String qsl;
					if (starter._callqsl.ContainsKey(call.toUpperCase())) {
						qsl = BA.ObjectToString(starter._callqsl.Get(call.toUpperCase()));
					} else {
						qsl = "";
					}
					_change_auto = true;
					switch (BA.switchObjectToInt(qsl, "-", "C")) {
						case 0:
							{
								List items = _spn_qsl_s.getItems();
								_spn_qsl_s.setSelectedIndex(items.IndexOf(main._loc._localize("txt_QSL_Never")));
								break;
							}
						case 1:
							{
								List items = _spn_qsl_s.getItems();
								_spn_qsl_s.setSelectedIndex(items.IndexOf(main._loc._localize("C ; CBA")));
								break;
							}
						default:
							break;
					}
					_change_auto = false;
				}
			} catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("02949342", "Chk Call<-> Loc Error", 0);
				Common.LogImpl("02949343", BA.ObjectToString(Common.LastException(ba)), 0);
			}
		} else {
			Common.LogImpl("02949137", "Enter Press", 0);
			if (_varsavecalls) {
				_btn_save_click();
			} else {
				Common.LogImpl("02949141", "es wurde Enter gedr\u00fcckt", 0);
				_varsavecalls = true;
				_lbl_call.setText(_lbl_call.getText().substring(0, _lbl_call.getText().length() - 1));
			}
		}
		if (currentCall.length() > 3) {
			Common.LogImpl("02949350", "txt_new l\u00e4nge >3", 0);
			if (currentCall.substring(currentCall.length() - 2).toLowerCase().equals("/p")
					&& main._setuppage._varsetup3_jumpp && _lbl_zumberg.getText().equals("")
					&& newText.length() > oldText.length()) {
				Common.LogImpl("02949352", "Request Focus", 0);
				_lbl_zumberg.RequestFocus();
				return "";
			}
			Common.LogImpl("02949355", "Request Focus & SetSelection", 0);
			_lbl_call.RequestFocus();
			if (newText.length() > oldText.length()) {
				_lbl_call.SetSelection(_poscursorcall, _poscursorcall);
			}
		}
		return "";
	}

	public String _lbl_datum_focuschanged(boolean hasFocus) throws Exception{
		// mark an invalid date red
		if (!servicemodul._testdate(_lbl_datum.getText())) {
			cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
					(Node) _lbl_datum.getObject()), "-fx-background-color", "RED");
		} else {
			cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
					(Node) _lbl_datum.getObject()), "-fx-background-color", "Transparent");
		}
		return "";
	}


    public static class ResumableSub_lbl_SysDatein_MouseClicked extends BA.ResumableSub {
        public ResumableSub_lbl_SysDatein_MouseClicked(b4xmainpage parent,
                NodeWrapper.MouseEventWrapper _eventdata) {
            this.parent = parent;
            this._eventdata = _eventdata;
        }
        b4xmainpage parent;
        NodeWrapper.MouseEventWrapper _eventdata;
        Map _result;
        boolean _success;
        List _filesfilter;
        StringBuilderWrapper _sb;
        boolean _exit_for;
        int _i;
        int _z;
        int _ret;
        int _c;
        int step10;
        int limit10;
        int step20;
        int limit20;

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    Common.WaitFor("complete", _ba, this, parent._getfilteredsysfiles());
                    state = 34;
                    return;
                case 34:
                    state = 1;
                    this._result = (Map) result[0];
                    ;
                    this._success = BA.ObjectToBoolean(_result.Get((Object) ("Success")));
                    if (true)
                        break;
                case 1:
                    state = 33;
                    if (_success) {
                        state = 3;
                    }
                    if (true)
                        break;
                case 3:
                    state = 4;
                    this._filesfilter = new List();
                    _filesfilter = (List) (AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) (_result.Get((Object) ("Files")))));
                    if (true)
                        break;
                case 4:
                    state = 32;
                    if (_filesfilter.getSize() > 5) {
                        state = 6;
                    }
                    if (true)
                        break;
                case 6:
                    state = 7;
                    this._sb = new StringBuilderWrapper();
                    _sb.Initialize();
                    this._exit_for = false;
                    _sb.Append("zu l\u00f6schende Files:").Append("\n");
                    if (true)
                        break;
                case 7:
                    // list the files to delete: all but the newest five
                    state = 19;
                    step10 = 1;
                    limit10 = (int) (_filesfilter.getSize() - 6);
                    this._i = (int) (0);
                    state = 35;
                    if (true)
                        break;
                case 9:
                    state = 10;
                    _sb.Append("" + Common.SmartStringFormatter("", (Object) (_i + 1)) + ": "
                            + Common.SmartStringFormatter("", _filesfilter.Get(_i)) + "").Append("\n");
                    if (true)
                        break;
                case 10:
                    state = 13;
                    if (_i > 8 && _i < (int) (_filesfilter.getSize() - 6)) {
                        state = 12;
                    }
                    if (true)
                        break;
                case 12:
                    state = 13;
                    _sb.Append("......").Append("\n");
                    this._exit_for = true;
                    if (true)
                        break;
                case 13:
                    state = 18;
                    if (_exit_for) {
                        state = 15;
                    }
                    if (true)
                        break;
                case 15:
                    state = 18;
                    state = 19;
                    if (true)
                        break;
                case 18:
                    state = 36;
                    if (true)
                        break;
                case 35:
                    state = 19;
                    if (step10 > 0 && _i <= limit10 || step10 < 0 && _i >= limit10) {
                        state = 9;
                    }
                    if (true)
                        break;
                case 36:
                    state = 35;
                    this._i = (int) (0 + _i + step10);
                    if (true)
                        break;
                case 19:
                    state = 20;
                    _sb.Append("\n");
                    _sb.Append("behalten werden:").Append("\n");
                    if (true)
                        break;
                case 20:
                    // list the five files that are kept
                    state = 23;
                    step20 = 1;
                    limit20 = (int) (_filesfilter.getSize() - 1);
                    this._z = (int) (_filesfilter.getSize() - 5);
                    state = 37;
                    if (true)
                        break;
                case 37:
                    state = 23;
                    if (step20 > 0 && _z <= limit20 || step20 < 0 && _z >= limit20) {
                        state = 22;
                    }
                    if (true)
                        break;
                case 22:
                    state = 38;
                    _sb.Append("" + Common.SmartStringFormatter("", (Object) (_z + 1)) + ": "
                            + Common.SmartStringFormatter("", _filesfilter.Get(_z)) + "").Append("\n");
                    if (true)
                        break;
                case 38:
                    state = 37;
                    this._z = (int) (0 + _z + step20);
                    if (true)
                        break;
                case 23:
                    state = 24;
                    B4XViewWrapper.XUI.Msgbox2Async(_ba, _sb.ToString(), "SysLog Files", "L\u00f6schen", "Abbrechen",
                            "Pfad \u00f6ffnen", (Image) (Common.Null));
                    Common.WaitFor("msgbox_result", _ba, this, null);
                    state = 39;
                    return;
                case 39:
                    state = 24;
                    this._ret = (Integer) result[0];
                    ;
                    if (true)
                        break;
                case 24:
                    state = 31;
                    // dialog results: -1 positive, -3 cancel, -2 negative
                    switch (BA.switchObjectToInt(_ret, -1, -3, -2)) {
                    case 0:
                        state = 26;
                        if (true)
                            break;
                    case 1:
                        state = 28;
                        if (true)
                            break;
                    case 2:
                        state = 30;
                        if (true)
                            break;
                    }
                    if (true)
                        break;
                case 26:
                    state = 31;
                    Common.LogImpl("0917539", "Positiv = L\u00f6schen", 0);
                    _c = parent._del_sysdatein(_filesfilter);
                    parent._starter._toast
                            ._show("" + parent.__c
                                    .SmartStringFormatter("", (Object) (_c)) + " SysFiles gel\u00f6scht");
                    parent._check_sys_files();
                    if (true)
                        break;
                case 28:
                    state = 31;
                    Common.LogImpl("0917544", "Cancel = abbrechen", 0);
                    if (true)
                        break;
                case 30:
                    state = 31;
                    Common.LogImpl("0917546", "Negativ = Pfad", 0);
                    parent._fx.ShowExternalDocument(File.GetUri(parent._starter._pfad_syslog, ""));
                    if (true)
                        break;
                case 31:
                    state = 32;
                    if (true)
                        break;
                case 32:
                    state = 33;
                    ;
                    if (true)
                        break;
                case 33:
                    state = -1;
                    ;
                    if (true)
                        break;
                }
            }
        }
    }

    public String _lbl_datum_textchanged(String _old, String _new) throws Exception {
        String _my_sep = "", _s1 = "";
        String _getsep = "";
        byte _n_laenge = 0;
        String _sep = "";
        _sep = "";
        if (_new.length() > _old.length()) {
            _getsep = "";
            // find the first separator of the date format and the length of the part before it
            for (int _b = (int) (1); _b <= (int) (5); _b++) {
                _sep = DateTime.getDateFormat().substring(_b - 1, _b);
                if (_sep.equals(".") || _sep.equals("/")) {
                    _getsep = "\\" + DateTime.getDateFormat().substring(_b - 1, _b);
                    _n_laenge = (byte) (Regex.Split(_getsep, DateTime.getDateFormat())[(int) (0)].length());
                    break;
                }
            }
            switch (BA.switchObjectToInt(_n_laenge, (byte) (2), (byte) (4))) {
                case 0:
                    _my_sep = DateTime.getDateFormat().substring((int) (0), (int) (1));
                    _s1 = DateTime.getDateFormat().substring((int) (3), (int) (4));
                    switch (BA.switchObjectToInt(_new.length(), 1, 2, 4, 5)) {
                        case 0:
                            if (_my_sep.toLowerCase().equals("m")) {
                                if ((double) (Double.parseDouble(_new)) > 1) {
                                    _lbl_datum.setText("0" + _new + _sep);
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()),
                                            (int) (_lbl_datum.getText().length()));
                                }
                            }
                            if (_my_sep.toLowerCase().equals("d")) {
                                if ((double) (Double.parseDouble(_new)) > 3) {
                                    _lbl_datum.setText("0" + _new + _sep);
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()),
                                            (int) (_lbl_datum.getText().length()));
                                }
                            }
                            break;
                        case 1:
                            _lbl_datum.setText(_new + _sep);
                            _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                    .getText().length()));
                            break;
                        case 2:
                            if (_my_sep.toLowerCase().equals("m")) {
                                if ((double) (Double.parseDouble(_new.substring((int) (3)))) > 1) {
                                    _lbl_datum.setText(_new.substring((int) (0), (int) (3)) + "0"
                                            + _new.substring((int) (3)));
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()),
                                            (int) (_lbl_datum.getText().length()));
                                }
                            }
                            if (_my_sep.toLowerCase().equals("d")) {
                                if ((double) (Double.parseDouble(_new.substring((int) (3)))) > 3) {
                                    _lbl_datum.setText(_new.substring((int) (0), (int) (3)) + "0"
                                            + _new.substring((int) (3)));
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()),
                                            (int) (_lbl_datum.getText().length()));
                                }
                            }
                            break;
                        case 3:
                            _lbl_datum.setText(_new + _sep);
                            _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                    .getText().length()));
                            break;
                    }
                    break;
                case 1:
                    _my_sep = DateTime.getDateFormat().substring((int) (5), (int) (6));
                    _s1 = DateTime.getDateFormat().substring((int) (8), (int) (9));
                    switch (BA.switchObjectToInt(_new.length(), 4, 6, 7, 9)) {
                        case 0:
                            _lbl_datum.setText(_new + _sep);
                            _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                    .getText().length()));
                            break;
                        case 1:
                            if (_my_sep.toLowerCase().equals("m")) {
                                if ((double) (Double.parseDouble(_new.substring((int) (5)))) > 1) {
                                    _lbl_datum.setText(_new.substring((int) (0), (int) (5)) + "0"
                                            + _new.substring((int) (5)));
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                            .getText().length()));
                                }
                            }
                            if (_my_sep.toLowerCase().equals("d")) {
                                if ((double) (Double.parseDouble(_new.substring((int) (5)))) > 3) {
                                    _lbl_datum.setText(_new.substring((int) (0), (int) (5)) + "0"
                                            + _new.substring((int) (5)));
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                            .getText().length()));
                                }
                            }
                            break;
                        case 2:
                            _lbl_datum.setText(_new + _sep);
                            _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                    .getText().length()));
                            break;
                        case 3:
                            if (_s1.toLowerCase().equals("m")) {
                                if ((double) (Double.parseDouble(_new.substring((int) (8)))) > 1) {
                                    _lbl_datum.setText(_new.substring((int) (0), (int) (8)) + "0"
                                            + _new.substring((int) (8)));
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                            .getText().length()));
                                }
                            }
                            if (_s1.toLowerCase().equals("d")) {
                                if ((double) (Double.parseDouble(_new.substring((int) (8)))) > 3) {
                                    _lbl_datum.setText(_new.substring((int) (0), (int) (8)) + "0"
                                            + _new.substring((int) (8)));
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                            .getText().length()));
                                }
                            }
                            break;
                    }
                    break;
            }
        }
        return "";
    }

    public String _lbl_locator_in_textchanged(String _old, String _new) throws Exception {
        if (_ignore_loc_change)
            return "";
        if (_new.length() > _old.length()) {
            _ignore_loc_change = anywheresoftware.b4a.keywords.Common.True;
            _lbl_locator_in.setText(_new.toUpperCase());
            _lbl_locator_in.SetSelection((int) (_lbl_locator_in.getText().length()),
                    (int) (_lbl_locator_in.getText().length()));
            _ignore_loc_change = anywheresoftware.b4a.keywords.Common.False;
        }
        _loc_check();
        if (true)
            _loc_service._setlocstatus();
        return "";
    }

    public String _lbl_log_vom_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata)
            throws Exception {
        _countgearbeitet_new("vomBerg", _main._loc._localize("txt_lbl_log_vom"));
        return "";
    }

    public String _lbl_log_zum_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata)
            throws Exception {
        _countgearbeitet_new("zumBerg", _main._loc._localize("txt_lbl_log_zum"));
        return "";
    }

    public void _lbl_sysdatein_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata)
            throws Exception {
        new ResumableSub_lbl_SysDatein_MouseClicked(this, _eventdata).resume(ba, null);
    }

    public String _lbl_vomberg_focuschanged(boolean b1) throws Exception {
        if (b1 == true) {
            _hidemap.Put((Object) ("LVvb"), (Object) (2));
            anywheresoftware.b4a.keywords.Common.LogImpl("02359300", "vom Berg, Focus", 0);
        } else {
            _hidemap.Put((Object) ("LVvb"), (Object) (1));
            anywheresoftware.b4a.keywords.Common.LogImpl("02359303", "vom Berg, NO Focus", 0);
            if (_checkworked_run == false)
                _checkworked("lbl_vomBerg_FocusChanged");
        }
        return "";
    }

    public String _lbl_vomberg_textchanged(String _old, String _new) throws Exception {
        anywheresoftware.b4a.keywords.Common.LogImpl("02293761", "lbl_vomBerg Cange", 0);
        _poscursorvom = _lbl_vomberg.getSelectionStart();
        if (_new.length() > _old.length()) {
            if (_new.length() - _old.length() <= 1) {
                _servicemodul._chk_refs(_new, _old, _lbl_vomberg);
            }
        }
        _servicemodul._executelistview_1(_lbl_vomberg.getText(), _starter._liste_berge, _listview_vberg,
                _gma_jn_select, anywheresoftware.b4a.keywords.Common.False);
        if (_new.length() > _old.length())
            _lbl_vomberg.SetSelection((int) (_poscursorvom), (int) (_poscursorvom));
        if (true)
            _loc_service._setlocstatus();
        if (_lbl_vomberg.getText().length() > 0) {
            _servicemodul._setsize_listview(_listview_vberg);
        } else {
            _listview_vberg.setVisible(false);
        }
        return "";
    }

    public String _lbl_zeit_focuschanged(boolean b1) throws Exception {
        anywheresoftware.b4a.keywords.Common.LogImpl("02031617", "lbl_Zeit_FocusChanged", 0);
        _test_zeit((JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Red));
        return "";
    }

    public String _lbl_zeit_textchanged(String _old, String _new) throws Exception {
        if (_new.length() > _old.length()) {
            int _nt = _new.length();
            switch (_nt) {
                case 1:
                    if ((double) (Double.parseDouble(_new)) > 2) {
                        _lbl_zeit.setText("0" + _new + ":");
                    }
                    break;
                case 2:
                    if (!_lbl_zeit.getText().substring((int) (1)).equals(":")) {
                        _lbl_zeit.setText(_new + ":");
                    }
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    _test_zeit((JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(),
                            _fx.Colors.RGB(255, 102, 102)));
                    break;
            }
            _lbl_zeit.SetSelection((int) (_lbl_zeit.getText().length()), (int) (_lbl_zeit.getText().length()));
        }
        return "";
    }

    public String _lbl_zumberg_focuschanged(boolean b1) throws Exception {
        if (b1 == true) {
            _hidemap.Put((Object) ("LVzb"), (Object) (2));
        } else {
            _hidemap.Put((Object) ("LVzb"), (Object) (1));
            if (_checkworked_run == false)
                _checkworked("lbl_zumBerg_FocusChanged");
        }
        return "";
    }

    public String _lbl_zumberg_textchanged(String _old, String _new) throws Exception {
        anywheresoftware.b4a.keywords.Common.LogImpl("02555905", "lbl_zumBerg Cange", 0);
        _poscursorzum = _lbl_zumberg.getSelectionStart();
        if (_new.length() > _old.length()) {
            if (_new.length() - _old.length() <= 1) {
                _servicemodul._chk_refs(_new, _old, _lbl_zumberg);
            }
        }
        _servicemodul._executelistview_1(_lbl_zumberg.getText(), _starter._liste_berge, _listview_zberg,
                _gma_jn_select, anywheresoftware.b4a.keywords.Common.False);
        if (_lbl_zumberg.getText().length() > 0) {
            if (_lbl_zumberg.getText().length() > 0) {
                _servicemodul._setsize_listview(_listview_zberg);
            } else {
                _listview_zberg.setVisible(false);
            }
        }
        if (_lbl_zumberg.getText().length() > 5 && _lbl_zumberg.getText().contains("/")) {
            if (_new.length() > _old.length()) {
                _loc_set();
            }
        }
        if (true)
            _loc_service._setlocstatus();
        if (_new.length() > _old.length())
            _lbl_zumberg.SetSelection((int) (_poscursorzum), (int) (_poscursorzum));
        return "";
    }

    public void _listview_vberg_click() throws Exception {
        new ResumableSub_ListView_vBerg_Click(this).resume(ba, null);
    }

public static class ResumableSub_ListView_vBerg_Click extends BA.ResumableSub {
public ResumableSub_ListView_vBerg_Click(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _selectedvalue = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("02490369","ListView_vBerg_Click",0);
_selectedvalue = BA.ObjectToString(parent._listview_vberg.getSelectedItem());
 if (true) break;

case 1:
this.state = 14;
if (_selectedvalue.startsWith("-> weitere ") && _selectedvalue.endsWith(" von GMA?")) { 
this.state = 3;
}else if(_selectedvalue.startsWith("----")) { 
this.state = 5;
}else {
this.state = 7;
}if (true) break;

case 3:
this.state = 14;
parent._gma_jn_select = parent.__c.True;
parent.__c.LogImpl("02490374","GMA JN: "+parent.__c.SmartStringFormatter("",(Object)(parent._gma_jn_select))+" in ListView_vBerg_Click",0);
servicemodul._executelistview_1(parent._lbl_vomberg.getText(),starter._liste_berge,parent._listview_vberg,parent.__c.True,parent.__c.False);
servicemodul._setsize_listview(parent._listview_vberg);
 if (true) break;

case 5:
// separator line: nothing to do
this.state = 14;
 if (true) break;

case 7:
this.state = 8;
parent._lbl_vomberg.setText(_selectedvalue);
parent.__c.Sleep(ba,this,0);
this.state = 15;
return;
case 15:
this.state = 8;
;
parent._listview_vberg.setVisible(parent.__c.False);
parent._hidemap.Put((Object)("LVvb"),(Object)(2));
 if (true) break;

case 8:
this.state = 13;
if (parent._checkworked_run==parent.__c.False) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent._checkworked("ListView_vBerg_Click");
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = -1;
;
 if (true) break;
            }
        }
    }
}
public String  _listview_vberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_timer1.setEnabled(__c.False);
 }else {
_timer1.setEnabled(__c.True);
 };
return "";
}
public String  _listview_vberg_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
__c.LogImpl("02424833","ListView_vBerg_ItemClick",0);
_event.Consume();
_listview_vberg_click();
return "";
}
public void  _listview_zberg_click() throws Exception{
ResumableSub_ListView_zBerg_Click rsub = new ResumableSub_ListView_zBerg_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ListView_zBerg_Click extends BA.ResumableSub {
public ResumableSub_ListView_zBerg_Click(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _selectedvalue = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("02752513","ListView_zBerg_Click",0);
_selectedvalue = BA.ObjectToString(parent._listview_zberg.getSelectedItem());
 if (true) break;

case 1:
this.state = 14;
if (_selectedvalue.startsWith("-> weitere ") && _selectedvalue.endsWith(" von GMA?")) { 
this.state = 3;
}else if(_selectedvalue.startsWith("----")) { 
this.state = 5;
}else {
this.state = 7;
}if (true) break;

case 3:
this.state = 14;
parent._gma_jn_select = parent.__c.True;
parent.__c.LogImpl("02752517","GMA JN: "+parent.__c.SmartStringFormatter("",(Object)(parent._gma_jn_select))+" in ListView_zBerg_Click",0);
servicemodul._executelistview_1(parent._lbl_zumberg.getText(),starter._liste_berge,parent._listview_zberg,parent._gma_jn_select,parent.__c.False);
servicemodul._setsize_listview(parent._listview_zberg);
 if (true) break;

case 5:
// separator line: nothing to do
this.state = 14;
 if (true) break;

case 7:
this.state = 8;
parent._lbl_zumberg.setText(_selectedvalue);
parent.__c.Sleep(ba,this,0);
this.state = 15;
return;
case 15:
this.state = 8;
;
parent._listview_zberg.setVisible(parent.__c.False);
parent._hidemap.Put((Object)("LVzb"),(Object)(0));
 if (true) break;

case 8:
this.state = 13;
if (parent._checkworked_run==parent.__c.False) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent._checkworked("ListView_zBerg_Click");
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = -1;
;
 if (true) break;
            }
        }
    }
}
public String  _listview_zberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_timer1.setEnabled(__c.False);
 }else {
_timer1.setEnabled(__c.True);
 };
return "";
}
public String  _listview_zberg_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
__c.LogImpl("02686977","ListView_zBerg_ItemClick",0);
_event.Consume();
_listview_zberg_click();
return "";
}
public String  _listview1_click() throws Exception{
String _s = "";
String _call_no_nr = "";
__c.LogImpl("03211265","listview1 Clicked, "+BA.ObjectToString(_listview1.getSelectedItem()),0);
_s = "";
_call_no_nr = "";
// the part after the last ";" is the call being edited, the part before it is kept as prefix
if (_lbl_call.getText().contains(";")==__c.False) { 
_call_no_nr = _lbl_call.getText();
_s = "";
 }else {
_call_no_nr = _lbl_call.getText().substring(_lbl_call.getText().lastIndexOf(";")+1,_lbl_call.getText().length());
_s = _lbl_call.getText().substring((int) (0),_lbl_call.getText().lastIndexOf(";"))+";";
 };
__c.LogImpl("03211277","++++",0);
__c.LogImpl("03211278",_call_no_nr,0);
__c.LogImpl("03211279",_s,0);
__c.LogImpl("03211280","+++++",0);
if (_call_no_nr.length()>2 && _call_no_nr.contains("/")) { 
_lbl_call.setText(_s+_call_no_nr.substring((int) (0),_call_no_nr.indexOf("/")+1)+BA.ObjectToString(_listview1.getSelectedItem()));
 }else {
_lbl_call.setText(_s+BA.ObjectToString(_listview1.getSelectedItem()));
_varcallenter = __c.True;
_listview1.setVisible(__c.False);
__c.LogImpl("03211288","Visible 6: "+BA.ObjectToString(_listview1.getVisible()),0);
if (_lbl_call.getText().contains(";")==__c.False) { 
__c.LogImpl("03211290","aufruf aus ListView1_ItemClick",0);
if (_lbl_call.getText().contains(";")==__c.False) { 
if (main._setuppage._varsetup3_fillzumberg==__c.True && _checkwb4_running==__c.False) { 
_checkzumberg_first();
 };
if (_checkworked_run==__c.False) { 
_checkworked("ListView1_Click");
 };
 };
 };
 };
_listview1.setVisible(__c.False);
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
_poscursorcall = (int) (_lbl_call.getText().length());
return "";
}
public String  _listview1_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_timer1.setEnabled(__c.False);
 }else {
_timer1.setEnabled(__c.True);
 };
return "";
}
public String  _listview1_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
_event.Consume();
_listview1_click();
return "";
}
public String  _loc_check() throws Exception{
SQL _dblokationen = null;
String _clean = "";
Map _maploclimit = null;
int _ccheck = 0;
__c.LogImpl("07143425","Loc_Check",0);
// colours the locator field: white = matches the reference, red = mismatch or unknown, yellow = unverified
if (_lbl_locator_in.getText().equalsIgnoreCase("")==__c.False) { 
if (_lbl_zumberg.getText().contains("/") && _lbl_zumberg.getText().contains("-")) { 
__c.LogImpl("07143429","Potenzielle Referenz",0);
_clean = servicemodul._ext_gma_ref(_lbl_zumberg.getText());
_ccheck = (int) (-1);
if (__c.File.Exists(starter._pfad_service,"BergePos.db")) { 
__c.LogImpl("07143433","1",0);
try { _dblokationen = new SQL();
_dblokationen.InitializeSQLite(starter._pfad_service,"BergePos.db",__c.False);
_maploclimit = new Map();
_maploclimit = dbutils._executemap(_dblokationen,"SELECT Loc FROM Berge WHERE Berg LIKE ?",new String[]{"%"+_clean+"%"});
_ccheck = (int)(Double.parseDouble(_dblokationen.ExecQuerySingleResult2("SELECT count(Loc) FROM Berge WHERE Berg LIKE ?",Common.ArrayToList(new Object[]{"%"+_clean+"%"}))));
if (_ccheck==1) { 
__c.LogImpl("07143440","C: "+BA.NumberToString(_ccheck),0);
if (_lbl_locator_in.getText().equals(BA.ObjectToString(_maploclimit.GetDefault((Object)("loc"),(Object)(""))))) { 
__c.LogImpl("07143442","1a",0);
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.White))));
 }else {
__c.LogImpl("07143445","1b",0);
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Red))));
 };
 };
 } 
       catch (Exception e70) {
			ba.setLastException(e70);
__c.LogImpl("07143450",BA.ObjectToString(__c.LastException(ba)),0);
 };
_dblokationen.Close();
 }else 
{ if (_lbl_locator_in.getText().equals(BA.ObjectToString(starter._liste_gma.Get((Object)(_clean))))) { 
__c.LogImpl("07143454","2",0);
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.White))));
 }else if(starter._liste_gma.ContainsKey((Object)(_clean))==__c.False) { 
__c.LogImpl("07143457","3",0);
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Red))));
 }else if(_ccheck>1 || _ccheck==0) { 
__c.LogImpl("07143460","4",0);
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Red))));
 }else {
__c.LogImpl("07143463","5",0);
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Yellow))));
 };
 }
;
 };
 }else {
cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) (_lbl_locator_in.getObject()))),(JFX.PaintWrapper)(AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.White))));
 };
return "";
}
public void  _loc_set() throws Exception{
ResumableSub_Loc_Set rsub = new ResumableSub_Loc_Set(this);
rsub.resume(ba, null);
}

public static class ResumableSub_Loc_Set extends BA.ResumableSub {
public ResumableSub_Loc_Set(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _tmp_loc = "";
String _varbergref = "";
SQL _sql_cl = null;
Map _m = null;
int _counter = 0;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
Common.LogImpl("07077889","Loc_Set",0);
_tmp_loc = "";
if (true) break;

case 1:
this.state = 21;
if (parent._lbl_zumberg.getText().contains("/") && parent._lbl_zumberg.getText().contains("-")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.LogImpl("07077893","Potenziell Referenz",0);
_varbergref = parent._servicemodul._ext_gma_ref(parent._lbl_zumberg.getText());
Common.LogImpl("07077895","varBergRef: "+Common.SmartStringFormatter("",(Object)(_varbergref))+"",0);
if (true) break;

case 4:
this.state = 17;
if (Common.File.Exists(parent._starter._pfad_service,"BergePos.db")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//Try
this.state = 16;
this.catchState = 15;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 15;
_sql_cl = new SQL();
_sql_cl.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",Common.False);
_m = new Map();
_m = parent._dbutils._executemap(_sql_cl,"SELECT Loc FROM Berge WHERE Berg LIKE ?",new String[]{"%"+_varbergref+"%"});
_counter = (int)(Double.parseDouble(_sql_cl.ExecQuerySingleResult2("SELECT count(Loc) FROM Berge WHERE Berg LIKE ?",Common.ArrayToList(new String[]{"%"+_varbergref+"%"}))));
Common.LogImpl("07077904","Counter: "+Common.SmartStringFormatter("",(Object)(_counter))+"",0);
if (true) break;

case 10:
this.state = 13;
if (_counter==1) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_tmp_loc = BA.ObjectToString(_m.GetDefault((Object)("loc"),(Object)("")));
if (true) break;

case 13:
this.state = 16;
if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
Common.LogImpl("07077909","Fehler bei Loc_Set...",0);
Common.LogImpl("07077910",BA.ObjectToString(Common.LastException(ba)),0);
if (true) break;

case 16:
this.state = 17;
this.catchState = 0;
_sql_cl.Close();
if (true) break;

case 17:
this.state = 20;
if (parent._starter._liste_gma.ContainsKey((Object)(_varbergref))) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_tmp_loc = BA.ObjectToString(parent._starter._liste_gma.Get((Object)(_varbergref)));
if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
// Fill an empty locator directly; ask before replacing a different one
this.state = 30;
if (parent._lbl_locator_in.getText().equals("")) {
if (parent._take_loc.getChecked()) {
this.state = 23;
if (true) break;
}
if (parent._main._setuppage._chk_setup3_autofill_locator.getChecked()) {
this.state = 23;
if (true) break;
}
}
if (!parent._lbl_locator_in.getText().equals("") && !parent._lbl_locator_in.getText().equals(_tmp_loc)) {
if (!parent._take_loc.getChecked() && !parent._main._setuppage._chk_setup3_autofill_locator.getChecked()) {
if (true) break;
}
this.state = 25;
}
if (true) break;

case 23:
this.state = 30;
parent._lbl_locator_in.setText(_tmp_loc);
if (true) break;

case 25:
this.state = 26;
B4XViewWrapper.XUI.Msgbox2Async(ba,parent._main._loc._localizeparams("txt_Loc_Overwrite",Common.ArrayToList(new String[]{_tmp_loc})),parent._main._loc._localize("txt_overwrite")+"?",parent._main._loc._localize("txt_ja"),parent._main._loc._localize("txt_nein"),"",(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 31;
return;
case 31:
this.state = 26;
_r = (Integer) result[0];
if (true) break;

case 26:
this.state = 29;
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
parent._lbl_locator_in.setText(_tmp_loc);
if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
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

public void  _meldedownload(String _dateiname) throws Exception{
ResumableSub_MeldeDownload rsub = new ResumableSub_MeldeDownload(this,_dateiname);
rsub.resume(ba, null);
}
public static class ResumableSub_MeldeDownload extends BA.ResumableSub {
public ResumableSub_MeldeDownload(b4j.udxlog_win.b4xmainpage parent,String _dateiname) {
this.parent = parent;
this._dateiname = _dateiname;
}
b4j.udxlog_win.b4xmainpage parent;
String _dateiname;
boolean _erfolg = false;
httpjob _job = null;
String _url = "";
Map _daten = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_erfolg = Common.False;
_job = new httpjob();
if (true) break;

case 1:
//Try
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_job._initialize(ba,"",parent);
_url = "http://logbook.example/report_download.php";
_daten = new Map();
_daten.Initialize();
_daten.Put((Object)("file"),(Object)(_dateiname));
_job._postmultipart(_url,_daten,(List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(Common.Null))));
Common.WaitFor("jobdone", ba, this, (Object)(_job));
this.state = 7;
return;
case 7:
this.state = 6;
_job = (httpjob) result[0];
_erfolg = _job._success;
if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("01179668","Fehler bei MeldeDownload: "+Common.SmartStringFormatter("",(Object)(Common.LastException(ba).getObject()))+"",0);
if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
Common.LogImpl("01179671","Meldung Download erfolgt, Sucess: "+Common.SmartStringFormatter("",(Object)(_erfolg))+"",0);
_job._release();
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
public String  _mergen_fin() throws Exception{
B4XViewWrapper.XUI.MsgboxAsync(ba,"Zusammenf\u00fcgen Fertig","Mergen fertig");
return "";
}
public String  _phasestart(double _base,double _span,String _text) throws Exception{
_totalbase = _base;
_totalspan = _span;
_lblphase.setText(_text);
_updatetotal(0.0);
return "";
}
public String  _phasestartbyindex(int _index,String _text) throws Exception{
// A phase starts after the summed weights of all phases before it
double _base = 0.0;
switch (_index) {
case 1:
_base = 0.0;
_totalspan = _ph_info;
break;
case 2:
_base = _ph_info;
_totalspan = _ph_filelist;
break;
case 3:
_base = _ph_info + _ph_filelist;
_totalspan = _ph_remote_to_local;
break;
case 4:
_base = _ph_info + _ph_filelist + _ph_remote_to_local;
_totalspan = _ph_local_to_remote;
break;
case 5:
_base = _ph_info + _ph_filelist + _ph_remote_to_local + _ph_local_to_remote;
_totalspan = _ph_changed_dups;
break;
case 6:
_base = _ph_info + _ph_filelist + _ph_remote_to_local + _ph_local_to_remote + _ph_changed_dups;
_totalspan = _ph_cleanup;
break;
default:
break;
}
_phasestart(_base,_totalspan,_text);
return "";
}
public void  _q_downloadnew(String _remoteversion,String _remotepfad) throws Exception{
ResumableSub_Q_DownloadNew rsub = new ResumableSub_Q_DownloadNew(this,_remoteversion,_remotepfad);
rsub.resume(ba, null);
}
public static class ResumableSub_Q_DownloadNew extends BA.ResumableSub {
public ResumableSub_Q_DownloadNew(b4j.udxlog_win.b4xmainpage parent,String _remoteversion,String _remotepfad) {
this.parent = parent;
this._remoteversion = _remoteversion;
this._remotepfad = _remotepfad;
}
b4j.udxlog_win.b4xmainpage parent;
String _remoteversion;
String _remotepfad;
int _ret = 0;
String _phat = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
B4XViewWrapper.XUI.Msgbox2Async(ba,"Neue Version "+Common.SmartStringFormatter("",(Object)(_remoteversion))+" ist verf\u00fcgbar, Download?\n(bei Download bitte als n\u00e4chstes einen Downloadordner w\u00e4hlen)","Neue Version","Download","","Nein",(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_ret = (Integer) result[0];
if (true) break;

case 1:
this.state = 10;
if (_ret==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_phat = parent._servicemodul._browse_dir("Zielordner",Common.GetSystemProperty("user.home","")+parent._main._systrenner+"Downloads",parent._b4xpages._getnativeparent(parent));
if (true) break;

case 4:
this.state = 9;
if (!_phat.equals("")) { 
this.state = 6;
}else { 
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._download_new_version(_phat,_remotepfad);
if (true) break;

case 8:
this.state = 9;
B4XViewWrapper.XUI.MsgboxAsync(ba,"Kein Pfad gew\u00e4hlt, Download wird NICHT durchgef\u00fchrt","kein Ordner");
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
public String  _rapport(String _mode) throws Exception{
Common.LogImpl("02883585","Rapport",0);
// Voice modes use a two digit report, all other modes three digits
String _rst;
if (!_mode.equals("FM") && !_mode.equals("SSB")) {
_rst = "599";
} else {
_rst = "59";
}
if (_lbl_send.getText().length() <= 3) {
_lbl_send.setText(_rst);
} else {
// Keep what follows the previous report
String _text = _lbl_send.getText();
if (!_rapportoldmode.toUpperCase().equals("FM") && !_rapportoldmode.toUpperCase().equals("SSB")) {
_lbl_send.setText(_rst + _text.substring(3));
} else {
_lbl_send.setText(_rst + _text.substring(2));
}
}
_lbl_recive.setText(_rst);
_rapportoldmode = _mode;
return "";
}
public boolean  _reflistengleich(List _list1,List _list2) throws Exception{
if (_list1.getSize() != _list2.getSize()) {
return Common.False;
}
for (int _i = 0; _i < _list1.getSize(); _i++) {
if (_list2.IndexOf(BA.ObjectToString(_list1.Get(_i))) == -1) {
return Common.False;
}
}
return Common.True;
}
public String  _resethamlibafterfailure() throws Exception{
_hampolltimer.setEnabled(Common.False);
_hamtimeouttimer.setEnabled(Common.False);
_hamresettimer.setEnabled(Common.False);
_hamresetstep = 0;
if (_pb_hamlib.IsInitialized()) {
_pb_hamlib.setProgress(0.0);
}
_hamantwortausstehend = Common.False;
_hamantworttyp = "";
_hamverbunden = Common.False;
hamlib._cancelfrequencyrequest();
hamlib._disconnect();
if (_chkhamlib.IsInitialized()) {
// Uncheck without reacting to the change event
_hamcheckboxintern = Common.True;
_chkhamlib.setChecked(Common.False);
_hamcheckboxintern = Common.False;
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _chkhamlib.getObject()),"-fx-background-color","Transparent");
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _chkhamlib.getObject()),"-fx-text-fill","Black");
}
_lbl_hamlib_overlay.setVisible(Common.False);
if (_chkhamlib.IsInitialized()) {
_chkhamlib.setVisible(Common.True);
}
return "";
}
public void  _saveqso() throws Exception{
ResumableSub_saveQSO rsub = new ResumableSub_saveQSO(this);
rsub.resume(ba, null);
}

	public static class ResumableSub_saveQSO extends BA.ResumableSub {
public ResumableSub_saveQSO(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
		b4xmainpage parent;
		String _varpfad = "";
		String _vardatei = "";
		String _datumzumspeichern = "";
		String _vardateinachdatum = "";
		int _r = 0;
		String _varpfadroot = "";
		String _query_save = "";
		StringBuilderWrapper _tempbemerkung = null;
		String _rst_send_old = "";
		long _id = 0L;
		String _spinner1_item = "";
		String _spinner2_item = "";
		String _spn_qsl_s_item = "";
		String[] _varqsl_s_sel = null;
		String _varsaveqrg = "";
		String _varqsl_s_date = "";
		String[] _calls_split = null;
		int _i = 0;
		main._mymessage _mm_out = null;
		Map _m = null;
		String _querycall = "";
		long _timediff = 0L;
		String _basecall = "";
		int _callvorhanden = 0;
		int _counter = 0;
		long _lastheard = 0L;
		int _varreturnmsg = 0;
		String _tmplocator = "";
		int step140;
		int limit140;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {
switch (this.state) {
case -1:
return;

case 0:
//C
this.state = 1;
Common.LogImpl("05767169","SaveQSO",0);
starter._sql_t.Close();
_varpfad = main._setuppage._varlogpfad;
_vardatei = servicemodul._gendateiname();
break;

case 1:
//try: check whether date and log file match
this.state = 24;
this.catchState = 23;
this.state = 3;
break;

case 3:
//C
this.state = 4;
this.catchState = 23;
Common.LogImpl("05767178","Datum: "+parent._lbl_datum.getText(),0);
Common.LogImpl("05767179","Trenner: "+starter._vardatumtrenn,0);
Common.LogImpl("05767180","Positionen: "+Common.SmartStringFormatter("",(Object)(starter._vardatumposy))+","+Common.SmartStringFormatter("",(Object)(starter._vardatumposm))+","+Common.SmartStringFormatter("",(Object)(starter._vardatumposd))+",",0);
parent._datumsplit = Regex.Split("\\"+starter._vardatumtrenn,parent._lbl_datum.getText());
_datumzumspeichern = parent._datumsplit[starter._vardatumposy]+parent._datumsplit[starter._vardatumposm]+parent._datumsplit[starter._vardatumposd];
_vardateinachdatum = servicemodul._gendateiname2(dateutils._setdate((int)(Double.parseDouble(parent._datumsplit[starter._vardatumposy])),(int)(Double.parseDouble(parent._datumsplit[starter._vardatumposm])),(int)(Double.parseDouble(parent._datumsplit[starter._vardatumposd]))));
break;

case 4:
//if
this.state = 21;
if (_vardatei.equals(_vardateinachdatum) == false) { 
this.state = 6;
}
break;

case 6:
//C
this.state = 7;
Common.LogImpl("05767187","Datum und Logdatei passen nicht zueinander",0);
break;

case 7:
//if
this.state = 20;
if (parent._nachspeichern==4) { 
this.state = 9;
}else if(parent._nachspeichern==5) { 
this.state = 11;
}else {
this.state = 13;
}
break;

case 9:
//C
this.state = 20;
Common.LogImpl("05767189","Datei bleibt, 2",0);
break;

case 11:
//C
this.state = 20;
_vardatei = _vardateinachdatum;
break;

case 13:
//C
this.state = 14;
parent._nachspeichern = (byte) (1);
B4XViewWrapper.XUI.Msgbox2Async(ba,"Das QSO soll in die Logdatei (1) \""+Common.SmartStringFormatter("",(Object)(_vardatei))+"\" gespeichert werden.\nNach Setup Einstellungen und EINGEGEBENEM Datum sollte es die Logdatei (2) \""+Common.SmartStringFormatter("",(Object)(_vardateinachdatum))+"\" sein.","Logdatei",_vardatei,"Cancel",_vardateinachdatum,(Image) Common.Null);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 219;
return;

case 14:
//select: -1 = positive button, -2 = negative button
this.state = 19;
switch (BA.switchObjectToInt(_r,-1,-2)) {
case 0: {
this.state = 16;
break; }
case 1: {
this.state = 18;
break; }
}
break;

case 16:
//C
this.state = 19;
Common.LogImpl("05767199","Datei bleibt",0);
parent._nachspeichern = (byte) (2);
break;

case 18:
//C
this.state = 19;
Common.LogImpl("05767203","Datei neu",0);
_vardatei = _vardateinachdatum;
parent._nachspeichern = (byte) (3);
break;

case 19:
//C
this.state = 20;
break;

case 20:
//C
this.state = 21;
Common.LogImpl("05767208","Datei neu nach Abfrage: "+_vardatei,0);
break;

case 21:
//C
this.state = 24;
break;

case 23:
//C
this.state = 24;
this.catchState = 0;
Common.LogImpl("05767211","Fehler bei der Vergleichsermittlung",0);
break;

case 24:
//C
this.state = 45;
this.catchState = 0;
this.catchState = 44;
this.state = 26;
break;

case 26:
//try
this.state = 27;
this.catchState = 44;
break;

case 27:
//if
this.state = 42;
if (File.Exists(_varpfad,"")==false) { 
this.state = 29;
}
break;

case 29:
//C
this.state = 30;
Common.LogImpl("05767219","Ordner nicht vorhanden",0);
break;

case 30:
//if
this.state = 41;
if (_varpfad.endsWith(main._systrenner+"Logs")) { 
this.state = 32;
}else {
this.state = 40;
}
break;

case 32:
//C
this.state = 33;
_varpfadroot = _varpfad.substring((int) (0),_varpfad.lastIndexOf(main._systrenner));
Common.LogImpl("05767222","varPfadRoot: "+_varpfadroot,0);
break;

case 33:
//if
this.state = 38;
if (File.Exists(_varpfadroot,"")) { 
this.state = 35;
}else {
this.state = 37;
}
break;

case 35:
//C
this.state = 38;
File.MakeDir(_varpfadroot,"Logs");
break;

case 37:
//C
this.state = 38;
main._setuppage._varlogpfad = File.getDirApp()+main._systrenner+"Logs";
_varpfad = main._setuppage._varlogpfad;
File.MakeDir(_varpfad,"Logs");
break;

case 38:
//C
this.state = 41;
break;

case 40:
//C
this.state = 41;
main._setuppage._varlogpfad = File.getDirApp()+main._systrenner+"Logs";
_varpfad = main._setuppage._varlogpfad;
File.MakeDir(_varpfad,"Logs");
break;

case 41:
//C
this.state = 42;
break;

case 42:
//C
this.state = 45;
_query_save = "";
_tempbemerkung = new StringBuilderWrapper();
_tempbemerkung.Initialize();
_rst_send_old = "";
parent._varclearround = (byte) (0);
parent._varsavecalls = false;
break;

case 44:
//C
this.state = 45;
this.catchState = 0;
Common.LogImpl("05767247","Fehler bei Dateiermittlung",0);
Common.LogImpl("05767248",BA.ObjectToString(Common.LastException(ba)),0);
break;

case 45:
//C
this.state = 46;
this.catchState = 0;
Common.LogImpl("05767252","in Save QSO",0);
Common.LogImpl("05767253","Pfad: "+_varpfad,0);
Common.LogImpl("05767254","Datei: "+_vardatei,0);
break;

case 46:
//try
this.state = 61;
this.catchState = 60;
this.state = 48;
break;

case 48:
//C
this.state = 49;
this.catchState = 60;
break;

case 49:
//if
this.state = 58;
if (File.Exists(_varpfad,_vardatei)==false) { 
this.state = 51;
}else {
this.state = 57;
}
break;

case 51:
//C
this.state = 52;
Common.LogImpl("05767265","Datei wird angelegt",0);
break;

case 52:
//if
this.state = 55;
if (starter._sql_t.IsInitialized()==false) { 
this.state = 54;
}
break;

case 54:
//C
this.state = 55;
starter._sql_t.InitializeSQLite(_varpfad,_vardatei,true);
starter._sql_t.ExecNonQuery("PRAGMA journal_mode = wal");
starter._sql_t_datei = _vardatei;
break;

case 55:
//C
this.state = 58;
starter._sql_t.ExecNonQuery(starter._tablegenquery);
break;

case 57:
//C
this.state = 58;
Common.LogImpl("05767274","Datei wird ge\u00f6ffnet",0);
starter._sql_t.InitializeSQLite(_varpfad,_vardatei,true);
starter._sql_t_datei = _vardatei;
dbutils._addcolumnstotable(starter._sql_t,"log",Common.createMap(new Object[] {(Object)("GMA_Upload"),(Object)("TEXT"),(Object)("QSL_SND"),(Object)("TEXT"),(Object)("QSL_SND_Date"),(Object)("TEXT"),(Object)("QSL_RCV"),(Object)("TEXT")}));
break;

case 58:
//C
this.state = 61;
break;

case 60:
//C
this.state = 61;
this.catchState = 0;
Common.LogImpl("05767289","Fehler bei DB open...",0);
Common.LogImpl("05767290",BA.ObjectToString(Common.LastException(ba)),0);
break;

case 61:
//C
this.state = 115;
this.catchState = 0;
this.catchState = 114;
this.state = 63;
break;

case 63:
//try
this.state = 64;
this.catchState = 114;
_id = DateTime.Add(DateTime.getNow(),(int) (-30),(int) (0),(int) (0));
_spinner1_item = BA.ObjectToString(parent._spinner1.getItems().Get(parent._spinner1.getSelectedIndex()));
_spinner2_item = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
_spn_qsl_s_item = BA.ObjectToString(parent._spn_qsl_s.getItems().Get(parent._spn_qsl_s.getSelectedIndex()));
break;

case 64:
//if
this.state = 67;
if (parent._lbl_bemerkung.getText().equals("")==false) { 
this.state = 66;
}
break;

case 66:
//C
this.state = 67;
_tempbemerkung.Append("<comment:"+BA.NumberToString(parent._lbl_bemerkung.getText().length())+">"+parent._lbl_bemerkung.getText());
break;

case 67:
//if
this.state = 74;
if (parent._lbl_locator_in.getText().equals("")==false) { 
this.state = 69;
}
break;

case 69:
//C
this.state = 70;
_tempbemerkung.Append("<gridsquare:"+BA.NumberToString(parent._lbl_locator_in.getText().length())+">"+parent._lbl_locator_in.getText());
break;

case 70:
//if
this.state = 73;
if (main._setuppage._varsetup3_save_locator && parent._lbl_call.getText().contains("/")==false) { 
this.state = 72;
}
break;

case 72:
//C
this.state = 73;
service_zusatz_info._save_z_info("Locator",parent._lbl_call.getText(),parent._lbl_locator_in.getText());
service_zusatz_info._updatenamen("Locator");
break;

case 73:
//C
this.state = 74;
break;

case 74:
//if
this.state = 81;
if (parent._box_name.getText().equals("")==false && parent._lbl_call.getText().contains(";")==false) { 
this.state = 76;
}
break;

case 76:
//C
this.state = 77;
_tempbemerkung.Append("<name:"+BA.NumberToString(parent._box_name.getText().length())+">"+parent._box_name.getText());
break;

case 77:
//if
this.state = 80;
if (main._setuppage._varsetup3_save_namen) { 
this.state = 79;
}
break;

case 79:
//C
this.state = 80;
Common.LogImpl("05767318","Save Name in DB",0);
service_zusatz_info._save_z_info("Name",parent._lbl_call.getText(),parent._box_name.getText());
service_zusatz_info._updatenamen("Name");
break;

case 80:
//C
this.state = 81;
break;

case 81:
//if
this.state = 94;
if (parent._spn_qsl_s.getSelectedIndex()>=0 && main._setuppage._varsetup3_save_qsl) { 
this.state = 83;
}
break;

case 83:
//C
this.state = 84;
_varqsl_s_sel = Regex.Split(";",_spn_qsl_s_item.toUpperCase());
break;

case 84:
//if
this.state = 89;
if (_varqsl_s_sel.length<0) { 
this.state = 86;
}
break;

case 86:
//C
this.state = 89;
_varqsl_s_sel[(int) (0)] = "";
break;

case 89:
//C
this.state = 90;
break;

case 90:
//if
this.state = 93;
if (_varqsl_s_sel[(int) (0)].trim().equals("-") || _varqsl_s_sel[(int) (0)].trim().equals("C")) { 
this.state = 92;
}
break;

case 92:
//C
this.state = 93;
service_zusatz_info._save_z_info("QSL",parent._lbl_call.getText(),_varqsl_s_sel[(int) (0)].trim());
service_zusatz_info._updatenamen("QSL");
break;

case 93:
//C
this.state = 94;
break;

case 94:
//C
this.state = 95;
_varsaveqrg = "";
break;

case 95:
//if
this.state = 100;
if (parent._lbl_qrg.getVisible()) { 
this.state = 97;
}else {
this.state = 99;
}
break;

case 97:
//C
this.state = 100;
_varsaveqrg = parent._lbl_qrg.getText().replace(",",".");
break;

case 99:
//C
this.state = 100;
_varsaveqrg = _spinner1_item;
break;

case 100:
//C
this.state = 101;
_varqsl_s_date = "";
_varqsl_s_sel = Regex.Split(";",_spn_qsl_s_item.toUpperCase());
break;

case 101:
//if
this.state = 106;
if (_varqsl_s_sel.length<0) { 
this.state = 103;
}
break;

case 103:
//C
this.state = 106;
_varqsl_s_sel[(int) (0)] = "";
break;

case 106:
//C
this.state = 107;
break;

case 107:
//if
this.state = 112;
if (_varqsl_s_sel[(int) (0)].trim().equals("Y") || _varqsl_s_sel[(int) (0)].trim().equals("Y_C")) { 
this.state = 109;
}else {
this.state = 111;
}
break;

case 109:
//C: date as yyyyMMdd
this.state = 112;
_varqsl_s_date = BA.NumberToString(DateTime.GetYear(DateTime.getNow()))+Common.NumberFormat2(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0),(int) (0),false)+Common.NumberFormat2(DateTime.GetDayOfMonth(DateTime.getNow()),(int) (2),(int) (0),(int) (0),false);
break;

case 111:
//C
this.state = 112;
_varqsl_s_date = "";
break;

case 112:
//C
this.state = 115;
break;

case 114:
//C
this.state = 115;
this.catchState = 0;
Common.LogImpl("05767354","Fehler beim vorbereiten",0);
Common.LogImpl("05767355",BA.ObjectToString(Common.LastException(ba)),0);
break;

case 115:
//C
this.state = 134;
this.catchState = 0;
this.catchState = 133;
this.state = 117;
break;

case 117:
//try
this.state = 118;
this.catchState = 133;
break;

case 118:
//if: several calls separated by ";" (multi OP)
this.state = 131;
if (parent._lbl_call.getText().contains(";")) { 
this.state = 120;
}else {
this.state = 130;
}
break;

case 120:
//C
this.state = 121;
_calls_split = Regex.Split(";",parent._lbl_call.getText());
break;

case 121:
//for
this.state = 128;
step140 = 1;
limit140 = (int) (_calls_split.length-1);
_i = (int) (0) ;
this.state = 220;
break;

case 123:
//C
this.state = 124;
_id = DateTime.Add(DateTime.getNow(),(int) (-30),(int) (0),(int) (0));
_query_save = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, QSL_SND_Date) VALUES ("+BA.NumberToString(_id)+",'"+_datumzumspeichern.replace("'","''")+"','"+parent._lbl_zeit.getText().replace("'","''")+"','"+_calls_split[_i].trim().replace("'","''")+"','"+parent._lbl_send.getText().replace("'","''")+"','"+parent._lbl_recive.getText().replace("'","''")+"','"+_varsaveqrg.replace("'","''")+"','"+_spinner2_item.replace("'","''")+"','"+parent._lbl_vomberg.getText().replace("'","''")+"','"+parent._lbl_zumberg.getText().replace("'","''")+"','"+_tempbemerkung.ToString().replace("'","''")+"','"+_varqsl_s_sel[(int) (0)].trim().replace("'","''")+"','"+_varqsl_s_date.replace("'","''")+"')";
Common.LogImpl("05767369","----",0);
Common.LogImpl("05767370",_query_save,0);
starter._sql_t.ExecNonQuery(_query_save);
Common.Sleep(ba,this,(int) (200));
this.state = 222;
return;

case 124:
//if
this.state = 127;
if (parent._connected) { 
this.state = 126;
}
break;

case 126:
//C: also send the query to the service
this.state = 127;
_mm_out = new main._mymessage();
_mm_out.Befehl = "WriteSingle";
_mm_out.DatenS = _query_save;
_m = new Map();
_m = Common.createMap(new Object[] {(Object)("Datei"),(Object)(main._page_logview._varlogtoload_file)});
_mm_out.DatenM = _m;
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
break;

case 127:
//C
this.state = 221;
break;

case 128:
//C
this.state = 131;
break;

case 130:
//C
this.state = 131;
_query_save = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, QSL_SND_Date) VALUES ("+BA.NumberToString(_id)+",'"+_datumzumspeichern.replace("'","''")+"','"+parent._lbl_zeit.getText().replace("'","''")+"','"+parent._lbl_call.getText().replace("'","''")+"','"+parent._lbl_send.getText().replace("'","''")+"','"+parent._lbl_recive.getText().replace("'","''")+"','"+_varsaveqrg.replace("'","''")+"','"+_spinner2_item.replace("'","''")+"','"+parent._lbl_vomberg.getText().replace("'","''")+"','"+parent._lbl_zumberg.getText().replace("'","''")+"','"+_tempbemerkung.ToString().replace("'","''")+"','"+_varqsl_s_sel[(int) (0)].trim().replace("'","''")+"','"+_varqsl_s_date.replace("'","''")+"')";
Common.LogImpl("05767391","----",0);
Common.LogImpl("05767392",_query_save,0);
starter._sql_t.ExecNonQuery(_query_save);
// also send the query to the service, as for each call of a multi-OP QSO
if (parent._connected) { 
_mm_out = new main._mymessage();
_mm_out.Befehl = "WriteSingle";
_mm_out.DatenS = _query_save;
_mm_out.DatenM = Common.createMap(new Object[] {(Object)("Datei"),(Object)(main._page_logview._varlogtoload_file)});
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
};
break;

case 131:
//C
this.state = 134;
Common.Sleep(ba,this,(int) (100));
this.state = 223;
return;

case 133:
//C
this.state = 134;
this.catchState = 0;
Common.LogImpl("05767402","Fehler beim Save",0);
Common.LogImpl("05767403",BA.ObjectToString(Common.LastException(ba)),0);
B4XViewWrapper.XUI.MsgboxAsync(ba,"Fehler beim Speichern des QSO's!\nQSO wurde (wahrschienlich) NICHT gespeichert!!","Fehler");
break;

case 134:
//C
this.state = 143;
this.catchState = 0;
this.catchState = 142;
this.state = 136;
break;

case 136:
//try: remove the call from the shadow list
this.state = 137;
this.catchState = 142;
Common.LogImpl("05767413","L\u00f6schen eines Calls aus der Schattenliste",0);
parent._sql_s_tmp.InitializeSQLite(File.getDirApp(),"Tmp_QSO_Save.db",true);
parent._sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
parent._sql_s_tmp.ExecNonQuery("DELETE FROM log_tmp WHERE  Call = '"+Common.SmartStringFormatter("",(Object)(parent._lbl_call.getText().replace("'","''")))+"'");
break;

case 137:
//if
this.state = 140;
if (parent._lbl_call.getText().contains(";")) { 
this.state = 139;
}
break;

case 139:
//C
this.state = 140;
parent._sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_MultiOP (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
parent._sql_s_tmp.ExecNonQuery2("INSERT INTO log_MultiOP (id, Timer , Datum, Zeit, Call, Send, Recive, Band, QRG, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, Locator, Name)\n"+"\t\t\t\t\t\t\t\t\t\tVALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[] {(Object)(_id),(Object)(DateTime.getNow()),(Object)(_datumzumspeichern),(Object)(parent._lbl_zeit.getText()),(Object)(parent._lbl_call.getText()),(Object)(parent._lbl_send.getText()),(Object)(parent._lbl_recive.getText()),(Object)(_spinner1_item),(Object)(parent._lbl_qrg.getText()),(Object)(_spinner2_item),(Object)(parent._lbl_vomberg.getText()),(Object)(parent._lbl_zumberg.getText()),(Object)(parent._lbl_bemerkung.getText()),(Object)(_spn_qsl_s_item),(Object)(parent._lbl_locator_in.getText()),(Object)(parent._box_name.getText())}));
break;

case 140:
//C
this.state = 143;
parent._sql_s_tmp.Close();
break;

case 142:
//C
this.state = 143;
this.catchState = 0;
Common.LogImpl("05767438","Fehler beim L\u00f6schen aus der Schattenliste",0);
Common.LogImpl("05767439",BA.ObjectToString(Common.LastException(ba)),0);
break;

case 143:
//C
this.state = 158;
this.catchState = 0;
this.catchState = 157;
this.state = 145;
break;

case 145:
//try: update the call list
this.state = 146;
this.catchState = 157;
Common.LogImpl("05767447","=C== bei Save",0);
starter._sql_calls.InitializeSQLite(starter._pfad_service,"calls.db",false);
_querycall = "";
//one hour ago
_timediff = DateTime.getNow()-3600000L;
_basecall = servicemodul._getcall(parent._lbl_call.getText());
break;

case 146:
//if
this.state = 155;
if (_basecall.equals("")==false) { 
this.state = 148;
}
break;

case 148:
//C
this.state = 149;
_callvorhanden = (int)(Double.parseDouble(starter._sql_calls.ExecQuerySingleResult("SELECT COUNT (*) FROM Calls WHERE Call LIKE '%"+_basecall.replace("'","''")+"%'")));
break;

case 149:
//if
this.state = 154;
if (_callvorhanden>0) { 
this.state = 151;
}else {
this.state = 153;
}
break;

case 151:
//C
this.state = 154;
_counter = (int)(Double.parseDouble(starter._sql_calls.ExecQuerySingleResult("SELECT Counter FROM Calls WHERE Call LIKE '%"+_basecall.replace("'","''")+"%'")));
_lastheard = (long)(Double.parseDouble(starter._sql_calls.ExecQuerySingleResult("SELECT LastHeard FROM Calls WHERE Call LIKE '%"+_basecall.replace("'","''")+"%'")));
Common.LogImpl("05767459","Counter vorher: "+BA.NumberToString(_counter),0);
Common.LogImpl("05767460","---\nAktuell: "+Common.SmartStringFormatter("datetime",(Object)(DateTime.getNow()))+"\nLastHeard: "+Common.SmartStringFormatter("datetime",(Object)(_lastheard))+"\nTimeDiff: "+Common.SmartStringFormatter("datetime",(Object)(_timediff))+"\n---",0);
//the counter only grows when the call was last heard more than an hour ago
_querycall = "UPDATE Calls SET \nLastHeard = "+Common.SmartStringFormatter("",(Object)(DateTime.getNow()))+", \nCounter = CASE \n\tWHEN LastHeard < "+Common.SmartStringFormatter("",(Object)(_timediff))+" THEN \n\t\tCounter + 1\n\tELSE \n\t\tCounter \n\tEND\nWHERE Call LIKE '%"+Common.SmartStringFormatter("",(Object)(_basecall.replace("'","''")))+"%'";
break;

case 153:
//C
this.state = 154;
_querycall = "INSERT INTO Calls (Call ,LastHeard, Counter) VALUES ('"+Common.SmartStringFormatter("",(Object)(_basecall.replace("'","''")))+"', "+Common.SmartStringFormatter("",(Object)(DateTime.getNow()))+", 1)";
break;

case 154:
//C
this.state = 155;
Common.LogImpl("05767479","Calls bei Save +++++++++++++++++++++++++++++++\n\t\t\t\tlbl Call: "+Common.SmartStringFormatter("",(Object)(parent._lbl_call.getText()))+"\n\t\t\t\tBaseCall: "+Common.SmartStringFormatter("",(Object)(_basecall))+"\n\t\t\t\tCounter: "+Common.SmartStringFormatter("",(Object)(_callvorhanden))+"\n\t\t\t\tLastHeard: "+Common.SmartStringFormatter("",(Object)(DateTime.getNow()))+"\n\t\t\t\tTimeDiff: "+Common.SmartStringFormatter("",(Object)(_timediff))+"\n\t\t\t\tDiff? : "+Common.SmartStringFormatter("",(Object)(DateTime.getNow()>_timediff))+"\n\t\t\t\tquery: "+Common.SmartStringFormatter("",(Object)(_querycall))+"\n\t\t\t\t+++++++++++++++++++++++++++++++",0);
Common.LogImpl("05767489","Schreibe in Calls.db",0);
starter._sql_calls.ExecNonQuery(_querycall);
_callvorhanden = (int)(Double.parseDouble(starter._sql_calls.ExecQuerySingleResult("SELECT Counter FROM Calls WHERE Call LIKE '%"+_basecall.replace("'","''")+"%'")));
Common.LogImpl("05767494","Counter nachher: "+BA.NumberToString(_callvorhanden),0);
Common.LogImpl("05767498","=C== Fertig",0);
starter._callliste();
break;

case 155:
//C
this.state = 158;
break;

case 157:
//C
this.state = 158;
this.catchState = 0;
Common.LogImpl("05767503","=C== Fehler beim Speichern der Call Liste",0);
Common.LogImpl("05767504",BA.ObjectToString(Common.LastException(ba)),0);
break;

case 158:
//C
this.state = 159;
this.catchState = 0;
starter._sql_calls.Close();
_rst_send_old = parent._lbl_send.getText();
break;

case 159:
//if
this.state = 170;
if (main._setuppage._varsetup3_autoclear) { 
this.state = 161;
}else {
this.state = 163;
}
break;

case 161:
//C
this.state = 170;
B4XViewWrapper.XUI.MsgboxAsync(ba,main._loc._localize("txt_saved_line"),main._loc._localize("txt_saved"));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 224;
return;

case 163:
//C
this.state = 164;
B4XViewWrapper.XUI.Msgbox2Async(ba,main._loc._localize("txt_saved_line"),main._loc._localize("txt_saved"),"","OK","Clear",(Image) Common.Null);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 225;
return;

case 164:
//if: -2 = "Clear"
this.state = 169;
if (_r==-2) { 
this.state = 166;
}else {
this.state = 168;
}
break;

case 166:
//C
this.state = 169;
parent._varclearaftersafe = true;
parent._btn_clear_click();
break;

case 168:
//C
this.state = 169;
parent._lbl_call.SelectAll();
break;

case 169:
//C
this.state = 170;
break;

case 170:
//if
this.state = 186;
if (_rst_send_old.length()>4) { 
this.state = 172;
}
break;

case 172:
//C
this.state = 173;
Common.LogImpl("05767534","RST_Send_Old >4",0);
break;

case 173:
//if
this.state = 182;
if (parent._contestmode==0) { 
this.state = 175;
}
break;

case 175:
//C
this.state = 176;
_varreturnmsg = (int) (0);
B4XViewWrapper.XUI.Msgbox2Async(ba,main._loc._localize("txt_ContestMode_1"),"ContestMode?",main._loc._localize("txt_nein"),"",main._loc._localize("txt_ja"),(Image) Common.Null);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 226;
return;

case 176:
//if: -2 = "txt_ja"
this.state = 181;
if (_varreturnmsg==-2) { 
this.state = 178;
}else {
this.state = 180;
}
break;

case 178:
//C
this.state = 181;
Common.LogImpl("05767540","Starte Contest Mode",0);
parent._contestmode = (byte) (1);
parent._chk_contestmode.setChecked(true);
break;

case 180:
//C
this.state = 181;
Common.LogImpl("05767544","Contest Mode wird NICHT aktiviert",0);
parent._contestmode = (byte) (2);
parent._rapport(_spinner2_item);
break;

case 181:
//C
this.state = 182;
break;

case 182:
//if
this.state = 185;
if (parent._contestmode==1) { 
this.state = 184;
}
break;

case 184:
//C
this.state = 185;
parent._formatcontestmode();
break;

case 185:
//C
this.state = 186;
break;

case 186:
//if
this.state = 191;
if (_rst_send_old.length()<=3) { 
this.state = 188;
}
break;

case 188:
//C
this.state = 191;
parent._contestmode = (byte) (0);
break;

case 191:
//C
this.state = 192;
break;

case 192:
//if
this.state = 209;
if (parent._lbl_locator_in.getText().equals("")==false) { 
this.state = 194;
}
break;

case 194:
//C
this.state = 195;
_tempbemerkung.Append("<gridsquare:"+BA.NumberToString(parent._lbl_locator_in.getText().length())+">"+parent._lbl_locator_in.getText());
break;

case 195:
//if
this.state = 208;
if (main._setuppage._varsetup3_save_locator && parent._lbl_call.getText().contains("/")==false) { 
this.state = 197;
}
break;

case 197:
//C
this.state = 198;
service_zusatz_info._get_z_info("Locator",parent._lbl_call.getText());
Common.WaitFor("get_z_info_fin", ba, this, null);
this.state = 227;
return;

case 198:
//if: a different locator is already stored
this.state = 207;
if (_tmplocator.length()>1 && parent._lbl_locator_in.getText().toUpperCase().equals(_tmplocator.toUpperCase())==false) { 
this.state = 200;
}else {
this.state = 206;
}
break;

case 200:
//C
this.state = 201;
B4XViewWrapper.XUI.Msgbox2Async(ba,main._loc._localizeparams("txt_Overwrite_Loc",Common.ArrayToList(new String[] {servicemodul._getcall(parent._lbl_call.getText()),_tmplocator,parent._lbl_locator_in.getText()})),main._loc._localize("txt_overwrite")+"?",main._loc._localize("txt_ja"),"",main._loc._localize("txt_nein"),(Image) Common.Null);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 228;
return;

case 201:
//if: -1 = "txt_ja"
this.state = 204;
if (_r==-1) { 
this.state = 203;
}
break;

case 203:
//C
this.state = 204;
service_zusatz_info._save_z_info("Locator",parent._lbl_call.getText(),parent._lbl_locator_in.getText());
service_zusatz_info._updatenamen("Locator");
break;

case 204:
//C
this.state = 207;
break;

case 206:
//C
this.state = 207;
service_zusatz_info._save_z_info("Locator",parent._lbl_call.getText(),parent._lbl_locator_in.getText());
service_zusatz_info._updatenamen("Locator");
break;

case 207:
//C
this.state = 208;
break;

case 208:
//C
this.state = 209;
break;

case 209:
//if
this.state = 218;
if (parent._nachspeichern==2 || parent._nachspeichern==3) { 
this.state = 211;
}
break;

case 211:
//C
this.state = 212;
B4XViewWrapper.XUI.Msgbox2Async(ba,"Speichern in "+Common.SmartStringFormatter("",(Object)(_vardatei))+" beibehalten oder erneut fragen?\nBeibehalten:\n- gilt f\u00fcr denn Fall das aktuelle Logdatei \n  und Datum nicht zueinander passen\n- aktuelles Datum wird in aktuelle Datei \n  geseichert, ansonsten nach gew\u00e4hlter \n  Option\n- wird sich bis zum neustart gemerkt","Nachfrage","Beibehalten","","erneut Fragen",(Image) Common.Null);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 229;
return;

case 212:
//if: -1 = "Beibehalten"
this.state = 217;
if (_r==-1) { 
this.state = 214;
}
break;

case 214:
//C: 2 -> 4, 3 -> 5
this.state = 217;
parent._nachspeichern = (byte) (parent._nachspeichern+2);
break;

case 217:
//C
this.state = 218;
break;

case 218:
//C
this.state = -1;
parent._varcallenter = false;
parent._lbl_call.RequestFocus();
parent._lbl_call.SelectAll();
break;

case 219:
//C
this.state = 14;
_r = (Integer) result[0];
break;

case 220:
//for
this.state = 128;
if ((step140 > 0 && _i <= limit140) || (step140 < 0 && _i >= limit140)) this.state = 123;
break;

case 221:
//C
this.state = 220;
_i = ((int)(0 + _i + step140)) ;
break;

case 222:
//C
this.state = 124;
break;

case 223:
//C
this.state = 134;
starter._sql_t.Close();
break;

case 224:
//C
this.state = 170;
_r = (Integer) result[0];
parent._varclearaftersafe = true;
parent._btn_clear_click();
break;

case 225:
//C
this.state = 164;
_r = (Integer) result[0];
break;

case 226:
//C
this.state = 176;
_varreturnmsg = (Integer) result[0];
break;

case 227:
//C
this.state = 198;
_tmplocator = (String) result[0];
break;

case 228:
//C
this.state = 201;
_r = (Integer) result[0];
break;

case 229:
//C
this.state = 212;
_r = (Integer) result[0];
break;

default:
break;
}
}
catch (Exception e) {
if (this.catchState == 0)
	throw e;
this.state = this.catchState;
ba.setLastException(e);
}
}
		}
	}
    public void  _get_z_info_fin(String _info) throws Exception{
    }
    public String  _senddata(byte[] _data) throws Exception{
        anywheresoftware.b4a.keywords.Common.LogImpl("07733249","Send Data",0);
        if (_connected) {
            _astream.Write(_data);
        };
        return "";
    }
    public String  _setcallappearance_b4j(String _mode,boolean _aktiv) throws Exception{
String _csscolor;
String _cssweight;
_setcallbackgroundrot(_aktiv);
switch (BA.switchObjectToInt(_mode,"RED_BOLD","WINE_NORMAL","GREEN_BOLD","GREEN_NORMAL","ORANGE_BOLD","BLACK_BOLD")) {
case 0:
_csscolor = "RED";
_cssweight = "bold";
 break;
case 1:
_csscolor = "#e05376";
_cssweight = "bold";
 break;
case 2:
_csscolor = "GREEN";
_cssweight = "bold";
 break;
case 3:
_csscolor = "GREEN";
_cssweight = "normal";
 break;
case 4:
_csscolor = "ORANGE";
_cssweight = "bold";
 break;
case 5:
_csscolor = "black";
_cssweight = "bold";
 break;
default:
_csscolor = "black";
_cssweight = "normal";
 break;
}
;
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(Node)(_lbl_call.getObject())),"-fx-text-fill",_csscolor);
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),(Node)(_lbl_call.getObject())),"-fx-font-weight",_cssweight);
return "";
}
public String  _setcallbackgroundrot(boolean _aktiv) throws Exception{
anywheresoftware.b4j.object.JavaObject _lbljo = null;
_lbljo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_lbl_call.getObject());
if (_aktiv) { 
if (_lblcallbackgroundrotaktiv) { 
if (true) return "";};
_lbljo.RunMethod("applyCss",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_lblcallbackgroundoriginal = _lbljo.RunMethod("getBackground",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
JavaObject _bgjo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_lblcallbackgroundoriginal);
List _fills = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(_bgjo.RunMethod("getFills",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
List _imgs = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(_bgjo.RunMethod("getImages",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (_fills.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("04390933","Kein Background-Fill vorhanden!",0);
if (true) return "";
 };
// the last fill is replaced by a red gradient with the same radii and insets, the others are kept
Object[] _newfills = new Object[_fills.getSize()];
{
final int limitFills = (int) (_fills.getSize()-1);
for (int _i = 0;_i <= limitFills ;_i++ ) {
if (_i==_fills.getSize()-1) { 
JavaObject _f = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_fills.Get(_i));
JavaObject _paintclass = new JavaObject();
_paintclass.InitializeStatic("javafx.scene.paint.Paint");
Object _paint = _paintclass.RunMethod("valueOf",new Object[]{(Object)("linear-gradient(from 0px 0px to 0px 5px, #ffaaaa 0%, #ffe3e3 100%)")});
JavaObject _redil = new JavaObject();
_redil.InitializeNewInstance("javafx.scene.layout.BackgroundFill",new Object[]{_paint,_f.RunMethod("getRadii",(Object[])(anywheresoftware.b4a.keywords.Common.Null)),_f.RunMethod("getInsets",(Object[])(anywheresoftware.b4a.keywords.Common.Null))});
_newfills[_i] = _redil.getObject();
 }else {
_newfills[_i] = _fills.Get(_i);
 };
 }
};
Object[] _newimgs = new Object[_imgs.getSize()];
{
final int limitImgs = (int) (_imgs.getSize()-1);
for (int _i = 0;_i <= limitImgs ;_i++ ) {
_newimgs[_i] = _imgs.Get(_i);
 }
};
JavaObject _jofills = new JavaObject();
_jofills.InitializeArray("javafx.scene.layout.BackgroundFill",_newfills);
JavaObject _joimgs = new JavaObject();
_joimgs.InitializeArray("javafx.scene.layout.BackgroundImage",_newimgs);
JavaObject _bg = new JavaObject();
_bg.InitializeNewInstance("javafx.scene.layout.Background",new Object[]{_jofills.getObject(),_joimgs.getObject()});
_lbljo.RunMethod("setBackground",new Object[]{_bg.getObject()});
_lblcallbackgroundrotaktiv = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("04390985","Call-Hintergrund: ROT aktiviert",0);
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_lblcallbackgroundrotaktiv)) { 
if (true) return "";};
_lbljo.RunMethod("setBackground",new Object[]{_lblcallbackgroundoriginal});
_lblcallbackgroundoriginal = anywheresoftware.b4a.keywords.Common.Null;
_lblcallbackgroundrotaktiv = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("04390996","Call-Hintergrund: Original wiederhergestellt",0);
 };
return "";
}
public String  _spinner1_setcol(Object _value) throws Exception{
if (_value!= null) { 
switch (BA.switchObjectToInt(_value,"2m","70cm","23cm","13cm")) {
case 0:
_lbl_band_col.setTextColor(_fx.Colors.Blue);
 break;
case 1:
_lbl_band_col.setTextColor(_fx.Colors.Red);
 break;
case 2:
_lbl_band_col.setTextColor(_fx.Colors.Yellow);
 break;
case 3:
_lbl_band_col.setTextColor(_fx.Colors.Magenta);
 break;
default:
_lbl_band_col.setTextColor(_fx.Colors.Gray);
 break;
}
;
 };
return "";
}
public String  _spinner1_update() throws Exception{
String _org = "";
anywheresoftware.b4a.BA.IterableList _keys = null;
String _key = "";
String _value = "";
anywheresoftware.b4a.keywords.Common.LogImpl("06356993","Spinner1_Update",0);
if (_spinner1.getSelectedIndex()>=0) { 
_org = BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex()));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("06357001","Org: "+_org,0);
_spinner1.getItems().Clear();
_keys = _main._setuppage._kvs._setupkey.Keys();
// every enabled "Band_..." setup key adds its band to the list
final int keyCount = _keys.getSize()
;int index = 0;
;
for (; index < keyCount;index++){
_key = BA.ObjectToString(_keys.Get(index));
if (_key.contains("Band_")) { 
_value = BA.ObjectToString(_main._setuppage._kvs._setupkey.Get((Object)(_key)));
switch (BA.switchObjectToInt(_key,"Band_2m","Band_70cm","Band_23cm","Band_13cm","Band_9cm","Band_6cm","Band_3cm","Band_1,2cm","Band_6mm","Band_4mm","Band_6m","Band_4m","Band_10m","Band_12m","Band_15m","Band_17m","Band_20m","Band_30m","Band_40m","Band_60m","Band_80m","Band_160m")) {
case 0:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("2m");};
 break;
case 1:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("70cm");};
 break;
case 2:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("23cm");};
 break;
case 3:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("13cm");};
 break;
case 4:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("9cm");};
 break;
case 5:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("6cm");};
 break;
case 6:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("3cm");};
 break;
case 7:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("1,2cm");};
 break;
case 8:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("6mm");};
 break;
case 9:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("4mm");};
 break;
case 10:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("6m");};
 break;
case 11:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("4m");};
 break;
case 12:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("10m");};
 break;
case 13:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("12m");};
 break;
case 14:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("15m");};
 break;
case 15:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("17m");};
 break;
case 16:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("20m");};
 break;
case 17:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("30m");};
 break;
case 18:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("40m");};
 break;
case 19:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("60m");};
 break;
case 20:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("80m");};
 break;
case 21:
if ((_value).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("160m");};
 break;
}
;
 };
 }
;
if (_spinner1.getItems().getSize()<=0) { 
_spinner1.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"2m","70cm","23cm","13cm"}));
 };
if (_spinner1.getItems().IndexOf((Object)(_org))>=0) { 
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf((Object)(_org)));};
_main._page_logedit._spinner1_e.getItems().Clear();
_main._page_logedit._spinner1_e.getItems().AddAll(_spinner1.getItems());
return "";
}
public void  _spinner1_valuechanged(Object _value) throws Exception{
new ResumableSub_Spinner1_ValueChanged(this,_value).resume(ba, null);
}
public static class ResumableSub_Spinner1_ValueChanged extends BA.ResumableSub {
public ResumableSub_Spinner1_ValueChanged(b4xmainpage parent,Object _value) {
this.parent = parent;
this._value = _value;
}
b4xmainpage parent;
Object _value;
boolean _spinnerchangefromhamlib = false;
String _newrst = "";
String _rst_send_old = "";
String _spinner2_value = "";
Map _werte = null;
String _rst_check = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_spinnerchangefromhamlib = parent._hamsetqrg;
parent._hamsetqrg = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
//if
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_spinnerchangefromhamlib) && parent._chkhamlib.IsInitialized() && parent._chkhamlib.getChecked()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._hamresettimer_start();
 if (true) break;

case 4:
//C
this.state = 5;
parent._spinner1_setcol(_value);
loc_service._setlocstatus();
if (true) break;

case 5:
//if
this.state = 22;
if (parent._contestmode==1) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_newrst = "";
_rst_send_old = parent._lbl_send.getText();
_spinner2_value = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
parent._checkcontestnummer(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("checkcontestnummer_fin", ba, this, null);
this.state = 28;
return;

case 8:
//if
this.state = 21;
if (_spinner2_value.toUpperCase().equals("FM") || _spinner2_value.toUpperCase().equals("SSB")) { 
this.state = 10;
}else {
this.state = 16;
}if (true) break;

case 10:
//C
this.state = 11;
_newrst = "59"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_rst_check)+1.0,3,(int) (0));
if (true) break;

case 11:
//if
this.state = 14;
if (_rst_send_old.length()>5) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
_newrst = _newrst+_rst_send_old.substring((int) (5));
 if (true) break;

case 14:
//C
this.state = 21;
;
 if (true) break;

case 16:
//C
this.state = 17;
_newrst = "599"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_rst_check)+1.0,3,(int) (0));
if (true) break;

case 17:
//if
this.state = 20;
if (_rst_send_old.length()>6) { 
this.state = 19;
}if (true) break;

case 19:
//C
this.state = 20;
_newrst = _newrst+_rst_send_old.substring((int) (6));
 if (true) break;

case 20:
//C
this.state = 21;
;
 if (true) break;

case 21:
//C
this.state = 22;
;
parent._lbl_send.setText(_newrst);
 if (true) break;

case 22:
//if
this.state = 27;
if (anywheresoftware.b4a.keywords.Common.Not(parent._checkworked_run)) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 27;
parent._checkworked("Spinner1_ValueChanged");
 if (true) break;

case 27:
//C
this.state = -1;
;
if (true) break;

case 28:
//C
this.state = 8;
_werte = (Map) result[0];
_rst_check = BA.ObjectToString(_werte.GetDefault(_value,(Object)(0)));
if (true) break;

default:
if (true) break;
}
}
}
}
public String  _spinner2_valuechanged(Object _value) throws Exception{
if (_contestmode==1) { 
_formatcontestmode();
 }else {
_rapport(BA.ObjectToString(_value));
 };
return "";
}
public String  _spn_qsl_s_itemclick(int _position,Object _value) throws Exception{
if (_change_auto==__c.False && (_value).equals((Object)(""))==__c.False) { 
_change_user_qsl = __c.True;
 };
return "";
}
public String  _sqlesc(String _s) throws Exception{
if (true) return _s.replace("'","''");
return "";
}
public String  _sucheserver() throws Exception{
String[] _parts = null;
String _broadcast = "";
byte[] _msg = null;
anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket _pkt = null;
anywheresoftware.b4a.keywords.Common.LogImpl("08847361","==> Suche B4A \u00fcber UDP",0);
_discoveryfoundip = "";
_discoveryactive = anywheresoftware.b4a.keywords.Common.True;
_myip = _getip();
anywheresoftware.b4a.keywords.Common.LogImpl("08847367","Eigene IP: "+_myip,0);
if ((_myip).equals("")) { 
_discoveryactive = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"SucheServer_Fin",anywheresoftware.b4a.keywords.Common.False,"");
if (true) return "";
 };
_parts = Regex.Split("\\.",_myip);
if (_parts.length!=4) { 
_discoveryactive = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"SucheServer_Fin",anywheresoftware.b4a.keywords.Common.False,"");
if (true) return "";
 };
_broadcast = _parts[(int) (0)]+"."+_parts[(int) (1)]+"."+_parts[(int) (2)]+".255";
anywheresoftware.b4a.keywords.Common.LogImpl("08847385","Broadcast: "+_broadcast,0);
_msg = "UDXLog_B4J_DISCOVER_V1".getBytes("UTF8");
_pkt = new anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket();
_pkt.Initialize(_msg,_broadcast,_udp_discovery_port);
_udpdiscovery.Send(_pkt);
anywheresoftware.b4a.keywords.Common.LogImpl("08847394","==> UDP Broadcast gesendet",0);
_sucheserver_timeout();
return "";
}
public void  _sucheserver_timeout() throws Exception{
ResumableSub_SucheServer_Timeout rsub = new ResumableSub_SucheServer_Timeout(this);
rsub.resume(ba, null);
}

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
		b4xmainpage parent;
		Map _dateien;

		public ResumableSub_SyncDateien(b4xmainpage parent, Map _dateien) {
			this.parent = parent;
			this._dateien = _dateien;
		}

		main._mymessage _mm_out = null;
		Map _m_tmp = null;
		Map _newold = null;
		int _totalremotefiles = 0;
		String _kk = "";
		int _prepindex = 0;
		String _k = "";
		String _dateiname = "";
		SQL.ResultSetWrapper _rs = null;
		StringBuilderWrapper _sb = null;
		main._mymessage _mm_in_batch = null;
		List _files4 = null;
		String _fk = "";
		int _totalfiles4 = 0;
		int _fileindex4 = 0;
		String _json_in = "";
		JSONParser _parser = null;
		List _rootlist = null;
		int _n = 0;
		int _i = 0;
		Map _col = null;
		List _values = null;
		double _filep = 0.0;
		main._mymessage _mm_in_idbatch = null;
		Map _m_tobatch = null;
		List _files5 = null;
		int _totalfiles5 = 0;
		int _fileindex5 = 0;
		List _l_in_ids = null;
		List _l_tmp_rs = null;
		List _l_tmp_out = null;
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

		// Doubles single quotes so a value can sit inside an SQL string literal.
		private static String sqlText(String s) {
			return s.replace("'", "''");
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;

						case 0:
							state = 1;
							_mm_out = new main._mymessage();
							_mm_out.Initialize();
							_mm_out.DatenM.Initialize();
							_mm_out.DatenL.Initialize();
							_m_tmp = new Map();
							_newold = new Map();
							_newold.Initialize();
							_m_tmp.Initialize();
							parent._phasestartbyindex(3, "Remote → Local (vorbereiten)");
							parent._updatetotal(0.0);
							_totalremotefiles = 0;
							continue;

						// count the remote files
						case 1:
							state = 10;
							group12 = _dateien.Keys();
							index12 = 0;
							groupLen12 = group12.getSize();
							state = 85;
							continue;

						case 3:
							state = 4;
							continue;

						case 4:
							state = 9;
							if (_kk.startsWith("Datei_")) {
								state = 6;
							}
							continue;

						case 6:
							state = 9;
							_totalremotefiles++;
							continue;

						case 9:
							state = 86;
							continue;

						// build one "missing records" query per file
						case 10:
							state = 11;
							_prepindex = 0;
							continue;

						case 11:
							state = 33;
							group16 = _dateien.Keys();
							index16 = 0;
							groupLen16 = group16.getSize();
							state = 87;
							continue;

						case 13:
							state = 14;
							continue;

						case 14:
							state = 32;
							if (_k.startsWith("Datei_")) {
								state = 16;
							}
							continue;

						case 16:
							state = 17;
							_prepindex++;
							_dateiname = BA.ObjectToString(_dateien.Get(_k));
							parent._updatefile(_prepindex / Common.Max(1, _totalremotefiles), _dateiname, "Vorbereiten...");
							parent._updatetotal(_prepindex / Common.Max(1, _totalremotefiles));
							continue;

						case 17:
							state = 31;
							if (File.Exists(main._setuppage._varlogpfad, _dateiname)) {
								state = 19;
								continue;
							}
							state = 30;
							continue;

						case 19:
							state = 20;
							_newold.Put(_dateiname, "Old");
							parent._sql_i.Close();
							starter._sql_t.Close();
							parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _dateiname, false);
							_rs = new SQL.ResultSetWrapper();
							_rs = parent._sql_i.ExecQuery("SELECT ID FROM Log");
							_sb = new StringBuilderWrapper();
							_sb.Initialize();
							continue;

						case 20:
							state = 23;
							if (_rs.NextRow()) {
								state = 22;
							}
							continue;

						case 22:
							state = 20;
							_sb.Append("'" + sqlText(Common.SmartStringFormatter("", _rs.GetString2(0))) + "',");
							continue;

						case 23:
							state = 28;
							if (_sb.ToString().length() > 3) {
								state = 25;
								continue;
							}
							state = 27;
							continue;

						case 25:
							state = 28;
							_m_tmp.Put(_dateiname, "SELECT * FROM Log WHERE ID NOT IN ("
									+ _sb.ToString().substring(0, _sb.ToString().length() - 1) + ")");
							continue;

						case 27:
							state = 28;
							_m_tmp.Put(_dateiname, "SELECT * FROM Log");
							continue;

						case 28:
							state = 31;
							continue;

						case 30:
							state = 31;
							_newold.Put(_dateiname, "New");
							parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _dateiname, true);
							parent._sql_i.ExecNonQuery(starter._tablegenquery);
							_m_tmp.Put(_dateiname, "SELECT * FROM Log");
							continue;

						case 31:
							state = 32;
							parent._sql_i.Close();
							continue;

						case 32:
							state = 88;
							continue;

						case 33:
							state = 34;
							_mm_out.Befehl = "LogView_Request_JSONBatch";
							_mm_out.DatenM = _m_tmp;
							_mm_out.DatenS = "Clear_IDs_Changed";
							parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
							Common.WaitFor("logview_request_jsonbatch_fin", ba, this, null);
							state = 89;
							return;

						// write the received remote records into the local files
						case 34:
							state = 37;
							group56 = _mm_in_batch.DatenM.Keys();
							index56 = 0;
							groupLen56 = group56.getSize();
							state = 90;
							continue;

						case 36:
							state = 91;
							_files4.Add(_fk);
							continue;

						case 37:
							state = 38;
							_files4.Sort(true);
							_totalfiles4 = (int) Common.Max(1, _files4.getSize());
							continue;

						case 38:
							state = 54;
							step61 = 1;
							limit61 = _files4.getSize() - 1;
							_fileindex4 = 0;
							state = 92;
							continue;

						case 40:
							state = 41;
							_k = BA.ObjectToString(_files4.Get(_fileindex4));
							_json_in = BA.ObjectToString(_mm_in_batch.DatenM.Get(_k));
							starter._sql_t.Close();
							parent._sql_i.Close();
							parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
							_parser = new JSONParser();
							_parser.Initialize(_json_in);
							_rootlist = new List();
							_rootlist = _parser.NextArray();
							_n = _rootlist.getSize();
							parent._updatefile(0.0, "" + Common.SmartStringFormatter("", _k) + ", 0/"
									+ Common.SmartStringFormatter("", Integer.valueOf(_n)) + " Datensätze", "");
							parent._sql_i.BeginTransaction();
							continue;

						case 41:
							state = 53;
							step73 = 1;
							limit73 = _n - 1;
							_i = 0;
							state = 94;
							continue;

						case 43:
							state = 44;
							_col = new Map();
							_col = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _rootlist.Get(_i));
							// values are bound as parameters, so quotes in the data cannot break the statement
							parent._query = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
							_values = new List();
							_values.Initialize();
							for (String key : new String[] { "id", "Datum", "Zeit", "Call", "Send", "Recive", "Band",
									"Mode", "vomBerg", "zumBerg", "Kommentar", "GMA_Upload", "QSL_SND", "QSL_SND_Date",
									"QSL_RCV" }) {
								_values.Add(Common.SmartStringFormatter("", _col.Get(key)));
							}
							continue;

						case 44:
							state = 49;
							catchState = 48;
							state = 46;
							continue;

						case 46:
							state = 49;
							catchState = 48;
							parent._sql_i.ExecNonQuery2(parent._query, _values);
							continue;

						case 48:
							state = 49;
							catchState = 0;
							Common.LogImpl("08388712", BA.ObjectToString(Common.LastException(ba)), 0);
							continue;

						case 49:
							state = 52;
							catchState = 0;
							if (_i % 50 == 0) {
								state = 51;
							}
							continue;

						case 51:
							state = 52;
							_filep = (_i + 1) / Common.Max(1, _n);
							parent._updatefile(_filep, "" + Common.SmartStringFormatter("", _k) + ", "
									+ Common.SmartStringFormatter("", Integer.valueOf(_i + 1)) + "/"
									+ Common.SmartStringFormatter("", Integer.valueOf(_n)) + " Datensätze", "");
							parent._updatetotal((_fileindex4 + _filep) / _totalfiles4);
							continue;

						case 52:
							state = 95;
							Common.Sleep(ba, this, 1);
							state = 96;
							return;

						case 53:
							state = 93;
							parent._sql_i.TransactionSuccessful();
							parent._updatefile(1.0, "" + Common.SmartStringFormatter("", _k) + ", "
									+ Common.SmartStringFormatter("", Integer.valueOf(_n)) + "/"
									+ Common.SmartStringFormatter("", Integer.valueOf(_n)) + " Datensätze", "");
							parent._updatetotal((double) (_fileindex4 + 1) / _totalfiles4);
							continue;

						case 54:
							state = 55;
							parent._phasestartbyindex(4, "Local → Remote");
							parent._updatetotal(0.0);
							_mm_out.Initialize();
							_mm_out.DatenL.Initialize();
							_mm_out.DatenM.Initialize();
							_mm_out.DatenM = _mm_in_batch.DatenM;
							_mm_out.Befehl = "GetID_Batch_All";
							parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
							Common.WaitFor("getid_batch_fin", ba, this, null);
							state = 97;
							return;

						// collect the local records missing on the remote side
						case 55:
							state = 58;
							group105 = _mm_in_idbatch.DatenM.Keys();
							index105 = 0;
							groupLen105 = group105.getSize();
							state = 98;
							continue;

						case 57:
							state = 99;
							_files5.Add(_fk);
							continue;

						case 58:
							state = 59;
							_files5.Sort(true);
							_totalfiles5 = (int) Common.Max(1, _files5.getSize());
							continue;

						case 59:
							state = 84;
							step110 = 1;
							limit110 = _files5.getSize() - 1;
							_fileindex5 = 0;
							state = 100;
							continue;

						case 61:
							state = 62;
							_k = BA.ObjectToString(_files5.Get(_fileindex5));
							_sb = new StringBuilderWrapper();
							_sb.Initialize();
							_l_in_ids = new List();
							_l_in_ids = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
									(java.util.List) _mm_in_idbatch.DatenM.Get(_k));
							continue;

						case 62:
							state = 69;
							step115 = 1;
							limit115 = _l_in_ids.getSize() - 1;
							_i = 0;
							state = 102;
							continue;

						case 64:
							state = 65;
							_sb.Append("'" + sqlText(Common.SmartStringFormatter("", _l_in_ids.Get(_i))) + "',");
							continue;

						case 65:
							state = 68;
							if (_i % 500 == 0) {
								state = 67;
							}
							continue;

						case 67:
							state = 68;
							parent._updatefile(0.0, "" + Common.SmartStringFormatter("", _k) + ", "
									+ Common.SmartStringFormatter("", Integer.valueOf(_i)) + "/"
									+ Common.SmartStringFormatter("", Integer.valueOf(_l_in_ids.getSize()))
									+ " IDs gelesen...", "");
							parent._updatetotal((_fileindex5 + 0.05) / _totalfiles5);
							continue;

						case 68:
							state = 103;
							continue;

						case 69:
							state = 70;
							parent._sql_i.Close();
							starter._sql_t.Close();
							parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
							_l_tmp_rs = new List();
							continue;

						case 70:
							state = 75;
							if (_sb.ToString().length() > 3) {
								state = 72;
								continue;
							}
							state = 74;
							continue;

						case 72:
							state = 75;
							_l_tmp_rs.Initialize2(dbutils._executememorytable_datum(parent._sql_i,
									"SELECT * FROM Log WHERE ID NOT IN ("
											+ _sb.ToString().substring(0, _sb.ToString().length() - 1) + ")",
									(String[]) Common.Null, (byte) 0, 0));
							continue;

						case 74:
							state = 75;
							_l_tmp_rs.Initialize2(dbutils._executememorytable_datum(parent._sql_i, "SELECT * FROM Log",
									(String[]) Common.Null, (byte) 0, 0));
							continue;

						case 75:
							state = 76;
							_l_tmp_out = new List();
							_l_tmp_out.Initialize();
							_nins = _l_tmp_rs.getSize();
							continue;

						case 76:
							state = 83;
							step134 = 1;
							limit134 = _nins - 1;
							_z = 0;
							state = 104;
							continue;

						case 78:
							state = 79;
							_val_2 = (String[]) _l_tmp_rs.Get(_z);
							_l_tmp_out.Add("INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES ("
									+ Common.SmartStringFormatter("", _val_2[0]) + ",'"
									+ sqlText(Common.SmartStringFormatter("", _val_2[1])) + "','"
									+ sqlText(Common.SmartStringFormatter("", _val_2[2])) + "','"
									+ sqlText(Common.SmartStringFormatter("", _val_2[3])) + "','"
									+ sqlText(Common.SmartStringFormatter("", _val_2[4])) + "','"
									+ sqlText(Common.SmartStringFormatter("", _val_2[5])) + "','"
									+ sqlText(Common.SmartStringFormatter("", _val_2[6])) + "','"
									+ sqlText(Common.SmartStringFormatter("", _val_2[7])) + "','"
									+ sqlText(Common.SmartStringFormatter("", _val_2[8])) + "','"
									+ sqlText(Common.SmartStringFormatter("", _val_2[9])) + "','"
									+ sqlText(Common.SmartStringFormatter("", _val_2[10])) + "','"
									+ sqlText(Common.SmartStringFormatter("", _val_2[11])) + "','"
									+ sqlText(Common.SmartStringFormatter("", _val_2[12])) + "','"
									+ sqlText(Common.SmartStringFormatter("", _val_2[13])) + "','"
									+ sqlText(Common.SmartStringFormatter("", _val_2[14])) + "')");
							continue;

						case 79:
							state = 82;
							if (_z % 200 == 0) {
								state = 81;
							}
							continue;

						case 81:
							state = 82;
							_filep = (_z + 1) / Common.Max(1, _nins);
							parent._updatefile(_filep, "" + Common.SmartStringFormatter("", _k) + ", "
									+ Common.SmartStringFormatter("", Integer.valueOf(_z + 1)) + "/"
									+ Common.SmartStringFormatter("", Integer.valueOf(_nins))
									+ " Datensätze vorbereitet...", "");
							parent._updatetotal((_fileindex5 + _filep) / _totalfiles5);
							continue;

						case 82:
							state = 105;
							continue;

						case 83:
							state = 101;
							parent._updatefile(1.0, "" + Common.SmartStringFormatter("", _k) + ", "
									+ Common.SmartStringFormatter("", Integer.valueOf(_nins)) + "/"
									+ Common.SmartStringFormatter("", Integer.valueOf(_nins))
									+ " Datensätze vorbereitet", "");
							parent._updatetotal((double) (_fileindex5 + 1) / _totalfiles5);
							_m_tobatch.Put(_k, _l_tmp_out.getObject());
							continue;

						case 84:
							state = -1;
							parent._sql_i.Close();
							_mm_out.Befehl = "WriteBatch_All";
							_mm_out.DatenM = _m_tobatch;
							parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
							Common.WaitFor("writebatch_all_fin", ba, this, null);
							state = 106;
							return;

						case 85:
							state = 10;
							if (index12 < groupLen12) {
								state = 3;
								_kk = BA.ObjectToString(group12.Get(index12));
							}
							continue;

						case 86:
							state = 85;
							index12++;
							continue;

						case 87:
							state = 33;
							if (index16 < groupLen16) {
								state = 13;
								_k = BA.ObjectToString(group16.Get(index16));
							}
							continue;

						case 88:
							state = 87;
							index16++;
							continue;

						case 89:
							state = 34;
							_mm_in_batch = (main._mymessage) result[0];
							parent._phasestartbyindex(3, "Remote → Local (schreiben)");
							parent._updatetotal(0.0);
							_files4 = new List();
							_files4.Initialize();
							continue;

						case 90:
							state = 37;
							if (index56 < groupLen56) {
								state = 36;
								_fk = BA.ObjectToString(group56.Get(index56));
							}
							continue;

						case 91:
							state = 90;
							index56++;
							continue;

						case 92:
							state = 54;
							if (step61 > 0 && _fileindex4 <= limit61 || step61 < 0 && _fileindex4 >= limit61) {
								state = 40;
							}
							continue;

						case 93:
							state = 92;
							_fileindex4 = 0 + _fileindex4 + step61;
							continue;

						case 94:
							state = 53;
							if (step73 > 0 && _i <= limit73 || step73 < 0 && _i >= limit73) {
								state = 43;
							}
							continue;

						case 95:
							state = 94;
							_i = 0 + _i + step73;
							continue;

						case 96:
							state = 95;
							continue;

						case 97:
							state = 55;
							_mm_in_idbatch = (main._mymessage) result[0];
							_m_tobatch = new Map();
							_m_tobatch.Initialize();
							_files5 = new List();
							_files5.Initialize();
							continue;

						case 98:
							state = 58;
							if (index105 < groupLen105) {
								state = 57;
								_fk = BA.ObjectToString(group105.Get(index105));
							}
							continue;

						case 99:
							state = 98;
							index105++;
							continue;

						case 100:
							state = 84;
							if (step110 > 0 && _fileindex5 <= limit110 || step110 < 0 && _fileindex5 >= limit110) {
								state = 61;
							}
							continue;

						case 101:
							state = 100;
							_fileindex5 = 0 + _fileindex5 + step110;
							continue;

						case 102:
							state = 69;
							if (step115 > 0 && _i <= limit115 || step115 < 0 && _i >= limit115) {
								state = 64;
							}
							continue;

						case 103:
							state = 102;
							_i = 0 + _i + step115;
							continue;

						case 104:
							state = 83;
							if (step134 > 0 && _z <= limit134 || step134 < 0 && _z >= limit134) {
								state = 78;
							}
							continue;

						case 105:
							state = 104;
							_z = 0 + _z + step134;
							continue;

						case 106:
							state = -1;
							parent._updatefile(0.0, "", "");
							Common.CallSubDelayed(ba, parent, "SyncDatein_Fin");
							continue;

						default:
							continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

public void  _syncdb() throws Exception{
ResumableSub_syncDB rsub = new ResumableSub_syncDB(this);
rsub.resume(ba, null);
}
    public static class ResumableSub_syncDB extends BA.ResumableSub {
        b4xmainpage parent;
        public ResumableSub_syncDB(b4xmainpage parent) {
            this.parent = parent;
        }

        main._mymessage _mm_out = null;
        main._mymessage _mm_in_tmp = null;
        byte _difference = (byte) 0;
        Object _sf = null;
        int _result = 0;
        Map _m_remotedatein = null;
        Map _m_localedatein = null;
        Map _m_tmp = null;
        List _dateiliste = null;
        _dupsdata _dups = null;
        List _l_tmp = null;
        Map _dupsseen = null;
        int _ckeys = 0;
        int _ckeyindex = 0;
        String _k = "";
        String _json_in = "";
        JSONParser _parser_d = null;
        List _rootliste = null;
        Map _col_d = null;
        Map _m_t = null;
        String _dupskey = "";
        StringBuilderWrapper _sb = null;
        SQL.ResultSetWrapper _rs = null;
        _dupsmaps _ret_dm = null;
        Map _map_local = null;
        Map _map_remote = null;
        List _l1 = null;
        int _i = 0;
        List _l_drop = null;
        int _x = 0;
        List _dateinliste = null;
        int _z = 0;
        String _datei = "";
        List _l_remotedatein = null;
        String _strtmp = "";
        List _items = null;
        String _v = "";
        List _datein = null;
        main._mymessage _m_out = null;
        int _totaluploadfiles = 0;
        int _d = 0;
        String _aktdatei = "";
        List _l_tmp_rs = null;
        List _l_tmp_out = null;
        int _totalrows = 0;
        String[] _val_2 = null;
        double _rowprogress = 0;
        BA.IterableList group84;
        int index84;
        int groupLen84;
        BA.IterableList group95;
        int index95;
        int groupLen95;
        BA.IterableList group123;
        int index123;
        int groupLen123;
        BA.IterableList group145;
        int index145;
        int groupLen145;
        BA.IterableList group154;
        int index154;
        int groupLen154;
        BA.IterableList group188;
        int index188;
        int groupLen188;
        int step195;
        int limit195;
        int step219;
        int limit219;
        int step232;
        int limit232;
        BA.IterableList group246;
        int index246;
        int groupLen246;
        int step251;
        int limit251;
        BA.IterableList group260;
        int index260;
        int groupLen260;
        int step272;
        int limit272;
        int step282;
        int limit282;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            _mm_out = new main._mymessage();
                            _mm_out.Initialize();
                            _mm_out.DatenM.Initialize();
                            _mm_out.DatenL.Initialize();
                            // show the sync progress
                            parent._syncui_show();
                            Common.Sleep(ba, this, 500);
                            this.state = 187;
                            return;
                        case 187:
                            this.state = 1;
                            break;

                        case 1:
                            this.state = 186;
                            this.catchState = 185;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 185;
                            parent._phasestartbyindex(1, "Einstellungen vergleichen");
                            _mm_out.Befehl = "GetSaveMode";
                            parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
                            Common.WaitFor("getsavemode_fin", ba, this, null);
                            this.state = 188;
                            return;
                        case 188:
                            this.state = 4;
                            _mm_in_tmp = (main._mymessage) result[0];
                            parent._updatetotal(0.3);
                            Common.LogImpl("08323093", "Local:\nSaveMode: "
                                    + Common.SmartStringFormatter("", main._setuppage._kvs._setupkey.GetDefault("SaveMode", ""))
                                    + "\nSaveFormat: "
                                    + Common.SmartStringFormatter("", main._setuppage._kvs._setupkey.GetDefault("SaveFormat", ""))
                                    + "\nSaveName "
                                    + Common.SmartStringFormatter("", main._setuppage._kvs._setupkey.GetDefault("SaveName", ""))
                                    + "", 0);
                            Common.LogImpl("08323097", "Remote:\nSaveMode: "
                                    + Common.SmartStringFormatter("", _mm_in_tmp.DatenM.GetDefault("SaveMode", ""))
                                    + "\nSaveFormat: "
                                    + Common.SmartStringFormatter("", _mm_in_tmp.DatenM.GetDefault("SaveFormat", ""))
                                    + "\nSaveName "
                                    + Common.SmartStringFormatter("", _mm_in_tmp.DatenM.GetDefault("SaveName", ""))
                                    + "", 0);
                            // 0 = no difference
                            _difference = (byte) 0;
                            break;

                        case 4:
                            this.state = 28;
                            if (_mm_in_tmp.Success) {
                                this.state = 6;
                            }
                            break;

                        case 6:
                            this.state = 7;
                            break;

                        case 7:
                            this.state = 20;
                            if (!main._setuppage._kvs._setupkey.GetDefault("SaveMode", "")
                                    .equals(_mm_in_tmp.DatenM.GetDefault("SaveMode", ""))) {
                                this.state = 9;
                            } else {
                                this.state = 11;
                            }
                            break;

                        case 9:
                            this.state = 20;
                            Common.LogImpl("08323105", "Unterschieblich!!!, SaveMode (Tag/Monat/Jahr/Eigene)", 0);
                            _difference = (byte) 1;
                            break;

                        case 11:
                            this.state = 12;
                            break;

                        case 12:
                            this.state = 19;
                            // SaveMode 4 uses its own file name
                            if (4.0 == BA.ObjectToNumber(main._setuppage._kvs._setupkey.GetDefault("SaveMode", ""))
                                    && !main._setuppage._kvs._setupkey.GetDefault("SaveName", "")
                                            .equals(_mm_in_tmp.DatenM.GetDefault("SaveName", ""))) {
                                this.state = 14;
                            } else if (!main._setuppage._kvs._setupkey.GetDefault("SaveMode", "").equals("0")
                                    && !main._setuppage._kvs._setupkey.GetDefault("SaveFormat", "")
                                            .equals(_mm_in_tmp.DatenM.GetDefault("SaveFormat", ""))) {
                                this.state = 16;
                            } else {
                                this.state = 18;
                            }
                            break;

                        case 14:
                            this.state = 19;
                            Common.LogImpl("08323110", "Unterschieblich!!!, Dateiname", 0);
                            _difference = (byte) 2;
                            break;

                        case 16:
                            this.state = 19;
                            Common.LogImpl("08323114", "Unterschieblich!!!, muss Behandelt werden", 0);
                            _difference = (byte) 3;
                            break;

                        case 18:
                            this.state = 19;
                            Common.LogImpl("08323117", "Einstellungen stimmen \u00fcberein", 0);
                            break;

                        case 19:
                            this.state = 20;
                            break;

                        case 20:
                            this.state = 27;
                            if (_difference > 0) {
                                this.state = 22;
                            }
                            break;

                        case 22:
                            this.state = 23;
                            _sf = parent._xui.Msgbox2Async(ba,
                                    "Einstellungen unterschiedlich." + Common.CRLF + "Remote Einstellungen \u00fcbernehmen?",
                                    "Einstellungen verschieden", main._loc._localize("txt_ja"), "",
                                    main._loc._localize("txt_nein"), (Image) Common.Null);
                            Common.WaitFor("msgbox_result", ba, this, _sf);
                            this.state = 189;
                            return;
                        case 189:
                            this.state = 23;
                            _result = (Integer) result[0];
                            break;

                        case 23:
                            this.state = 26;
                            // -1 is the positive dialog response
                            if (_result == -1) {
                                this.state = 25;
                            }
                            break;

                        case 25:
                            this.state = 26;
                            main._setuppage._kvs._setupkey.Put("SaveMode", _mm_in_tmp.DatenM.GetDefault("SaveMode", ""));
                            main._setuppage._kvs._setupkey.Put("SaveFormat", _mm_in_tmp.DatenM.GetDefault("SaveFormat", ""));
                            main._setuppage._kvs._setupkey.Put("SaveName", _mm_in_tmp.DatenM.GetDefault("SaveName", ""));
                            starter._sql_t.Close();
                            main._setuppage._kvs._savesetup();
                            main._setuppage._read_setup();
                            break;

                        case 26:
                            this.state = 27;
                            break;

                        case 27:
                            this.state = 28;
                            break;

                        case 28:
                            this.state = 29;
                            parent._updatetotal(1.0);
                            parent._phasestartbyindex(2, "Dateiliste laden");
                            Common.LogImpl("08323143", "Dateiliste Abfragen", 0);
                            _mm_out.Befehl = "GetDateiNamenListe";
                            parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
                            Common.WaitFor("getdateiname_fin", ba, this, null);
                            this.state = 190;
                            return;
                        case 190:
                            this.state = 29;
                            _mm_in_tmp = (main._mymessage) result[0];
                            Common.LogImpl("08323148", "Dateiliste erhalten", 0);
                            parent._updatetotal(1.0);
                            Common.LogImpl("08323154", "===================", 0);
                            _m_remotedatein = new Map();
                            _m_remotedatein = _mm_in_tmp.DatenM;
                            _m_localedatein = new Map();
                            _m_localedatein.Initialize();
                            parent._syncdateien(_m_remotedatein);
                            Common.WaitFor("syncdatein_fin", ba, this, null);
                            this.state = 191;
                            return;
                        case 191:
                            this.state = 29;
                            parent._updatefile(0.0, "", "");
                            parent._phasestartbyindex(5, "Konflikte / \u00c4nderungen");
                            parent._updatetotal(0.0);
                            Common.LogImpl("08323171", "===================", 0);
                            Common.LogImpl("08323172", "Abfrage der ge\u00e4nderten Datens\u00e4tze", 0);
                            _mm_out.Initialize();
                            _mm_out.DatenL.Initialize();
                            _mm_out.DatenM.Initialize();
                            _mm_out.Befehl = "GetChangedJSON";
                            parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
                            Common.WaitFor("getchangedjson_fin", ba, this, null);
                            this.state = 192;
                            return;
                        case 192:
                            this.state = 29;
                            _mm_in_tmp = (main._mymessage) result[0];
                            parent._updatetotal(0.1);
                            _m_tmp = new Map();
                            _dateiliste = new List();
                            _dups = new _dupsdata();
                            _l_tmp = new List();
                            _dupsseen = new Map();
                            _dupsseen.Initialize();
                            _m_tmp.Initialize();
                            _l_tmp.Initialize();
                            _dateiliste.Initialize();
                            _mm_out.Initialize();
                            _mm_out.DatenL.Initialize();
                            _mm_out.DatenM.Initialize();
                            _ckeys = (int) Common.Max(1, _mm_in_tmp.DatenM.getSize());
                            _ckeyindex = 0;
                            break;

                        case 29:
                            this.state = 44;
                            this.group84 = _mm_in_tmp.DatenM.Keys();
                            this.index84 = 0;
                            this.groupLen84 = group84.getSize();
                            this.state = 193;
                            break;

                        case 193:
                            this.state = 44;
                            if (index84 < groupLen84) {
                                this.state = 31;
                                _k = BA.ObjectToString(group84.Get(index84));
                            }
                            break;

                        case 194:
                            this.state = 193;
                            index84++;
                            break;

                        case 31:
                            this.state = 32;
                            _ckeyindex++;
                            parent._updatefile((double) _ckeyindex / _ckeys, _k + ", ChangedJSON vergleichen...", "");
                            parent._updatetotal(0.1 + 0.3 * ((double) _ckeyindex / _ckeys));
                            _dateiliste.Add(_k);
                            parent._sql_i.Close();
                            parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
                            _json_in = BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k));
                            _parser_d = new JSONParser();
                            _parser_d.Initialize(_json_in);
                            _rootliste = new List();
                            _rootliste = _parser_d.NextArray();
                            break;

                        case 32:
                            this.state = 43;
                            _col_d = new Map();
                            this.group95 = _rootliste;
                            this.index95 = 0;
                            this.groupLen95 = group95.getSize();
                            this.state = 195;
                            break;

                        case 195:
                            this.state = 43;
                            if (index95 < groupLen95) {
                                this.state = 34;
                                _col_d = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group95.Get(index95));
                            }
                            break;

                        case 196:
                            this.state = 195;
                            index95++;
                            break;

                        case 34:
                            this.state = 35;
                            _m_t = new Map();
                            _m_t = dbutils._executemap(parent._sql_i, "SELECT * FROM Log WHERE id = ?",
                                    new String[]{BA.ObjectToString(_col_d.Get("id"))});
                            _dups = new _dupsdata();
                            _dups.Initialize();
                            _dups.datei = _k;
                            _dups.id = BA.ObjectToString(_col_d.Get("id"));
                            // remote record as comparable string
                            _dups.r_str = "'" + Common.SmartStringFormatter("", _col_d.Get("Datum"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Zeit"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Call"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Send"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Recive"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Band"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Mode"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("vomBerg"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("zumBerg"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Kommentar"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("GMA_Upload"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("QSL_SND"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("QSL_SND_Date"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("QSL_RCV")) + "'";
                            // local record as comparable string
                            _dups.l_str = "'" + Common.SmartStringFormatter("", _m_t.Get("datum"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("zeit"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("call"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("send"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("recive"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("band"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("mode"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("vomberg"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("zumberg"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("kommentar"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("gma_upload"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("qsl_snd"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("qsl_snd_date"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("qsl_rcv")) + "'";
                            _dups.r_Map = _col_d;
                            _dups.l_map = _m_t;
                            break;

                        case 35:
                            this.state = 42;
                            if (!_dups.l_str.equals(_dups.r_str)) {
                                this.state = 37;
                            }
                            break;

                        case 37:
                            this.state = 38;
                            _dupskey = _dups.datei + ";" + _dups.id;
                            break;

                        case 38:
                            this.state = 41;
                            if (!_dupsseen.ContainsKey(_dupskey)) {
                                this.state = 40;
                            }
                            break;

                        case 40:
                            this.state = 41;
                            _dupsseen.Put(_dupskey, true);
                            _l_tmp.Add(_dups);
                            break;

                        case 41:
                            this.state = 42;
                            break;

                        case 42:
                            this.state = 196;
                            break;

                        case 43:
                            this.state = 194;
                            break;

                        case 44:
                            this.state = 45;
                            parent._sql_i.Close();
                            parent._updatetotal(0.4);
                            _mm_out.Initialize();
                            _mm_out.DatenL.Initialize();
                            _mm_out.DatenM.Initialize();
                            _mm_out.Befehl = "GetDateiNamenListe";
                            parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
                            Common.WaitFor("getdateiname_fin", ba, this, null);
                            this.state = 197;
                            return;
                        case 197:
                            this.state = 45;
                            _mm_in_tmp = (main._mymessage) result[0];
                            Common.LogImpl("08323250", "Dateiliste erhalten", 0);
                            parent._updatetotal(0.45);
                            break;

                        case 45:
                            this.state = 66;
                            this.group123 = _mm_in_tmp.DatenM.Keys();
                            this.index123 = 0;
                            this.groupLen123 = group123.getSize();
                            this.state = 198;
                            break;

                        case 198:
                            this.state = 66;
                            if (index123 < groupLen123) {
                                this.state = 47;
                                _k = BA.ObjectToString(group123.Get(index123));
                            }
                            break;

                        case 199:
                            this.state = 198;
                            index123++;
                            break;

                        case 47:
                            this.state = 48;
                            break;

                        case 48:
                            this.state = 65;
                            if (_k.startsWith("Datei_")
                                    && Common.File.Exists(main._setuppage._varlogpfad, BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k)))) {
                                this.state = 50;
                            }
                            break;

                        case 50:
                            this.state = 51;
                            parent._sql_i.Close();
                            parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k)), false);
                            break;

                        case 51:
                            this.state = 64;
                            if (dbutils._dbtableexists(parent._sql_i, "ChangedIDs")) {
                                this.state = 53;
                            }
                            break;

                        case 53:
                            this.state = 54;
                            _sb = new StringBuilderWrapper();
                            _sb.Initialize();
                            _rs = new SQL.ResultSetWrapper();
                            _rs = parent._sql_i.ExecQuery("SELECT ChangedID FROM ChangedIDs");
                            break;

                        case 54:
                            this.state = 63;
                            if (_rs.NextRow()) {
                                this.state = 56;
                            }
                            break;

                        case 56:
                            this.state = 57;
                            break;

                        case 57:
                            this.state = 62;
                            if (_sb.getLength() > 0) {
                                this.state = 59;
                            }
                            break;

                        case 59:
                            this.state = 62;
                            _sb.Append(",");
                            break;

                        case 62:
                            this.state = 54;
                            _sb.Append(_rs.GetString2(0));
                            break;

                        case 63:
                            this.state = 64;
                            _mm_out.DatenM.Put(_mm_in_tmp.DatenM.Get(_k), "SELECT * FROM Log WHERE id IN (" + _sb.ToString() + ")");
                            break;

                        case 64:
                            this.state = 65;
                            break;

                        case 65:
                            this.state = 199;
                            break;

                        case 66:
                            this.state = 67;
                            parent._updatetotal(0.55);
                            break;

                        case 67:
                            this.state = 92;
                            if (_mm_out.DatenM.getSize() > 0) {
                                this.state = 69;
                            } else {
                                this.state = 91;
                            }
                            break;

                        case 69:
                            this.state = 70;
                            Common.LogImpl("08323275", "Daten da.... LogView_Request_JSONBatch", 0);
                            _mm_out.Befehl = "LogView_Request_JSONBatch";
                            parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
                            Common.WaitFor("logview_request_jsonbatch_fin", ba, this, null);
                            this.state = 200;
                            return;
                        case 200:
                            this.state = 70;
                            _mm_in_tmp = (main._mymessage) result[0];
                            break;

                        case 70:
                            this.state = 89;
                            this.group145 = _mm_in_tmp.DatenM.Keys();
                            this.index145 = 0;
                            this.groupLen145 = group145.getSize();
                            this.state = 201;
                            break;

                        case 201:
                            this.state = 89;
                            if (index145 < groupLen145) {
                                this.state = 72;
                                _k = BA.ObjectToString(group145.Get(index145));
                            }
                            break;

                        case 202:
                            this.state = 201;
                            index145++;
                            break;

                        case 72:
                            this.state = 73;
                            break;

                        case 73:
                            this.state = 88;
                            if (Common.File.Exists(main._setuppage._varlogpfad, _k)) {
                                this.state = 75;
                            }
                            break;

                        case 75:
                            this.state = 76;
                            _dateiliste.Add(_k);
                            parent._sql_i.Close();
                            parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
                            _json_in = BA.ObjectToString(_mm_in_tmp.DatenM.Get(_k));
                            _parser_d = new JSONParser();
                            _parser_d.Initialize(_json_in);
                            _rootliste = new List();
                            _rootliste = _parser_d.NextArray();
                            break;

                        case 76:
                            this.state = 87;
                            _col_d = new Map();
                            this.group154 = _rootliste;
                            this.index154 = 0;
                            this.groupLen154 = group154.getSize();
                            this.state = 203;
                            break;

                        case 203:
                            this.state = 87;
                            if (index154 < groupLen154) {
                                this.state = 78;
                                _col_d = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group154.Get(index154));
                            }
                            break;

                        case 204:
                            this.state = 203;
                            index154++;
                            break;

                        case 78:
                            this.state = 79;
                            _m_t = new Map();
                            _m_t = dbutils._executemap(parent._sql_i, "SELECT * FROM Log WHERE id = ?",
                                    new String[]{BA.ObjectToString(_col_d.Get("id"))});
                            _dups = new _dupsdata();
                            _dups.Initialize();
                            _dups.datei = _k;
                            _dups.id = BA.ObjectToString(_col_d.Get("id"));
                            // remote record as comparable string
                            _dups.r_str = "'" + Common.SmartStringFormatter("", _col_d.Get("Datum"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Zeit"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Call"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Send"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Recive"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Band"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Mode"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("vomBerg"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("zumBerg"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("Kommentar"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("GMA_Upload"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("QSL_SND"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("QSL_SND_Date"))
                                    + "','" + Common.SmartStringFormatter("", _col_d.Get("QSL_RCV")) + "'";
                            // local record as comparable string
                            _dups.l_str = "'" + Common.SmartStringFormatter("", _m_t.Get("datum"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("zeit"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("call"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("send"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("recive"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("band"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("mode"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("vomberg"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("zumberg"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("kommentar"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("gma_upload"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("qsl_snd"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("qsl_snd_date"))
                                    + "','" + Common.SmartStringFormatter("", _m_t.Get("qsl_rcv")) + "'";
                            _dups.r_Map = _col_d;
                            _dups.l_map = _m_t;
                            break;

                        case 79:
                            this.state = 86;
                            if (!_dups.l_str.equals(_dups.r_str)) {
                                this.state = 81;
                            }
                            break;

                        case 81:
                            this.state = 82;
                            _dupskey = _dups.datei + ";" + _dups.id;
                            break;

                        case 82:
                            this.state = 85;
                            if (!_dupsseen.ContainsKey(_dupskey)) {
                                this.state = 84;
                            }
                            break;

                        case 84:
                            this.state = 85;
                            _dupsseen.Put(_dupskey, true);
                            _l_tmp.Add(_dups);
                            break;

                        case 85:
                            this.state = 86;
                            break;

                        case 86:
                            this.state = 204;
                            break;

                        case 87:
                            this.state = 88;
                            break;

                        case 88:
                            this.state = 202;
                            break;

                        case 89:
                            this.state = 92;
                            break;

                        case 91:
                            this.state = 92;
                            Common.LogImpl("08323315", "No Changed Data", 0);
                            _mm_out.Initialize();
                            _mm_out.DatenL.Initialize();
                            _mm_out.DatenM.Initialize();
                            break;

                        case 92:
                            this.state = 93;
                            parent._updatetotal(0.7);
                            break;

                        case 93:
                            this.state = 120;
                            if (_l_tmp.getSize() > 0) {
                                this.state = 95;
                            }
                            break;

                        case 95:
                            this.state = 96;
                            Common.LogImpl("08323324", "Starte Abfrage Dups", 0);
                            Common.WaitFor("complete", ba, this, parent._fragedups(_l_tmp));
                            this.state = 205;
                            return;
                        case 205:
                            this.state = 96;
                            _ret_dm = (_dupsmaps) result[0];
                            _map_local = new Map();
                            _map_remote = new Map();
                            _map_local = _ret_dm.l_map;
                            _map_remote = _ret_dm.r_map;
                            break;

                        case 96:
                            this.state = 101;
                            if (_map_local.getSize() > 0) {
                                this.state = 98;
                            }
                            break;

                        case 98:
                            this.state = 101;
                            _mm_out.DatenM = _map_local;
                            break;

                        case 101:
                            this.state = 102;
                            break;

                        case 102:
                            this.state = 119;
                            if (_map_remote.getSize() > 0) {
                                this.state = 104;
                            }
                            break;

                        case 104:
                            this.state = 105;
                            break;

                        case 105:
                            this.state = 118;
                            this.group188 = _map_remote.Keys();
                            this.index188 = 0;
                            this.groupLen188 = group188.getSize();
                            this.state = 206;
                            break;

                        case 206:
                            this.state = 118;
                            if (index188 < groupLen188) {
                                this.state = 107;
                                _k = BA.ObjectToString(group188.Get(index188));
                            }
                            break;

                        case 207:
                            this.state = 206;
                            index188++;
                            break;

                        case 107:
                            this.state = 108;
                            break;

                        case 108:
                            this.state = 117;
                            this.catchState = 116;
                            this.state = 110;
                            break;

                        case 110:
                            this.state = 111;
                            this.catchState = 116;
                            parent._sql_i.Close();
                            parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _k, false);
                            _l1 = new List();
                            _l1.Initialize2((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map_remote.Get(_k)));
                            parent._sql_i.BeginTransaction();
                            break;

                        case 111:
                            this.state = 114;
                            step195 = 1;
                            limit195 = _l1.getSize() - 1;
                            _i = 0;
                            this.state = 208;
                            break;

                        case 208:
                            this.state = 114;
                            if ((step195 > 0 && _i <= limit195) || (step195 < 0 && _i >= limit195)) this.state = 113;
                            break;

                        case 209:
                            this.state = 208;
                            _i = 0 + _i + step195;
                            break;

                        case 113:
                            this.state = 209;
                            parent._sql_i.ExecNonQuery(BA.ObjectToString(_l1.Get(_i)));
                            break;

                        case 114:
                            this.state = 117;
                            parent._sql_i.TransactionSuccessful();
                            break;

                        case 116:
                            this.state = 117;
                            this.catchState = 185;
                            parent._sql_i.Rollback();
                            Common.LogImpl("08323347", BA.ObjectToString(Common.LastException(ba)), 0);
                            break;

                        case 117:
                            this.state = 207;
                            this.catchState = 185;
                            break;

                        case 118:
                            this.state = 119;
                            break;

                        case 119:
                            this.state = 120;
                            _mm_out.Befehl = "WriteBatch_All";
                            parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
                            Common.WaitFor("writebatch_all_fin", ba, this, null);
                            this.state = 210;
                            return;
                        case 210:
                            this.state = 120;
                            break;

                        case 120:
                            this.state = 121;
                            parent._updatetotal(1.0);
                            parent._phasestartbyindex(6, "Aufr\u00e4umen");
                            parent._updatetotal(0.0);
                            _mm_out.Initialize();
                            _mm_out.DatenL.Initialize();
                            _mm_out.DatenM.Initialize();
                            _mm_out.Befehl = "WriteBatch_All";
                            _l_drop = new List();
                            _l_drop.Initialize();
                            _l_drop.Add("DROP TABLE IF EXISTS ChangedIDs");
                            break;

                        case 121:
                            this.state = 124;
                            step219 = 1;
                            limit219 = _dateiliste.getSize() - 1;
                            _x = 0;
                            this.state = 211;
                            break;

                        case 211:
                            this.state = 124;
                            if ((step219 > 0 && _x <= limit219) || (step219 < 0 && _x >= limit219)) this.state = 123;
                            break;

                        case 212:
                            this.state = 211;
                            _x = 0 + _x + step219;
                            break;

                        case 123:
                            this.state = 212;
                            _mm_out.DatenM.Put(_dateiliste.Get(_x), _l_drop.getObject());
                            break;

                        case 124:
                            this.state = 129;
                            if (_mm_out.DatenM.getSize() > 0) {
                                this.state = 126;
                            } else {
                                this.state = 128;
                            }
                            break;

                        case 126:
                            this.state = 129;
                            parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
                            Common.WaitFor("writebatch_all_fin", ba, this, null);
                            this.state = 213;
                            return;
                        case 213:
                            this.state = 129;
                            break;

                        case 128:
                            this.state = 129;
                            Common.LogImpl("08323383", "Cleanup: keine Dateien f\u00fcr DROP ChangedIDs (Remote).", 0);
                            break;

                        case 129:
                            this.state = 130;
                            parent._updatetotal(0.4);
                            break;

                        case 130:
                            this.state = 143;
                            this.catchState = 142;
                            this.state = 132;
                            break;

                        case 132:
                            this.state = 133;
                            this.catchState = 142;
                            _dateinliste = new List();
                            _dateinliste = Common.File.ListFiles(main._setuppage._varlogpfad);
                            break;

                        case 133:
                            this.state = 140;
                            step232 = 1;
                            limit232 = _dateinliste.getSize() - 1;
                            _z = 0;
                            this.state = 214;
                            break;

                        case 214:
                            this.state = 140;
                            if ((step232 > 0 && _z <= limit232) || (step232 < 0 && _z >= limit232)) this.state = 135;
                            break;

                        case 215:
                            this.state = 214;
                            _z = 0 + _z + step232;
                            break;

                        case 135:
                            this.state = 136;
                            _datei = BA.ObjectToString(_dateinliste.Get(_z));
                            break;

                        case 136:
                            this.state = 139;
                            if (_datei.toLowerCase().endsWith(".db")) {
                                this.state = 138;
                            }
                            break;

                        case 138:
                            this.state = 139;
                            parent._sql_i.Close();
                            parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, _datei, false);
                            parent._sql_i.ExecNonQuery("DROP TABLE IF EXISTS ChangedIDs");
                            break;

                        case 139:
                            this.state = 215;
                            break;

                        case 140:
                            this.state = 143;
                            break;

                        case 142:
                            this.state = 143;
                            this.catchState = 185;
                            Common.LogImpl("08323401", BA.ObjectToString(Common.LastException(ba)), 0);
                            break;

                        case 143:
                            this.state = 144;
                            this.catchState = 185;
                            parent._updatetotal(0.7);
                            _l_remotedatein = new List();
                            _l_remotedatein.Initialize();
                            break;

                        case 144:
                            this.state = 153;
                            this.group246 = _m_remotedatein.Keys();
                            this.index246 = 0;
                            this.groupLen246 = group246.getSize();
                            this.state = 216;
                            break;

                        case 216:
                            this.state = 153;
                            if (index246 < groupLen246) {
                                this.state = 146;
                                _k = BA.ObjectToString(group246.Get(index246));
                            }
                            break;

                        case 217:
                            this.state = 216;
                            index246++;
                            break;

                        case 146:
                            this.state = 147;
                            break;

                        case 147:
                            this.state = 152;
                            if (_k.startsWith("Datei_")) {
                                this.state = 149;
                            }
                            break;

                        case 149:
                            this.state = 152;
                            _l_remotedatein.Add(_m_remotedatein.Get(_k));
                            break;

                        case 152:
                            this.state = 217;
                            break;

                        case 153:
                            this.state = 154;
                            _dateinliste = new List();
                            _dateinliste.Initialize2(Common.File.ListFiles(main._setuppage._varlogpfad));
                            break;

                        case 154:
                            this.state = 161;
                            step251 = 1;
                            limit251 = _dateinliste.getSize() - 1;
                            _z = 0;
                            this.state = 218;
                            break;

                        case 218:
                            this.state = 161;
                            if ((step251 > 0 && _z <= limit251) || (step251 < 0 && _z >= limit251)) this.state = 156;
                            break;

                        case 219:
                            this.state = 218;
                            _z = 0 + _z + step251;
                            break;

                        case 156:
                            this.state = 157;
                            _strtmp = BA.ObjectToString(_dateinliste.Get(_z));
                            break;

                        case 157:
                            this.state = 160;
                            // local database files the remote side does not have yet
                            if (_strtmp.toLowerCase().endsWith(".db") && _l_remotedatein.IndexOf(_strtmp) < 0) {
                                this.state = 159;
                            }
                            break;

                        case 159:
                            this.state = 160;
                            _m_localedatein.Put("Datei_" + BA.NumberToString(_z), _strtmp);
                            break;

                        case 160:
                            this.state = 219;
                            break;

                        case 161:
                            this.state = 183;
                            if (_m_localedatein.getSize() > 0) {
                                this.state = 163;
                            }
                            break;

                        case 163:
                            this.state = 164;
                            _items = new List();
                            _items.Initialize();
                            break;

                        case 164:
                            this.state = 167;
                            this.group260 = _m_localedatein.Values();
                            this.index260 = 0;
                            this.groupLen260 = group260.getSize();
                            this.state = 220;
                            break;

                        case 220:
                            this.state = 167;
                            if (index260 < groupLen260) {
                                this.state = 166;
                                _v = BA.ObjectToString(group260.Get(index260));
                            }
                            break;

                        case 221:
                            this.state = 220;
                            index260++;
                            break;

                        case 166:
                            this.state = 221;
                            _items.Add(_v);
                            break;

                        case 167:
                            this.state = 168;
                            Common.WaitFor("complete", ba, this,
                                    servicemodul._multilist(_items, "Welche Datein zu Remote \u00fcbermitteln?", parent._root));
                            this.state = 222;
                            return;
                        case 222:
                            this.state = 168;
                            _datein = (List) result[0];
                            _m_out = new main._mymessage();
                            _m_out.Initialize();
                            _m_out.DatenM.Initialize();
                            _m_out.DatenL.Initialize();
                            break;

                        case 168:
                            this.state = 182;
                            if (_datein.getSize() > 0) {
                                this.state = 170;
                            }
                            break;

                        case 170:
                            this.state = 171;
                            // show the sync progress
                            parent._syncui_show();
                            Common.Sleep(ba, this, 500);
                            this.state = 223;
                            return;
                        case 223:
                            this.state = 171;
                            _totaluploadfiles = _datein.getSize();
                            break;

                        case 171:
                            this.state = 181;
                            step272 = 1;
                            limit272 = _datein.getSize() - 1;
                            _d = 0;
                            this.state = 224;
                            break;

                        case 224:
                            this.state = 181;
                            if ((step272 > 0 && _d <= limit272) || (step272 < 0 && _d >= limit272)) this.state = 173;
                            break;

                        case 225:
                            this.state = 224;
                            _d = 0 + _d + step272;
                            break;

                        case 173:
                            this.state = 174;
                            _aktdatei = BA.ObjectToString(_datein.Get(_d));
                            parent._updatefile(0.0, _aktdatei, "Lese lokale Daten...");
                            parent._sql_i.Close();
                            parent._sql_i.InitializeSQLite(main._setuppage._varlogpfad, BA.ObjectToString(_datein.Get(_d)), false);
                            _l_tmp_rs = new List();
                            _l_tmp_rs.Initialize2(dbutils._executememorytable_datum(parent._sql_i, "SELECT * FROM Log",
                                    (String[]) Common.Null, (byte) 0, 0));
                            _l_tmp_out = new List();
                            _l_tmp_out.Initialize();
                            _totalrows = _l_tmp_rs.getSize();
                            break;

                        case 174:
                            this.state = 177;
                            step282 = 1;
                            limit282 = _l_tmp_rs.getSize() - 1;
                            _z = 0;
                            this.state = 226;
                            break;

                        case 226:
                            this.state = 177;
                            if ((step282 > 0 && _z <= limit282) || (step282 < 0 && _z >= limit282)) this.state = 176;
                            break;

                        case 227:
                            this.state = 226;
                            _z = 0 + _z + step282;
                            break;

                        case 176:
                            this.state = 227;
                            _val_2 = (String[]) _l_tmp_rs.Get(_z);
                            // quoted values get their single quotes doubled
                            _l_tmp_out.Add("INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES ("
                                    + Common.SmartStringFormatter("", _val_2[0])
                                    + ",'" + Common.SmartStringFormatter("", _val_2[1]).replace("'", "''")
                                    + "','" + Common.SmartStringFormatter("", _val_2[2]).replace("'", "''")
                                    + "','" + Common.SmartStringFormatter("", _val_2[3]).replace("'", "''")
                                    + "','" + Common.SmartStringFormatter("", _val_2[4]).replace("'", "''")
                                    + "','" + Common.SmartStringFormatter("", _val_2[5]).replace("'", "''")
                                    + "','" + Common.SmartStringFormatter("", _val_2[6]).replace("'", "''")
                                    + "','" + Common.SmartStringFormatter("", _val_2[7]).replace("'", "''")
                                    + "','" + Common.SmartStringFormatter("", _val_2[8]).replace("'", "''")
                                    + "','" + Common.SmartStringFormatter("", _val_2[9]).replace("'", "''")
                                    + "','" + Common.SmartStringFormatter("", _val_2[10]).replace("'", "''")
                                    + "','" + Common.SmartStringFormatter("", _val_2[11]).replace("'", "''")
                                    + "','" + Common.SmartStringFormatter("", _val_2[12]).replace("'", "''")
                                    + "','" + Common.SmartStringFormatter("", _val_2[13]).replace("'", "''")
                                    + "','" + Common.SmartStringFormatter("", _val_2[14]).replace("'", "''") + "')");
                            break;

                        case 177:
                            this.state = 180;
                            if (_z % 100 == 0) {
                                this.state = 179;
                            }
                            break;

                        case 179:
                            this.state = 180;
                            _rowprogress = (double) (_z + 1) / Common.Max(1, _totalrows);
                            parent._updatefile(_rowprogress, _aktdatei, "Vorbereiten: "
                                    + Common.SmartStringFormatter("", _z + 1) + " / "
                                    + Common.SmartStringFormatter("", _totalrows) + "");
                            parent._updatetotal(0.7 + 0.3 * ((_d + _rowprogress) / _totaluploadfiles));
                            break;

                        case 180:
                            this.state = 225;
                            _m_out.DatenM.Put(_datein.Get(_d), _l_tmp_out.getObject());
                            Common.Sleep(ba, this, 1);
                            this.state = 228;
                            return;
                        case 228:
                            this.state = 225;
                            break;

                        case 181:
                            this.state = 182;
                            parent._updatefile(1.0, "Bitte warten, Sende Daten...", "");
                            break;

                        case 182:
                            this.state = 183;
                            parent._sql_i.Close();
                            _m_out.Befehl = "WriteBatch_All";
                            parent._senddata(parent._ser.ConvertObjectToBytes(_m_out));
                            Common.WaitFor("writebatch_all_fin", ba, this, null);
                            this.state = 229;
                            return;
                        case 229:
                            this.state = 183;
                            break;

                        case 183:
                            this.state = 186;
                            parent._updatetotal(1.0);
                            parent._lblstatuscol.setTextColor(parent._fx.Colors.Green);
                            break;

                        case 185:
                            this.state = 186;
                            this.catchState = 0;
                            Common.LogImpl("08323483", "syncDB Fehler: " + BA.ObjectToString(Common.LastException(ba)), 0);
                            break;

                        case 186:
                            this.state = -1;
                            this.catchState = 0;
                            parent._syncui_hide();
                            break;

                        default:
                            break;
                    }
                }
                catch (Exception e) {
                    if (this.catchState == 0)
                        throw e;
                    else {
                        this.state = this.catchState;
                        ba.setLastException(e);
                    }
                }

            }
        }
    }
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

	public String _view_profil_checkedchange(boolean Checked) throws Exception {
		Common.LogImpl("09371649", "view_Profil_CheckedChange: "+BA.ObjectToString(Checked), 0);
		if (_changesetup) {
			main._setuppage._kvs._savesetupmap("OSM",Common.createMap(new Object[] {"View_Profil",(Object)(Checked)}));       
		}
		if (Checked == true) {
			// open the profile page, then bring the main page back to the front
			_b4xpages._showpage("StreckenProfil");
			_b4xpages._showpage(_b4xpages._getpageid(_b4xpages._mainpage()));
			_loc_service._setlocstatus();
		} else {
			_b4xpages._closepage(main._page_streckenprofil);
		}
		return "";
	}
	public String _writesingle(main._mymessage Daten) throws Exception {
		main._mymessage _mres = new main._mymessage();
		_mres.Initialize();
		_mres.DatenM.Initialize();
		_mres.DatenL.Initialize();
		_mres.Befehl = "WriteSingle_Fin";
		try {
			String _datei = _servicemodul._gendateiname();
			// only write when the request targets the current log file
			if (_datei.equals(BA.ObjectToString(Daten.DatenM.GetDefault("Datei", "")))) {
				Common.LogImpl("08454157", "Datei: "+_datei, 0);
				if (_starter._sql_t.IsInitialized() == false) {
					_starter._sql_t.InitializeSQLite(_main._setuppage._varlogpfad,_datei,Common.True);
					_starter._sql_t_datei = _datei;
					if (_dbutils._dbtableexists(_starter._sql_t,"log") == Common.False) {
						_starter._sql_t.ExecNonQuery(_starter._tablegenquery);
					}
					
				}
				Common.LogImpl("08454167", "Query: "+Daten.DatenS, 0);
				_starter._sql_t.ExecNonQuery(Daten.DatenS);
				_mres.Success = Common.True;
			}
		} catch (Exception e) {
			ba.setLastException(e);
			_mres.Success = Common.False;
			_mres.DatenS = BA.ObjectToString(Common.LastException(ba));
			Common.LogImpl("08454174", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		Common.LogImpl("08454176", BA.ObjectToString(_mres.Success), 0);
		_senddata(_ser.ConvertObjectToBytes((Object)(_mres)));
		return "";
	}

public String _zeigeoverlaytabelle(Map _bandinfo) throws Exception{
String _k = "";
List _freqlist = null;
int _i = 0;
int _minindex = 0;
int _j = 0;
String _temp = "";
double _popupwidth = 0;
double _rowheight = 0;
int _numrows = 0;
double _popupheight = 0;
Double _timelabelwidth = null;
String _band = "";
String _utime = "";
double _totalheight = 0;
double _gap = 0;
double _spaceleft = 0;
double _spaceright = 0;
double _popupx = 0;
double _popupy = 0;
JavaObject _pos = null;
Object _poscenter = null;
Object _poscenterleft = null;
JavaObject _contentheader = null;
JavaObject _bandheader = null;
JavaObject _timeheader = null;
JavaObject _headerchildren = null;
JavaObject _bandcolumn = null;
JavaObject _rowbox = null;
JavaObject _bandlbl = null;
JavaObject _timelbl = null;
JavaObject _rowchildren = null;
JavaObject _scrollpane = null;
JavaObject _popupbox = null;
JavaObject _popupchildren = null;
JavaObject _content = null;
JavaObject _lbl = null;
JavaObject _scene = null;
JavaObject _stage = null;
JavaObject _screenclass = null;
JavaObject _screens = null;
JavaObject _mainscreen = null;
JavaObject _bounds = null;
double _mainx = 0;
double _mainy = 0;
double _mainwidth = 0;
double _mainheight = 0;
double _mainleftedge = 0;
double _maintopedge = 0;
double _mainrightedge = 0;
double _mainbottomedge = 0;

try {
if (_bandinfo.IsInitialized()==__c.False || _bandinfo.getSize()==0) { 
_bandinfosollanzeigen = __c.False;
if (_bandinfodata.IsInitialized()) { 
_bandinfodata.Clear();};
_hidebandinfopopup();
if (true) return "";
 };
if (_bandinfodata.IsInitialized()==__c.False) { 
_bandinfodata.Initialize();};
_bandinfodata.Clear();
{
final BA.IterableList group12 = _bandinfo.Keys();
final int groupLen12 = group12.getSize();
for (int index12 = 0;index12 < groupLen12 ;index12++){
_k = BA.ObjectToString(group12.Get(index12));
_bandinfodata.Put((Object)(_k),_bandinfo.Get((Object)(_k)));
 }
};
_bandinfosollanzeigen = __c.True;
if (_bandinfo.IsInitialized()==__c.False || _bandinfo.getSize()==0) { 
_hidebandinfopopup();
if (true) return "";
 };
if (_popbandinfo.IsInitialized()==__c.False) { 
_popbandinfo.InitializeNewInstance("javafx.stage.Popup",(Object[])(__c.Null));
 };
_popbandinfo.RunMethod("setAutoFix",new Object[]{(Object)(__c.True)});
_popbandinfo.RunMethod("setAutoHide",new Object[]{(Object)(__c.False)});
_popbandinfo.RunMethod("setHideOnEscape",new Object[]{(Object)(__c.True)});
_popbandinfo.RunMethod("setConsumeAutoHidingEvents",new Object[]{(Object)(__c.False)});
if (BA.ObjectToBoolean(_popbandinfo.RunMethod("isShowing",(Object[])(__c.Null)))) { 
_popbandinfo.RunMethod("hide",(Object[])(__c.Null));};
_freqlist = new List();
_freqlist.Initialize();
{
final BA.IterableList group37 = _bandinfo.Keys();
final int groupLen37 = group37.getSize();
for (int index37 = 0;index37 < groupLen37 ;index37++){
_k = BA.ObjectToString(group37.Get(index37));
_freqlist.Add((Object)(_k));
 }
};
// Selection sort: bands with the longest wavelength come first
{
final int limit40 = (int) (_freqlist.getSize()-2);
for (_i = 0; _i <= limit40; _i++) {
_minindex = _i;
{
final int limit44 = (int) (_freqlist.getSize()-1);
for (_j = _i+1; _j <= limit44; _j++) {
if (_bandnametometers(BA.ObjectToString(_freqlist.Get(_j)))>_bandnametometers(BA.ObjectToString(_freqlist.Get(_minindex)))) { 
_minindex = _j;
 };
 }
};
if (_minindex!=_i) { 
_temp = BA.ObjectToString(_freqlist.Get(_i));
_freqlist.Set(_i,_freqlist.Get(_minindex));
_freqlist.Set(_minindex,(Object)(_temp));
 };
 }
};
_popupwidth = 150;
_rowheight = 25;
_numrows = (int) (10);
_popupheight = _rowheight*__c.Min(_freqlist.getSize(),_numrows);
_timelabelwidth = Double.valueOf(70);
_pos = new JavaObject();
_contentheader = new JavaObject();
_bandheader = new JavaObject();
_timeheader = new JavaObject();
_pos.InitializeStatic("javafx.geometry.Pos");
_poscenter = _pos.GetField("CENTER");
_poscenterleft = _pos.GetField("CENTER_LEFT");
_contentheader.InitializeNewInstance("javafx.scene.layout.HBox",new Object[]{(Object)(0.0)});
_contentheader.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_bandheader.InitializeNewInstance("javafx.scene.control.Label",new Object[]{(Object)("Band")});
_bandheader.RunMethod("setPrefWidth",new Object[]{(Object)(70.0)});
_bandheader.RunMethod("setPrefHeight",new Object[]{(Object)(_rowheight)});
_bandheader.RunMethod("setAlignment",new Object[]{(Object)(_poscenter)});
_bandheader.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_bandheader.RunMethod("setStyle",new Object[]{(Object)("-fx-background-color:#DCE6F1;-fx-text-fill:#202020;-fx-font-weight:bold;-fx-font-size:12px;-fx-border-color:#AAAAAA;-fx-border-width:0.5px;")});
_timeheader.InitializeNewInstance("javafx.scene.control.Label",new Object[]{(Object)("Uhrzeit")});
_timeheader.RunMethod("setPrefWidth",new Object[]{(Object)(_timelabelwidth)});
_timeheader.RunMethod("setPrefHeight",new Object[]{(Object)(_rowheight)});
_timeheader.RunMethod("setAlignment",new Object[]{(Object)(_poscenter)});
_timeheader.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_timeheader.RunMethod("setStyle",new Object[]{(Object)("-fx-background-color:#DCE6F1;-fx-text-fill:#202020;-fx-font-weight:bold;-fx-font-size:12px;-fx-border-color:#AAAAA"+
"A;-fx-border-width:0.5px;")});
_headerchildren = _contentheader.RunMethodJO("getChildren",(Object[])(__c.Null));
_headerchildren.RunMethod("add",new Object[]{(Object)(_bandheader.getObject())});
_headerchildren.RunMethod("add",new Object[]{(Object)(_timeheader.getObject())});
_bandcolumn = new JavaObject();
_bandcolumn.InitializeNewInstance("javafx.scene.layout.VBox",new Object[]{(Object)(0.0)});
_bandcolumn.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_bandcolumn.RunMethod("setPrefWidth",new Object[]{(Object)(195.0)});
{
final int limit130 = (int) (_freqlist.getSize()-1);
for (_i = 0; _i <= limit130; _i++) {
_band = BA.ObjectToString(_freqlist.Get(_i));
_utime = ""+BA.ObjectToString(_bandinfo.Get((Object)(_band)));
_rowbox = new JavaObject();
_rowbox.InitializeNewInstance("javafx.scene.layout.HBox",new Object[]{(Object)(0.0)});
_rowbox.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_bandlbl = new JavaObject();
_bandlbl.InitializeNewInstance("javafx.scene.control.Label",new Object[]{(Object)(_band)});
_bandlbl.RunMethod("setPrefWidth",new Object[]{(Object)(70.0)});
_bandlbl.RunMethod("setPrefHeight",new Object[]{(Object)(_rowheight)});
_bandlbl.RunMethod("setAlignment",new Object[]{(Object)(_poscenter)});
_bandlbl.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_bandlbl.RunMethod("setStyle",new Object[]{(Object)("-fx-background-color:#F0F0F0;-fx-text-fill:#202020;-fx-font-size:12px;-fx-font-weight:bold;-fx-border-color:#AAAAA"+
"A;-fx-border-width:0.5px;")});
_timelbl = new JavaObject();
_timelbl.InitializeNewInstance("javafx.scene.control.Label",new Object[]{(Object)(_utime)});
_timelbl.RunMethod("setPrefWidth",new Object[]{(Object)(_timelabelwidth)});
_timelbl.RunMethod("setPrefHeight",new Object[]{(Object)(_rowheight)});
_timelbl.RunMethod("setAlignment",new Object[]{(Object)(_poscenterleft)});
_timelbl.RunMethod("setPadding",new Object[]{(Object)(_createinsets(3,4,3,7).getObject())});
_timelbl.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_timelbl.RunMethod("setStyle",new Object[]{(Object)("-fx-background-color:white;-fx-text-fill:#202020;-fx-font-size:12px;-fx-border-color:#AAAAAA;-fx-border-width:0.5p"+
"x;")});
_rowchildren = _rowbox.RunMethodJO("getChildren",(Object[])(__c.Null));
_rowchildren.RunMethod("add",new Object[]{(Object)(_bandlbl.getObject())});
_rowchildren.RunMethod("add",new Object[]{(Object)(_timelbl.getObject())});
_bandcolumn.RunMethodJO("getChildren",(Object[])(__c.Null)).RunMethod("add",new Object[]{(Object)(_rowbox.getObject())});
 }
};
_scrollpane = new JavaObject();
_scrollpane.InitializeNewInstance("javafx.scene.control.ScrollPane",(Object[])(__c.Null));
_scrollpane.RunMethod("setContent",new Object[]{(Object)(_bandcolumn.getObject())});
_scrollpane.RunMethod("setFitToWidth",new Object[]{(Object)(__c.True)});
_scrollpane.RunMethod("setFitToHeight",new Object[]{(Object)(__c.False)});
_scrollpane.RunMethod("setPannable",new Object[]{(Object)(__c.False)});
_scrollpane.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_scrollpane.RunMethod("setPrefViewportWidth",new Object[]{(Object)(195.0)});
_scrollpane.RunMethod("setPrefViewportHeight",new Object[]{(Object)(_popupheight)});
_scrollpane.RunMethod("setStyle",new Object[]{(Object)("-fx-background-color:transparent;-fx-background:transparent;-fx-padding:0;")});
_popupbox = new JavaObject();
_popupbox.InitializeNewInstance("javafx.scene.layout.VBox",new Object[]{(Object)(3.0)});
_popupbox.RunMethod("setPadding",new Object[]{(Object)(_createinsets(5,5,5,5).getObject())});
_popupbox.RunMethod("setPrefWidth",new Object[]{(Object)(_popupwidth)});
_popupbox.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_popupbox.RunMethod("setStyle",new Object[]{(Object)("-fx-background-color:#F5F5F5;-fx-border-color:#888888;-fx-border-width:1px;-fx-border-radius:4px;-fx-background"+
"-radius:4px;-fx-effect:dropshadow(gaussian, rgba(0,0,0,0.25), 7, 0.15, 0, 2"+
");")});
_popupchildren = _popupbox.RunMethodJO("getChildren",(Object[])(__c.Null));
_popupchildren.RunMethod("add",new Object[]{(Object)(_contentheader.getObject())});
_popupchildren.RunMethod("add",new Object[]{(Object)(_scrollpane.getObject())});
_content = _popbandinfo.RunMethodJO("getContent",(Object[])(__c.Null));
_content.RunMethod("clear",(Object[])(__c.Null));
_content.RunMethod("add",new Object[]{(Object)(_popupbox.getObject())});
_popbandinfo.RunMethod("sizeToScene",(Object[])(__c.Null));
_lbl = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_lbl_call.getObject());
_scene = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_lbl.RunMethod("getScene",(Object[])(__c.Null)));
if (_scene.IsInitialized()==__c.False) { 
if (true) return "";};
_stage = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_scene.RunMethod("getWindow",(Object[])(__c.Null)));
if (_stage.IsInitialized()==__c.False) { 
if (true) return "";};
_mainx = BA.ObjectToNumber(_stage.RunMethod("getX",(Object[])(__c.Null)));
_mainy = BA.ObjectToNumber(_stage.RunMethod("getY",(Object[])(__c.Null)));
_mainwidth = BA.ObjectToNumber(_stage.RunMethod("getWidth",(Object[])(__c.Null)));
_mainheight = BA.ObjectToNumber(_stage.RunMethod("getHeight",(Object[])(__c.Null)));
_screenclass = new JavaObject();
_screenclass.InitializeStatic("javafx.stage.Screen");
_screens = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_screenclass.RunMethod("getScreensForRectangle",new Object[]{(Object)(_mainx),(Object)(_mainy),(Object)(_mainwidth),(Object)(_mainheight)}));
_mainscreen = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_screens.RunMethod("get",new Object[]{(Object)(0)}));
_bounds = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_mainscreen.RunMethod("getVisualBounds",(Object[])(__c.Null)));
_mainleftedge = BA.ObjectToNumber(_bounds.RunMethod("getMinX",(Object[])(__c.Null)));
_maintopedge = BA.ObjectToNumber(_bounds.RunMethod("getMinY",(Object[])(__c.Null)));
_mainrightedge = BA.ObjectToNumber(_bounds.RunMethod("getMaxX",(Object[])(__c.Null)));
_mainbottomedge = BA.ObjectToNumber(_bounds.RunMethod("getMaxY",(Object[])(__c.Null)));
// Total popup height: table rows plus header and padding
_totalheight = _popupheight+48;
_gap = 8;
_spaceright = _mainrightedge-(_mainx+_mainwidth);
_spaceleft = _mainx-_mainleftedge;
// Place the popup beside the main window, preferring the right side
if (_spaceright>=_popupwidth+_gap) { 
_popupx = _mainx+_mainwidth+_gap;
} else if (_spaceleft>=_popupwidth+_gap) { 
_popupx = _mainx-_popupwidth-_gap;
 }else {
_popupx = _mainrightedge-_popupwidth-5;
if (_spaceright>_spaceleft) { 
_popupx = __c.Max(_mainleftedge+5,_mainx+_mainwidth-_popupwidth);
 }else {
_popupx = __c.Max(_mainleftedge+5,_mainx-_popupwidth);
 };
 };
_popupy = _mainy+(_mainheight-_totalheight)/(double)2;
// Keep the popup inside the visible screen area
_popupx = __c.Max(_mainleftedge+5,__c.Min(_popupx,_mainrightedge-_popupwidth-5));
_popupy = __c.Max(_maintopedge+5,__c.Min(_popupy,_mainbottomedge-_totalheight-5));
__c.LogImpl("04522301","Popup Position: "+__c.SmartStringFormatter("",(Object)(_popupx))+", "+__c.SmartStringFormatter("",(Object)(_popupy)),0);
__c.LogImpl("04522302","Hauptfenster: "+__c.SmartStringFormatter("",(Object)(_mainx))+", "+__c.SmartStringFormatter("",(Object)(_mainy))+", "+__c.SmartStringFormatter("",(Object)(_mainwidth))+", "+__c.SmartStringFormatter("",(Object)(_mainheight)),0);
_popbandinfo.RunMethod("show",new Object[]{(Object)(_stage.getObject()),(Object)(_popupx),(Object)(_popupy)});
__c.LogImpl("04522309","Band-Popup angezeigt",0);
__c.LogImpl("04522310","Hauptfenster Fokus: "+BA.ObjectToString(_stage.RunMethod("isFocused",(Object[])(__c.Null))),0);
__c.LogImpl("04522311","Popup Fokus: "+BA.ObjectToString(_popbandinfo.RunMethod("isFocused",(Object[])(__c.Null))),0);
} 
       catch (Exception e236) {
			ba.setLastException(e236);
__c.LogImpl("04522313","ZeigeOverlayTabelle Fehler:",0);
__c.LogImpl("04522314",BA.ObjectToString(__c.LastException(ba)),0);
};
return "";
}
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "HAMLIBERROR"))
            return _hamliberror((String) args[0]);
        if (BA.fastSubCompare(sub, "HAMLIBFREQUENCYRECEIVED"))
            return _hamlibfrequencyreceived(((Number) args[0]).longValue());
        if (BA.fastSubCompare(sub, "HAMLIBMODEERROR"))
            return _hamlibmodeerror((String) args[0]);
        if (BA.fastSubCompare(sub, "HAMLIBMODERECEIVED"))
            return _hamlibmodereceived((String) args[0], ((Number) args[1]).longValue());
        if (BA.fastSubCompare(sub, "HAMLIBNODATA"))
            return _hamlibnodata((String) args[0]);
        if (BA.fastSubCompare(sub, "HAMLIBSTARTCHECKFAILED"))
            return _hamlibstartcheckfailed((String) args[0]);
        if (BA.fastSubCompare(sub, "HAMLIBSTATUSCHANGED"))
            return _hamlibstatuschanged((String) args[0]);
        if (BA.fastSubCompare(sub, "JOBDONE"))
            return _jobdone((httpjob) args[0]);
        if (BA.fastSubCompare(sub, "MERGEN_FIN"))
            return _mergen_fin();
        return BA.SubDelegator.SubNotFound;
    }
public static String getFirstIPv4() throws Exception {
 String result;  
 final java.util.Enumeration<java.net.NetworkInterface> ifaces = java.net.NetworkInterface.getNetworkInterfaces(); while (ifaces.hasMoreElements()) { 
 final java.net.NetworkInterface ifs = ifaces.nextElement(); if (ifs.isUp()==false || ifs.isLoopback() || ifs.isVirtual()) {continue;} 
 final java.util.Enumeration<java.net.InetAddress> addrs = ifs.getInetAddresses(); while (addrs.hasMoreElements()) { 
 final java.net.InetAddress addr = addrs.nextElement(); if (addr instanceof java.net.Inet4Address && !addr.isLoopbackAddress()) { 
 result = addr.getHostAddress();return result; }}}; 
 return "";}
}
