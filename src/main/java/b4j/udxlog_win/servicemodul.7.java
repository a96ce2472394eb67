/*
 * Maps amateur-radio frequency strings to band names, maps band names to short fixed labels, and
 * drives two modal progress dialogs, one with a circular spinner and one with a progress bar.
 * _qrg_band and the tables in _qrg_to_band and _qrg_to_range turn a numeric frequency into a band
 * such as "2m". _qrg_cbr and _qrg_edi then turn that band into one of two label styles. The
 * dialogs share state with the starter module through _progdialogspin_run and _progdialogbar_run,
 * which record whether a dialog is already showing. Text and value updates run as small resumable
 * state machines: when a control reports it is not yet initialized, the machine clears the flag,
 * rebuilds the dialog, pauses 50 ms and finishes, while the _off methods close the dialog and
 * clear the flag again.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import java.util.Arrays;

public class servicemodul extends Object{

    /**
     * The module's own BA context, used by the resumable subs, the Sleep calls, panel creation and
     * last-exception bookkeeping.
     */
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
    /**
     * Label whose current text is reused as the dialog caption when a value-only update has to
     * rebuild a dialog, because those updates carry no text of their own.
     */
    public static LabelWrapper _lbl_progdiagalt;
    public static starter _starter;
    public static b4xpages _b4xpages;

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
     * Dialog that hosts the circular progress panel; _progdiagspin initializes it on first use.
     */
    public static b4xdialog _cld_progdiagspin;
    /**
     * _lbl_progdiagspin and _cpb are the caption and circular bar that every spin update writes
     * to. A write made before they are set up throws, and the state machines below catch that
     * exception.
     */
    public static LabelWrapper _lbl_progdiagspin;
    public static circularprogressbar _cpb;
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
     * _progbar, _cld_progdiagbar and _lbl_progdiagbar are the bar, dialog and caption of the
     * progress-bar dialog, shared by the bar updates and _progdiagbar_off, with
     * starter._progdialogbar_run as the running flag.
     */
    public static ProgressIndicatorWrapper.ProgressBarWrapper _progbar;
    public static b4xdialog _cld_progdiagbar;
    public static LabelWrapper _lbl_progdiagbar;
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
     * UI helper that _progdiagspin uses to create the panel and to get its white background
     * colour.
     */
    public static B4XViewWrapper.XUI _xui;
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
}
