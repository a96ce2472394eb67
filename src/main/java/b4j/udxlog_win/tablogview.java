/*
 * Displays QSO log records from a SQLite file as a JavaFX TableView page and lets the user
 * inspect, edit, delete, sort, filter and export them. generate_tbl builds the SELECT text from
 * starter's column aliases, the active filter and the sort clause. It loads the rows, gathers
 * every ADIF key found in the comment column and rebuilds the table with one extra column per key.
 * Mouse handlers keep selectedrows in step with the selection: a double-click on one row opens a
 * detail dialog, and a multi-row selection enables bulk edit, delete or export through Multi_Work.
 * The page state (sql_lv, the alter* file fields, varsort, sort_array, viewhide_l) is shared by
 * these routines, and b4xpage_created must run before any load or click because it initializes
 * selectedrows, viewhide_l and the selection model.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.agraham.reflection.Reflection;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TableViewWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

import javafx.scene.image.Image;

/**
 * Page class run through a B4X BA instance; callers obtain a working object only through
 * _initialize, which sets up ba and the class globals before returning this.
 */
public class tablogview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Result record of _measuretext: the preferred width and height of a string in a font;
     * Initialize zeroes both sizes and marks the record usable.
     */
    public static class _textmetric{
 public boolean IsInitialized;
public double Width;
public double Height;
public void Initialize() {
IsInitialized = true;
Width = 0;
Height = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
    /**
     * Sub table shared by every instance: the first instance loads it from this class's methods,
     * and later instances reuse the same map instead of scanning again.
     */
    public static HashMap<String, Method> htSubs;
	/**
	 * Creates the FxBA only on the first call, so a second _initialize keeps the existing ba. In
	 * both cases it then runs class_globals, which gives every field a fresh wrapper; in shell
	 * mode that happens by reflection, otherwise as a raised event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogview", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", tablogview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((B4XViewWrapper) args[0]);
        if (BA.fastSubCompare(sub, "BTN_EXPORT_FLV_CLICK"))
            return _btn_export_flv_click();
        return BA.SubDelegator.SubNotFound;
    }
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public httputils2service _httputils2service = null;
public main _main = null;
public xuiviewsutils _xuiviewsutils = null;
public starter _starter = null;
public logcheck _logcheck = null;
public karte _karte = null;
public setup _setup = null;
public servicemodul _servicemodul = null;
public dbutils _dbutils = null;
public service_zusatz_info _service_zusatz_info = null;
public comaputilities _comaputilities = null;
public dxcc_modul _dxcc_modul = null;
public eqsl_upload _eqsl_upload = null;
public get_gma_refs _get_gma_refs = null;
public gmawebbridge _gmawebbridge = null;
public gpx_modul _gpx_modul = null;
public gpx_service _gpx_service = null;
public hamlib _hamlib = null;
public hamlibconfig _hamlibconfig = null;
public loc_service _loc_service = null;
public merge_service _merge_service = null;
public cssutils _cssutils = null;
public dateutils _dateutils = null;

	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public Form _form = null;
	public JFX _fx = null;
	/**
	 * Default log location, read by generate_tbl whenever no other file is selected and used by
	 * the browse dialog as its start folder.
	 */
	public String _varlogtoload_file = "";
	public String _varlogtoload_pfad = "";
	/**
	 * Body of the ORDER BY clause built by sort_go, e.g. "Call, Band DESC"; when empty,
	 * generate_tbl falls back to the setup ordering.
	 */
	public String _varsort = "";
	/**
	 * Last SQL text built by this page, reused for both the table SELECT and the bulk DELETE.
	 */
	public String _query = "";
	public B4XViewWrapper _root = null;
	public B4XCanvas _cvs = null;
	public ButtonWrapper _btn_show_filter = null;
	public ButtonWrapper _btn_export_flv = null;
	public LabelWrapper _lbl_switch_extview = null;
	public LabelWrapper _lbl_switch_filter = null;
	public ButtonWrapper _btn_dups_weiter = null;
	public TableViewWrapper _tbl_log = null;
	/**
	 * Column index to Boolean visibility, read by viewhide_cols; b4xpage_created fills 0 to 13 and
	 * switch_extview rewrites 11 to 13.
	 */
	public Map _viewhide_l = null;
	public b4xswitch _switch_filter = null;
	public ButtonWrapper _btn_cancel = null;
	/**
	 * True only while more than one row is selected; while set, a double-click does not open the
	 * single-record dialog.
	 */
	public boolean _varmultiselect = false;
	/**
	 * ADIF fields parsed from the comment of the double-clicked record.
	 */
	public Map _mapedit = null;
	/**
	 * True after sel_other_logfile picked a file; generate_tbl then opens alterphat/alterfile, and
	 * sql_close only closes the connection in this mode. Cleared again when the page is closed.
	 */
	public boolean _alterlogfile = false;
	/**
	 * File opened by the last generate_tbl run; sql_open and the export page read these two
	 * fields.
	 */
	public String _vartoopenfile = "";
	public String _vartoopenphat = "";
	/**
	 * Connection used for reading and deleting; on the default path it is the same object as
	 * starter._sql_t.
	 */
	public SQL _sql_lv = null;
	public String _alterphat = "";
	public String _alterfile = "";
	public ButtonWrapper _btn_logview_otherfile = null;
	public LabelWrapper _lbl_tbl_count = null;
	public b4xswitch _switch_extview = null;
	/**
	 * Selection model of tbl_log, kept after b4xpage_created so the mouse filter can clear and
	 * select indices directly.
	 */
	public JavaObject _tvselmodel = null;
	/**
	 * Row arrays of the current selection, rebuilt on every click by chk_multiselect.
	 */
	public List _selectedrows = null;
	public ButtonWrapper _btn_workmulti = null;
	/**
	 * SQL clause of the form "WHERE ID IN ('12','15')" built from the ID column of the selected
	 * rows.
	 */
	public String _varmultiselect_ids = "";
	/**
	 * Makes btn_export_flv_click offer the filter checkbox even with the filter switch off; set by
	 * the Multi_Work export path and cleared by multiselect_disable.
	 */
	public boolean _varnutzefilter = false;
	public ButtonWrapper _btn_autosize = null;
	public b4xswitch _switch_autosize = null;
	public ComboBoxWrapper _spn_sort_1 = null;
	public ComboBoxWrapper _spn_sort_2 = null;
	public ComboBoxWrapper _spn_sort_3 = null;
	public ComboBoxWrapper _spn_sort_4 = null;
	/**
	 * Sort dialog state kept between openings: slots 1 to 3 hold the chosen column aliases and
	 * slot 4 the direction label.
	 */
	public String[] _sort_array = null;
	public ButtonWrapper _btn_sort = null;
	/**
	 * Returns a new array one element longer, with the input copied in order and toadd last; e.g.
	 * ["a","b"] plus "c" gives ["a","b","c"], and an empty array gives [toadd]. The input array is
	 * not changed.
	 */
	public String[]  _appendtostringarray(String[] _arr,String _toadd) throws Exception{
String[] _ret = null;
int _i = 0;
_ret = new String[(int) (_arr.length+1)];
Arrays.fill(_ret,"");
{
final int step3 = 1;
final int limit3 = (int) (_arr.length-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_ret[_i] = _arr[_i];
 }
};
_ret[(int) (_ret.length-1)] = _toadd;
return _ret;
}
/**
 * Sets one column's width to the widest text it shows. The header, measured at font size 16, is
 * the starting width. Each row's cell in that column is then measured and any wider one replaces
 * it, so the column is never narrower than its title.
 */
public String  _autosizecolumn(byte _cidx) throws Exception{
_textmetric _ts = null;
double _maxwidth = 0;
int _rows = 0;
int _r = 0;
String[] _row = null;
StringBuilderWrapper _cell = null;
int _i = 0;
double _c = 0;
double _c1 = 0;
String _headertext = "";
_headertext = _tbl_log.GetColumnHeader(_cidx);
_ts = _measuretext(_headertext,_fx.DefaultFont((double) (16)));
_maxwidth = _ts.Width;
// Last row index; on an empty table the loop body never runs and the width stays the header width.
_rows = (int) (_tbl_log.getItems().getSize()-1);
{
final int step5 = 1;
final int limit5 = _rows;
_r = (int) (0) ;
for (;_r <= limit5 ;_r = _r + step5 ) {
_row = new String[(int) (20)];
Arrays.fill(_row,"");
// Rows come from buildrowswithextras and hold at least 15 entries, so the indices 2 to 9 used by
// btn_autosize_click exist in every row.
_row = (String[])(_tbl_log.getItems().Get(_r));
if (_cidx==2 || _cidx==4) { 
// a run of "E" as long as the cell text gives a minimum width independent of narrow characters
_cell = new StringBuilderWrapper();
_cell.Initialize();
{
final int step9 = 1;
final int limit9 = (int) (_row[_cidx].length());
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_cell.Append("E");
 }
};
_c = _measuretext(_cell.ToString(),_fx.DefaultFont((double) (17))).Width;
// The wider of the E run and the real text at size 17 is kept; e.g. for a cell "IK1" the E run is
// wider and wins, while a long text with wide letters can exceed it.
_c1 = _measuretext(_row[_cidx],_fx.DefaultFont((double) (17))).Width;
_ts.Width = __c.Max(_c,_c1);
 }else {
_ts = _measuretext(_row[_cidx],_fx.DefaultFont((double) (16)));
 };
if (_ts.Width>_maxwidth) { 
_maxwidth = _ts.Width;};
 }
};
_tbl_log.SetColumnWidth(_cidx,_maxwidth+10);
_tbl_log.SetColumnWidth(_cidx,_maxwidth);
return "";
}
public String  _b4xpage_appear() throws Exception{
__c.LogImpl("018284545","Page: "+_b4xpages._getpageid(this)+" Appear",0);
return "";
}
/**
 * Close handler run as a resumable sub. It forgets any alternate log file so the next open shows
 * the default log, and hands the native form and page id to starter._formtomap_save. It then
 * completes with True, which lets B4XPages close the page.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(tablogview parent) {
this.parent = parent;
}
tablogview parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
parent.__c.LogImpl("018153473","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
parent._alterfile = "";
parent._alterlogfile = parent.__c.False;
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;
}
}
}
}
/**
 * Builds the page once: loads the LogView layout, sets the title and window icon, switches the
 * table to multiple selection and installs a mouse-press filter. It also initializes the lists and
 * maps that later handlers read and hides the two buttons that only apply in special modes.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
JavaObject _o1 = null;
JavaObject _ctr = null;
Reflection _rt = null;
B4XViewWrapper _p = null;
int _i = 0;
__c.LogImpl("015859713","=== Create TableLogView ===",0);
_root = _root1;
_root.LoadLayout("LogView",ba);
_b4xpages._settitle(this,"LogView");
_form = _b4xpages._getnativeparent(this);
_form.setIcon((Image)(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject()));
_o1 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tbl_log.getObject());
_ctr = new JavaObject();
// SelectionMode is reached through its static class so its MULTIPLE constant can be passed to
// setSelectionMode, allowing several rows to be selected at once.
_ctr.InitializeStatic("javafx.scene.control.SelectionMode");
_tvselmodel = _o1.RunMethodJO("getSelectionModel",(Object[]) __c.Null);
_tvselmodel.RunMethod("setSelectionMode",new Object[]{_ctr.GetField("MULTIPLE")});
_rt = new Reflection();
_rt.Target = _tbl_log.getObject();
// Registers an event filter for MOUSE_PRESSED on the table under the prefix TableView1, so the
// press is seen before the table's own handling.
_rt.AddEventFilter(ba,"TableView1","javafx.scene.input.MouseEvent.MOUSE_PRESSED");
// Must happen before any click, because chk_multiselect clears and fills this list.
_selectedrows.Initialize();
_btn_workmulti.setVisible(__c.False);
// 1x1 panel that only serves as the base for the canvas
_p = B4XViewWrapper.XUI.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),0.0,0.0,__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)));
_cvs.Initialize(ba,_p);
_viewhide_l.Initialize();
{
// Example of the fill: indices 0 to 8 become True, and 9 (raw comment), 10 (ID) and 11 to 13 (QSL
// columns) become False. Column 14 and any ADIF columns have no entry.
final int step23 = 1;
final int limit23 = (int) (13);
_i = (int) (0) ;
for (;_i <= limit23 ;_i = _i + step23 ) {
if (_i>=9) { 
_viewhide_l.Put((Object)(_i),(Object)(__c.False));
 }else {
_viewhide_l.Put((Object)(_i),(Object)(__c.True));
 };
 }
};
// Only settodups shows this button again.
_btn_dups_weiter.setVisible(__c.False);
__c.LogImpl("015859755","....finish",0);
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("018087937","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
// Hands the native form and page id to starter._formtomap_save, as the close and resize handlers
// do.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_iconifiedchanged(boolean _iconified) throws Exception{
__c.LogImpl("018350081","Page: "+_b4xpages._getpageid(this)+" Iconified",0);
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("018219009","=> Resize TabLogView: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
// Runs on every resize, so the saved state follows each size change.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Measures the columns Call, Send, Receive, vom Berg, zum Berg and Bemerkungen RAW (indices 2, 3,
 * 4, 7, 8, 9 of the fixed header list). A progress dialog on the main log-view page is shown for
 * the duration.
 */
public String  _btn_autosize_click() throws Exception{
__c.LogImpl("016384001","btn_Autosize click",0);
_servicemodul._progdiagalt("Autosize....",_main._page_logview._root);
_autosizecolumn((byte) (2));
_autosizecolumn((byte) (3));
_autosizecolumn((byte) (4));
_autosizecolumn((byte) (7));
_autosizecolumn((byte) (8));
_autosizecolumn((byte) (9));
_servicemodul._progdiagalt_off();
return "";
}
public String  _btn_cancel_click() throws Exception{
// Also closes the LogFilter page so it does not stay open without its table.
_b4xpages._closepage(this);
_b4xpages._closepage(_b4xpages._getpage("LogFilter"));
return "";
}
public String  _btn_dups_weiter_click() throws Exception{
// Posts dups_weiter with True to logcheck; the call runs only after the current click event has
// finished.
__c.CallSubDelayed2(ba,(Object)(_logcheck.getObject()),"dups_weiter",(Object)(__c.True));
return "";
}
/**
 * Prepares the export page with the folder and full file path of the currently opened log. The
 * filter checkbox is shown and ticked only when a filter text exists and either the filter switch
 * is on or a bulk export set varnutzefilter. The page is then brought up.
 */
public String  _btn_export_flv_click() throws Exception{
_main._page_export._lbl_export_phat.setText(_vartoopenphat);
_main._page_export._lbl_export_in_datei.setText(__c.File.Combine(_vartoopenphat,_vartoopenfile));
if ((_starter._varfilter).equals("") == false && (_switch_filter._getvalue()==__c.True || _varnutzefilter==__c.True)) { 
_main._page_export._chk_usefilter.setVisible(__c.True);
_main._page_export._chk_usefilter.setChecked(__c.True);
 };
_b4xpages._showpage("Export Page");
return "";
}
/**
 * Lets the user pick another .db file in the default log folder and, once the browse dialog
 * completes, loads it into the table and refreshes the filter page.
 */
public void  _btn_logview_otherfile_click() throws Exception{
ResumableSub_btn_Logview_OtherFile_Click rsub = new ResumableSub_btn_Logview_OtherFile_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Logview_OtherFile_Click extends BA.ResumableSub {
public ResumableSub_btn_Logview_OtherFile_Click(tablogview parent) {
this.parent = parent;
}
tablogview parent;
String _ziel = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._varlogtoload_pfad,"db",parent.__c.False,parent._b4xpages._getnativeparent(parent)));
this.state = 5;
return;

case 5:
this.state = 1;
_ziel = (String) result[0];
break;

case 1:
this.state = 4;
// An empty result from the browse dialog means nothing was chosen, so the current table stays as
// it is.
if ((_ziel).equals("") == false) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._sel_other_logfile(_ziel);
parent._main._page_logfilter._logfiltereinstellen();
break;

case 4:
this.state = -1;
break;
}
}
}
}
/**
 * Empty sub whose name matches the "complete" event awaited by the WaitFor calls in this class.
 */
public void  _complete(String _b) throws Exception{
}
public String  _btn_show_filter_click() throws Exception{
_b4xpages._showpage("LogFilter");
// The filter page is shown first and then asked to load its settings into its controls.
_main._page_logfilter._logfiltereinstellen();
return "";
}
/**
 * Opens the sort dialog on a panel sized to its layout and applies the new order when the dialog's
 * "Anwenden" button is pressed; "Schließen" leaves the order unchanged.
 */
public void  _btn_sort_click() throws Exception{
ResumableSub_btn_Sort_Click rsub = new ResumableSub_btn_Sort_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Sort_Click extends BA.ResumableSub {
public ResumableSub_btn_Sort_Click(tablogview parent) {
this.parent = parent;
}
tablogview parent;
B4XViewWrapper _p = null;
int _w = 0;
int _h = 0;
b4xdialog _diags = null;
Common.ResumableSubWrapper _rs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_p = new B4XViewWrapper();
_p = B4XViewWrapper.XUI.CreatePanel(ba,"");
_p.LoadLayout("LogView_Sort",ba);
// Panel size from the layout: width is the right edge of spn_sort_1 plus 200 dip, height is the
// bottom of spn_sort_4 plus 50 dip.
_w = (int) (parent._spn_sort_1.getLeft()+parent._spn_sort_1.getWidth()+parent.__c.DipToCurrent((int) (200)));
_h = (int) (parent._spn_sort_4.getTop()+parent._spn_sort_4.getHeight()+parent.__c.DipToCurrent((int) (50)));
_p.SetLayoutAnimated((int) (0),0.0,0.0,_w,_h);
parent.__c.LogImpl("017563655","----------------",0);
parent.__c.LogImpl("017563656",BA.NumberToString(_w),0);
parent.__c.LogImpl("017563657",BA.NumberToString(_h),0);
parent.__c.LogImpl("017563658","----------------",0);
// The three column combos list starter's display aliases, so sort_go receives alias text and maps
// it back to database columns.
parent._spn_sort_1.getItems().AddAll(parent.__c.ArrayToList(parent._starter._colnamealias));
parent._spn_sort_2.getItems().AddAll(parent.__c.ArrayToList(parent._starter._colnamealias));
parent._spn_sort_3.getItems().AddAll(parent.__c.ArrayToList(parent._starter._colnamealias));
parent._spn_sort_4.getItems().AddAll(parent.__c.ArrayToList(new String[]{"","A-Z, 1-9","Z-A, 9-1"}));
// Restores the previous choice; IndexOf gives -1 when the stored text is not among the items. For
// the direction combo the empty string is item 0.
parent._spn_sort_1.setSelectedIndex(parent._spn_sort_1.getItems().IndexOf((Object)(parent._sort_array[(int) (1)])));
parent._spn_sort_2.setSelectedIndex(parent._spn_sort_2.getItems().IndexOf((Object)(parent._sort_array[(int) (2)])));
parent._spn_sort_3.setSelectedIndex(parent._spn_sort_3.getItems().IndexOf((Object)(parent._sort_array[(int) (3)])));
parent._spn_sort_4.setSelectedIndex(parent._spn_sort_4.getItems().IndexOf((Object)(parent._sort_array[(int) (4)])));
_diags = new b4xdialog();
_diags._initialize(ba,parent._root);
_diags._title = "Sortierung";
_rs = new Common.ResumableSubWrapper();
// Returns the pressed button as an xui DialogResponse code, delivered to the Wait For below.
_rs = _diags._showcustom(_p,"","Schließen","Anwenden");
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 7;
return;

case 7:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 6;
// "Anwenden" is the dialog's cancel button
if (_result == parent._xui.DialogResponse_Cancel) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
parent._sort_go();
break;

case 6:
this.state = -1;
break;
}
}
}
}
/**
 * Asks how to process the selected rows and maps the list position to a Multi_Work mode; "Löschen"
 * becomes "Kill". Closing the list without a choice matches no case and does nothing.
 */
public String  _btn_workmulti_click() throws Exception{
List _checkpoint_list = null;
__c.LogImpl("016777217","btn_WorkMulti_Click",0);
_checkpoint_list = new List();
_checkpoint_list.Initialize();
_checkpoint_list.AddAll(__c.ArrayToList(new String[]{"Edit","Löschen","Export"}));
switch (_fx.InputList(_b4xpages._getnativeparent(this),_checkpoint_list,"","Wie weiter verarbeiten?",(int) (-1))) {
case 0:
_multi_work("Edit");
 break;
case 1:
_multi_work("Kill");
 break;
case 2:
_multi_work("Export");
 break;
default:
 break;
}
;
return "";
}
/**
 * Widens each loaded row to the table's column layout. Cells are copied and column 14 gets the
 * comment text without its ADIF fields. One cell per extra key is then appended, empty where that
 * row lacks the key. E.g. an 11-value row (no QSL columns) with extra keys [gridsquare, name]
 * becomes 17 cells, with the keys at 15 and 16.
 */
public List  _buildrowswithextras(List _baserows,List _extrakeysa,int _commentindex) throws Exception{
List _out = null;
int _i = 0;
String[] _row = null;
String[] _newrow = null;
int _j = 0;
String _commenttext = "";
Map _m = null;
int _k = 0;
String _key = "";
String _val = "";
_out = new List();
_out.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_baserows.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_row = (String[])(_baserows.Get(_i));
// At least 15 cells so the extra keys always start at index 15, matching the 15 fixed headers of
// setuptblcolumnsdynamic, whether or not the query returned the three QSL columns.
_newrow = new String[(int) (__c.Max(_row.length+1,15))];
Arrays.fill(_newrow,"");
{
final int step7 = 1;
final int limit7 = (int) (_row.length-1);
_j = (int) (0) ;
for (;_j <= limit7 ;_j = _j + step7 ) {
_newrow[_j] = _row[_j];
 }
};
_commenttext = "";
// A row too short to reach the comment index gets an empty comment instead of an index error.
if (_row.length>_commentindex) { 
_commenttext = _row[_commentindex];};
_newrow[_commentindex] = _commenttext;
_m = new Map();
_m.Initialize();
// Only text containing "<" is parsed; otherwise m stays an empty map and column 14 receives the
// raw comment.
if (_commenttext!= null && _commenttext.contains("<")) { 
_m = _servicemodul._trennadif(_commenttext);
 };
// column 14 holds the plain comment without the ADIF fields
if (_m.IsInitialized() && _m.getSize()>0) { 
// When the parsed fields carry no comment key, column 14 stays empty even though the raw comment
// in column 9 is not.
if (_m.ContainsKey((Object)("comment"))) { 
_newrow[(int) (14)] = ""+BA.ObjectToString(_m.Get((Object)("comment")));
 }else {
_newrow[(int) (14)] = "";
 };
 }else {
_newrow[(int) (14)] = _commenttext;
 };
{
final int step31 = 1;
final int limit31 = (int) (_extrakeysa.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit31 ;_k = _k + step31 ) {
_key = BA.ObjectToString(_extrakeysa.Get(_k));
_val = "";
if (_m.IsInitialized()) { 
if (_m.ContainsKey((Object)(_key))) { 
_val = ""+BA.ObjectToString(_m.Get((Object)(_key)));};
 };
// Missing keys still append an empty cell, so every row keeps the same length and stays aligned
// with the headers.
_newrow = _appendtostringarray(_newrow,_val);
 }
};
_out.Add((Object)(_newrow));
 }
};
return _out;
}
/**
 * Rebuilds selectedrows from the table's selected cells: each cell's row index picks the row array
 * from the items. More than one row switches on multi mode and shows btn_workmulti; one or none
 * switches it off and hides the button. E.g. three selected rows give size 3 and show the button.
 */
public String  _chk_multiselect() throws Exception{
JavaObject _jo = null;
JavaObject _currentselections = null;
List _jposlist = null;
JavaObject _jpos = null;
int _i = 0;
_selectedrows.Clear();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tbl_log.getObject());
_currentselections = _jo.RunMethodJO("getSelectionModel",(Object[]) __c.Null);
_jposlist = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _currentselections.RunMethodJO("getSelectedCells",(Object[]) __c.Null).getObject());
__c.LogImpl("018022404","Selected Cells:",0);
{
final int step7 = 1;
final int limit7 = (int) (_jposlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_jpos = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jposlist.Get(_i));
__c.LogImpl("018022407","Row: "+BA.ObjectToString(_jpos.RunMethod("getRow",(Object[]) __c.Null)),0);
_selectedrows.Add(_tbl_log.getItems().Get((int) (BA.ObjectToNumber(_jpos.RunMethod("getRow",(Object[]) __c.Null)))));
 }
};
__c.LogImpl("018022410","Size: "+BA.NumberToString(_selectedrows.getSize()),0);
__c.LogImpl("018022411","----------------",0);
if (_selectedrows.getSize()>1) { 
_varmultiselect = __c.True;
_btn_workmulti.setVisible(__c.True);
 }else {
_varmultiselect = __c.False;
_btn_workmulti.setVisible(__c.False);
 };
return "";
}
/**
 * Gives every field a new wrapper or default value; innerInitialize runs it on every _initialize.
 * sort_array gets five empty strings so sort_go and the sort dialog can index slots 1 to 4.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_form = new Form();
_fx = new JFX();
_varlogtoload_file = "";
_varlogtoload_pfad = "";
_varsort = "";
_query = "";
_cvs = new B4XCanvas();
_btn_show_filter = new ButtonWrapper();
_btn_export_flv = new ButtonWrapper();
_lbl_switch_extview = new LabelWrapper();
_lbl_switch_filter = new LabelWrapper();
_btn_dups_weiter = new ButtonWrapper();
_tbl_log = new TableViewWrapper();
_viewhide_l = new Map();
_switch_filter = new b4xswitch();
_btn_cancel = new ButtonWrapper();
_varmultiselect = false;
_mapedit = new Map();
_alterlogfile = false;
_vartoopenfile = "";
_vartoopenphat = "";
_sql_lv = new SQL();
_alterphat = "";
_alterfile = "";
_btn_logview_otherfile = new ButtonWrapper();
_lbl_tbl_count = new LabelWrapper();
_switch_extview = new b4xswitch();
_tvselmodel = new JavaObject();
_selectedrows = new List();
_btn_workmulti = new ButtonWrapper();
_varmultiselect_ids = "";
_varnutzefilter = false;
_btn_autosize = new ButtonWrapper();
_switch_autosize = new b4xswitch();
_spn_sort_1 = new ComboBoxWrapper();
_spn_sort_2 = new ComboBoxWrapper();
_spn_sort_3 = new ComboBoxWrapper();
_spn_sort_4 = new ComboBoxWrapper();
_sort_array = new String[(int) (5)];
Arrays.fill(_sort_array,"");
_btn_sort = new ButtonWrapper();
return "";
}
/**
 * Collects the set of ADIF field names used in the comment column of all rows, leaving out
 * "comment", and returns them sorted ascending. The Map serves as a set, so a key used in many
 * rows appears once. E.g. rows with {name, gridsquare} and {name, sota_ref} give [gridsquare,
 * name, sota_ref].
 */
public List  _collectadifkeysfromrows(List _baserows,int _commentindex) throws Exception{
Map _keys = null;
int _i = 0;
String[] _row = null;
String _c = "";
Map _m = null;
int _k = 0;
String _k2 = "";
List _out = null;
int _j = 0;
String _vv = "";
_keys = new Map();
_keys.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_baserows.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_row = (String[])(_baserows.Get(_i));
if (_row.length>_commentindex) { 
_c = _row[_commentindex];
// Blank comments and comments without "<" are skipped without calling the ADIF parser.
if (_c!= null && (_c.trim()).equals("") == false && _c.contains("<")) { 
_m = _servicemodul._trennadif(_c);
{
final int step12 = 1;
final int limit12 = (int) (_m.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit12 ;_k = _k + step12 ) {
_k2 = BA.ObjectToString(_m.GetKeyAt(_k));
if ((_k2).equals("comment") == false) { 
_keys.Put((Object)(_k2),(Object)(__c.True));};
 }
};
 };
 };
 }
};
_out = new List();
_out.Initialize();
{
final int step22 = 1;
final int limit22 = (int) (_keys.Keys().getSize()-1);
_j = (int) (0) ;
for (;_j <= limit22 ;_j = _j + step22 ) {
_vv = BA.ObjectToString(_keys.Keys().Get(_j));
_out.Add((Object)(_vv));
 }
};
_out.Sort(__c.True);
return _out;
}
/**
 * Collects the quoted IDs (column 10) of all selected rows into varmultiselect_ids. The rows and
 * that clause go to the LogEditMulti page, which is then shown. E.g. IDs 12 and 15 give "WHERE ID
 * IN ('12','15')".
 */
public String  _editmulti() throws Exception{
StringBuilderWrapper _sbi = null;
String[] _val = null;
int _y = 0;
__c.LogImpl("016908289","Multi Edit: "+BA.NumberToString(_selectedrows.getSize())+" Datensätze",0);
_val = new String[(int) (0)];
Arrays.fill(_val,"");
_sbi = new StringBuilderWrapper();
_sbi.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_selectedrows.getSize()-1);
_y = (int) (0) ;
for (;_y <= limit4 ;_y = _y + step4 ) {
_val = (String[])(_selectedrows.Get(_y));
// A comma goes before every ID except the first, since the builder is empty only before the first
// append.
if (_sbi.getLength()>0) { 
_sbi.Append(",");};
_sbi.Append(_sqlliteral(_val[(int) (10)]));
 }
};
_varmultiselect_ids = "WHERE ID IN ("+__c.SmartStringFormatter("",(Object)(_sbi.ToString()))+")";
__c.LogImpl("016908310","Multi IDs: "+_varmultiselect_ids,0);
_main._page_logedit_multi._setdata(_selectedrows,_varmultiselect_ids,this);
_b4xpages._showpage("LogEditMulti Page");
return "";
}
/**
 * Turns a value into a quoted SQL string literal by doubling embedded single quotes; e.g. O'Neil
 * becomes 'O''Neil'.
 */
private String _sqlliteral(Object _value) {
return "'"+BA.ObjectToString(_value).replace("'","''")+"'";
}
public String  _filter_on_off(boolean _ein) throws Exception{
__c.LogImpl("017104897","Switch_Filter_ValueChanged",0);
// Turning the filter on with no filter text shows a message and sets the switch back off; the
// table is reloaded in every case.
if ((_starter._varfilter).equals("") && _ein==__c.True) { 
_xui.MsgboxAsync(ba,"Kein Filter eingestellt!","Filter");
_switch_filter._setvalue(__c.False);
 };
_generate_tbl();
return "";
}
/**
 * Starts the table load and returns its resumable wrapper so a caller can Wait For it; callers in
 * this class do not wait, so they continue once the load reaches its first Sleep.
 */
public Common.ResumableSubWrapper  _generate_tbl() throws Exception{
ResumableSub_generate_tbl rsub = new ResumableSub_generate_tbl(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Load sequence: close the previous connection, choose the file, restore a filter saved by a bulk
 * export, then check the file exists and open it. Filter-page widgets are shown to match the
 * columns present, the query is built and run, and the columns and rows are rebuilt. On success it
 * completes with True at state 58. The missing-file and error paths end in state 64, which runs
 * sql_close and completes with null.
 */
public static class ResumableSub_generate_tbl extends BA.ResumableSub {
public ResumableSub_generate_tbl(tablogview parent) {
this.parent = parent;
}
tablogview parent;
String _varqsl_q = "";
List _rowsbase = null;
int _commentindex = 0;
List _extrakeys = null;
int _i = 0;
int step88;
int limit88;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        try {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent.__c.LogImpl("015925249","gen_Tabelle",0);
// Releases the connection of the previous load before the source file is chosen again.
parent._sql_lv.Close();
break;

case 1:
this.state = 6;
if (parent._alterlogfile) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
// Uses the file picked through sel_other_logfile.
parent._vartoopenphat = parent._alterphat;
parent._vartoopenfile = parent._alterfile;
break;

case 5:
this.state = 6;
parent._vartoopenphat = parent._varlogtoload_pfad;
parent._vartoopenfile = parent._varlogtoload_file;
// Default log: reuses starter's connection object instead of opening another.
parent._sql_lv = parent._starter._sql_t;
break;

case 6:
this.state = 7;
parent.__c.LogImpl("015925264","Pfad: "+parent._vartoopenphat,0);
parent.__c.LogImpl("015925265","Datei: "+parent._vartoopenfile,0);
parent.__c.LogImpl("015925266","AlterLogFile: "+BA.ObjectToString(parent._alterlogfile),0);
break;

case 7:
this.state = 10;
// A non-empty varfilterold means the bulk export replaced the user's filter with an ID list; it is
// restored here and cleared so the restore happens once.
if ((parent._starter._varfilterold).equals("") == false) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent._starter._varfilter = parent._starter._varfilterold;
parent._starter._varfilterold = "";
break;

case 10:
// From here on any exception jumps to state 63, which logs it and then closes like the other
// failure paths.
this.catchState = 63;
this.state = 12;
break;

case 12:
this.state = 13;
this.catchState = 63;
break;

case 13:
this.state = 61;
// A missing file leads to the localized "no log file" message instead of an SQL error.
if (parent.__c.File.Exists(parent._vartoopenphat,parent._vartoopenfile)) { 
this.state = 15;
}else {
this.state = 60;
}
break;

case 15:
this.state = 16;
parent.__c.LogImpl("015925292","SetTitel",0);
parent._sql_open();
break;

case 16:
this.state = 21;
// Files with a GMA_Upload column show the three GMA upload controls on the filter page; other
// files hide them.
if (parent._dbutils._existcolumnintable(parent._sql_lv,"log","GMA_Upload")) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
this.state = 21;
parent._main._page_logfilter._lbl_ed_gma_upload.setVisible(parent.__c.True);
parent._main._page_logfilter._spn_gma_upload._mbase.setVisible(parent.__c.True);
parent._main._page_logfilter._btn_gma_upload_hlp.setVisible(parent.__c.True);
break;

case 20:
this.state = 21;
parent._main._page_logfilter._lbl_ed_gma_upload.setVisible(parent.__c.False);
parent._main._page_logfilter._spn_gma_upload._mbase.setVisible(parent.__c.False);
parent._main._page_logfilter._btn_gma_upload_hlp.setVisible(parent.__c.False);
break;

case 21:
this.state = 22;
_varqsl_q = "";
break;

case 22:
this.state = 27;
// With QSL_SND present the SELECT gains three columns, so rows have 14 values instead of 11, and
// the QSL filter controls are shown.
if (parent._dbutils._existcolumnintable(parent._sql_lv,"log","QSL_SND")) { 
this.state = 24;
}else {
this.state = 26;
}
break;

case 24:
this.state = 27;
_varqsl_q = ", QSL_SND, QSL_SND_Date, QSL_RCV";
parent._main._page_logfilter._spn_flt_qsl_send._mbase.setVisible(parent.__c.True);
parent._main._page_logfilter._lbl_ed_qsl_send.setVisible(parent.__c.True);
parent._main._page_logfilter._chk_flt_qsl_rcvd.setVisible(parent.__c.True);
break;

case 26:
this.state = 27;
parent._main._page_logfilter._spn_flt_qsl_send._mbase.setVisible(parent.__c.False);
parent._main._page_logfilter._lbl_ed_qsl_send.setVisible(parent.__c.False);
parent._main._page_logfilter._chk_flt_qsl_rcvd.setVisible(parent.__c.False);
break;

case 27:
this.state = 28;
parent.__c.LogImpl("015925324","SetFilter??",0);
break;

case 28:
this.state = 33;
// The filter text is appended after WHERE, so a filter containing GROUP adds grouping; this
// variant then selects min() of the two summit columns instead of the plain values.
if (parent._starter._varfilter.contains("GROUP")) { 
this.state = 30;
}else {
this.state = 32;
}
break;

case 30:
this.state = 33;
// The first ten columns are renamed to starter's aliases in order; id follows at index 10 and the
// optional QSL columns at 11 to 13, matching the fixed headers.
parent._query = "SELECT Datum As ["+parent._starter._colnamealias[(int) (0)]+"]"+", Zeit As ["+parent._starter._colnamealias[(int) (1)]+"]"+", Call As ["+parent._starter._colnamealias[(int) (2)]+"]"+",Send  As ["+parent._starter._colnamealias[(int) (3)]+"]"+", Recive  As ["+parent._starter._colnamealias[(int) (4)]+"]"+", Band As ["+parent._starter._colnamealias[(int) (5)]+"]"+",Mode  As ["+parent._starter._colnamealias[(int) (6)]+"]"+", min(vomBerg) As ["+parent._starter._colnamealias[(int) (7)]+"]"+", min(zumBerg) As ["+parent._starter._colnamealias[(int) (8)]+"]"+", Kommentar As ["+parent._starter._colnamealias[(int) (9)]+"]"+", id"+_varqsl_q+" FROM Log";
break;

case 32:
this.state = 33;
parent._query = "SELECT Datum As ["+parent._starter._colnamealias[(int) (0)]+"]"+", Zeit As ["+parent._starter._colnamealias[(int) (1)]+"]"+", Call As ["+parent._starter._colnamealias[(int) (2)]+"]"+",Send  As ["+parent._starter._colnamealias[(int) (3)]+"]"+", Recive  As ["+parent._starter._colnamealias[(int) (4)]+"]"+", Band  As ["+parent._starter._colnamealias[(int) (5)]+"]"+",Mode  As ["+parent._starter._colnamealias[(int) (6)]+"]"+", vomBerg  As ["+parent._starter._colnamealias[(int) (7)]+"]"+", zumBerg  As ["+parent._starter._colnamealias[(int) (8)]+"]"+", Kommentar As ["+parent._starter._colnamealias[(int) (9)]+"]"+", id"+_varqsl_q+" FROM Log";
break;

case 33:
this.state = 36;
// The filter is used only while the filter switch is on. COLLATE NOCASE lands at the very end,
// e.g. "WHERE Call = 'dl1abc' COLLATE NOCASE", so it applies to the last comparison of the filter.
if ((parent._starter._varfilter).equals("") == false && parent._switch_filter._getvalue()) { 
this.state = 35;
}
break;

case 35:
this.state = 36;
parent.__c.LogImpl("015925340","Filter: "+parent._starter._varfilter,0);
parent._query = parent._query+" WHERE "+parent._starter._varfilter+" COLLATE NOCASE";
break;

case 36:
this.state = 45;
// A sort chosen in the sort dialog wins; otherwise the setup value "CBA" gives newest first, and
// any other setup value adds no ORDER BY.
if ((parent._varsort).equals("") == false) { 
this.state = 38;
}else {
this.state = 40;
}
break;

case 38:
this.state = 45;
parent.__c.LogImpl("015925345","Sort: "+parent._varsort,0);
parent._query = parent._query+" ORDER BY "+parent._varsort;
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 44;
if (parent._setup._varsetup3_sortlogview.equals("CBA")) {
this.state = 43;
}
break;

case 43:
this.state = 44;
parent._query = parent._query+" ORDER BY Datum DESC, Zeit DESC ";
break;

case 44:
this.state = 45;
break;

case 45:
this.state = 46;
parent.__c.LogImpl("015925353","genTable vor Sleep",0);
// Yields to the message loop so pending UI work is processed before the blocking query; execution
// continues at state 65.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 65;
return;

case 65:
this.state = 46;
parent.__c.LogImpl("015925355","genTable nach Sleep",0);
parent.__c.LogImpl("015925357","Query Load Table: "+parent._query,0);
parent.__c.LogImpl("015925362","Extendet Tab 1",parent._xui.Color_Magenta);
_rowsbase = new List();
_rowsbase = parent._dbutils._executememorytable_datum(parent._sql_lv,parent._query,(String[])(parent.__c.Null),(byte) (0),(int) (0));
parent.__c.LogImpl("015925366","Extendet Tab 2",parent._xui.Color_Magenta);
// column "Bemerkungen RAW" holds the ADIF comment
_commentindex = (int) (9);
_extrakeys = new List();
// Keys must be known before the columns are built, because each key becomes a column.
_extrakeys = parent._collectadifkeysfromrows(_rowsbase,_commentindex);
parent.__c.LogImpl("015925370","Extra Keys: "+parent.__c.SmartStringFormatter("",(Object)(_extrakeys.getObject()))+"",0);
parent.__c.LogImpl("015925371","Extendet Tab 3",parent._xui.Color_Magenta);
parent._setuptblcolumnsdynamic(_extrakeys);
parent.__c.LogImpl("015925374","Extendet Tab 4",parent._xui.Color_Magenta);
parent._tbl_log.getItems().Clear();
// Rows are extended with the same key list used for the headers, so cells and columns line up.
parent._tbl_log.setItems(parent._buildrowswithextras(_rowsbase,_extrakeys,_commentindex));
parent._tbl_log.setSingleCellSelection(parent.__c.False);
// Runs after SetColumns because it walks the current column count.
parent._viewhide_cols();
// Table width follows the window minus 10 dip; height is fixed at 600 pixels.
parent._tbl_log.SetSize(parent._form.getWidth()-parent.__c.DipToCurrent((int) (10)),600.0);
parent._btn_cancel.setLeft(parent._form.getWidth()-parent._btn_cancel.getWidth()-parent.__c.DipToCurrent((int) (10)));
// E.g. 128 loaded rows show "128 QSO's".
parent._lbl_tbl_count.setText(BA.NumberToString(parent._tbl_log.getItems().getSize())+" QSO's");
break;

case 46:
this.state = 49;
// The setup flag only switches the autosize switch on; the following check then runs autosize
// whenever the switch is on.
if (parent._main._setuppage._setup_autosizeswitch) {
this.state = 48;
}
break;

case 48:
this.state = 49;
parent.__c.LogImpl("015925395","Setze Switch auf on",0);
parent._switch_autosize._setvalue(parent.__c.True);
break;

case 49:
this.state = 54;
if (parent._switch_autosize._getvalue()) { 
this.state = 51;
}
break;

case 51:
this.state = 54;
parent._btn_autosize_click();
break;

case 54:
this.state = 55;
parent.__c.LogImpl("015925402","========= Daten geladen, sollen angezeigt werden =========",0);
parent.__c.LogImpl("015925403","Tatsächliche Spalten in der TableView: "+BA.NumberToString(parent._tbl_log.getColumnsCount()),0);
break;

case 55:
this.state = 58;
step88 = 1;
// Diagnostic pass that logs every column's header and visibility after the load.
limit88 = (int) (parent._tbl_log.getColumnsCount()-1);
_i = (int) (0) ;
this.state = 66;
break;

case 57:
this.state = 67;
parent.__c.LogImpl("015925405","Spalte "+BA.NumberToString(_i)+": "+parent._tbl_log.GetColumnHeader(_i)+" | Sichtbar: "+BA.ObjectToString(parent._tbl_log.GetColumnVisible(_i)),0);
break;

case 58:
this.state = 61;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

case 60:
this.state = 61;
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_keinLogFile"),parent._main._loc._localize("txt_err"));
break;

case 61:
this.state = 64;
break;

case 63:
this.state = 64;
this.catchState = 0;
parent.__c.LogImpl("015925415","--Generate_tbl Error",0);
parent.__c.LogImpl("015925416",BA.ObjectToString(parent.__c.LastException(ba)),0);
parent.__c.LogImpl("015925417","--------------------",0);
break;

case 64:
this.state = -1;
this.catchState = 0;
parent._sql_close();
break;

case 66:
this.state = 58;
if ((step88 > 0 && _i <= limit88) || (step88 < 0 && _i >= limit88)) this.state = 57;
break;

case 67:
this.state = 66;
_i = ((int)(0 + _i + step88)) ;
break;
}
        }
       catch (Exception e) {
			// With no handler active the exception propagates; otherwise execution jumps to the
			// handler state and the exception is kept for LastException.
			if (catchState == 0) throw e;
			this.state = catchState;
			ba.setLastException(e);
       }
    }

}
}
/**
 * Must be called before any other method: it sets up ba, runs class_globals and returns this
 * object.
 */
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
__c.LogImpl("015794177","=== Init TableLogView ===",0);
return this;
}
/**
 * Converts each element with ObjectToString; an empty list gives an empty array.
 */
public String[]  _listtostringarray(List _lst) throws Exception{
String[] _out = null;
int _i = 0;
_out = new String[(int) (_lst.getSize())];
Arrays.fill(_out,"");
{
final int step2 = 1;
final int limit2 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_out[_i] = BA.ObjectToString(_lst.Get(_i));
 }
};
return _out;
}
/**
 * Returns the preferred width and height of text in the given font without adding a node to the
 * scene.
 */
public _textmetric  _measuretext(String _text,JFX.FontWrapper _font) throws Exception{
JavaObject _mv = null;
_textmetric _res = null;
_res = new _textmetric();
_res.Initialize();
// a javafx Text node computes the preferred size of the string in the given font
_mv = new JavaObject();
_mv.InitializeNewInstance("javafx.scene.text.Text",new Object[]{(Object)(_text)});
_mv.RunMethod("setFont",new Object[]{_font.getObject()});
// -1 means no height constraint; the height is then asked for at exactly that width.
_res.Width = BA.ObjectToNumber(_mv.RunMethod("prefWidth",new Object[]{(Object)(-1.0)}));
_res.Height = BA.ObjectToNumber(_mv.RunMethod("prefHeight",new Object[]{(Object)(_res.Width)}));
return _res;
}
/**
 * Runs a bulk action on the selected rows. It walks the selection from last to first, building a
 * readable listing of columns 0 to 9 joined by "| " and a quoted ID list. "Kill" confirms and
 * deletes, then reloads. "Edit" hands over to editmulti. "Export" filters the table to the IDs and
 * opens the export page.
 */
public void  _multi_work(String _was) throws Exception{
ResumableSub_Multi_Work rsub = new ResumableSub_Multi_Work(this,_was);
rsub.resume(ba, null);
}
public static class ResumableSub_Multi_Work extends BA.ResumableSub {
public ResumableSub_Multi_Work(tablogview parent,String _was) {
this.parent = parent;
this._was = _was;
}
tablogview parent;
String _was;
StringBuilderWrapper _sb_tok = null;
StringBuilderWrapper _vartokillstring = null;
int _z = 0;
String[] _str = null;
StringBuilderWrapper _sb = null;
int _t = 0;
int _r = 0;
int step6;
int limit6;
int step10;
int limit10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
parent.__c.LogImpl("016842753","Multi_Mode: "+_was,0);
_sb_tok = new StringBuilderWrapper();
_vartokillstring = new StringBuilderWrapper();
_sb_tok.Initialize();
_vartokillstring.Initialize();
break;

case 1:
this.state = 20;
// Step -1 from the last index down to 0; e.g. three selected rows are handled in the order 2, 1,
// 0.
step6 = -1;
limit6 = (int) (0);
_z = (int) (parent._selectedrows.getSize()-1) ;
this.state = 39;
break;

case 3:
this.state = 4;
_str = (String[])(parent._selectedrows.Get(_z));
_sb = new StringBuilderWrapper();
_sb.Initialize();
break;

case 4:
this.state = 13;
step10 = 1;
// only the visible base columns up to "Bemerkungen RAW"
limit10 = (int) (parent.__c.Min(_str.length-1,(int) (9)));
_t = (int) (0) ;
this.state = 41;
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
if (_t>0) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
_sb.Append("| ");
break;

case 12:
this.state = 42;
_sb.Append(_str[_t]);
break;

case 13:
this.state = 14;
// Each row's text is followed by a blank line in the delete confirmation message.
_vartokillstring.Append(_sb.ToString()).Append(parent.__c.CRLF).Append(parent.__c.CRLF);
break;

case 14:
this.state = 19;
// After the first literal the builder holds at least two characters (''), so a comma precedes
// every following ID.
if (_sb_tok.getLength()>1) { 
this.state = 16;
}
break;

case 16:
this.state = 19;
_sb_tok.Append(",");
break;

case 19:
this.state = 40;
_sb_tok.Append(parent._sqlliteral(_str[(int) (10)]));
break;

case 20:
this.state = 21;
parent._varmultiselect_ids = "WHERE ID IN ("+parent.__c.SmartStringFormatter("",(Object)(_sb_tok.ToString()))+")";
break;

case 21:
this.state = 38;
// Maps "Kill", "Edit" and "Export" to 0, 1 and 2; any other text leaves state 38 and ends the sub.
switch (BA.switchObjectToInt(_was,"Kill","Edit","Export")) {
case 0:
this.state = 23;
break;
case 1:
this.state = 35;
break;
case 2:
this.state = 37;
break;
}
break;

case 23:
this.state = 24;
parent._xui.Msgbox2Async(ba,"Folgende QSO's wirklich löschen??"+parent.__c.CRLF+parent.__c.CRLF+_vartokillstring.ToString(),parent._main._loc._localize("txt_loeschen")+"??",parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(Image)(parent.__c.Null));
// Resumes with the pressed button's code once the message box is closed.
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 43;
return;

case 43:
this.state = 24;
_r = (Integer) result[0];
parent.__c.LogImpl("016842792",BA.NumberToString(_r),0);
break;

case 24:
this.state = 33;
// Only the positive button (txt_ja) deletes; any other answer goes straight to
// multiselect_disable.
if (_r == parent._xui.DialogResponse_Positive) {
this.state = 26;
}
break;

case 26:
this.state = 27;
parent.__c.LogImpl("016842794","soll wirklich gelöscht werden",0);
// E.g. "DELETE FROM log WHERE ID IN ('12','15')".
parent._query = "DELETE FROM log "+parent.__c.SmartStringFormatter("",(Object)(parent._varmultiselect_ids))+"";
parent.__c.LogImpl("016842796",parent._query,0);
break;

case 27:
this.state = 32;
// An SQL error is logged in state 31, and the table is reloaded anyway.
this.catchState = 31;
this.state = 29;
break;

case 29:
this.state = 32;
this.catchState = 31;
parent._sql_open();
parent._sql_lv.ExecNonQuery(parent._query);
break;

case 31:
this.state = 32;
this.catchState = 0;
parent.__c.LogImpl("016842801",BA.ObjectToString(parent.__c.LastException(ba)),0);
break;

case 32:
this.state = 33;
this.catchState = 0;
// Not awaited, so multiselect_disable below runs before the reloaded rows are shown.
parent._generate_tbl();
break;

case 33:
this.state = 38;
parent._multiselect_disable();
break;

case 35:
this.state = 38;
parent._editmulti();
break;

case 37:
this.state = 38;
// Saves the user's filter; the next generate_tbl puts it back (its state 9).
parent._starter._varfilterold = parent._starter._varfilter;
// E.g. " ID IN ('12','15')"; generate_tbl adds WHERE in front of it.
parent._starter._varfilter = " ID IN ("+parent.__c.SmartStringFormatter("",(Object)(_sb_tok.ToString()))+")";
parent._varnutzefilter = parent.__c.True;
parent.__c.LogImpl("016842895",parent._starter._varfilter,0);
// Runs the export click only after the current event has finished.
parent.__c.CallSubDelayed(ba,parent,"btn_Export_flv_Click");
break;

case 38:
this.state = -1;
break;

case 39:
this.state = 20;
if ((step6 > 0 && _z <= limit6) || (step6 < 0 && _z >= limit6)) this.state = 3;
break;

case 40:
this.state = 39;
_z = ((int)(0 + _z + step6)) ;
break;

case 41:
this.state = 13;
if ((step10 > 0 && _t <= limit10) || (step10 < 0 && _t >= limit10)) this.state = 6;
break;

case 42:
this.state = 41;
_t = ((int)(0 + _t + step10)) ;
break;
}
        }
       catch (Exception e) {
			if (catchState == 0) throw e;
			this.state = catchState;
			ba.setLastException(e);
       }
    }

}
}
/**
 * Empty sub whose name matches the "msgbox_result" event awaited after the message boxes in this
 * class.
 */
public void  _msgbox_result(int _r) throws Exception{
}
/**
 * Leaves multi mode: clears both flags and the ID clause, and re-enables six fields on the LogEdit
 * page (date, time, call, name, locator, comment).
 */
public String  _multiselect_disable() throws Exception{
__c.LogImpl("016973825","MultiSelect_Disable",0);
_varnutzefilter = __c.False;
_main._page_logedit._lbl_datum.setEnabled(__c.True);
_main._page_logedit._lbl_zeit.setEnabled(__c.True);
_main._page_logedit._lbl_call_e.setEnabled(__c.True);
_main._page_logedit._box_name.setEnabled(__c.True);
_main._page_logedit._lbl_locator_in.setEnabled(__c.True);
_main._page_logedit._lbl_bemerkung.setEnabled(__c.True);
_varmultiselect = __c.False;
_varmultiselect_ids = "";
return "";
}
/**
 * Switches the view to another log file: splits the path into folder and name, sets alterlogfile
 * and reloads. E.g. "C:\logs\old.db" gives alterphat "C:\logs" and alterfile "old.db".
 */
public String  _sel_other_logfile(String _ziel) throws Exception{
_alterphat = __c.File.GetFileParent(_ziel);
_alterfile = __c.File.GetName(_ziel);
_alterlogfile = __c.True;
_sql_lv.Close();
_generate_tbl();
return "";
}
/**
 * Dupe-check mode: hides the seven log-view controls and shows only the Weiter button.
 */
public String  _settodups() throws Exception{
_btn_show_filter.setVisible(__c.False);
_switch_filter._mbase.setVisible(__c.False);
_btn_logview_otherfile.setVisible(__c.False);
_btn_export_flv.setVisible(__c.False);
_switch_extview._mbase.setVisible(__c.False);
_lbl_switch_extview.setVisible(__c.False);
_lbl_switch_filter.setVisible(__c.False);
_btn_dups_weiter.setVisible(__c.True);
return "";
}
/**
 * Normal log mode, the exact reverse of settodups.
 */
public String  _settologview() throws Exception{
_btn_show_filter.setVisible(__c.True);
_switch_filter._mbase.setVisible(__c.True);
_btn_logview_otherfile.setVisible(__c.True);
_btn_export_flv.setVisible(__c.True);
_switch_extview._mbase.setVisible(__c.True);
_lbl_switch_extview.setVisible(__c.True);
_lbl_switch_filter.setVisible(__c.True);
_btn_dups_weiter.setVisible(__c.False);
return "";
}
/**
 * Builds the column list as the 15 fixed headers followed by one column per extra ADIF key. Every
 * column is made sortable with a default width of 90 for indices 0 to 13 and 110 beyond. The raw
 * comment is then narrowed to 15 and the plain comment widened to 150. E.g. two extra keys give 17
 * columns, with 15 and 16 at width 110.
 */
public String  _setuptblcolumnsdynamic(List _extrakeys) throws Exception{
String[] _fixed = null;
List _all = null;
String[] _arr = null;
int _i = 0;
String _s = "";
// Header positions must match the cell order of buildrowswithextras: 0 to 9 the query columns, 10
// the ID, 11 to 13 QSL data, 14 the plain comment.
_fixed = new String[]{"Datum","UTC","Call","Send","Receive","Band","Mode","vom Berg","zum Berg","Bemerkungen RAW","ID","QSL Send","QSL S Date","QSL_Rcvd","Bemerkungen"};
_all = new List();
_all.Initialize();
{
final String[] group3 = _fixed;
final int groupLen3 = group3.length
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_s = group3[index3];
_all.Add((Object)(_s));
 }
};
{
final int step7 = 1;
final int limit7 = (int) (_extrakeys.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_all.Add((Object)(BA.ObjectToString(_extrakeys.Get(_i))));
 }
};
_arr = _listtostringarray(_all);
_tbl_log.SetColumns(__c.ArrayToList(_arr));
{
final int step11 = 1;
final int limit11 = (int) (_all.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_tbl_log.SetColumnSortable(_i,__c.True);
if (_i<14) { 
_tbl_log.SetColumnWidth(_i,(double) (90));}
else {
_tbl_log.SetColumnWidth(_i,(double) (110));};
 }
};
_tbl_log.SetColumnWidth((int) (9),(double) (15));
_tbl_log.SetColumnWidth((int) (14),(double) (150));
return "";
}
/**
 * Turns the sort dialog's choices into varsort and reloads. The three column choices become
 * database column names joined by ", ", and one direction keyword is added at the end. E.g. Call,
 * Band, empty, "Z-A, 9-1" gives "Call, Band DESC"; in SQL the DESC binds to Band only.
 */
public String  _sort_go() throws Exception{
StringBuilderWrapper _sb = null;
String _lvc = "";
String _sel = "";
int _i = 0;
_sb = new StringBuilderWrapper();
_sb.Initialize();
_varsort = "";
_sort_array[(int) (1)] = BA.ObjectToString(_spn_sort_1.getItems().Get(_spn_sort_1.getSelectedIndex()));
_sort_array[(int) (2)] = BA.ObjectToString(_spn_sort_2.getItems().Get(_spn_sort_2.getSelectedIndex()));
_sort_array[(int) (3)] = BA.ObjectToString(_spn_sort_3.getItems().Get(_spn_sort_3.getSelectedIndex()));
_sort_array[(int) (4)] = BA.ObjectToString(_spn_sort_4.getItems().Get(_spn_sort_4.getSelectedIndex()));
{
final int step5 = 1;
final int limit5 = (int) (3);
_i = (int) (1) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// An empty choice skips that sort level, so the remaining levels keep their order.
if (_sort_array[_i].equals("")) { 
continue;};
_lvc = "";
_sel = _sort_array[_i];
// map the displayed column alias to the database column
switch (BA.switchObjectToInt(_sel,(Object[])(new String[]{_starter._colnamealias[(int) (0)],_starter._colnamealias[(int) (1)],_starter._colnamealias[(int) (2)],_starter._colnamealias[(int) (3)],_starter._colnamealias[(int) (4)],_starter._colnamealias[(int) (5)],_starter._colnamealias[(int) (6)],_starter._colnamealias[(int) (7)],_starter._colnamealias[(int) (8)],_starter._colnamealias[(int) (9)]}))) {
case 0:
_lvc = "Datum";
 break;
case 1:
_lvc = "Zeit";
 break;
case 2:
_lvc = "Call";
 break;
case 3:
_lvc = "Send";
 break;
case 4:
_lvc = "Recive";
 break;
case 5:
_lvc = "Band";
 break;
case 6:
_lvc = "Mode";
 break;
case 7:
_lvc = "vomBerg";
 break;
case 8:
_lvc = "zumBerg";
 break;
case 9:
_lvc = "Kommentar";
 break;
default:
 break;
}
;
// Aliases outside the ten base columns produce no name and are left out.
if (_lvc.equals("")==__c.False) { 
// The first column name is at least four characters, so every later name gets a ", " separator.
if (_sb.getLength()>1) { 
_sb.Append(", ");};
_sb.Append(_lvc);
 };
 }
};
switch (BA.switchObjectToInt(_spn_sort_4.getItems().Get(_spn_sort_4.getSelectedIndex()),"A-Z, 1-9","Z-A, 9-1")) {
case 0:
_sb.Append(" ASC");
 break;
case 1:
_sb.Append(" DESC");
 break;
default:
 break;
}
;
_varsort = _sb.ToString();
// generate_tbl reads varsort while building the query, so the new order applies to this reload.
__c.CallSubNew(ba,this,"generate_tbl");
return "";
}
/**
 * Closes only a connection opened for an alternate file; starter's default connection is left
 * open.
 */
public String  _sql_close() throws Exception{
if (_alterlogfile==__c.True) { 
_sql_lv.Close();};
return "";
}
/**
 * Opens vartoopenphat/vartoopenfile only when no connection is set up; False tells SQLite not to
 * create a missing file.
 */
public String  _sql_open() throws Exception{
if (_sql_lv.IsInitialized()==__c.False) { 
__c.LogImpl("017694723","Öffne SQL File",0);
_sql_lv.InitializeSQLite(_vartoopenphat,_vartoopenfile,__c.False);
 };
return "";
}
/**
 * Turning the switch on sizes the columns at once. Either way, the new state is stored under
 * "Setup_AutosizeSwitch" through the setup page's key-value store.
 */
public String  _switch_autosize_valuechanged(boolean _on) throws Exception{
Map _m = null;
if (_on==__c.True) { 
_btn_autosize_click();};
_m = new Map();
_m.Initialize();
_m.Put((Object)("Setup_AutosizeSwitch"),(Object)(_on));
_main._setuppage._kvs._savesetupmap("Setup",_m);
return "";
}
/**
 * The extended view shows or hides only columns 11 to 13 (the QSL columns); the raw comment and ID
 * columns keep their state. E.g. switching on sets 11, 12 and 13 to True.
 */
public String  _switch_extview_valuechanged(boolean _on) throws Exception{
boolean _vis = false;
int _col = 0;
if (_on==__c.True) { 
_vis = __c.True;}
else {
_vis = __c.False;};
{
final int step4 = 1;
final int limit4 = (int) (13);
_col = (int) (11) ;
for (;_col <= limit4 ;_col = _col + step4 ) {
_viewhide_l.Put((Object)(_col),(Object)(_vis));
 }
};
_viewhide_cols();
return "";
}
public String  _switch_filter_valuechanged(boolean _on) throws Exception{
_filter_on_off(_on);
return "";
}
/**
 * Mouse-press filter on the table. When the pressed node's class name equals the cell class tested
 * here, the row index comes from the cell's table row. If that index is in selectedrows it is
 * removed and deselected; otherwise the entries of selectedrows are passed to selectIndices.
 * Consuming the event stops the table's default press handling, and presses on a TableRow are
 * consumed as well.
 */
public String  _tbl_log_filter(NodeWrapper.ConcreteEventWrapper _e) throws Exception{
JavaObject _jemouse = null;
String _tgtcls = "";
JavaObject _jo = null;
JavaObject _tablerow = null;
int _row = 0;
int _idx = 0;
int[] _rest = null;
int _i = 0;
_jemouse = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _e.getObject());
_tgtcls = __c.GetType(_jemouse.RunMethod("getTarget",(Object[]) __c.Null));
if (_tgtcls.equals("javafx.scene.control.TableColumn$1$1")) { 
_jo = _jemouse.RunMethodJO("getTarget",(Object[]) __c.Null);
_tablerow = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getTableRow",(Object[]) __c.Null));
_row = (int) (BA.ObjectToNumber(_tablerow.RunMethod("getIndex",(Object[]) __c.Null)));
_idx = _selectedrows.IndexOf((Object)(_row));
if (_idx>-1) { 
_selectedrows.RemoveAt(_idx);
_tvselmodel.RunMethod("clearSelection",new Object[]{(Object)(_row)});
 }else {
_rest = new int[(int) (_selectedrows.getSize()-1)];
{
final int step8 = 1;
final int limit8 = (int) (_rest.length-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_rest[_i] = (int) (BA.ObjectToNumber(_selectedrows.Get((int) (_i+1))));
 }
};
_tvselmodel.RunMethod("selectIndices",new Object[]{_selectedrows.Get((int) (0)),(Object)(_rest)});
 };
_e.Consume();
 }else if((_tgtcls).equals("javafx.scene.control.TableRow")) { 
_e.Consume();
 };
__c.LogImpl("017956888","Selected Rows Size:"+BA.NumberToString(_selectedrows.getSize()),0);
return "";
}
/**
 * Every click first refreshes the selection through chk_multiselect; only a double-click on a
 * single selected row opens the record dialog.
 */
public void  _tbl_log_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
ResumableSub_Tbl_Log_MouseClicked rsub = new ResumableSub_Tbl_Log_MouseClicked(this,_eventdata);
rsub.resume(ba, null);
}
public static class ResumableSub_Tbl_Log_MouseClicked extends BA.ResumableSub {
public ResumableSub_Tbl_Log_MouseClicked(tablogview parent,NodeWrapper.MouseEventWrapper _eventdata) {
this.parent = parent;
this._eventdata = _eventdata;
}
tablogview parent;
NodeWrapper.MouseEventWrapper _eventdata;
Object[] _row = null;
String _vardatum = "";
String _varkommentar = "";
String _varlocator = "";
String _varname = "";
StringBuilderWrapper _message = null;
String[] _val = null;
int _z = 0;
StringBuilderWrapper _sb = null;
int _i = 0;
String _tmpstrk = "";
String _tmpstrv = "";
int _r = 0;
String _tmp = "";
int _r_1 = 0;
Map _mp = null;
int step19;
int limit19;
int step33;
int limit33;
int step91;
int limit91;
int step108;
int limit108;
int step116;
int limit116;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
parent.__c.LogImpl("016711681","Tbl_Log_MouseClick",0);
parent._chk_multiselect();
break;

case 1:
this.state = 133;
if (_eventdata.getClickCount()==2) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Null when no row is selected; the check below then skips the dialog.
_row = parent._tbl_log.getSelectedRowValues();
parent.__c.LogImpl("016711686","TableLog_CellClick",0);
break;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
break;

case 6:
this.state = 9;
this.catchState = 8;
parent.__c.LogImpl("016711689",BA.ObjectToString(_row!=null),0);
break;

case 8:
this.state = 9;
this.catchState = 0;
parent.__c.LogImpl("016711691",BA.ObjectToString(parent.__c.LastException(ba)),0);
break;

case 9:
this.state = 132;
this.catchState = 0;
// The record dialog appears only outside multi mode with at most one selected row and a non-null
// row.
if (parent._varmultiselect==parent.__c.False && parent._selectedrows.getSize()<=1 && _row!= null) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
_vardatum = "";
_varkommentar = "";
_varlocator = "";
_varname = "";
_message = new StringBuilderWrapper();
_varkommentar = "";
_varlocator = "";
_varname = "";
// At least 20 slots, so the indices up to 13 used below exist even for short rows; null or "null"
// cells become "".
_val = new String[(int) (parent.__c.Max(20,_row.length))];
Arrays.fill(_val,"");
break;

case 12:
this.state = 21;
step19 = 1;
limit19 = (int) (_row.length-1);
_z = (int) (0) ;
this.state = 134;
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 20;
if (_row[_z]!= null && (_row[_z]).equals("null")==false) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
_val[_z] = BA.ObjectToString(_row[_z]);
break;

case 19:
this.state = 20;
_val[_z] = "";
break;

case 20:
this.state = 135;
break;

case 21:
this.state = 28;
// An eight-character date is reformatted by servicemodul._datumformatieren; any other length is
// shown as stored.
if (_val[(int) (0)].length()==8) { 
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 28;
_vardatum = parent._servicemodul._datumformatieren(_val[(int) (0)]);
break;

case 25:
this.state = 28;
_vardatum = _val[(int) (0)];
break;

case 28:
this.state = 29;
parent._mapedit.Initialize();
break;

case 29:
this.state = 57;
// A comment recognised as ADIF is split: comment, gridsquare and name go to their own fields and
// every other key is rebuilt in ADIF notation. E.g. key sota_ref with value DL/AL-001 becomes
// "<sota_ref:9>DL/AL-001".
if ((_val[(int) (9)]).equals("") == false) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 56;
if (parent._servicemodul._chkcommentcontadif(_val[(int) (9)])==parent.__c.True) { 
this.state = 34;
}else {
this.state = 55;
}
break;

case 34:
this.state = 35;
_sb = new StringBuilderWrapper();
_sb.Initialize();
parent._mapedit = parent._servicemodul._trennadif(_val[(int) (9)]);
break;

case 35:
this.state = 48;
step33 = 1;
limit33 = (int) (parent._mapedit.getSize()-1);
_i = (int) (0) ;
this.state = 136;
break;

case 37:
this.state = 38;
_tmpstrk = BA.ObjectToString(parent._mapedit.GetKeyAt(_i));
_tmpstrv = BA.ObjectToString(parent._mapedit.GetValueAt(_i));
break;

case 38:
this.state = 47;
switch (BA.switchObjectToInt(_tmpstrk,"comment","gridsquare","name")) {
case 0:
this.state = 40;
break;
case 1:
this.state = 42;
break;
case 2:
this.state = 44;
break;
default:
this.state = 46;
break;
}
break;

case 40:
this.state = 47;
_varkommentar = _tmpstrv;
break;

case 42:
this.state = 47;
_varlocator = _tmpstrv;
break;

case 44:
this.state = 47;
_varname = _tmpstrv;
break;

case 46:
this.state = 47;
// all other ADIF fields are kept in ADIF notation
_sb.Append("<"+parent.__c.SmartStringFormatter("",(Object)(_tmpstrk))+":"+parent.__c.SmartStringFormatter("",(Object)(Integer.valueOf(_tmpstrv.length())))+">"+parent.__c.SmartStringFormatter("",(Object)(_tmpstrv))+"");
break;

case 47:
this.state = 137;
break;

case 48:
this.state = 53;
// If any other ADIF fields remain, that rebuilt text replaces the extracted comment as the comment
// shown and edited.
if (_sb.ToString().length()>0) { 
this.state = 50;
}
break;

case 50:
this.state = 53;
_varkommentar = _sb.ToString();
break;

case 53:
this.state = 56;
break;

case 55:
this.state = 56;
_varkommentar = _val[(int) (9)];
break;

case 56:
this.state = 57;
break;

case 57:
this.state = 58;
parent.__c.LogImpl("016711748","Kommentar: "+_varkommentar,0);
_message.Initialize();
// One line per base column: alias, colon, tab padding and value; locator, name and QSL lines are
// added only when present.
_message.Append(parent._starter._colnamealias[(int) (0)]).Append(": ").Append("\t"+"\t").Append(_vardatum).Append(parent.__c.CRLF);
_message.Append(parent._starter._colnamealias[(int) (1)]).Append(": ").Append("\t"+"\t").Append(_val[(int) (1)]).Append(parent.__c.CRLF);
_message.Append(parent._starter._colnamealias[(int) (2)]).Append(": ").Append("\t"+"\t"+"\t").Append(_val[(int) (2)]).Append(parent.__c.CRLF);
_message.Append(parent._starter._colnamealias[(int) (3)]).Append(": ").Append("\t"+"\t").Append(_val[(int) (3)]).Append(parent.__c.CRLF);
_message.Append(parent._starter._colnamealias[(int) (4)]).Append(": ").Append("\t"+"\t").Append(_val[(int) (4)]).Append(parent.__c.CRLF);
_message.Append(parent._starter._colnamealias[(int) (5)]).Append(": ").Append("\t"+"\t").Append(_val[(int) (5)]).Append(parent.__c.CRLF);
_message.Append(parent._starter._colnamealias[(int) (6)]).Append(": ").Append("\t"+"\t").Append(_val[(int) (6)]).Append(parent.__c.CRLF);
_message.Append(parent._starter._colnamealias[(int) (7)]).Append(": ").Append("\t").Append(_val[(int) (7)]).Append(parent.__c.CRLF);
_message.Append(parent._starter._colnamealias[(int) (8)]).Append(": ").Append("\t").Append(_val[(int) (8)]).Append(parent.__c.CRLF);
_message.Append(parent._starter._colnamealias[(int) (9)]).Append(": ").Append("\t").Append(_varkommentar);
break;

case 58:
this.state = 61;
if (_varlocator.equals("")==parent.__c.False) { 
this.state = 60;
}
break;

case 60:
this.state = 61;
_message.Append(parent.__c.CRLF).Append("Locator: ").Append("\t").Append(_varlocator);
break;

case 61:
this.state = 64;
if (_varname.equals("")==parent.__c.False) { 
this.state = 63;
}
break;

case 63:
this.state = 64;
_message.Append(parent.__c.CRLF).Append("Name: ").Append("\t").Append(_varname);
break;

case 64:
this.state = 79;
if (_val.length>=13) { 
this.state = 66;
}
break;

case 66:
this.state = 67;
break;

case 67:
this.state = 72;
if (_val[(int) (11)].equals("")==parent.__c.False) { 
this.state = 69;
}
break;

case 69:
this.state = 72;
// QSL send status with its date in parentheses.
_message.Append(parent.__c.CRLF).Append("\t").Append("QSL Send: \t"+parent.__c.SmartStringFormatter("",(Object)(_val[(int) (11)]))+" ("+parent.__c.SmartStringFormatter("",(Object)(_val[(int) (12)]))+")");
break;

case 72:
this.state = 73;
break;

case 73:
this.state = 78;
if (_val[(int) (13)].equals("")==parent.__c.False) { 
this.state = 75;
}
break;

case 75:
this.state = 78;
_message.Append(parent.__c.CRLF).Append("QSL Recive: ").Append("\t").Append(_val[(int) (13)]);
break;

case 78:
this.state = 79;
break;

case 79:
this.state = 80;
// Buttons: positive opens the edit page, cancel does nothing, negative asks whether to delete.
parent._xui.Msgbox2Async(ba,BA.ObjectToString(_message),parent._main._loc._localize("txt_datensatz"),parent._main._loc._localize("txt_edit"),parent._main._loc._localize("txt_abort"),parent._main._loc._localize("txt_loeschen"),(Image)(parent.__c.Null));
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 138;
return;

case 138:
this.state = 80;
_r = (Integer) result[0];
break;

case 80:
this.state = 131;
// Positive maps to 0 and Negative to 1; the cancel answer matches neither and ends the dialog
// flow.
switch (BA.switchObjectToInt(_r,parent._xui.DialogResponse_Positive,parent._xui.DialogResponse_Negative)) {
case 0:
this.state = 82;
break;
case 1:
this.state = 126;
break;
}
break;

case 82:
this.state = 83;
parent.__c.LogImpl("016711778","Positive",0);
// Copies the record into the LogEdit page fields before that page is shown.
parent._main._page_logedit._lbl_datum.setText(_vardatum);
parent._main._page_logedit._lbl_zeit.setText(_val[(int) (1)]);
parent._main._page_logedit._lbl_call_e.setText(_val[(int) (2)]);
parent._main._page_logedit._lbl_send.setText(_val[(int) (3)]);
parent._main._page_logedit._lbl_recive.setText(_val[(int) (4)]);
parent._main._page_logedit._lbl_vomberg.setText(_val[(int) (7)]);
parent._main._page_logedit._lbl_zumberg.setText(_val[(int) (8)]);
parent._main._page_logedit._lbl_bemerkung.setText(_varkommentar);
parent._main._page_logedit._lbl_locator_in.setText(_varlocator);
parent._main._page_logedit._box_name.setText(_varname);
break;

case 83:
this.state = 96;
// a band contains "m" (e.g. 2m), otherwise the value is a frequency
if (_val[(int) (5)].toLowerCase().contains("m")) { 
this.state = 85;
}else {
this.state = 95;
}
break;

case 85:
this.state = 86;
parent.__c.LogImpl("016711792","cointains m",0);
break;

case 86:
this.state = 93;
step91 = 1;
limit91 = (int) (parent._main._page_logedit._spinner1_e.getItems().getSize()-1);
_i = (int) (0) ;
this.state = 139;
break;

case 88:
this.state = 89;
parent.__c.LogImpl("016711794","A: "+parent.__c.SmartStringFormatter("",(Object)(Integer.valueOf(_i)))+", "+parent.__c.SmartStringFormatter("",parent._main._page_logedit._spinner1_e.getItems().Get(_i))+"",0);
break;

case 89:
this.state = 92;
// The band is lowercased before comparison, so "2M" matches an item "2m"; with no match the
// spinner keeps its previous selection.
if ((parent._main._page_logedit._spinner1_e.getItems().Get(_i)).equals((Object)(_val[(int) (5)].toLowerCase()))) { 
this.state = 91;
}
break;

case 91:
this.state = 92;
parent.__c.LogImpl("016711796","B: Set index auf "+BA.NumberToString(_i),0);
parent._main._page_logedit._spinner1_e.setSelectedIndex(_i);
break;

case 92:
this.state = 140;
break;

case 93:
this.state = 96;
parent._main._page_logedit._spinner1_e.setVisible(parent.__c.True);
parent._main._page_logedit._lbl_qrg.setVisible(parent.__c.False);
parent._main._page_logedit._label8.setText("Band");
break;

case 95:
this.state = 96;
parent.__c.LogImpl("016711805","QRG",0);
parent._main._page_logedit._lbl_qrg.setText(_val[(int) (5)]);
parent._main._page_logedit._lbl_qrg.setVisible(parent.__c.True);
parent._main._page_logedit._spinner1_e.setVisible(parent.__c.False);
parent._main._page_logedit._label8.setText("QRG");
break;

case 96:
this.state = 105;
step108 = 1;
limit108 = (int) (parent._main._page_logedit._spinner2_e.getItems().getSize()-1);
_i = (int) (0) ;
this.state = 141;
break;

case 98:
this.state = 99;
break;

case 99:
this.state = 104;
// Mode items must equal the stored text exactly.
if ((parent._main._page_logedit._spinner2_e.getItems().Get(_i)).equals((Object)(_val[(int) (6)]))) { 
this.state = 101;
}
break;

case 101:
this.state = 104;
parent._main._page_logedit._spinner2_e.setSelectedIndex(_i);
break;

case 104:
this.state = 142;
break;

case 105:
this.state = 106;
// QSL controls are reset first so values from a previously edited record do not remain.
parent._main._page_logedit._spn_qsl_s.setSelectedIndex((int) (0));
parent._main._page_logedit._chk_qsl_rcvd.setChecked(parent.__c.False);
parent._main._page_logedit._box_qsl_r.setText("");
break;

case 106:
this.state = 124;
if (_val.length>=13) { 
this.state = 108;
}
break;

case 108:
this.state = 109;
break;

case 109:
this.state = 120;
if (_val[(int) (11)].equals("")==parent.__c.False) { 
this.state = 111;
}
break;

case 111:
this.state = 112;
break;

case 112:
this.state = 119;
step116 = 1;
limit116 = (int) (parent._main._page_logedit._spn_qsl_s.getItems().getSize()-1);
_z = (int) (0) ;
this.state = 143;
break;

case 114:
this.state = 115;
_tmp = BA.ObjectToString(parent._main._page_logedit._spn_qsl_s.getItems().Get(_z));
break;

case 115:
this.state = 118;
// Selects the first item whose uppercase text starts with the stored value and leaves the loop;
// e.g. "Y" matches "Yes".
if (_tmp.toUpperCase().startsWith(_val[(int) (11)])) { 
this.state = 117;
}
break;

case 117:
this.state = 118;
parent._main._page_logedit._spn_qsl_s.setSelectedIndex(_z);
this.state = 119;
break;

case 118:
this.state = 144;
break;

case 119:
this.state = 120;
break;

case 120:
this.state = 123;
if (_val[(int) (13)].equals("")==parent.__c.False) { 
this.state = 122;
}
break;

case 122:
this.state = 123;
// A stored QSL receive value fills the box and ticks the received checkbox.
parent._main._page_logedit._box_qsl_r.setText(_val[(int) (13)]);
parent._main._page_logedit._chk_qsl_rcvd.setChecked(parent.__c.True);
break;

case 123:
this.state = 124;
break;

case 124:
this.state = 131;
// The ID in column 10 tells the edit page which record to change.
parent._main._page_logedit._varid2edit = BA.ObjectToString(_row[(int) (10)]);
parent._b4xpages._showpage("LogEdit Page");
break;

case 126:
this.state = 127;
parent.__c.LogImpl("016711840","Cancel",0);
// Second confirmation; only the positive answer deletes.
parent._xui.Msgbox2Async(ba,parent._main._loc._localize("txt_SindSieSicher"),parent._main._loc._localize("txt_Sicher"),parent._main._loc._localize("txt_ja"),parent._main._loc._localize("txt_nein"),"",(Image)(parent.__c.Null));
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 145;
return;

case 145:
this.state = 127;
_r_1 = (Integer) result[0];
break;

case 127:
this.state = 130;
if (_r_1==parent._xui.DialogResponse_Positive) { 
this.state = 129;
}
break;

case 129:
this.state = 130;
_mp = new Map();
_mp.Initialize();
// Fields are keyed by starter's database column names for indices 1, 2, 3, 5, 6, 7 and 8 plus id,
// and passed to dbutils._deleterecord for the log table.
_mp.Put((Object)(parent._starter._colname[(int) (1)]),(Object)(_val[(int) (1)]));
_mp.Put((Object)(parent._starter._colname[(int) (2)]),(Object)(_val[(int) (2)]));
_mp.Put((Object)(parent._starter._colname[(int) (3)]),(Object)(_val[(int) (3)]));
_mp.Put((Object)(parent._starter._colname[(int) (5)]),(Object)(_val[(int) (5)]));
_mp.Put((Object)(parent._starter._colname[(int) (6)]),(Object)(_val[(int) (6)]));
_mp.Put((Object)(parent._starter._colname[(int) (7)]),(Object)(_val[(int) (7)]));
_mp.Put((Object)(parent._starter._colname[(int) (8)]),(Object)(_val[(int) (8)]));
_mp.Put((Object)("id"),(Object)(_val[(int) (10)]));
parent._sql_open();
parent._dbutils._deleterecord(parent._sql_lv,"log",_mp);
// Reloads so the deleted record disappears from the table.
parent._generate_tbl();
break;

case 130:
this.state = 131;
break;

case 131:
this.state = 132;
break;

case 132:
this.state = 133;
break;

case 133:
this.state = -1;
break;

case 134:
this.state = 21;
if ((step19 > 0 && _z <= limit19) || (step19 < 0 && _z >= limit19)) this.state = 14;
break;

case 135:
this.state = 134;
_z = ((int)(0 + _z + step19)) ;
break;

case 136:
this.state = 48;
if ((step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33)) this.state = 37;
break;

case 137:
this.state = 136;
_i = ((int)(0 + _i + step33)) ;
break;

case 139:
this.state = 93;
if ((step91 > 0 && _i <= limit91) || (step91 < 0 && _i >= limit91)) this.state = 88;
break;

case 140:
this.state = 139;
_i = ((int)(0 + _i + step91)) ;
break;

case 141:
this.state = 105;
if ((step108 > 0 && _i <= limit108) || (step108 < 0 && _i >= limit108)) this.state = 98;
break;

case 142:
this.state = 141;
_i = ((int)(0 + _i + step108)) ;
break;

case 143:
this.state = 119;
if ((step116 > 0 && _z <= limit116) || (step116 < 0 && _z >= limit116)) this.state = 114;
break;

case 144:
this.state = 143;
_z = ((int)(0 + _z + step116)) ;
break;
}
        }
       catch (Exception e) {
			if (catchState == 0) throw e;
			this.state = catchState;
			ba.setLastException(e);
       }
    }

}
}
/**
 * Applies viewhide_l to every current column; e.g. with 17 columns, 9 to 13 are hidden unless the
 * extended view is on, and 14 to 16 stay visible.
 */
public String  _viewhide_cols() throws Exception{
int _col = 0;
{
final int step1 = 1;
final int limit1 = (int) (_tbl_log.getColumnsCount()-1);
_col = (int) (0) ;
for (;_col <= limit1 ;_col = _col + step1 ) {
__c.LogImpl("016646146","ViewHide Spalte: "+__c.SmartStringFormatter("",(Object)(Integer.valueOf(_col)))+", Wert: "+__c.SmartStringFormatter("",_viewhide_l.GetDefault((Object)(_col),(Object)(Boolean.valueOf(true))))+"",0);
// columns without an entry stay visible
_tbl_log.SetColumnVisible(_col,BA.ObjectToBoolean(_viewhide_l.GetDefault((Object)(_col),(Object)(__c.True))));
 }
};
return "";
}
}
