/*
 * Static helpers for a JavaFX desktop logbook. They show a radio-button choice dialog that runs as
 * a resumable state machine, order band names by a numeric value, reorder lists against a
 * reference list, and check date and time strings. They also split ADIF records into field maps
 * and readable text, and store a map encrypted in a SQLite table. The dialog reads the shared xui
 * and colour fields, and the encrypted write uses the shared sql field, so these must be set
 * before those calls. Date checking depends on the separator and position fields of starter, and
 * the folder path uses the separator from main.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class servicemodul {
	/**
	 * BA instance used by the static methods; testdate stores caught exceptions on it so
	 * LastException can read them back.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);

/**
 * Used by the dialog to create its content panel, so it must be set before ShowRadioDialog runs.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * The dialog applies this as its background, with buttoncolor for the buttons and textcolor for
 * button, title bar and label text.
 */
public static int _bgc = 0;
public static int _buttoncolor = 0;
public static int _textcolor = 0;
/**
 * writesetupmapencodet calls InitializeSQLite on this object each time, so it must already hold an
 * instance, and it stays open on the setup database afterwards.
 */
public static anywheresoftware.b4j.objects.SQL _sql = null;
/**
 * Rebuilt on every writesetupmapencodet call as the Service folder under the app data folder.
 */
public static String _fold;
/**
 * Module references: dateutils supplies the day count per month, starter supplies the date
 * separator, the date part positions and the column aliases, and main supplies the path separator.
 */
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.starter _starter = null;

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
