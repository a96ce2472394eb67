/*
 * Static SQLite helpers that build CREATE TABLE, ALTER TABLE ADD COLUMN, DELETE and UPDATE
 * statements from ordered Maps, test whether tables and columns exist, and read query results into
 * a Map of the first row or into Lists of rows. Every read goes through _execquery, which turns a
 * null argument array into an empty one. The row-list readers share _readrows, which can reformat
 * one date column and stop at a row limit. The filtering writers share _appendwhere, which adds
 * each placeholder and its value in step, so the argument list always matches the order of the
 * question marks.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class dbutils {
public static dbutils mostCurrent = new dbutils();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.dbutils", null);
static {
ba.loadHtSubs(dbutils.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.dbutils", ba);
}

}
public static Common __c = null;
/**
 * Both are empty until _process_globals sets them to TEXT and INTEGER, which is when they can
 * serve as type values in the Maps given to _createtable and _addcolumnstotable.
 */
public static String _db_text = "";
public static String _db_integer = "";
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.hamlib _hamlib = null;
public static b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
public static Class<?> getObject() {
return dbutils.class;
}
/**
 * Columns maps each column name to its SQL type text and is walked by index in Map order. A column
 * already present, in any letter case, is skipped, so a second call with the same map issues no
 * statement. Example: {QSL: TEXT} on a table without QSL runs ALTER TABLE [log] ADD COLUMN [QSL]
 * TEXT. With an empty map the limit is -1 and nothing runs.
 */
public static String  _addcolumnstotable(anywheresoftware.b4j.objects.SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.Map _columns) throws Exception{
int _i = 0;
String _col = "";
{
final int step1 = 1;
final int limit1 = (int) (_columns.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_col = BA.ObjectToString(_columns.GetKeyAt(_i));
// only the columns the table does not have yet
if (_existcolumnintable(_sql,_tablename,_col)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("011075590","AddColumn: "+_tablename+"."+_col,0);
_sql.ExecNonQuery("ALTER TABLE ["+_tablename+"] ADD COLUMN ["+_col+"] "+BA.ObjectToString(_columns.GetValueAt(_i)));
 };
 }
};
return "";
}
/**
 * Builds one statement in Map order, with ", " before every column but the first. Only a column
 * whose name equals PrimaryKey exactly, letter case included, gets PRIMARY KEY, and if none
 * matches there is no such clause. Example: {id: INTEGER, Call: TEXT} with "id" gives CREATE TABLE
 * [log] ([id] INTEGER PRIMARY KEY, [Call] TEXT).
 */
public static String  _createtable(anywheresoftware.b4j.objects.SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.Map _fieldsandtypes,String _primarykey) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
String _field = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("CREATE TABLE [").Append(_tablename).Append("] (");
{
final int step4 = 1;
final int limit4 = (int) (_fieldsandtypes.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_field = BA.ObjectToString(_fieldsandtypes.GetKeyAt(_i));
if (_i>0) { 
_sb.Append(", ");};
_sb.Append("[").Append(_field).Append("] ").Append(BA.ObjectToString(_fieldsandtypes.GetValueAt(_i)));
if ((_field).equals(_primarykey)) { 
_sb.Append(" PRIMARY KEY");};
 }
};
_sb.Append(")");
anywheresoftware.b4a.keywords.Common.LogImpl("011010189","CreateTable: "+_sb.ToString(),0);
_sql.ExecNonQuery(_sb.ToString());
return "";
}
public static boolean  _dbtableexists(anywheresoftware.b4j.objects.SQL _sql,String _tablename) throws Exception{
// Counts only entries of type table, so a view or index of that name does not count, and the name
// is compared ignoring letter case. The count comes back as text and is parsed before the > 0
// test.
if (true) return (double)(Double.parseDouble(_sql.ExecQuerySingleResult2("SELECT count(name) FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_tablename}))))>0;
return false;
}
/**
 * Example: {Call: X1, Band: 20m} gives DELETE FROM [log] WHERE [Call] = ? AND [Band] = ? with the
 * arguments X1, 20m. Every matching row is deleted, not just one.
 */
public static String  _deleterecord(anywheresoftware.b4j.objects.SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.Map _wherefieldequals) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.List _args = null;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("DELETE FROM [").Append(_tablename).Append("] WHERE ");
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_appendwhere(_sb,_args,_wherefieldequals);
anywheresoftware.b4a.keywords.Common.LogImpl("011206664","DeleteRecord: "+_sb.ToString(),0);
_sql.ExecNonQuery2(_sb.ToString(),_args);
return "";
}
/**
 * Appends one "[key] = ?" per entry, joined by AND, and adds the value to Args at the same moment.
 * Any values already in Args, such as the SET values of _updaterecord2, must therefore belong to
 * earlier placeholders. Because SQL's = is never true for NULL, a null value matches no row.
 */
public static String  _appendwhere(anywheresoftware.b4a.keywords.StringBuilderWrapper _sb,anywheresoftware.b4a.objects.collections.List _args,anywheresoftware.b4a.objects.collections.Map _where) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_where.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
if (_i>0) { 
_sb.Append(" AND ");};
_sb.Append("[").Append(BA.ObjectToString(_where.GetKeyAt(_i))).Append("] = ?");
_args.Add(_where.GetValueAt(_i));
 }
};
return "";
}
public static boolean  _existcolumnintable(anywheresoftware.b4j.objects.SQL _sql,String _tablename,String _columnname) throws Exception{
if (true) return (double)(Double.parseDouble(_sql.ExecQuerySingleResult2("SELECT count(*) FROM pragma_table_info(?) WHERE name = ? COLLATE NOCASE",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_tablename,_columnname}))))>0;
return false;
}
/**
 * The returned Map stays uninitialized when the query has no row, so callers must test
 * IsInitialized before reading it. This variant adds only the log line for that case.
 */
public static anywheresoftware.b4a.objects.collections.Map  _executemap(anywheresoftware.b4j.objects.SQL _sql,String _query,String[] _stringargs) throws Exception{
anywheresoftware.b4a.objects.collections.Map _res = null;
_res = _executemap_nolog(_sql,_query,_stringargs);
if (_res.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("011337731","No records found.",0);};
if (true) return _res;
return null;
}
public static anywheresoftware.b4a.objects.collections.Map  _executemap_nolog(anywheresoftware.b4j.objects.SQL _sql,String _query,String[] _stringargs) throws Exception{
anywheresoftware.b4a.objects.collections.Map _res = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
int _i = 0;
// first row only, keys in lower case; not initialized when there is no row
_res = new anywheresoftware.b4a.objects.collections.Map();
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_cur = _execquery(_sql,_query,_stringargs);
if (_cur.NextRow()) { 
_res.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (_cur.getColumnCount()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// Values are read as strings. If two columns differ only in letter case, the later one overwrites
// the earlier, because both keys become the same lower-case name.
_res.Put((Object)(_cur.GetColumnName(_i).toLowerCase()),(Object)(_cur.GetString2(_i)));
 }
};
 };
_cur.Close();
if (true) return _res;
return null;
}
/**
 * Each entry is one row as a String[] holding all columns. The date index -1 turns reformatting
 * off, and a Limit of zero or less reads every row.
 */
public static anywheresoftware.b4a.objects.collections.List  _executememorytable(anywheresoftware.b4j.objects.SQL _sql,String _query,String[] _stringargs,int _limit) throws Exception{
anywheresoftware.b4a.objects.collections.List _table = null;
_table = new anywheresoftware.b4a.objects.collections.List();
_table.Initialize();
_executememorytable_add(_sql,_query,_stringargs,_limit,_table);
if (true) return _table;
return null;
}
public static anywheresoftware.b4a.objects.collections.List  _executememorytable_1(anywheresoftware.b4j.objects.SQL _sql,String _query,String[] _stringargs,int _limit) throws Exception{
anywheresoftware.b4a.objects.collections.List _table = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
// the first column only, as a list of strings
_table = new anywheresoftware.b4a.objects.collections.List();
_table.Initialize();
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_cur = _execquery(_sql,_query,_stringargs);
while (_cur.NextRow()) {
_table.Add((Object)(_cur.GetString2((int) (0))));
// With Limit 3 and ten result rows the list stops at three entries; a Limit of zero or below never
// breaks.
if (_limit>0 && _table.getSize()>=_limit) { 
if (true) break;};
}
;
_cur.Close();
if (true) return _table;
return null;
}
/**
 * Appends to the caller's already initialized list instead of a new one, so several calls can
 * gather rows from different queries into one list.
 */
public static String  _executememorytable_add(anywheresoftware.b4j.objects.SQL _sql,String _query,String[] _stringargs,int _limit,anywheresoftware.b4a.objects.collections.List _table) throws Exception{
_readrows(_sql,_query,_stringargs,(int) (-1),_limit,_table);
return "";
}
public static anywheresoftware.b4a.objects.collections.List  _executememorytable_datum(anywheresoftware.b4j.objects.SQL _sql,String _query,String[] _stringargs,byte _datumcol,int _limit) throws Exception{
anywheresoftware.b4a.objects.collections.List _table = null;
// like ExecuteMemoryTable; a stored date (yyyyMMdd) in column DatumCol is shown in the user's date format
_table = new anywheresoftware.b4a.objects.collections.List();
_table.Initialize();
_readrows(_sql,_query,_stringargs,(int) (_datumcol),_limit,_table);
if (true) return _table;
return null;
}
public static anywheresoftware.b4j.objects.SQL.ResultSetWrapper  _execquery(anywheresoftware.b4j.objects.SQL _sql,String _query,String[] _stringargs) throws Exception{
// A null array becomes an empty one, so ExecQuery2 always receives a list; in that case the query
// must have no placeholders.
if (_stringargs== null) { 
_stringargs = new String[(int) (0)];
java.util.Arrays.fill(_stringargs,"");
 };
if (true) return _sql.ExecQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(_stringargs));
return null;
}
/**
 * Reads every row, or at most Limit rows when Limit is above zero, into a new String[] sized to
 * the column count, and adds it to Table. A SQL NULL stays null in the array.
 */
public static String  _readrows(anywheresoftware.b4j.objects.SQL _sql,String _query,String[] _stringargs,int _datumcol,int _limit,anywheresoftware.b4a.objects.collections.List _table) throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
String[] _values = null;
int _col = 0;
int _count = 0;
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_cur = _execquery(_sql,_query,_stringargs);
_count = (int) (0);
while (_cur.NextRow()) {
_values = new String[_cur.getColumnCount()];
{
final int step8 = 1;
final int limit8 = (int) (_values.length-1);
_col = (int) (0) ;
for (;_col <= limit8 ;_col = _col + step8 ) {
_values[_col] = _cur.GetString2(_col);
 }
};
// The range and null tests come first, so length() and the array access cannot fail. Only an
// 8-character value that IsNumber accepts goes to servicemodul._datumformatieren; a value of
// another length or with separators is kept as stored.
if (_datumcol>=0 && _datumcol<_values.length && _values[_datumcol]!= null && _values[_datumcol].length()==8 && anywheresoftware.b4a.keywords.Common.IsNumber(_values[_datumcol])) { 
_values[_datumcol] = servicemodul._datumformatieren(_values[_datumcol]);};
_table.Add((Object)(_values));
_count = (int) (_count+1);
if (_limit>0 && _count>=_limit) { 
if (true) break;};
}
;
_cur.Close();
return "";
}
public static String  _process_globals() throws Exception{
_db_text = "TEXT";
_db_integer = "INTEGER";
return "";
}
/**
 * Returns without running anything when Fields is empty. The SET values go into Args before
 * _appendwhere adds the WHERE values, matching placeholder order. Example: Fields {Band: 40m} and
 * Where {Call: X1} give UPDATE [log] SET [Band] = ? WHERE [Call] = ? with the arguments 40m, X1.
 */
public static String  _updaterecord2(anywheresoftware.b4j.objects.SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.Map _fields,anywheresoftware.b4a.objects.collections.Map _wherefieldequals) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.List _args = null;
int _i = 0;
if (_fields.getSize()==0) { 
if (true) return "";};
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("UPDATE [").Append(_tablename).Append("] SET ");
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
{
final int step8 = 1;
final int limit8 = (int) (_fields.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
if (_i>0) { 
_sb.Append(", ");};
_sb.Append("[").Append(BA.ObjectToString(_fields.GetKeyAt(_i))).Append("] = ?");
_args.Add(_fields.GetValueAt(_i));
 }
};
_sb.Append(" WHERE ");
_appendwhere(_sb,_args,_wherefieldequals);
anywheresoftware.b4a.keywords.Common.LogImpl("011403280","UpdateRecord: "+_sb.ToString(),0);
_sql.ExecNonQuery2(_sb.ToString(),_args);
return "";
}
}
