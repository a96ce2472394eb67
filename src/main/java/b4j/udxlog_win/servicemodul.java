/*
 * Static helpers for the logging application: they round numbers down, map 1 to true, open file
 * and folder choosers over a given form, and classify award references or build their prefixes.
 * The only shared working state is the static choosers _fc and _dc. Each browse routine
 * re-initializes its chooser before configuring it, so every call starts from a fresh dialog
 * setup. Reference handling reads the prefix lists and the association map held as static fields
 * of starter, so those must be filled before _check_referenz or _chk_ref is called. Most fields
 * hold references to other modules, and the static initializer sets all of them to null.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.DirectoryChooserWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.WebViewWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4j.agraham.reflection.Reflection;
import anywheresoftware.b4j.object.JavaObject;
import java.util.Arrays;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4x.object.B4XEncryption;

public class servicemodul {
    /**
     * Single instance exposed as mostCurrent; the resumable sub below is created with a null
     * parent, so its code reaches the choosers through the class rather than through this object.
     */
    public static servicemodul mostCurrent = new servicemodul();
    /**
     * Module-wide BA context: _bintobool and _chk_ref record caught exceptions on it, and
     * _browse_file resumes its state machine with it.
     */
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
    public static Common __c;
    public static B4XViewWrapper.XUI _xui;
    public static JFX _fx;
    public static String[] _datumanzeiger;
    public static String _datumanzeige;
    public static FileChooserWrapper _fc;
    public static DirectoryChooserWrapper _dc;
    public static LabelWrapper _lbl_progdiagspin;
    public static circularprogressbar _cpb;
    public static b4xdialog _cld_progdiagspin;
    public static b4xdialog _cld_progdiagalt;
    public static b4xloadingindicator _b4xloadingindicator1;
    public static LabelWrapper _lbl_progdiagalt;
    public static WebViewWrapper _webview1;
    public static int _bgc;
    public static int _buttoncolor;
    public static int _textcolor;
    public static SQL _sql;
    public static String _fold;
    public static ProgressIndicatorWrapper.ProgressBarWrapper _progbar;
    public static LabelWrapper _lbl_progdiagbar;
    public static b4xdialog _cld_progdiagbar;
    public static cssutils _cssutils;
    public static dateutils _dateutils;
    public static main _main;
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
    public static logcheck _logcheck;
    public static merge_service _merge_service;
    public static setup _setup;
    public static starter _starter;
    public static b4xcollections _b4xcollections;
    public static b4xpages _b4xpages;
    public static httputils2service _httputils2service;
    public static xuiviewsutils _xuiviewsutils;

    static {
        ba.loadHtSubs(servicemodul.class);
        // Only when ba is a ShellBA does the module raise the SHELL and CREATE events; otherwise
        // loading the class just resets the fields below.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.servicemodul", ba);
        }
        // Every field starts at null, zero or empty, so _fc and _dc must be assigned elsewhere
        // before any browse routine calls Initialize on them.
        __c = null;
        _xui = null;
        _fx = null;
        _datumanzeiger = null;
        _datumanzeige = "";
        _fc = null;
        _dc = null;
        _lbl_progdiagspin = null;
        _cpb = null;
        _cld_progdiagspin = null;
        _cld_progdiagalt = null;
        _b4xloadingindicator1 = null;
        _lbl_progdiagalt = null;
        _webview1 = null;
        _bgc = 0;
        _buttoncolor = 0;
        _textcolor = 0;
        _sql = null;
        _fold = "";
        _progbar = null;
        _lbl_progdiagbar = null;
        _cld_progdiagbar = null;
        _cssutils = null;
        _dateutils = null;
        _main = null;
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
        _logcheck = null;
        _merge_service = null;
        _setup = null;
        _starter = null;
        _b4xcollections = null;
        _b4xpages = null;
        _httputils2service = null;
        _xuiviewsutils = null;
    }

    public static Class<?> getObject() {
        return servicemodul.class;
    }

    // Rounds to the nearest whole number first and corrects downwards when it was rounded up
    public static int _abrunden(double value) throws Exception {
        // NumberFormat with no fractional digits gives the nearest whole number as text; commas
        // are stripped before parsing so that grouped output still parses as a number.
        double rounded = Double.parseDouble(Common.NumberFormat(value, 1, 0).replace(",", ""));
        Common.LogImpl("015466499", "TempZah: " + Common.SmartStringFormatter("", Double.valueOf(rounded)) + "", 0);
        // A non-negative difference means the value was rounded down or was already whole, e.g.
        // 2.4 rounds to 2 with difference 0.4, so the rounded value is returned.
        if (value - rounded >= 0.0) {
            return (int) rounded;
        }
        // The value was rounded up, so the negative difference is added back to the input and the
        // int cast truncates, e.g. 2.6 rounds to 3, then 2.6 + (2.6 − 3) = 2.2 gives 2.
        return (int) (value + (value - rounded));
    }

    /**
     * Only 1 maps to true; 0, negative numbers and every other value give false.
     */
    public static boolean _bintobool(int value) throws Exception {
        try {
            if (value != 1) {
                return false;
            }
            return true;
        } catch (Exception e) {
            ba.setLastException(e);
            return false;
        }
    }

    /**
     * Re-initializing the shared directory chooser drops any earlier initial directory, and an
     * initDir that does not exist leaves the chooser's default start folder. zielForm must be a
     * Form or the cast throws.
     */
    public static String _browse_dir(String title, String initDir, Object zielForm) throws Exception {
        _dc.Initialize();
        if (File.Exists(initDir, "")) {
            _dc.setInitialDirectory(initDir);
        }
        return _dc.Show((Form) zielForm);
    }

    /**
     * The resumable sub runs immediately. Both chooser dialogs block until they are closed, so the
     * state machine reaches its end in this first resume, and the wrapper only hands the chosen
     * path to whoever waits on it.
     */
    public static Common.ResumableSubWrapper _browse_file(String initDir, String extension, boolean save, Object zielForm) throws Exception {
        ResumableSub_Browse_File browseFile = new ResumableSub_Browse_File(null, initDir, extension, save, zielForm);
        browseFile.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), browseFile);
    }

    /**
     * State machine for _browse_file: each case sets the next state before acting, and the loop
     * keeps going until state 12 returns the path and sets state to −1.
     */
    public static class ResumableSub_Browse_File extends BA.ResumableSub {
        servicemodul parent;
        String _initdir;
        String _extension;
        boolean _save;
        Object _zielform;

        public ResumableSub_Browse_File(servicemodul parent, String initDir, String extension, boolean save, Object zielForm) {
            this.parent = parent;
            _initdir = initDir;
            _extension = extension;
            _save = save;
            _zielform = zielForm;
        }

        /**
         * Stays empty unless one of the dialog branches assigns the chosen path.
         */
        String _path = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        servicemodul._fc.Initialize();
                        continue;
                    case 1:
                        state = 6;
                        // initDir is treated as a file path: if it exists, the dialog opens in its
                        // parent folder, e.g. C:\logs\a.adi opens in C:\logs; if it does not
                        // exist, state 3 is skipped.
                        if (File.Exists(_initdir, "")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        servicemodul._fc.setInitialDirectory(File.GetFileParent(_initdir));
                        continue;
                    case 6:
                        state = 7;
                        // The filter description is the bare extension and its only pattern is
                        // star-dot-extension, e.g. "adi" gives *.adi.
                        servicemodul._fc.SetExtensionFilter(_extension,
                                Common.ArrayToList(new Object[]{"*." + Common.SmartStringFormatter("", _extension)
                                + ""}));
                        _path = "";
                        continue;
                    case 7:
                        state = 12;
                        // save selects ShowSave in state 9, otherwise ShowOpen runs in state 11;
                        // both continue to state 12.
                        if (_save) {
                            state = 9;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 9:
                        state = 12;
                        _path = servicemodul._fc.ShowSave((Form) _zielform);
                        continue;
                    case 11:
                        state = 12;
                        _path = servicemodul._fc.ShowOpen((Form) _zielform);
                        continue;
                    case 12:
                        state = -1;
                        Common.ReturnFromResumableSub(this, _path);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Same setup as _browse_file, but synchronous and with multiple selection; the returned List
     * comes straight from ShowOpenMultiple on the shared _fc.
     */
    public static List _browse_file_multi(String initDir, String extension, Object zielForm) throws Exception {
        _fc.Initialize();
        if (File.Exists(initDir, "")) {
            _fc.setInitialDirectory(File.GetFileParent(initDir));
        }
        _fc.SetExtensionFilter(extension, Common.ArrayToList(new Object[]{"*." + Common.SmartStringFormatter("", extension) + ""}));
        new List().Initialize();
        return _fc.ShowOpenMultiple((Form) zielForm);
    }

    // Builds the prefixed reference from the prefix and the entered number depending on the number's length
    public static String _check_referenz(String prefix, String neu) throws Exception {
        Common.LogImpl("010944513", "check_Referenz", 0);
        Common.LogImpl("010944514", BA.NumberToString(neu.length()), 0);
        String varReturn = "";
        // The length of neu selects the case: lengths 2 to 7 map to cases 0 to 5. Any other length
        // leaves varReturn empty, so neu is returned unchanged.
        switch (BA.switchObjectToInt(neu.length(), 2, 3, 4, 5, 6, 7)) {
            case 0:
                // For a two-character number the prefix gets a slash only when it is in starter's
                // first prefix list.
                if (starter._varrefprefix_1.IndexOf(prefix.toUpperCase()) >= 0) {
                    varReturn = prefix.toUpperCase() + "/";
                }
                break;
            case 1:
                // Three characters: a prefix found in any of the three second-level lists gets a
                // slash; otherwise a prefix in _variotalist gets a dash, and any other prefix gets
                // nothing.
                if (starter._varrefprefix_2.IndexOf(prefix.toUpperCase()) < 0
                        && starter._varrefprefix_2_a.IndexOf(prefix.toUpperCase()) < 0
                        && starter._varrefprefix_2_b.IndexOf(prefix.toUpperCase()) < 0) {
                    if (starter._variotalist.IndexOf(prefix.toUpperCase()) >= 0) {
                        varReturn = prefix.toUpperCase() + "-";
                    }
                    break;
                }
                varReturn = prefix.toUpperCase() + "/";
                break;
            case 2:
                // Four characters: same pattern with the third-level lists. Outside those lists, a
                // prefix in _varcotadllist or ending in FF gets a dash, e.g. "dlff" with "0123"
                // returns "DLFF-".
                if (starter._varrefprefix_3.IndexOf(prefix.toUpperCase()) < 0
                        && starter._varrefprefix_3_a.IndexOf(prefix.toUpperCase()) < 0
                        && starter._varrefprefix_3_b.IndexOf(prefix.toUpperCase()) < 0) {
                    if (starter._varcotadllist.IndexOf(prefix.toUpperCase()) >= 0) {
                        varReturn = prefix.toUpperCase() + "-";
                        break;
                    }
                    if (prefix.toUpperCase().endsWith("FF")) {
                        varReturn = prefix.toUpperCase() + "-";
                    }
                    break;
                }
                varReturn = prefix.toUpperCase() + "/";
                break;
            case 3:
                // Five characters: these tests do not exclude each other, but all of them give a
                // dash. Without a slash indexOf is −1, so the after-slash length becomes the whole
                // prefix length, and a two-character prefix whose first letter is in the first
                // list qualifies.
                if (starter._varrefprefix_1.IndexOf(prefix.substring(0, 1).toUpperCase()) >= 0
                        && prefix.length() - prefix.indexOf("/") - 1 == 2) {
                    varReturn = prefix.toUpperCase() + "-";
                }
                // The length test comes before the substring, so two characters always follow the
                // slash's index. For example, "GW/HDE" has its slash at 2, three characters after
                // it and "/H" there, so it becomes "GW/HDE-".
                if (prefix.toUpperCase().startsWith("G") && prefix.indexOf("/") > 1 && prefix.length() - prefix.indexOf("/") - 1 == 3
                        && prefix.toUpperCase().substring(prefix.indexOf("/"), prefix.indexOf("/") + 2).equals("/H")) {
                    varReturn = prefix.toUpperCase() + "-";
                }
                if (prefix.toUpperCase().endsWith("FF")) {
                    varReturn = prefix.toUpperCase() + "-";
                }
                if (starter._vartplist.IndexOf(prefix.toUpperCase()) >= 0) {
                    varReturn = prefix.toUpperCase() + "-";
                }
                break;
            case 4:
            case 5:
                // Six or seven characters: only a prefix with a slash after its first character
                // can get a dash, either through the same G and /H rule or by having exactly two
                // characters after the slash.
                if (prefix.indexOf("/") > 0) {
                    if (prefix.toUpperCase().startsWith("G") && prefix.indexOf("/") > 0 && prefix.length() - prefix.indexOf("/") - 1 == 3
                            && prefix.toUpperCase().substring(prefix.indexOf("/"), prefix.indexOf("/") + 2).equals("/H")) {
                        varReturn = prefix.toUpperCase() + "-";
                    }
                    if (prefix.length() - prefix.indexOf("/") - 1 == 2) {
                        varReturn = prefix.toUpperCase() + "-";
                    }
                }
                break;
            default:
                break;
        }
        // The result holds only the upper-cased prefix and its separator, never the number; when
        // no rule set it, the number itself is returned.
        if (varReturn.equals("")) {
            Common.LogImpl("010944591", "varReturn leer, Return = neu", 0);
            return neu;
        }
        Common.LogImpl("010944594", "Return: " + varReturn, 0);
        return varReturn;
    }

    // Determines the award programme a reference belongs to from its format
    public static String _chk_ref(String ref) throws Exception {
        String refType;
        // Tests run in order and the first match wins; apart from this locator test, each pattern
        // either upper-cases the input first or accepts both cases itself.
        if (Regex.IsMatch("^[A-R]{2}[0-9]{2}[A-X]{2}$", ref.trim().toUpperCase())) {
            refType = "LOCATOR";
        } else if (Regex.IsMatch("(EU|AS|AF|NA|SA|OC|AN)-\\d{3}", ref.trim().toUpperCase())) {
            refType = "IOTA";
        } else if (Regex.IsMatch("[A-Za-z]{2}-\\d{5}", ref.trim())
                || Regex.IsMatch("\\d{1}[A-Za-z]{1}-\\d{5}", ref.trim())
                || Regex.IsMatch("\\d{1}[A-Za-z]{1}\\d{1}-\\d{5}", ref.trim())
                || (Regex.IsMatch("[A-Za-z]{1}\\d{1}-\\d{5}", ref.trim()) && ref.trim().length() == 8)
                || Regex.IsMatch("[A-Za-z]{2}\\d{1}-\\d{5}", ref.trim())) {
            refType = "WCA";
        } else if (Regex.IsMatch("[A-Za-z]{2}\\d{4}", ref.trim())) {
            refType = "WLOTA";
        } else if (Regex.IsMatch("(L|l)\\d{4}", ref.trim())
                || Regex.IsMatch("(L|l)\\s\\d{4}", ref.trim())) {
            refType = "ILLW";
        } else if (Regex.IsMatch("[A-Za-z]{2}(FF|ff)-\\d{4}", ref.trim())
                || Regex.IsMatch("\\d{1}[A-Za-z]{1}(FF|ff)-\\d{4}", ref.trim())
                || Regex.IsMatch("[A-Za-z]{1}(FF|ff)-\\d{4}", ref.trim())
                || Regex.IsMatch("\\d{1}[A-Za-z]{1}\\d{1}(FF|ff)-\\d{4}", ref.trim())
                || (Regex.IsMatch("[A-Za-z]{1}\\d{1}(FF|ff)-\\d{4}", ref.trim()) && ref.trim().length() == 8)
                || Regex.IsMatch("[A-Za-z]{2}\\d{1}(FF|ff)-\\d{4}", ref.trim())) {
            refType = "WWFF";
        } else if (Regex.IsMatch("(BBN|BLB|BOB|BRB|FBN|HBN|HHB|KAB|MVB|NBN|NRB|NSB|OBB|RBN|RPB|SAB|SAR|SAX|SHB|SWB|THB|WBB|WNB|WSB)-\\d{3}",
                ref.trim().toUpperCase())) {
            refType = "COTA";
        } else if (Regex.IsMatch("[A-Za-z]{3}\\s\\d{3}", ref.trim())) {
            refType = "ARLHS";
        } else if (Regex.IsMatch("[A-Za-z]{3}-\\d{3}", ref.trim())) {
            refType = "ARLHS";
        } else if (Regex.IsMatch("TP[A-Za-z]{2}-\\d{3}", ref.trim().toUpperCase())) {
            refType = "STPW";
        } else if (Regex.IsMatch("([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}",
                ref.trim().toUpperCase())) {
            // SOTA and GMA share the format; known SOTA associations decide
            String[] parts = Regex.Split("/", ref.trim().toUpperCase());
            try {
                // parts[0] is the upper-cased text before the first slash, e.g. "DL" from
                // "dl/al-123", and it is looked up as a key in starter._sota_assoz.
                if (starter._sota_assoz.ContainsKey(parts[0])) {
                    refType = "SOTA";
                } else {
                    refType = "GMA";
                }
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("013500464", "chk_Ref Error", 0);
                Common.LogImpl("013500465", BA.ObjectToString(Common.LastException(ba)), 0);
                refType = "GMA";
            }
        } else if (Regex.IsMatch("(X|x)\\d{5}", ref.trim())) {
            refType = "MOTA";
        } else if (Regex.IsMatch("^[A-Za-z0-9]{1,4}-\\d{4}(@[A-Za-z0-9-]{4,6})?$", ref.trim())
                || Regex.IsMatch("^[A-Za-z0-9]{1,4}-\\d{5}@[A-Za-z0-9-]{4,6}$", ref.trim())) {
            refType = "POTA";
        } else {
            // No pattern matched, so the empty string marks an unknown reference type.
            refType = "";
        }
        Common.LogImpl("013500477",
                "Ref: " + Common.SmartStringFormatter("", ref) + " -> " + Common.SmartStringFormatter("", refType) + "", 0);
        return refType;
    }
/**
 * Compares the new field text with its previous text. When the last ';' entry was just ended by a
 * space, it asks _check_referenz for a code and writes that code into _lbl, keeping earlier
 * entries. Always returns "".
 */
public static String  _chk_refs(String _txt_,String _txtalt,TextInputControlWrapper.TextFieldWrapper _lbl) throws Exception{
String _tt = "";
String _tt_alt = "";
String _ref_code = "";
String _vorhanden = "";
String[] _r = null;
String[] _r_alt = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.keywords.Common.LogImpl("010878977","Chk_Refs:"+anywheresoftware.b4a.keywords.Common.CRLF+"\talt: +"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_txtalt))+"+ "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_txtalt.length()))+""+anywheresoftware.b4a.keywords.Common.CRLF+"\tneu: +"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_txt_))+"+ "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_txt_.length()))+"",0);
// Without ';' the whole texts are compared as one entry (else branch below).
if (_txt_.contains(";")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("010878984","neu Contains ;",0);
if (anywheresoftware.b4a.keywords.Common.Not(_txt_.endsWith(";"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("010878986","end with ; false",0);
// Example: _txtalt "X1;AB", _txt_ "X1;AB " gives _r ["X1","AB "], _r_alt ["X1","AB"], _tt "AB ",
// _tt_alt "AB".
_r = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt_);
_r_alt = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txtalt);
// only the last entry after the final ';' is the one being edited
_tt = _r[(int) (_r.length-1)];
// The old text is split on its own, so its last entry pairs with the new last entry even if the
// entry counts differ.
_tt_alt = _r_alt[(int) (_r_alt.length-1)];
anywheresoftware.b4a.keywords.Common.LogImpl("010878993","Neu",0);
{
final int step37 = 1;
final int limit37 = (int) (_r.length-1);
int _i = 0;
// This loop only logs the new entries.
for (;_i <= limit37 ;_i = _i + step37 ) {
anywheresoftware.b4a.keywords.Common.LogImpl("010878995",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_r[_i]))+"",0);
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("010878998","alt",0);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// keep all old entries except the last one
{
final int step44 = 1;
// The limit length-2 drops the old last entry, and each kept entry gets its ';' back, so the
// example above gives _vorhanden "X1;". If the old text has no ';' the loop does not run and
// _vorhanden stays "".
final int limit44 = (int) (_r_alt.length-2);
int _i = 0;
for (;_i <= limit44 ;_i = _i + step44 ) {
_sb.Append(_r_alt[_i]).Append(";");
anywheresoftware.b4a.keywords.Common.LogImpl("010879003",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_r_alt[_i]))+"",0);
 }
};
_vorhanden = _sb.ToString();
 }else {
// Text ending in ';' leaves _tt "", which never ends with a space, so no lookup follows and the
// label keeps its text.
_vorhanden = _txt_;
 };
 }else {
_tt = _txt_;
_tt_alt = _txtalt;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("010879014","Chk_Refs, txt_:"+anywheresoftware.b4a.keywords.Common.CRLF+"\talt: +"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tt_alt))+"+ "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tt_alt.length()))+""+anywheresoftware.b4a.keywords.Common.CRLF+"\tneu: +"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tt))+"+ "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tt.length()))+""+anywheresoftware.b4a.keywords.Common.CRLF+"\tvorhanden: +"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vorhanden))+"+ "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vorhanden.length()))+"",0);
// A lookup needs a typed trailing space, an entry of at most 7 characters including that space,
// and a non-empty old entry. Otherwise _ref_code stays "" and nothing is written.
if (_tt.endsWith(" ") && _tt.length()<=7 && _tt_alt.length()>=1) { 
_ref_code = _check_referenz(_tt_alt,_tt);
 };
// Both "" and a single space count as no result.
if (!(_ref_code).equals("") && !(_ref_code).equals(" ")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("010879062","txt_replace <>''",0);
// The old text decides whether the kept entries are prefixed. With the example the label becomes
// "X1;" plus the code.
if (_txtalt.contains(";")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("010879064","alt contains ;",0);
_lbl.setText(_vorhanden+_ref_code);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("010879067","lbl=replace ;",0);
_lbl.setText(_ref_code);
 };
 };
return "";
}
/**
 * Find scans anywhere in the text, so any embedded tag counts. "<CALL:5>" matches, but
 * "<CALL:1234>" and "<1:5>" do not.
 */
public static boolean  _chkcommentcontadif(String _ref) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _a = null;
// looks for an ADIF field tag like <NAME:12>
_a = anywheresoftware.b4a.keywords.Common.Regex.Matcher("<[A-Za-z]+:\\d{1,3}>",_ref);
if (_a.Find()) { 
return anywheresoftware.b4a.keywords.Common.True;};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Returns true when the maps differ: different sizes, a key of _ma1 missing from _ma2, or a value
 * not equal by equals(). With equal sizes and unique keys, checking every key of _ma1 covers _ma2
 * too. Values are compared by type as well, so Integer 1 and String "1" differ.
 */
public static boolean  _comp_map(anywheresoftware.b4a.objects.collections.Map _ma1,anywheresoftware.b4a.objects.collections.Map _ma2) throws Exception{
int _i = 0;
if (_ma1.getSize()!=_ma2.getSize()) { 
return anywheresoftware.b4a.keywords.Common.True;};
{
final int step3 = 1;
final int limit3 = (int) (_ma1.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_ma2.ContainsKey(_ma1.GetKeyAt(_i))) { 
if (anywheresoftware.b4a.keywords.Common.Not((_ma2.Get(_ma1.GetKeyAt(_i))).equals(_ma1.GetValueAt(_i)))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Returns "Date" as yyyyMMdd, "Time" as HH:mm and "All" as Date + _trenner + Time. With _trenner "
 * " this gives "yyyyMMdd HH:mm". Hour and minute come from DateTime.GetHour/GetMinute and follow
 * DateTime's current time zone.
 */
public static anywheresoftware.b4a.objects.collections.Map  _datum_ymd(String _trenner) throws Exception{
String _ja = "";
String _y = "";
String _m = "";
String _d = "";
String _hourgmt = "";
String _minutegmt = "";
anywheresoftware.b4a.objects.collections.Map _time_slash = null;
// read the current time once so that all parts belong to the same moment
_ja = BA.NumberToString(DateTime.getNow());
_y = BA.NumberToString(DateTime.GetYear((long) (Double.parseDouble(_ja))));
// NumberFormat2(x, 2, 0, 0, False) pads to at least two digits with no grouping, so 7 becomes
// "07".
_m = anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetMonth((long) (Double.parseDouble(_ja))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_d = anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetDayOfMonth((long) (Double.parseDouble(_ja))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_hourgmt = anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetHour((long) (Double.parseDouble(_ja))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_minutegmt = anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetMinute((long) (Double.parseDouble(_ja))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_time_slash = new anywheresoftware.b4a.objects.collections.Map();
_time_slash.Initialize();
_time_slash.Put((Object)("Date"),(Object)(_y+_m+_d));
_time_slash.Put((Object)("Time"),(Object)(_hourgmt+":"+_minutegmt));
_time_slash.Put((Object)("All"),(Object)(_y+_m+_d+_trenner+_hourgmt+":"+_minutegmt));
return _time_slash;
}
/**
 * Cuts an 8-character yyyyMMdd string at fixed offsets (day takes the rest) and puts each part in
 * the slot starter chose. With y=2, d=0, m=1 and separator ".", "YYYYMMDD" becomes "DD.MM.YYYY".
 * Input shorter than 6 characters makes substring throw.
 */
public static String  _datumformatieren(String _dd) throws Exception{
_datumanzeiger[_starter._vardatumposy] = _dd.substring((int) (0),(int) (4));
_datumanzeiger[_starter._vardatumposm] = _dd.substring((int) (4),(int) (6));
_datumanzeiger[_starter._vardatumposd] = _dd.substring((int) (6));
_datumanzeige = _datumanzeiger[(int) (0)]+_starter._vardatumtrenn+_datumanzeiger[(int) (1)]+_starter._vardatumtrenn+_datumanzeiger[(int) (2)];
return _datumanzeige;
}
/**
 * Ignores the starter positions and always orders day, month, year, joined with the stored
 * separator.
 */
public static String  _datumformatieren_sbw(String _dd) throws Exception{
_datumanzeiger[(int) (2)] = _dd.substring((int) (0),(int) (4));
_datumanzeiger[(int) (1)] = _dd.substring((int) (4),(int) (6));
_datumanzeiger[(int) (0)] = _dd.substring((int) (6));
_datumanzeige = _datumanzeiger[(int) (0)]+_starter._vardatumtrenn+_datumanzeiger[(int) (1)]+_starter._vardatumtrenn+_datumanzeiger[(int) (2)];
return _datumanzeige;
}
/**
 * Scans the first five characters of DateTime.getDateFormat() for '.' or '/'. "dd.MM.yyyy" finds
 * "." at index 2 with first part "dd", giving year slot 2, day 0, month 1. "yyyy/MM/dd" finds "/"
 * with first part "yyyy", giving year 0, month 1, day 2. For "yyyy-MM-dd" the loop ends with the
 * separator "-", _dd_f stays 0 and the positions are left unchanged. A format shorter than five
 * characters makes substring throw.
 */
public static String  _datumformatservice() throws Exception{
String _dformat = "";
int _di = 0;
byte _dd_f = 0;
_dformat = DateTime.getDateFormat();
// find the date separator and the length of the first date part
{
final int step6 = 1;
final int limit6 = (int) (5);
_di = (int) (1) ;
for (;_di <= limit6 ;_di = _di + step6 ) {
_starter._vardatumtrenn = _dformat.substring((int) (_di-1),_di);
if (_starter._vardatumtrenn.equals(".") || _starter._vardatumtrenn.equals("/")) { 
// The backslash escapes the separator, because Regex.Split takes a regex and a bare '.' would
// match every character.
_dd_f = (byte)(anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_dformat.substring((int) (_di-1),_di),DateTime.getDateFormat())[(int) (0)].length());
break;
 };
 }
};
// switchObjectToInt maps a first-part length of 2 to case 0 and 4 to case 1; any other length
// changes no position.
switch (BA.switchObjectToInt(_dd_f,(byte) (2),(byte) (4))) {
case 0: {
_starter._vardatumposy = (int) (2);
switch (BA.switchObjectToInt(DateTime.getDateFormat().substring((int) (0),(int) (1)).toLowerCase(),"d","m")) {
case 0: {
_starter._vardatumposd = (int) (0);
_starter._vardatumposm = (int) (1);
 break; }
case 1: {
_starter._vardatumposd = (int) (1);
_starter._vardatumposm = (int) (0);
 break; }
default:
 break;
}
;
 break; }
case 1: {
_starter._vardatumposy = (int) (0);
// Index 5 is the first letter after "yyyy" and its separator, i.e. the start of the second part.
switch (BA.switchObjectToInt(DateTime.getDateFormat().substring((int) (5),(int) (6)).toLowerCase(),"d","m")) {
case 0: {
_starter._vardatumposd = (int) (1);
_starter._vardatumposm = (int) (2);
 break; }
case 1: {
_starter._vardatumposd = (int) (2);
_starter._vardatumposm = (int) (1);
 break; }
default:
 break;
}
;
 break; }
default:
 break;
}
;
return "";
}
/**
 * Rebuilds the ListView with the items that contain _str, ignoring case. When not disabled and at
 * most 10 items match, it adds up to 15 Berg/Cmt rows from BergePos.db that contain _str in either
 * column. With _gma_references these rows follow a header line as "Berg; Cmt"; otherwise one hint
 * line gives their count. Always returns "".
 */
public static String  _executelistview_1(String _str,anywheresoftware.b4a.objects.collections.List _items,ListViewWrapper _lbb,boolean _gma_references,boolean _disabledwhile) throws Exception{
SQL _sql = null;
anywheresoftware.b4a.objects.collections.List _l = null;
String[] _sitem = null;
String _a = "";
String _gma = "";
String _str_x = "";
String _q = "";
anywheresoftware.b4a.keywords.Common.LogImpl("011010049","Execute List View Main: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_gma_references))+"",0);
// Cleared first so the list holds only this call's matches; an empty _str matches every item.
_lbb.getItems().Clear();
{
final int step3 = 1;
final int limit3 = (int) (_items.getSize()-1);
int _i = 0;
for (;_i <= limit3 ;_i = _i + step3 ) {
_str_x = BA.ObjectToString(_items.Get(_i));
if (_str_x.toUpperCase().contains(_str.toUpperCase())) { 
_lbb.getItems().Add((Object)(_str_x));
 };
 }
};
// The database only supplements short result lists.
if (anywheresoftware.b4a.keywords.Common.Not(_disabledwhile) && _lbb.getItems().getSize()<=10) { 
if (File.Exists(_starter._pfad_service,"BergePos.db")) { 
try {
// exclude references already shown in the list
_gma = _extract_gma(_lbb.getItems());
if ((_gma).equals("") == false) { 
// _extract_gma returns text that starts with a reference and ends in "%'", which this prefix
// completes. Items holding A/B-001 and C/D-002 give " AND Berg NOT LIKE '%A/B-001%' AND Berg NOT
// LIKE '%C/D-002%'".
_a = " AND Berg NOT LIKE '%"+_gma;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("011010070","Str Filter: "+_a,0);
_sql = new SQL();
// False means the file is not created; its existence was checked just above.
_sql.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.False);
// _str is bound twice as a parameter wrapped in '%' for a contains match, while _a is spliced into
// the text.
_q = "\n"+
"SELECT DISTINCT Berg, Cmt\n"+
"FROM Berge\n"+
"WHERE (Cmt LIKE ? OR Berg LIKE ?)\n"+
"  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_a))+"\n"+
"ORDER BY Berg ASC \n"+
"LIMIT 15";
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize2(_dbutils._executememorytable(_sql,_q,new String[]{"%"+_str+"%","%"+_str+"%"},(int) (0)));
anywheresoftware.b4a.keywords.Common.LogImpl("011010099","Size von l: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_l.getSize()))+"",0);
if (_l.getSize()>0) { 
if (_gma_references) { 
_lbb.getItems().Add((Object)("---- folgendes sind \"nur\" GMA usw. ----"));
{
final int step31 = 1;
final int limit31 = (int) (_l.getSize()-1);
int _i = 0;
for (;_i <= limit31 ;_i = _i + step31 ) {
// Each row is a String[] in SELECT order: index 0 Berg, index 1 Cmt.
_sitem = (String[])(_l.Get(_i));
_lbb.getItems().Add((Object)(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sitem[(int) (0)]))+"; "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sitem[(int) (1)]))+""));
 }
};
 }else {
_lbb.getItems().Add((Object)("-> weitere "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_l.getSize()))+" von GMA?"));
 };
 };
} catch (Exception e) {
// Errors are logged and not rethrown; the connection is closed afterwards either way.
ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("011010112",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
}
_sql.Close();
 };
 };
return "";
}
/**
 * Returns the first match of a short letter/digit prefix, '/', 1–3 letters, '-' and 3–4 digits,
 * e.g. "W/XY-123", or "" when nothing matches. Every match contains '/', so the loop always stops
 * at the first find.
 */
public static String  _ext_gma_ref(String _refs) throws Exception{
String _ptrn = "";
String _sitem = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _b = null;
_sitem = "";
_ptrn = "([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}";
_b = anywheresoftware.b4a.keywords.Common.Regex.Matcher(_ptrn,_refs);
while (_b.Find()) {
_sitem = _b.getMatch().trim();
// first GMA reference containing '/'
if ((_sitem).equals("") == false) { 
break;};
 }
;
return _sitem;
}
/**
 * Runs the same pattern over _ref as _ext_gma_ref does and returns its first match or "".
 */
public static String  _ext_locator(String _typ,String _ref) throws Exception{
String _ptrn = "";
String _sitem = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _b = null;
_sitem = "";
_ptrn = "([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}";
_b = anywheresoftware.b4a.keywords.Common.Regex.Matcher(_ptrn,_ref);
while (_b.Find()) {
_sitem = _b.getMatch().trim();
// first GMA reference containing '/'
if ((_sitem).equals("") == false) { 
break;};
 }
;
return _sitem;
}
/**
 * Builds candidates by adding each trimmed ';' entry and then its space-separated parts, and
 * returns the first candidate for which _chk_ref gives a non-empty result, or "". "AB 12;CD"
 * yields "AB 12", "AB", "12", "CD", "CD", so a whole entry is tried before its parts.
 */
public static String  _ext_ref(String _refs) throws Exception{
String[] _aref = null;
int _i = 0;
byte _di = 0;
String[] _ab = null;
int _ai = 0;
String[] _sitemb = null;
int _ii = 0;
String _refx = "";
_aref = new String[(int) (200)];
// Unused slots hold "" instead of null.
java.util.Arrays.fill(_aref,"");
_di = (byte) (0);
// collect every ';'-separated reference and each of its space-separated parts
_ab = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_refs);
{
final int step7 = 1;
final int limit7 = (int) (_ab.length-1);
_ai = (int) (0) ;
for (;_ai <= limit7 ;_ai = _ai + step7 ) {
_aref[_di] = _ab[_ai].trim();
_di = (byte) (_di+1);
_sitemb = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_ab[_ai].trim());
{
final int step10 = 1;
final int limit10 = (int) (_sitemb.length-1);
_ii = (int) (0) ;
for (;_ii <= limit10 ;_ii = _ii + step10 ) {
_aref[_di] = _sitemb[_ii].trim();
_di = (byte) (_di+1);
 }
};
 }
};
_refx = "";
{
final int step15 = 1;
// Only the _di slots filled above are tested.
final int limit15 = (int) (_di-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
if ((_chk_ref(_aref[_i])).equals("") == false) { 
_refx = _aref[_i];
break;
 };
 }
};
return _refx;
}
/**
 * Same candidate search as _ext_ref, but a match from _ext_gma_ref is returned without any
 * _chk_ref test.
 */
public static String  _ext_ref_f_karte(String _refs) throws Exception{
String _ref_gma = "";
String[] _aref = null;
int _i = 0;
byte _di = 0;
String[] _ab = null;
int _ai = 0;
String[] _sitemb = null;
int _ii = 0;
String _refx = "";
// a GMA reference takes precedence
_ref_gma = _ext_gma_ref(_refs);
if ((_ref_gma).equals("") == false) { 
return _ref_gma;};
_aref = new String[(int) (200)];
java.util.Arrays.fill(_aref,"");
_di = (byte) (0);
_ab = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_refs);
{
final int step11 = 1;
final int limit11 = (int) (_ab.length-1);
_ai = (int) (0) ;
for (;_ai <= limit11 ;_ai = _ai + step11 ) {
_aref[_di] = _ab[_ai].trim();
_di = (byte) (_di+1);
_sitemb = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_ab[_ai].trim());
{
final int step14 = 1;
final int limit14 = (int) (_sitemb.length-1);
_ii = (int) (0) ;
for (;_ii <= limit14 ;_ii = _ii + step14 ) {
_aref[_di] = _sitemb[_ii].trim();
_di = (byte) (_di+1);
 }
};
 }
};
_refx = "";
{
final int step19 = 1;
final int limit19 = (int) (_di-1);
_i = (int) (0) ;
for (;_i <= limit19 ;_i = _i + step19 ) {
if ((_chk_ref(_aref[_i])).equals("") == false) { 
_refx = _aref[_i];
break;
 };
 }
};
return _refx;
}
/**
 * Maps each candidate's non-empty _chk_ref result to the candidate, in the same candidate order as
 * _ext_ref. When two candidates give the same key, the later one wins, so a part overwrites its
 * whole entry.
 */
public static anywheresoftware.b4a.objects.collections.Map  _ext_ref_map(String _refs) throws Exception{
String[] _aref = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
byte _di = 0;
String[] _ab = null;
int _ai = 0;
String[] _sitemb = null;
int _ii = 0;
String _refx = "";
_aref = new String[(int) (200)];
java.util.Arrays.fill(_aref,"");
_di = (byte) (0);
_ab = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_refs);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Clear();
{
final int step7 = 1;
final int limit7 = (int) (_ab.length-1);
_ai = (int) (0) ;
for (;_ai <= limit7 ;_ai = _ai + step7 ) {
_aref[_di] = _ab[_ai].trim();
_di = (byte) (_di+1);
_sitemb = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_ab[_ai].trim());
{
final int step10 = 1;
final int limit10 = (int) (_sitemb.length-1);
_ii = (int) (0) ;
for (;_ii <= limit10 ;_ii = _ii + step10 ) {
_aref[_di] = _sitemb[_ii].trim();
_di = (byte) (_di+1);
 }
};
 }
};
// map: reference type -> reference
{
final int step15 = 1;
final int limit15 = (int) (_di-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
// Candidates whose result is "" are skipped, so an input without any recognised candidate gives an
// empty map.
_refx = _chk_ref(_aref[_i]);
if ((_refx).equals("") == false) { 
_m.Put((Object)(_refx),(Object)(_aref[_i]));
 };
 }
};
return _m;
}
/**
 * Takes the first reference-pattern match from each list item and chains them. Items without a
 * match add nothing, and an empty list or no match at all returns "".
 */
public static String  _extract_gma(anywheresoftware.b4a.objects.collections.List _links) throws Exception{
String _ptrn = "";
String _sitem = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _b = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// builds the continuation of a "Berg NOT LIKE" SQL filter from the first GMA reference of each entry
{
final int step4 = 1;
final int limit4 = (int) (_links.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_ptrn = "([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}";
_b = anywheresoftware.b4a.keywords.Common.Regex.Matcher(_ptrn,BA.ObjectToString(_links.Get(_i)));
while (_b.Find()) {
_sitem = _b.getMatch().trim();
if ((_sitem).equals("") == false) { 
if (_sb.getLength()>0) { 
// Separators go only between references, and the closing "%'" is added once at the end.
_sb.Append("%' AND Berg NOT LIKE '%");};
_sb.Append(_sitem);
break;
 };
 }
;
 }
};
if (_sb.getLength()>0) { 
_sb.Append("%'");};
return _sb.ToString();
}
public static String  _gendateiname() throws Exception{
// DateTime.getTimeZoneOffset() is in hours, so an offset of 2 subtracts 7,200,000 ms before the
// time is passed on.
return _gendateiname2((long) (DateTime.getNow()-DateTime.getTimeZoneOffset()*3600000));
}
	
/**
 * Returns a name ending in .db; year, month and day come from _tmp in local time, and
 * NumberFormat2 pads month and day to at least two digits without grouping.
 */
public static String _gendateiname2(long _tmp) throws Exception{
String _erg = "";
String _year = "";
String _mon = "";
String _tag = "";
String _week = "";
_erg = "";
_year = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_tmp));
_mon = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_tmp),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_tag = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_tmp),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_week = _get_weeknumber2(_tmp);
// save mode index 3: per day, 2: per week, 1: per month, 0: per year, 4: custom file name
switch (BA.switchObjectToInt(_main._setuppage._spinnersavemode._getselectedindex(),(int) (3),(int) (2),(int) (1),(int) (0),(int) (4))) {
// switchObjectToInt yields the position of the selected index in its value list, not the index
// itself, so selected index 3 lands in case 0 and index 0 lands in case 3.
case 0: {
// Example for 5 March 2024: the item "UDXLog_dd_mm_yyyy" gives UDXLog_05_03_2024.db, and any other
// selected item gives UDXLog_2024_03_05.db.
switch (BA.switchObjectToInt(_main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_dd_mm_yyyy")) {
case 0: {
_erg = "UDXLog_"+_tag+"_"+_mon+"_"+_year+".db";
 break; }
default: {
_erg = "UDXLog_"+_year+"_"+_mon+"_"+_tag+".db";
 break; }
}
;
 break; }
case 1: {
// _week normally holds only the two-digit week, e.g. 09, so "UDXLog_yyyy_ww" gives
// UDXLog_2024_09.db and any other item puts the week first.
switch (BA.switchObjectToInt(_main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_yyyy_ww")) {
case 0: {
_erg = "UDXLog_"+_year+"_"+_week+".db";
 break; }
default: {
_erg = "UDXLog_"+_week+"_"+_year+".db";
 break; }
}
;
 break; }
case 2: {
switch (BA.switchObjectToInt(_main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_yyyy_mm")) {
case 0: {
_erg = "UDXLog_"+_year+"_"+_mon+".db";
 break; }
default: {
_erg = "UDXLog_"+_mon+"_"+_year+".db";
 break; }
}
;
 break; }
// The yearly name ignores the file-format spinner.
case 3: {
_erg = "UDXLog_"+_year+".db";
 break; }
case 4: {
// Text from the label gets .db appended unless it already ends in .db in any letter case:
// "Contest" becomes Contest.db, while "Log.DB" is kept as it is. An empty label falls back to a
// fixed name.
if ((_main._setuppage._lbl_dateinamein.getText()).equals("") == false) { 
if (_main._setuppage._lbl_dateinamein.getText().toLowerCase().endsWith(".db")) { 
_erg = _main._setuppage._lbl_dateinamein.getText();
 }else {
_erg = _main._setuppage._lbl_dateinamein.getText()+".db";
 };
 }else {
_erg = "UDXLog_Logfile.db";
 };
 break; }
}
;
if (true) return _erg;
return "";
}
/**
 * Returns the week of _tmp as at least two digits, e.g. "05"; weeks are counted from the Monday
 * that starts the week holding 4 January.
 */
public static String  _get_weeknumber(long _tmp) throws Exception{
int _year = 0;
int _month = 0;
long _d = 0L;
int _iweek = 0;
int _week = 0;
long _startday = 0L;
_year = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_tmp);
_month = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_tmp);
// 4 January always lies in the first calendar week
_d = _dateutils._setdate(_year,(int) (1),(int) (4));
// GetDayOfWeek returns 1 for Sunday up to 7 for Saturday.
_iweek = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_d);
// weekday with Monday = 1 ... Sunday = 7
if (_iweek==1) { 
_iweek = (int) (7);
 }else {
_iweek = (int) (_iweek-1);
 };
// whole weeks since the Monday of the first calendar week
_week = (int) (1+anywheresoftware.b4a.keywords.Common.Floor(((int) ((_tmp-(_d-(_iweek-1)*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)) / (double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay) / (double)7)));
// Example: in 2021, 4 January is a Monday, so week 1 starts that day; 1 January 2021 lies 3 days
// earlier, -3/7 floors to -1 and _week becomes 0, which the last branch passes on to the previous
// year.
if (_month==1 && _week>50) { 
_week = (int) (0);
 }else if(_month==12 && _week==1) { 
_year = (int) (_year+1);
 }else if(_week<1) { 
// The text returned here is the year_week form for 31 December of the previous year, e.g.
// "2020_53", not a bare week number.
_startday = _dateutils._setdate((int) (_year-1),(int) (12),(int) (31));
if (true) return _get_year_weeknumber(_startday);
 };
// SmartStringFormatter with an empty format only converts the value to text, so the result matches
// that of _get_weeknumber2.
if (true) return ""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat(_week,(int) (2),(int) (0)))+"";
return "";
}
/**
 * Same calculation as _get_weeknumber; _gendateiname2 uses it for the weekly file name.
 */
public static String  _get_weeknumber2(long _tmp) throws Exception{
int _year = 0;
int _month = 0;
long _d = 0L;
int _iweek = 0;
int _week = 0;
long _startday = 0L;
_year = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_tmp);
_month = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_tmp);
// 4 January always lies in the first calendar week
_d = _dateutils._setdate(_year,(int) (1),(int) (4));
_iweek = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_d);
// weekday with Monday = 1 ... Sunday = 7
if (_iweek==1) { 
_iweek = (int) (7);
 }else {
_iweek = (int) (_iweek-1);
 };
// whole weeks since the Monday of the first calendar week
_week = (int) (1+anywheresoftware.b4a.keywords.Common.Floor(((int) ((_tmp-(_d-(_iweek-1)*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)) / (double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay) / (double)7)));
if (_month==1 && _week>50) { 
_week = (int) (0);
 }else if(_month==12 && _week==1) { 
_year = (int) (_year+1);
 }else if(_week<1) { 
_startday = _dateutils._setdate((int) (_year-1),(int) (12),(int) (31));
if (true) return _get_year_weeknumber(_startday);
 };
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(_week,(int) (2),(int) (0));
return "";
}
/**
 * Returns "yyyy_ww", e.g. "2020_53" for 31 December 2020: 4 January 2020 is a Saturday, so week 1
 * starts on Monday 30 December 2019, 367 days earlier, and 367/7 floors to 52, giving week 53.
 */
public static String  _get_year_weeknumber(long _tmp) throws Exception{
int _year = 0;
int _month = 0;
long _d = 0L;
int _iweek = 0;
int _week = 0;
long _startday = 0L;
_year = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_tmp);
_month = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_tmp);
// 4 January always lies in the first calendar week
_d = _dateutils._setdate(_year,(int) (1),(int) (4));
_iweek = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_d);
// weekday with Monday = 1 ... Sunday = 7
if (_iweek==1) { 
_iweek = (int) (7);
 }else {
_iweek = (int) (_iweek-1);
 };
// whole weeks since the Monday of the first calendar week
_week = (int) (1+anywheresoftware.b4a.keywords.Common.Floor(((int) ((_tmp-(_d-(_iweek-1)*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)) / (double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay) / (double)7)));
if (_month==1 && _week>50) { 
_week = (int) (0);
 }else if(_month==12 && _week==1) { 
// Only this function prints _year, so only here does the raised year reach the result.
_year = (int) (_year+1);
 }else if(_week<1) { 
// Recursion stops after one level, because 31 December lies at least 361 days after the Monday of
// its own year's week 1, so _week is at least 52 there.
_startday = _dateutils._setdate((int) (_year-1),(int) (12),(int) (31));
if (true) return _get_year_weeknumber(_startday);
 };
if (true) return ""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_year))+"_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat(_week,(int) (2),(int) (0)))+"";
return "";
}
/**
 * Returns the call sign found in the text, or an empty string when no part matches; Regex.IsMatch
 * needs the whole string to match. Example: "EA8/DL1ABC/P" splits into EA8, DL1ABC and P; EA8 has
 * no trailing letters, so DL1ABC is returned.
 */
public static String  _getcall(String _input) throws Exception{
String _c = "";
String _s = "";
String[] _split1 = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("012255233","GetCall, "+_input,0);
_c = "";
_s = "";
_input = _input.trim();
// German call with a /T suffix is taken as it is
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("(?i)^D[A-Z]\\d+[A-Z]*\\/t\\S*",_input)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("012255243","Match 1",0);
_c = _input;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("012255246","Match 2",0);
// split at '/' and take the first part that looks like a call sign
_split1 = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_input);
{
final int step6 = 1;
final int limit6 = (int) (_split1.length-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// The first pattern takes one or two letters, one or two digits and one to four letters, such as
// DL1ABC; the second starts with a digit, such as 9A1AB. The loop stops at the first hit, so
// earlier parts win.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[A-Za-z]{1,2}\\d{1,2}[A-Za-z]{1,4}",_split1[_i]) || anywheresoftware.b4a.keywords.Common.Regex.IsMatch("\\d{1}[A-Za-z]{1}\\d{1}[A-Za-z]{1,4}",_split1[_i])) { 
_c = _split1[_i];
if (true) break;
 };
 }
};
 };
anywheresoftware.b4a.keywords.Common.LogImpl("012255262","Return: "+_c,0);
if (true) return _c;
return "";
}
/**
 * Reads Locale.getDefault().getCountry() through reflection, which gives the country code of the
 * JVM default locale, or an empty string when the locale has none.
 */
public static String  _getcountry() throws Exception{
String _ciso3country = "";
Reflection _lclmgr = null;
_ciso3country = "";
_lclmgr = new Reflection();
_lclmgr.Target = (Object)(_lclmgr.RunStaticMethod("java.util.Locale","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null)));
_ciso3country = BA.ObjectToString(_lclmgr.RunMethod("getCountry"));
_lclmgr = (Reflection)(anywheresoftware.b4a.keywords.Common.Null);
if (true) return _ciso3country;
return "";
}
/**
 * Returns the gridsquare field of an ADIF record, or an empty string when the record has no such
 * field.
 */
public static String  _getlocator(String _eintrag) throws Exception{
anywheresoftware.b4a.objects.collections.Map _result = null;
String[] _split1 = null;
int _i = 0;
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
// ADIF record: <name:length>value
_split1 = anywheresoftware.b4a.keywords.Common.Regex.Split("<",_eintrag);
{
final int step3 = 1;
final int limit3 = (int) (_split1.length-1);
// Index 0 holds the text before the first '<' and is skipped. Every later part must contain ':'
// and '>', because the name is cut at ':' and the value starts after '>'.
_i = (int) (1) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// Names are lower-cased, so GRIDSQUARE matches as well. The value is all text up to the next '<',
// spaces included, and the declared length is not used; a repeated name keeps its last value.
// Example: "<call:6>DL1ABC <gridsquare:4>JO31" maps gridsquare to "JO31".
_result.Put((Object)(_split1[_i].substring((int) (0),_split1[_i].indexOf(":")).toLowerCase()),(Object)(_split1[_i].substring((int) (_split1[_i].indexOf(">")+1))));
 }
};
if (true) return BA.ObjectToString(_result.GetDefault((Object)("gridsquare"),(Object)("")));
return "";
}
/**
 * Same parsing as _getlocator, but returns the my_gridsquare field.
 */
public static String  _getmylocator(String _eintrag) throws Exception{
anywheresoftware.b4a.objects.collections.Map _result = null;
String[] _split1 = null;
int _i = 0;
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
// ADIF record: <name:length>value
_split1 = anywheresoftware.b4a.keywords.Common.Regex.Split("<",_eintrag);
{
final int step5 = 1;
final int limit5 = (int) (_split1.length-1);
_i = (int) (1) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_result.Put((Object)(_split1[_i].substring((int) (0),_split1[_i].indexOf(":")).toLowerCase()),(Object)(_split1[_i].substring((int) (_split1[_i].indexOf(">")+1))));
 }
};
if (true) return BA.ObjectToString(_result.GetDefault((Object)("my_gridsquare"),(Object)("")));
return "";
}
/**
 * Takes a date as yyyyMMdd and returns it in a list, preceded by the day before when the date is a
 * Sunday. Example: "20240303" is a Sunday and gives ["20240302", "20240303"], while "20240304"
 * gives only itself. Input shorter than 8 characters or with non-digits makes substring or
 * parseDouble throw.
 */
public static anywheresoftware.b4a.objects.collections.List  _getrelevantdates(String _eintragdatum) throws Exception{
int _syear = 0;
int _smon = 0;
int _stag = 0;
long _tmpdatum = 0L;
long _vortag = 0L;
anywheresoftware.b4a.objects.collections.List _dates = null;
_syear = 0;
_smon = 0;
_stag = 0;
_tmpdatum = 0L;
_vortag = 0L;
_dates = new anywheresoftware.b4a.objects.collections.List();
// date given as yyyyMMdd
_syear = (int)(Double.parseDouble(_eintragdatum.substring((int) (0),(int) (4))));
_smon = (int)(Double.parseDouble(_eintragdatum.substring((int) (4),(int) (6))));
_stag = (int)(Double.parseDouble(_eintragdatum.substring((int) (6),(int) (8))));
_tmpdatum = _dateutils._setdate(_syear,_smon,_stag);
_dates.Initialize();
// on a Sunday the previous day is relevant too
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_tmpdatum)==1) { 
// Steps back exactly 24 hours from local midnight of the parsed date.
_vortag = (long) (_tmpdatum-24*1*3600*1000);
String _oldformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_dates.Add((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(_vortag)));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_oldformat);
_dates.Add((Object)(_eintragdatum));
 }else {
_dates.Add((Object)(_eintragdatum));
 };
if (true) return _dates;
return null;
}
/**
 * Turns an exception message into a user text by testing lower-cased substrings in a fixed order,
 * so the first hit wins. The page name GPX_DL gets its own texts, led by a line break.
 */
public static String  _http_err_check(String _error,String _pagename) throws Exception{
StringBuilderWrapper _erg = null;
_erg = new StringBuilderWrapper();
_erg.Initialize();
if (_error.toLowerCase().contains("sslhandshakeexception")) {
switch (BA.switchObjectToInt(_pagename,"GPX_DL")) {
case 0: {
_erg.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_erg.Append(_main._loc._localize("txt_err_code_1")).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_erg.Append(_main._loc._localize("txt_err_code_2"));
 break; }
default: {
_erg.Append(_main._loc._localize("txt_err_code_6"));
 break; }
}
;
 }else if(_error.toLowerCase().contains("unable to resolve host")) {
switch (BA.switchObjectToInt(_pagename,"GPX_DL")) {
case 0: {
_erg.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_erg.Append(_main._loc._localize("txt_err_code_3"));
 break; }
default: {
_erg.Append(_main._loc._localize("txt_err_code_4"));
 break; }
}
;
 }else if(_error.toLowerCase().contains("permission denied")) {
_erg.Append(_main._loc._localize("txt_err_code_7"));
 }else if(_error.toLowerCase().contains("assets folder")) {
// This text is fixed and not localized.
_erg.Append("Assets Folder, keine Schreibrechte");
 }else {
_erg.Append(_main._loc._localize("txt_err_code_5"));
 };
if (true) return _erg.ToString();
return "";
}
/**
 * Starts the dialog and returns at once; callers Wait For the returned wrapper to get the map
 * back.
 */
public static Common.ResumableSubWrapper  _inputmapasync(anywheresoftware.b4a.objects.collections.Map _inputmap,String _title,anywheresoftware.b4a.objects.B4XViewWrapper _target,boolean _cancelable) throws Exception{
ResumableSub_InputMapAsync rsub = new ResumableSub_InputMapAsync(null,_inputmap,_title,_target,_cancelable);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Runs as a state machine: resume is called once at start and again when the dialog completes, and
 * state selects where work goes on. Keys of _inputmap become list items, and keys whose value
 * equals True are preselected. On OK every key is set to False and then the chosen keys to True.
 * The same map object is returned, changed in place only on OK.
 */
public static class ResumableSub_InputMapAsync extends BA.ResumableSub {
public ResumableSub_InputMapAsync(b4j.udxlog_win.servicemodul parent,anywheresoftware.b4a.objects.collections.Map _inputmap,String _title,anywheresoftware.b4a.objects.B4XViewWrapper _target,boolean _cancelable) {
this.parent = parent;
this._inputmap = _inputmap;
this._title = _title;
this._target = _target;
this._cancelable = _cancelable;
}
/**
 * Always null here, since _inputmapasync passes null; _xui is static, so parent._xui still
 * resolves.
 */
b4j.udxlog_win.servicemodul parent;
anywheresoftware.b4a.objects.collections.Map _inputmap;
String _title;
anywheresoftware.b4a.objects.B4XViewWrapper _target;
boolean _cancelable;
b4xdialog _dialog = null;
b4xlisttemplate _options = null;
anywheresoftware.b4a.objects.collections.List _displaylist = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _preselected = null;
String _canceltext = "";
Common.ResumableSubWrapper _rs = null;
int _result = 0;
String _selectedkey = "";
/**
 * Loop positions live in fields so that the loops can continue after the return at the Wait For.
 */
anywheresoftware.b4a.BA.IterableList group10;
int index10;
int groupLen10;
anywheresoftware.b4a.BA.IterableList group16;
int index16;
int groupLen16;
anywheresoftware.b4a.BA.IterableList group27;
int index27;
int groupLen27;
anywheresoftware.b4a.BA.IterableList group30;
int index30;
int groupLen30;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_dialog = new b4xdialog();
_dialog._initialize(ba,_target);
_dialog._title = _title;
_options = new b4xlisttemplate();
_options._initialize(ba);
// A minimum of 0 lets the user confirm with nothing selected, which on OK clears every key.
_options._allowmultiselection = anywheresoftware.b4a.keywords.Common.True;
_options._multiselectionminimum = (int) (0);
_displaylist = new anywheresoftware.b4a.objects.collections.List();
_displaylist.Initialize();
if (true) break;

case 1:
//for
this.state = 4;
group10 = _inputmap.Keys();
index10 = 0;
groupLen10 = group10.getSize();
this.state = 32;
if (true) break;

case 3:
//C
this.state = 33;
_displaylist.Add((Object)(_key));
 if (true) break;

case 4:
//C
this.state = 5;
;
_options._options = _displaylist;
_preselected = new anywheresoftware.b4a.objects.collections.List();
_preselected.Initialize();
if (true) break;

case 5:
//for
this.state = 12;
group16 = _inputmap.Keys();
index16 = 0;
groupLen16 = group16.getSize();
this.state = 34;
if (true) break;

case 7:
//C
this.state = 8;
 if (true) break;

case 8:
//if
this.state = 11;
// Only a value equal to Boolean True preselects a key; a String "true" does not.
if ((_inputmap.Get((Object)(_key))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
_preselected.Add((Object)(_key));
 if (true) break;

case 11:
//C
this.state = 35;
;
 if (true) break;

case 12:
//C
this.state = 13;
;
_options._selecteditems = _preselected;
_canceltext = "";
if (true) break;

case 13:
//if
this.state = 18;
if (_cancelable) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 18;
// The cancel text stays empty when _cancelable is false.
_canceltext = "Abbrechen";
if (true) break;

case 18:
//C
this.state = 19;
_rs = new Common.ResumableSubWrapper();
// The middle button text is always empty.
_rs = _dialog._showtemplate(_options,"OK","",_canceltext);
// Returns here and resumes in state 36, with the dialog response in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 36;
return;
case 36:
//C
this.state = 19;
_result = (int) ((Integer)result[0]);
;
if (true) break;

case 19:
//if
this.state = 31;
// Any response other than Positive leaves the map as it was.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 21;
}else {
this.state = 30;
}if (true) break;

case 21:
//C
this.state = 22;
if (true) break;

case 22:
//for
this.state = 25;
// All keys are cleared first, so keys the user deselected end up False.
group27 = _inputmap.Keys();
index27 = 0;
groupLen27 = group27.getSize();
this.state = 37;
if (true) break;

case 24:
//C
this.state = 38;
_inputmap.Put((Object)(_key),(Object)(anywheresoftware.b4a.keywords.Common.False));
 if (true) break;

case 25:
//for
this.state = 28;
group30 = _options._selecteditems;
index30 = 0;
groupLen30 = group30.getSize();
this.state = 39;
if (true) break;

case 27:
//C
this.state = 40;
_inputmap.Put((Object)(_selectedkey),(Object)(anywheresoftware.b4a.keywords.Common.True));
 if (true) break;

case 28:
//C
this.state = 31;
;
 if (true) break;

case 30:
//C
this.state = 31;
;
 if (true) break;

case 31:
//C
this.state = -1;
;
// Hands back the map that was passed in, not a copy.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _inputmap);
return;

case 32:
//C
this.state = 4;
if (index10 < groupLen10) {
this.state = 3;
_key = BA.ObjectToString(group10.Get(index10));}
if (true) break;

case 33:
//C
this.state = 32;
index10++;
if (true) break;

case 34:
//C
this.state = 12;
if (index16 < groupLen16) {
this.state = 7;
_key = BA.ObjectToString(group16.Get(index16));}
if (true) break;

case 35:
//C
this.state = 34;
index16++;
if (true) break;

case 37:
//C
this.state = 25;
if (index27 < groupLen27) {
this.state = 24;
_key = BA.ObjectToString(group27.Get(index27));}
if (true) break;

case 38:
//C
this.state = 37;
index27++;
if (true) break;

case 39:
//C
this.state = 28;
if (index30 < groupLen30) {
this.state = 27;
_selectedkey = BA.ObjectToString(group30.Get(index30));}
if (true) break;

case 40:
//C
this.state = 39;
index30++;
if (true) break;
}
}
}
}
public static void  _complete(int _result) throws Exception{
}
/**
 * Classifies the reference type that _chk_ref returns: the nine types from WCA to MOTA give true,
 * while IOTA, WWFF, POTA, LOCATOR and any unlisted value give false.
 */
public static boolean  _isposition_unique(String _ref) throws Exception{
switch (BA.switchObjectToInt(_chk_ref(_ref),"WCA","WLOTA","ILLW","COTA","ARLHS","STPW","SOTA","GMA","MOTA","IOTA","WWFF","POTA","LOCATOR")) {
case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: 
if (true) return anywheresoftware.b4a.keywords.Common.True;
break;
case 9: case 10: case 11: case 12: 
if (true) return anywheresoftware.b4a.keywords.Common.False;
break;
default: 
if (true) return anywheresoftware.b4a.keywords.Common.False;
break;
}
;
return false;
}
	 
        /**
         * Returns the HTML page without showing it. Example: entries ["a",null], ["b","-"],
         * ["c","-"] and "d" produce "<br>a", then "<ul>" holding "<li>b</li>" and "<li>c</li>",
         * then "</ul><br>d". Unlike msgbox_html, the text is not passed through
         * _processtextwithattributes.
         */
        public static String  _list_to_html(final List _msg,final String _titel) throws Exception{
String _toch = "";
String[] _str = null;
String[] _org = null;
boolean _vargentable = false;
StringBuilderWrapper _sbn = null;
Common.LogImpl("015204353","list_to_html",0);
_vargentable = Common.False;
_sbn = new StringBuilderWrapper();
_sbn.Initialize();
// With an empty list nothing is appended, so the method returns an empty string rather than an
// empty page.
if (_msg.getSize()>0) { 
_sbn.Append("\n<!DOCTYPE html Public \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n   <html>\n\t\t<head>\n\t\t<meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">\n\t\t<title>UDXLog "
		+Common.SmartStringFormatter("",_titel)+"</title>\n\t\t</head>\n\t<body>\n");
{
final int step35 = 1;
final int limit35 = (int) (_msg.getSize()-1);
// With step 1 and limit size-1, this visits every index once.
for (int _i = 0; (step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35); _i = _i + step35) {
_toch = "";
_str = new String[(int) (2)];
Arrays.fill(_str,"");
// An array entry holds the text in (0) and an optional "-" list marker in (1)
if (Common.GetType(_msg.Get(_i)).startsWith("[")) {
// The cast assumes an array entry is a String[] with at least two elements; reading index 1 would
// throw on a shorter array.
_org = (String[])(_msg.Get(_i));
// A literal "null" in any letter case is treated the same as a real null.
if (_org[(int) (0)]!=null && !_org[(int) (0)].toLowerCase().equals("null")) { 
_toch = _org[(int) (0)];
 }else {
_str[(int) (0)] = "";
 };
if (_org[(int) (1)]!=null && !_org[(int) (1)].toLowerCase().equals("null")) { 
_str[(int) (1)] = _org[(int) (1)];
 }else {
_str[(int) (1)] = "";
 };
 }else {
_toch = BA.ObjectToString(_msg.Get(_i));
_str[(int) (1)] = "";
 };
_str[(int) (0)] = _toch;
// A non-marker entry that follows bullet items closes the open list first. Otherwise the line
// would end up inside the "<ul>".
if (Common.Not(_str[(int) (1)].trim().equals("-")) && _vargentable) { 
_sbn.Append("</ul>");
_vargentable = Common.False;
 };
if (_str[(int) (1)]==null) { 
_sbn.Append("<br>").Append(_str[(int) (0)]).Append("\n");
 }else {
// switchObjectToInt yields 0 when the trimmed marker equals "-". Any other marker text, including
// an empty one, takes the default plain-line branch.
switch (BA.switchObjectToInt(_str[(int) (1)].trim(),"-")) {
case 0: {
// "<ul>" is opened only on the first bullet of a run. That way consecutive "-" entries share one
// list.
if (_vargentable==Common.False) { 
_sbn.Append("<ul>").Append("\n");
 };
_sbn.Append(("  <li>"+Common.SmartStringFormatter("",_str[(int) (0)])+"</li>")).Append("\n");
_vargentable = Common.True;
 break; }
default: {
_sbn.Append("<br>").Append(_str[(int) (0)]).Append("\n");
 break; }
}
;
 };
 }
};
// Closes a list that is still open after the last entry, so a message ending in bullets stays well
// formed.
if (_vargentable==Common.True) { 
_sbn.Append("</ul>").Append("\n");
_vargentable = Common.False;
 };
_sbn.Append("</body>").Append("\n");
_sbn.Append("</html>");
Common.LogImpl("015204427","msgbox_html, Lade html",0);
Common.LogImpl("015204428","HTML zum Anzeigen:",0);
Common.LogImpl("015204429",_sbn.ToString(),0);
Common.LogImpl("015204430","--------------------------------------",0);
 };
return _sbn.ToString();
}
/**
 * Logs how a text field actually renders: its inline style, its background fills with colour,
 * radii and insets, its border strokes and images, and its effect. The name is used only in the
 * log header. It always returns an empty string.
 */
public static String  _loglblcallcss(String _name,TextInputControlWrapper.TextFieldWrapper _fld) throws Exception{
anywheresoftware.b4j.object.JavaObject _fx = null;
anywheresoftware.b4j.object.JavaObject _bg = null;
anywheresoftware.b4j.object.JavaObject _bd = null;
List _fills = null;
List _borderimage = null;
int _i = 0;
anywheresoftware.b4j.object.JavaObject _frs = null;
_fx = new anywheresoftware.b4j.object.JavaObject();
_fx = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _fld.getObject());
// Forces CSS to be applied now, so the background and border read below reflect the current
// stylesheet and style rather than a pending layout pass.
_fx.RunMethod("applyCss",(Object[])(Common.Null));
Common.LogImpl("015663111","==========================================",0);
Common.LogImpl("015663112","CSS lbl_Call: "+_name,0);
Common.LogImpl("015663113","==========================================",0);
Common.LogImpl("015663115","Style:",0);
Common.LogImpl("015663116",_fld.getStyle(),0);
_bg = new anywheresoftware.b4j.object.JavaObject();
_bg = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _fx.RunMethod("getBackground",(Object[])(Common.Null)));
// A field with no background wraps a null, and IsInitialized is then false, so only "Background:
// NULL" is logged.
if (_bg.IsInitialized()) { 
_fills = new List();
_fills = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_bg.RunMethod("getFills",(Object[])(Common.Null))));
_borderimage = new List();
_borderimage = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_bg.RunMethod("getImages",(Object[])(Common.Null))));
Common.LogImpl("015663126","Background-Fills: "+BA.NumberToString(_fills.getSize()),0);
Common.LogImpl("015663127","Background-Images: "+BA.NumberToString(_borderimage.getSize()),0);
{
final int step15 = 1;
final int limit15 = (int) (_fills.getSize()-1);
for (_i = 0; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = _i + step15 ) {
_frs = new anywheresoftware.b4j.object.JavaObject();
_frs = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _fills.Get(_i));
Common.LogImpl("015663133","Fill "+BA.NumberToString(_i),0);
Common.LogImpl("015663134","Color: "+BA.ObjectToString(_frs.RunMethod("getFill",(Object[])(Common.Null))),0);
Common.LogImpl("015663135","Radius: "+BA.ObjectToString(_frs.RunMethod("getRadii",(Object[])(Common.Null))),0);
Common.LogImpl("015663136","Insets: "+BA.ObjectToString(_frs.RunMethod("getInsets",(Object[])(Common.Null))),0);
 }
};
 }else {
Common.LogImpl("015663141","Background: NULL",0);
 };
_bd = new anywheresoftware.b4j.object.JavaObject();
_bd = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _fx.RunMethod("getBorder",(Object[])(Common.Null)));
// The _fills list is reused here for the border strokes, replacing the background fills read
// above.
if (_bd.IsInitialized()) { 
_fills = new List();
_fills = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_bd.RunMethod("getStrokes",(Object[])(Common.Null))));
_borderimage = new List();
_borderimage = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_bd.RunMethod("getImages",(Object[])(Common.Null))));
Common.LogImpl("015663152","Border-Strokes: "+BA.NumberToString(_fills.getSize()),0);
Common.LogImpl("015663153","Border-Images: "+BA.NumberToString(_borderimage.getSize()),0);
{
final int step30 = 1;
final int limit30 = (int) (_fills.getSize()-1);
for (_i = 0; (step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30); _i = _i + step30 ) {
Common.LogImpl("015663156","Stroke "+BA.NumberToString(_i)+": "+BA.ObjectToString(_fills.Get(_i)),0);
 }
};
 }else {
Common.LogImpl("015663160","Border: NULL",0);
 };
Common.LogImpl("015663165","Effect: "+BA.ObjectToString(_fx.RunMethod("getEffect",(Object[])(Common.Null))),0);
Common.LogImpl("015663167","==========================================",0);
return "";
}
/**
 * Delegates the measurement to the Java method MeasureMultilineTextHeight on the object returned
 * by getObject. It passes the font, the text and the width boxed as an Object, and converts the
 * result to a double.
 */
public static double  _measuremultilinetextheight(final JFX.FontWrapper _f,final double _width,final String _text) throws Exception{
JavaObject _fx = null;
_fx = new JavaObject();
_fx = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject());
return BA.ObjectToNumber(_fx.RunMethod("MeasureMultilineTextHeight",new Object[] {_f.getObject(),_text,(Object)(_width)}));
}
/**
 * Starts the dialog coroutine and returns a wrapper the caller can wait on. On completion it
 * yields the dialog's Integer result, or null when the message list is empty.
 */
public static Common.ResumableSubWrapper  _msgbox_html(final List _msg,final String _titel,String _pos,String _can,String _neg,final String _showprog,final B4XViewWrapper _target) throws Exception{
ResumableSub_msgbox_html rsub = new ResumableSub_msgbox_html(null,_msg,_titel,_pos,_can,_neg,_showprog,_target);
// The first resume runs synchronously, through the HTML build and dialog setup, until the WaitFor.
// The wrapper is therefore returned while the dialog is already open.
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Holds all locals of msgbox_html as fields so they survive between resumes. The "state" value
 * selects the step to continue from.
 */
public static class ResumableSub_msgbox_html extends BA.ResumableSub {
public ResumableSub_msgbox_html(b4j.udxlog_win.servicemodul parent,final List _msg,final String _titel,String _pos,String _can,String _neg,final String _showprog,final B4XViewWrapper _target) {
this.parent = parent;
this._msg = _msg;
this._titel = _titel;
this._pos = _pos;
this._can = _can;
this._neg = _neg;
this._showprog = _showprog;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
List _msg;
String _titel;
String _pos;
String _can;
String _neg;
String _showprog;
B4XViewWrapper _target;
B4XViewWrapper _pwv = null;
b4xdialog _dialog = null;
boolean _vargentable = false;
StringBuilderWrapper _sbn = null;
int _i = 0;
String _toch = "";
String[] _str = null;
String[] _org = null;
int _ret = 0;
Common.ResumableSubWrapper _rs = null;
int step10;
int limit10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Each case sets the next state before breaking, so the while loop falls into that step.
        // Only a return leaves the loop, either at -1 or after WaitFor.
        switch (state) {
            case -1:
// Reached on the empty-list path or after the result has already been returned. In the empty case
// the caller receives null.
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
Common.LogImpl("014876673","msgbox_html",0);
if (true) break;

case 1:
// Empty button texts are replaced by a blank
this.state = 6;
if ((_pos).equals("")) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
_pos = " ";
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if ((_neg).equals("")) { 
this.state = 9;
}
if (true) break;

case 9:
this.state = 12;
_neg = " ";
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if ((_can).equals("")) { 
this.state = 15;
}
if (true) break;

case 15:
this.state = 18;
_can = " ";
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 70;
// An empty message list skips straight to state 70, so no dialog is created and nothing is shown.
if (_msg.getSize()>0) { 
this.state = 21;
}
if (true) break;

case 21:
this.state = 22;
_vargentable = Common.False;
_sbn = new StringBuilderWrapper();
_sbn.Initialize();
_sbn.Append("\n<!DOCTYPE html Public \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n   <html>\n\t\t<head>\n\t\t<meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">\n\t\t<title>UDXLog "
		+Common.SmartStringFormatter("",_titel)+"</title>\n\t\t</head>\n\t<body>\n");
if (true) break;

case 22:
this.state = 66;
this.step10 = 1;
// States 71, 72 and 24 through 65 unroll the for loop: 71 tests the bound, 72 increments and 65
// returns to 72 after each entry.
this.limit10 = (int) (_msg.getSize()-1);
_i = (int) (0) ;
this.state = 71;
if (true) break;

case 71:
this.state = 66;
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 24;
if (true) break;

case 72:
this.state = 71;
_i = (int) (0 + _i + step10) ;
if (true) break;

case 24:
this.state = 25;
_toch = "";
_str = new String[(int) (2)];
Arrays.fill(_str,"");
if (true) break;

case 25:
// An array entry holds the text in (0) and an optional "-" list marker in (1)
this.state = 46;
if (Common.GetType(_msg.Get(_i)).startsWith("[")) { 
this.state = 27;
}else {
this.state = 45;
}if (true) break;

case 27:
this.state = 28;
_org = (String[])(_msg.Get(_i));
if (true) break;

case 28:
this.state = 35;
if (_org[(int) (0)]==null || (_org[(int) (0)]).toLowerCase().equals("null")) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 35;
_str[(int) (0)] = "";
 if (true) break;

case 32:
this.state = 35;
_toch = _org[(int) (0)];
 if (true) break;

case 35:
this.state = 43;
if (_org[(int) (1)]==null || (_org[(int) (1)]).toLowerCase().equals("null")) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 43;
_str[(int) (1)] = "";
 if (true) break;

case 40:
this.state = 43;
_str[(int) (1)] = _org[(int) (1)];
 if (true) break;

case 43:
this.state = 46;
 if (true) break;

case 45:
this.state = 46;
_toch = BA.ObjectToString(_msg.Get(_i));
_str[(int) (1)] = "";
 if (true) break;

case 46:
this.state = 47;
// The text goes through _processtextwithattributes before it is stored. Bullet items are then
// formatted again with SmartStringFormatter, while plain lines are appended as returned.
_str[(int) (0)] = servicemodul._processtextwithattributes(_toch);
if (true) break;

case 47:
this.state = 50;
// Same list-closing rule as in list_to_html.
if (Common.Not(_str[(int) (1)].trim().equals("-")) && _vargentable) { 
this.state = 49;
}
if (true) break;

case 49:
this.state = 50;
_sbn.Append("</ul>");
_vargentable = Common.False;
 if (true) break;

case 50:
this.state = 65;
if (_str[(int) (1)]==null) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 52:
this.state = 65;
_sbn.Append("<br>").Append(_str[(int) (0)]).Append("\n");
 if (true) break;

case 54:
this.state = 55;
 if (true) break;

case 55:
this.state = 64;
switch (BA.switchObjectToInt(_str[(int) (1)].trim(),"-")) {
case 0: {
this.state = 57;
break;
}
default: {
this.state = 63;
break;
}
}
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 61;
if (_vargentable==Common.False) { 
this.state = 60;
}
if (true) break;

case 60:
this.state = 61;
_sbn.Append("<ul>").Append("\n");
 if (true) break;

case 61:
this.state = 64;
_sbn.Append(("  <li>"+Common.SmartStringFormatter("",_str[(int) (0)])+"</li>")).Append("\n");
_vargentable = Common.True;
 if (true) break;

case 63:
this.state = 64;
_sbn.Append("<br>").Append(_str[(int) (0)]).Append("\n");
 if (true) break;

case 64:
this.state = 65;
 if (true) break;

case 65:
this.state = 72;
 if (true) break;

case 66:
this.state = 69;
if (_vargentable==Common.True) { 
this.state = 68;
}
if (true) break;

case 68:
this.state = 69;
_sbn.Append("</ul>").Append("\n");
_vargentable = Common.False;
 if (true) break;

case 69:
this.state = 70;
_sbn.Append("</body>").Append("\n");
_sbn.Append("</html>");
Common.LogImpl("014876752","msgbox_html, Lade html",0);
Common.LogImpl("014876753","HTML zum Anzeigen:",0);
Common.LogImpl("014876754",_sbn.ToString(),0);
Common.LogImpl("014876755","--------------------------------------",0);
// The dialog is created only after the whole page is built, with _target as its parent and placed
// at the top.
_dialog = new b4xdialog();
_dialog._initialize(ba,_target);
_dialog._putattop = Common.True;
Common.LogImpl("014876761","Create Panel und Load Layout",0);
_pwv = new B4XViewWrapper();
_pwv = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The content panel is fixed at 400 by 500 before the "WebView" layout is loaded into it.
_pwv.SetLayoutAnimated(0,0.0,0.0,400.0,500.0);
_pwv.LoadLayout("WebView",ba);
Common.LogImpl("014876768","Show Custom",0);
_rs = new Common.ResumableSubWrapper();
// _showcustom returns at once with a resumable wrapper. The button layout and colours below are
// therefore applied to a dialog that is already showing, before the wait begins.
_rs = _dialog._showcustom(_pwv,_pos,_neg,_can);
// -1 and -2 are the dialog result codes of the positive and the negative button
_dialog._getbutton(-1).setLeft(0.0);
// The negative button is moved to x 200 and made 200 wide, so it sits to the right of the positive
// button at x 0.
_dialog._getbutton(-2).setLeft(200.0);
_dialog._getbutton(-2).setWidth(200.0);
_dialog._getbutton(-2).SetTextAlignment("CENTER","LEFT");
// parent is null here, but _buttoncolor and _textcolor are static, so the access resolves through
// the class and does not throw.
_dialog._buttonscolor = parent._buttoncolor;
_dialog._buttonstextcolor = parent._textcolor;
_dialog._buttonsheight = Common.DipToCurrent((int) (30));
Common.LogImpl("014876781","Lade HTML String",0);
// The HTML is loaded only after the layout has been loaded, because _webview1 must already refer
// to a view by then.
parent._webview1.LoadHtml(_sbn.ToString());
Common.LogImpl("014876790","Warte auf Entscheidung",0);
// Suspends here and returns to the caller. When the dialog completes, the framework calls resume
// with state 73 and the dialog's result in result[0].
Common.WaitFor("complete", ba, this, _rs);
this.state = 73;
return;

case 73:
this.state = 70;
// The dialog result is unboxed as an Integer and handed on as this coroutine's return value.
_ret = (Integer) result[0];
Common.ReturnFromResumableSub(this,_ret);
return;

case 70:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Sized variant that takes the same message and button arguments plus a minimum width and height.
 * It is started the same way: the first resume runs synchronously, and a wrapper is returned for
 * the caller to wait on.
 */
public static Common.ResumableSubWrapper  _msgbox_html_sized(final List _msg,final String _titel,String _btnpos,String _btncan,String _btnneg,final String _showprog,final B4XViewWrapper _target,final int _minwidth,final int _minheight) throws Exception{
ResumableSub_msgbox_html_sized rsub = new ResumableSub_msgbox_html_sized(null,_msg,_titel,_btnpos,_btncan,_btnneg,_showprog,_target,_minwidth,_minheight);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

	/**
	 * Keeps the arguments and locals of the sized HTML message box alive across the suspension at
	 * WaitFor; control flow is expressed as numbered states that jump between cases.
	 */
	public static class ResumableSub_msgbox_html_sized extends BA.ResumableSub {
		public ResumableSub_msgbox_html_sized(b4j.udxlog_win.servicemodul parent,List _msg,String _titel,String _pos,String _can,String _neg,String _showprog,B4XViewWrapper _target,int _contentwidth,int _contentheight) {
			this.parent = parent;
			this._msg = _msg;
			this._titel = _titel;
			this._pos = _pos;
			this._can = _can;
			this._neg = _neg;
			this._showprog = _showprog;
			this._target = _target;
			this._contentwidth = _contentwidth;
			this._contentheight = _contentheight;
		}
		b4j.udxlog_win.servicemodul parent;
		List _msg;
		String _titel;
		String _pos;
		String _can;
		String _neg;
		String _showprog;
		B4XViewWrapper _target;
		int _contentwidth;
		int _contentheight;
		/**
		 * True while a <ul> opened for bullet entries is still unclosed; every path that leaves
		 * list mode appends </ul> and clears it.
		 */
		boolean _vargentable = false;
		StringBuilderWrapper _sbn = null;
		int _i = 0;
		String _toch = "";
		/**
		 * Per-entry pair: [0] is the HTML text to write and [1] is the marker that decides the
		 * layout; it is reset to two empty strings for each entry.
		 */
		String[] _str = null;
		String[] _org = null;
		b4j.udxlog_win.b4xdialog _dialog = null;
		B4XViewWrapper _pwv = null;
		B4XViewWrapper _webviewx = null;
		Common.ResumableSubWrapper _rs = null;
		int _ret = 0;
		/**
		 * Step and inclusive upper bound of the loop over _msg; with 3 entries limit12 is 2 and _i
		 * runs 0, 1, 2.
		 */
		int step12;
		int limit12;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// Each pass runs one state and sets the next; the loop is left only by return, either
			// at the end or when WaitFor suspends it.
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = 1;
						Common.LogImpl("014942209","msgbox_html_sized",0);
						break;
					case 1:
						this.state = 6;
						// An empty positive caption becomes a single space; the negative and
						// cancel captions below get the same treatment, so all three reach
						// _showcustom as non-empty text.
						if ((_pos).equals("")) { 
							this.state = 3;
						}if (true) break;

					case 3:
						this.state = 6;
						_pos = " ";
						if (true) break;

					case 6:
						this.state = 7;
						break;
					case 7:
						this.state = 12;
						if ((_neg).equals("")) { 
							this.state = 9;
						}if (true) break;

					case 9:
						this.state = 12;
						_neg = " ";
						if (true) break;

					case 12:
						this.state = 13;
						break;
					case 13:
						this.state = 18;
						if ((_can).equals("")) { 
							this.state = 15;
						}if (true) break;

					case 15:
						this.state = 18;
						_can = " ";
						if (true) break;

					case 18:
						this.state = 19;
						break;
					case 19:
						this.state = 24;
						// A width of zero or less falls back to DipToCurrent(400), and a height of
						// zero or less below falls back to DipToCurrent(500), so passing 0, 0
						// gives the default size.
						if ((_contentwidth<=0)) { 
							this.state = 21;
						}if (true) break;

					case 21:
						this.state = 24;
						_contentwidth = Common.DipToCurrent((int) (50 * 8));
						if (true) break;

					case 24:
						this.state = 25;
						break;
					case 25:
						this.state = 30;
						if ((_contentheight<=0)) { 
							this.state = 27;
						}if (true) break;

					case 27:
						this.state = 30;
						_contentheight = Common.DipToCurrent((int) (50 * 10));
						if (true) break;

					case 30:
						this.state = 31;
						break;
					case 31:
						this.state = 77;
						// An empty list skips building and showing the dialog entirely: state 77
						// returns DialogResponse_Cancel at once.
						if ((_msg.getSize())>0) { 
							this.state = 33;
						}if (true) break;

					case 33:
						this.state = 34;
						_vargentable = false;
						_sbn = new StringBuilderWrapper();
						_sbn.Initialize();
						// Page header: the title is inserted after "UDXLog " as is, and the right
						// padding keeps text from sitting under the scroll bar.
						_sbn.Append(("\n"+"<!DOCTYPE html>"+"\n"+"<html lang=\"de\">"+"\n"+"<head>"+"\n"+"    <meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">"+"\n"+"    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"+"\n"+"    <title>"+"UDXLog "+BA.ObjectToString(Common.SmartStringFormatter("",_titel))+""+"</title>"+"\n"+"    <style>"+"\n"+"        html {"+"\n"+"            width: 100%;"+"\n"+"            min-height: 100%;"+"\n"+"            overflow-x: hidden;"+"\n"+"            overflow-y: auto;"+"\n"+"        }"+"\n"+"        body {"+"\n"+"            box-sizing: border-box;"+"\n"+"            margin: 0;"+"\n"+"            /* Rechts bewusst Platz lassen: Der Text liegt so nicht unter dem Scrollbalken. */"+"\n"+"            padding: 16px 30px 18px 16px;"+"\n"+"            width: 100%;"+"\n"+"            font-family: Arial, Helvetica, sans-serif;"+"\n"+"            font-size: 14px;"+"\n"+"            line-height: 1.45;"+"\n"+"            color: #222222;"+"\n"+"            background: #ffffff;"+"\n"+"            overflow-wrap: break-word;"+"\n"+"            word-wrap: break-word;"+"\n"+"        }"+"\n"+"        ul {"+"\n"+"            margin: 5px 0 12px 22px;"+"\n"+"            padding: 0;"+"\n"+"        }"+"\n"+"        li {"+"\n"+"            margin: 3px 0;"+"\n"+"            padding-left: 2px;"+"\n"+"        }"+"\n"+"        a {"+"\n"+"            overflow-wrap: break-word;"+"\n"+"            word-wrap: break-word;"+"\n"+"        }"+"\n"+"    </style>"+"\n"+"</head>"+"\n"+"<body>"+"\n"));
						if (true) break;

					case 34:
						//for
						this.state = 73;
						step12 = 1;
						limit12 = (int) (_msg.getSize()-1);
						_i = (int) (0) ;
						this.state = 78;
						if (true) break;

					case 78:
						this.state = 73;
						// With step12 fixed at 1 this reduces to _i <= limit12; a false test goes
						// to state 73 to finish the page.
						if (step12 > 0 && _i <= limit12 || step12 < 0 && _i >= limit12) this.state = 36;
						if (true) break;

					case 79:
						this.state = 78;
						_i = ((int)(0 + _i + step12)) ;
						if (true) break;

					case 36:
						this.state = 37;
						_toch = "";
						_str = new String[(int) (2)];
						Arrays.fill(_str,"");
						if (true) break;

					case 37:
						// an entry is either plain text or a String[2] of {text, marker}
						this.state = 53;
						// GetType of a Java array starts with "[", so array entries are read as
						// String[] pairs of text and marker, and anything else as plain text via
						// ObjectToString.
						if ((Common.GetType(_msg.Get(_i))).startsWith("[")) { 
							this.state = 39;
						}else {
						this.state = 52;
						}if (true) break;

					case 39:
						this.state = 40;
						_org = (String[])(_msg.Get(_i));
						if (true) break;

					case 40:
						this.state = 45;
						// Text that is null or the word "null" in any letter case counts as
						// absent, so _toch stays empty instead of taking the value.
						if (_org[(int) (0)]== null || (_org[(int) (0)]).toLowerCase().equals("null")) { 
							this.state = 42;
						}else {
						this.state = 44;
						}if (true) break;

					case 42:
						this.state = 45;
						this._str[(int) (0)] = "";
						if (true) break;

					case 44:
						this.state = 45;
						_toch = _org[(int) (0)];
						if (true) break;

					case 45:
						this.state = 50;
						// The marker gets the same null test; a real marker is copied into
						// _str[1], otherwise it stays blank.
						if (_org[(int) (1)]== null || (_org[(int) (1)]).toLowerCase().equals("null")) { 
							this.state = 47;
						}else {
						this.state = 49;
						}if (true) break;

					case 47:
						this.state = 50;
						this._str[(int) (1)] = "";
						if (true) break;

					case 49:
						this.state = 50;
						this._str[(int) (1)] = _org[(int) (1)];
						if (true) break;

					case 50:
						this.state = 53;
						if (true) break;

					case 52:
						this.state = 53;
						// Plain entries have no marker, so they always become a <br> line and
						// close any open list.
						_toch = BA.ObjectToString(_msg.Get(_i));
						_str[(int) (1)] = "";
						if (true) break;

					case 53:
						this.state = 54;
						// _str[0] is overwritten here for both kinds of entry, so the written text
						// always comes from _toch after processing.
						_str[(int) (0)] = _processtextwithattributes(_toch);
						if (true) break;

					case 54:
						// a non-bullet entry closes an open list
						this.state = 57;
						// The list is closed before the entry is written, so the </ul> lands
						// between the last bullet and the next non-bullet line.
						if (_str[(int) (1)].trim().equals("-") == false && _vargentable == true) { 
							this.state = 56;
						}if (true) break;

					case 56:
						this.state = 57;
						_sbn.Append("</ul>").Append(Common.CRLF);
						_vargentable = false;
						if (true) break;

					case 57:
						this.state = 72;
						if (_str[(int) (1)]== null) { 
							this.state = 59;
						}else {
						this.state = 61;
						}if (true) break;

					case 59:
						this.state = 72;
						_sbn.Append("<br>").Append(_str[(int) (0)]).Append(Common.CRLF);
						if (true) break;

					case 61:
						this.state = 62;
						if (true) break;

					case 62:
						//Select
						this.state = 71;
						// Only a marker of "-" (surrounding spaces ignored) makes a bullet; any
						// other marker is written like plain text after <br>. Example: {"a","-"},
						// {"b","-"}, "c" gives <ul>, <li>a</li>, <li>b</li>, </ul>, <br>c.
						switch (_str[(int) (1)].trim()) {
							case "-":
								this.state = 64;
								break;
							default:
								this.state = 70;
								break;
						}
						if (true) break;

					case 64:
						this.state = 65;
						if (true) break;

					case 65:
						this.state = 68;
						// Opens <ul> only for the first bullet of a run, so consecutive bullets
						// share one list.
						if (_vargentable == false) { 
							this.state = 67;
						}if (true) break;

					case 67:
						this.state = 68;
						_sbn.Append("<ul>").Append(Common.CRLF);
						if (true) break;

					case 68:
						this.state = 71;
						_sbn.Append("  <li>"+BA.ObjectToString(Common.SmartStringFormatter("",_str[(int) (0)]))+"</li>").Append(Common.CRLF);
						_vargentable = true;
						if (true) break;

					case 70:
						this.state = 71;
						_sbn.Append("<br>").Append(_str[(int) (0)]).Append(Common.CRLF);
						if (true) break;

					case 71:
						this.state = 72;
						if (true) break;

					case 72:
						this.state = 79;
						if (true) break;

					case 73:
						this.state = 76;
						// A list still open after the last entry is closed before </body> so the
						// markup stays balanced.
						if (_vargentable) { 
							this.state = 75;
						}if (true) break;

					case 75:
						this.state = 76;
						_sbn.Append("</ul>").Append(Common.CRLF);
						_vargentable = false;
						if (true) break;

					case 76:
						this.state = 77;
						_sbn.Append("</body>").Append(Common.CRLF);
						_sbn.Append("</html>");
						Common.LogImpl("014942318","msgbox_html_sized, Lade HTML",0);
						Common.LogImpl("014942319","HTML zum Anzeigen:",0);
						Common.LogImpl("014942320",_sbn.ToString(),0);
						Common.LogImpl("014942321","--------------------------------------",0);
						_dialog = new b4xdialog();
						_dialog._initialize(ba,_target);
						_dialog._putattop = true;
						Common.LogImpl("014942327","Create Panel und Load Layout",0);
						_pwv = new B4XViewWrapper();
						_pwv = _xui.CreatePanel(ba,"");
						// The panel gets the requested content size, and the WebView below is
						// sized to the panel's own width and height so the page fills it.
						_pwv.SetLayoutAnimated((int) (0),0,0,_contentwidth,_contentheight);
						_pwv.LoadLayout("WebView",ba);
						_webviewx = new B4XViewWrapper();
						// _webview1 is wrapped as a B4XViewWrapper only to resize it, so the
						// static field must already refer to a WebView at this point.
						_webviewx = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _webview1.getObject());
						_webviewx.SetLayoutAnimated((int) (0),0,0,_pwv.getWidth(),_pwv.getHeight());
						Common.LogImpl("014942336","Show Custom",0);
						_rs = new Common.ResumableSubWrapper();
						// _showcustom returns the resumable whose "complete" event later carries
						// the response; the buttons are then placed with the positive one at x = 0
						// and the negative one at x = DipToCurrent(200) with the same width.
						_rs = _dialog._showcustom(_pwv,_pos,_neg,_can);
						_dialog._getbutton(_xui.DialogResponse_Positive).setLeft((double)(0d));
						_dialog._getbutton(_xui.DialogResponse_Negative).setLeft((double)(Common.DipToCurrent((int) (50 * 4))));
						_dialog._getbutton(_xui.DialogResponse_Negative).setWidth((double)(Common.DipToCurrent((int) (50 * 4))));
						_dialog._getbutton(_xui.DialogResponse_Negative).SetTextAlignment("CENTER","LEFT");
						_dialog._buttonscolor = _buttoncolor;
						_dialog._buttonstextcolor = _textcolor;
						_dialog._buttonsheight = Common.DipToCurrent((int) (30));
						Common.LogImpl("014942347","Lade HTML String",0);
						// The HTML is loaded into the shared WebView only after the dialog and its
						// buttons are set up.
						_webview1.LoadHtml(_sbn.ToString());
						Common.LogImpl("014942350","Warte auf Entscheidung",0);
						// Suspends here; when the dialog completes, resume runs again in state 80
						// with the response in result[0].
						Common.WaitFor("complete", ba, this, _rs);
						this.state = 80;
						return;

					case 77:
						this.state = -1;
						Common.ReturnFromResumableSub(this,_xui.DialogResponse_Cancel);
						return;

					case 80:
						this.state = 77;
						// result[0] is unboxed to int and handed back to the waiting caller.
						_ret = (int)(result[(int) (0)]);
						Common.ReturnFromResumableSub(this,_ret);
						return;
					}
				}
			}
		}
	/**
	 * Starts the resumable sub with a null parent and runs it synchronously up to its first
	 * WaitFor, then returns the wrapper the caller waits on.
	 */
	public static Common.ResumableSubWrapper _msgbox_webview(String _msg,String _titel,String _pos,String _can,String _neg,String _showprog,B4XViewWrapper _target) throws Exception{
		ResumableSub_msgbox_WebView rsub = new ResumableSub_msgbox_WebView(null,_msg,_titel,_pos,_can,_neg,_showprog,_target);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
	/**
	 * Like the sized box, but the caller supplies finished HTML, the panel size is fixed and empty
	 * captions are passed on unchanged.
	 */
	public static class ResumableSub_msgbox_WebView extends BA.ResumableSub {
		public ResumableSub_msgbox_WebView(b4j.udxlog_win.servicemodul parent,String _msg,String _titel,String _pos,String _can,String _neg,String _showprog,B4XViewWrapper _target) {
			this.parent = parent;
			this._msg = _msg;
			this._titel = _titel;
			this._pos = _pos;
			this._can = _can;
			this._neg = _neg;
			this._showprog = _showprog;
			this._target = _target;
		}
		b4j.udxlog_win.servicemodul parent;
		String _msg;
		String _titel;
		String _pos;
		String _can;
		String _neg;
		String _showprog;
		B4XViewWrapper _target;
		b4j.udxlog_win.b4xdialog _dialog = null;
		B4XViewWrapper _p = null;
		Common.ResumableSubWrapper _rs = null;
		int _ret = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = 1;
						Common.LogImpl("015138817","msgbox_WebView",0);
						Common.LogImpl("015138818","Pos: "+BA.ObjectToString(Common.SmartStringFormatter("",_pos))+Common.CRLF+"Neg: "+BA.ObjectToString(Common.SmartStringFormatter("",_neg))+Common.CRLF+"Can: "+BA.ObjectToString(Common.SmartStringFormatter("",_can))+"",0);
						_dialog = new b4xdialog();
						_dialog._initialize(ba,_target);
						Common.LogImpl("015138827","Create Panel und Load Layout",0);
						_p = new B4XViewWrapper();
						_p = _xui.CreatePanel(ba,"");
						// Fixed 600 by 500 panel; unlike the sized variant, the WebView itself is
						// not resized here.
						_p.SetLayoutAnimated((int) (0),0,0,600.0,500.0);
						_p.LoadLayout("WebView",ba);
						Common.LogImpl("015138834","Show Custom",0);
						_rs = new Common.ResumableSubWrapper();
						_rs = _dialog._showcustom(_p,_pos,_neg,_can);
						_dialog._getbutton(_xui.DialogResponse_Positive).setLeft((double)(0d));
						break;
					case 1:
						this.state = 4;
						// The negative button is moved only when it has a caption, to x = 200 with
						// width 200 as raw values rather than DipToCurrent results.
						if ((_neg).equals("") == false) { 
							this.state = 3;
						}if (true) break;

					case 3:
						this.state = 4;
						_dialog._getbutton(_xui.DialogResponse_Negative).setLeft(200.0);
						_dialog._getbutton(_xui.DialogResponse_Negative).setWidth(200.0);
						_dialog._getbutton(_xui.DialogResponse_Negative).SetTextAlignment("CENTER","LEFT");
						if (true) break;

					case 4:
						this.state = -1;
						_dialog._buttonscolor = _buttoncolor;
						_dialog._buttonstextcolor = _textcolor;
						_dialog._buttonsheight = Common.DipToCurrent((int) (30));
						Common.LogImpl("015138849","Lade HTML String",0);
						// _msg is loaded unchanged, so it has to be ready-made HTML.
						_webview1.LoadHtml(_msg);
						Common.LogImpl("015138858","Warte auf Entscheidung",0);
						// After the dialog completes, resume continues in state 5 and returns
						// result[0] as an int.
						Common.WaitFor("complete", ba, this, _rs);
						this.state = 5;
						return;
					case 5:
						this.state = -1;
						_ret = (int)(result[(int) (0)]);
						Common.ReturnFromResumableSub(this,_ret);
						return;
					}
				}
			}
		}
	/**
	 * Creates the MultiList resumable with the items, title and target, runs it until its first
	 * suspension and returns the wrapper to wait on.
	 */
	public static Common.ResumableSubWrapper _multilist(List _items,String _title,B4XViewWrapper _target) throws Exception{
		ResumableSub_MultiList rsub = new ResumableSub_MultiList(null,_items,_title,_target);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

    public static class ResumableSub_MultiList extends BA.ResumableSub {
        public ResumableSub_MultiList(b4j.udxlog_win.servicemodul parent, anywheresoftware.b4a.objects.collections.List _items, String _title, anywheresoftware.b4a.objects.B4XViewWrapper _target) {
            this.parent = parent;
            this._items = _items;
            this._title = _title;
            this._target = _target;
        }
        b4j.udxlog_win.servicemodul parent;
        anywheresoftware.b4a.objects.collections.List _items;
        String _title;
        anywheresoftware.b4a.objects.B4XViewWrapper _target;
        b4xdialog _dialog = null;
        b4xlisttemplate _options = null;
        anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
        int _z = 0;
        int _result = 0;
        anywheresoftware.b4a.objects.collections.List _l = null;
        int step23;
        int limit23;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _dialog = new b4xdialog();
                        _dialog._initialize(ba,_target);
                        _dialog._backgroundcolor = parent._bgc;
                        _dialog._putattop = anywheresoftware.b4a.keywords.Common.True;
                        _dialog._buttonsheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
                        _dialog._buttonscolor = parent._buttoncolor;
                        _dialog._buttonstextcolor = parent._textcolor;
                        _dialog._title = (Object)(_title);
                        _dialog._titlebartextcolor = parent._textcolor;
                        _options = new b4xlisttemplate();
                        _options._initialize(ba);
                        _options._options = _items;
                        _options._allowmultiselection = anywheresoftware.b4a.keywords.Common.True;
                        _options._multiselectionminimum = (int) (1);
                        _options._customlistview1._defaulttextcolor = parent._textcolor;
                        _options._customlistview1._defaulttextbackgroundcolor = parent._bgc;
                        _options._customlistview1._pressedcolor = parent._xui.Color_Red;
                        _options._mbase.setColor(parent._bgc);
                        _options._customlistview1._designerlabel.setAlignment("CENTER_LEFT");
                        _options._customlistview1._sv.setColor(parent._bgc);
                        _rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
                        _rs = _dialog._showtemplate(_options,"OK","","Cancel");
                        anywheresoftware.b4a.keywords.Common.LogImpl("014680090",BA.NumberToString(_options._customlistview1._getsize()),0);
                        if (true) break;

                    case 1:
                        this.state = 4;
                        step23 = 1;
                        limit23 = (int) (_options._customlistview1._getsize()-1);
                        _z = (int) (0) ;
                        this.state = 11;
                        if (true) break;

                    case 3:
                        this.state = 12;
                        _options._customlistview1._resizeitem(_z,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
                        if (true) break;

                    case 4:
                        this.state = 5;
                        // wait for the dialog to be closed
                        anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_rs));
                        this.state = 13;
                        return;
                    case 13:
                        this.state = 5;
                        _result = (Integer) result[0];
                        if (true) break;

                    case 5:
                        this.state = 10;
                        if (_result==parent._xui.DialogResponse_Positive) {
                            this.state = 7;
                        }else {
                            this.state = 9;
                        }if (true) break;

                    case 7:
                        this.state = 10;
                        anywheresoftware.b4a.keywords.Common.LogImpl("014680107",BA.NumberToString(_options._selecteditem.length()),0);
                        if (true) {
                            anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_options._selecteditems);return;};
                        if (true) break;

                    case 9:
                        this.state = 10;
                        _l = new anywheresoftware.b4a.objects.collections.List();
                        _l.Initialize();
                        if (true) {
                            anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_l);return;};
                        if (true) break;

                    case 10:
                        this.state = -1;
                        if (true) break;

                    case 11:
                        this.state = 4;
                        if ((step23 > 0 && _z <= limit23) || (step23 < 0 && _z >= limit23)) this.state = 3;
                        if (true) break;

                    case 12:
                        this.state = 11;
                        _z = ((int)(0 + _z + step23)) ;
                        if (true) break;
                }
            }
        }
    }

    public static Common.ResumableSubWrapper _multilist_select(anywheresoftware.b4a.objects.collections.List _items,String _title,anywheresoftware.b4a.objects.B4XViewWrapper _target,anywheresoftware.b4a.objects.collections.List _preselecteditems) throws Exception{
        ResumableSub_MultiList_Select rsub = new ResumableSub_MultiList_Select(null,_items,_title,_target,_preselecteditems);
        rsub.resume(ba, null);
        return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
    }
    public static class ResumableSub_MultiList_Select extends BA.ResumableSub {
        public ResumableSub_MultiList_Select(b4j.udxlog_win.servicemodul parent,anywheresoftware.b4a.objects.collections.List _items,String _title,anywheresoftware.b4a.objects.B4XViewWrapper _target,anywheresoftware.b4a.objects.collections.List _preselecteditems) {
            this.parent = parent;
            this._items = _items;
            this._title = _title;
            this._target = _target;
            this._preselecteditems = _preselecteditems;
        }
        b4j.udxlog_win.servicemodul parent;
        anywheresoftware.b4a.objects.collections.List _items;
        String _title;
        anywheresoftware.b4a.objects.B4XViewWrapper _target;
        anywheresoftware.b4a.objects.collections.List _preselecteditems;
        b4xdialog _dialog = null;
        b4xlisttemplate _options = null;
        anywheresoftware.b4a.objects.collections.List _preselecteditemscopy = null;
        anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _dialog = new b4xdialog();
                        _dialog._initialize(ba,_target);
                        _dialog._backgroundcolor = parent._bgc;
                        _dialog._putattop = anywheresoftware.b4a.keywords.Common.True;
                        _dialog._buttonsheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
                        _dialog._buttonscolor = parent._buttoncolor;
                        _dialog._buttonstextcolor = parent._textcolor;
                        _dialog._title = (Object)(_title);
                        _dialog._titlebartextcolor = parent._textcolor;
                        _options = new b4xlisttemplate();
                        _options._initialize(ba);
                        _options._options = _items;
                        _options._allowmultiselection = anywheresoftware.b4a.keywords.Common.True;
                        _options._multiselectionminimum = (int) (1);
                        _options._customlistview1._defaulttextcolor = parent._textcolor;
                        _options._customlistview1._defaulttextbackgroundcolor = parent._bgc;
                        _options._customlistview1._pressedcolor = parent._xui.Color_Red;
                        _options._mbase.setColor(parent._bgc);
                        _options._customlistview1._designerlabel.setAlignment("CENTER_LEFT");
                        _options._customlistview1._sv.setColor(parent._bgc);
                        _preselecteditemscopy = new anywheresoftware.b4a.objects.collections.List();
                        _preselecteditemscopy.Initialize();
                        if (true) break;

                    case 1:
                        this.state = 4;
                        if (_preselecteditems.IsInitialized()) {
                            this.state = 3;
                        };
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _preselecteditemscopy.AddAll(_preselecteditems);
                        if (true) break;

                    case 4:
                        this.state = 5;
                        _options._selecteditems = _preselecteditemscopy;
                        _rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
                        _rs = _dialog._showtemplate(_options,"OK","","Cancel");
                        anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_rs));
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 5;
                        _result = (Integer) result[0];
                        if (true) break;

                    case 5:
                        this.state = 10;
                        if (_result==parent._xui.DialogResponse_Positive) {
                            this.state = 7;
                        }else {
                            this.state = 9;
                        }if (true) break;

                    case 7:
                        this.state = 10;
                        anywheresoftware.b4a.keywords.Common.LogImpl("014745638",BA.NumberToString(_options._selecteditem.length()),0);
                        if (true) {
                            anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_options._selecteditems);return;};
                        if (true) break;

                    case 9:
                        this.state = 10;
                        // cancelled: keep the previous selection
                        if (true) {
                            anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_preselecteditems);return;};
                        if (true) break;

                    case 10:
                        this.state = -1;
                        if (true) break;
                }
            }
        }
    }
    public static String  _process_globals() throws Exception{
        _xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
        _fx = new anywheresoftware.b4j.objects.JFX();
        _datumanzeiger = new String[(int) (3)];
        java.util.Arrays.fill(_datumanzeiger,"");
        _datumanzeige = "";
        _fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
        _dc = new anywheresoftware.b4j.objects.DirectoryChooserWrapper();
        _lbl_progdiagspin = new anywheresoftware.b4j.objects.LabelWrapper();
        _cpb = new b4j.udxlog_win.circularprogressbar();
        _cld_progdiagspin = new b4xdialog();
        _cld_progdiagalt = new b4xdialog();
        _b4xloadingindicator1 = new b4xloadingindicator();
        _lbl_progdiagalt = new anywheresoftware.b4j.objects.LabelWrapper();
        _webview1 = new anywheresoftware.b4j.objects.WebViewWrapper();
        _bgc = _xui.Color_ARGB((int) (255),(int) (245),(int) (245),(int) (245));
        _buttoncolor = _xui.Color_LightGray;
        _textcolor = _xui.Color_Black;
        _sql = new anywheresoftware.b4j.objects.SQL();
        _fold = "";
        _progbar = new anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper();
        _lbl_progdiagbar = new anywheresoftware.b4j.objects.LabelWrapper();
        _cld_progdiagbar = new b4xdialog();
        return "";
    }
    // Escapes every tag except the whitelisted formatting tags; plain text is escaped too.
    public static String  _processtextwithattributes(String _tx) throws Exception{
        String _oneattribute = "";
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
        anywheresoftware.b4a.objects.collections.List _attributes = null;
        anywheresoftware.b4a.keywords.StringBuilderWrapper _ret = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m2 = null;
        String _m1 = "";
        String _m2m = "";
        _oneattribute = "";
        _m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _attributes = new anywheresoftware.b4a.objects.collections.List();
        _attributes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"a","/a","b","/b","i","/i","u","/u","span","/span"}));
        _ret = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
        _ret.Initialize();
        _m2 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("(<[^>]+>)|([^<]+)",_tx);
        while (_m.Find()) {
            _oneattribute = "";
            if (_m.Group((int) (1))!= null && _m.Group((int) (1)).equals("") == false) {
                _oneattribute = _m.Group((int) (1));
                _m2 = anywheresoftware.b4a.keywords.Common.Regex.Matcher("^</?\\s*([a-zA-Z0-9]+)",_oneattribute);
                if (_m2.Find()) {
                    _m1 = "";
                    _m2m = "";
                    _m1 = _m2.Group((int) (1)).toLowerCase();
                    _m2m = "";
                    if (_oneattribute.startsWith("</")) {
                        _m2m = "/";};
                    if (_attributes.IndexOf((Object)(_m2m+_m1))>-1) {
                        // valid attribute
                        _ret.Append(_oneattribute);
                    }else {
                        _ret.Append(_oneattribute.replace("<","&lt;").replace(">","&gt;"));
                    };
                }else {
                    _ret.Append(_oneattribute.replace("<","&lt;").replace(">","&gt;"));
                };
            }else
            {
                if (_m.Group((int) (2))!= null && _m.Group((int) (2)).equals("") == false) {
                    _ret.Append(_m.Group((int) (2)).replace("<","&lt;").replace(">","&gt;"));
                };};
        }
        ;
        return _ret.ToString();
    }
    public static Common.ResumableSubWrapper _progdiagalt(String _text,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
        ResumableSub_ProgDiagAlt rsub = new ResumableSub_ProgDiagAlt(null,_text,_target);
        rsub.resume(ba, null);
        return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
    }
    public static class ResumableSub_ProgDiagAlt extends BA.ResumableSub {
        public ResumableSub_ProgDiagAlt(b4j.udxlog_win.servicemodul parent,String _text,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
            this.parent = parent;
            this._text = _text;
            this._target = _target;
        }
        b4j.udxlog_win.servicemodul parent;
        String _text;
        anywheresoftware.b4a.objects.B4XViewWrapper _target;
        anywheresoftware.b4a.objects.B4XViewWrapper _p = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        anywheresoftware.b4a.keywords.Common.LogImpl("014417921","ProgDiagAlt: "+_text,0);
                        if (true) break;

                    case 1:
                        this.state = 10;
                        if (parent._starter._progdialogalt_run) {
                            this.state = 9;
                        }else {
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        if (true) break;

                    case 4:
                        this.state = 7;
                        if (parent._cld_progdiagalt.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        parent._cld_progdiagalt._initialize(ba,_target);
                        if (true) break;

                    case 7:
                        this.state = 10;
                        _p = new anywheresoftware.b4a.objects.B4XViewWrapper();
                        _p = parent._xui.CreatePanel(ba,"");
                        _p.SetLayoutAnimated((int) (0),0,0,300,150);
                        _p.LoadLayout("ProgDiagAlt",ba);
                        _p.setColor(parent._xui.Color_White);
                        parent._lbl_progdiagalt.setText(_text);
                        parent._cld_progdiagalt._showcustom(_p,"","","");
                        if (true) break;

                    case 9:
                        this.state = 10;
                        // dialog already shown: only update its text
                        parent._progdiagalt_change(_text,_target);
                        if (true) break;

                    case 10:
                        this.state = -1;
                        parent._starter._progdialogalt_run = anywheresoftware.b4a.keywords.Common.True;
                        if (true) {
                            anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
                        if (true) break;
                }
            }
        }
    }
    public static void  _progdiagalt_change(String _text,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
        new ResumableSub_ProgDiagAlt_Change(null,_text,_target).resume(ba, null);
    }
    public static class ResumableSub_ProgDiagAlt_Change extends BA.ResumableSub {
        public ResumableSub_ProgDiagAlt_Change(b4j.udxlog_win.servicemodul parent,String _text,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
            this.parent = parent;
            this._text = _text;
            this._target = _target;
        }
        b4j.udxlog_win.servicemodul parent;
        String _text;
        anywheresoftware.b4a.objects.B4XViewWrapper _target;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            if (true) break;

                        case 1:
                            this.state = 10;
                            this.catchState = 5;
                            this.state = 3;
                            if (true) break;
                        case 3:
                            this.state = 10;
                            this.catchState = 5;
                            parent._lbl_progdiagalt.setText(_text);
                            if (true) break;

                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            if (true) break;

                        case 6:
                            this.state = 9;
                            // the label is gone when the dialog has not been created yet: show it anew
                            if (anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage().contains("Object should first be initialized")) {
                                this.state = 8;
                            }
                            if (true) break;

                        case 8:
                            this.state = 9;
                            parent._starter._progdialogalt_run = anywheresoftware.b4a.keywords.Common.False;
                            parent._progdiagalt(_text,_target);
                            anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (50));
                            this.state = 11;
                            return;
                        case 11:
                            this.state = 9;
                            if (true) break;

                        case 9:
                            this.state = 10;
                            if (true) break;

                        case 10:
                            this.state = -1;
                            this.catchState = 0;
                            if (true) break;
                    }
                }
                catch (Exception e) {
                    if (catchState == 0) throw e;
                    state = catchState;
                    ba.setLastException(e);
                }}
        }
    }
    public static String  _progdiagalt_off() throws Exception{
        anywheresoftware.b4a.keywords.Common.LogImpl("014548993","ProgDiagAlt_Off",0);
        try {
            _cld_progdiagalt._close(_xui.DialogResponse_Positive);
            _starter._progdialogalt_run = anywheresoftware.b4a.keywords.Common.False;
        }
        catch (Exception e5) {
            ba.setLastException(e5);
            anywheresoftware.b4a.keywords.Common.LogImpl("014548998",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
        };
        return "";
    }
    public static String  _progdiagbar(String _text,long _position,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
        anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
        _p = new anywheresoftware.b4a.objects.B4XViewWrapper();
        anywheresoftware.b4a.keywords.Common.LogImpl("014155777","ProgDiagBar",0);
        if (_starter._progdialogbar_run==anywheresoftware.b4a.keywords.Common.False) {
            if (_cld_progdiagbar.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
                _cld_progdiagbar._initialize(ba,_target);
            };
            _p = new anywheresoftware.b4a.objects.B4XViewWrapper();
            _p = _xui.CreatePanel(ba,"");
            _p.SetLayoutAnimated((int) (0),0,0,330,100);
            _p.LoadLayout("ProgDiagBar",ba);
            _p.setColor(_xui.Color_White);
            _cld_progdiagbar._showcustom(_p,"","","");
        }else {
            _progdiagbar_change(_text,_position,_target);
        };
        _lbl_progdiagbar.setText(_text);
        _progbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
        _progbar.setProgress(_position);
        _starter._progdialogbar_run = anywheresoftware.b4a.keywords.Common.True;
        return "";
    }
    public static void  _progdiagbar_change(String _text,long _position,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
        new ResumableSub_ProgDiagBar_Change(null,_text,_position,_target).resume(ba, null);
    }

    /**
     * Returns the band name for a frequency written as an integer such as 144300 or as digits with
     * a dot such as 144.300, or "" when the value lies in none of the listed ranges.
     */
    public static String _qrg_band(String _qrg) throws Exception{

        // Logs the raw input before validation, so rejected values still appear in the log.
        Common.LogImpl("012845057","qrg_band",0);
        Common.LogImpl("012845058","QRG Org: " + _qrg,0);

        // Only a string of digits, or digits.digits, gets past this check; anything else,
        // including empty text, returns "" before any parsing, so the Double.parseDouble calls
        // below never see non-numeric text.
        if (_qrg.equals("")  || (!(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("\\d+",_qrg)) && !(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("\\d+\\.\\d+",_qrg)))) {
            return "";
        }

        String _qrg45Such = "";
        // A dot can only be present in the digits.digits form, so Split always yields two parts
        // here. A fraction of two or more digits is joined onto the whole part, so "14.074"
        // becomes "14074". A one-digit fraction such as "7.1" is kept, parses as 7.1 and falls in
        // no range below.
        if (_qrg.contains(".")) {
            String[] s = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_qrg);
            if (s[1].length() >= 2) {
                // Punkt entfernen: "144.300" -> "144300"
                _qrg45Such = s[0] +s[1];
            } else {
                _qrg45Such = _qrg;
            }
        } else {
            _qrg45Such = _qrg;
        }

        Common.LogImpl("012845073",  "QRG 'Such': " + _qrg45Such,0);

        // Each branch is an inclusive range check on the same parsed value. The ranges do not
        // overlap, so testing 4m before 6m does not change any result. Example: "14074" lies in
        // 14000–14350 and yields "20m"; "144300" lies in 144000–146000 and yields "2m".
        if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("3500")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "3900"))) {
            return "80m";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("5351")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "5367"))) {
            return "60m";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("7000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "7200"))) {
            return "40m";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("10100")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "10150"))) {
            return "30m";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("14000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "14350"))) {
            return "20m";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("18068")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "18168"))) {
            return "17m";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("21000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "21450"))) {
            return "15m";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("24890")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "24990"))) {
            return "12m";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("28000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "29700"))) {
            return "10m";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("70150")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "72800"))) {
            return "4m";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("50000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "51000"))) {
            return "6m";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("144000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "146000"))) {
            return "2m";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("430000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "440000"))) {
            return "70cm";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("1260000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "1300000"))) {
            return "23cm";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("2320000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "2450000"))) {
            return "13cm";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("3400000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "3475000"))) {
            return "9cm";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("10000000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "10500000"))) {
            return "3cm";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("24000000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "24250000"))) {
            return "1,2cm";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("47000000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "47200000"))) {
            return "6mm";
        }
        else if ((Double.parseDouble(_qrg45Such))>=(Double.parseDouble("75500000")) && (Double.parseDouble(_qrg45Such))<=(Double.parseDouble( "81000000"))) {
            return "4mm";
        }
        else {
            return "";
        }
    }

    /**
     * Prefers the band chosen in the main page's spinner while that spinner is visible; otherwise
     * it derives the band from the frequency text in lbl_qrg, so frequency text that _qrg_band
     * rejects gives "".
     */
    public static String _qrg_band_to_band() throws Exception{

        Common.LogImpl("012648449","QRG_Band_to_Band",0);
        if (b4xpages._mainpage()._spinner1.getVisible()) {
            return BA.ObjectToString(b4xpages._mainpage()._spinner1.getValue());
        }
        else {
            return _qrg_band(b4xpages._mainpage()._lbl_qrg.getText());
        }

    }
    /**
     * Accepts either a band name or a frequency: any text containing "m" in either case, such as
     * "2m", "70cm" or "6mm", is taken as the band as it stands, and other text is converted with
     * _qrg_band.
     */
    public static String _qrg_cbr(String _qrg) throws Exception{

        String _val;
        String _band;

        _val = "";
        _band = "";


        if ((_qrg).toLowerCase().contains("m")) {
            _band = _qrg;
        }
        else {
            _band = _qrg_band(_qrg);
        }

        // When no name matches, no case runs, so bands missing here (60m, 30m, 17m, 12m) and ""
        // leave _val as "". The labels are padded with leading spaces, mostly to five characters:
        // "2m" gives "  144" and "23cm" gives " 1.2G". "6cm" is listed although _qrg_band never
        // returns it, so that case is reached only when the caller passes "6cm" directly.
        switch (BA.switchObjectToInt(_band,"80m","40m","20m","15m","10m","6m","4m","2m","70cm","23cm","13cm",
                "9cm","6cm","3cm","1,2cm","6mm","4mm")) {
            case 0: {
                _val = " 3500";
                break;
            }
            case 1: {
                _val = " 7000";
                break;
            }
            case 2: {
                _val = "14000";
                break;
            }
            case 3: {
                _val = "21000";
                break;
            }
            case 4: {
                _val = "28000";
                break;
            }
            case 5: {
                _val = "   50";
                break;
            }
            case 6: {
                _val = "   70";
                break;
            }
            case 7: {
                _val = "  144";
                break;
            }
            case 8: {
                _val = "  432";
                break;
            }
            case 9: {
                _val = " 1.2G";
                break;
            }
            case 10: {
                _val = " 2.3G";
                break;
            }
            case 11: {
                _val = " 3.4G";
                break;
            }
            case 12: {
                _val = "  5.7G";
                break;
            }
            case 13: {
                _val = "  10G";
                break;
            }
            case 14: {
                _val = "  24G";
                break;
            }
            case 15: {
                _val = "   47G";
                break;
            }
            case 16: {
                _val = "   75G";
                break;
            }

        }

        return _val;
    }
    /**
     * Uses the same band detection as _qrg_cbr, but only bands from 6m upward get a label; HF
     * bands and unknown input give "". The labels use a decimal comma, so "23cm" gives "1,3GHz"
     * and "1,2cm" gives "24GHz".
     */
    public static String _qrg_edi(String _qrg) throws Exception{

        String _val;
        String _band;

        _val = "";
        _band = "";

        if ((_qrg).toLowerCase().contains("m")) {
            _band = _qrg;
        }
        else {
            _band = _qrg_band(_qrg);
        }

        switch (BA.switchObjectToInt(_band,"6m","4m","2m","70cm","23cm","13cm",
                "9cm","6cm","3cm","1,2cm","6mm","4mm")) {

            case 0: {
                _val = "50MHz";
                break;
            }
            case 1: {
                _val = "70MHz";
                break;
            }
            case 2: {
                _val = "144MHz";
                break;
            }
            case 3: {
                _val = "432MHz";
                break;
            }

            case 4: {
                _val = "1,3GHz";
                break;
            }
            case 5: {
                _val = "2,3GHz";
                break;
            }
            case 6: {
                _val = "3,4GHz";
                break;
            }
            case 7: {
                _val = "5,7GHz";
                break;
            }
            case 8: {
                _val = "10GHz";
                break;
            }

            case 9: {
                _val = "24GHz";
                break;
            }
            case 10: {
                _val = "47GHz";
                break;
            }
            case 11: {
                _val = "76GHz";
                break;
            }


        }

        return _val;
    }
    /**
     * Looks the band up in a table using the raw number. Unlike _qrg_band it keeps any dot, covers
     * 160m and 6cm, and starts 23cm at 1240000. The input must parse as a double, so empty or
     * non-numeric text throws NumberFormatException to the caller.
     */
    public static String _qrg_to_band(String _qrg) throws Exception{
String[] qr = new String[2];
int d;
boolean checked=false;

        Arrays.fill(qr,"");
        checked=false;


        // The table is built anew on every call.
        List List1 = new List();
        List1.Initialize();

        // Each row is {lower bound, upper bound, band name}; both bounds are inclusive and are
        // compared as numbers, not as text.
        List1.Add(new String[]{"1800","2000","160m"});
        List1.Add(new String[]{"3500","3800","80m"});
        List1.Add(new String[]{"5351","5367","60m"});
        List1.Add(new String[]{"7000","7200","40m"});
        List1.Add(new String[]{"10100","10150","30m"});
        List1.Add(new String[]{"14000","14350","20m"});
        List1.Add(new String[]{"18068","18168","17m"});
        List1.Add(new String[]{"21000","21450","15m"});
        List1.Add(new String[]{"24890","24990","12m"});
        List1.Add(new String[]{"28000","29700","10m"});
        List1.Add(new String[]{"50000","51000","6m"});
        List1.Add(new String[]{"70150","72800","4m"});
        List1.Add(new String[]{"144000","146000","2m"});
        List1.Add(new String[]{"430000","440000","70cm"});
        List1.Add(new String[]{"1240000","1300000","23cm"});
        List1.Add(new String[]{"2320000","2450000","13cm"});
        List1.Add(new String[]{"3400000","3475000","9cm"});
        List1.Add(new String[]{"5650000","5850000","6cm"});
        List1.Add(new String[]{"10000000","10500000","3cm"});
        List1.Add(new String[]{"24000000","24250000","1,2cm"});
        List1.Add(new String[]{"47000000","47200000","6mm"});
        List1.Add(new String[]{"75500000","81000000","4mm"});

        // The linear scan stops at the first row that contains the value, and because the ranges
        // do not overlap that row is the only match. Example: "5700000" lies in 5650000–5850000
        // and gives "6cm", while "144.300" parses as 144.3 and matches nothing.
        for (d = 0; d <= List1.getSize() - 1; d++) {
            qr = (String[]) List1.Get(d);
            if ((Double.parseDouble(_qrg))>=(Double.parseDouble(qr[0])) && (Double.parseDouble(_qrg))<=(Double.parseDouble(qr[1]))) {
                checked=true;
                break;
            }
        }

        // After a miss qr still holds the last row scanned (4mm), so checked, not qr, decides the
        // result.
        if (checked) {
            return qr[2];
        }
        else {
            return "";
        }

    }
    /**
     * Returns a full table row {low, high, band}. With range "qb", _qrg is read as a frequency and
     * matched by number; with any other range it is read as a band name and must match exactly, so
     * ("x", "2m") gives {"144000","146000","2m"}. A miss returns three empty strings.
     */
    public static String[] _qrg_to_range(String _range,String _qrg) throws Exception{
String[] qr = new String[2];
int d;
boolean checked=false;

    Common.LogImpl("012320769","R:" + _range,0);
    Common.LogImpl("012320770","Q:" + _qrg,0);

    // qr starts as two empty strings; either scan below replaces it with table rows.
    Arrays.fill(qr,"");
    checked=false;


    List List1 = new List();
    List1.Initialize();

    List1.Add(new String[]{"1800","2000","160m"});
    List1.Add(new String[]{"3500","3800","80m"});
    List1.Add(new String[]{"5351","5367","60m"});
    List1.Add(new String[]{"7000","7200","40m"});
    List1.Add(new String[]{"10100","10150","30m"});
    List1.Add(new String[]{"14000","14350","20m"});
    List1.Add(new String[]{"18068","18168","17m"});
    List1.Add(new String[]{"21000","21450","15m"});
    List1.Add(new String[]{"24890","24990","12m"});
    List1.Add(new String[]{"28000","29700","10m"});
    List1.Add(new String[]{"50000","51000","6m"});
    List1.Add(new String[]{"70150","72800","4m"});
    List1.Add(new String[]{"144000","146000","2m"});
    List1.Add(new String[]{"430000","440000","70cm"});
    List1.Add(new String[]{"1240000","1300000","23cm"});
    List1.Add(new String[]{"2320000","2450000","13cm"});
    List1.Add(new String[]{"3400000","3475000","9cm"});
    List1.Add(new String[]{"5650000","5850000","6cm"});
    List1.Add(new String[]{"10000000","10500000","3cm"});
    List1.Add(new String[]{"24000000","24250000","1,2cm"});
    List1.Add(new String[]{"47000000","47200000","6mm"});
    List1.Add(new String[]{"75500000","81000000","4mm"});


    // Only this branch parses _qrg, so non-numeric _qrg throws only in "qb" mode.
    if (_range.equals("qb")) {
        for (d = 0; d <= List1.getSize() - 1; d++) {
            qr = (String[]) List1.Get(d);
            if ((Double.parseDouble(_qrg))>=(Double.parseDouble(qr[0])) && (Double.parseDouble(_qrg))<=(Double.parseDouble(qr[1]))) {
                checked=true;
                break;
            }
        }

    }
    else { //wenn ein Band
        // Band names are compared with equals, so the match is case-sensitive and "2M" misses.
        for (d = 0; d <= List1.getSize() - 1; d++) {
            qr = (String[]) List1.Get(d);
            if (_qrg.equals(qr[2])) {
                checked = true;
                break;
            }
        }
    }


        // After a miss qr still holds the last row scanned, so this line logs the 4mm row even
        // though the caller receives empty strings.
        Common.LogImpl("012320818",qr[0] + "," + qr[1] + "," + qr[2],0);
        if (checked) {
            // The returned row is the array held in this call's own table.
            return qr;
        }
    else {
        return new String[] {"","",""};
    }

    }
    /**
     * Starts a value-only update of the spinner. resume runs synchronously until the first Sleep
     * or the end, so this method can return before a 50 ms recovery pause has passed.
     */
    public static void _progdiagspin_value(byte _wert, B4XViewWrapper _target) throws Exception {
        new ResumableSub_ProgDiagSpin_Value(null,_wert,_target).resume(ba, null);
    }
    /**
     * State 3 writes the value with catchState 5, so any exception jumps to 5, which sets
     * catchState back to 0 so that later errors propagate. State 6 looks for the not-initialized
     * message: if it is found, 8 clears the run flag, rebuilds the dialog with the caption from
     * _lbl_progdiagalt, sleeps 50 ms and resumes in 11. Any other exception is dropped through 9
     * and 10, and a successful write goes straight from 3 to 10.
     */
    public static class ResumableSub_ProgDiagSpin_Value extends BA.ResumableSub {
        public ResumableSub_ProgDiagSpin_Value(servicemodul parent,byte _wert, B4XViewWrapper _target) {
            this.parent = parent;
            this._wert = _wert;
            this._target = _target;
        }
        servicemodul parent;
        byte _wert;
        B4XViewWrapper _target;

        // Zustandsautomat: Try/Catch mit Sleep, Dialog wird bei Bedarf neu aufgebaut
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            break;
                        case 1:
                            // The assignment of 10 is overwritten at once; this step arms
                            // catchState 5 before the guarded state 3 runs.
                            this.state = 10;
                            this.catchState = 5;
                            this.state = 3;
                            break;
                        case 3:
                            this.state = 10;
                            this.catchState = 5;
                            _cpb._setvalue(_wert);
                            break;
                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            break;
                        case 6:
                            this.state = 9;
                            // Reads the message of the exception that the catch block stored with
                            // setLastException.
                            if (Common.LastException(ba).getMessage().contains("Object should first be initialized")) {
                                this.state = 8;
                            }
                            break;
                        case 8:
                            this.state = 9;
                            // Clearing the flag first makes _progdiagspin take the path that
                            // builds and shows a new panel, not the update path.
                            starter._progdialogspin_run = false;
                            _progdiagspin(_lbl_progdiagalt.getText(), _wert, _target);
                            // Sleep returns at once; resume is called again after about 50 ms and
                            // continues in state 11.
                            Common.Sleep(ba, this, 50);
                            this.state = 11;
                            return;
                        case 9:
                            this.state = 10;
                            break;
                        // State 10 is the shared exit: it disarms the catch handler and ends the
                        // machine at -1.
                        case 10:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                        case 11:
                            // After the pause, 11 leads through 9 and 10 to the end, so nothing
                            // more is written after the rebuild.
                            this.state = 9;
                            break;
                    }
                } catch (Exception e) {
                    // An exception raised in an unguarded state (catchState 0) propagates to the
                    // caller of resume. Otherwise the exception is stored as the last exception
                    // and the loop continues in the catch state.
                    if (catchState == 0)
                        throw e;
                    else {
                        state = catchState;
                        ba.setLastException(e);
                    }
                }
            }
        }
    }
    /**
     * Starts a text-and-value update of the spinner dialog; on recovery the rebuild gets this
     * call's own text, not the stored caption.
     */
    public static void _progdiagspin_change(String _text,long _wert, B4XViewWrapper _target) throws Exception {
        new ResumableSub_ProgDiagSpin_Change(null,_text,_wert,_target).resume(ba, null);
    }
    public static class ResumableSub_ProgDiagSpin_Change extends BA.ResumableSub {
        public ResumableSub_ProgDiagSpin_Change(servicemodul parent,String _text,long _wert, B4XViewWrapper _target) {
            this.parent = parent;
            this._text = _text;
            this._wert = _wert;
            this._target = _target;
        }
        servicemodul parent;
        String _text;
        long _wert;
        B4XViewWrapper _target;

        // Zustandsautomat: Try/Catch mit Sleep, Dialog wird bei Bedarf neu aufgebaut
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            break;
                        case 1:
                            this.state = 10;
                            this.catchState = 5;
                            this.state = 3;
                            break;
                        case 3:
                            this.state = 10;
                            this.catchState = 5;
                            _lbl_progdiagspin.setText(_text);
                            _cpb._setvalue(_wert);
                            break;
                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            break;
                        case 6:
                            this.state = 9;
                            if (Common.LastException(ba).getMessage().contains("Object should first be initialized")) {
                                this.state = 8;
                            }
                            break;
                        case 8:
                            this.state = 9;
                            starter._progdialogspin_run = false;
                            _progdiagspin(_text, _wert, _target);
                            Common.Sleep(ba, this, 50);
                            this.state = 11;
                            return;
                        case 9:
                            this.state = 10;
                            break;
                        case 10:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                        case 11:
                            this.state = 9;
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    else {
                        state = catchState;
                        ba.setLastException(e);
                    }
                }
            }
        }
    }
    /**
     * Shows or updates the spinner dialog. When no dialog is flagged as running, it initializes
     * the dialog against _target if needed, builds a white 300x150 panel from the "ProgDiagSpin"
     * layout and shows it with empty strings for all three button texts. Otherwise it routes the
     * update through _progdiagspin_change. Either way it then writes text and value directly and
     * marks the dialog as running, so a second call updates the dialog instead of showing another
     * one.
     */
    public static String _progdiagspin(String _text,long _wert, B4XViewWrapper _target) throws Exception {

        B4XViewWrapper p;

        Common.LogImpl("013893633", "ProgDiagSpin",0);
        if (starter._progdialogspin_run == false) {
            // The dialog keeps its initialization across calls, so _target only matters on the
            // first call.
            if (_cld_progdiagspin.IsInitialized() == false) {
                _cld_progdiagspin._initialize(ba, _target);
            }

            p = new B4XViewWrapper();

            p= _xui.CreatePanel(ba, "");
            p.SetLayoutAnimated(0, 0,0, 300,150);
            p.LoadLayout("ProgDiagSpin",ba);
            p.setColor(_xui.Color_White);

            _cld_progdiagspin._showcustom(p, "", "", "");
        }
        else {
            _progdiagspin_change(_text,_wert, _target);
        }
        // On the update path these writes repeat what _progdiagspin_change already did; on the
        // build path they fill the newly loaded panel.
        _lbl_progdiagspin.setText(_text);
        _cpb._setvalue(_wert);

        // The flag is set only after the show or update above succeeds; an exception thrown
        // earlier leaves the flag unchanged.
        starter._progdialogspin_run = true;
        return "";
    }
    /**
     * Closes the spinner dialog with result -1 and clears the run flag. If close throws, the
     * exception is logged and swallowed and the flag keeps its value, so the next _progdiagspin
     * may still take the update path. The method always returns "".
     */
    public static String _progdiagspin_off() throws Exception {
        try {
            _cld_progdiagspin._close(-1);
            starter._progdialogspin_run = false;
            return "";

        } catch(Exception e) {
            ba.setLastException(e);
            Common.LogImpl("014090246",BA.ObjectToString(Common.LastException(ba)),0);
        }
        return "";
    }
    /**
     * Works like _progdiagspin_off for the bar dialog: it closes with -1 and clears
     * starter._progdialogbar_run, and on failure it logs the exception and leaves the flag
     * unchanged.
     */
    public static String _progdiagbar_off() throws Exception {
        try {
            _cld_progdiagbar._close(-1);
            starter._progdialogbar_run = false;

            return "";

        } catch(Exception e) {
            ba.setLastException(e);
            Common.LogImpl("014352390",BA.ObjectToString(Common.LastException(ba)),0);
        }
        return "";
    }
    /**
     * Same recovery machine as the spinner updates, applied to the bar dialog. State 3 writes
     * caption and progress; a not-initialized error clears starter._progdialogbar_run, rebuilds
     * through _progdiagbar with this call's text and value, then waits 50 ms; other errors are
     * dropped.
     */
    public static class ResumableSub_ProgDiagBar_Change extends BA.ResumableSub {
        public ResumableSub_ProgDiagBar_Change(servicemodul parent,String _text,long _wert, B4XViewWrapper _target) {
            this.parent = parent;
            this._text = _text;
            this._wert = _wert;
            this._target = _target;
        }
        servicemodul parent;
        String _text;
        long _wert;
        B4XViewWrapper _target;

        // Zustandsautomat: Try/Catch mit Sleep, Dialog wird bei Bedarf neu aufgebaut
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            break;
                        case 1:
                            state = 10;
                            catchState = 5;
                            state = 3;
                            break;
                        case 3:
                            state = 10;
                            catchState = 5;
                            _lbl_progdiagbar.setText(_text);
                            _progbar.setProgress(_wert);
                            break;
                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            break;
                        case 6:
                            this.state = 9;
                            if (Common.LastException(ba).getMessage().contains("Object should first be initialized")) {
                                this.state = 8;
                            }
                            break;
                        case 8:
                            this.state = 9;
                            starter._progdialogbar_run = false;
                            _progdiagbar(_text,_wert,_target);
                            anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (50));
                            this.state = 11;
                            return;
                        case 9:
                            this.state = 10;
                            break;
                        case 10:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                        case 11:
                            this.state = 9;
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    else {
                        state = catchState;
                        ba.setLastException(e);
                    }
                }
            }
        }
    }
    /**
     * Value-only update of the bar; like the other launchers, it runs synchronously up to the
     * first Sleep.
     */
    public static void _progdiagbar_value(double _wert, B4XViewWrapper _target) throws Exception {
        new ResumableSub_ProgDiagBar_Value(null,_wert,_target).resume(ba, null);

    }
    /**
     * Recovery differs from the text variant in two ways. State 5 logs "Catch" whenever the
     * guarded write fails. The rebuild reuses the caption from _lbl_progdiagalt and passes the
     * value cast to long, which truncates toward zero, so 0.75 becomes 0.
     */
    public static class ResumableSub_ProgDiagBar_Value extends BA.ResumableSub {
        public ResumableSub_ProgDiagBar_Value(servicemodul parent,double _wert, B4XViewWrapper _target) {
            this.parent = parent;
            this._wert = _wert;
            this._target = _target;
        }
        servicemodul parent;
        double _wert;
        B4XViewWrapper _target;

        // Zustandsautomat: Try/Catch mit Sleep, Dialog wird bei Bedarf neu aufgebaut
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            break;
                        case 1:
                            state = 10;
                            catchState = 5;
                            state = 3;
                            break;
                        case 3:
                            state = 10;
                            catchState = 5;
                            // Only this write is guarded; any exception it throws routes to state
                            // 5.
                            _progbar.setProgress(_wert);
                            break;
                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            anywheresoftware.b4a.keywords.Common.LogImpl("014286854","Catch",0);
                            break;
                        case 6:
                            this.state = 9;
                            if (Common.LastException(ba).getMessage().contains("Object should first be initialized")) {
                                this.state = 8;
                            }
                            break;
                        case 8:
                            this.state = 9;
                            starter._progdialogbar_run = false;
                            // The rebuild receives the truncated value, and no later state writes
                            // _wert to the bar again after the 50 ms wait.
                            _progdiagbar(_lbl_progdiagalt.getText(),(long) (_wert),_target);
                            anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (50));
                            this.state = 11;
                            return;
                        case 9:
                            this.state = 10;
                            break;
                        case 10:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                        case 11:
                            this.state = 9;
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    else {
                        state = catchState;
                        ba.setLastException(e);
                    }
                }
            }
        }
    }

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
        } catch (Exception e13) {
            ba.setLastException(e13);

            Common.LogImpl("015335460", "readMap Error: " + BA.ObjectToString(Common.LastException(ba)), 0);
        } finally {
            if (_rs != null) {
                _rs.Close();
            }
            if (_sql.IsInitialized()) {
                _sql.Close();
            }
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
                            if (_sql_n.IsInitialized()) {
                                _sql_n.Close();
                            }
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

// Shows a dialog with one radio button per option and returns the text of the selected one, or "" when cancelled.
public static class ResumableSub_ShowRadioDialog extends BA.ResumableSub {
/**
 * Only stores the arguments; the work starts when resume is first called with state 0.
 */
public ResumableSub_ShowRadioDialog(b4j.udxlog_win.servicemodul parent,String _title,String _text,anywheresoftware.b4a.objects.collections.List _options,anywheresoftware.b4a.objects.B4XViewWrapper _targetview) {
this.parent = parent;
this._title = _title;
this._text = _text;
this._options = _options;
this._targetview = _targetview;
}
b4j.udxlog_win.servicemodul parent;
String _title;
String _text;
anywheresoftware.b4a.objects.collections.List _options;
anywheresoftware.b4a.objects.B4XViewWrapper _targetview;
/**
 * Every local of the dialog is a field so its value survives the suspension at WaitFor.
 */
b4j.udxlog_win.b4xdialog _dialog = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
double _width = 0;
double _labelheight = 0;
double _rowheight = 0;
double _height = 0;
anywheresoftware.b4j.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _xlbl = null;
anywheresoftware.b4a.objects.collections.List _rblist = null;
int _i = 0;
/**
 * step11 and limit11 bound the option loop; group22, index22 and groupLen22 drive the later scan
 * of rblist.
 */
int step11;
int limit11;
anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _masterrb = null;
anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb = null;
anywheresoftware.b4a.objects.B4XViewWrapper _xrb = null;
double _topposition = 0;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _result = 0;
anywheresoftware.b4a.BA.IterableList group22;
int index22;
int groupLen22;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the switch; the method returns only at
    // WaitFor or when it yields a result.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
_dialog = new b4j.udxlog_win.b4xdialog();
_dialog._initialize(ba,_targetview);
_dialog._backgroundcolor = parent._bgc;
_dialog._putattop = anywheresoftware.b4a.keywords.Common.True;
_dialog._buttonsheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_dialog._buttonscolor = parent._buttoncolor;
_dialog._buttonstextcolor = parent._textcolor;
_dialog._title = _title;
_dialog._titlebartextcolor = parent._textcolor;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500));
_labelheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45));
// Height is the label row plus one row per option plus a margin, e.g. 3 options give 40 + 3*45 +
// 20 = 195 dip.
_height = _labelheight+_options.getSize()*_rowheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_p.SetLayoutAnimated((int) (0),0,0,_width,_height);
_lbl = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setWrapText(anywheresoftware.b4a.keywords.Common.True);
_xlbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xlbl = (anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject()));
_xlbl.setText(_text);
_xlbl.setTextColor(parent._textcolor);
_p.AddView((javafx.scene.Node)(_xlbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(_labelheight));
_rblist = new anywheresoftware.b4a.objects.collections.List();
_rblist.Initialize();
_masterrb = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
// This button is never added to the panel; it only groups the visible buttons so that one of them
// can be selected at a time.
_masterrb.Initialize(ba,"rb");
if (true) break;

case 1:
//for
state = 10;
step11 = 1;
// With an empty options list the limit is -1, state 25 fails at once, and the dialog shows only
// the label.
limit11 = (int) (_options.getSize()-1);
_i = (int) (0) ;
state = 25;
if (true) break;

case 3:
state = 4;
_rb = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rb.Initialize(ba,"");
_rb.setText(BA.ObjectToString(_options.Get(_i)));
if (true) break;

case 4:
//if
state = 9;
// Preselecting the first option means OK always finds a selected button when there is at least one
// option.
if (_i==0) { 
state = 6;
}if (true) break;

case 6:
state = 9;
_rb.setSelected(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 9:
state = 26;
;
_xrb = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xrb = (anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _rb.getObject()));
// Rows start 10 dip below the label, e.g. option 2 sits at 40 + 10 + 2*45 = 140 dip, and each
// button is 35 dip tall in its 45 dip row.
_topposition = _labelheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_i*_rowheight;
_p.AddView((javafx.scene.Node)(_xrb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(_topposition),(_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// The raw RadioButton node is stored, so the scan in state 28 must wrap it again before reading
// it.
_rblist.Add(_rb.getObject());
 if (true) break;

case 10:
state = 11;
;
_masterrb.GroupRadioButtons(_rblist);
_dialog._title = _title;
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = _dialog._showcustom(_p,"OK","","Abbrechen");
// Suspends here; the dialog's completion resumes at state 27 with the button code in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 27;
return;
case 27:
this.state = 11;
_result = (Integer) result[0];
;
if (true) break;

case 11:
//if
state = 24;
// -1 is the positive dialog response
if (_result==-1) { 
// Any other code skips the scan and reaches state 24, which returns "".
state = 13;
}if (true) break;

case 13:
state = 14;
if (true) break;

case 14:
//for
state = 23;
// Placeholder only; state 28 replaces it with a wrapper for each stored button.
_rb = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
group22 = _rblist;
index22 = 0;
groupLen22 = group22.getSize();
this.state = 28;
if (true) break;

case 16:
state = 17;
if (true) break;

case 17:
//if
state = 22;
if (_rb.getSelected()) { 
state = 19;
}if (true) break;

case 19:
state = 22;
// Returns the text of the first selected button and ends the sub, so state 24 is never reached.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _rb.getText());
return;

case 22:
state = 29;
;
if (true) break;

case 23:
state = 24;
;
 if (true) break;

case 24:
state = -1;
;
// Reached on cancel, or when no stored button is selected.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, "");
return;

case 25:
state = 10;
// Loop test for the option loop: it enters state 3 while i is within the limit, otherwise it goes
// on to state 10.
if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) this.state = 3;
if (true) break;

case 26:
state = 25;
_i = ((int)(0 + _i + step11)) ;
 if (true) break;

case 28:
this.state = 23;
// Loop test for the scan of rblist; when the list is exhausted it moves to state 23 and then to
// the empty return.
if (index22 < groupLen22) {
this.state = 16;
_rb = (anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper(), (javafx.scene.control.RadioButton)(group22.Get(index22))));}
if (true) break;

case 29:
state = 28;
index22++;
if (true) break;
}
}
}
}
// Sorts the band names by a wavelength value and returns the selected bands joined by ";".
public static String  _sortbands(anywheresoftware.b4a.objects.collections.Map _bands,boolean _areverse) throws Exception{
// The list holds one map per band with "name" and "value", so sorting never alters the input map,
// which is used afterwards only to look up selection flags.
anywheresoftware.b4a.objects.collections.List _liste = null;
String _bandname = "";
double _bandvalue = 0;
anywheresoftware.b4a.objects.collections.Map _element1 = null;
anywheresoftware.b4a.objects.collections.Map _element2 = null;
boolean _swap = false;
anywheresoftware.b4a.objects.collections.Map _sortedband = null;
String _selectedbands = "";
double _bandref = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _result = null;
String _band = "";
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
_bandname = "";
_bandvalue = 0;
{
// Keys are band names, and each key's value in bands is read later as that band's selection flag.
final anywheresoftware.b4a.BA.IterableList group5 = _bands.Keys();
final int groupLen5 = group5.getSize();
for (int index5 = 0;index5 < groupLen5;index5++) {
_band = BA.ObjectToString(group5.Get(index5));
_bandname = _band;
_bandvalue = 0;
// "1,2cm" has a decimal comma that cannot be parsed
if ((_bandname).equals("1,2cm")) { 
_bandvalue = 0.012;
 }else 
{ if (_bandname.endsWith("cm")) { 
// A name whose number cannot be parsed throws NumberFormatException, which leaves this method
// uncaught.
_bandvalue = Double.parseDouble(_bandname.replace("cm",""))/(double)100;
 }else 
{ if (_bandname.endsWith("mm")) { 
_bandvalue = Double.parseDouble(_bandname.replace("mm",""))/(double)100000;
 }else 
{ if (_bandname.endsWith("m")) { 
_bandvalue = Double.parseDouble(_bandname.replace("m",""));
 }else {
// Names without a known suffix get this large value, so they sort to the front in the default
// order and to the end in reverse order.
_bandvalue = 99999;
 }}}}
;
_sortedband = new anywheresoftware.b4a.objects.collections.Map();
_sortedband.Initialize();
_sortedband.Put((Object)("name"),(Object)(_bandname));
_sortedband.Put((Object)("value"),(Object)(_bandvalue));
_liste.Add((Object)(_sortedband.getObject()));
 }
};
{
final int step16 = 1;
final int limit16 = (int) (_liste.getSize()-2);
// Exchange sort: every position a is compared with every later position b and the two are swapped
// when out of order, taking quadratic time; with fewer than two bands the limit is negative and
// nothing runs.
for (int _a = (int) (0) ; (step16 > 0 && _a <= limit16) || (step16 < 0 && _a >= limit16); _a = ((int)(0 + _a + step16)) ) {
{
final int step17 = 1;
final int limit17 = (int) (_liste.getSize()-1);
for (int _b = (int) (_a+1) ; (step17 > 0 && _b <= limit17) || (step17 < 0 && _b >= limit17); _b = ((int)(0 + _b + step17)) ) {
_element1 = new anywheresoftware.b4a.objects.collections.Map();
_element2 = new anywheresoftware.b4a.objects.collections.Map();
_element1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_liste.Get(_a)));
_element2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_liste.Get(_b)));
_swap = anywheresoftware.b4a.keywords.Common.False;
// Default order swaps when the earlier value is smaller, which gives descending values; areverse
// gives ascending values, e.g. 0.7 and 2 become 2, 0.7 by default.
if (_areverse) { 
_swap = (double)(anywheresoftware.b4a.BA.ObjectToNumber(_element1.Get((Object)("value"))))>(double)(anywheresoftware.b4a.BA.ObjectToNumber(_element2.Get((Object)("value"))));
 }else {
_swap = (double)(anywheresoftware.b4a.BA.ObjectToNumber(_element1.Get((Object)("value"))))<(double)(anywheresoftware.b4a.BA.ObjectToNumber(_element2.Get((Object)("value"))));
 };
if (_swap) { 
// element1 and element2 hold the maps read before the swap, so writing them crosswise exchanges
// the two entries.
_liste.Set(_a,(Object)(_element2.getObject()));
_liste.Set(_b,(Object)(_element1.getObject()));
 };
 }
}
;
 }
}
;
anywheresoftware.b4a.keywords.Common.LogImpl("015532089","Liste nach der Sortierung:",0);
anywheresoftware.b4a.keywords.Common.LogImpl("015532090",BA.ObjectToString(_liste),0);
anywheresoftware.b4a.keywords.Common.LogImpl("015532094","Verarbeitung der sortierten Bänder:",0);
_selectedbands = "";
_bandref = 0;
_result = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_result.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group40 = _liste;
final int groupLen40 = group40.getSize();
for (int index40 = 0;index40 < groupLen40;index40++) {
_sortedband = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group40.Get(index40)));
_bandname = BA.ObjectToString(_sortedband.Get((Object)("name")));
// The flag comes from the caller's map under the band name and is converted with ObjectToBoolean.
boolean _isselected = anywheresoftware.b4a.BA.ObjectToBoolean(_bands.Get((Object)(_bandname)));
anywheresoftware.b4a.keywords.Common.LogImpl("015532103","Band: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_bandname))+", Frequenzwert: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_sortedband.Get((Object)("value")))+", Auswahl: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_isselected))+"",0);
if (_isselected) { 
// ";" goes only between names, e.g. selected 2m and 70cm give "2m;70cm", and no selection gives
// "".
if (_result.getLength()>0) { 
_result.Append(";");
 };
_result.Append(_bandname);
 };
 }
};
return _result.ToString();
}
// Returns the items of original in the order given by reference, followed by the remaining items in their original order.
public static anywheresoftware.b4a.objects.collections.List  _sortlistbyref(anywheresoftware.b4a.objects.collections.List _original,anywheresoftware.b4a.objects.collections.List _reference) throws Exception{
anywheresoftware.b4a.objects.collections.Map _lookup = null;
anywheresoftware.b4a.objects.collections.List _sorted = null;
Object _item = null;
// The map serves as a set of the original items; its values are "" only so that Get returns
// non-null for present keys.
_lookup = new anywheresoftware.b4a.objects.collections.Map();
_sorted = new anywheresoftware.b4a.objects.collections.List();
_lookup.Initialize();
_sorted.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group5 = _original;
final int groupLen5 = group5.getSize();
for (int index5 = 0;index5 < groupLen5;index5++) {
_item = group5.Get(index5);
_lookup.Put(_item,(Object)(""));
 }
};
{
final anywheresoftware.b4a.BA.IterableList group11 = _reference;
final int groupLen11 = group11.getSize();
for (int index11 = 0;index11 < groupLen11;index11++) {
_item = group11.Get(index11);
// Reference items absent from original are skipped, and a reference item listed twice is added
// twice.
if (_lookup.Get(_item)!= null) { 
_sorted.Add(_item);
 };
 }
};
{
final anywheresoftware.b4a.BA.IterableList group16 = _original;
final int groupLen16 = group16.getSize();
for (int index16 = 0;index16 < groupLen16;index16++) {
_item = group16.Get(index16);
// IndexOf is a linear search, and it keeps each original item once, e.g. original [a,b,c] with
// reference [c,x,a] gives [c,a,b].
if (_sorted.IndexOf(_item)<0) { 
_sorted.Add(_item);
 };
 }
};
return _sorted;
}
/**
 * Returns true only for a 10-character string that DateParse accepts, that splits into three
 * parts, has a year from 1950 to the current year, a month up to 12 and a day within the month,
 * and is not later than now; any exception gives false.
 */
public static boolean  _testdate(String _dat1) throws Exception{
long _dt = 0L;
Object _p = null;
int _l = 0;
long _j = 0L;
long _m = 0L;
long _t = 0L;
anywheresoftware.b4a.keywords.Common.LogImpl("011927553","TestDate",0);
anywheresoftware.b4a.keywords.Common.LogImpl("011927554","To Test: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dat1))+", len "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dat1.length()))+"",0);
try {
if (_dat1.length()!=10) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
anywheresoftware.b4a.keywords.Common.LogImpl("011927559","Test Parsen",0);
// DateParse throws when the text does not fit the current DateTime date format, which leads to the
// catch and false; the parsed ticks are kept for the future check.
_dt = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_dat1);
// The backslash makes a punctuation separator such as "." match literally instead of as a regex
// wildcard.
_p = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_starter._vardatumtrenn,_dat1);
_l = (int) (((Object[])_p).length-1);
{
final int step11 = 1;
final int limit11 = _l;
_t = 0 ;
// _t serves only as the counter for this logging loop and is then overwritten with the day.
for (;_t <= limit11 ;_t = _t + step11 ) {
anywheresoftware.b4a.keywords.Common.LogImpl("011927569",BA.ObjectToString(((Object[])_p)[(int) (_t)]),0);
 }
};
if (((Object[])_p).length!=3) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// The starter positions select which part is year, month and day; parseDouble and the cast allow
// forms like "05", and a non-numeric part throws into the catch.
_j = (long) (Double.parseDouble(BA.ObjectToString(((Object[])_p)[_starter._vardatumposy])));
_m = (long) (Double.parseDouble(BA.ObjectToString(((Object[])_p)[_starter._vardatumposm])));
_t = (long) (Double.parseDouble(BA.ObjectToString(((Object[])_p)[_starter._vardatumposd])));
if (_j<1950) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (_j>anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (_m>12) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// The day is compared with the count dateutils returns for that month and year.
if (_t>_dateutils._numberofdaysinmonth((int) (_m),(int) (_j))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (_t>31) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
anywheresoftware.b4a.keywords.Common.LogImpl("011927588","in Zukunft?",0);
// Compares the parsed ticks with the current moment, so any date after now fails.
if (_dt>anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
anywheresoftware.b4a.keywords.Common.LogImpl("011927591","alles o.k.",0);
 } 
       catch (Exception e) {
			// Exceptions are recorded and logged, and the method returns false instead of
			// rethrowing them.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("011927595","LastException: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static boolean  _testtime(String _tim) throws Exception{
// The whole string must match, e.g. "23:59" passes, while "24:00" and "9:30" fail because hours
// need two digits from 00 to 23.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("(0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]",_tim)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
// Splits an ADIF string at "<" into a map of lower-case field name to field value.
public static anywheresoftware.b4a.objects.collections.Map  _trennadif(String _adif) throws Exception{
Object _qso = null;
Object _p = null;
anywheresoftware.b4a.objects.collections.Map _pm = null;
int _i = 0;
_pm = new anywheresoftware.b4a.objects.collections.Map();
_pm.Initialize();
// Part 0 holds any text before the first "<" and is skipped; e.g. "<name:3>abc <mode:2>FT" maps
// name to "abc " and mode to "FT".
_qso = anywheresoftware.b4a.keywords.Common.Regex.Split("<",_adif);
{
final int step4 = 1;
final int limit4 = (int) (((Object[])_qso).length-1);
_i = (int) (1) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_p = ((Object[])_qso)[_i];
// The key is the text before the first ":" and the value is everything after the first ">", up to
// the next "<", so length digits are ignored and trailing spaces kept; a tag without ":" makes
// substring throw, and a repeated field overwrites the earlier one.
_pm.Put((Object)(BA.ObjectToString(_p).substring((int) (0),BA.ObjectToString(_p).indexOf(":")).toLowerCase()),(Object)(BA.ObjectToString(_p).substring((int) (BA.ObjectToString(_p).indexOf(">")+1))));
 }
};
return _pm;
}
// The lower the mode, the more labels are written in front of the values.
public static String  _trenncomment(String _adif,byte _mode) throws Exception{
Object _q = null;
Object _p = null;
anywheresoftware.b4a.objects.collections.Map _pm = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _com = null;
int _i = 0;
_pm = new anywheresoftware.b4a.objects.collections.Map();
_com = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_pm.Initialize();
_com.Initialize();
// Replaces the map created above with the parsed fields.
_pm = _trennadif(_adif);
if (_pm.ContainsKey((Object)("comment"))) { 
// Mode 0 or 1 labels all values, mode 2 labels only the other fields, and mode 3 or more writes
// bare values; e.g. mode 2 gives "hi, AB12,cqz: 14".
if (_mode<=1) { 
_com.Append(_starter._colnamealias[9]).Append(": ");};
_com.Append(BA.ObjectToString(_pm.Get((Object)("comment"))));
 };
if (_pm.ContainsKey((Object)("gridsquare"))) { 
if (_com.getLength()>0) { 
_com.Append(", ");};
if (_mode<=1) { 
_com.Append("Loc: ");};
_com.Append(BA.ObjectToString(_pm.Get((Object)("gridsquare"))));
 };
{
final int step22 = 1;
final int limit22 = (int) (_pm.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit22 ;_i = _i + step22 ) {
// The remaining fields follow in map order, joined by "," without a space, while comment and
// gridsquare are joined by ", ".
if ((_pm.GetKeyAt(_i)).equals("comment") == false && (_pm.GetKeyAt(_i)).equals("gridsquare") == false) { 
if (_com.getLength()>0) { 
_com.Append(",");};
if (_mode<3) { 
_com.Append(BA.ObjectToString(_pm.GetKeyAt(_i))).Append(": ");};
_com.Append(BA.ObjectToString(_pm.GetValueAt(_i)));
 };
 }
};
return _com.ToString();
}
// Stores the map encrypted in the given table of the setup database.
public static String  _writesetupmapencodet(String _tab,anywheresoftware.b4a.objects.collections.Map _lm) throws Exception{
Object _o = null;
String _res = "";
anywheresoftware.b4x.object.B4XEncryption _xcfg = null;
String _qtab = "";
anywheresoftware.b4a.keywords.Common.LogImpl("015400961","WriteSetupMapEncodet",0);
_res = "";
// The folder is built from the app data folder, main's separator and "Service", matching the
// folder created below.
_fold = anywheresoftware.b4a.keywords.Common.File.DirData("UDXLog_Win")+_main._systrenner+"Service";
anywheresoftware.b4a.keywords.Common.LogImpl("015400965","Folder: "+_fold,0);
anywheresoftware.b4a.keywords.Common.LogImpl("015400966","Map: "+_tab,0);
_xcfg = new anywheresoftware.b4x.object.B4XEncryption();
// The folder must exist before SQLite can open or create the file in it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.DirData("UDXLog_Win"),"Service")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.DirData("UDXLog_Win"),"Service");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_fold,"UD_UDX.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("015400977","SetUpFile wird angelegt",0);
// The create flag is true only when the database file does not exist yet.
_sql.InitializeSQLite(_fold,"UD_UDX.db",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("015400980","Open Setup File",0);
_sql.InitializeSQLite(_fold,"UD_UDX.db",anywheresoftware.b4a.keywords.Common.False);
 };
// The table name is quoted as an SQL identifier
_qtab = "\""+String.valueOf((Object)_tab).replace("\"","\"\"")+"\"";
// key is the primary key, so each table holds at most one row per map key, and the encrypted bytes
// go into the BLOB column.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_qtab+" (key TEXT PRIMARY KEY, value BLOB)");
{
final anywheresoftware.b4a.BA.IterableList group9 = _lm.Keys();
final int groupLen9 = group9.getSize();
for (int index9 = 0;index9 < groupLen9;index9++) {
String _key = BA.ObjectToString(group9.Get(index9));
String _value = BA.ObjectToString(_lm.Get((Object)(_key)));
// Each value is turned into a string, encoded as UTF-8 bytes and encrypted with B4XEncryption; the
// keys stay plain text.
byte[] _encrypteddata = _xcfg.Encrypt(_value.getBytes("UTF8"),"pwd");
// Deleting before inserting replaces an existing row with the same key, so writing a map again
// updates its values.
_sql.ExecNonQuery2("DELETE FROM "+_qtab+" WHERE key = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_key)}));
_sql.ExecNonQuery2("INSERT INTO "+_qtab+" VALUES(?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_key),(Object)(_encrypteddata)}));
 }
};
// Always returns the empty string.
_sql.Close();
return _res;
}
/**
 * Calls the static computeTextHeight of JavaFX's internal skin Utils class by reflection, with
 * LOGICAL_VERTICAL_CENTER bounds, to get the height of wrapped text at the given width;
 * setAccessible is needed because the class is not public API, and any reflection error propagates
 * to the caller.
 */
public static double  MeasureMultilineTextHeight(javafx.scene.text.Font _f,String _text,double _width) throws Exception{
Class<?> cls = Class.forName("com.sun.javafx.scene.control.skin.Utils");
java.lang.reflect.Method method = cls.getDeclaredMethod("computeTextHeight", new Class<?>[]{javafx.scene.text.Font.class, String.class, double.class, javafx.scene.text.TextBoundsType.class});
method.setAccessible(true);
return (double)method.invoke(null, new Object[]{_f, _text, _width, javafx.scene.text.TextBoundsType.LOGICAL_VERTICAL_CENTER});
}
}
