/*
 * Draws a terrain height profile along a straight path between a start point (_vlatd/_vlond) and
 * an end point (_zlatd/_zlond) on a B4XPage chart, with a straight direct line beside it for
 * comparison. _zeichneprofil first looks for a cached profile in the SQLite file Elevation.db. On
 * a miss it starts _api_elevationapi, which downloads the points from an elevation web service and
 * raises API_Elevation_Fin with the list. ZeichneProfil waits for that event, stores a non-empty
 * result zlib-compressed, then fills _resultlist, reversing it when _winkel is 180 or more, and
 * plots it into xchart1. The page-lifecycle handlers save the window geometry through starter, and
 * a chart cursor touch moves the map to the touched point's coordinates.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page state lives in public fields that the nested resumable subs read and write through their
 * parent reference, so every sub works on the same coordinates, lists and database handle.
 */
public class streckenprofil extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflection-built sub table is created once per class and then shared by every
     * instance.
     */
    public static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call and reuses the shared htSubs table. It
     * then runs class_globals, either directly by reflection when the shell-mode check is true or
     * through raiseEvent2, so that the fields below get their initial objects before use.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.streckenprofil", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.streckenprofil.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.Form _form = null;
/**
 * The v fields are the start point and the z fields the end point; these four values are both the
 * request endpoints and the cache key in Elevation.db.
 */
public double _vlond = 0;
public double _vlatd = 0;
public double _zlond = 0;
public double _zlatd = 0;
/**
 * _strecke is the path length, printed with a km suffix in the chart labels; ZeichneProfil spreads
 * it evenly over the points, and _api_openelevation derives its sample count from it.
 */
public double _strecke = 0;
/**
 * Compared against 180: below it the points are drawn in service order, and at 180 or above the
 * list is reversed and the two axis names are swapped.
 */
public int _winkel = 0;
public b4j.udxlog_win.xchart _xchart1 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_chart = null;
/**
 * _resultlist is the ordered list that is drawn and indexed by cursor touches; _resultlist_org
 * receives the raw points from either lookup sub and is handed on through API_Elevation_Fin.
 */
public anywheresoftware.b4a.objects.collections.List _resultlist = null;
public anywheresoftware.b4a.objects.collections.List _resultlist_org = null;
/**
 * Opened on Elevation.db inside ZeichneProfil and closed at that sub's last state.
 */
public anywheresoftware.b4j.objects.SQL _sql_elev = null;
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
 * Runs the resumable sub until its first wait, then returns a wrapper that callers can wait on for
 * completion.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _api_elevationapi(double _latvon,double _latzum,double _lonvon,double _lonzum) throws Exception{
ResumableSub_API_elevationapi rsub = new ResumableSub_API_elevationapi(this,_latvon,_latzum,_lonvon,_lonzum);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Resumable state machine: each case is one step, state selects the next step, and a return inside
 * the loop suspends until BA calls resume again with the awaited event's arguments in result.
 */
public static class ResumableSub_API_elevationapi extends BA.ResumableSub {
public ResumableSub_API_elevationapi(b4j.udxlog_win.streckenprofil parent,double _latvon,double _latzum,double _lonvon,double _lonzum) {
this.parent = parent;
this._latvon = _latvon;
this._latzum = _latzum;
this._lonvon = _lonvon;
this._lonzum = _lonzum;
}
b4j.udxlog_win.streckenprofil parent;
double _latvon;
double _latzum;
double _lonvon;
double _lonzum;
anywheresoftware.b4a.objects.collections.List _locations = null;
b4j.udxlog_win.httpjob _getelev = null;
String _dls = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
anywheresoftware.b4a.objects.collections.List _geopoints = null;
anywheresoftware.b4a.objects.collections.Map _colgeopoints = null;
BA.IterableList group4;
int index4;
int groupLen4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
parent.__c.LogImpl("070451201","API_elevationapi",0);
_locations = new anywheresoftware.b4a.objects.collections.List();
_locations.Initialize();
// Starts with an empty list, so a failed request ends up delivering an empty list to
// API_Elevation_Fin.
parent._resultlist_org.Initialize();
parent._resultlist_org.Clear();
parent.__c.LogImpl("070451211","Rufe Daten ab",0);
_getelev = new b4j.udxlog_win.httpjob();
// The job is named GetElev and targets this page; its completion arrives as the jobdone event,
// which the WaitFor below matches by this job as sender.
_getelev._initialize(ba,"GetElev",parent);
// The request path is start latitude,longitude then end latitude,longitude, with dataSet and
// reduceResolution as query parameters. The parameters arrive in the order lat from, lat to, lon
// from, lon to.
_dls = "https://api.elevationapi.com/api/Elevation/line/"+parent.__c.SmartStringFormatter("",(Object)(_latvon))+","+parent.__c.SmartStringFormatter("",(Object)(_lonvon))+"/"+parent.__c.SmartStringFormatter("",(Object)(_latzum))+","+parent.__c.SmartStringFormatter("",(Object)(_lonzum))+"?dataSet=SRTM_GL3&reduceResolution=0";
parent.__c.LogImpl("070451214",_dls,0);
_getelev._download(_dls);
// Suspends here; resume comes back in state 11 with the finished job in result[0].
parent.__c.WaitFor("jobdone", ba, this, (Object)(_getelev));
this.state = 11;
return;
case 11:
this.state = 1;
_getelev = (b4j.udxlog_win.httpjob) result[0];
;
 if (true) break;

case 1:
//if
this.state = 10;
if (_getelev._success) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("070451221","Sucess",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_getelev._getstring());
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = _parser.NextObject();
_geopoints = new anywheresoftware.b4a.objects.collections.List();
// geoPoints is read as a JSON array of objects. The loop below copies from each object only its
// elevation, latitude and longitude, the keys that ZeichneProfil and the cursor handler read.
_geopoints = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jroot.Get((Object)("geoPoints"))));
 if (true) break;

case 4:
//for
this.state = 7;
_colgeopoints = new anywheresoftware.b4a.objects.collections.Map();
group4 = _geopoints;
index4 = 0;
groupLen4 = group4.getSize();
this.state = 12;
if (true) break;

case 12:
this.state = 7;
// Loop test: index4 runs from 0 to size-1, with state 6 adding the point and state 13 advancing
// the index.
if (index4 < groupLen4) {
this.state = 6;
_colgeopoints = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) (group4.Get(index4)));}
if (true) break;

case 6:
this.state = 13;
parent._resultlist_org.Add(parent.__c.createMap(new Object[] {(Object)("elevation"),_colgeopoints.Get((Object)("elevation")),(Object)("latitude"),_colgeopoints.Get((Object)("latitude")),(Object)("longitude"),_colgeopoints.Get((Object)("longitude"))}).getObject());
 if (true) break;
case 13:
this.state = 12;
index4++;
if (true) break;

case 7:
this.state = 10;
;
 if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("070451233","Error",0);
parent.__c.LogImpl("070451234",_getelev._errormessage,0);
// On failure the label shows the error, and the list that is delivered stays empty.
parent._lbl_chart.setText("Fehler beim anfordern der Daten");
 if (true) break;

case 10:
this.state = -1;
// Runs on both outcomes: it releases the job, then raises API_Elevation_Fin with the list, which
// resumes the WaitFor in ZeichneProfil.
_getelev._release();
parent.__c.LogImpl("070451240","Fin",0);
parent.__c.LogImpl("070451241",BA.NumberToString(parent._resultlist_org.getSize()),0);
parent.__c.CallSubNew2(ba,parent,"API_Elevation_Fin",(Object)(parent._resultlist_org));
;
 if (true) break;

            }
        }
    }
}
/**
 * Left empty because the jobdone events are received by the WaitFor calls in the lookup subs.
 */
public void  _jobdone(b4j.udxlog_win.httpjob _j) throws Exception{
}
/**
 * Alternative lookup that samples the straight line itself and posts the sample points as JSON,
 * instead of asking the service for the line.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _api_openelevation(double _latvon,double _latzum,double _lonvon,double _lonzum) throws Exception{
ResumableSub_API_OpenElevation rsub = new ResumableSub_API_OpenElevation(this,_latvon,_latzum,_lonvon,_lonzum);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_API_OpenElevation extends BA.ResumableSub {
public ResumableSub_API_OpenElevation(b4j.udxlog_win.streckenprofil parent,double _latvon,double _latzum,double _lonvon,double _lonzum) {
this.parent = parent;
this._latvon = _latvon;
this._latzum = _latzum;
this._lonvon = _lonvon;
this._lonzum = _lonzum;
}
b4j.udxlog_win.streckenprofil parent;
double _latvon;
double _latzum;
double _lonvon;
double _lonzum;
anywheresoftware.b4a.objects.collections.List _locations = null;
int _interval = 0;
double _interval_lat = 0;
double _interval_lon = 0;
anywheresoftware.b4a.objects.collections.List _lat_list = null;
anywheresoftware.b4a.objects.collections.List _lon_list = null;
double _lat0 = 0;
double _lon0 = 0;
double _lat_step = 0;
double _lon_step = 0;
int _i = 0;
anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
b4j.udxlog_win.httpjob _getelev = null;
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
int step18;
int limit18;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
parent.__c.LogImpl("070385665","API_OpenElevation",0);
_locations = new anywheresoftware.b4a.objects.collections.List();
_locations.Initialize();
parent._resultlist_org.Initialize();
_interval = (int) (0);
_interval_lat = 0;
_interval_lon = 0;
// Sample count is _strecke*1000/125, capped at 900. For example, 50 gives 400 intervals, while 200
// would give 1600 and is capped at 900.
_interval = (int) (parent.__c.Min(900,parent._strecke*1000/125));
// Dividing each coordinate difference by _interval makes exactly _interval equal steps reach the
// end point. For example, latitudes 50.0 to 51.0 with 400 intervals step by 0.0025.
_interval_lat = (parent._zlatd-parent._vlatd)/(double)_interval;
_interval_lon = (parent._zlond-parent._vlond)/(double)_interval;
parent.__c.LogImpl("070385685","Intervall: "+parent.__c.SmartStringFormatter("",(Object)(_interval))+"",0);
_lat_list = new anywheresoftware.b4a.objects.collections.List();
_lon_list = new anywheresoftware.b4a.objects.collections.List();
_lat_list.Initialize();
_lon_list.Initialize();
_lat_list.Add((Object)(parent._vlatd));
_lon_list.Add((Object)(parent._vlond));
_lat0 = parent._vlatd;
_lon0 = parent._vlond;
// The start point goes in first, so the list ends with _interval+1 points.
_locations.Add(parent.__c.createMap(new Object[] {(Object)("latitude"),(Object)(_lat0),(Object)("longitude"),(Object)(_lon0)}).getObject());
_lat_step = 0;
_lon_step = 0;
if (true) break;

case 1:
//for
this.state = 4;
step18 = 1;
limit18 = _interval;
_i = (int) (1) ;
this.state = 11;
if (true) break;

case 11:
this.state = 4;
// Runs _i from 1 to _interval inclusive with step 1; when _interval is below 1 only the start
// point is sent.
if (step18 > 0 && _i <= limit18 || step18 < 0 && _i >= limit18) this.state = 3;
if (true) break;

case 3:
this.state = 12;
// Each point is the previous one plus the increment, so the last point equals the end coordinates
// up to floating-point rounding.
_lat_step = _lat0+_interval_lat;
_lon_step = _lon0+_interval_lon;
_lon0 = _lon_step;
_lat0 = _lat_step;
_locations.Add(parent.__c.createMap(new Object[] {(Object)("latitude"),(Object)(_lat_step),(Object)("longitude"),(Object)(_lon_step)}).getObject());
 if (true) break;
case 12:
this.state = 11;
_i = (int) (0 + _i + step18) ;
 if (true) break;

case 4:
this.state = 5;
_jsongenerator = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Builds the request body {"locations":[{latitude,longitude},...]}.
_m.Put((Object)("locations"),(Object)(_locations.getObject()));
_jsongenerator.Initialize(_m);
parent.__c.LogImpl("070385718","Rufe Daten ab",0);
_getelev = new b4j.udxlog_win.httpjob();
_getelev._initialize(ba,"GetElev",parent);
_getelev._poststring("https://api.open-elevation.com/api/v1/lookup",_jsongenerator.ToString());
// Marks the posted body as JSON.
_getelev._getrequest().SetContentType("application/json");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_getelev));
this.state = 13;
return;
case 13:
this.state = 5;
_getelev = (b4j.udxlog_win.httpjob) result[0];
;
 if (true) break;

case 5:
//if
this.state = 10;
if (_getelev._success) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
parent.__c.LogImpl("070385728","Sucess",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_getelev._getstring());
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = _parser.NextObject();
// Replaces _resultlist_org with the response's results array. ZeichneProfil reads each entry's
// elevation, and the cursor handler reads its latitude and longitude.
parent._resultlist_org = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jroot.Get((Object)("results"))));
 if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("070385737","Error",0);
parent.__c.LogImpl("070385738",_getelev._errormessage,0);
parent._lbl_chart.setText("Fehler beim anfordern der Daten");
if (true) break;

case 10:
this.state = -1;
_getelev._release();
parent.__c.LogImpl("070385744","Größe: "+BA.NumberToString(parent._resultlist_org.getSize()),0);
// Both outcomes raise API_Elevation_Fin; after a failure the list is the empty one initialized at
// the start.
parent.__c.CallSubNew2(ba,parent,"API_Elevation_Fin",(Object)(parent._resultlist_org));
if (true) break;

            }
        }
    }
}
/**
 * Saves the window placement under this page's id, then completes with True so the close can go
 * ahead.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.streckenprofil parent) {
this.parent = parent;
}
b4j.udxlog_win.streckenprofil parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
parent.__c.LogImpl("070713345","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

            }
        }
    }
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
__c.LogImpl("070254593","Create Strecken Profil",0);
_root = _root1;
// Loads the LinkPfad layout, which binds xchart1 and lbl_chart used below.
_root.LoadLayout("LinkPfad",ba);
_b4xpages._settitle(this,"Höhenprofil");
_form = (anywheresoftware.b4j.objects.Form)(_b4xpages._getnativeparent(this));
_form = (anywheresoftware.b4j.objects.Form)(_b4xpages._getnativeparent(this));
_form.setIcon((javafx.scene.image.Image)(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject()));
// Until a profile is drawn, the chart stays hidden and the label shows the data-source note.
_lbl_chart.setVisible(__c.True);
_lbl_chart.setText("Streckenprofil"+__c.CRLF+"(Daten werden bereitgestellt von elevationapi.com,"+__c.CRLF+"siehe auch Handbuch)");
_xchart1._setvisible(__c.False);
return "";
}
/**
 * Saves the window placement each time the page disappears, keyed by page id.
 */
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("070647809","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Saves the placement after every resize as well, so the stored size follows the last change.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("070778881","=>Resize"+_b4xpages._getpageid(this)+": "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Gives every field its initial object or zero; innerInitialize runs this before any other sub.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_vlond = 0;
_vlatd = 0;
_zlond = 0;
_zlatd = 0;
_strecke = 0;
_winkel = 0;
_xchart1 = new b4j.udxlog_win.xchart();
_lbl_chart = new anywheresoftware.b4j.objects.LabelWrapper();
_resultlist = new anywheresoftware.b4a.objects.collections.List();
_resultlist_org = new anywheresoftware.b4a.objects.collections.List();
_sql_elev = new anywheresoftware.b4j.objects.SQL();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
__c.LogImpl("070189057","Init Strecken Profil",0);
return this;
}
/**
 * Clears the chart and redraws it empty, then hides it behind the label, returning to the same
 * view b4xpage_created sets up.
 */
public String  _loescheprofil() throws Exception{
_xchart1._cleardata();
_xchart1._drawchart();
_xchart1._setvisible(__c.False);
_lbl_chart.setVisible(__c.True);
_lbl_chart.setText("Streckenprofil"+__c.CRLF+"(Daten werden bereitgestellt von elevationapi.com,"+__c.CRLF+"siehe auch Handbuch)");
return "";
}
/**
 * Reacts only when _series is 2. _pointindex indexes _resultlist, which holds the points in drawn
 * order, so any reversal for _winkel >= 180 is already applied.
 */
public String  _xchart1_cursortouch(int _series,int _pointindex) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
b4j.udxlog_win.comaputilities._tmaplatlng _pos = null;
if (_series==2) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) (_resultlist.Get(_pointindex)));
_pos = new b4j.udxlog_win.comaputilities._tmaplatlng();
_pos.fLat = BA.ObjectToNumber(_m.Get((Object)("latitude")));
_pos.fLng = BA.ObjectToNumber(_m.Get((Object)("longitude")));
// center the map on the touched profile point
_main._page_osm_karte._fcvmap._moveto(_pos,"PointX");
 };
return "";
}
/**
 * Starts the resumable sub and returns nothing, so callers cannot wait for the drawing to finish.
 */
public void  _zeichneprofil() throws Exception{
ResumableSub_ZeichneProfil rsub = new ResumableSub_ZeichneProfil(this);
rsub.resume(ba, null);
}
/**
 * State machine with try support: catchState names the state to jump to on an exception, and 0
 * means no active try.
 */
public static class ResumableSub_ZeichneProfil extends BA.ResumableSub {
public ResumableSub_ZeichneProfil(b4j.udxlog_win.streckenprofil parent) {
this.parent = parent;
}
b4j.udxlog_win.streckenprofil parent;
int _interval = 0;
anywheresoftware.b4a.randomaccessfile.CompressedStreams _compress = null;
anywheresoftware.b4a.objects.collections.List _loclist = null;
String _q = "";
int _id = 0;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _c = null;
byte[] _b = null;
anywheresoftware.b4j.objects.collections.JSONParser _jsonparser = null;
anywheresoftware.b4a.objects.collections.List _reslist = null;
anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
byte[] _compressed = null;
int _i = 0;
int _minh = 0;
int _maxh = 0;
double _streckepunkt = 0;
double _p = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _temp_z_org = 0;
int _temp_s_org = 0;
int _temp_z = 0;
int _temp_s = 0;
double _h_stufe = 0;
double _h = 0;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _colresults = null;
int _elevation = 0;
int step28;
int limit28;
BA.IterableList group36;
int index36;
int groupLen36;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("070320129","vLat: "+parent.__c.SmartStringFormatter("",(Object)(parent._vlatd))+parent.__c.CRLF+"vLon: "+parent.__c.SmartStringFormatter("",(Object)(parent._vlond))+parent.__c.CRLF+"zLat: "+parent.__c.SmartStringFormatter("",(Object)(parent._zlatd))+parent.__c.CRLF+"zLon: "+parent.__c.SmartStringFormatter("",(Object)(parent._zlond))+parent.__c.CRLF+"Strekenlänge: "+parent.__c.SmartStringFormatter("",(Object)(parent._strecke))+parent.__c.CRLF+"Winkel: "+parent.__c.SmartStringFormatter("",(Object)(parent._winkel))+"",0);
_interval = 0;
_compress = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
_loclist = new anywheresoftware.b4a.objects.collections.List();
_loclist.Initialize();
_loclist.Clear();
// Shows the loading label and hides the chart while data is looked up.
parent._lbl_chart.setVisible(parent.__c.True);
parent._lbl_chart.setText("Lade Daten....");
parent._xchart1._setvisible(parent.__c.False);
if (true) break;

case 1:
//if
this.state = 29;
// The cache is read only when Elevation.db exists. Otherwise state 28 creates the file and its
// table, and _loclist stays empty, so the profile is fetched online.
if (parent.__c.File.Exists(parent._starter._pfad_service,"Elevation.db")) { 
this.state = 3;
}else {
this.state = 28;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//try
this.state = 26;
// Outer try: any exception before state 26 goes to state 25, which logs it and continues with
// _loclist still empty, so the service is asked instead.
this.catchState = 25;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 25;
parent._sql_elev.InitializeSQLite(parent._starter._pfad_service,"Elevation.db",parent.__c.False);
// look up a cached profile for this start/end pair
_q = "SELECT id FROM Elevation WHERE (LatVon = '"+parent.__c.SmartStringFormatter("",(Object)(parent._vlatd))+"' AND LatZum ='"+parent.__c.SmartStringFormatter("",(Object)(parent._zlatd))+"' AND LonVon = '"+parent.__c.SmartStringFormatter("",(Object)(parent._vlond))+"' AND LonZum ='"+parent.__c.SmartStringFormatter("",(Object)(parent._zlond))+"')";
parent.__c.LogImpl("070320151",_q,0);
// The single result comes back as text and is parsed; an id above 0 means a cached row exists for
// these coordinates.
_id = (int) (Double.parseDouble(parent._sql_elev.ExecQuerySingleResult(_q)));
parent.__c.LogImpl("070320153","ID: "+BA.NumberToString(_id),0);
if (true) break;

case 7:
//if
this.state = 23;
if (_id>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//try
this.state = 19;
// Inner try around reading the row: a failure is logged in state 18, and the handler then falls
// back to the outer catch state 25.
this.catchState = 18;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 18;
_c = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_c = parent._sql_elev.ExecQuery("SELECT Daten FROM Elevation WHERE id = '"+parent.__c.SmartStringFormatter("",(Object)(_id))+"'");
if (true) break;

case 13:
//if
this.state = 16;
if (_c.NextRow()) {
this.state = 15;
}
if (true) break;

case 15:
this.state = 16;
_b = _c.GetBlob("Daten");
// Rows hold zlib-compressed UTF-8 JSON arrays, the reverse of the write in state 34.
_b = _compress.DecompressBytes(_b,"zlib");
_jsonparser = new anywheresoftware.b4j.objects.collections.JSONParser();
_jsonparser.Initialize(parent.__c.BytesToString(_b,(int) (0),_b.length,"UTF-8"));
_loclist = new anywheresoftware.b4a.objects.collections.List();
_loclist = _jsonparser.NextArray();
 if (true) break;

case 16:
this.state = 19;
;
if (true) break;

case 18:
this.state = 19;
this.catchState = 25;
parent.__c.LogImpl("070320167",parent.__c.LastException(ba).getMessage(),0);
 if (true) break;

case 19:
//if
this.state = 22;
this.catchState = 25;
// Closes the cursor after both inner try outcomes; IsInitialized covers the case where ExecQuery
// did not produce one.
if (_c.IsInitialized()) {
this.state = 21;
}
if (true) break;

case 21:
this.state = 22;
_c.Close();
 if (true) break;

case 22:
this.state = 23;
;
 if (true) break;

case 23:
this.state = 26;
;
if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
parent.__c.LogImpl("070320175",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 26:
this.state = 29;
this.catchState = 0;
;
 if (true) break;

case 28:
this.state = 29;
parent._sql_elev.InitializeSQLite(parent._starter._pfad_service,"Elevation.db",parent.__c.True);
// The coordinates are kept in TEXT columns, and Daten holds the compressed point list.
parent._sql_elev.ExecNonQuery("CREATE TABLE IF NOT EXISTS Elevation(id INTEGER PRIMARY KEY AUTOINCREMENT, LatVon TEXT, LatZum TEXT, LonVon TEXT, LonZum TEXT, Daten BLOB)");
 if (true) break;

case 29:
//if
this.state = 38;
// An empty _loclist means nothing was cached: fetch the points and wait for API_Elevation_Fin,
// whose list arrives in result[0].
if (_loclist.getSize()<1) { 
this.state = 31;
}else {
this.state = 37;
}if (true) break;

case 31:
this.state = 32;
// Called before WaitFor is registered. This works because _api_elevationapi suspends on its HTTP
// job and raises API_Elevation_Fin only after that job finishes.
parent._api_elevationapi(parent._vlatd,parent._zlatd,parent._vlond,parent._zlond);
parent.__c.WaitFor("api_elevation_fin", ba, this, null);
this.state = 70;
return;
case 70:
this.state = 32;
_reslist = (anywheresoftware.b4a.objects.collections.List) result[0];
;
if (true) break;

case 32:
//if
this.state = 35;
// Only a non-empty result is cached, keyed by the four coordinates, so a failed request is tried
// again on the next call.
if (_reslist.getSize()>0) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
parent.__c.LogImpl("070320189",BA.ObjectToString(_reslist),0);
_jsongenerator = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize2(_reslist);
_compressed = new byte[(int) (0)];
java.util.Arrays.fill(_compressed,(byte)(0));
_compressed = _compress.CompressBytes(_jsongenerator.ToString().getBytes("UTF8"),"zlib");
parent._sql_elev.ExecNonQuery2("INSERT OR REPLACE INTO Elevation(LatVon, LatZum, LonVon, LonZum, Daten) VALUES (?,?,?,?,?)",parent.__c.ArrayToList(new Object[]{(Object)(parent._vlatd),(Object)(parent._zlatd),(Object)(parent._vlond),(Object)(parent._zlond),(Object)(_compressed)}));
 if (true) break;

case 35:
this.state = 38;
;
if (true) break;

case 37:
this.state = 38;
_reslist = new anywheresoftware.b4a.objects.collections.List();
_reslist.Initialize2(_loclist);
 if (true) break;

case 38:
//if
this.state = 69;
// A non-empty list is drawn. An empty one goes to state 68, which only logs, and the chart stays
// hidden.
if (_reslist.getSize()>0) { 
this.state = 40;
}else {
this.state = 68;
}if (true) break;

case 40:
this.state = 41;
// _interval is the number of gaps between points; for example, 5 points give 4.
_interval = (int) (_reslist.getSize()-1);
parent._resultlist.Initialize();
parent._resultlist.Clear();
if (true) break;

case 41:
//if
this.state = 50;
// Below 180 the list is copied in service order; otherwise states 46 to 49 copy it reversed.
if (parent._winkel<180) { 
this.state = 43;
}else {
this.state = 45;
}if (true) break;

case 43:
this.state = 50;
parent._resultlist.Initialize2(_reslist);
if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
//for
this.state = 49;
// Counts _i down from the last index to 0 and appends each entry, so _resultlist holds the points
// in reverse order.
step28 = -1;
limit28 = (int) (0);
_i = (int) (_reslist.getSize()-1) ;
this.state = 71;
if (true) break;

case 48:
this.state = 72;
parent._resultlist.Add(_reslist.Get(_i));
 if (true) break;
case 72:
this.state = 71;
_i = (int) (0 + _i + step28) ;
 if (true) break;

case 49:
this.state = 50;
;
 if (true) break;

case 50:
this.state = 51;
_minh = 0;
_maxh = 0;
_streckepunkt = 0;
_p = 0;
// Starts far above any terrain height so the first Min takes the first elevation. _maxh starts at
// 0, so it never drops below 0.
_minh = (int) (500000);
// Each point moves _strecke/_interval closer to the end. For example, _strecke 10 with 5 points
// gives steps of 2.5 and labels 10.0, 7.5, 5.0, 2.5 and 0.0 km.
_streckepunkt = parent._strecke/(double)_interval;
_p = parent._strecke;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) (parent._resultlist.Get((int) (0))));
// First and last drawn points' elevations, truncated to int; they anchor the straight direct line.
_temp_z_org = (int) (BA.ObjectToNumber(_m.Get((Object)("elevation"))));
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) (parent._resultlist.Get((int) (parent._resultlist.getSize()-1))));
_temp_s_org = (int) (BA.ObjectToNumber(_m.Get((Object)("elevation"))));
_temp_z = (int) (0);
_temp_s = (int) (0);
_h_stufe = 0;
_h = 0;
if (true) break;

case 51:
//if
this.state = 56;
// Both branches give h the same start and step, because the else branch swaps the values and also
// reverses the subtraction. h therefore always runs from the first to the last drawn elevation;
// for example, 100 to 300 over 4 gaps gives 100, 150, 200, 250 and 300.
if (parent._winkel<180) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 53:
this.state = 56;
_temp_z = _temp_z_org;
_temp_s = _temp_s_org;
_h_stufe = ((double)(_temp_s)-(_temp_z))/(double)_interval;
_h = _temp_z;
 if (true) break;

case 55:
this.state = 56;
_temp_z = _temp_s_org;
_temp_s = _temp_z_org;
_h_stufe = ((double)(_temp_z)-(_temp_s))/(double)_interval;
_h = _temp_s;
 if (true) break;

case 56:
this.state = 57;
;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
parent._xchart1._cleardata();
// Two series: the terrain heights with the given color value, and the straight direct line in red.
parent._xchart1._addline("Höhe",-12303292);
parent._xchart1._addline("Direkt",parent._xui.Color_Red);
if (true) break;

case 57:
//for
this.state = 60;
_colresults = new anywheresoftware.b4a.objects.collections.Map();
group36 = parent._resultlist;
index36 = 0;
groupLen36 = group36.getSize();
this.state = 73;
if (true) break;

case 59:
this.state = 74;
_elevation = (int) (BA.ObjectToNumber(_colresults.Get((Object)("elevation"))));
_minh = (int) (parent.__c.Min(_minh,_elevation));
_maxh = (int) (parent.__c.Max(_maxh,_elevation));
// Each point carries the terrain elevation and the current straight-line height h. Its label is
// the remaining distance _p with one decimal, which counts down to 0 at the last point.
parent._xchart1._addbarmultiplepoint(""+parent.__c.SmartStringFormatter("",(Object)(parent.__c.NumberFormat(_p,(int) (1),(int) (1))))+"km",new double[]{(double)(_elevation),_h});
_p = _p-_streckepunkt;
_h = _h+_h_stufe;
_l.Add((Object)(_elevation));
 if (true) break;

case 60:
this.state = 61;
;
parent._xchart1._setautomaticscale(parent.__c.False);
// Both y axes get the same fixed range with a margin of 5, floored at 0; for example, heights 120
// to 480 give 115 to 485.
parent._xchart1._setyscalenminvalue((int) (0),parent.__c.Max(0,_minh-5));
parent._xchart1._setyscalenminvalue((int) (1),parent.__c.Max(0,_minh-5));
parent._xchart1._setyscalenmaxvalue((int) (0),_maxh+5);
parent._xchart1._setyscalenmaxvalue((int) (1),_maxh+5);
parent._xchart1._setscalevalues("1!5!10");
parent._xchart1._setdifferentscales(parent.__c.True);
 if (true) break;

case 61:
//if
this.state = 66;
// The axis names follow the draw order: at 180 or above the list was reversed, so the two ends
// swap labels.
if (parent._winkel>=180) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
this.state = 66;
parent._xchart1._setyaxisname("zum QTH");
parent._xchart1._setyaxisname2("Eigener Standort");
 if (true) break;

case 65:
this.state = 66;
parent._xchart1._setyaxisname2("zum QTH");
parent._xchart1._setyaxisname("Eigener Standort");
 if (true) break;

case 66:
this.state = 69;
;
// The x scale is hidden because every point already carries its distance label.
parent._xchart1._setdrawxscale(parent.__c.False);
parent._xchart1._setxaxisname("");
parent._xchart1._settitle("");
parent._xchart1._drawchart();
parent._xchart1._setvisible(parent.__c.True);
parent._lbl_chart.setVisible(parent.__c.False);
// loading is over: loc_service draws the next path only while the label does not say "Lade Daten...."
parent._lbl_chart.setText("");
 if (true) break;

case 68:
this.state = 69;
// Reached when no points are available, either from the cache or from the service.
parent.__c.LogImpl("070320312","Error Zeichne Profil",0);
parent.__c.LogImpl("070320313",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 69:
this.state = -1;
// Closes the database at the end of both the drawing path and the error path.
parent._sql_elev.Close();
;
if (true) break;

case 71:
this.state = 49;
// Loop test for the reversal; with step -1 it continues while _i >= 0.
if (step28 > 0 && _i <= limit28 || step28 < 0 && _i >= limit28) this.state = 48;
if (true) break;

case 73:
this.state = 60;
// Walks _resultlist in drawn order; states 59 and 74 are the loop body and the increment.
if (index36 < groupLen36) {
this.state = 59;
_colresults = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) (group36.Get(index36)));}
if (true) break;

case 74:
this.state = 73;
index36++;
if (true) break;

            }
        }
    catch (Exception e) {
			// With no active try (catchState 0), the exception leaves resume. Otherwise control
			// jumps to the catch state, and the exception is stored as LastException for the
			// logging there.
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			ba.setLastException(e);}
    }
}
}
/**
 * Empty body: API_Elevation_Fin is raised by the lookup subs, and the event is received by the
 * WaitFor in ZeichneProfil.
 */
public void  _api_elevation_fin(anywheresoftware.b4a.objects.collections.List _res) throws Exception{
}
/**
 * Dispatches B4XPAGE_CREATED directly after recording the sender; every other name returns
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
