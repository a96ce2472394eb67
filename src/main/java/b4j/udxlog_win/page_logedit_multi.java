/*
 * Edits several log rows at once. A caller passes the selected rows, a WHERE clause and itself to
 * _setdata, which must run after page creation because it uses the field and column arrays built
 * there. Each field starts with the value all rows share. Save writes only the fields that differ
 * from that start into a single UPDATE over the same WHERE clause, then marks each row as changed
 * and has the caller rebuild its table. Before saving, a changed date that fails the date test
 * needs confirmation in a dialog.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.image.Image;

public class page_logedit_multi extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_logedit_multi", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", page_logedit_multi.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((B4XViewWrapper) args[0]);
        return BA.SubDelegator.SubNotFound;
    }
public b4xpages _b4xpages = null;
public servicemodul _servicemodul = null;
public starter _starter = null;
public main _main = null;
public dbutils _dbutils = null;
	public B4XViewWrapper.XUI _xui = null;
	public Common __c = null;
	public B4XViewWrapper _root = null;
/**
 * Rows as String arrays: the indices in _spalten pick the columns, and element 10 is used as the
 * row id for ChangedIDs.
 */
public List _zeilen = null;
/**
 * Appended as is after the SET list and after the GMA condition, so it must be a WHERE clause that
 * an " AND ..." can extend.
 */
public String _wo = "";
public tablogview _aufrufer = null;
public LabelWrapper _lbl_anzahl = null;
public TextFieldWrapper _lbl_datum = null;
public TextFieldWrapper _lbl_send = null;
public TextFieldWrapper _lbl_recive = null;
public TextFieldWrapper _lbl_band = null;
public TextFieldWrapper _lbl_mode = null;
public TextFieldWrapper _lbl_vomberg = null;
public TextFieldWrapper _lbl_zumberg = null;
public TextFieldWrapper[] _felder = null;
public int[] _spalten = null;
/**
 * Start value of each field, parallel to _felder; a field equal to it at save time counts as
 * unchanged.
 */
public String[] _altwerte = null;
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("LogEditMulti",ba);
_b4xpages._settitle(this,"LogEdit Multi");
// the fields and the log columns (index into starter._colname and into the rows of the log view)
_felder = new TextFieldWrapper[]{_lbl_datum,_lbl_send,_lbl_recive,_lbl_band,_lbl_mode,_lbl_vomberg,_lbl_zumberg};
// For example, _felder[3] (_lbl_band) edits column 5, and _felder[0], the date, is column 0.
_spalten = new int[]{0,3,4,5,6,7,8};
return "";
}
public String  _btn_cancel_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
public void  _btn_save_click() throws Exception{
// Runs as a resumable sub so that it can wait for the date dialog before saving.
ResumableSub_btn_Save_Click rsub = new ResumableSub_btn_Save_Click(this);
rsub.resume(ba, null);
}
/**
 * States: 0 checks the date, 1 shows the dialog and waits, 2 reads the answer, 3 saves; -1 ends.
 */
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(page_logedit_multi parent) {
this.parent = parent;
}
page_logedit_multi parent;
int _b = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 3;
// a changed date that is not valid is saved only if the user says so, as the single edit asks
if ((parent._lbl_datum.getText().trim()).equals(parent._altwerte[0])==false && parent._servicemodul._testdate(parent._lbl_datum.getText().trim())==parent.__c.False) { 
this.state = 1;
}
break;

case 1:
// The positive button is hidden by its empty text. The cancel button carries txt_nein and the
// negative button carries txt_ja.
parent._xui.Msgbox2Async(ba,(""+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_QSO_Data_1")))+", "+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_QSO_Data_F")))+""),parent._main._loc._localize("txt_QSO_Data_T"),"",parent._main._loc._localize("txt_nein"),parent._main._loc._localize("txt_ja"),(Image)(parent.__c.Null));
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 2;
return;

case 2:
this.state = -1;
_b = (Integer) result[0];
// Only the negative button (labelled txt_ja) leads to the save. Any other answer ends the sub,
// leaving the page open and nothing written.
if (_b==parent._xui.DialogResponse_Negative) { 
this.state = 3;
}
break;

case 3:
this.state = -1;
parent._save_multi();
break;
}
}
}
}
/**
 * Has no body: the dialog answer reaches the waiting resumable sub as its result.
 */
public void  _msgbox_result(int _result) throws Exception{
}
public String  _save_multi() throws Exception{
StringBuilderWrapper _sb = null;
List _args = null;
String _wert = "";
String[] _d = null;
int _i = 0;
_sb = new StringBuilderWrapper();
_sb.Initialize();
_args = new List();
_args.Initialize();
// only the fields the user changed are written, to all selected rows
for (_i = 0; _i < _felder.length; _i++) {
_wert = _felder[_i].getText().trim();
if ((_wert).equals(_altwerte[_i])) { 
if (true) continue;};
// Only a date that passes the test is converted. Its parts, split on the separator (escaped so
// that "." is literal), are joined as year, month and day with no separator, so dd.mm.yyyy becomes
// yyyymmdd. A confirmed invalid date is stored as typed.
if (_spalten[_i]==0 && _servicemodul._testdate(_wert)) { 
_d = __c.Regex.Split("\\"+_starter._vardatumtrenn,_wert);
_wert = _d[_starter._vardatumposy]+_d[_starter._vardatumposm]+_d[_starter._vardatumposd];
 };
// Builds for example "colname[5] = ?, colname[6] = ?" when band and mode changed, with _args
// holding the two values in the same order.
if (_sb.getLength()>0) { 
_sb.Append(", ");};
_sb.Append(_starter._colname[_spalten[_i]]).Append(" = ?");
_args.Add((Object)(_wert));
}
__c.LogImpl("01","LogEditMulti Save: "+_sb.ToString()+" "+_wo,0);
// When no field changed, nothing is written and no row is marked; the page just closes.
if (_sb.getLength()>0) { 
_aufrufer._sql_lv.ExecNonQuery2("UPDATE log SET "+_sb.ToString()+" "+_wo,_args);
// as the single edit's Save_Single: the GMA upload mark "_E" and a ChangedIDs row each, for the next sync with the phone
if (_dbutils._existcolumnintable(_aufrufer._sql_lv,"log","GMA_Upload")) { 
// The mark is appended only to rows of the same selection that already have an upload value.
_aufrufer._sql_lv.ExecNonQuery("UPDATE log SET GMA_Upload = GMA_Upload || '_E' "+_wo+" AND GMA_Upload <> ''");};
_aufrufer._sql_lv.ExecNonQuery("CREATE TABLE IF NOT EXISTS ChangedIDs (id INTEGER PRIMARY KEY AUTOINCREMENT, ChangedID INTEGER)");
// One ChangedIDs row per selected row, using element 10 of each row array.
for (_i = 0; _i < _zeilen.getSize(); _i++) {
_aufrufer._sql_lv.ExecNonQuery2("INSERT INTO ChangedIDs (ChangedID) VALUES (?)",__c.ArrayToList(new Object[]{(Object)(((String[])(_zeilen.Get(_i)))[10])}));
}
_aufrufer._generate_tbl();
 };
_b4xpages._closepage(this);
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_zeilen = new List();
_wo = "";
_lbl_anzahl = new LabelWrapper();
_lbl_datum = new TextFieldWrapper();
_lbl_send = new TextFieldWrapper();
_lbl_recive = new TextFieldWrapper();
_lbl_band = new TextFieldWrapper();
_lbl_mode = new TextFieldWrapper();
_lbl_vomberg = new TextFieldWrapper();
_lbl_zumberg = new TextFieldWrapper();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Requires a non-empty row list, since the first row seeds every start value, and requires _felder
 * from page creation.
 */
public String  _setdata(List _rows,String _where,tablogview _caller) throws Exception{
int _i = 0;
int _z = 0;
// rows of the log view (String arrays) and the WHERE clause that selects them
_zeilen = _rows;
_wo = _where;
_aufrufer = _caller;
_altwerte = new String[_felder.length];
// a field shows the value that all selected rows have in common, else stays empty
for (_i = 0; _i < _felder.length; _i++) {
// A row that differs clears the value, and later rows are compared with the cleared "". For
// example, three rows sharing band "20m" but with different modes show "20m" and an empty mode.
_altwerte[_i] = ((String[])(_zeilen.Get(0)))[_spalten[_i]];
for (_z = 1; _z < _zeilen.getSize(); _z++) {
if ((BA.ObjectToString(((String[])(_zeilen.Get(_z)))[_spalten[_i]])).equals(BA.ObjectToString(_altwerte[_i]))==false) { 
_altwerte[_i] = "";};
}
// A null column value is shown as empty, so leaving that field empty counts as unchanged.
if (_altwerte[_i]== null) { 
_altwerte[_i] = "";};
_felder[_i].setText(_altwerte[_i]);
}
_lbl_anzahl.setText(BA.NumberToString(_zeilen.getSize())+" QSO's");
__c.LogImpl("01","LogEditMulti: "+BA.NumberToString(_zeilen.getSize())+" Zeilen, "+_wo,0);
return "";
}
}
