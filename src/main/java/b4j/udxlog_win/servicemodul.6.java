package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class servicemodul {
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
    public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public static anywheresoftware.b4j.objects.JFX _fx = null;
    public static String[] _datumanzeiger = null;
    public static String _datumanzeige;
    public static anywheresoftware.b4j.objects.FileChooserWrapper _fc = null;
    public static anywheresoftware.b4j.objects.DirectoryChooserWrapper _dc = null;
    public static anywheresoftware.b4j.objects.LabelWrapper _lbl_progdiagspin = null;
    public static circularprogressbar _cpb = null;
    public static b4xdialog _cld_progdiagspin = null;
    public static b4xdialog _cld_progdiagalt = null;
    public static b4xloadingindicator _b4xloadingindicator1 = null;
    public static anywheresoftware.b4j.objects.LabelWrapper _lbl_progdiagalt = null;
    public static anywheresoftware.b4j.objects.WebViewWrapper _webview1 = null;
    public static int _bgc = 0;
    public static int _buttoncolor = 0;
    public static int _textcolor = 0;
    public static anywheresoftware.b4j.objects.SQL _sql = null;
    public static String _fold;
    public static anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper _progbar = null;
    public static anywheresoftware.b4j.objects.LabelWrapper _lbl_progdiagbar = null;
    public static b4xdialog _cld_progdiagbar = null;
    public static b4j.udxlog_win.starter _starter = null;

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
}
