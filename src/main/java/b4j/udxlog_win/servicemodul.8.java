/*
 * Static helper module that reads encrypted key/value setup tables from a SQLite file and turns
 * semicolon-separated reference strings into readable names by looking them up in local SQLite
 * databases. It also maps each character of a string through a replacement table, sizes a list
 * view to its item count and shows unread news entries in a dialog. All state lives in static
 * fields: the shared BA context, the SQL handle, the setup folder path, and references to other
 * modules whose fields the methods read, such as the service path, the replacement map, the
 * version string and localization. _reftoname_3 builds on _reftoname_2 and, when that finds
 * nothing, asks get_gma_refs to store the reference before trying again. The resumable subs run as
 * state machines that return at each WaitFor and continue when the awaited "complete" event
 * delivers its result.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4x.object.B4XEncryption;

public class servicemodul {
    public static BA ba;
    static {
        // The resumable subs are resumed with this BA and the methods record exceptions on it, so
        // it must exist before any method runs; the static initializer creates it when the class
        // loads.
        ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
    }

    public static B4XViewWrapper.XUI _xui = null;
    /**
     * Shared handle used by _readsetupmapencoded, which reinitializes it on UD_UDX.db at every
     * call.
     */
    public static SQL _sql = null;
    /**
     * Set by _readsetupmapencoded to the Service folder inside the app data directory; null until
     * that method has run once.
     */
    public static String _fold;
    public static main _main = null;
    public static dbutils _dbutils = null;
    public static get_gma_refs _get_gma_refs = null;
    public static starter _starter = null;

    /**
     * Returns every row of table _name in UD_UDX.db as a map from key to decrypted UTF-8 text,
     * creating the folder, the database and the table when they do not exist yet. A new table
     * yields an empty map. Any failure is only logged, and the map then holds the rows read before
     * it, so callers get a partial or empty map rather than an exception.
     */
    public static Map _readsetupmapencoded(String _name) throws Exception {
        B4XEncryption _b4xe = null;
        Map _tmpmap = null;
        SQL.ResultSetWrapper _rs = null;
        byte[] _bc = null;
        Common.LogImpl("015335425", "ReadSetupMapEncoded, Table: " + _name, 0);

        // Joins the same DirData folder and the "Service" subfolder that the steps below create,
        // with main._systrenner placed between them.
        _fold = (BA.ObjectToString(Common.File.DirData("UDXLog_Win"))) + main._systrenner + "Service";

        _b4xe = new B4XEncryption();
        _tmpmap = new Map();
        _tmpmap.Initialize();
        _tmpmap.Clear();
        try {
            // The folder has to exist before SQLite can create the database file inside it.
            if ((Common.File.Exists(Common.File.DirData("UDXLog_Win"), "Service")) == (false)) {
                Common.File.MakeDir(Common.File.DirData("UDXLog_Win"), "Service");
            }

            // The last InitializeSQLite argument is the create flag, which is true only when the
            // file is missing.
            if ((Common.File.Exists(_fold, "UD_UDX.db")) == (false)) {
                Common.LogImpl("015335441", "SetUpFile wird angelegt", 0);
                _sql.InitializeSQLite(_fold, "UD_UDX.db", true);

            } else {
                Common.LogImpl("015335444", "Open Setup File", 0);
                _sql.InitializeSQLite(_fold, "UD_UDX.db", false);
            }
            // _name is placed directly into the SQL text, so it must be a valid table identifier;
            // key is the primary key, so each key occurs at most once in the result map.
            _sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + _name + " (key TEXT PRIMARY KEY, value BLOB)");
            _rs = _sql.ExecQuery("SELECT key, value FROM " + _name);
            while (_rs.NextRow()) {
                // Each stored blob is decrypted with the fixed key, and the resulting bytes are
                // decoded as UTF-8 before being put under the row's key text.
                _bc = _b4xe.Decrypt(_rs.GetBlob2(1), "pwd");
                _tmpmap.Put(_rs.GetString2(0), Common.BytesToString(_bc, (int) (0), _bc.length, "UTF8"));
            }
            _rs.Close();
        } catch (Exception e13) {
            ba.setLastException(e13);

            Common.LogImpl("015335460", "readMap Error: " + BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return _tmpmap;
    }
    /**
     * Splits _strref on ";" and builds "reference: name" lines: one from the Berge table in
     * BergePos.db and, when the input contains "TP", one from the Ref_St table in
     * TPSX_Abrechnung.db. Returns an empty string when BergePos.db is absent or nothing matched,
     * so callers test for "" rather than null.
     */
    public static String  _reftoname_2(String _strref) throws Exception{
        SQL _sql1 = null;
        String _tmpstr = "";
        int _i = 0;
        String[] _reflist;
        String _tmpcmt = "";
        StringBuilderWrapper _stringbuilder1 = null;
        Common.LogImpl("013631489", "RefToName_2: " + _strref, 0);
        _stringbuilder1 = new StringBuilderWrapper();
        _stringbuilder1.Initialize();
        if (Common.File.Exists(_starter._pfad_service,"BergePos.db")) { 
            _sql1 = new SQL();
            _sql1.InitializeSQLite(_starter._pfad_service,"BergePos.db",Common.False);
            // Tokens are trimmed and uppercased below, so "ab/1-2 ; tp9" yields "AB/1-2" and
            // "TP9".
            _reflist = Common.Regex.Split(";",_strref);
            {
                final int step22 = 1;
                final int limit22 = (int) (_reflist.length-1);
                _i = (int) (0) ;
                for (;_i <= limit22 ;_i = _i + step22 ) {
                    _tmpcmt = "";
                    _tmpstr = _reflist[_i].trim().toUpperCase();
                    // Only tokens containing both "/" and "-" are looked up in Berge; any other
                    // token leaves _tmpcmt empty for this pass.
                    if (_tmpstr.contains("/") && _tmpstr.contains("-")) { 
                        // The token is wrapped in % wildcards, so any Berg containing it matches;
                        // when several rows match, the single-result call takes the first row
                        // returned.
                        _tmpcmt = _sql1.ExecQuerySingleResult2("SELECT IFNULL(Cmt,'') FROM Berge WHERE Berg LIKE ?",Common.ArrayToList(new Object[]{"%"+_tmpstr+"%"}));
                        String _tmpid = _sql1.ExecQuerySingleResult2("SELECT ID FROM Berge WHERE Berg LIKE ?",Common.ArrayToList(new Object[]{"%"+_tmpstr+"%"}));
                        Common.LogImpl("013631508",Common.SmartStringFormatter("",(Object)(_i))+", "+Common.SmartStringFormatter("",(Object)(_tmpstr))+", "+Common.SmartStringFormatter("",(Object)(_tmpcmt))+", "+Common.SmartStringFormatter("",(Object)(_tmpid))+"",0);
                        // no match yields null
                        try {
                            // Turning null into "" here lets the equals checks below run without a
                            // null pointer.
                            if (_tmpid == null) {
                                _tmpid = "";
                            }
                            if (_tmpcmt == null) {
                                _tmpcmt = "";
                            }
                        } catch (Exception e30) {
                            ba.setLastException(e30);
                            Common.LogImpl("013631514",BA.ObjectToString(Common.LastException(ba)),0);
                        }
                        // The loop stops at the first token that has an ID. Because _tmpcmt is
                        // reset at the start of every pass, the comment used afterwards belongs to
                        // that token or, if no token had an ID, to the last token.
                        if ((_tmpid).equals("") == false) { 
                            Common.LogImpl("013631518","ID Gefunden, verlasse Schleife",0);
                            if (true) break;
                        };
                    };
                }
            };
            _sql1.Close();
            // This append must happen before the TP loop, because that loop reuses _tmpstr for its
            // own tokens. Example: for "AB/1-2;XY" where only AB/1-2 has an ID, the loop breaks
            // with _tmpstr set to "AB/1-2", and this line appends "AB/1-2: " followed by its Cmt.
            if ((_tmpcmt).equals("") == false) { 
                _stringbuilder1.Append(_tmpstr).Append(": ").Append(_tmpcmt).Append("\n");
            };
            String _tmpstrtp = "";
            // The test covers the whole uppercased input, so "tp" anywhere in it, even inside
            // another token, opens the second database.
            if (_strref.toUpperCase().contains("TP")) { 
                // Reuses the _sql1 object closed above, now pointed at the second database.
                _sql1.InitializeSQLite(_starter._pfad_service,"TPSX_Abrechnung.db",Common.False);
                {
                    final int step62 = 1;
                    final int limit62 = (int) (_reflist.length-1);
                    _i = (int) (0) ;
                    for (;_i <= limit62 ;_i = _i + step62 ) {
                        _tmpstrtp = "";
                        _tmpstr = _reflist[_i].trim().toUpperCase();
                        Common.LogImpl("013631539","Teste: "+_tmpstr,0);
                        // Only tokens for which _chk_ref returns "STPW" are queried; for the
                        // others _tmpstrtp stays "" and the loop moves on.
                        if ((_chk_ref(_tmpstr)).equals("STPW")) { 
                            Common.LogImpl("013631541","SELECT IFNULL((SELECT Station FROM Ref_St WHERE Ref LIKE '"+Common.SmartStringFormatter("",(Object)(_tmpstr))+"'),'')",0);
                            // No wildcards are added here, unlike the Berge lookup, so LIKE
                            // compares the whole token, ignoring case for ASCII letters; the
                            // IFNULL around the subquery makes a missing Ref return "" instead of
                            // null.
                            _tmpstrtp = _sql1.ExecQuerySingleResult2("SELECT IFNULL((SELECT Station FROM Ref_St WHERE Ref LIKE ?),'')",Common.ArrayToList(new Object[]{_tmpstr}));
                            Common.LogImpl("013631543","tmpstrTP: "+_tmpstrtp,0);
                        };
                        // The first token with a station ends the loop, so _tmpstr still names
                        // that token when its line is appended below.
                        if ((_tmpstrtp).equals("") == false) { 
                            if (true) break;
                        };
                    }
                };
                _sql1.Close();
            };
            try {
                if (_tmpstrtp == null) {
                    _tmpstrtp = "";
                }
            } catch (Exception e60) {
                ba.setLastException(e60);
                Common.LogImpl("013631553",BA.ObjectToString(Common.LastException(ba)),0);
            }
            if ((_tmpstrtp).equals("") == false) { 
                _stringbuilder1.Append(_tmpstr).Append(": ").Append(_tmpstrtp).Append("\n");
            };
            try {
                Common.LogImpl("013631565","R\u00fcckgabe ist: "+_stringbuilder1.ToString(),0);
                return _stringbuilder1.ToString();
            } catch (Exception e73) {
                ba.setLastException(e73);
                Common.LogImpl("013631568","Catch",0);
                return "";
            }
        };
        // Reached only when BergePos.db does not exist in _starter._pfad_service.
        return "";
    }
    /**
     * Starts the lookup as a resumable sub and returns its wrapper at once; callers wait for its
     * "complete" event to receive the name text.
     */
    public static Common.ResumableSubWrapper  _reftoname_3(String _strref) throws Exception{
        ResumableSub_RefToName_3 rsub = new ResumableSub_RefToName_3(null,_strref);
        // The first resume call runs the state machine from state 0 until its first WaitFor or its
        // end.
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }
    /**
     * State machine for _reftoname_3: state 0 runs the local lookup, states 3 and 11 wait for the
     * reference to be stored, state 6 retries the lookup and state 10 returns the text. Each case
     * sets the next state before breaking, so the while loop re-enters the switch at that state.
     */
    public static class ResumableSub_RefToName_3 extends BA.ResumableSub {
        public ResumableSub_RefToName_3(servicemodul parent,String _strref) {
            this.parent = parent;
            this._strref = _strref;
        }
        servicemodul parent;
        String _strref;
        String _tmpreturn = "";
        /**
         * Stays false when no storing was attempted, so state 4 skips the retry.
         */
        boolean _waitresult = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        Common.LogImpl("013697025","RefToName_3: "+_strref,0);
                        _tmpreturn = _reftoname_2(_strref);
                        if (true) break;

                    case 1:
                        this.state = 10;
                        // nothing found locally: load the reference into the database first
                        if ((_tmpreturn).equals("")) { 
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        // Returning here suspends the sub; when _singlereftodb completes, resume
                        // is called again in state 11 with its result in result[0].
                        Common.WaitFor("complete", ba, this, get_gma_refs._singlereftodb(_strref));
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 4;
                        // The awaited result must be a Boolean; only true leads to the retry in
                        // state 6.
                        _waitresult = (Boolean) result[0];
                        if (true) break;

                    case 4:
                        this.state = 9;
                        if (_waitresult) { 
                            this.state = 6;
                        }
                        if (true) break;

                    case 6:
                        this.state = 9;
                        // Second lookup after the reference was stored; if it still finds nothing,
                        // the sub returns "".
                        _tmpreturn = _reftoname_2(_strref);
                        if (true) break;

                    case 9:
                        this.state = 10;
                        if (true) break;

                    case 10:
                        this.state = -1;
                        Common.LogImpl("013697034","Ref to Name 3 fertig, rufe Return auf",0);
                        // Delivers the text to whoever waits for this sub's "complete" event;
                        // state -1 ends any further resume.
                        Common.ReturnFromResumableSub(this,_tmpreturn);
                        return;
                }
            }
        }
    }
    /**
     * Builds a new string by looking up each character of the input, as a one-character string, in
     * _starter._mreplace and appending the mapped value, which may be longer or shorter than one
     * character. An empty input skips the loop and gives "".
     */
    public static String  _replace_umlaut(String _strtoreplace) throws Exception{
        String _tmpchar = "";
        StringBuilderWrapper _stringbuilder1 = null;
        _stringbuilder1 = new StringBuilderWrapper();
        _stringbuilder1.Initialize();
        {
            final int step2 = 1;
            final int limit2 = (int) (_strtoreplace.length()-1);
            int _i = (int) (0) ;
            for (;_i <= limit2 ;_i = _i + step2 ) {
                _tmpchar = BA.ObjectToString(_strtoreplace.charAt(_i));
                // characters without a mapping become "_"
                _stringbuilder1.Append(_tmpchar.replace(_tmpchar,BA.ObjectToString(_starter._mreplace.GetDefault((Object)(_tmpchar),(Object)("_")))));
            }
        };
        return _stringbuilder1.ToString();
    }
    /**
     * Hides the list when it has no items; otherwise shows it with a preferred height of 33 per
     * item, kept between 50 and 300. Example: 1 item gives 33, raised to 50; 4 items give 132; 10
     * items give 330, capped at 300. Always returns "".
     */
    public static String  _setsize_listview(ListViewWrapper _listv) throws Exception{
        // switchObjectToInt returns the index of the matching case value, so case 0 is taken
        // exactly when the item count is 0.
        switch (BA.switchObjectToInt(_listv.getItems().getSize(),(int) (0))) {
            case 0: {
                _listv.setVisible(Common.False);
                break; }
            default: {
                _listv.setVisible(Common.True);
                _listv.setPrefHeight(Common.Min(300.0,Common.Max(50,_listv.getItems().getSize()*33)));
                break; }
        }
;
        return "";
    }
    /**
     * Starts the news display without returning a wrapper, so callers cannot wait for it to
     * finish.
     */
    public static void  _shownews(B4XViewWrapper _b4xframe) throws Exception{
        ResumableSub_ShowNews rsub = new ResumableSub_ShowNews(null,_b4xframe);
        rsub.resume(ba, null);
    }
    /**
     * State machine for _shownews: it copies the news databases from the assets, reads the number
     * of the last news entry the user chose not to see again, selects newer entries in the user's
     * language and shows them; the response -2 stores the newest number. catchState names the
     * state that handles an exception: 51 for the whole body, 14 or 26 while reading the marker
     * file, and 0 to rethrow.
     */
    public static class ResumableSub_ShowNews extends BA.ResumableSub {
        public ResumableSub_ShowNews(servicemodul parent,B4XViewWrapper _b4xframe) {
            this.parent = parent;
            this._b4xframe = _b4xframe;
        }
        servicemodul parent;
        B4XViewWrapper _b4xframe;
        SQL _sql_n = null;
        String _varlatest = "";
        String _varversionnews = "";
        String _lang = "";
        Map _lang_m = null;
        List _datenliste_neu = null;
        int _resnews = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            Common.LogImpl("015269889","====================================",0);
                            Common.LogImpl("015269890","News",0);
                            _sql_n = new SQL();
                            if (true) break;

                        case 1:
                            this.state = 52;
                            // Enters the outer try: from here on, any exception jumps to state 51,
                            // which logs it and ends the sub.
                            this.catchState = 51;
                            this.state = 3;
                            if (true) break;

                        case 3:
                            this.state = 4;
                            this.catchState = 51;
                            // parent is null here, but _starter and _dbutils are static fields, so
                            // Java resolves parent._starter and parent._dbutils through the class
                            // without an instance.
                            Common.File.Copy(Common.File.getDirAssets(),"news.db",parent._starter._pfad_service,"news.db");
                            Common.File.Copy(Common.File.getDirAssets(),"news_E.db",parent._starter._pfad_service,"news_E.db");
                            // "0" is the default marker, meaning every news entry counts as
                            // unread.
                            _varlatest = BA.NumberToString(0);
                            _varversionnews = "";
                            _lang = "";
                            _lang_m = new Map();
                            _lang_m.Initialize();
                            _sql_n = new SQL();
                            if (true) break;

                        case 4:
                            this.state = 29;
                            // A version string containing "E" selects news_E.db and
                            // Show_News_E.udx; any other version uses news.db and Show_News.udx.
                            if (main._varversion.contains("E")) { 
                                this.state = 6;
                            }else {
                                this.state = 18;
                            }
                            if (true) break;

                        case 6:
                            this.state = 7;
                            if (true) break;

                        case 7:
                            this.state = 16;
                            if (Common.File.Exists(parent._starter._pfad_service,"Show_News_E.udx")) { 
                                this.state = 9;
                            }
                            if (true) break;

                        case 9:
                            this.state = 10;
                            if (true) break;

                        case 10:
                            this.state = 15;
                            // Inner try: if reading the marker fails, state 14 logs the error,
                            // resets _varlatest to "0" and restores catchState 51, so later errors
                            // reach the outer handler.
                            this.catchState = 14;
                            this.state = 12;
                            if (true) break;

                        case 12:
                            this.state = 15;
                            this.catchState = 14;
                            _varlatest = Common.File.ReadString(parent._starter._pfad_service,"Show_News_E.udx");
                            Common.LogImpl("015269911","varLatest: "+_varlatest,0);
                            if (true) break;

                        case 14:
                            this.state = 15;
                            this.catchState = 51;
                            Common.LogImpl("015269913","Fehler beim Einlesen von Show_News.udx",0);
                            _varlatest = BA.NumberToString(0);
                            if (true) break;

                        case 15:
                            this.state = 16;
                            this.catchState = 51;
                            if (true) break;

                        case 16:
                            this.state = 29;
                            // The database is opened whether or not the marker file exists;
                            // without a marker, all entries count as new.
                            _sql_n.InitializeSQLite(parent._starter._pfad_service,"news_E.db",Common.False);
                            if (true) break;

                        case 18:
                            this.state = 19;
                            if (true) break;

                        case 19:
                            this.state = 28;
                            if (Common.File.Exists(parent._starter._pfad_service,"Show_News.udx")) { 
                                this.state = 21;
                            }
                            if (true) break;

                        case 21:
                            this.state = 22;
                            if (true) break;

                        case 22:
                            this.state = 27;
                            this.catchState = 26;
                            this.state = 24;
                            if (true) break;

                        case 24:
                            this.state = 27;
                            this.catchState = 26;
                            _varlatest = Common.File.ReadString(parent._starter._pfad_service,"Show_News.udx");
                            Common.LogImpl("015269922","varLatest: "+_varlatest,0);
                            if (true) break;

                        case 26:
                            this.state = 27;
                            this.catchState = 51;
                            Common.LogImpl("015269924","Fehler beim Einlesen von Show_News.udx",0);
                            _varlatest = BA.NumberToString(0);
                            if (true) break;

                        case 27:
                            this.state = 28;
                            this.catchState = 51;
                            if (true) break;

                        case 28:
                            this.state = 29;
                            _sql_n.InitializeSQLite(parent._starter._pfad_service,"news.db",Common.False);
                            if (true) break;

                        case 29:
                            this.state = 30;
                            // Only the keys of this map are used: if the current language is a
                            // key, it names the text column to select; otherwise "en" is used.
                            _lang_m = parent._dbutils._executemap(_sql_n,"SELECT * FROM News",(String[]) (Common.Null));
                            if (true) break;

                        case 30:
                            this.state = 35;
                            if (_lang_m.ContainsKey((Object)(main._loc._getlanguage()))) { 
                                this.state = 32;
                            }else {
                                this.state = 34;
                            }
                            if (true) break;

                        case 32:
                            this.state = 35;
                            _lang = main._loc._getlanguage();
                            if (true) break;

                        case 34:
                            this.state = 35;
                            _lang = "en";
                            if (true) break;

                        case 35:
                            this.state = 36;
                            _datenliste_neu = new List();
                            _datenliste_neu.Initialize();
                            // _lang and _varlatest are concatenated into the SQL, so the marker
                            // content must be a number. Example: with marker "12" and entries
                            // numbered 1 to 15, rows 15, 14 and 13 are returned in that order.
                            _datenliste_neu = parent._dbutils._executememorytable(_sql_n,"SELECT "+_lang+", Format FROM News WHERE Nummer > "+_varlatest+" ORDER BY Nummer DESC",(String[]) (Common.Null),(int) (0));
                            // The highest number overall is kept, so the marker can be moved past
                            // every entry and not just the ones shown.
                            _varversionnews = _sql_n.ExecQuerySingleResult("SELECT MAX(Nummer) FROM News");
                            Common.LogImpl("015269952","News Latest Version: "+_varversionnews,0);
                            Common.LogImpl("015269953","DatenListe.Size: "+BA.NumberToString(_datenliste_neu.getSize()),0);
                            if (true) break;

                        case 36:
                            this.state = 49;
                            // With no newer entries, no dialog is shown and the marker file is
                            // left unchanged.
                            if (_datenliste_neu.getSize()>0) { 
                                this.state = 38;
                            }
                            if (true) break;

                        case 38:
                            this.state = 39;
                            // The sub returns here and resumes in state 53 when the dialog
                            // completes; its result is cast to Integer.
                            Common.WaitFor("complete", ba, this, parent._msgbox_html(_datenliste_neu,"News","o.K.","",main._loc._localize("txt_news_gelesen"),main._loc._localizeparams("txt_Lade_x",Common.ArrayToList(new Object[]{(Object)("News")})),_b4xframe));
                            this.state = 53;
                            return;
                        case 53:
                            this.state = 39;
                            _resnews = (Integer) result[0];
                            Common.LogImpl("015269957","++++++++++++++++++",0);
                            if (true) break;

                        case 39:
                            this.state = 48;
                            // response -2: remember the latest news number so it is not shown again
                            if (_resnews==-2) { 
                                this.state = 41;
                            }
                            if (true) break;

                        case 41:
                            this.state = 42;
                            Common.LogImpl("015269960","schreibe das nicht erneut anzeigen",0);
                            if (true) break;

                        case 42:
                            this.state = 47;
                            // Writes to the same marker file that was read above, so the next call
                            // starts after this number; with _varversionnews "15", a later call
                            // shows only entries above 15.
                            if (main._varversion.contains("E")) { 
                                this.state = 44;
                            }else {
                                this.state = 46;
                            }
                            if (true) break;

                        case 44:
                            this.state = 47;
                            Common.File.WriteString(parent._starter._pfad_service,"Show_News_E.udx",_varversionnews);
                            if (true) break;

                        case 46:
                            this.state = 47;
                            Common.File.WriteString(parent._starter._pfad_service,"Show_News.udx",_varversionnews);
                            if (true) break;

                        case 47:
                            this.state = 48;
                            if (true) break;

                        case 48:
                            this.state = 49;
                            if (true) break;

                        case 49:
                            this.state = 52;
                            if (true) break;

                        // Outer handler: setting catchState to 0 before logging means a further
                        // exception is rethrown instead of re-entering this state.
                        case 51:
                            this.state = 52;
                            this.catchState = 0;
                            Common.LogImpl("015269969","Fehler bei Copy von News",0);
                            Common.LogImpl("015269970",BA.ObjectToString(Common.LastException(ba)),0);
                            if (true) break;

                        case 52:
                            this.state = -1;
                            this.catchState = 0;
                            if (true) break;
                    }
                } catch (Exception e0) {
                    // catchState 0 means no try is active, so the exception propagates to the
                    // caller of resume; otherwise execution jumps to the handler state, and the
                    // exception is stored so LastException can report it.
                    if (this.catchState == 0) {
                        throw e0;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e0);
                }
            }
        }
    }
    /**
     * Starts ResumableSub_ShowRadioDialog with the title, message, list and frame and returns its
     * wrapper right away; callers wait for its "complete" event to get the outcome.
     */
    public static Common.ResumableSubWrapper  _showradiodialog(String _title,String _message,List _meineliste,B4XViewWrapper _b4xframe) throws Exception{
        ResumableSub_ShowRadioDialog rsub = new ResumableSub_ShowRadioDialog(null,_title,_message,_meineliste,_b4xframe);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }
}
