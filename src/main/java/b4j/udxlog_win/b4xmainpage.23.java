package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public SQL _sql_i = null;
	public String _query = "";
	public B4XSerializator _ser = null;
	public main _main = null;
	public dbutils _dbutils = null;
	public starter _starter = null;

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
}
