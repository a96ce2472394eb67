package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import javafx.scene.image.Image;

/**
 * Main page: handlers for text and focus changes in the date, time, locator and mountain fields,
 * and the mouse handlers for the log and system file labels.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public static class ResumableSub_lbl_SysDatein_MouseClicked extends BA.ResumableSub {
        public ResumableSub_lbl_SysDatein_MouseClicked(b4xmainpage parent,
                NodeWrapper.MouseEventWrapper _eventdata) {
            this.parent = parent;
            this._eventdata = _eventdata;
        }
        b4xmainpage parent;
        NodeWrapper.MouseEventWrapper _eventdata;
        Map _result;
        boolean _success;
        List _filesfilter;
        StringBuilderWrapper _sb;
        boolean _exit_for;
        int _i;
        int _z;
        int _ret;
        int _c;
        int step10;
        int limit10;
        int step20;
        int limit20;

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    Common.WaitFor("complete", _ba, this, parent._getfilteredsysfiles());
                    state = 34;
                    return;
                case 34:
                    state = 1;
                    this._result = (Map) result[0];
                    ;
                    this._success = BA.ObjectToBoolean(_result.Get((Object) ("Success")));
                    if (true)
                        break;
                case 1:
                    state = 33;
                    if (_success) {
                        state = 3;
                    }
                    if (true)
                        break;
                case 3:
                    state = 4;
                    this._filesfilter = new List();
                    _filesfilter = (List) (AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) (_result.Get((Object) ("Files")))));
                    if (true)
                        break;
                case 4:
                    state = 32;
                    if (_filesfilter.getSize() > 5) {
                        state = 6;
                    }
                    if (true)
                        break;
                case 6:
                    state = 7;
                    this._sb = new StringBuilderWrapper();
                    _sb.Initialize();
                    this._exit_for = false;
                    _sb.Append("zu l\u00f6schende Files:").Append("\n");
                    if (true)
                        break;
                case 7:
                    // list the files to delete: all but the newest five
                    state = 19;
                    step10 = 1;
                    limit10 = (int) (_filesfilter.getSize() - 6);
                    this._i = (int) (0);
                    state = 35;
                    if (true)
                        break;
                case 9:
                    state = 10;
                    _sb.Append("" + Common.SmartStringFormatter("", (Object) (_i + 1)) + ": "
                            + Common.SmartStringFormatter("", _filesfilter.Get(_i)) + "").Append("\n");
                    if (true)
                        break;
                case 10:
                    state = 13;
                    if (_i > 8 && _i < (int) (_filesfilter.getSize() - 6)) {
                        state = 12;
                    }
                    if (true)
                        break;
                case 12:
                    state = 13;
                    _sb.Append("......").Append("\n");
                    this._exit_for = true;
                    if (true)
                        break;
                case 13:
                    state = 18;
                    if (_exit_for) {
                        state = 15;
                    }
                    if (true)
                        break;
                case 15:
                    state = 18;
                    state = 19;
                    if (true)
                        break;
                case 18:
                    state = 36;
                    if (true)
                        break;
                case 35:
                    state = 19;
                    if (step10 > 0 && _i <= limit10 || step10 < 0 && _i >= limit10) {
                        state = 9;
                    }
                    if (true)
                        break;
                case 36:
                    state = 35;
                    this._i = (int) (0 + _i + step10);
                    if (true)
                        break;
                case 19:
                    state = 20;
                    _sb.Append("\n");
                    _sb.Append("behalten werden:").Append("\n");
                    if (true)
                        break;
                case 20:
                    // list the five files that are kept
                    state = 23;
                    step20 = 1;
                    limit20 = (int) (_filesfilter.getSize() - 1);
                    this._z = (int) (_filesfilter.getSize() - 5);
                    state = 37;
                    if (true)
                        break;
                case 37:
                    state = 23;
                    if (step20 > 0 && _z <= limit20 || step20 < 0 && _z >= limit20) {
                        state = 22;
                    }
                    if (true)
                        break;
                case 22:
                    state = 38;
                    _sb.Append("" + Common.SmartStringFormatter("", (Object) (_z + 1)) + ": "
                            + Common.SmartStringFormatter("", _filesfilter.Get(_z)) + "").Append("\n");
                    if (true)
                        break;
                case 38:
                    state = 37;
                    this._z = (int) (0 + _z + step20);
                    if (true)
                        break;
                case 23:
                    state = 24;
                    B4XViewWrapper.XUI.Msgbox2Async(_ba, _sb.ToString(), "SysLog Files", "L\u00f6schen", "Abbrechen",
                            "Pfad \u00f6ffnen", (Image) (Common.Null));
                    Common.WaitFor("msgbox_result", _ba, this, null);
                    state = 39;
                    return;
                case 39:
                    state = 24;
                    this._ret = (Integer) result[0];
                    ;
                    if (true)
                        break;
                case 24:
                    state = 31;
                    // dialog results: -1 positive, -3 cancel, -2 negative
                    switch (BA.switchObjectToInt(_ret, -1, -3, -2)) {
                    case 0:
                        state = 26;
                        if (true)
                            break;
                    case 1:
                        state = 28;
                        if (true)
                            break;
                    case 2:
                        state = 30;
                        if (true)
                            break;
                    }
                    if (true)
                        break;
                case 26:
                    state = 31;
                    Common.LogImpl("0917539", "Positiv = L\u00f6schen", 0);
                    _c = parent._del_sysdatein(_filesfilter);
                    parent._starter._toast
                            ._show("" + parent.__c
                                    .SmartStringFormatter("", (Object) (_c)) + " SysFiles gel\u00f6scht");
                    parent._check_sys_files();
                    if (true)
                        break;
                case 28:
                    state = 31;
                    Common.LogImpl("0917544", "Cancel = abbrechen", 0);
                    if (true)
                        break;
                case 30:
                    state = 31;
                    Common.LogImpl("0917546", "Negativ = Pfad", 0);
                    parent._fx.ShowExternalDocument(File.GetUri(parent._starter._pfad_syslog, ""));
                    if (true)
                        break;
                case 31:
                    state = 32;
                    if (true)
                        break;
                case 32:
                    state = 33;
                    ;
                    if (true)
                        break;
                case 33:
                    state = -1;
                    ;
                    if (true)
                        break;
                }
            }
        }
    }

    public Common __c;
    public B4XViewWrapper.XUI _xui;
    public JFX _fx;
    public TextInputControlWrapper.TextFieldWrapper
            _lbl_datum,
            _lbl_zeit,
            _lbl_vomberg,
            _lbl_locator_in,
            _lbl_zumberg;
    public ListViewWrapper _listview_vberg, _listview_zberg;
    public boolean _gma_jn_select;
    public Map _hidemap;
    public int _poscursorvom, _poscursorzum;
    public boolean _checkworked_run;
    public boolean _ignore_loc_change;
    public main _main;
    public servicemodul _servicemodul;
    public loc_service _loc_service;
    public starter _starter;

    public String _lbl_datum_textchanged(String _old, String _new) throws Exception {
        String _my_sep = "", _s1 = "";
        String _getsep = "";
        byte _n_laenge = 0;
        String _sep = "";
        _sep = "";
        if (_new.length() > _old.length()) {
            _getsep = "";
            // find the first separator of the date format and the length of the part before it
            for (int _b = (int) (1); _b <= (int) (5); _b++) {
                _sep = DateTime.getDateFormat().substring(_b - 1, _b);
                if (_sep.equals(".") || _sep.equals("/")) {
                    _getsep = "\\" + DateTime.getDateFormat().substring(_b - 1, _b);
                    _n_laenge = (byte) (Regex.Split(_getsep, DateTime.getDateFormat())[(int) (0)].length());
                    break;
                }
            }
            switch (BA.switchObjectToInt(_n_laenge, (byte) (2), (byte) (4))) {
                case 0:
                    _my_sep = DateTime.getDateFormat().substring((int) (0), (int) (1));
                    _s1 = DateTime.getDateFormat().substring((int) (3), (int) (4));
                    switch (BA.switchObjectToInt(_new.length(), 1, 2, 4, 5)) {
                        case 0:
                            if (_my_sep.toLowerCase().equals("m")) {
                                if ((double) (Double.parseDouble(_new)) > 1) {
                                    _lbl_datum.setText("0" + _new + _sep);
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()),
                                            (int) (_lbl_datum.getText().length()));
                                }
                            }
                            if (_my_sep.toLowerCase().equals("d")) {
                                if ((double) (Double.parseDouble(_new)) > 3) {
                                    _lbl_datum.setText("0" + _new + _sep);
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()),
                                            (int) (_lbl_datum.getText().length()));
                                }
                            }
                            break;
                        case 1:
                            _lbl_datum.setText(_new + _sep);
                            _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                    .getText().length()));
                            break;
                        case 2:
                            if (_my_sep.toLowerCase().equals("m")) {
                                if ((double) (Double.parseDouble(_new.substring((int) (3)))) > 1) {
                                    _lbl_datum.setText(_new.substring((int) (0), (int) (3)) + "0"
                                            + _new.substring((int) (3)));
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()),
                                            (int) (_lbl_datum.getText().length()));
                                }
                            }
                            if (_my_sep.toLowerCase().equals("d")) {
                                if ((double) (Double.parseDouble(_new.substring((int) (3)))) > 3) {
                                    _lbl_datum.setText(_new.substring((int) (0), (int) (3)) + "0"
                                            + _new.substring((int) (3)));
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()),
                                            (int) (_lbl_datum.getText().length()));
                                }
                            }
                            break;
                        case 3:
                            _lbl_datum.setText(_new + _sep);
                            _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                    .getText().length()));
                            break;
                    }
                    break;
                case 1:
                    _my_sep = DateTime.getDateFormat().substring((int) (5), (int) (6));
                    _s1 = DateTime.getDateFormat().substring((int) (8), (int) (9));
                    switch (BA.switchObjectToInt(_new.length(), 4, 6, 7, 9)) {
                        case 0:
                            _lbl_datum.setText(_new + _sep);
                            _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                    .getText().length()));
                            break;
                        case 1:
                            if (_my_sep.toLowerCase().equals("m")) {
                                if ((double) (Double.parseDouble(_new.substring((int) (5)))) > 1) {
                                    _lbl_datum.setText(_new.substring((int) (0), (int) (5)) + "0"
                                            + _new.substring((int) (5)));
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                            .getText().length()));
                                }
                            }
                            if (_my_sep.toLowerCase().equals("d")) {
                                if ((double) (Double.parseDouble(_new.substring((int) (5)))) > 3) {
                                    _lbl_datum.setText(_new.substring((int) (0), (int) (5)) + "0"
                                            + _new.substring((int) (5)));
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                            .getText().length()));
                                }
                            }
                            break;
                        case 2:
                            _lbl_datum.setText(_new + _sep);
                            _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                    .getText().length()));
                            break;
                        case 3:
                            if (_s1.toLowerCase().equals("m")) {
                                if ((double) (Double.parseDouble(_new.substring((int) (8)))) > 1) {
                                    _lbl_datum.setText(_new.substring((int) (0), (int) (8)) + "0"
                                            + _new.substring((int) (8)));
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                            .getText().length()));
                                }
                            }
                            if (_s1.toLowerCase().equals("d")) {
                                if ((double) (Double.parseDouble(_new.substring((int) (8)))) > 3) {
                                    _lbl_datum.setText(_new.substring((int) (0), (int) (8)) + "0"
                                            + _new.substring((int) (8)));
                                    _lbl_datum.SetSelection((int) (_lbl_datum.getText().length()), (int) (_lbl_datum
                                            .getText().length()));
                                }
                            }
                            break;
                    }
                    break;
            }
        }
        return "";
    }

    public String _lbl_locator_in_textchanged(String _old, String _new) throws Exception {
        if (_ignore_loc_change)
            return "";
        if (_new.length() > _old.length()) {
            _ignore_loc_change = anywheresoftware.b4a.keywords.Common.True;
            _lbl_locator_in.setText(_new.toUpperCase());
            _lbl_locator_in.SetSelection((int) (_lbl_locator_in.getText().length()),
                    (int) (_lbl_locator_in.getText().length()));
            _ignore_loc_change = anywheresoftware.b4a.keywords.Common.False;
        }
        _loc_check();
        if (true)
            _loc_service._setlocstatus();
        return "";
    }

    public String _lbl_log_vom_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata)
            throws Exception {
        _countgearbeitet_new("vomBerg", _main._loc._localize("txt_lbl_log_vom"));
        return "";
    }

    public String _lbl_log_zum_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata)
            throws Exception {
        _countgearbeitet_new("zumBerg", _main._loc._localize("txt_lbl_log_zum"));
        return "";
    }

    public void _lbl_sysdatein_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata)
            throws Exception {
        new ResumableSub_lbl_SysDatein_MouseClicked(this, _eventdata).resume(ba, null);
    }

    public String _lbl_vomberg_focuschanged(boolean b1) throws Exception {
        if (b1 == true) {
            _hidemap.Put((Object) ("LVvb"), (Object) (2));
            anywheresoftware.b4a.keywords.Common.LogImpl("02359300", "vom Berg, Focus", 0);
        } else {
            _hidemap.Put((Object) ("LVvb"), (Object) (1));
            anywheresoftware.b4a.keywords.Common.LogImpl("02359303", "vom Berg, NO Focus", 0);
            if (_checkworked_run == false)
                _checkworked("lbl_vomBerg_FocusChanged");
        }
        return "";
    }

    public String _lbl_vomberg_textchanged(String _old, String _new) throws Exception {
        anywheresoftware.b4a.keywords.Common.LogImpl("02293761", "lbl_vomBerg Cange", 0);
        _poscursorvom = _lbl_vomberg.getSelectionStart();
        if (_new.length() > _old.length()) {
            if (_new.length() - _old.length() <= 1) {
                _servicemodul._chk_refs(_new, _old, _lbl_vomberg);
            }
        }
        _servicemodul._executelistview_1(_lbl_vomberg.getText(), _starter._liste_berge, _listview_vberg,
                _gma_jn_select, anywheresoftware.b4a.keywords.Common.False);
        if (_new.length() > _old.length())
            _lbl_vomberg.SetSelection((int) (_poscursorvom), (int) (_poscursorvom));
        if (true)
            _loc_service._setlocstatus();
        if (_lbl_vomberg.getText().length() > 0) {
            _servicemodul._setsize_listview(_listview_vberg);
        } else {
            _listview_vberg.setVisible(false);
        }
        return "";
    }

    public String _lbl_zeit_focuschanged(boolean b1) throws Exception {
        anywheresoftware.b4a.keywords.Common.LogImpl("02031617", "lbl_Zeit_FocusChanged", 0);
        _test_zeit((JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Red));
        return "";
    }

    public String _lbl_zeit_textchanged(String _old, String _new) throws Exception {
        if (_new.length() > _old.length()) {
            int _nt = _new.length();
            switch (_nt) {
                case 1:
                    if ((double) (Double.parseDouble(_new)) > 2) {
                        _lbl_zeit.setText("0" + _new + ":");
                    }
                    break;
                case 2:
                    if (!_lbl_zeit.getText().substring((int) (1)).equals(":")) {
                        _lbl_zeit.setText(_new + ":");
                    }
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    _test_zeit((JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(),
                            _fx.Colors.RGB(255, 102, 102)));
                    break;
            }
            _lbl_zeit.SetSelection((int) (_lbl_zeit.getText().length()), (int) (_lbl_zeit.getText().length()));
        }
        return "";
    }

    public String _lbl_zumberg_focuschanged(boolean b1) throws Exception {
        if (b1 == true) {
            _hidemap.Put((Object) ("LVzb"), (Object) (2));
        } else {
            _hidemap.Put((Object) ("LVzb"), (Object) (1));
            if (_checkworked_run == false)
                _checkworked("lbl_zumBerg_FocusChanged");
        }
        return "";
    }

    public String _lbl_zumberg_textchanged(String _old, String _new) throws Exception {
        anywheresoftware.b4a.keywords.Common.LogImpl("02555905", "lbl_zumBerg Cange", 0);
        _poscursorzum = _lbl_zumberg.getSelectionStart();
        if (_new.length() > _old.length()) {
            if (_new.length() - _old.length() <= 1) {
                _servicemodul._chk_refs(_new, _old, _lbl_zumberg);
            }
        }
        _servicemodul._executelistview_1(_lbl_zumberg.getText(), _starter._liste_berge, _listview_zberg,
                _gma_jn_select, anywheresoftware.b4a.keywords.Common.False);
        if (_lbl_zumberg.getText().length() > 0) {
            if (_lbl_zumberg.getText().length() > 0) {
                _servicemodul._setsize_listview(_listview_zberg);
            } else {
                _listview_zberg.setVisible(false);
            }
        }
        if (_lbl_zumberg.getText().length() > 5 && _lbl_zumberg.getText().contains("/")) {
            if (_new.length() > _old.length()) {
                _loc_set();
            }
        }
        if (true)
            _loc_service._setlocstatus();
        if (_new.length() > _old.length())
            _lbl_zumberg.SetSelection((int) (_poscursorzum), (int) (_poscursorzum));
        return "";
    }

    public void _listview_vberg_click() throws Exception {
        new ResumableSub_ListView_vBerg_Click(this).resume(ba, null);
    }
}
