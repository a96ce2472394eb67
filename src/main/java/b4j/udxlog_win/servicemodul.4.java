/*
 * Builds an HTML page from a list of message entries and shows it in a custom dialog, or returns
 * the HTML as a string. Each entry is either plain text, which becomes a "<br>" line, or a
 * two-element String array of text and marker, where a "-" marker makes the text a bullet item.
 * Consecutive "-" items are grouped into one "<ul>" block. The dialog path runs as a resumable
 * state machine: it builds the same HTML, loads it into the shared web view, waits for the dialog
 * to complete and returns the chosen button code. A diagnostic helper logs the computed
 * background, border and effect of a text field after CSS has been applied.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.WebViewWrapper;
import java.util.Arrays;

 public class servicemodul {
	/**
	 * Static context that every method here passes to the framework, including when the resumable
	 * dialog is started and resumed.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
	/**
	 * Web view that receives the generated HTML; it must be non-null by the time msgbox_html
	 * reaches its display step.
	 */
	public static WebViewWrapper _webview1 = null;
	public static B4XViewWrapper.XUI _xui = null;
	
	/**
	 * Button background and text colours copied into every dialog that msgbox_html opens.
	 */
	public static int _buttoncolor = 0;
	public static int _textcolor = 0;
	 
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
}
