/*
 * Imports QSOs into a chosen SQLite log, either from another log database or from an ADIF file. A
 * caller sets the five import_* fields (source folder and file, kind, target folder and file),
 * then calls _import_start. That method opens or creates the target, makes sure a log table exists
 * and copies the records in. It reports how many rows were added and closes the page whether the
 * import worked or failed. _adif_felder splits one ADIF record into a map of upper-case field
 * names, which _import_start maps onto log columns.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class page_import extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first initialize fills it, and later instances reuse it.
     */
    public static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_import", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", page_import.class).invoke(this, new Object[] {null});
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
public dbutils _dbutils = null;
public starter _starter = null;
	public Common __c = null;
	public B4XViewWrapper _root = null;
public String _import_pfad = "";
public String _import_datei = "";
/**
 * Only "1" selects a log database as the source; any other value, including the empty default,
 * reads the source as ADIF.
 */
public String _import_was = "";
public String _import_z_pfad = "";
public String _import_z_datei = "";
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_b4xpages._settitle(this,"Import");
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_import_pfad = "";
_import_datei = "";
_import_was = "";
_import_z_pfad = "";
_import_z_datei = "";
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Expects the import_* fields to be set already; empty values fail when the database is opened or
 * the file is read.
 */
public String  _import_start() throws Exception{
anywheresoftware.b4j.objects.SQL _sql_i = null;
int _vorher = 0;
int _anzahl = 0;
String _txt = "";
String[] _records = null;
anywheresoftware.b4a.objects.collections.Map _f = null;
String _zeit = "";
String _kommentar = "";
int _z = 0;
__c.LogImpl("01","Import "+_import_was+": "+__c.File.Combine(_import_pfad,_import_datei)+" -> "+__c.File.Combine(_import_z_pfad,_import_z_datei),0);
_sql_i = new anywheresoftware.b4j.objects.SQL();
try {
// the chosen log is created when it is new, or lacks the log table
_sql_i.InitializeSQLite(_import_z_pfad,_import_z_datei,__c.True);
if (_dbutils._dbtableexists(_sql_i,"log")==__c.False) { 
_sql_i.ExecNonQuery(_starter._tablegenquery);};
// The row count is taken before and after, so the reported number is the rows actually added, not
// the records read.
_vorher = (int)(Double.parseDouble(_sql_i.ExecQuerySingleResult("SELECT COUNT(*) FROM log")));
if ((_import_was).equals("1")) { 
// "1": the QSOs of another log database
_sql_i.ExecNonQuery2("ATTACH DATABASE ? AS quelle",__c.ArrayToList(new Object[]{(Object)(__c.File.Combine(_import_pfad,_import_datei))}));
_sql_i.ExecNonQuery("INSERT INTO log (Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar) SELECT Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM quelle.log");
_sql_i.ExecNonQuery("DETACH DATABASE quelle");
 }else {
// "0": an ADIF file, the records after the header, each ending with <EOR>
_txt = __c.File.ReadString(_import_pfad,_import_datei);
// Split2 with option 2 matches case-insensitively, so any case of the header end is removed along
// with the header before it.
if (_txt.toLowerCase().contains("<eoh>")) { 
_txt = __c.Regex.Split2("<eoh>",(int) (2),_txt)[(int) (1)];};
// The text after the last record end has no CALL field, so the loop skips it.
_records = __c.Regex.Split2("<eor>",(int) (2),_txt);
// All ADIF inserts run in one transaction, committed by TransactionSuccessful after the loop.
_sql_i.BeginTransaction();
for (_z = 0; _z <= (int) (_records.length-1); _z++) {
_f = _adif_felder(_records[_z]);
if (_f.ContainsKey((Object)("CALL"))==__c.False) { 
if (true) continue;};
// TIME_ON is cut to hours and minutes, so "143025" is stored as "14:30". A value shorter than four
// characters throws, which ends the whole import in the catch.
_zeit = BA.ObjectToString(_f.GetDefault((Object)("TIME_ON"),(Object)("0000")));
_kommentar = "";
// Keeps comment, gridsquare and name in that order as ADIF-style fragments, so a GRIDSQUARE of
// "JN58" adds "<gridsquare:4>JN58".
for (String _tag : new String[]{"comment","gridsquare","name"}) {
if (_f.ContainsKey((Object)(_tag.toUpperCase()))) { 
_kommentar = _kommentar+"<"+_tag+":"+BA.NumberToString(BA.ObjectToString(_f.Get((Object)(_tag.toUpperCase()))).length())+">"+BA.ObjectToString(_f.Get((Object)(_tag.toUpperCase())));};
}
// Fallbacks: BAND uses FREQ when missing. vomBerg takes MY_SIG_INFO, else MY_SOTA_REF, and zumBerg
// takes SIG_INFO, else SOTA_REF. QSO_DATE is stored as given.
_sql_i.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, QSL_RCV) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",__c.ArrayToList(new Object[]{_f.GetDefault((Object)("QSO_DATE"),(Object)("")),(Object)(_zeit.substring((int) (0),(int) (2))+":"+_zeit.substring((int) (2),(int) (4))),_f.Get((Object)("CALL")),_f.GetDefault((Object)("RST_SENT"),(Object)("")),_f.GetDefault((Object)("RST_RCVD"),(Object)("")),_f.GetDefault((Object)("BAND"),_f.GetDefault((Object)("FREQ"),(Object)(""))),_f.GetDefault((Object)("MODE"),(Object)("")),_f.GetDefault((Object)("MY_SIG_INFO"),_f.GetDefault((Object)("MY_SOTA_REF"),(Object)(""))),_f.GetDefault((Object)("SIG_INFO"),_f.GetDefault((Object)("SOTA_REF"),(Object)(""))),(Object)(_kommentar),_f.GetDefault((Object)("QSL_SENT"),(Object)("")),_f.GetDefault((Object)("QSL_RCVD"),(Object)(""))}));
}
_sql_i.TransactionSuccessful();
 };
_anzahl = (int) ((double)(Double.parseDouble(_sql_i.ExecQuerySingleResult("SELECT COUNT(*) FROM log")))-_vorher);
_sql_i.Close();
_servicemodul._progdiagalt_off();
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.NumberToString(_anzahl)+" QSOs -> "+_import_z_datei,"Import");
} 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("01",BA.ObjectToString(__c.LastException(ba)),0);
if (_sql_i.IsInitialized()) { 
_sql_i.Close();};
_servicemodul._progdiagalt_off();
B4XViewWrapper.XUI.MsgboxAsync(ba,"Import: "+__c.LastException(ba).getMessage(),"Import");
 };
// Reached after success and after failure alike.
_b4xpages._closepage(this);
return "";
}
/**
 * Returns an empty map for a record with no tags. A later duplicate field name overwrites the
 * earlier one.
 */
public anywheresoftware.b4a.objects.collections.Map  _adif_felder(String _rec) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _p = 0;
int _e = 0;
int _l = 0;
String[] _tag = null;
// the fields of one ADIF record, <NAME:length[:type]>value, names upper case
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_p = _rec.indexOf("<");
while (_p>-1) {
_e = _rec.indexOf(">",_p);
if (_e==-1) { 
if (true) break;};
_tag = __c.Regex.Split(":",_rec.substring(_p+1,_e));
// Default next search starts after the '>', for tags without a length such as an end marker. A tag
// with a length moves the search past its value instead, so a '<' inside the value is not read as
// a tag.
_p = _rec.indexOf("<",_e+1);
if (_tag.length>=2) { 
_l = (int)(Double.parseDouble(_tag[(int) (1)].trim()));
// For "<BAND:3>20m" the parts are "BAND" and "3", and the value is the 3 characters after '>'. A
// length past the end is clipped to the record. A type part is ignored, and a non-numeric length
// throws.
_m.Put((Object)(_tag[(int) (0)].trim().toUpperCase()),(Object)(_rec.substring(_e+1,(int) (__c.Min(_e+1+_l,_rec.length())))));
_p = _rec.indexOf("<",(int) (__c.Min(_e+1+_l,_rec.length())));
 };
}
;
return _m;
}
}
