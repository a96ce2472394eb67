package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public JFX _fx = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
	public boolean _setupactive = false;
	public boolean _checkwb4_running = false;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;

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
	 

}
