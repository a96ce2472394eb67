package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public static class _itemvalue {
		public boolean IsInitialized;
		public ButtonWrapper.RadioButtonWrapper rb_remote;
		public ButtonWrapper.RadioButtonWrapper rb_local;
		public LabelWrapper lbl_id;
		public LabelWrapper lbl_datei;

		public void Initialize() {
			IsInitialized = true;
			rb_remote= new ButtonWrapper.RadioButtonWrapper();
			rb_local= new ButtonWrapper.RadioButtonWrapper();
			lbl_id= new LabelWrapper();
			lbl_datei= new LabelWrapper();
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

	/*
	 * Shows the duplicate entries in a dialog, lets the user choose the local or the remote
	 * record for each one and builds the update queries for the chosen side, grouped by file.
	 */
	public static class ResumableSub_FrageDups extends BA.ResumableSub {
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
}
