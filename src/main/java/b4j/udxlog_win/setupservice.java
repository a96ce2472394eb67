/*
 * Keeps the program's setup values in a SQLite database, with one two-column key/value table per
 * section, and mirrors the Setup and OSM sections in two in-memory maps. _initialize must run
 * first. It sets up the BA object, runs _class_globals to create the connection and maps, opens
 * the database and loads both maps through _readmap. _savesetupmap writes a map to its section
 * table in one transaction, then copies the values into the matching in-memory map. It reports the
 * outcome through _kvs_save and _kvs_save_err on setup.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

public class setupservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Loaded from the class by the first instance, then shared by every later instance.
     */
    public static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.setupservice", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", setupservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // No sub is dispatched here: the sender is stored and SubNotFound is always returned.
        return BA.SubDelegator.SubNotFound;
    }
public setup _setup = null;
public starter _starter = null;

	public Common __c = null;
	public SQL _sql = null;
	/**
	 * Setup-section values, held as strings after loading or saving.
	 */
	public Map _setupkey = null;
	public Map _osm_key = null;
public String  _class_globals() throws Exception{
_sql = new SQL();
_setupkey = new Map();
_osm_key = new Map();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// the same database that the main page reads the layout keys from
_sql.InitializeSQLite(_starter._pfad_service,"Setup_UDX.db",__c.True);
// Replaces the empty maps made in _class_globals with the stored values.
_setupkey = _readmap("Setup");
_osm_key = _readmap("OSM");
return "";
}
public String  _tabelle(String _section) throws Exception{
// one table per section; SQLite compares table names case-insensitively, so "HamLib" and "Hamlib" are one table
if (__c.Regex.IsMatch("[A-Za-z0-9_]+",_section)==__c.False) { 
__c.LogImpl("01","SetupService: ungültiger Abschnitt "+_section,0);
return "";};
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_section+" (key TEXT PRIMARY KEY, value TEXT)");
return _section;
}
public Map  _readmap(String _section) throws Exception{
Map _m = null;
SQL.ResultSetWrapper _rs = null;
_m = new Map();
_m.Initialize();
if ((_tabelle(_section)).equals("")) { 
return _m;};
_rs = new SQL.ResultSetWrapper();
// IFNULL turns a NULL value into "", so every map value is a string.
_rs = _sql.ExecQuery("SELECT key, IFNULL(value,'') FROM "+_section);
while (_rs.NextRow()) {
_m.Put((Object)(_rs.GetString2((int) (0))),(Object)(_rs.GetString2((int) (1))));
}
;
_rs.Close();
return _m;
}
public String  _wert(Object _o) throws Exception{
// booleans are stored as "1"/"0"
if (_o instanceof Boolean) { 
if (BA.ObjectToBoolean(_o)) { 
return "1";};
return "0";
 };
return BA.ObjectToString(_o);
}
public String  _savesetupmap(String _section,Map _m) throws Exception{
int _i = 0;
String _v = "";
if ((_tabelle(_section)).equals("")) { 
return "";};
try {
_sql.BeginTransaction();
{
final int step1 = 1;
// With an empty map the limit is -1, so the loop does not run and an empty transaction commits.
final int limit1 = (int) (_m.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
// INSERT OR REPLACE overwrites the row with the same key, since key is the primary key.
_v = _wert(_m.GetValueAt(_i));
_sql.ExecNonQuery2("INSERT OR REPLACE INTO "+_section+" VALUES (?, ?)",__c.ArrayToList(new Object[]{_m.GetKeyAt(_i),(Object)(_v)}));
 }
};
_sql.TransactionSuccessful();
// the maps in memory follow the store
for (_i = 0; _i < _m.getSize(); _i++) {
_v = _wert(_m.GetValueAt(_i));
// Sections other than Setup and OSM are only written to the database.
if (_section.equalsIgnoreCase("Setup")) { 
_setupkey.Put(_m.GetKeyAt(_i),(Object)(_v));
 }else if (_section.equalsIgnoreCase("OSM")) { 
_osm_key.Put(_m.GetKeyAt(_i),(Object)(_v));};
 }
_setup._kvs_save = __c.True;
_setup._kvs_save_err = "";
 } 
       catch (Exception e) {
			ba.setLastException(e);
// On failure the in-memory maps keep their old values, and the error goes to the flags rather than
// to the caller.
_sql.Rollback();
_setup._kvs_save = __c.False;
_setup._kvs_save_err = __c.LastException(ba).getMessage();
__c.LogImpl("01","SetupService: "+_section+" nicht gespeichert: "+_setup._kvs_save_err,0);
 };
return "";
}
public String  _savesetup() throws Exception{
// Writes the whole Setup map back, after callers have changed entries in it.
_savesetupmap("Setup",_setupkey);
return "";
}
}
