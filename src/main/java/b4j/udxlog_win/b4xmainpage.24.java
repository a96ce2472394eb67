package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public JFX _fx = null;
    public SQL _sql_i = null;
    public B4XSerializator _ser = null;
    public LabelWrapper _lblstatuscol = null;
    public main _main = null;
    public servicemodul _servicemodul = null;
    public dbutils _dbutils = null;
    public starter _starter = null;

    public static class _dupsdata {
        public boolean IsInitialized;
        public Map r_Map;
        public String r_str;
        public Map l_map;
        public String l_str;
        public String id;
        public String datei;

        public void Initialize() {
            this.IsInitialized = true;
            this.r_Map = new Map();
            this.r_str = "";
            this.l_map = new Map();
            this.l_str = "";
            this.id = "";
            this.datei = "";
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
            this.IsInitialized = true;
            this.r_map = new Map();
            this.l_map = new Map();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public static class ResumableSub_syncDB extends BA.ResumableSub {
        b4xmainpage parent;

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
}
