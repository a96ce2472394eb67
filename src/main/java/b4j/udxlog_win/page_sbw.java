/*
 * Builds a plain-text list of the QSOs in the current log that involve a TP reference, and shows
 * it on a B4XPages page. When the page is created, it loads the "SBWPage" layout and sets the
 * title. _sbw_einstieg reads every row of the log table in date and time order. It keeps the rows
 * whose vomBerg or zumBerg starts with an entry of starter._vartplist, adds a station name from
 * TPSX_Abrechnung.db when that file exists, and writes one line per kept row into _lbl_sbw. Setup
 * runs through _initialize, then innerInitialize, then _class_globals.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class page_sbw extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances. The first instance fills it once from its class through loadHtSubs,
     * and each later instance's BA is given the same table.
     */
    public static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.page_sbw", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // class_globals event. Either way _root and _lbl_sbw exist before a layout is loaded.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", page_sbw.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Only B4XPAGE_CREATED is dispatched here; any other sub name returns SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((B4XViewWrapper) args[0]);
        return BA.SubDelegator.SubNotFound;
    }
public b4xpages _b4xpages = null;
public main _main = null;
public starter _starter = null;
public servicemodul _servicemodul = null;
	public Common __c = null;
	public B4XViewWrapper _root = null;
public LabelWrapper _lbl_sbw = null;
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
// _root is stored before LoadLayout so the layout is loaded into the page's own root view.
_root = _root1;
_root.LoadLayout("SBWPage",ba);
_b4xpages._settitle(this,"SBW Abrechnung");
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_lbl_sbw = new LabelWrapper();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _sbw_einstieg() throws Exception{
anywheresoftware.b4j.objects.SQL _sql_s = null;
anywheresoftware.b4j.objects.SQL _sql_tp = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _ref = "";
String _station = "";
int _z = 0;
__c.LogImpl("01","SBW Einstieg",0);
// the QSOs of the current log from or to a TP reference, with the station name from TPSX_Abrechnung.db
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sql_s = new anywheresoftware.b4j.objects.SQL();
_sql_tp = new anywheresoftware.b4j.objects.SQL();
// Without this file _sql_tp stays uninitialized and every station column stays empty.
if (__c.File.Exists(_starter._pfad_service,"TPSX_Abrechnung.db")) { 
_sql_tp.InitializeSQLite(_starter._pfad_service,"TPSX_Abrechnung.db",__c.False);};
// If no log file with the current generated name exists, no query runs and the label is set to an
// empty text.
if (__c.File.Exists(_main._setuppage._varlogpfad,_servicemodul._gendateiname())) { 
_sql_s.InitializeSQLite(_main._setuppage._varlogpfad,_servicemodul._gendateiname(),__c.False);
_cur = _sql_s.ExecQuery("SELECT Datum, Zeit, Call, Band, vomBerg, zumBerg FROM log ORDER BY Datum, Zeit");
while (_cur.NextRow()) {
// Each prefix is tried in list order, and the break after the first match keeps a QSO to one line
// at most. When vomBerg and zumBerg both match the same prefix, zumBerg wins because it is tested
// second. For example, with vomBerg "tp-12" and the prefix "TP", _ref becomes "TP-12".
for (_z = 0; _z <= (int) (_starter._vartplist.getSize()-1); _z++) {
_ref = "";
if (_cur.GetString("vomBerg").toUpperCase().startsWith(BA.ObjectToString(_starter._vartplist.Get(_z)))) { 
_ref = _cur.GetString("vomBerg").toUpperCase();};
if (_cur.GetString("zumBerg").toUpperCase().startsWith(BA.ObjectToString(_starter._vartplist.Get(_z)))) { 
_ref = _cur.GetString("zumBerg").toUpperCase();};
if ((_ref).equals("")==__c.False) { 
_station = "";
if (_sql_tp.IsInitialized()) { 
// LIKE with a value that has no wildcards compares the whole reference. IFNULL around the subquery
// yields '' when Ref_St has no matching row.
_station = _sql_tp.ExecQuerySingleResult2("SELECT IFNULL((SELECT Station FROM Ref_St WHERE Ref LIKE ?),'')",__c.ArrayToList(new Object[]{(Object)(_ref)}));};
_sb.Append(_servicemodul._datumformatieren_sbw(_cur.GetString("Datum"))).Append("  ").Append(_cur.GetString("Zeit")).Append("  ").Append(_cur.GetString("Call")).Append("  ").Append(_cur.GetString("Band")).Append("  ").Append(_ref).Append("  ").Append(_station).Append("\n");
if (true) break;};
}
}
// The cursor and the log database are closed only inside this branch, because they are opened only
// when the log file exists.
_cur.Close();
_sql_s.Close();
 };
if (_sql_tp.IsInitialized()) { 
_sql_tp.Close();};
_lbl_sbw.setText(_sb.ToString());
return "";
}
}
