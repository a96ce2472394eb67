package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import b4j.example.dateutils;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public JFX _fx = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
	public CheckboxWrapper _chk_contestmode = null;
	public ComboBoxWrapper _spinner1 = null;
	public ComboBoxWrapper _spinner2 = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
	public TextInputControlWrapper.TextFieldWrapper _box_name = null;
	public ComboBoxWrapper _spn_qsl_s = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
	public boolean _varsavecalls = false;
	public SQL _sql_s_tmp = null;
	public byte _varclearround = 0;
	public boolean _varclearaftersafe = false;
	public boolean _varcallenter = false;
	public byte _contestmode = 0;
	public byte _nachspeichern = 0;
	public String[] _datumsplit = null;
	public B4XSerializator _ser = null;
	public boolean _connected = false;
	public dateutils _dateutils = null;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public dbutils _dbutils = null;
	public service_zusatz_info _service_zusatz_info = null;
	public starter _starter = null;

	public static class ResumableSub_saveQSO extends BA.ResumableSub {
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
}
