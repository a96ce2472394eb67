/*
 * Drives the filter page for the log table: the spinners offer the distinct values of each log
 * column, and _gen_filter turns their selections into one SQL condition string stored in
 * _starter._varfilter. Any change to a spinner, a date or the sort order calls _fill_spinner_norm,
 * which rebuilds every spinner list with a query narrowed by the current filter. Band selection is
 * kept separately in _band_map_select, edited through a dialog and folded into the filter only
 * when _gen_filter runs in mode 0. Because _updatebandbuttontext rebuilds the filter in mode 2,
 * which leaves bands out, _gen_filter(0) has to run last before the filter is used, as
 * _btn_anwenden_click and the band dialog do. Window placement is saved under the page id when the
 * page disappears or closes, and restored with a minimum size when it is created.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so the framework can route named subs to callSub; all spinner lists,
 * selections and filter maps live in this instance's fields and are shared by every method below.
 */
public class tablogfilter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name to Method table, loaded once from the first instance's BA and then handed to every
     * later instance through this static field.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only when none exists yet, so a repeated call keeps the same event context,
     * then runs _class_globals so every wrapper field is constructed before the page is created.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogfilter", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        // In shell mode the globals sub is invoked by reflection with a null argument; otherwise
        // it is raised as the class_globals event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", tablogfilter.class).invoke(this,new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
            }

	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
	public anywheresoftware.b4j.objects.JFX _fx = null;
	public b4j.udxlog_win.b4xcombobox _spn_vomberg = null;
	public b4j.udxlog_win.b4xcombobox _spn_zumberg = null;
	public anywheresoftware.b4j.objects.ButtonWrapper _btn_band = null;
	public b4j.udxlog_win.b4xcombobox _spn_mode = null;
	public b4j.udxlog_win.b4xcombobox _spn_flt_von = null;
	public b4j.udxlog_win.b4xcombobox _spn_flt_bis = null;
	public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_today = null;
	public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_actberg = null;
	public anywheresoftware.b4j.objects.LabelWrapper _lbl_bzb_filter = null;
	public anywheresoftware.b4j.objects.ButtonWrapper _btn_bzb_filter_hlp = null;
	public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_gma_upload = null;
	public anywheresoftware.b4j.objects.ButtonWrapper _btn_gma_upload_hlp = null;
	public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_qsl_send = null;
	public anywheresoftware.b4j.objects.CheckboxWrapper _chk_flt_qsl_rcvd = null;
	public anywheresoftware.b4j.objects.ButtonWrapper _btn_anwenden = null;
	/**
	 * Holds marker keys with ed_ or m_ prefixes; _fill_spinner_filter only checks whether such a
	 * key exists and, if so, keeps the current selection in the refilled list.
	 */
	public anywheresoftware.b4a.objects.collections.Map _spn_merker = null;
	/**
	 * Filter values keyed by field name; _gen_filter reinitialises and refills it on every call,
	 * so anything written here from elsewhere lasts only until the next call.
	 */
	public anywheresoftware.b4a.objects.collections.Map _filtersi = null;
	/**
	 * Localized texts for the empty and not-empty choices, set in _logfiltereinstellen;
	 * _gen_filter turns a selection equal to them into an = '' or <> '' condition.
	 */
	public String _vartxtleer = "";
	public String _vartxtnichtleer = "";
	public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel = null;
	public b4j.udxlog_win.b4xcombobox _spn_datum = null;
	public b4j.udxlog_win.b4xcombobox _spn_bisdatum = null;
	public b4j.udxlog_win.b4xcombobox _spn_call = null;
	public b4j.udxlog_win.b4xcombobox _spn_bzb_filter = null;
	public b4j.udxlog_win.b4xcombobox _spn_gma_upload = null;
	public b4j.udxlog_win.b4xcombobox _spn_flt_qsl_send = null;
	public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_1 = null;
	public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_2 = null;
	/**
	 * Snapshot of the spinner selections taken by _warncangedate and read back by _resetspinner;
	 * keys are the field names used there.
	 */
	public anywheresoftware.b4a.objects.collections.Map _mapfilter = null;
	public anywheresoftware.b4j.objects.ButtonWrapper _btn_clearfilter = null;
	/**
	 * Band name to Boolean; a band missing from this map counts as selected, because every reader
	 * uses GetDefault with True.
	 */
	public anywheresoftware.b4a.objects.collections.Map _band_map_select = null;
	/**
	 * Distinct bands of the last _executebandquery run; _fill_map_return hands out this same
	 * object, so the next query clears and refills what callers already hold.
	 */
	public anywheresoftware.b4a.objects.collections.Map _band_map_all = null;
	/**
	 * Minimum window height and width of the loaded layout; both stay 0 until _b4xpage_created, so
	 * _b4xpage_resize enforces nothing before that.
	 */
	public int _h = 0;
	public int _w = 0;
	public b4j.example.cssutils _cssutils = null;
	public b4j.example.dateutils _dateutils = null;
	public b4j.udxlog_win.main _main = null;
	public b4j.udxlog_win.servicemodul _servicemodul = null;
	public b4j.udxlog_win.dbutils _dbutils = null;
	public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
	public b4j.udxlog_win.comaputilities _comaputilities = null;
	public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
	public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
	public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
	public b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
	public b4j.udxlog_win.gpx_modul _gpx_modul = null;
	public b4j.udxlog_win.gpx_service _gpx_service = null;
	public b4j.udxlog_win.hamlib _hamlib = null;
	public b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
	public b4j.udxlog_win.karte _karte = null;
	public b4j.udxlog_win.loc_service _loc_service = null;
	public b4j.udxlog_win.logcheck _logcheck = null;
	public b4j.udxlog_win.merge_service _merge_service = null;
	public b4j.udxlog_win.setup _setup = null;
	public b4j.udxlog_win.starter _starter = null;
	public b4j.udxlog_win.b4xcollections _b4xcollections = null;
	public b4j.udxlog_win.b4xpages _b4xpages = null;
	public b4j.udxlog_win.httputils2service _httputils2service = null;
	public b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
	/**
	 * Rebuilds the spinner's list as a copy of its current items plus the default choices, then
	 * selects the previously selected text again, because _setitems replaces the list and with it
	 * the selection.
	 */
	public String  _addspinnerdefault(b4j.udxlog_win.b4xcombobox _spn) throws Exception{
String _text = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.List _vl = null;
_i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("073072641","addSpinnerDefault",0);
_vl = new anywheresoftware.b4a.objects.collections.List();
_vl.Initialize();
_text = "";
// The text is read before the list is replaced; with no items or no selection it stays empty and
// that text is looked up afterwards.
if (_spn._getsize()>0 && _spn._getselectedindex()>=0) { 
_text = _spn._getselecteditem();};
{
final int step5 = 1;
final int limit5 = (int) (_spn._getsize()-1);
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_vl.Add(_spn._getitem(_i));
 }
};
// append the wildcard and the empty / not empty choices unless already present
if (_vl.IndexOf("*")<0) { 
_vl.Add((Object)("*"));};
if (_vl.IndexOf(_vartxtleer)<0) { 
_vl.Add((Object)(_vartxtleer));};
if (_vl.IndexOf(_vartxtnichtleer)<0) { 
_vl.Add((Object)(_vartxtnichtleer));};
_spn._setitems(_vl);
// If the lookup or the selection throws, the error is only logged and the spinner keeps whatever
// selection _setitems left.
try {
_spn._setselectedindex(_spn._indexof(_text));
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("073072669",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("075038721","Page: "+b4xpages._getpageid(this)+" Appear",0);
return "";
}
public String  _b4xpage_background() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("075169793","Page: "+b4xpages._getpageid(this)+" Background",0);
return "";
}
/**
 * Returns a resumable sub that saves the window placement under this page id and completes with
 * True, which allows the page to close.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Only state 0 does work and it finishes in one pass because nothing is awaited; state -1
    // completes the sub with null.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("075300865","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
// store the window position before the page closes
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}
/**
 * Loads one of two layouts, restores the saved placement, raises the window to the layout minimum
 * and fills the fixed spinner lists. Example: with the small layout and a saved window of 500 by
 * 600, the width is raised to 520, the height already meets 590, and _scalechange makes the root
 * view follow the new size.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.objects.Form _mystage = null;
boolean _scalechange = false;
_scalechange = false;
anywheresoftware.b4a.keywords.Common.LogImpl("072876033","=== TabLogFilter Created ===",0);
_root = _root1;
_mystage = _b4xpages._getnativeparent(this);
_mystage.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject());
// Setup value "1" selects the small layout with minimum 520 by 590; any other value selects the
// normal one with 550 by 670.
if ((_b4xpages._mainpage()._setup_smalllayout).equals(BA.NumberToString(1))) { 
_w = (int) (520);
_h = (int) (590);
_root.LoadLayout("LogFilter_small",ba);
 }else {
_w = (int) (550);
_h = (int) (670);
_root.LoadLayout("LogFilter",ba);
 };
// Placement is restored before the minimum check, so a stored window smaller than the layout is
// still enlarged.
_starter._setformfrommap(_starter._windowposm,_mystage,"logfilter");
anywheresoftware.b4a.keywords.Common.LogImpl("072876053","Setze auf.... "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_w))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_h))+"",0);
// enforce the minimum window size of the chosen layout
if (_mystage.getWindowWidth()<_w) { 
_mystage.setWindowWidth(_w);
_scalechange = anywheresoftware.b4a.keywords.Common.True;
 };
if (_mystage.getWindowHeight()<_h) { 
_mystage.setWindowHeight(_h);
_scalechange = anywheresoftware.b4a.keywords.Common.True;
 };
if (_scalechange) { 
_b4xpage_resize((int) (_mystage.getWindowWidth()),(int) (_mystage.getWindowHeight()));
_root.setWidth(_mystage.getWindowWidth());
_root.setHeight(_mystage.getWindowHeight());
 };
// Both maps must be initialised before use; _class_globals only constructs their wrappers.
_spn_merker.Initialize();
_filtersi.Initialize();
// flt_von offers = and >=, flt_bis = and <=; _gen_filter writes the chosen operator straight in
// front of the date literal.
_spn_flt_von._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"=",">="}));
_spn_flt_bis._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"=","<="}));
// index 1-3 of the GMA, index 1-2 of the summit-to-summit spinner and the text before ";" of the QSL one are what _gen_filter reads
_spn_gma_upload._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"*",_main._loc._localize("txt_leer"),_main._loc._localize("txt_nicht_leer"),"_E"}));
_spn_bzb_filter._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"",_main._loc._localize("txt_bzb_lbl"),_main._loc._localize("txt_bzb_lbl")+" (GROUP)"}));
_spn_flt_qsl_send._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"","Y ; Gesendet","N ; Nein","- ; Nie","P ; Print/Export","C ; CBA","Y_C ; CBA Send"}));
_band_map_all.Initialize();
_band_map_select.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("072876082","=== TabLogFilter Created finish ===",0);
return "";
}
/**
 * Saves the placement here too, so the position is kept when the page is hidden without a close
 * request.
 */
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("075235329","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_foreground() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("075104257","Page: "+_b4xpages._getpageid(this)+" Foreground",0);
return "";
}
/**
 * Only grows the window: each dimension below the layout minimum is raised to it, larger sizes are
 * left alone.
 */
public String  _b4xpage_resize(int _wi,int _he) throws Exception{
anywheresoftware.b4j.objects.Form _f = null;
anywheresoftware.b4a.keywords.Common.LogImpl("075366401","=> Resize Export: "+BA.NumberToString(_wi)+", "+BA.NumberToString(_he),0);
_f = _b4xpages._getnativeparent(this);
if (_he<_h) { 
_f.setWindowHeight(_h);};
if (_wi<_w) { 
_f.setWindowWidth(_w);};
return "";
}
/**
 * Builds the filter including bands, then switches the log view's filter on and applies it;
 * _gen_filter must come first so the log view reads the new _starter._varfilter.
 */
public String  _btn_anwenden_click() throws Exception{
_gen_filter((byte)(0));
_main._page_logview._switch_filter._setvalue(anywheresoftware.b4a.keywords.Common.True);
_main._page_logview._filter_on_off(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs the band selection dialog as a resumable sub; the click handler returns as soon as the
 * dialog is shown.
 */
public void  _btn_band_click() throws Exception{
ResumableSub_btn_Band_Click rsub = new ResumableSub_btn_Band_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Band_Click extends BA.ResumableSub {
public ResumableSub_btn_Band_Click(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;
anywheresoftware.b4a.objects.collections.Map _map_all = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
String _bandkey = "";
anywheresoftware.b4a.objects.collections.Map _band_return = null;
String _sortedbandsonly = "";
int step6;
int limit6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("073465857","btn_Band_Click",0);
_map_all = new anywheresoftware.b4a.objects.collections.Map();
// _fill_map_return builds the filter in mode 2, which leaves bands out, so the dialog lists every
// band the other filters allow and not only the ones already chosen.
_map_all = parent._fill_map_return(parent._main._page_logview._sql_lv,"Band",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("073465861","Map_All: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_map_all.getObject())+"",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
if (true) break;

// States 1, 9, 3 and 10 form the loop over _map_all: 9 tests the bound, 3 handles one key, 10
// steps, and state 4 is reached once the loop ends.
case 1:
this.state = 4;
step6 = 1;
limit6 = (int) (_map_all.getSize()-1);
_i = (int) (0) ;
this.state = 9;
if (true) break;

case 3:
this.state = 10;
// keep the previous selection, new bands start selected
_bandkey = BA.ObjectToString(_map_all.GetKeyAt(_i));
_m.Put((Object)(_bandkey),parent._band_map_select.GetDefault((Object)(_bandkey),(Object)(anywheresoftware.b4a.keywords.Common.True)));
 if (true) break;

case 4:
this.state = 5;
// Clearing the old map does not affect _m, which already holds its values copied above; after the
// swap _band_map_select refers to _m.
parent._band_map_select.Clear();
parent._band_map_select = _m;
// Suspends until the dialog raises complete; the later resume enters state 11 with the returned
// map in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._servicemodul._inputmapasync(parent._band_map_select,"Bänder",parent._root,anywheresoftware.b4a.keywords.Common.False)));
this.state = 11;
return;
case 11:
this.state = 5;
_band_return = (anywheresoftware.b4a.objects.collections.Map) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("073465876","Bänder gewählt",0);
if (true) break;

case 5:
this.state = 8;
// An uninitialised result skips the text update, but state 8 still rebuilds the filter.
if (_band_return.IsInitialized()) { 
this.state = 7;
}; if (true) break;

case 7:
this.state = 8;
_sortedbandsonly = parent._servicemodul._sortbands(_band_return,anywheresoftware.b4a.keywords.Common.False);
parent._filtersi.Put((Object)("Band"),(Object)(_sortedbandsonly));
parent._updatebandbuttontext();
 if (true) break;

case 8:
this.state = -1;
// _gen_filter reinitialises _filtersi and rebuilds Band from the entries marked True in
// _band_map_select, so the filter follows that map rather than the sorted string stored just
// above; running it last also replaces the mode 2 filter that _updatebandbuttontext left in
// _varfilter.
parent._gen_filter((byte)(0));
anywheresoftware.b4a.keywords.Common.LogImpl("073465890","ende btn_Band_Click",0);
if (true) break;

case 9:
this.state = 4;
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 3;
if (true) break;

case 10:
this.state = 9;
_i = ((int)(0 + _i + step6)) ;
if (true) break;

            }
        }
    }
}
public void  _complete(anywheresoftware.b4a.objects.collections.Map _input) throws Exception{
}
/**
 * Shows four localized help lines in an HTML message box and waits for it to close.
 */
public void  _btn_bzb_filter_hlp_click() throws Exception{
ResumableSub_btn_BzB_Filter_Hlp_Click rsub = new ResumableSub_btn_BzB_Filter_Hlp_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_BzB_Filter_Hlp_Click extends BA.ResumableSub {
public ResumableSub_btn_BzB_Filter_Hlp_Click(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;
anywheresoftware.b4a.objects.collections.List _liste = null;
int _complete = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_1"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_2"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_3"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_4"),"-"}));
// Each list entry is a two-element String array of text and "-"; the sub resumes in state 1 with
// the pressed button's result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._servicemodul._msgbox_html(_liste,parent._main._loc._localize("txt_BzB_lbl")+" "+parent._main._loc._localize("txt_menue_4"),"o.K.","","","",parent._root)));
this.state = 1;
return;
case 1:
this.state = -1;
_complete = (Integer) result[0];
if (true) break;

            }
        }
    }
}
/**
 * Closes the page without running _gen_filter, so _starter._varfilter keeps the last filter that
 * was built.
 */
public String  _btn_cancel_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
/**
 * Clears the text spinners through _killspinner, then both dates and the operators, with flt_von
 * back at index 0, which is "="; the rebuilt filter then has no conditions from these spinners.
 */
public String  _btn_clearfilter_click() throws Exception{
_killspinner();
_spn_datum._setselectedindex((int) (-1));
_spn_bisdatum._setselectedindex((int) (-1));
_spn_flt_bis._setselectedindex((int) (-1));
_spn_flt_von._setselectedindex((int) (0));
_gen_filter((byte)(0));
return "";
}
/**
 * Selects the item equal to the main page's vomBerg label text.
 */
public String  _btn_ed_actberg_click() throws Exception{
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(_b4xpages._mainpage()._lbl_vomberg.getText()));
return "";
}
/**
 * Selects the date item equal to the main page's date label text.
 */
public String  _btn_ed_today_click() throws Exception{
_spn_datum._setselectedindex(_spn_datum._indexof(_b4xpages._mainpage()._lbl_datum.getText()));
return "";
}
/**
 * Joins four localized lines, each followed by a newline, into one message box that is not
 * awaited.
 */
public String  _btn_gma_upload_hlp_click() throws Exception{
String _txt = "";
_txt = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_main._loc._localize("txt_Exp_GMA_hlp"))+"\n";
_txt = _txt+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_main._loc._localize("txt_Exp_GMA_hlp_1"))+"\n";
_txt = _txt+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_main._loc._localize("txt_Exp_GMA_hlp_2"))+"\n";
_txt = _txt+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_main._loc._localize("txt_Exp_GMA_hlp_3"))+"\n";
_xui.MsgboxAsync(ba,_txt,_main._loc._localize("txt_menue_4"));
return "";
}
/**
 * Returns False when the selected item can be read; if reading throws, it logs the name, resets
 * the spinner to index -1 and returns True.
 */
public boolean  _checkspinnererror(b4j.udxlog_win.b4xcombobox _spn,String _name) throws Exception{
String _text = "";
_text = "";
try {
_text = _spn._getselecteditem();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("073596933","Fehler, "+_name,0);
_spn._setselectedindex((int) (-1));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Constructs every wrapper field; collections still need Initialize, which _b4xpage_created and
 * the query methods do before use.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_spn_vomberg = new b4j.udxlog_win.b4xcombobox();
_spn_zumberg = new b4j.udxlog_win.b4xcombobox();
_btn_band = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_mode = new b4j.udxlog_win.b4xcombobox();
_spn_flt_von = new b4j.udxlog_win.b4xcombobox();
_spn_flt_bis = new b4j.udxlog_win.b4xcombobox();
_btn_ed_today = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_ed_actberg = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_bzb_filter = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_bzb_filter_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_gma_upload = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_gma_upload_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_qsl_send = new anywheresoftware.b4j.objects.LabelWrapper();
_chk_flt_qsl_rcvd = new anywheresoftware.b4j.objects.CheckboxWrapper();
_btn_anwenden = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_merker = new anywheresoftware.b4a.objects.collections.Map();
_filtersi = new anywheresoftware.b4a.objects.collections.Map();
_vartxtleer = "";
_vartxtnichtleer = "";
_btn_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_datum = new b4j.udxlog_win.b4xcombobox();
_spn_bisdatum = new b4j.udxlog_win.b4xcombobox();
_spn_call = new b4j.udxlog_win.b4xcombobox();
_spn_bzb_filter = new b4j.udxlog_win.b4xcombobox();
_spn_gma_upload = new b4j.udxlog_win.b4xcombobox();
_spn_flt_qsl_send = new b4j.udxlog_win.b4xcombobox();
_rb_sortdate_1 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rb_sortdate_2 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_mapfilter = new anywheresoftware.b4a.objects.collections.Map();
_btn_clearfilter = new anywheresoftware.b4j.objects.ButtonWrapper();
_band_map_select = new anywheresoftware.b4a.objects.collections.Map();
_band_map_all = new anywheresoftware.b4a.objects.collections.Map();
_h = 0;
_w = 0;
return "";
}
/**
 * Queries the distinct values of one column, narrowed by the current filter except for dates, and
 * stores each non-blank value as a key of _band_map_all with True.
 */
public String  _executebandquery(anywheresoftware.b4j.objects.SQL _sql,String _spnfeld,boolean _upper) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _query = null;
boolean _iscontainsdatum = false;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
String _bands = "";
anywheresoftware.b4a.keywords.Common.LogImpl("073400321","ExecuteBandQuery",0);
_query = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_query.Initialize();
// With _upper the distinct values are taken upper-cased, so entries differing only in case
// collapse to one.
if (_upper) { 
_query.Append("SELECT DISTINCT UPPER("+_spnfeld+") FROM log");
 }else {
_query.Append("SELECT DISTINCT "+_spnfeld+" FROM log");
 };
// The date column is never narrowed by the filter, so every date stays available.
if ((_starter._varfilter).equals("") == false && (_spnfeld).equals("Datum") == false) { 
_query.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");
 };
_query.Append(" ORDER By UPPER("+_spnfeld+")");
_iscontainsdatum = false;
// Sort direction is chosen by the radio buttons only for columns whose name contains Datum; all
// others sort ascending.
_iscontainsdatum = _spnfeld.contains("Datum");
if (_iscontainsdatum) { 
if (_rb_sortdate_1.getSelected()) { 
_query.Append(") asc");}
else {
_query.Append(") desc");};
 }else {
_query.Append(" asc");
 };
anywheresoftware.b4a.keywords.Common.LogImpl("073400348","Query: "+_query.ToString(),0);
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _sql.ExecQuery(_query.ToString());
_bands = "";
// Cleared before reading, so bands that no longer match the filter drop out of the map.
_band_map_all.Clear();
while (_rs.NextRow()) {
_bands = _rs.GetString2((int) (0));
// Empty and single-space values are skipped, so they never appear as bands.
if ((_bands).equals("") == false && (_bands).equals(" ") == false) { 
_band_map_all.Put((Object)(_bands),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }
;
_rs.Close();
return "";
}
/**
 * Builds the filter with bands, refreshes _band_map_all and then the band button text; the text
 * update leaves _varfilter in its mode 2 form.
 */
public String  _fill_map(anywheresoftware.b4j.objects.SQL _sql,String _spnfeld,boolean _upper) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("073269249","fill_Map",0);
_gen_filter((byte)(0));
_executebandquery(_sql,_spnfeld,_upper);
_updatebandbuttontext();
return "";
}
/**
 * Returns the _band_map_all field itself after a mode 2 query, so the result lists bands without
 * regard to the current band selection.
 */
public anywheresoftware.b4a.objects.collections.Map  _fill_map_return(anywheresoftware.b4j.objects.SQL _sql,String _spnfeld,boolean _upper) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("073334785","fill_Map_Return",0);
_gen_filter((byte)(2));
_executebandquery(_sql,_spnfeld,_upper);
if (true) return _band_map_all;
return null;
}
/**
 * Refills one spinner with the distinct values of a column that match the filter from all current
 * selections, keeps a wildcard or marker selection that the query cannot return, and selects the
 * previous item again.
 */
public String  _fill_spinner_filter(anywheresoftware.b4j.objects.SQL _sql,b4j.udxlog_win.b4xcombobox _spn,String _spnfeld,String _filter,boolean _upper) throws Exception{
String _selitem = "";
boolean _selpremain = false;
anywheresoftware.b4a.keywords.StringBuilderWrapper _query = null;
anywheresoftware.b4a.objects.collections.List _jl = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.keywords.Common.LogImpl("073138177","------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("073138178","fill_Spinner_Filter",0);
anywheresoftware.b4a.keywords.Common.LogImpl("073138179","Spinner (Feld): "+_spnfeld,0);
anywheresoftware.b4a.keywords.Common.LogImpl("073138180","Selected Index: "+BA.NumberToString(_spn._getselectedindex()),0);
_selitem = "";
_selpremain = anywheresoftware.b4a.keywords.Common.False;
_query = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
if (_spn._getsize()>0 && _spn._getselectedindex()>=0) { 
_selitem = _spn._getselecteditem();
// wildcard and empty / not empty selections are not in the query result, keep them in the list
if (_spn._getselecteditem().contains("%") || _spn._getselecteditem().contains("*") || (_spn._getselecteditem()).equals(_vartxtleer) || (_spn._getselecteditem()).equals(_vartxtnichtleer)) { 
_selpremain = anywheresoftware.b4a.keywords.Common.True;};
 };
anywheresoftware.b4a.keywords.Common.LogImpl("073138192","selItem: "+_selitem,0);
// Only vomBerg, zumBerg, Call and Band have marker keys; other fields keep their selection only
// through the wildcard and marker test above.
switch (BA.switchObjectToInt(_spnfeld,"vomBerg","zumBerg","Call","Band")) {
case 0: {
if (_spn_merker.ContainsKey((Object)("ed_vomBerg"))) { 
_selpremain = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_vomBerg"))) { 
_selpremain = anywheresoftware.b4a.keywords.Common.True;};
 break; }
case 1: {
if (_spn_merker.ContainsKey((Object)("ed_zumBerg"))) { 
_selpremain = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_zumBerg"))) { 
_selpremain = anywheresoftware.b4a.keywords.Common.True;};
 break; }
case 2: {
if (_spn_merker.ContainsKey((Object)("ed_Call"))) { 
_selpremain = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_Call"))) { 
_selpremain = anywheresoftware.b4a.keywords.Common.True;};
 break; }
case 3: {
if (_spn_merker.ContainsKey((Object)("ed_Band"))) { 
_selpremain = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_Band"))) { 
_selpremain = anywheresoftware.b4a.keywords.Common.True;};
 break; }
}
;
_query.Initialize();
// Rebuilds _starter._varfilter from all spinners before querying, so each list is narrowed by
// every selection, its own included; a selected prefix limits its own list to matching values.
_gen_filter((byte)(0));
if (_upper) { 
_query.Append("SELECT DISTINCT UPPER("+_spnfeld+") FROM log");
 }else {
_query.Append("SELECT DISTINCT "+_spnfeld+" FROM log");
 };
if ((_starter._varfilter).equals("") == false && (_spnfeld).equals("Datum") == false) { 
_query.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");
 };
_query.Append(" ORDER By UPPER("+_spnfeld);
if (_spnfeld.equals("Datum")) { 
if (_rb_sortdate_1.getSelected()) { 
_query.Append(") asc");}
else {
_query.Append(") desc");};
 }else {
_query.Append(") asc");
 };
anywheresoftware.b4a.keywords.Common.LogImpl("073138237","fill_Spinner query: "+_query.ToString(),0);
_jl = new anywheresoftware.b4a.objects.collections.List();
_jl.Initialize();
// Index 0 is always the empty entry, which _logfiltereinstellen treats as no selection.
_jl.Add((Object)(""));
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _sql.ExecQuery(_query.ToString());
while (_rs.NextRow()) {
if ((_rs.GetString2((int) (0))).equals("") == false && (_rs.GetString2((int) (0))).equals(" ") == false) { 
// Eight-character values in the date column are shown as formatted by _datumformatieren; values of
// other lengths are listed as stored.
if (_rs.GetString2((int) (0)).length()==8 && _spnfeld.equals("Datum")) { 
_jl.Add((Object)(_servicemodul._datumformatieren(_rs.GetString2((int) (0)))));
 }else {
_jl.Add((Object)(_rs.GetString2((int) (0))));
 };
 };
 }
;
_rs.Close();
// Appended after the query rows, so a wildcard or marker selection stays in the list and can be
// selected again below.
if (_selpremain) { 
_jl.Add((Object)(_selitem));};
_spn._setitems(_jl);
try {
_spn._setselectedindex(_spn._indexof(_selitem));
 } 
       catch (Exception e71) {
			ba.setLastException(e71);
anywheresoftware.b4a.keywords.Common.LogImpl("073138264",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Refills every spinner in a fixed order and then the band map and button; each step reruns
 * _gen_filter, so later spinners are queried with the selections restored in the earlier ones.
 */
public String  _fill_spinner_norm() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("073007105","Fill_Spinner_Norm",0);
// Opens the log database only when it is not open and both path values are non-empty.
if (anywheresoftware.b4a.keywords.Common.Not(_main._page_logview._sql_lv.IsInitialized()) && (_main._page_logview._vartoopenphat).equals("") == false && (_main._page_logview._vartoopenfile).equals("") == false) { 
_main._page_logview._sql_open();
 };
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_vomberg,"vomBerg",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
// Only vomBerg, zumBerg and Mode get the wildcard and empty choices; Call and the dates do not.
_addspinnerdefault(_spn_vomberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_zumberg,"zumBerg",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_addspinnerdefault(_spn_zumberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_call,"Call",_starter._varfilter,anywheresoftware.b4a.keywords.Common.True);
// Both date spinners get the same date list, sorted by the radio buttons.
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_datum,"Datum",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_bisdatum,"Datum",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_mode,"Mode",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_addspinnerdefault(_spn_mode);
// Band goes last; through _updatebandbuttontext it leaves _varfilter built in mode 2, without
// bands.
_fill_map(_main._page_logview._sql_lv,"Band",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Reads the spinners into _filtersi and joins one condition per set field with AND into
 * _starter._varfilter. Mode 0 reads spinners and band selection, mode 2 reads spinners but leaves
 * Band empty; the BzB, GMA, QSL and checkbox parts are added in every mode.
 */
public String  _gen_filter(byte _wart) throws Exception{
String _yy = "";
String _mm = "";
String _dd = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _stringbuilderart = null;
String _suchstring = "";
String _buf = "";
int _a = 0;
int _i = 0;
String _spnf = "";
String _band = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _myband = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String[] _s = null;
anywheresoftware.b4a.keywords.Common.LogImpl("073531393","gen_Filter "+BA.NumberToString(_wart),0);
_suchstring = "";
_buf = "";
_stringbuilderart = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_a = 0;
_spnf = "";
_filtersi.Initialize();
_stringbuilderart.Initialize();
_myband = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_myband.Initialize();
_starter._varfilter = "";
_a = (int) (0);
// Each check resets a spinner whose selected item cannot be read to index -1 before its value is
// read below.
if (_checkspinnererror(_spn_vomberg,"vomBerg")) { 
 };
if (_checkspinnererror(_spn_zumberg,"zumBerg")) { 
 };
if (_checkspinnererror(_spn_datum,"Datum")) { 
 };
if (_checkspinnererror(_spn_bisdatum,"bisDatum")) { 
 };
if (_checkspinnererror(_spn_mode,"Mode")) { 
 };
if (_checkspinnererror(_spn_flt_von,"flt_von")) { 
 };
if (_checkspinnererror(_spn_flt_bis,"flt_bis")) { 
 };
if (_checkspinnererror(_spn_bzb_filter,"spn_BzB_Filter")) { 
 };
if (_checkspinnererror(_spn_gma_upload,"spn_GMA_Upload")) { 
 };
if (_checkspinnererror(_spn_flt_qsl_send,"spn_flt_QSL_Send")) { 
 };
// A -1 default is stored so the BzB tests further down have a number to read even when the spinner
// is not read.
_filtersi.Put((Object)("BzB"),(Object)(-1));
// wart 0 and 2 read the spinners, only wart 0 also takes the band selection
switch (BA.switchObjectToInt(_wart,(byte)(0),(byte)(2),(byte)(1))) {
case 0: 
case 1: {
_safeputtomap(_filtersi,"vomBerg",_spn_vomberg._getselecteditem(),"","vomBerg");
_safeputtomap(_filtersi,"zumBerg",_spn_zumberg._getselecteditem(),"","zumBerg");
_safeputtomap(_filtersi,"Call",_spn_call._getselecteditem(),"","Call");
_safeputtomap(_filtersi,"Datum",_spn_datum._getselecteditem(),"","Datum");
_safeputtomap(_filtersi,"BisDatum",_spn_bisdatum._getselecteditem(),"","BisDatum");
_safeputtomap(_filtersi,"Mode",_spn_mode._getselecteditem(),"","Mode");
if (_wart==0) { 
try {
_myband.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("073531437","BandMapSelect: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_band_map_select.getObject())+"",0);
{
final int step25 = 1;
final int limit25 = (int) (_band_map_select.getSize()-1);
for (_a = (int) (0); (step25 > 0 && _a <= limit25) || (step25 < 0 && _a >= limit25); _a = ((int)(0 + _a + step25))) {
if (BA.ObjectToBoolean(_band_map_select.GetValueAt(_a))) { 
if (_myband.getLength()>0) { 
_myband.Append(";");};
_myband.Append(BA.ObjectToString(_band_map_select.GetKeyAt(_a)));
 };
 }
};
// Selected bands are joined with semicolons in map order; for example X=True, Y=False, Z=True
// gives "X;Z", and no selected band gives an empty string.
_filtersi.Put((Object)("Band"),(Object)(_myband.ToString()));
 } 
       catch (Exception e34) {
			ba.setLastException(e34);
anywheresoftware.b4a.keywords.Common.LogImpl("073531448","Fehler Put Band",0);
_filtersi.Put((Object)("Band"),(Object)(""));
 };
 }else {
_filtersi.Put((Object)("Band"),(Object)(""));
 };
// No operator chosen counts as =, so a single date then means exactly that day.
if (_spn_flt_von._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_von"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_von"),(Object)(_spn_flt_von._getselecteditem()));
 };
if (_spn_flt_bis._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_bis"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_bis"),(Object)(_spn_flt_bis._getselecteditem()));
 };
// These three store the spinner index rather than its text; -1 is put instead if the Put fails.
_safeputtomap(_filtersi,"BzB",_spn_bzb_filter._getselectedindex(),-1,"spn_BzB_Filter");
_safeputtomap(_filtersi,"GMA_UP",_spn_gma_upload._getselectedindex(),-1,"spn_GMA_Upload");
_safeputtomap(_filtersi,"QSL_Send",_spn_flt_qsl_send._getselectedindex(),-1,"spn_flt_QSL_Send");
 break; }
}
;
anywheresoftware.b4a.keywords.Common.LogImpl("073531482","FilterSI....",0);
anywheresoftware.b4a.keywords.Common.LogImpl("073531483",BA.ObjectToString(_filtersi),0);
{
// Runs a from 1 to 3 for vomBerg, zumBerg and Call.
final int step70 = 1;
final int limit70 = (int) (3);
for (_a = (int) (1); (step70 > 0 && _a <= limit70) || (step70 < 0 && _a >= limit70); _a = ((int)(0 + _a + step70))) {
// A BzB index above 0 first requires both berg columns to be non-empty and jumps a to 3, so only
// the Call condition follows and the two berg spinners are ignored.
if (BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))>0) { 
_stringbuilderart.Append("vomberg <>'' AND zumBerg <>'' ");
_a = (int) (3);
 };
switch (BA.switchObjectToInt(_a,1,2,3)) {
case 0: {
_spnf = "vomBerg";
 break; }
case 1: {
_spnf = "zumBerg";
 break; }
case 2: {
_spnf = "Call";
 break; }
}
;
// An empty value adds no condition for that field.
if ((_filtersi.Get((Object)(_spnf))).equals((Object)(""))==false) { 
_buf = "";
switch (BA.switchObjectToInt(_filtersi.Get((Object)(_spnf)),"*",_vartxtleer,_vartxtnichtleer)) {
case 0: {
_buf = _spnf+" LIKE '%' ";
 break; }
case 1: {
_buf = _spnf+" ='' ";
 break; }
case 2: {
_buf = _spnf+" <>'' ";
 break; }
default: {
// "*" in the value works as wildcard, otherwise match the beginning
_suchstring = BA.ObjectToString(_filtersi.Get((Object)(_spnf))).replace("'","''");
// Example: AB*12 becomes LIKE 'AB%12%'; AB* first becomes AB%% and the replace collapses it to
// AB%; a quote is doubled first, so O'X becomes LIKE 'O''X%'.
if (_suchstring.contains("*")) { 
_buf = _spnf+" LIKE '"+_suchstring.replace("*","%")+"%' ";
_buf = _buf.replace("%%","%");
 }else {
_buf = _spnf+" LIKE '"+_suchstring+"%' ";
 };
 break; }
}
;
if ((_buf).equals("") == false) { 
if (_stringbuilderart.getLength()>0) { 
_stringbuilderart.Append(" AND ");};
_stringbuilderart.Append(_buf);
 };
 };
 }
};
// Mode needs an exact match, unlike the prefix match used for the berg and Call columns.
if ((_filtersi.Get((Object)("Mode"))).equals("") == false) { 
_buf = "";
switch (BA.switchObjectToInt(_filtersi.Get((Object)("Mode")),"*",_vartxtleer,_vartxtnichtleer)) {
case 0: {
_buf = "Mode"+" LIKE '%' ";
 break; }
case 1: {
_buf = "Mode"+" ='' ";
 break; }
case 2: {
_buf = "Mode"+" <>'' ";
 break; }
default: {
_buf = "Mode"+"='"+BA.ObjectToString(_filtersi.Get((Object)("Mode"))).replace("'","''")+"' ";
 break; }
}
;
if ((_buf).equals("") == false) { 
if (_stringbuilderart.getLength()>0) { 
_stringbuilderart.Append(" AND ");};
_stringbuilderart.Append(_buf);
 };
 };
if ((_filtersi.Get((Object)("Band"))).equals("") == false) { 
_band = BA.ObjectToString(_filtersi.Get((Object)("Band")));
// Several bands become an IN list, for example "X;Z" gives Band IN ('X', 'Z'), with each quote
// doubled.
if (_band.contains(";")) { 
_s = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_band);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("Band IN (");
{
final int step106 = 1;
final int limit106 = (int) (_s.length-1);
for (_i = (int) (0); (step106 > 0 && _i <= limit106) || (step106 < 0 && _i >= limit106); _i = ((int)(0 + _i + step106))) {
if (_i>0) { 
_sb.Append(", ");};
_sb.Append("'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_s[_i].replace("'","''")))+"'");
 }
};
_sb.Append(")");
_buf = _sb.ToString();
 }else {
// A single value of "all" in any case, or "*", matches every band; any other single value becomes
// a one-element IN list.
if ((_band.toLowerCase().trim()).equalsIgnoreCase("all") || (_band.trim()).equals("*")) { 
_buf = "Band"+" LIKE '%' ";
 }else {
_buf = "Band IN ('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_band.replace("'","''")))+"')";
 };
 };
if ((_buf).equals("") == false) { 
if (_stringbuilderart.getLength()>0) { 
_stringbuilderart.Append(" AND ");};
_stringbuilderart.Append(_buf);
 };
 };
_s = new String[]{};
// dates are stored as yyyymmdd, the spinner shows them formatted
if ((_filtersi.Get((Object)("Datum"))).equals("") == false) { 
// The separator is escaped with a backslash so Regex.Split treats it literally; the stored
// position indexes pick the year, month and day parts, so a date shown as DD.MM.YYYY with
// positions 2, 1, 0 is written as YYYYMMDD.
_s = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("Datum"))));
_yy = _s[_starter._vardatumposy];
_mm = _s[_starter._vardatumposm];
_dd = _s[_starter._vardatumposd];
if (_stringbuilderart.getLength()>0) { 
_stringbuilderart.Append(" AND ");};
_buf = _yy+_mm+_dd;
// The flt_von operator goes in front of the literal, for example Datum>='YYYYMMDD'.
_buf = "Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_von")))+"'"+_buf+"' ";
_stringbuilderart.Append(_buf);
 };
if ((_filtersi.Get((Object)("BisDatum"))).equals("") == false) { 
_s = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))));
_yy = _s[_starter._vardatumposy];
_mm = _s[_starter._vardatumposm];
_dd = _s[_starter._vardatumposd];
if (_stringbuilderart.getLength()>0) { 
_stringbuilderart.Append(" AND ");};
_buf = _yy+_mm+_dd;
_buf = "Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))+"'"+_buf+"' ";
_stringbuilderart.Append(_buf);
 };
try {
// The AND joiner is added only for an index above 0, which is also the only case that appends a
// condition; index 0 is the "*" entry and adds nothing.
if ((_filtersi.Get((Object)("GMA_UP"))).equals("") == false) { 
if (_stringbuilderart.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)))>0) { 
_stringbuilderart.Append(" AND ");};
switch (BA.switchObjectToInt(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)),1,2,3)) {
case 0: {
_stringbuilderart.Append(" GMA_Upload = ''");
 break; }
case 1: {
_stringbuilderart.Append(" GMA_Upload <> ''");
 break; }
case 2: {
// In SQL LIKE an underscore matches any single character, so this condition matches values of at
// least two characters ending in E.
_stringbuilderart.Append(" GMA_Upload LIKE '%_E'");
 break; }
}
;
 };
 } 
       catch (Exception e305) {
			ba.setLastException(e305);
anywheresoftware.b4a.keywords.Common.LogImpl("073531603","Fehler bei FilterSI.GET, GMA_UP",0);
anywheresoftware.b4a.keywords.Common.LogImpl("073531604",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
try {
// Only the text before the first semicolon is used; for example "Y_C ; CBA Send" is upper-cased,
// split and trimmed to Y_C, giving QSL_SND LIKE '%Y_C%'.
if (_stringbuilderart.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("QSL_Send"),(Object)(-1)))>0) { 
_stringbuilderart.Append(" AND ");};
_s = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_flt_qsl_send._getselecteditem().toUpperCase());
if (_s.length<0) { 
_s[(int) (0)] = "";};
if (_s[(int) (0)].trim().length()>0) { 
_stringbuilderart.Append(" QSL_SND LIKE '%"+_s[(int) (0)].trim().replace("'","''")+"%'");
 };
 } 
       catch (Exception e320) {
			ba.setLastException(e320);
anywheresoftware.b4a.keywords.Common.LogImpl("073531616","Fehler bei FilterSI.GET, QSL SEND",0);
anywheresoftware.b4a.keywords.Common.LogImpl("073531617",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
try {
// A ticked box requires QSL_RCV to be non-empty, independent of the spinners.
if (_chk_flt_qsl_rcvd.getChecked()) { 
if (_stringbuilderart.getLength()>0) { 
_stringbuilderart.Append(" AND ");};
_stringbuilderart.Append(" QSL_RCV <>''");
 };
 } 
       catch (Exception e327) {
			ba.setLastException(e327);
anywheresoftware.b4a.keywords.Common.LogImpl("073531626","Fehler bei FilterSI.GET, QSL RCVD",0);
anywheresoftware.b4a.keywords.Common.LogImpl("073531627",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// BzB index 2 appends a GROUP by clause after all conditions, so it has to stay the last part of
// the string.
if (2==BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))) { 
_stringbuilderart.Append(" GROUP by vomBerg,zumBerg ");
 };
// Published in _starter._varfilter, which the queries on this page and the log view's filter both
// read.
_starter._varfilter = _stringbuilderart.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("073531636","Filter:",0);
anywheresoftware.b4a.keywords.Common.LogImpl("073531637",_starter._varfilter,0);
return "";
}
/**
 * Runs the one-time setup and returns this instance so the caller can keep using it.
 */
public Object  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return this;}
/**
 * Clears the text and flag spinners to index -1; the two date spinners and the operator spinners
 * keep their selection.
 */
public String  _killspinner() throws Exception{
_spn_call._setselectedindex((int) (-1));
_spn_vomberg._setselectedindex((int) (-1));
_spn_zumberg._setselectedindex((int) (-1));
_spn_mode._setselectedindex((int) (-1));
_spn_bzb_filter._setselectedindex((int) (-1));
_spn_gma_upload._setselectedindex((int) (-1));
_spn_flt_qsl_send._setselectedindex((int) (-1));
return "";
}
/**
 * Sets the localized empty and not-empty texts, refills all spinners and then selects again the
 * values held in _filtersi, which at this point are the ones _gen_filter read during that refill.
 */
public String  _logfiltereinstellen() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapselectedbands = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("072941569","LogFilterEinstellen",0);
_vartxtleer = _main._loc._localize("txt_leer");
_vartxtnichtleer = _main._loc._localize("txt_nicht_leer");
_fill_spinner_norm();
// restore the stored filter values into the spinners
if (_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg"))))>0) { 
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg")))));
 }else {
_spn_vomberg._setselectedindex((int) (-1));
 };
if (_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg"))))>0) { 
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg")))));
 }else {
_spn_zumberg._setselectedindex((int) (-1));
 };
if (_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call"))))>0) { 
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call")))));
 }else {
_spn_call._setselectedindex((int) (-1));
 };
if (_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum"))))>0) { 
_spn_datum._setselectedindex(_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum")))));
 }else {
_spn_datum._setselectedindex((int) (-1));
 };
if (_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))))>0) { 
_spn_bisdatum._setselectedindex(_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum")))));
 }else {
_spn_bisdatum._setselectedindex((int) (-1));
 };
if (_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode"))))>0) { 
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode")))));
 }else {
_spn_mode._setselectedindex((int) (-1));
 };
// flt_von falls back to index 0, which is "="; flt_bis falls back to no selection, which
// _gen_filter also reads as "=".
if (_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von"))))>0) { 
_spn_flt_von._setselectedindex(_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von")))));
 }else {
_spn_flt_von._setselectedindex((int) (0));
 };
if (_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis"))))>0) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))));
 }else {
_spn_flt_bis._setselectedindex((int) (-1));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("072941589","Setze btn_Band: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_starter._varfilter))+"",0);
_mapselectedbands = new anywheresoftware.b4a.objects.collections.Map();
_mapselectedbands.Initialize();
{
final int step57 = 1;
final int limit57 = (int) (_band_map_all.getSize()-1);
for (_i = (int) (0); (step57 > 0 && _i <= limit57) || (step57 < 0 && _i >= limit57); _i = ((int)(0 + _i + step57))) {
if (BA.ObjectToBoolean(_band_map_select.GetDefault(_band_map_all.GetKeyAt(_i),(Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
_mapselectedbands.Put(_band_map_all.GetKeyAt(_i),(Object)(anywheresoftware.b4a.keywords.Common.True));};
 }
};
_updatebandbuttontext();
return "";
}
/**
 * A new sort order only changes the date lists, but the whole refill runs so all spinners stay
 * consistent with it.
 */
public String  _rb_sortdate_1_selectedchange(boolean _selected) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("074448897","rb Sort Date 1 Change",0);
_fill_spinner_norm();
return "";
}
public String  _rb_sortdate_2_selectedchange(boolean _selected) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("074514433","rb Sort Date 2 Change",0);
_fill_spinner_norm();
return "";
}
/**
 * Selects in each spinner the item saved in _mapfilter by _warncangedate; the dates and the
 * operators are not restored here.
 */
public String  _resetspinner() throws Exception{
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Call")))));
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("vomBerg")))));
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("zumBerg")))));
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Mode")))));
_spn_bzb_filter._setselectedindex(_spn_bzb_filter._indexof(BA.ObjectToString(_mapfilter.Get((Object)("BzB")))));
_spn_gma_upload._setselectedindex(_spn_gma_upload._indexof(BA.ObjectToString(_mapfilter.Get((Object)("GMA_Upload")))));
_spn_flt_qsl_send._setselectedindex(_spn_flt_qsl_send._indexof(BA.ObjectToString(_mapfilter.Get((Object)("QSL_Send")))));
return "";
}
/**
 * Puts the value under the key; if the Put throws, it logs the name, stores the given fallback
 * instead and returns True, otherwise False.
 */
public boolean  _safeputtomap(anywheresoftware.b4a.objects.collections.Map _mapc,String _key,Object _value,Object _errdefaultvalue,String _errormessagename) throws Exception{
try {
_mapc.Put((Object)(_key),_value);
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("073662469","Fehler Put "+_errormessagename,0);
_mapc.Put((Object)(_key),_errdefaultvalue);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * After a change of the end date, waits for _warncangedate and refills all spinners when it
 * completes with True.
 */
public void  _spn_bisdatum_selectedindexchanged(final int _position) throws Exception{
ResumableSub_spn_bisDatum_SelectedIndexChanged rsub = new ResumableSub_spn_bisDatum_SelectedIndexChanged(this,_position);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_bisDatum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_bisDatum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _position) {
this.parent = parent;
this._position = _position;
}
b4j.udxlog_win.tablogfilter parent;
int _position;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("074186753","spn_bisDatum_Change",0);
// Suspends until _warncangedate completes; the resume enters state 7 with its Boolean result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 7;
return;
case 7:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fill_spinner_norm();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Each change of Call refills every spinner, so the other lists narrow to values that occur with
 * the chosen call.
 */
public String  _spn_call_selectedindexchanged(int _position) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("074121217","spn_Call_Change",0);
_fill_spinner_norm();
return "";
}
/**
 * A change of the start date clears the other selections, refills the lists under the new date and
 * then selects the remembered values again where they still exist.
 */
public void  _spn_datum_selectedindexchanged(final int _position) throws Exception{
ResumableSub_spn_Datum_SelectedIndexChanged rsub = new ResumableSub_spn_Datum_SelectedIndexChanged(this,_position);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_Datum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_Datum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _position) {
this.parent = parent;
this._position = _position;
}
b4j.udxlog_win.tablogfilter parent;
int _position;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("074252289","spn_Datum Change",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 5;
return;
case 5:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Order matters: clearing first lets the refill run with only the dates narrowing the lists, the
// snapshot from _warncangedate is then applied, and clearing it afterwards keeps a later restore
// from reusing stale values.
parent._killspinner();
parent._fill_spinner_norm();
parent._resetspinner();
parent._mapfilter.Clear();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _spn_flt_bis_selectedindexchanged(final int _position) throws Exception{
ResumableSub_spn_flt_bis_SelectedIndexChanged rsub = new ResumableSub_spn_flt_bis_SelectedIndexChanged(this,_position);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_flt_bis_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_flt_bis_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _position) {
this.parent = parent;
this._position = _position;
}
b4j.udxlog_win.tablogfilter parent;
int _position;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("074317825","flt_bis Change",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 7;
return;
case 7:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fill_spinner_norm();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Picking >= as the start operator also sets the end operator to <=, so the two dates form a range
 * before the refill.
 */
public String  _spn_flt_von_selectedindexchanged(int _position) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("074383361","flt_von Change",0);
if (_spn_flt_von._getselecteditem().equals(">=")) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof("<="));
 };
_fill_spinner_norm();
return "";
}
public String  _spn_mode_selectedindexchanged(int _position) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("073924609","spn_Mode_Change",0);
_fill_spinner_norm();
return "";
}
public String  _spn_vomberg_selectedindexchanged(int _position) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("074055681","spn_vomBerg_Change",0);
_fill_spinner_norm();
return "";
}
public String  _spn_zumberg_selectedindexchanged(int _position) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("073990145","spn_zumBerg_Change",0);
_fill_spinner_norm();
return "";
}
/**
 * Splits the bands of the current mode 2 query into selected and not selected, using True as
 * default, and shows both sorted strings on the band button.
 */
public String  _updatebandbuttontext() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapall = null;
anywheresoftware.b4a.objects.collections.Map _mapselectedonly = null;
anywheresoftware.b4a.objects.collections.Map _mapnotselected = null;
int _i = 0;
String _bandkey = "";
String _sortedselectedbands = "";
String _sortednotselectedbands = "";
String _txt = "";
anywheresoftware.b4a.keywords.Common.LogImpl("073203713","UpdateBandButtonText",0);
_mapall = new anywheresoftware.b4a.objects.collections.Map();
// This call rebuilds _starter._varfilter without bands as a side effect, so callers must run
// _gen_filter(0) afterwards before the filter is used.
_mapall = _fill_map_return(_main._page_logview._sql_lv,"Band",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("073203717","MapAll: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mapall.getObject()))+"",0);
_mapselectedonly = new anywheresoftware.b4a.objects.collections.Map();
_mapselectedonly.Initialize();
_mapnotselected = new anywheresoftware.b4a.objects.collections.Map();
_mapnotselected.Initialize();
_i = 0;
{
final int step9 = 1;
final int limit9 = (int) (_mapall.getSize()-1);
for (_i = (int) (0); (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
_bandkey = BA.ObjectToString(_mapall.GetKeyAt(_i));
if (BA.ObjectToBoolean(_band_map_select.GetDefault((Object)(_bandkey),(Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
_mapselectedonly.Put((Object)(_bandkey),(Object)(anywheresoftware.b4a.keywords.Common.True));
 }else {
_mapnotselected.Put((Object)(_bandkey),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("073203735","mapSelectedOnly: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mapselectedonly.getObject()))+"",0);
_sortedselectedbands = BA.ObjectToString(_servicemodul._sortbands(_mapselectedonly,anywheresoftware.b4a.keywords.Common.False));
_sortednotselectedbands = BA.ObjectToString(_servicemodul._sortbands(_mapnotselected,anywheresoftware.b4a.keywords.Common.False));
// selected bands first, the not selected ones in brackets
_txt = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sortedselectedbands))+" ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sortednotselectedbands))+")";
_btn_band.setText(_txt);
// The not-selected part in brackets is shown only when its sorted string is longer than one
// character; otherwise the button shows the selected bands followed by a space.
if (_sortednotselectedbands.length()>1) { 
_btn_band.setText(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sortedselectedbands))+" ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sortednotselectedbands))+")");
 }else {
_btn_band.setText(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sortedselectedbands))+" ");
 };
return "";
}
/**
 * Warns when other filters are set, records every current selection in _mapfilter and completes
 * with True.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _warncangedate() throws Exception{
ResumableSub_WarnCangeDate rsub = new ResumableSub_WarnCangeDate(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_WarnCangeDate extends BA.ResumableSub {
public ResumableSub_WarnCangeDate(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 4;
// warn only when other filters are set
if (parent._spn_call._getselectedindex()>0 || parent._spn_vomberg._getselectedindex()>0 || parent._spn_zumberg._getselectedindex()>0 || parent._spn_mode._getselectedindex()>0 || parent._spn_bzb_filter._getselectedindex()>=0 || parent._spn_gma_upload._getselectedindex()>=0 || parent._spn_flt_qsl_send._getselectedindex()>=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The message box is not awaited; the snapshot and the True result follow at once.
parent._xui.MsgboxAsync(ba,"Filter werden zurück gesetzt","");
 if (true) break;

case 4:
this.state = -1;
// remember the current selections
parent._mapfilter.Initialize();
parent._mapfilter.Put((Object)("Datum"),(Object)(parent._spn_datum._getselecteditem()));
parent._mapfilter.Put((Object)("DatumBis"),(Object)(parent._spn_bisdatum._getselecteditem()));
parent._mapfilter.Put((Object)("Call"),(Object)(parent._spn_call._getselecteditem()));
parent._mapfilter.Put((Object)("BzB"),(Object)(parent._spn_bzb_filter._getselecteditem()));
parent._mapfilter.Put((Object)("GMA_Upload"),(Object)(parent._spn_gma_upload._getselecteditem()));
parent._mapfilter.Put((Object)("QSL_Send"),(Object)(parent._spn_flt_qsl_send._getselecteditem()));
parent._mapfilter.Put((Object)("vomBerg"),(Object)(parent._spn_vomberg._getselecteditem()));
parent._mapfilter.Put((Object)("zumBerg"),(Object)(parent._spn_zumberg._getselecteditem()));
parent._mapfilter.Put((Object)("Mode"),(Object)(parent._spn_mode._getselecteditem()));
parent._mapfilter.Put((Object)("flt_von"),(Object)(parent._spn_flt_von._getselecteditem()));
parent._mapfilter.Put((Object)("flt_bis"),(Object)(parent._spn_flt_bis._getselecteditem()));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}
/**
 * Only B4XPAGE_CREATED is dispatched here, with its root view argument; every other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
