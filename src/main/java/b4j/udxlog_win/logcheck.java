/*
 * Checks one or more SQLite log databases for questionable QSO rows and walks the user through
 * each hit on the Logview page. LogCheck_start asks whether to check the current log file or
 * several chosen .db files and puts them into a map of path/name pairs. It then starts
 * runLogCheck, which sets _mypfad/_myfile for each file in turn and waits for CheckLog to report a
 * result code through CheckLog_Fin. CheckLog opens the file in _sql_check and fills lists of
 * duplicates, rows with empty fields and reference-based suspects; for each listed row with
 * matches it sets starter._varfilter, shows those rows and waits for the user. runLogCheck files
 * each path into _l_0, _l_err or _l_suc and raises RunLogCheck_fin with an abort flag, from which
 * LogCheck_start builds a summary dialog; _varchecklogrun, _poslogcheck and _poslogcheckfile are
 * shared by all three resumable subs.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.scene.image.Image;

/**
 * Static module: all state lives in static fields, so only one check run can be in progress at a
 * time.
 */
public class logcheck {
public static logcheck mostCurrent = new logcheck();
/**
 * Event context of this module; Wait For, Sleep and CallSubDelayed2 all go through it, so the Fin
 * events raised here reach the waiting subs of this same module.
 */
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.logcheck", null);
public static Common __c;
public static JFX _fx;
public static B4XViewWrapper.XUI _xui;
/**
 * One connection shared by every step: CheckLog opens it on the current file and closes it when
 * done, and LogCheck_start closes it before a new run.
 */
public static SQL _sql_check;
/**
 * Folder of the database being checked; runLogCheck sets it before each CheckLog call and CheckLog
 * passes it on to the Logview page.
 */
public static String _mypfad;
/**
 * File name paired with _mypfad; both are joined as "path; file" when a result is recorded.
 */
public static String _myfile;
/**
 * "path; file" entries of files whose check reported code 0 (nothing found).
 */
public static List _l_0;
/**
 * "path; file" entries of files whose check reported code 1.
 */
public static List _l_err;
/**
 * "path; file" entries of files whose check reported code 2 or 4.
 */
public static List _l_suc;
/**
 * True from the start of a run until LogCheck_start finishes; runLogCheck only checks a file while
 * it is set.
 */
public static boolean _varchecklogrun;
/**
 * Row position inside the list CheckLog is stepping through; stored on each round so the next loop
 * can resume from it, and reset to 0 by runLogCheck between files.
 */
public static int _poslogcheck;
/**
 * Map of selected files, values are String[]{folder, file name}; only the order of values matters
 * because runLogCheck reads it with GetValueAt.
 */
public static Map _listelogcheck;
/**
 * Index into _listelogcheck of the file being checked; runLogCheck starts its loop from it.
 */
public static int _poslogcheckfile;
public static cssutils _cssutils;
public static dateutils _dateutils;
public static main _main;
public static servicemodul _servicemodul;
public static dbutils _dbutils;
public static service_zusatz_info _service_zusatz_info;
public static comaputilities _comaputilities;
public static dxcc_modul _dxcc_modul;
public static eqsl_upload _eqsl_upload;
public static get_gma_refs _get_gma_refs;
public static gmawebbridge _gmawebbridge;
public static gpx_modul _gpx_modul;
public static gpx_service _gpx_service;
public static hamlib _hamlib;
public static hamlibconfig _hamlibconfig;
public static karte _karte;
public static loc_service _loc_service;
public static merge_service _merge_service;
public static setup _setup;
public static starter _starter;
public static b4xcollections _b4xcollections;
public static b4xpages _b4xpages;
public static httputils2service _httputils2service;
public static xuiviewsutils _xuiviewsutils;
	static {
		ba.loadHtSubs(logcheck.class);
		// SHELL mode
		if (ba.getClass().getName().endsWith("ShellBA")) {
			// In shell mode the SHELL and CREATE events are raised on ba before the fields are
			// reset.
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.logcheck",
					ba);
		}
		// Every field starts out null, empty or zero; _process_globals assigns the working list,
		// map and SQL objects.
		__c = null;
		_fx = null;
		_xui = null;
		_sql_check = null;
		_mypfad = "";
		_myfile = "";
		_l_0 = null;
		_l_err = null;
		_l_suc = null;
		_varchecklogrun = false;
		_poslogcheck = 0;
		_listelogcheck = null;
		_poslogcheckfile = 0;
		_cssutils = null;
		_dateutils = null;
		_main = null;
		_servicemodul = null;
		_dbutils = null;
		_service_zusatz_info = null;
		_comaputilities = null;
		_dxcc_modul = null;
		_eqsl_upload = null;
		_get_gma_refs = null;
		_gmawebbridge = null;
		_gpx_modul = null;
		_gpx_service = null;
		_hamlib = null;
		_hamlibconfig = null;
		_karte = null;
		_loc_service = null;
		_merge_service = null;
		_setup = null;
		_starter = null;
		_b4xcollections = null;
		_b4xpages = null;
		_httputils2service = null;
		_xuiviewsutils = null;
	}
	/**
	 * Target passed to CallSubDelayed2 so that the Fin events are delivered to this module.
	 */
	public static Class<?> getObject() {
		return logcheck.class;
	}
	/**
	 * Starts the CheckLog state machine at once; it runs until its first Sleep or Wait For and the
	 * wrapper is returned, while callers learn the outcome from the CheckLog_Fin event.
	 */
	public static Common.ResumableSubWrapper _checklog() throws Exception{
		ResumableSub_CheckLog rsub = new ResumableSub_CheckLog(null);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
	// Checks the currently selected log file; reports via CheckLog_Fin (0 nothing found, 1 error, 3 aborted, 4 finished)
	public static class ResumableSub_CheckLog extends BA.ResumableSub {
		public ResumableSub_CheckLog(logcheck parent) {
			this.parent = parent;
		}
		logcheck parent;
		/**
		 * Row lists filled from DBUtils memory tables, each item a String array of the selected
		 * columns in SELECT order.
		 */
		List _listedups = null;
		List _listefehlt = null;
		List _listetief = null;
		List _listegt = null;
		List _listetmp = null;
		/**
		 * Set when opening the database or a blocking step fails; the later sections reset it
		 * before their own loops.
		 */
		boolean _varerr = false;
		/**
		 * Switches on the reference-based check that fills the LogCheck table and _listegt.
		 */
		boolean _tiefepruefung = false;
		List _listevon = null;
		int _idx = 0;
		String[] _str = null;
		Map _vonmap = null;
		Map _zummap = null;
		String _vongma = "";
		String _zumgma = "";
		int _pos = 0;
		String[] _varstr = null;
		boolean _tbl_res = false;
		boolean _success = false;
		String _vberg = "";
		String _zberg = "";
		int _col = 0;
		/**
		 * Loop bounds are fields, not locals, so each loop survives the returns at Sleep and Wait
		 * For.
		 */
		int step55;
		int limit55;
		int step98;
		int limit98;
		int step134;
		int limit134;
		int step138;
		int limit138;
		int step174;
		int limit174;
		int step178;
		int limit178;
		int step210;
		int limit210;
		int step215;
		int limit215;
		int step221;
		int limit221;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// Each case is one step and state names the next; a return hands control back until
			// Sleep or Wait For calls resume again, and catchState names the case that handles an
			// exception.
			while (true) {
				try {
				switch (this.state) {
					case -1:
						Common.ReturnFromResumableSub(this,null);
						return;

					case 0:
						this.state = 1;
						// The lists are created here but initialized only after the open attempt.
						Common.LogImpl("058195969","CheckLog: "+logcheck._mypfad+"; "+logcheck._myfile,0);
						_listedups = new List();
						_listefehlt = new List();
						_listetief = new List();
						_listegt = new List();
						_listetmp = new List();
						_varerr = false;
						break;

					case 1:
						// Enters the try block around opening the database; an exception jumps to
						// the handler case 5.
						this.catchState = 5;
						this.state = 3;
						break;

					case 3:
						this.state = 6;
						this.catchState = 5;
						Common.LogImpl("058195981","Init...",0);
						// CreateIfNecessary is false, so a missing file throws instead of creating
						// an empty database.
						logcheck._sql_check.InitializeSQLite(logcheck._mypfad,logcheck._myfile,false);
						Common.LogImpl("058195983","...erfolgt",0);
						break;

					case 5:
						// Open failed: the error is logged and _varerr makes every query section
						// be skipped.
						this.state = 6;
						this.catchState = 0;
						Common.LogImpl("058195985",BA.ObjectToString(Common.LastException(ba)),0);
						_varerr = true;
						break;

					case 6:
						this.state = 7;
						this.catchState = 0;
						// Initializing here, after the open attempt and before any query, lets
						// every size check below work on an empty list when a query fails or is
						// skipped; with a failed open all counts are 0 and the run ends with code
						// 0.
						_listefehlt.Initialize();
						_listedups.Initialize();
						_listetief.Initialize();
						_listegt.Initialize();
						_listetmp.Initialize();
						break;

					case 7:
						this.state = 61;
						// Only a successful open leads into the queries; otherwise straight to the
						// counts.
						if (!_varerr) {
							this.state = 9;
						}
						break;

					case 9:
						this.state = 10;
						break;

					case 10:
						this.catchState = 14;
						this.state = 12;
						break;

					case 12:
						this.state = 15;
						this.catchState = 14;
						Common.LogImpl("058195997","F\u00fclle Liste Dups",0);
						// Rows agreeing on Datum, Call, Band, Mode, vomBerg and zumBerg occur more
						// than once; SQLite fills the other selected columns from one row of each
						// group, so each group gives one list item.
						_listedups.Initialize2(dbutils._executememorytable(logcheck._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log GROUP BY Datum, Call, Band, Mode, vomBerg, zumBerg HAVING COUNT(*) > 1",(String[]) Common.Null,0));
						break;

					case 14:
						this.state = 15;
						this.catchState = 0;
						// A failing duplicate query sets _varerr, which later skips the duplicate
						// walk and reports code 1.
						Common.LogImpl("058196000",BA.ObjectToString(Common.LastException(ba)),0);
						_varerr = true;
						break;

					case 15:
						this.catchState = 19;
						this.state = 17;
						break;

					case 17:
						this.state = 20;
						this.catchState = 19;
						Common.LogImpl("058196005","F\u00fclle Liste Fehlt",0);
						// Rows with an empty Mode, Band or Call; a failure here is only logged and
						// leaves _varerr as it was.
						_listefehlt.Initialize2(dbutils._executememorytable(logcheck._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Mode='' OR Band ='' OR Call =''",(String[]) Common.Null,0));
						break;

					case 19:
						this.state = 20;
						this.catchState = 0;
						Common.LogImpl("058196008",BA.ObjectToString(Common.LastException(ba)),0);
						break;

					case 20:
						this.catchState = 24;
						this.state = 22;
						break;

					case 22:
						this.state = 25;
						this.catchState = 24;
						Common.LogImpl("058196012","F\u00fclle Liste Tiefenpr\u00fcfung ",0);
						// Rows whose from and to reference are equal apart from case, e.g. "abc"
						// and "ABC".
						_listetief.Initialize2(dbutils._executememorytable(logcheck._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar  FROM Log WHERE LOWER(vomBerg) = LOWER(zumBerg)",(String[]) Common.Null,0));
						break;

					case 24:
						this.state = 25;
						this.catchState = 0;
						Common.LogImpl("058196015",BA.ObjectToString(Common.LastException(ba)),0);
						break;

					case 25:
						this.catchState = 29;
						this.state = 27;
						break;

					case 27:
						this.state = 30;
						this.catchState = 29;
						Common.LogImpl("058196019","Erg\u00e4nze Liste Tiefenpr\u00fcfung ",0);
						// Appends to _listetief every row whose Call begins or ends with a slash.
						dbutils._executememorytable_add(logcheck._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Call LIKE '%/' OR Call LIKE '/%'",(String[]) Common.Null,0,_listetief);
						break;

					case 29:
						this.state = 30;
						this.catchState = 0;
						Common.LogImpl("058196025",BA.ObjectToString(Common.LastException(ba)),0);
						break;

					case 30:
						this.state = 31;
						this.catchState = 0;
						// Always set, so the reference check below runs on every successful open.
						_tiefepruefung = true;
						break;

					case 31:
						this.state = 60;
						if (_tiefepruefung) {
							this.state = 33;
						}
						break;

					case 33:
						this.state = 34;
						break;

					case 34:
						this.catchState = 58;
						this.state = 36;
						break;

					case 36:
						this.state = 37;
						this.catchState = 58;
						_listevon = new List();
						// Columns 0 and 1 are the trimmed references, 2 to 6 are ID, Datum, Call,
						// Band and Mode; only rows with at least one non-empty reference are read.
						_listevon.Initialize2(dbutils._executememorytable(logcheck._sql_check,"SELECT trim(vomBerg), trim(zumBerg), ID, Datum, Call, Band, Mode FROM Log WHERE vomBerg <>'' or zumBerg <>''",(String[]) Common.Null,0));
						// The helper table is rebuilt on each check so rows from an earlier file
						// or run never count as duplicates.
						logcheck._sql_check.ExecNonQuery("DROP TABLE IF EXISTS [LogCheck]");
						Common.Sleep(ba,this,100);
						this.state = 226;
						return;
					case 226:
						// The table is created with ID as primary key, one row per Log row.
						this.state = 37;
						// Helper table holding the split references of every QSO
						dbutils._createtable(logcheck._sql_check,"LogCheck",Common.createMap(new Object[] {
								"ID",dbutils._db_integer,
								"Datum",dbutils._db_text,
								"Call",dbutils._db_text,
								"Band",dbutils._db_text,
								"Mode",dbutils._db_text,
								"V_IOTA",dbutils._db_text,
								"V_WCA",dbutils._db_text,
								"V_WLOTA",dbutils._db_text,
								"V_ILLW",dbutils._db_text,
								"V_WWFF",dbutils._db_text,
								"V_COTA",dbutils._db_text,
								"V_ARLHS",dbutils._db_text,
								"V_STPW",dbutils._db_text,
								"V_GMA",dbutils._db_text,
								"Z_IOTA",dbutils._db_text,
								"Z_WCA",dbutils._db_text,
								"Z_WLOTA",dbutils._db_text,
								"Z_ILLW",dbutils._db_text,
								"Z_WWFF",dbutils._db_text,
								"Z_COTA",dbutils._db_text,
								"Z_ARLHS",dbutils._db_text,
								"Z_STPW",dbutils._db_text,
								"Z_GMA",dbutils._db_text}),"ID");
						break;

					case 37:
						this.state = 56;
						step55 = 1;
						// With an empty list the limit is -1 and the loop body is never entered.
						limit55 = _listevon.getSize()-1;
						_idx = 0;
						this.state = 227;
						break;
					case 227:
						this.state = 56;
						// Loop test shared by all loops here: step is always 1, so this is idx <=
						// limit.
						if ((step55 > 0 && _idx <= limit55) || (step55 < 0 && _idx >= limit55)) this.state = 39;
						break;

					case 228:
						this.state = 227;
						_idx = _idx + step55;
						break;

					case 39:
						this.state = 40;
						_str = (String[]) _listevon.Get(_idx);
						_vonmap = new Map();
						// Splits the from-reference text into a map keyed by reference type such
						// as IOTA, WWFF or GMA.
						_vonmap = servicemodul._ext_ref_map(_str[0]);
						_zummap = new Map();
						_zummap = servicemodul._ext_ref_map(_str[1]);
						break;

					case 40:
						this.state = 55;
						// Rows where neither side yields any reference are not inserted.
						if (_vonmap.getSize()<=0 && _zummap.getSize()<=0) {
							break;
						}
						this.state = 42;
						break;

					case 42:
						this.state = 43;
						_vongma = "";
						break;

					case 43:
						this.state = 48;
						// A SOTA entry takes precedence; the GMA value is used only when no SOTA
						// key exists, e.g. a map with both keys stores the SOTA value in V_GMA.
						if (_vonmap.ContainsKey("SOTA")) {
							this.state = 45;
						} else {
							this.state = 47;
						}
						break;

					case 45:
						this.state = 48;
						_vongma = BA.ObjectToString(_vonmap.Get("SOTA"));
						break;

					case 47:
						this.state = 48;
						_vongma = BA.ObjectToString(_vonmap.GetDefault("GMA",""));
						break;

					case 48:
						this.state = 49;
						_zumgma = "";
						break;

					case 49:
						this.state = 54;
						if (_zummap.ContainsKey("SOTA")) {
							this.state = 51;
						} else {
							this.state = 53;
						}
						break;

					case 51:
						this.state = 54;
						_zumgma = BA.ObjectToString(_zummap.Get("SOTA"));
						break;

					case 53:
						this.state = 54;
						_zumgma = BA.ObjectToString(_zummap.GetDefault("GMA",""));
						break;

					case 54:
						this.state = 55;
						// Reference types missing from a map are stored as empty strings, so equal
						// sets of references give equal rows.
						logcheck._sql_check.ExecNonQuery2("Insert INTO LogCheck (ID, Datum, Call, Band, Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA)\n\tVALUES (?,?,?,?,?\n\t\t\t\t\t\t,?,?,?,?\n\t\t\t\t\t\t,?,?,?,?,?\n\t\t\t\t\t\t,?,?,?,?\n\t\t\t\t\t\t,?,?,?,?,?)",
								Common.ArrayToList(new Object[] {
								Common.SmartStringFormatter("",_str[2]),
								Common.SmartStringFormatter("",_str[3]),
								Common.SmartStringFormatter("",_str[4]),
								Common.SmartStringFormatter("",_str[5]),
								Common.SmartStringFormatter("",_str[6]),
								Common.SmartStringFormatter("",_vonmap.GetDefault("IOTA","")),
								Common.SmartStringFormatter("",_vonmap.GetDefault("WCA","")),
								Common.SmartStringFormatter("",_vonmap.GetDefault("WLOTA","")),
								Common.SmartStringFormatter("",_vonmap.GetDefault("ILLW","")),
								Common.SmartStringFormatter("",_vonmap.GetDefault("WWFF","")),
								Common.SmartStringFormatter("",_vonmap.GetDefault("COTA","")),
								Common.SmartStringFormatter("",_vonmap.GetDefault("ARLHS","")),
								Common.SmartStringFormatter("",_vonmap.GetDefault("STPW","")),
								Common.SmartStringFormatter("",_vongma),
								Common.SmartStringFormatter("",_zummap.GetDefault("IOTA","")),
								Common.SmartStringFormatter("",_zummap.GetDefault("WCA","")),
								Common.SmartStringFormatter("",_zummap.GetDefault("WLOTA","")),
								Common.SmartStringFormatter("",_zummap.GetDefault("ILLW","")),
								Common.SmartStringFormatter("",_zummap.GetDefault("WWFF","")),
								Common.SmartStringFormatter("",_zummap.GetDefault("COTA","")),
								Common.SmartStringFormatter("",_zummap.GetDefault("ARLHS","")),
								Common.SmartStringFormatter("",_zummap.GetDefault("STPW","")),
								Common.SmartStringFormatter("",_zumgma)}));
						break;

					case 55:
						this.state = 228;
						break;

					case 56:
						this.state = 59;
						break;

					case 58:
						this.state = 59;
						this.catchState = 0;
						// A failure while building LogCheck is only logged; the grouping query
						// below still runs on whatever rows were inserted.
						Common.LogImpl("058196075",BA.ObjectToString(Common.LastException(ba)),0);
						break;

					case 59:
						this.state = 60;
						this.catchState = 0;
						// QSOs with the same date, call, band, mode and identical split
						// references, even if their vomBerg/zumBerg text differs; Zeit is not
						// grouped, so different times on one day still count.
						_listegt.Initialize2(dbutils._executememorytable(logcheck._sql_check,"Select Datum, Call, Band, Mode, V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA FROM LogCheck GROUP BY  Datum,Call,Band,Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA HAVING COUNT(*) > 1",(String[]) Common.Null,0));
						break;

					case 60:
						this.state = 61;
						Common.LogImpl("058196082","+-+-++-+-+-++-+-+-+-+",0);
						break;

					case 61:
						this.state = 62;
						Common.LogImpl("058196098","Anzahl Dups: "+BA.NumberToString(_listedups.getSize()),0);
						Common.LogImpl("058196099","Anzahl Fehlt Liste: "+BA.NumberToString(_listefehlt.getSize()),0);
						Common.LogImpl("058196100","Anzahl Tiefenpr\u00fcfung: "+BA.NumberToString(_listetief.getSize()),0);
						break;

					case 62:
						this.state = 65;
						// _listegt is not part of this total, so a file with only reference
						// duplicates ends here with code 0.
						if (_listedups.getSize()+_listefehlt.getSize()+_listetief.getSize()==0) {
							this.state = 64;
						}
						break;

					case 64:
						this.state = -1;
						// Nothing to show: the database is closed and code 0 ends the check.
						logcheck._sql_check.Close();
						Common.LogImpl("058196104","Call CheckLogFin 0",0);
						Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",0);
						break;

					case 65:
						this.state = 66;
						// The Logview page is switched to duplicate mode and told which file it is
						// showing before any filter is applied.
						b4xpages._showpage("Logview Page");
						main._page_logview._settodups();
						main._page_logview._alterlogfile = true;
						main._page_logview._alterphat = logcheck._mypfad;
						main._page_logview._alterfile = logcheck._myfile;
						main._page_logview._switch_filter._setvalue(true);
						break;

					case 66:
						this.state = 101;
						// Duplicate walk, entered only if the duplicate query returned rows.
						if (_listedups.getSize()>0) {
							this.state = 68;
						}
						break;

					case 68:
						this.state = 69;
						break;

					case 69:
						this.state = 96;
						if (!_varerr) {
							this.state = 71;
						}
						break;

					case 71:
						this.state = 72;
						break;

					case 72:
						this.catchState = 94;
						this.state = 74;
						break;

					case 74:
						this.state = 75;
						this.catchState = 94;
						break;

					case 75:
						this.state = 92;
						step98 = 1;
						limit98 = _listedups.getSize()-1;
						// Starts at _poslogcheck rather than 0, so a walk resumes where the stored
						// position points.
						_pos = logcheck._poslogcheck;
						this.state = 229;
						break;
					case 229:
						this.state = 92;
						if ((step98 > 0 && _pos <= limit98) || (step98 < 0 && _pos >= limit98)) this.state = 77;
						break;

					case 230:
						this.state = 229;
						_pos = _pos + step98;
						break;

					case 77:
						this.state = 78;
						// The position is saved before any pause so it survives between rounds.
						logcheck._poslogcheck = _pos;
						Common.LogImpl("058196127","Runde a: "+BA.NumberToString(_pos),0);
						_varstr = (String[]) _listedups.Get(_pos);
						// Filter over Datum, Call, vomBerg and zumBerg only, so the page shows
						// every row of that day, call and references across bands and modes;
						// _sqlliteral doubles quotes inside the values.
						starter._varfilter = "Datum = '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[0]))+"' AND Call LIKE '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[2]))+"' AND vomBerg  LIKE '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[7]))+"' AND ZumBerg LIKE '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[8]))+"'";
						main._page_logview._varsort = "Datum, Zeit";
						break;

					case 78:
						this.state = 91;
						// Rows are shown only if the filter matches at least one Log row.
						if (logcheck._count_cl()>0) {
							this.state = 80;
						}
						break;

					case 80:
						this.state = 81;
						// Waits until the Logview table is built; its boolean result says whether
						// that worked.
						Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
						this.state = 231;
						return;
					case 231:
						this.state = 81;
						_tbl_res = (Boolean) result[0];
						// The progress dialog is closed after each table build, whatever its
						// result.
						servicemodul._progdiagalt_off();
						break;

					case 81:
						this.state = 90;
						if (_tbl_res) {
							this.state = 83;
						} else {
							this.state = 89;
						}
						break;

					case 83:
						this.state = 84;
						Common.LogImpl("058196138","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
						// Pauses until a Dups_Weiter event arrives with a boolean; false means the
						// user stopped.
						Common.WaitFor("dups_weiter", ba, this, null);
						this.state = 232;
						return;
					case 232:
						this.state = 84;
						_success = (Boolean) result[0];
						Common.LogImpl("058196141","Dups Sucess: "+BA.ObjectToString(_success),0);
						break;

					case 84:
						this.state = 87;
						if (!_success) {
							this.state = 86;
						}
						break;

					case 86:
						// Stopped by the user: code 3 is posted and the loop is left without
						// taking further rows.
						Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",3);
						// leave the loop
						this.state = 92;
						break;

					case 87:
						this.state = 90;
						break;

					case 89:
						this.state = 90;
						// Table build failed: code 1 is posted and the loop goes on with the next
						// row.
						Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",1);
						break;

					case 90:
						this.state = 91;
						break;

					case 91:
						this.state = 230;
						break;

					case 92:
						this.state = 95;
						break;

					case 94:
						// Any exception in the walk is logged and turns into a code 1 report
						// below.
						this.state = 95;
						this.catchState = 0;
						Common.LogImpl("058196153",BA.ObjectToString(Common.LastException(ba)),0);
						_varerr = true;
						break;

					case 95:
						this.state = 96;
						this.catchState = 0;
						break;

					case 96:
						this.state = 97;
						Common.LogImpl("058196157","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
						break;

					case 97:
						this.state = 100;
						// Reports code 1 for a failed duplicate query or walk.
						if (_varerr) {
							this.state = 99;
						}
						break;

					case 99:
						this.state = 100;
						Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",1);
						break;

					case 100:
						this.state = 101;
						break;

					case 101:
						this.state = 102;
						Common.LogImpl("058196165","Fehlt...",0);
						break;

					case 102:
						this.state = 137;
						// Walk over rows with empty fields, entered only if such rows exist.
						if (_listefehlt.getSize()>0) {
							this.state = 104;
						}
						break;

					case 104:
						this.state = 105;
						Common.LogImpl("058196167","...ja 1",0);
						// Resets position and error flag so this section is independent of the
						// duplicate walk.
						logcheck._poslogcheck = 0;
						_varerr = false;
						break;

					case 105:
						this.state = 136;
						step134 = 1;
						// Outer loop over the list; each pass logs its row and, while no error
						// occurred, runs the inner walk from _poslogcheck.
						limit134 = _listefehlt.getSize()-1;
						_idx = 0;
						this.state = 233;
						break;
					case 233:
						this.state = 136;
						if ((step134 > 0 && _idx <= limit134) || (step134 < 0 && _idx >= limit134)) this.state = 107;
						break;

					case 234:
						this.state = 233;
						_idx = _idx + step134;
						break;

					case 107:
						this.state = 108;
						Common.LogImpl("058196170",BA.ObjectToString(_listefehlt.Get(_idx)),0);
						break;

					case 108:
						this.state = 135;
						if (!_varerr) {
							this.state = 110;
						}
						break;

					case 110:
						this.state = 111;
						break;

					case 111:
						this.catchState = 133;
						this.state = 113;
						break;

					case 113:
						this.state = 114;
						this.catchState = 133;
						break;

					case 114:
						this.state = 131;
						step138 = 1;
						limit138 = _listefehlt.getSize()-1;
						// The inner walk starts at the position last stored in _poslogcheck.
						_pos = logcheck._poslogcheck;
						this.state = 235;
						break;
					case 235:
						this.state = 131;
						if ((step138 > 0 && _pos <= limit138) || (step138 < 0 && _pos >= limit138)) this.state = 116;
						break;

					case 236:
						this.state = 235;
						_pos = _pos + step138;
						break;

					case 116:
						this.state = 117;
						logcheck._poslogcheck = _pos;
						Common.LogImpl("058196176","Runde b: "+BA.NumberToString(_pos),0);
						_varstr = (String[]) _listefehlt.Get(_pos);
						// Adds Zeit to the filter, narrowing the view to the exact QSO time.
						starter._varfilter = "Datum = '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[0]))+"' AND Zeit = '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[1]))+"' AND Call LIKE '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[2]))+"' AND vomBerg  LIKE '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[7]))+"' AND ZumBerg LIKE '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[8]))+"'";
						main._page_logview._varsort = "Datum, Zeit";
						Common.LogImpl("058196182","aa",0);
						break;

					case 117:
						this.state = 130;
						if (logcheck._count_cl()>0) {
							this.state = 119;
						}
						break;

					case 119:
						this.state = 120;
						Common.LogImpl("058196184","bb",0);
						Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
						this.state = 237;
						return;
					case 237:
						this.state = 120;
						_tbl_res = (Boolean) result[0];
						servicemodul._progdiagalt_off();
						break;

					case 120:
						this.state = 129;
						if (_tbl_res) {
							this.state = 122;
						} else {
							this.state = 128;
						}
						break;

					case 122:
						this.state = 123;
						Common.LogImpl("058196190","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
						Common.WaitFor("dups_weiter", ba, this, null);
						this.state = 238;
						return;
					case 238:
						this.state = 123;
						_success = (Boolean) result[0];
						Common.LogImpl("058196193","Fehlt Sucess: "+BA.ObjectToString(_success),0);
						break;

					case 123:
						this.state = 126;
						if (!_success) {
							this.state = 125;
						}
						break;

					case 125:
						// Stopped by the user: code 3 is posted and the inner walk is left.
						Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",3);
						// leave the loop
						this.state = 131;
						break;

					case 126:
						this.state = 129;
						break;

					case 128:
						this.state = 129;
						Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",1);
						break;

					case 129:
						this.state = 130;
						break;

					case 130:
						this.state = 236;
						break;

					case 131:
						this.state = 134;
						break;

					case 133:
						this.state = 134;
						this.catchState = 0;
						// An exception sets _varerr, which skips the inner walk for the remaining
						// outer passes.
						Common.LogImpl("058196205",BA.ObjectToString(Common.LastException(ba)),0);
						_varerr = true;
						break;

					case 134:
						this.state = 135;
						this.catchState = 0;
						break;

					case 135:
						this.state = 234;
						break;

					case 136:
						this.state = 137;
						Common.LogImpl("058196210","Fin Fehlt",0);
						break;

					case 137:
						this.state = 138;
						Common.LogImpl("058196215","Tiefenpr\u00fcfung...",0);
						break;

					case 138:
						this.state = 173;
						if (_listetief.getSize()>0) {
							this.state = 140;
						}
						break;

					case 140:
						this.state = 141;
						Common.LogImpl("058196217","...ja 2",0);
						// Only the error flag is reset; _poslogcheck keeps the position the
						// previous section left.
						_varerr = false;
						break;

					case 141:
						this.state = 172;
						step174 = 1;
						limit174 = _listetief.getSize()-1;
						_idx = 0;
						this.state = 239;
						break;
					case 239:
						this.state = 172;
						if ((step174 > 0 && _idx <= limit174) || (step174 < 0 && _idx >= limit174)) this.state = 143;
						break;

					case 240:
						this.state = 239;
						_idx = _idx + step174;
						break;

					case 143:
						this.state = 144;
						Common.LogImpl("058196220",BA.ObjectToString(_listetief.Get(_idx)),0);
						break;

					case 144:
						this.state = 171;
						if (!_varerr) {
							this.state = 146;
						}
						break;

					case 146:
						this.state = 147;
						break;

					case 147:
						this.catchState = 169;
						this.state = 149;
						break;

					case 149:
						this.state = 150;
						this.catchState = 169;
						break;

					case 150:
						this.state = 167;
						step178 = 1;
						limit178 = _listetief.getSize()-1;
						_pos = logcheck._poslogcheck;
						this.state = 241;
						break;
					case 241:
						this.state = 167;
						if ((step178 > 0 && _pos <= limit178) || (step178 < 0 && _pos >= limit178)) this.state = 152;
						break;

					case 242:
						this.state = 241;
						_pos = _pos + step178;
						break;

					case 152:
						this.state = 153;
						logcheck._poslogcheck = _pos;
						Common.LogImpl("058196226","Runde c: "+BA.NumberToString(_pos),0);
						_varstr = (String[]) _listetief.Get(_pos);
						// Same filter shape as for rows with empty fields, including Zeit.
						starter._varfilter = "Datum = '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[0]))+"' AND Zeit = '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[1]))+"' AND Call LIKE '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[2]))+"' AND vomBerg  LIKE '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[7]))+"' AND ZumBerg LIKE '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[8]))+"'";
						main._page_logview._varsort = "Datum, Zeit";
						break;

					case 153:
						this.state = 166;
						if (logcheck._count_cl()>0) {
							this.state = 155;
						}
						break;

					case 155:
						this.state = 156;
						Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
						this.state = 243;
						return;
					case 243:
						this.state = 156;
						_tbl_res = (Boolean) result[0];
						servicemodul._progdiagalt_off();
						break;

					case 156:
						this.state = 165;
						if (_tbl_res) {
							this.state = 158;
						} else {
							this.state = 164;
						}
						break;

					case 158:
						this.state = 159;
						Common.LogImpl("058196238","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
						Common.WaitFor("dups_weiter", ba, this, null);
						this.state = 244;
						return;
					case 244:
						this.state = 159;
						_success = (Boolean) result[0];
						Common.LogImpl("058196241","Fehlt Sucess: "+BA.ObjectToString(_success),0);
						break;

					case 159:
						this.state = 162;
						if (!_success) {
							this.state = 161;
						}
						break;

					case 161:
						Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",3);
						// leave the loop
						this.state = 167;
						break;

					case 162:
						this.state = 165;
						break;

					case 164:
						this.state = 165;
						Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",1);
						break;

					case 165:
						this.state = 166;
						break;

					case 166:
						this.state = 242;
						break;

					case 167:
						this.state = 170;
						break;

					case 169:
						this.state = 170;
						this.catchState = 0;
						Common.LogImpl("058196253",BA.ObjectToString(Common.LastException(ba)),0);
						_varerr = true;
						break;

					case 170:
						this.state = 171;
						this.catchState = 0;
						break;

					case 171:
						this.state = 240;
						break;

					case 172:
						this.state = 173;
						Common.LogImpl("058196258","Fin Tiefenpr\u00fcfung",0);
						break;

					case 173:
						this.state = 215;
						// Reference duplicates are walked only if no error is pending from the
						// previous section.
						if (!_varerr && _listegt.getSize()>0) {
							this.state = 175;
						}
						break;

					case 175:
						this.state = 176;
						break;

					case 176:
						this.catchState = 213;
						this.state = 178;
						break;

					case 178:
						this.state = 179;
						this.catchState = 213;
						break;

					case 179:
						this.state = 211;
						step210 = 1;
						limit210 = _listegt.getSize()-1;
						_pos = logcheck._poslogcheck;
						this.state = 245;
						break;
					case 245:
						this.state = 211;
						if ((step210 > 0 && _pos <= limit210) || (step210 < 0 && _pos >= limit210)) this.state = 181;
						break;

					case 246:
						this.state = 245;
						_pos = _pos + step210;
						break;

					case 181:
						this.state = 182;
						logcheck._poslogcheck = _pos;
						Common.LogImpl("058196267","Runde a: "+BA.NumberToString(_pos),0);
						// Item columns: 0 Datum, 1 Call, 2 Band, 3 Mode, 4 to 12 the V_*
						// references, 13 to 21 the Z_* references.
						_varstr = (String[]) _listegt.Get(_pos);
						_vberg = "";
						_zberg = "";
						break;

					case 182:
						// first non-empty V_* reference (columns 4..12)
						this.state = 189;
						step215 = 1;
						limit215 = 12;
						_col = 4;
						this.state = 247;
						break;
					case 247:
						this.state = 189;
						if ((step215 > 0 && _col <= limit215) || (step215 < 0 && _col >= limit215)) this.state = 184;
						break;

					case 248:
						this.state = 247;
						_col = _col + step215;
						break;

					case 184:
						this.state = 185;
						break;

					case 185:
						this.state = 188;
						// The first non-empty column ends the scan; vberg stays empty if all nine
						// are empty.
						if (!_varstr[_col].equals("")) {
							this.state = 187;
						}
						break;

					case 187:
						_vberg = _varstr[_col];
						this.state = 189;
						break;

					case 188:
						this.state = 248;
						break;

					case 189:
						// first non-empty Z_* reference (columns 13..21)
						this.state = 196;
						step221 = 1;
						limit221 = 21;
						_col = 13;
						this.state = 249;
						break;
					case 249:
						this.state = 196;
						if ((step221 > 0 && _col <= limit221) || (step221 < 0 && _col >= limit221)) this.state = 191;
						break;

					case 250:
						this.state = 249;
						_col = _col + step221;
						break;

					case 191:
						this.state = 192;
						break;

					case 192:
						this.state = 195;
						// Same scan over the Z_* columns for the to-reference.
						if (!_varstr[_col].equals("")) {
							this.state = 194;
						}
						break;

					case 194:
						_zberg = _varstr[_col];
						this.state = 196;
						break;

					case 195:
						this.state = 250;
						break;

					case 196:
						this.state = 197;
						// References are matched as substrings: with vberg "ABC" the filter has
						// vomBerg LIKE '%ABC%', and an empty value gives '%%', which matches any
						// non-null vomBerg.
						starter._varfilter = "Datum = '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[0]))+"' AND Call LIKE '"+logcheck._sqlliteral(Common.SmartStringFormatter("",_varstr[1]))+"' AND vomBerg  LIKE '%"+logcheck._sqlliteral(Common.SmartStringFormatter("",_vberg))+"%' AND zumBerg LIKE '%"+logcheck._sqlliteral(Common.SmartStringFormatter("",_zberg))+"%'";
						main._page_logview._varsort = "Datum, Zeit";
						break;

					case 197:
						this.state = 210;
						if (logcheck._count_cl()>0) {
							this.state = 199;
						}
						break;

					case 199:
						this.state = 200;
						Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
						this.state = 251;
						return;
					case 251:
						this.state = 200;
						_tbl_res = (Boolean) result[0];
						servicemodul._progdiagalt_off();
						break;

					case 200:
						this.state = 209;
						if (_tbl_res) {
							this.state = 202;
						} else {
							this.state = 208;
						}
						break;

					case 202:
						this.state = 203;
						Common.LogImpl("058196290","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
						Common.WaitFor("dups_weiter", ba, this, null);
						this.state = 252;
						return;
					case 252:
						this.state = 203;
						_success = (Boolean) result[0];
						Common.LogImpl("058196293","Dups Sucess: "+BA.ObjectToString(_success),0);
						break;

					case 203:
						this.state = 206;
						if (!_success) {
							this.state = 205;
						}
						break;

					case 205:
						Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",3);
						// leave the loop
						this.state = 211;
						break;

					case 206:
						this.state = 209;
						break;

					case 208:
						this.state = 209;
						Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",1);
						break;

					case 209:
						this.state = 210;
						break;

					case 210:
						this.state = 246;
						break;

					case 211:
						this.state = 214;
						break;

					case 213:
						this.state = 214;
						this.catchState = 0;
						Common.LogImpl("058196305",BA.ObjectToString(Common.LastException(ba)),0);
						_varerr = true;
						break;

					case 214:
						this.state = 215;
						this.catchState = 0;
						break;

					case 215:
						this.state = 216;
						Common.LogImpl("058196309","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
						break;

					case 216:
						this.state = 219;
						// Reports code 1 if the reference walk failed.
						if (_varerr) {
							this.state = 218;
						}
						break;

					case 218:
						this.state = 219;
						Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",1);
						break;

					case 219:
						this.state = 220;
						// Pauses 100 ms before closing the database used by the Logview page
						// filters.
						Common.Sleep(ba,this,100);
						this.state = 253;
						return;
					case 253:
						this.state = 220;
						logcheck._sql_check.Close();
						break;

					case 220:
						this.state = 225;
						// Only reached when the total checked at the start was above zero.
						if (_listetief.getSize()+_listedups.getSize()+_listefehlt.getSize()>0) {
							this.state = 222;
						} else {
							this.state = 224;
						}
						break;

					case 222:
						this.state = 225;
						Common.LogImpl("058196320","Call CheckLogFin 4",0);
						Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",4);
						break;

					case 224:
						this.state = 225;
						Common.LogImpl("058196323","Call CheckLogFin 0",0);
						Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",0);
						break;

					case 225:
						this.state = -1;
						break;

					default:
						break;
					}
				} catch (Exception e) {
					// Without an open try block the exception leaves resume; otherwise control
					// jumps to the handler case with the exception kept as LastException.
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
	/**
	 * Prepares a value for a single-quoted SQL literal by doubling each quote, e.g. a'b becomes
	 * a''b; null becomes an empty string.
	 */
	private static String _sqlliteral(String _value) {
		return _value == null ? "" : _value.replace("'", "''");
	}
	/**
	 * Empty body; the boolean raised under this event name is taken by the Wait For on
	 * generate_tbl.
	 */
	public static void  _complete(boolean _success) throws Exception{
}
/**
 * Empty body; the boolean raised as Dups_Weiter is taken by the Wait For in CheckLog.
 */
public static void  _dups_weiter(boolean _success) throws Exception{
}
/**
 * Counts Log rows matching starter._varfilter; the single result is parsed as a double and cast,
 * and any SQL or parse failure is logged and gives 0.
 */
public static int  _count_cl() throws Exception{
int _cnt = 0;
try {
_cnt = (int)(Double.parseDouble(_sql_check.ExecQuerySingleResult("SELECT COUNT (*) FROM log WHERE "+starter._varfilter)));
 }
       catch (Exception e5) {
			ba.setLastException(e5);Common.LogImpl("058261510",BA.ObjectToString(Common.LastException(ba)),0);
 };
return _cnt;
}
/**
 * Entry point of a check run; the wrapper of the state machine is not returned.
 */
public static void  _logcheck_start() throws Exception{
ResumableSub_LogCheck_start rsub = new ResumableSub_LogCheck_start(null);
rsub.resume(ba, null);
}
public static class ResumableSub_LogCheck_start extends BA.ResumableSub {
public ResumableSub_LogCheck_start(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
boolean _success = false;
int _result = 0;
Map _listselect = null;
String _vardatei = "";
List _filelist = null;
String _tmppfad = "";
String _tmpdatei = "";
StringBuilderWrapper _sb = null;
int _i = 0;
String[] _tmpdaten = null;
int _answer = 0;
int step23;
int limit23;
int step50;
int limit50;
int step66;
int limit66;
int step82;
int limit82;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (this.state) {
            case -1:
return;

case 0:
this.state = 1;
_success = false;
// Positive button is txt_LogCheck_C, no cancel button, negative is txt_LogCheck_A; the answer
// arrives through msgbox_result.
B4XViewWrapper.XUI.Msgbox2Async(ba,main._loc._localize("txt_LogCheck_F"),main._loc._localize("txt_LogCheck_T"),main._loc._localize("txt_LogCheck_C"),"",main._loc._localize("txt_LogCheck_A"),(Image) Common.Null);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 107;
return;
case 107:
this.state = 1;
_result = (Integer) result[0];
// Sleep(0) after showing the progress dialog lets it be drawn before the work starts.
servicemodul._progdiagalt("Lade Daten, suche Fehler",b4xpages._mainpage()._root);
Common.Sleep(ba,this,0);
this.state = 108;
return;
case 108:
this.state = 1;
// Closes any connection left from earlier use before files are opened one by one.
logcheck._sql_check.Close();
_listselect = new Map();
_listselect.Initialize();
break;

case 1:
this.state = 22;
// -1: positive answer, check the current log file; otherwise let the user pick files
if (_result == -1) {
this.state = 3;
}else {
this.state = 11;
}
break;

case 3:
this.state = 4;
// File name of the current log, looked for in the configured log folder.
_vardatei = servicemodul._gendateiname();
break;

case 4:
this.state = 9;
if (File.Exists(main._setuppage._varlogpfad,_vardatei)) {
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_success = true;
// The key is 1 here and 0-based in the picker branch; runLogCheck reads by position, so keys do
// not matter.
_listselect.Put(1,new String[]{main._setuppage._varlogpfad,_vardatei});
break;

case 8:
this.state = 9;
_success = false;
break;

case 9:
this.state = 22;
break;

case 11:
this.state = 12;
_filelist = new List();
// Multi-file picker for .db files starting in the log folder.
_filelist = servicemodul._browse_file_multi(main._setuppage._varlogpfad,"db",main._mainform);
break;

case 12:
this.state = 21;
// An uninitialized list means no selection; an initialized empty list still counts as success, and
// runLogCheck then checks nothing.
if (_filelist.IsInitialized()) {
this.state = 14;
}else {
this.state = 20;
}
break;

case 14:
this.state = 15;
_tmppfad = "";
_tmpdatei = "";
_sb = new StringBuilderWrapper();
_sb.Initialize();
break;

case 15:
this.state = 18;
step23 = 1;
limit23 = _filelist.getSize()-1;
_i = 0;
this.state = 109;
break;

case 109:
this.state = 18;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 17;
break;

case 110:
this.state = 109;
_i = _i + step23;
break;

case 17:
this.state = 110;
// Each full path is split into folder and name, the pair runLogCheck needs for InitializeSQLite.
_tmppfad = File.GetFileParent(BA.ObjectToString(_filelist.Get(_i)));
_tmpdatei = File.GetName(BA.ObjectToString(_filelist.Get(_i)));
Common.LogImpl("058064933",_tmppfad+"; "+_tmpdatei,0);
_listselect.Put(_i,new String[]{_tmppfad,_tmpdatei});
break;

case 18:
this.state = 21;
_success = true;
break;

case 20:
this.state = 21;
_success = false;
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 106;
if (_success) {
this.state = 24;
}else {
this.state = 105;
}
break;

case 24:
this.state = 25;
// The result lists are emptied and both positions reset before the run, since all are shared
// module state.
logcheck._varchecklogrun = true;
logcheck._l_0.Initialize();
logcheck._l_err.Initialize();
logcheck._l_suc.Initialize();
logcheck._listelogcheck = _listselect;
logcheck._poslogcheck = 0;
logcheck._poslogcheckfile = 0;
logcheck._runlogcheck(logcheck._listelogcheck);
// Resumes when RunLogCheck_fin arrives; its boolean is the abort flag.
Common.WaitFor("runlogcheck_fin", ba, this, null);
this.state = 111;
return;
case 111:
this.state = 25;
_success = (Boolean) result[0];
_sb = new StringBuilderWrapper();
_sb.Initialize();
break;

case 25:
this.state = 44;
if (logcheck._l_0.getSize()>0) {
this.state = 27;
}
break;

case 27:
this.state = 28;
_sb.Append(main._loc._localize("txt_dups_noErr")).Append("\n");
_tmppfad = "";
// Sorting puts files of the same folder next to each other, which the grouping below relies on.
logcheck._l_0.Sort(true);
break;

case 28:
this.state = 43;
step50 = 1;
limit50 = logcheck._l_0.getSize()-1;
_i = 0;
this.state = 112;
break;

case 112:
this.state = 43;
if ((step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50)) this.state = 30;
break;

case 113:
this.state = 112;
_i = _i + step50;
break;

case 30:
this.state = 31;
// Splits "folder; file" back into its parts; the last part is the file name.
_tmpdaten = Regex.Split("; ",BA.ObjectToString(logcheck._l_0.Get(_i)));
break;

case 31:
// files of the same folder are listed on one line
this.state = 42;
// E.g. "C:\log; a.db" then "C:\log; b.db" gives one line "C:\log; a.db, b.db"; a new folder starts
// a new line.
if (!_tmppfad.equals(_tmpdaten[0])) {
this.state = 33;
}else {
this.state = 41;
}
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 39;
// The heading is already in the builder, so a line break is added before every new folder
// including the first.
if (_sb.getLength()>0) {
this.state = 36;
}
break;

case 36:
this.state = 39;
_sb.Append("\n");
break;

case 39:
this.state = 42;
_sb.Append(BA.ObjectToString(logcheck._l_0.Get(_i)));
break;

case 41:
this.state = 42;
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
break;

case 42:
this.state = 113;
_tmppfad = _tmpdaten[0];
break;

case 43:
this.state = 44;
break;

case 44:
this.state = 69;
if (logcheck._l_suc.getSize()>0) {
this.state = 46;
}
break;

case 46:
this.state = 47;
break;

case 47:
this.state = 52;
// Separates this section from an earlier one with a blank line.
if (_sb.getLength()>1) {
this.state = 49;
}
break;

case 49:
this.state = 52;
_sb.Append("\n").Append("\n");
break;

case 52:
this.state = 53;
_sb.Append(main._loc._localize("txt_dups_Suc")).Append("\n");
_tmppfad = "";
logcheck._l_suc.Sort(true);
break;

case 53:
this.state = 68;
step66 = 1;
limit66 = logcheck._l_suc.getSize()-1;
_i = 0;
this.state = 114;
break;

case 114:
this.state = 68;
if ((step66 > 0 && _i <= limit66) || (step66 < 0 && _i >= limit66)) this.state = 55;
break;

case 115:
this.state = 114;
_i = _i + step66;
break;

case 55:
this.state = 56;
_tmpdaten = Regex.Split("; ",BA.ObjectToString(logcheck._l_suc.Get(_i)));
break;

case 56:
this.state = 67;
if (!_tmppfad.equals(_tmpdaten[0])) {
this.state = 58;
}else {
this.state = 66;
}
break;

case 58:
this.state = 59;
break;

case 59:
this.state = 64;
// The _i > 0 test keeps the first entry directly under its heading.
if (_sb.getLength()>0 && _i>0) {
this.state = 61;
}
break;

case 61:
this.state = 64;
_sb.Append("\n");
break;

case 64:
this.state = 67;
_sb.Append(BA.ObjectToString(logcheck._l_suc.Get(_i)));
break;

case 66:
this.state = 67;
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
break;

case 67:
this.state = 115;
_tmppfad = _tmpdaten[0];
break;

case 68:
this.state = 69;
break;

case 69:
this.state = 94;
if (logcheck._l_err.getSize()>0) {
this.state = 71;
}
break;

case 71:
this.state = 72;
break;

case 72:
this.state = 77;
if (_sb.getLength()>1) {
this.state = 74;
}
break;

case 74:
this.state = 77;
_sb.Append("\n").Append("\n");
break;

case 77:
this.state = 78;
_sb.Append(main._loc._localize("txt_dups_err")).Append("\n");
_tmppfad = "";
logcheck._l_err.Sort(true);
break;

case 78:
this.state = 93;
step82 = 1;
limit82 = logcheck._l_err.getSize()-1;
_i = 0;
this.state = 116;
break;

case 116:
this.state = 93;
if ((step82 > 0 && _i <= limit82) || (step82 < 0 && _i >= limit82)) this.state = 80;
break;

case 117:
this.state = 116;
_i = _i + step82;
break;

case 80:
this.state = 81;
_tmpdaten = Regex.Split("; ",BA.ObjectToString(logcheck._l_err.Get(_i)));
break;

case 81:
this.state = 92;
if (!_tmppfad.equals(_tmpdaten[0])) {
this.state = 83;
}else {
this.state = 91;
}
break;

case 83:
this.state = 84;
break;

case 84:
this.state = 89;
if (_sb.getLength()>0 && _i>0) {
this.state = 86;
}
break;

case 86:
this.state = 89;
_sb.Append("\n");
break;

case 89:
this.state = 92;
_sb.Append(BA.ObjectToString(logcheck._l_err.Get(_i)));
break;

case 91:
this.state = 92;
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
break;

case 92:
this.state = 117;
_tmppfad = _tmpdaten[0];
break;

case 93:
this.state = 94;
break;

case 94:
// _success here is the abort flag returned by RunLogCheck_fin
this.state = 103;
if (_success) {
this.state = 96;
}
break;

case 96:
this.state = 97;
break;

case 97:
this.state = 102;
if (_sb.getLength()>0) {
this.state = 99;
}
break;

case 99:
this.state = 102;
_sb.Append("\n").Append("\n");
break;

case 102:
this.state = 103;
// Abort note appended after all lists.
_sb.Append(main._loc._localize("txt_dups_abb"));
break;

case 103:
this.state = 106;
servicemodul._progdiagalt_off();
// Shows the summary once the progress dialog is closed; the answer is read but not used.
B4XViewWrapper.XUI.MsgboxAsync(ba,_sb.ToString(),main._loc._localize("txt_dups_end"));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 118;
return;
case 118:
this.state = 106;
_answer = (Integer) result[0];
break;

case 105:
this.state = 106;
servicemodul._progdiagalt_off();
// No file found or picked: the user is told and the run ends.
B4XViewWrapper.XUI.MsgboxAsync(ba,main._loc._localize("txt_dups_noSel"),main._loc._localize("txt_noselect_file"));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 119;
return;
case 119:
this.state = 106;
_answer = (Integer) result[0];
break;

case 106:
this.state = -1;
Common.LogImpl("058065026","Beende Dup Check",0);
// Both paths end here: the run flag is cleared and the Logview page closed.
logcheck._varchecklogrun = false;
b4xpages._closepage(main._page_logview);
break;

default:
break;
}
}
}
}
/**
 * Empty body; the dialog result is taken by Wait For msgbox_result.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Empty body; the abort flag is taken by Wait For runlogcheck_fin.
 */
public static void  _runlogcheck_fin(boolean _success) throws Exception{
}
/**
 * Creates the working objects the other subs rely on; the lists and map must exist before
 * LogCheck_start initializes them.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_xui = new B4XViewWrapper.XUI();
_sql_check = new SQL();
_mypfad = "";
_myfile = "";
_l_0 = new List();
_l_err = new List();
_l_suc = new List();
_varchecklogrun = false;
_poslogcheck = 0;
_listelogcheck = new Map();
_poslogcheck = 0;
_poslogcheckfile = 0;
return "";
}
/**
 * Starts the per-file loop at once and returns its wrapper; completion is signalled by
 * RunLogCheck_fin.
 */
public static Common.ResumableSubWrapper  _runlogcheck(Map _listselect) throws Exception{
ResumableSub_runLogCheck rsub = new ResumableSub_runLogCheck(null,_listselect);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Runs CheckLog for every selected file and sorts the results into l_0, l_err and l_suc
public static class ResumableSub_runLogCheck extends BA.ResumableSub {
public ResumableSub_runLogCheck(b4j.udxlog_win.logcheck parent,Map _listselect) {
this.parent = parent;
this._listselect = _listselect;
}
b4j.udxlog_win.logcheck parent;
Map _listselect;
/**
 * Set when a file reports code 3; stops the loop and is passed on in RunLogCheck_fin.
 */
boolean _varabbruch = false;
int _fileidx = 0;
String[] _varstr = null;
int _result = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (this.state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_varabbruch = false;
break;

case 1:
this.state = 25;
step2 = 1;
limit2 = _listselect.getSize()-1;
// Starts at _poslogcheckfile, which LogCheck_start sets to 0.
_fileidx = logcheck._poslogcheckfile;
this.state = 26;
break;

case 26:
this.state = 25;
if ((step2 > 0 && _fileidx <= limit2) || (step2 < 0 && _fileidx >= limit2)) this.state = 3;
break;

case 27:
this.state = 26;
_fileidx = _fileidx + step2;
break;

case 3:
this.state = 4;
logcheck._poslogcheckfile = _fileidx;
break;

case 4:
this.state = 19;
// While the run flag is cleared, files are passed over without a check.
if (logcheck._varchecklogrun) {
this.state = 6;
}
break;

case 6:
this.state = 7;
// Value at this position is {folder, file name}.
_varstr = (String[]) _listselect.GetValueAt(_fileidx);
logcheck._mypfad = _varstr[0];
logcheck._myfile = _varstr[1];
// CheckLog reads _mypfad and _myfile; the run resumes on its CheckLog_Fin event with the result
// code.
logcheck._checklog();
Common.WaitFor("checklog_fin", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 7;
_result = (Integer) result[0];
Common.LogImpl("058130445","result: "+BA.NumberToString(_result),0);
break;

case 7:
this.state = 18;
// Codes: 0 to _l_0, 1 to _l_err, 2 and 4 to _l_suc, 3 sets the abort flag; any other value records
// nothing.
switch (_result) {
case 0:
this.state = 9;
break;
case 1:
this.state = 11;
break;
case 2:
this.state = 13;
break;
case 3:
this.state = 15;
break;
case 4:
this.state = 17;
break;
default:
break;
}
break;

case 9:
this.state = 18;
Common.LogImpl("058130449","nix gefunden in : "+logcheck._mypfad+"; "+logcheck._myfile,0);
logcheck._l_0.Add(logcheck._mypfad+"; "+logcheck._myfile);
break;

case 11:
this.state = 18;
Common.LogImpl("058130453","Fehler gefunden bei verarbeiten: "+logcheck._mypfad+"; "+logcheck._myfile,0);
logcheck._l_err.Add(logcheck._mypfad+"; "+logcheck._myfile);
break;

case 13:
this.state = 18;
Common.LogImpl("058130457","(ohne Fehler beendet), n\u00e4chste Datei",0);
logcheck._l_suc.Add(logcheck._mypfad+"; "+logcheck._myfile);
break;

case 15:
this.state = 18;
Common.LogImpl("058130461","Abbruch gedr\u00fcckt",0);
_varabbruch = true;
break;

case 17:
this.state = 18;
Common.LogImpl("058130466","ohne Fehler beendet bzw. korrigiert",0);
logcheck._l_suc.Add(logcheck._mypfad+"; "+logcheck._myfile);
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 24;
// After an abort the loop is left and remaining files are not checked, e.g. with two files and
// code 3 on the first, the second is never opened.
if (_varabbruch) {
this.state = 21;
}
break;

case 21:
this.state = 25;
break;

case 24:
this.state = 27;
// Row position is reset so the next file's walks start at its first row.
logcheck._poslogcheck = 0;
break;

case 25:
this.state = -1;
// Always raised at the end, carrying whether the user aborted.
Common.CallSubDelayed2(ba,logcheck.getObject(),"RunLogCheck_fin",_varabbruch);
break;

default:
break;
}
}
}
}
/**
 * Empty body; the result code is taken by Wait For checklog_fin in runLogCheck.
 */
public static void  _checklog_fin(int _result) throws Exception{
}
}
