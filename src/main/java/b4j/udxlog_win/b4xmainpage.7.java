package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import java.util.Arrays;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
	public ComboBoxWrapper _spinner1 = null;
	public LabelWrapper _label8 = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
	public String _query = "";
	public byte _contestmode = (byte)0;
	public String[] _datumsplit = null;
	public boolean _checkworked_run = false;
	public byte _contestmode_we = (byte)0;
	public String _contestmode_we_datum = "";
	public main _main = null;
	public servicemodul _servicemodul = null;
	public starter _starter = null;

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
}
