/*
 * Shows a map page built on OpenStreetMap tiles. _b4xpage_created fills the zoom table, sets up
 * the two dialogs and builds the start map description _fmap from the stored OSM options.
 * _fcvmap_ready then hands _fmap to the map view _fcvmap and draws it. The view's click, scroll,
 * compass, scale and menu events are handled here, and the dialog handlers are resumable state
 * machines that pause until a complete event arrives. _zeichne_karte_line draws a line between two
 * stations with pins and optional band statistics; it and a map double click set
 * _varwaszumloeschen, so that _loesche_karte can later reset the map to its default view. Closing,
 * hiding or resizing the page stores the form geometry.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;

import java.lang.reflect.Method;
import java.util.HashMap;

public class osm_karte extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static cache that maps sub names to reflective methods. All instances share it, and the
	 * first instance to initialize fills it.
	 */
	public static HashMap<String, Method> htSubs;
	/**
	 * Creates this instance's FxBA only once. The method table is loaded from the class on the
	 * first instance only and is reused after that. _class_globals then runs, called by reflection
	 * in shell mode or as a raised event otherwise, so every field is allocated before _initialize
	 * returns.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.osm_karte", this);
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			this.ba.htSubs = htSubs;
		}
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", osm_karte.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _fxui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.Form _form = null;
public b4j.udxlog_win.cvmap _fcvmap = null;
public b4j.udxlog_win.comaputilities._tmap _fmap = null;
public b4j.udxlog_win.b4xdialog _fdlg = null;
public b4j.udxlog_win.preferencesdialog _fprefdlg = null;
/**
 * Set after a line was drawn or a double click zoomed in. _loesche_karte acts only while it is
 * true and clears it afterwards.
 */
public boolean _varwaszumloeschen = false;
/**
 * Current map centre, in the lat/lng struct of comaputilities. It is replaced by each double click
 * and by each drawn line.
 */
public b4j.udxlog_win.comaputilities._tmaplatlng _varcentervalue = null;
/**
 * Twenty entries, indexed by zoom level 0 to 19. They are filled in _b4xpage_created and read by
 * _getzoomlevel_dist.
 */
public double[] _varzoomlevel = null;
/**
 * Timer that bounds the double-click window. While it runs, _kartetimerrun is true; its tick
 * resets the flag.
 */
public anywheresoftware.b4a.objects.Timer _kartetimerdouble = null;
public boolean _kartetimerrun = false;
/**
 * Coordinates of the first click of a possible double click. The second click is compared against
 * them.
 */
public double _kartetemplat = 0;
public double _kartetemplon = 0;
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
 * Coroutine behind _b4xpage_closerequest. It has only one active state, so it finishes in its
 * first resume call.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// Stores the form geometry under this page's id before the page closes, the same as on disappear
// and resize.
anywheresoftware.b4a.keywords.Common.LogImpl("024838145","Page: "+parent._b4xpages._getpageid(parent)+" "+"CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
// Returning true lets the page close.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,true);
return;
            }
        }
    }
}
/**
 * Starts the close-request coroutine and returns it wrapped, so that the caller can wait on its
 * result.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Runs once when the page is created. It loads the layout, sets the title and icon, attaches the
 * scroll handler and builds the start map from the stored OSM options. The view receives _fmap
 * only later, in _fcvmap_ready.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
JavaObject _jo = null;
Object _eventhandler = null;
anywheresoftware.b4a.objects.collections.List _shapestemplate = null;
anywheresoftware.b4a.keywords.Common.LogImpl("023724033","OSM Page Create...",0);
_root = _root1;
_root.LoadLayout("OSMKarte",ba);
_b4xpages._settitle(this,"Karte, Kartendaten von OpenStreetMaps");
anywheresoftware.b4a.keywords.Common.LogImpl("023724041","Init OSM #2",0);
// Reads the page's native form so that its icon, title and root pane can be set.
_form = _b4xpages._getnativeparent(this);
_form = _b4xpages._getnativeparent(this);
_form.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject());
_form.setTitle("Karte, Kartendaten von OpenStreetMaps");
// scroll wheel on the window zooms the map
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form.getRootPane().getObject());
// The event name "scroll" routes each scroll event to _scroll_event. That method's deltaY sign
// picks the zoom direction.
_eventhandler = _jo.CreateEventFromUI(ba,"javafx.event.EventHandler","scroll",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("setOnScroll",new Object[]{_eventhandler});
// Approximate metres per pixel at the equator for OpenStreetMap zoom levels 0 to 19. Each value is
// half the one before it, for example 156412 / 2 = 78206. _getzoomlevel_dist compares distances
// against these values.
anywheresoftware.b4a.keywords.Common.LogImpl("023724057","Init OSM #3",0);
_varzoomlevel[(int) (0)] = 156412;
_varzoomlevel[(int) (1)] = 78206;
_varzoomlevel[(int) (2)] = 39103;
_varzoomlevel[(int) (3)] = 19551;
_varzoomlevel[(int) (4)] = 9776;
_varzoomlevel[(int) (5)] = 4888;
_varzoomlevel[(int) (6)] = 2444;
_varzoomlevel[(int) (7)] = 1222;
_varzoomlevel[(int) (8)] = 610.984;
_varzoomlevel[(int) (9)] = 305.492;
_varzoomlevel[(int) (10)] = 152.746;
_varzoomlevel[(int) (11)] = 76.373;
_varzoomlevel[(int) (12)] = 38.187;
_varzoomlevel[(int) (13)] = 19.093;
_varzoomlevel[(int) (14)] = 9.547;
_varzoomlevel[(int) (15)] = 4.773;
_varzoomlevel[(int) (16)] = 2.387;
_varzoomlevel[(int) (17)] = 1.193;
_varzoomlevel[(int) (18)] = 0.596;
_varzoomlevel[(int) (19)] = 0.298;
// Settings and lat/lng dialog, 500 by 500, under the root view. It is reloaded from a JSON asset
// each time before it is shown.
_fprefdlg._initialize(ba,_root,"Map",(int) (500),(int) (500));
_fdlg._initialize(ba,_root);
// The start map has no shapes. _zeichne_karte_line later supplies its own shape list.
_shapestemplate = new anywheresoftware.b4a.objects.collections.List();
_shapestemplate.Initialize();
// Start view is centred at latitude 51, longitude 13, zoom 8. The compass is hidden right after
// the map is built.
_varcentervalue = _comaputilities._initlatlng(51,13);
_fmap = _comaputilities._initmap(_varcentervalue,(int) (8),(double) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,_shapestemplate,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_comaputilities._initgps(_comaputilities._initlatlng((double) (0),(double) (0)),(int) (0)));
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("023724097","Init OSM #4",0);
// Each display flag comes from the stored OSM options as 0 or 1 and is turned into a boolean by
// _bintobool. Zoom display defaults to shown and the others to hidden when no option is stored.
_fmap.fShowGrid = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowGrid"),(Object)(0)))));
_fmap.fShowCenter = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0)))));
_fmap.fShowCenterLatLng = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowCenterLatLng"),(Object)(0)))));
_fmap.fShowZoom = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowZoom"),(Object)(1)))));
_fmap.fShowScale = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowScale"),(Object)(0)))));
// The offline mode number defaults to 4 when none is stored. This value is also the key that the
// menu dialog uses to preselect its OnlineOffline option.
_fcvmap._setofflinemode_multi((byte) (int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("OfflineMode_Multi"),(Object)(4)))));
anywheresoftware.b4a.keywords.Common.LogImpl("023724106","fin #4",0);
anywheresoftware.b4a.keywords.Common.LogImpl("023724108","......finisch",0);
return "";
}
/**
 * Stores the form geometry under the page id each time the page is hidden.
 */
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("024772609","Page: "+_b4xpages._getpageid(this)+" "+"Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Stores the form geometry again after each resize, so that the last size is kept.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("024903681","=> Resize OSM Karte: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Allocates every instance field. The zoom array gets exactly 20 slots, matching levels 0 to 19.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_fxui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_fcvmap = new b4j.udxlog_win.cvmap();
_fmap = new b4j.udxlog_win.comaputilities._tmap();
_fdlg = new b4j.udxlog_win.b4xdialog();
_fprefdlg = new b4j.udxlog_win.preferencesdialog();
_varwaszumloeschen = false;
_varcentervalue = new b4j.udxlog_win.comaputilities._tmaplatlng();
_varzoomlevel = new double[(int) (20)];
_kartetimerdouble = new anywheresoftware.b4a.objects.Timer();
_kartetimerrun = false;
_kartetemplat = 0.0;
_kartetemplon = 0.0;
return "";
}
public String  _fcvmap_centerlatlngchanged(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
return "";
}
/**
 * Starts the lat/lng dialog coroutine for a click on the centre coordinates and does not wait for
 * it.
 */
public void  _fcvmap_centerlatlngclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
new ResumableSub_fcvMap_CenterlatlngClicked(this,_alatlng).resume(ba, null);
}
/**
 * Opens a "goto Lat/Lng" dialog prefilled with the clicked coordinates. On OK, it moves the map
 * centre to the values the dialog left in the same map and redraws.
 */
public static class ResumableSub_fcvMap_CenterlatlngClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_CenterlatlngClicked(b4j.udxlog_win.osm_karte parent,b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) {
this.parent = parent;
this._alatlng = _alatlng;
}
b4j.udxlog_win.osm_karte parent;
b4j.udxlog_win.comaputilities._tmaplatlng _alatlng;
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"latlng.json"));
parent._fprefdlg._settitle("goto Lat/Lng");
_d = new anywheresoftware.b4a.objects.collections.Map();
// The dialog edits this map in place. The same _d is read back after the dialog completes.
_d = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("lat"),(Object)(_alatlng.fLat),(Object)("lng"),(Object)(_alatlng.fLng)});
// Suspends until the dialog raises complete. The next resume arrives in state 5 with the response
// code in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._fprefdlg._showdialog(_d,"OK","CANCEL"));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// Any response other than positive goes straight to state 4 and ends the coroutine without moving
// the map.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The lat and lng values are read back from _d and converted to numbers before they become the new
// centre.
parent._fcvmap._setcenterlatlng(parent._comaputilities._initlatlng(BA.ObjectToNumber(_d.Get((Object)("lat"))),BA.ObjectToNumber(_d.Get((Object)("lng")))));
anywheresoftware.b4a.keywords.Common.LogImpl("024510472","Draw #4",0);
parent._fcvmap._draw();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Has no body. It declares the single int result of the complete event that the dialog coroutines
 * wait for.
 */
public void  _complete(int _result) throws Exception{
}
/**
 * Clicking the compass turns the map back to a heading of 0.
 */
public String  _fcvmap_compassclicked(double _angle) throws Exception{
_fcvmap._setcompassdirection((double) (0));
return "";
}
public String  _fcvmap_compassdirectionchanged(double _angle) throws Exception{
return "";
}
/**
 * Detects a double click using a 500 ms timer. The first click stores its position and starts the
 * timer. A second click before the tick counts only if it lies within 5 units of latitude and of
 * longitude from the first; that click zooms in one level, capped at 19, and re-centres on it. A
 * farther second click does nothing and leaves the timer running.
 */
public String  _fcvmap_mapclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("024641537","Map Click.."+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_alatlng.fLat))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_alatlng.fLng))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_kartetimerrun))+anywheresoftware.b4a.keywords.Common.CRLF,0);
if (_kartetimerrun==anywheresoftware.b4a.keywords.Common.False) { 
_kartetemplat = _alatlng.fLat;
_kartetemplon = _alatlng.fLng;
// a second click before the timer ticks counts as a double click
_kartetimerdouble.Initialize(ba,"KarteTimerDouble",(long) (500));
_kartetimerdouble.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_kartetimerrun = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("024641550","Timer o.k..... "+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.Abs((_kartetemplat-_alatlng.fLat)))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.Abs((_kartetemplon-_alatlng.fLng)))+"",0);
// Example: a first click at 51.0/13.0 and a second at 51.2/13.1 give differences of 0.2 and 0.1,
// both below 5, so the second click is a double click.
if (anywheresoftware.b4a.keywords.Common.Abs((_kartetemplat-_alatlng.fLat))<5 && anywheresoftware.b4a.keywords.Common.Abs((_kartetemplon-_alatlng.fLng))<5) { 
anywheresoftware.b4a.keywords.Common.LogImpl("024641555","Doppelklick",0);
_kartetimerrun = anywheresoftware.b4a.keywords.Common.False;
_kartetimerdouble.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_varcentervalue = _comaputilities._initlatlng(_alatlng.fLat,_alatlng.fLng);
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
// Zoom rises by one but never above 19, the last index of the zoom table.
_fcvmap._setzoomlevel((int) (anywheresoftware.b4a.keywords.Common.Min(_fcvmap._getzoomlevel()+1,19)));
_fcvmap._setcenterlatlng(_varcentervalue);
// Marks the map as changed so that _loesche_karte will reset it.
_varwaszumloeschen = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("024641569","Draw #6",0);
_fcvmap._draw();
 };
 };
return "";
}
/**
 * Starts the settings menu coroutine and does not wait for it.
 */
public void  _fcvmap_menuclicked() throws Exception{
new ResumableSub_fcvMap_MenuClicked(this).resume(ba, null);
}
/**
 * Settings dialog built from menu_neu.json. It first scans the JSON to find which OnlineOffline
 * option matches the view's current offline mode number. Then it shows the dialog with the current
 * view settings. On OK, it applies every value to the view, stores the chosen flags and mode as
 * the OSM options, and optionally empties the offline tile database.
 */
public static class ResumableSub_fcvMap_MenuClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_MenuClicked(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;
byte _tmpofflinemode = 0;
String _tmpofflinemode_string = "";
JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _colitems = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _options = null;
String _coloptions = "";
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;
String _s = "";
byte _offlinemode_multi = 0;
anywheresoftware.b4a.objects.collections.Map _savemap = null;
/**
 * Iteration state for the outer loop over the JSON Items and the inner loop over one item's
 * options. It is kept in fields because the loops advance across switch states.
 */
anywheresoftware.b4a.BA.IterableList group28;
int index28;
int groupLen28;
BA.IterableList group41;
int index41;
int groupLen41;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_tmpofflinemode = parent._fcvmap._getofflinemode_multi();
_tmpofflinemode_string = "";
_parser = new JSONParser();
// Reads the same asset that the dialog later loads. The top level must be an object with an Items
// list.
_parser.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_neu.json"));
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = _parser.NextObject();
_items = new anywheresoftware.b4a.objects.collections.List();
_items = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jroot.Get((Object)("Items"))));
if (true) break;

case 1:
this.state = 16;
_colitems = new anywheresoftware.b4a.objects.collections.Map();
// Outer loop: state 25 tests the index, state 3 takes the item's key, and state 26 increments the
// index. Every item is visited, even after OnlineOffline is found.
group28 = _items;
index28 = 0;
groupLen28 = group28.getSize();
this.state = 25;
if (true) break;

case 3:
this.state = 4;
_key = BA.ObjectToString(_colitems.Get((Object)("key")));
if (true) break;

case 4:
this.state = 15;
// Only the item keyed OnlineOffline has its options scanned.
if ((_key).equals("OnlineOffline")) { 
this.state = 6;
;}if (true) break;

case 6:
this.state = 7;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_colitems.Get((Object)("options"))));
if (true) break;

case 7:
this.state = 14;
// Inner loop: state 27 tests the index, states 9 to 13 check one option, and state 28 increments
// the index.
group41 = _options;
index41 = 0;
groupLen41 = group41.getSize();
this.state = 27;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// preselect the option belonging to the current offline mode
if (_coloptions.startsWith(BA.NumberToString(_tmpofflinemode))) { 
this.state = 12;
;}if (true) break;

case 12:
this.state = 13;
_tmpofflinemode_string = _coloptions;
 if (true) break;

case 13:
this.state = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("024313874","ColOptions:"+_coloptions,0);
 if (true) break;

case 28:
this.state = 27;
index41++;
if (true) break;

case 27:
this.state = 14;
if (index41 < groupLen41) {
this.state = 9;
_coloptions = BA.ObjectToString(group41.Get(index41));}
if (true) break;

case 14:
this.state = 15;
 if (true) break;

case 15:
this.state = 26;
 if (true) break;

// Reached when the outer loop ends. The dialog is reloaded from JSON and titled Settings.
case 16:
this.state = 17;
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_neu.json"));
parent._fprefdlg._settitle("Settings");
_d = new anywheresoftware.b4a.objects.collections.Map();
// Prefills the dialog with the view's current settings, the preselected offline option,
// ClearOffline off, and the tile server held in _main._ftilteserver.
_d = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("offlineMode"),(Object)(parent._fcvmap._getofflinemode()),(Object)("showGrid"),(Object)(parent._fcvmap._getshowgrid()),(Object)("showCenter"),(Object)(parent._fcvmap._getshowcenter()),(Object)("showCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()),(Object)("showZoom"),(Object)(parent._fcvmap._getshowzoom()),(Object)("showScale"),(Object)(parent._fcvmap._getshowscale()),(Object)("OnlineOffline"),(Object)(_tmpofflinemode_string),(Object)("ClearOffline"),(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)("T_Server"),(Object)(parent._main._ftilteserver)});
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._fprefdlg._showdialog(_d,"OK","CANCEL"));
this.state = 29;
return;
case 29:
this.state = 17;
_result = (Integer) result[0];
if (true) break;

case 17:
this.state = 24;
// The settings are applied only on OK. Any other response jumps to state 24, so ClearOffline is
// also ignored on cancel.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
parent._fcvmap._setofflinemode(BA.ObjectToBoolean(_d.Get((Object)("offlineMode"))));
parent._fcvmap._setshowgrid(BA.ObjectToBoolean(_d.Get((Object)("showGrid"))));
parent._fcvmap._setshowcenter(BA.ObjectToBoolean(_d.Get((Object)("showCenter"))));
parent._fcvmap._setshowcenterlatlng(BA.ObjectToBoolean(_d.Get((Object)("showCenterLatLng"))));
parent._fcvmap._setshowzoom(BA.ObjectToBoolean(_d.Get((Object)("showZoom"))));
parent._fcvmap._setshowscale(BA.ObjectToBoolean(_d.Get((Object)("showScale"))));
// The edited tile server text goes back into _main._ftilteserver, where the view or other modules
// can read it.
parent._main._ftilteserver = BA.ObjectToString(_d.Get((Object)("T_Server")));
_s = BA.ObjectToString(_d.GetDefault((Object)("OnlineOffline"),(Object)("")));
// the first character of the chosen option is the offline mode number
_offlinemode_multi = (byte) (int) (Double.parseDouble(_s.substring(0,1)));
parent._fcvmap._setofflinemode_multi(_offlinemode_multi);
anywheresoftware.b4a.keywords.Common.LogImpl("024313907","Show Center: "+BA.ObjectToString(parent._fcvmap._getshowcenter()),0);
// Keeps _fmap's centre flag in step with the view's, so that a map rebuilt from _fmap shows the
// same setting.
parent._fmap.fShowCenter = parent._fcvmap._getshowcenter();
_savemap = new anywheresoftware.b4a.objects.collections.Map();
_savemap.Initialize();
// These keys are the ones _b4xpage_created reads back with GetDefault, so the saved choices come
// back on the next creation.
_savemap.Put((Object)("ShowGrid"),(Object)(parent._fcvmap._getshowgrid()));
_savemap.Put((Object)("ShowCenter"),(Object)(parent._fcvmap._getshowcenter()));
_savemap.Put((Object)("fShowCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()));
_savemap.Put((Object)("fShowZoom"),(Object)(parent._fcvmap._getshowzoom()));
_savemap.Put((Object)("fShowScale"),(Object)(parent._fcvmap._getshowscale()));
_savemap.Put((Object)("OfflineMode_Multi"),(Object)(_offlinemode_multi));
// Stores the options under the "OSM" name through the setup page's key-value store.
parent._main._setuppage._kvs._savesetupmap("OSM",_savemap);
if (true) break;

case 20:
this.state = 23;
// ClearOffline is checked only after OK. When true, the view's offline tile database is emptied.
if (BA.ObjectToBoolean(_d.GetDefault((Object)("ClearOffline"),(Object)(anywheresoftware.b4a.keywords.Common.False)))==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent._fcvmap._emptydb();
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = -1;
if (true) break;

case 25:
this.state = 16;
if (index28 < groupLen28) {
this.state = 3;
_colitems = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group28.Get(index28)));}
if (true) break;

case 26:
this.state = 25;
index28++;
if (true) break;

            }
        }
    }
}
/**
 * Raised once the map view is ready. It hands the prepared _fmap to the view, reapplies the stored
 * centre flag and performs the first draw.
 */
public String  _fcvmap_ready() throws Exception{
_fcvmap._setmap(_fmap);
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
_fcvmap._setshowcenter(_servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
anywheresoftware.b4a.keywords.Common.LogImpl("024051722","Draw #3",0);
_fcvmap._draw();
return "";
}
/**
 * Logs half of the scale value the view reports, as the metres covered by 128 pixels.
 */
public String  _fcvmap_scaleclicked(double _aval) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("024444929","128px = \t"+BA.NumberToString(_aval/(double)2)+" meters",0);
return "";
}
/**
 * Joins the data text of every clicked shape, one per line, and concatenates their type strings. A
 * message box appears only when the joined type is exactly "line" (titled Info) or exactly "image"
 * (titled Berg). Several shapes give a combined type such as "lineimage" and show nothing. An
 * empty list leaves the type "" and also shows nothing.
 */
public String  _fcvmap_shapesclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng,anywheresoftware.b4a.objects.collections.List _shapes) throws Exception{
int _i9 = 0;
String _txt = "";
Object _o = null;
String _ftyp = "";
_txt = "";
_ftyp = "";
{
final int step2 = 1;
final int limit2 = (int) (_shapes.getSize()-1);
_i9 = (int) (0) ;
for (;_i9 <= limit2 ;_i9 = _i9 + step2 ) {
_o = _shapes.Get(_i9);
// Shape data and type are fetched by sub name through CallSubNew on each shape object.
_txt = _txt+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_o,"getShape_Data"))+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("","\n");
_ftyp = _ftyp+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_o,"getShape_Type"));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("024576011","-+-+-+-+-+-+-+-+-",0);
anywheresoftware.b4a.keywords.Common.LogImpl("024576012",_txt,0);
anywheresoftware.b4a.keywords.Common.LogImpl("024576013",_ftyp,0);
anywheresoftware.b4a.keywords.Common.LogImpl("024576014","-+-+-+-+-+-+-+-+-",0);
switch (BA.switchObjectToInt(_ftyp,"line","image")) {
case 0: {
_fxui.MsgboxAsync(ba,_txt,"Info");
 break; }
case 1: {
_fxui.MsgboxAsync(ba,_txt,"Berg");
 break; }
}
;
return "";
}
public String  _fcvmap_zoomlevelchanged(int _alevel) throws Exception{
return "";
}
/**
 * Chooses the deepest zoom level whose metres-per-pixel value still exceeds the metres per pixel
 * needed to fit the distance into the form's height and width, and takes the smaller of the two
 * levels. The parameter _b is not read. When the needed value is at least 156412, no level
 * qualifies and the result is 0.
 */
public byte  _getzoomlevel_dist(double _distance,int _b) throws Exception{
double _diffhoehe = 0;
double _diffweite = 0;
int _i = 0;
byte _var_height = 0;
byte _var_width = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("023986177","getZoomLevel",B4XViewWrapper.XUI.Color_Blue);
// metres per pixel needed to fit the distance into the form
_diffhoehe = ((_distance*1000))/(double)_form.getHeight();
_diffweite = _distance*1000/(double)_form.getWidth();
{
final int step11 = 1;
final int limit11 = (int) (19);
_i = (int) (0) ;
// The table decreases with i, so the last i that passes each test is the deepest fitting level.
// Example: 100 km across an 800-pixel-high form needs 125 m/px; level 10 (152.746) passes and
// level 11 (76.373) fails, so height gives 10.
for (;_i <= limit11 ;_i = _i + step11 ) {
if (_diffhoehe<_varzoomlevel[_i]) { 
_var_height = (byte) _i;
 };
if (_diffweite<_varzoomlevel[_i]) { 
_var_width = (byte) _i;
 };
 }
};
// The smaller level is the one that fits in both directions.
return (byte) (int) (anywheresoftware.b4a.keywords.Common.Min(_var_height,_var_width));
}
/**
 * Must be called before the page is used, because it allocates all fields through innerInitialize.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.keywords.Common.LogImpl("023658497","Init OSM #1",0);
return this;
}
/**
 * The double-click window has ended. Clearing the flag and stopping the timer makes the next click
 * count as a new first click.
 */
public String  _kartetimerdouble_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("024707073","KarteTimerDouble_Tick",0);
_kartetimerrun = anywheresoftware.b4a.keywords.Common.False;
_kartetimerdouble.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Resets the map to an empty default view, centred at 51/13 with zoom 9 and no shapes. It acts
 * only when a line or a double-click zoom has changed the map, and it clears that mark afterwards.
 */
public String  _loesche_karte() throws Exception{
b4j.udxlog_win.comaputilities._tmaplatlng _clatlng = null;
int _zl = 0;
anywheresoftware.b4a.objects.collections.List _shapes = null;
if (_varwaszumloeschen==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("023920642","L\u00f6sche Karte",0);
_shapes = new anywheresoftware.b4a.objects.collections.List();
_shapes.Initialize();
// _fmap is initialised and then replaced by a fresh map from _initmap, which the view then
// receives through _setmap.
_fmap.Initialize();
_clatlng = _comaputilities._initlatlng(51,13);
_zl = (int) (9);
_fmap = _comaputilities._initmap(_clatlng,_zl,(double) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,_shapes,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_comaputilities._initgps(_comaputilities._initlatlng((double) (0),(double) (0)),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("023920657","Draw #2",0);
_fcvmap._draw();
_varwaszumloeschen = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Receives the JavaFX scroll event registered in _b4xpage_created. A negative deltaY zooms out by
 * one level; zero or positive zooms in by one. The view redraws after each step.
 */
public Object  _scroll_event(String _event,Object[] _args) throws Exception{
JavaObject _scroll_jo = null;
_scroll_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _args[(int) (0)]);
anywheresoftware.b4a.keywords.Common.LogImpl("023789570","Scroll Event: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_scroll_jo.RunMethod("getDeltaY",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))+"",0);
if (BA.ObjectToNumber(_scroll_jo.RunMethod("getDeltaY",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))<0) { 
_fcvmap._setzoomlevel((int) (_fcvmap._getzoomlevel()-1));
_fcvmap._draw();
 }else {
_fcvmap._setzoomlevel((int) (_fcvmap._getzoomlevel()+1));
_fcvmap._draw();
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Draws a line between the points LatVon/LonVon and LatZum/LonZum of the given map. It picks a
 * zoom that fits the distance, marks the start with two pins and the target with a pin chosen from
 * band statistics when Statistik.db is present, centres on the midpoint and redraws.
 */
public String  _zeichne_karte_line(Map _linie) throws Exception{
double _l__radius = 0;
double _l_polaerentferung_rad = 0;
double _l_entfernung_km = 0;
double _l_polaerwinkel_rad = 0;
double _l_polaerwinkel_grad = 0;
double _l_abstand_grad = 0;
byte _zl = 0;
String _rede = "";
StringBuilderWrapper _l_pinname = null;
String _l_bez_statistik = "";
SQL _mysqlite = null;
Map _l_stat_date = null;
Map _l_stat_date2 = null;
Map _l_stat_zum = null;
int _l_bandstart = 0;
int _i = 0;
String _l_wert = "";
List _shapes = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _vy = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _vx = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _zy = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _zx = null;
Common.LogImpl("023855105","Zeichne_Karte_Linie",0);
Common.LogImpl("023855106",BA.ObjectToString(_linie),0);
// Earth radius in kilometres, the WGS84 equatorial value.
_l__radius = 6378.137;
// great-circle angle between the two points, distance in km
_l_polaerentferung_rad = Common.ACos(Common.SinD(BA.ObjectToNumber(_linie.Get("LatVon")))*Common.SinD(BA.ObjectToNumber(_linie.Get("LatZum")))+Common.CosD(BA.ObjectToNumber(_linie.Get("LatVon")))*Common.CosD(BA.ObjectToNumber(_linie.Get("LatZum")))*Common.CosD(BA.ObjectToNumber(_linie.Get("LonVon"))-BA.ObjectToNumber(_linie.Get("LonZum"))));
_l_entfernung_km = _l__radius*_l_polaerentferung_rad;
// Initial bearing from the start to the target. acos only yields 0 to 180 degrees, so when the
// target lies west (negative sine of the longitude difference) the angle is mirrored as 2π minus
// it.
if (Common.SinD(BA.ObjectToNumber(_linie.Get("LonZum"))-BA.ObjectToNumber(_linie.Get("LonVon")))>=0) {
_l_polaerwinkel_rad = Common.ACos((Common.SinD(BA.ObjectToNumber(_linie.Get("LatZum")))-Common.SinD(BA.ObjectToNumber(_linie.Get("LatVon")))*Common.Cos(_l_polaerentferung_rad))/(Common.Sin(_l_polaerentferung_rad)*Common.CosD(BA.ObjectToNumber(_linie.Get("LatVon")))));
 }else {
_l_polaerwinkel_rad = 2*3.141592653589793-Common.ACos((Common.SinD(BA.ObjectToNumber(_linie.Get("LatZum")))-Common.SinD(BA.ObjectToNumber(_linie.Get("LatVon")))*Common.Cos(_l_polaerentferung_rad))/(Common.Sin(_l_polaerentferung_rad)*Common.CosD(BA.ObjectToNumber(_linie.Get("LatVon")))));
 };
_l_polaerwinkel_grad = _l_polaerwinkel_rad*(180/(double)3.141592653589793)*10/(double)10;
// Folds the bearing into 0 to 90 degrees by quadrant. For example, 135 becomes 45 and 300 becomes
// 30.
if (_l_polaerwinkel_grad<=90) { 
Common.LogImpl("023855130","<=90",0);
_l_abstand_grad = _l_polaerwinkel_grad;
 }else if(_l_polaerwinkel_grad<=180) { 
_l_abstand_grad = _l_polaerwinkel_grad-90;
 }else if(_l_polaerwinkel_grad<=270) { 
_l_abstand_grad = _l_polaerwinkel_grad-180;
 }else {
_l_abstand_grad = _l_polaerwinkel_grad-270;
 };
// The folded angle is formatted as a whole number, with grouping commas removed, before it is
// passed as the second argument.
_zl = _getzoomlevel_dist(_l_entfernung_km,(int) Double.parseDouble(Common.NumberFormat(_l_abstand_grad,1,0).replace(",","")));
Common.LogImpl("023855147","xxxxx",0);
Common.LogImpl("023855163",BA.ObjectToString(_linie.GetDefault("Band","2m")),0);
Common.LogImpl("023855165","XXXXXX",0);
// Default target pin image. It is kept whenever no statistics are read, the band is not one of the
// four known ones, or reading fails.
_rede = "pin_multi.png";
_l_pinname = new StringBuilderWrapper();
_l_pinname.Initialize();
_l_bez_statistik = BA.ObjectToString(_linie.GetDefault("NameZum","Ziel"));
try {
// Statistics are looked up only when the database file exists and the line names a target. The
// default "Ziel" means no name was given.
if (File.Exists(_starter._pfad_karten,"Statistik.db") && !_linie.GetDefault("NameZum","Ziel").equals("Ziel")) { 
_mysqlite = new SQL();
_mysqlite.InitializeSQLite(_starter._pfad_karten,"Statistik.db",Common.False);
_l_stat_date = _dbutils._executemap(_mysqlite,"SELECT * FROM TimeStamp WHERE ID = 1",(String[])(Common.Null));
Common.LogImpl("023855178",BA.ObjectToString(_l_stat_date),0);
_l_stat_date2 = _dbutils._executemap(_mysqlite,"SELECT * FROM TimeStamp WHERE ID = 2",(String[])(Common.Null));
Common.LogImpl("023855181",BA.ObjectToString(_l_stat_date2),0);
// Finds the target's row by a LIKE match on its name. Rows 1 and 2 of TimeStamp are read, and row
// 1's date and time go into the label.
_l_stat_zum = _dbutils._executemap(_mysqlite,"SELECT * FROM StatistikZum WHERE Berg LIKE ?",new String[]{"%"+BA.ObjectToString(_linie.GetDefault("NameZum","Ziel"))+"%"});
Common.LogImpl("023855184",BA.ObjectToString(_l_stat_zum),0);
// Builds the target pin's label from the mountain name, the statistics timestamp and the value
// plus call count for each of the four bands.
_l_bez_statistik = ""+Common.SmartStringFormatter("",_l_stat_zum.Get("berg"))+", Statistikwerte von: "+Common.SmartStringFormatter("",_l_stat_date.Get("datum"))+", "+Common.SmartStringFormatter("",_l_stat_date.Get("zeit"))+"\n2m  : "+Common.SmartStringFormatter("",_l_stat_zum.Get("m2"))+", "+Common.SmartStringFormatter("",_l_stat_zum.Get("m2_calls"))+"  \n70cm: "+Common.SmartStringFormatter("",_l_stat_zum.Get("cm70"))+", "+Common.SmartStringFormatter("",_l_stat_zum.Get("cm70_calls"))+"\n23cm: "+Common.SmartStringFormatter("",_l_stat_zum.Get("cm23"))+", "+Common.SmartStringFormatter("",_l_stat_zum.Get("cm23_calls"))+"\n13cm: "+Common.SmartStringFormatter("",_l_stat_zum.Get("cm13"))+", "+Common.SmartStringFormatter("",_l_stat_zum.Get("cm13_calls"))+"";
// pin file name is built from the state of the two bands of the pair
_l_pinname.Append("pin_");
_l_bandstart = 0;
// 2m and 70cm select the pair starting at index 1 (m2, cm70); 23cm and 13cm select index 3 (cm23,
// cm13). A missing band counts as 2m, and any other band leaves the start at 0 and keeps the
// default pin.
switch (BA.switchObjectToInt(_linie.GetDefault("Band","2m"),"2m","70cm","23cm","13cm")) {
case 0: 
case 1: {
Common.LogImpl("023855196","2/70",0);
_l_bandstart = 1;
 break; }
case 2: 
case 3: {
Common.LogImpl("023855199","23/13",0);
_l_bandstart = 3;
 break; }
}
;
if (_l_bandstart>0) { 
// Appends one letter for each band of the pair, with "_" before the second. "-" gives b, "X" gives
// g, "5" gives r, and anything else gives y. Example: m2 "X" and cm70 "-" give pin_g_b.png.
for (_i = _l_bandstart; _i <= _l_bandstart+1; _i++) {
_l_wert = "";
switch (_i) {
case 1: {
_l_wert = BA.ObjectToString(_l_stat_zum.Get("m2"));
 break; }
case 2: {
_l_pinname.Append("_");
_l_wert = BA.ObjectToString(_l_stat_zum.Get("cm70"));
 break; }
case 3: {
_l_wert = BA.ObjectToString(_l_stat_zum.Get("cm23"));
 break; }
case 4: {
_l_pinname.Append("_");
_l_wert = BA.ObjectToString(_l_stat_zum.Get("cm13"));
 break; }
}
;
switch (BA.switchObjectToInt(_l_wert,"-","X","5")) {
case 0: {
_l_pinname.Append("b");
 break; }
case 1: {
_l_pinname.Append("g");
 break; }
case 2: {
_l_pinname.Append("r");
 break; }
default: {
_l_pinname.Append("y");
 break; }
}
;
 }
_l_pinname.Append(".png");
_rede = _l_pinname.ToString();
 };
 };
 } 
       catch (Exception e102) {
			// Any failure while reading the statistics is logged. The pin image and label keep
			// whatever values they had before the failure.
			ba.setLastException(e102);
Common.LogImpl("023855237",BA.ObjectToString(Common.LastException(ba)),0);
 };
// The database is closed after the try block, whether or not reading succeeded.
if (_mysqlite != null) _mysqlite.Close();
_shapes = new List();
_shapes.Initialize();
// Shapes: a red 2dip line labelled NameLine, an orange pin labelled PointX and a pink pin labelled
// NameVon (default Home) at the start, and the chosen pin at the target.
_shapes.Add(_comaputilities._instanceshapeline(_fcvmap,_comaputilities._initshapeline(_comaputilities._initlatlng(BA.ObjectToNumber(_linie.Get("LatVon")),BA.ObjectToNumber(_linie.Get("LonVon"))),_comaputilities._initlatlng(BA.ObjectToNumber(_linie.Get("LatZum")),BA.ObjectToNumber(_linie.Get("LonZum"))),B4XViewWrapper.XUI.Color_Red,Common.DipToCurrent(2),_linie.GetDefault("NameLine",""))));
_shapes.Add(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_linie.Get("LatVon")),BA.ObjectToNumber(_linie.Get("LonVon"))),B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"pin-orange-dot.png",Common.DipToCurrent(30),Common.DipToCurrent(40),true),0.0,"PointX")));
_shapes.Add(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_linie.Get("LatVon")),BA.ObjectToNumber(_linie.Get("LonVon"))),B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"pin-pink-dot.png",Common.DipToCurrent(30),Common.DipToCurrent(40),true),0.0,_linie.GetDefault("NameVon","Home"))));
_shapes.Add(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_linie.Get("LatZum")),BA.ObjectToNumber(_linie.Get("LonZum"))),B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),_rede,Common.DipToCurrent(30),Common.DipToCurrent(40),true),0.0,_l_bez_statistik)));
_fmap.Initialize();
// Tile numbers and pixel offsets of both points at the chosen zoom. Only the Y offsets decide the
// step below; the X results are just logged.
_vy = _fcvmap._lattotiley(BA.ObjectToNumber(_linie.Get("LatVon")),_zl);
_vx = _fcvmap._lngtotilex(BA.ObjectToNumber(_linie.Get("LonVon")),_zl);
_zy = _fcvmap._lattotiley(BA.ObjectToNumber(_linie.Get("LatZum")),_zl);
_zx = _fcvmap._lngtotilex(BA.ObjectToNumber(_linie.Get("LonZum")),_zl);
Common.LogImpl("023855257","vY: "+Common.SmartStringFormatter("",_vy)+"\nvX: "+Common.SmartStringFormatter("",_vx)+"\nzY: "+Common.SmartStringFormatter("",_zy)+"\nzX: "+Common.SmartStringFormatter("",_zx)+"",0);
// points too close to a tile border: zoom out one level
if (_vy.fOffset<50 || _zy.fOffset<50) { 
Common.LogImpl("023855263","--->> Zoom -1 wegen Offset",0);
_zl--;
_vy = _fcvmap._lattotiley(BA.ObjectToNumber(_linie.Get("LatVon")),_zl);
_vx = _fcvmap._lngtotilex(BA.ObjectToNumber(_linie.Get("LonVon")),_zl);
_zy = _fcvmap._lattotiley(BA.ObjectToNumber(_linie.Get("LatZum")),_zl);
_zx = _fcvmap._lngtotilex(BA.ObjectToNumber(_linie.Get("LonZum")),_zl);
Common.LogImpl("023855270","vY: "+Common.SmartStringFormatter("",_vy)+"\nvX: "+Common.SmartStringFormatter("",_vx)+"\nzY: "+Common.SmartStringFormatter("",_zy)+"\nzX: "+Common.SmartStringFormatter("",_zx)+"",0);
 };
// The centre is the plain average of the two latitudes and of the two longitudes.
_varcentervalue = _comaputilities._initlatlng((BA.ObjectToNumber(_linie.Get("LatVon"))+BA.ObjectToNumber(_linie.Get("LatZum")))/(double)2,(BA.ObjectToNumber(_linie.Get("LonVon"))+BA.ObjectToNumber(_linie.Get("LonZum")))/(double)2);
_fmap = _comaputilities._initmap(_varcentervalue,_zl,(double) (0),Common.False,Common.True,Common.False,Common.False,Common.False,Common.False,Common.True,Common.True,Common.False,Common.True,_shapes,Common.True,Common.False,_comaputilities._initgps(_comaputilities._initlatlng((double) (0),(double) (0)),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = Common.False;
// Marks the map as changed so that _loesche_karte can reset it later.
_varwaszumloeschen = Common.True;
Common.LogImpl("023855293","Draw #1",0);
_fcvmap._draw();
return "";
}
/**
 * Fast dispatch by name. Only B4XPAGE_CREATED is handled directly; any other name returns
 * SubNotFound. The sender is stored first so that the called sub can read it.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
