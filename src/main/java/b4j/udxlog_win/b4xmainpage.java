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
    b4xmainpage parent;
    B4XViewWrapper _root1;

    public ResumableSub_B4XPage_Created(b4xmainpage parent, B4XViewWrapper _root1) {
        this.parent = parent;
        this._root1 = _root1;
    }

    String _fold = "";
    SQL _sql_l = null;
    String _setup_layout_changed = "";
    String[] _mode_list = null;
    Reflection _r = null;
    B4XViewWrapper _v = null;
    Reflection _r_v = null;
    Reflection _r_z = null;
    Reflection _r_c = null;
    Map _m = null;
    httpjob _getremoteversion = null;
    long _startcheck = 0L;
    JFX.ScreenWrapper _fx_screen = null;
    int _ret = 0;
    int _ret_2 = 0;
    String _logdatei = "";
    BA.IterableList group132;
    int index132;
    int groupLen132;
}
}
