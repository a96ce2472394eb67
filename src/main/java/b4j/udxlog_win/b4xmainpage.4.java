package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public B4XViewWrapper _root = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
	public ComboBoxWrapper _spinner1 = null;
	public ComboBoxWrapper _spinner2 = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
	public TextInputControlWrapper.TextFieldWrapper _box_name = null;
	public ComboBoxWrapper _spn_qsl_s = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
	public SQL _sql_s_tmp = null;
	public byte _varclearround = 0;
	public boolean _varclearaftersafe = false;
	public boolean _varspinnerband = false;
	public boolean _change_user_qsl = false;
	public boolean _change_auto = false;
	public LabelWrapper _lbl_dist = null;
	public Timer _hampolltimer = null;
	public Timer _hamtimeouttimer = null;
	public cssutils _cssutils = null;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public hamlib _hamlib = null;
	public logcheck _logcheck = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;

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
}
