package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
	public ComboBoxWrapper _spinner1 = null;
	public ComboBoxWrapper _spinner2 = null;
	public String _query = "";
	public byte _contestmode_we = 0;
	public CheckboxWrapper _chkhamlib = null;
	public ProgressIndicatorWrapper.ProgressBarWrapper _pb_hamlib = null;
	public LabelWrapper _lbl_hamlib_overlay = null;
	public Timer _hamresettimer = null;
	public boolean _hamsetqrg = false;
	public int _hamresetstep = 0;
	public Timer _hampolltimer = null;
	public Timer _hamtimeouttimer = null;
	public boolean _hamantwortausstehend = false;
	public boolean _hamverbunden = false;
	public String _hamantworttyp = "";
	public long _hamletzterdatenempfang = 0L;
	public boolean _hamdatenstatusgruen = false;
	public cssutils _cssutils = null;
	public servicemodul _servicemodul = null;
	public hamlib _hamlib = null;
	public starter _starter = null;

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

}
