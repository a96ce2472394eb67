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
            String[] parts = Regex.Split("/", ref.trim());
            try {
                // parts[0] is the text before the first slash in its original case, e.g. "DL" from
                // "DL/AL-123", and it is looked up as a key in starter._sota_assoz.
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
}
