/*
 * Shows message dialogs whose body is an HTML page in a WebView, using a b4xdialog placed over a
 * target view. Each dialog routine is a resumable sub: a state machine in resume() that runs until
 * Common.WaitFor suspends it on the dialog's "complete" event, then resumes with result[0] holding
 * the response code and returns it to the caller. The sized variant builds a full page from a List
 * of plain lines and bulleted entries, while the WebView variant loads a caller-supplied HTML
 * string unchanged. All of them share the static _xui and _webview1, which must be set before a
 * dialog is opened, and copy _buttoncolor and _textcolor into every dialog.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.WebViewWrapper;
import java.util.Arrays;

public class servicemodul {

	/**
	 * Static BA context passed to every dialog, layout load and WaitFor call in this module.
	 */
	public static BA ba = new FxBA(
			"b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
	public static B4XViewWrapper.XUI _xui;
	/**
	 * Shared WebView that both dialogs fill with LoadHtml, so a later call replaces the HTML shown
	 * by an earlier one.
	 */
	public static WebViewWrapper _webview1;
	/**
	 * Copied into each dialog's _buttonscolor, as _textcolor is into _buttonstextcolor; both start
	 * at 0.
	 */
	public static int _buttoncolor = 0;
	public static int _textcolor = 0;

	/**
	 * Keeps the arguments and locals of the sized HTML message box alive across the suspension at
	 * WaitFor; control flow is expressed as numbered states that jump between cases.
	 */
	public static class ResumableSub_msgbox_html_sized extends BA.ResumableSub {
		public ResumableSub_msgbox_html_sized(b4j.udxlog_win.servicemodul parent,List _msg,String _titel,String _pos,String _can,String _neg,String _showprog,B4XViewWrapper _target,int _contentwidth,int _contentheight) {
			this.parent = parent;
			this._msg = _msg;
			this._titel = _titel;
			this._pos = _pos;
			this._can = _can;
			this._neg = _neg;
			this._showprog = _showprog;
			this._target = _target;
			this._contentwidth = _contentwidth;
			this._contentheight = _contentheight;
		}
		b4j.udxlog_win.servicemodul parent;
		List _msg;
		String _titel;
		String _pos;
		String _can;
		String _neg;
		String _showprog;
		B4XViewWrapper _target;
		int _contentwidth;
		int _contentheight;
		/**
		 * True while a <ul> opened for bullet entries is still unclosed; every path that leaves
		 * list mode appends </ul> and clears it.
		 */
		boolean _vargentable = false;
		StringBuilderWrapper _sbn = null;
		int _i = 0;
		String _toch = "";
		/**
		 * Per-entry pair: [0] is the HTML text to write and [1] is the marker that decides the
		 * layout; it is reset to two empty strings for each entry.
		 */
		String[] _str = null;
		String[] _org = null;
		b4j.udxlog_win.b4xdialog _dialog = null;
		B4XViewWrapper _pwv = null;
		B4XViewWrapper _webviewx = null;
		Common.ResumableSubWrapper _rs = null;
		int _ret = 0;
		/**
		 * Step and inclusive upper bound of the loop over _msg; with 3 entries limit12 is 2 and _i
		 * runs 0, 1, 2.
		 */
		int step12;
		int limit12;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// Each pass runs one state and sets the next; the loop is left only by return, either
			// at the end or when WaitFor suspends it.
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = 1;
						Common.LogImpl("014942209","msgbox_html_sized",0);
						break;
					case 1:
						this.state = 6;
						// An empty positive caption becomes a single space; the negative and
						// cancel captions below get the same treatment, so all three reach
						// _showcustom as non-empty text.
						if ((_pos).equals("")) { 
							this.state = 3;
						}if (true) break;

					case 3:
						this.state = 6;
						_pos = " ";
						if (true) break;

					case 6:
						this.state = 7;
						break;
					case 7:
						this.state = 12;
						if ((_neg).equals("")) { 
							this.state = 9;
						}if (true) break;

					case 9:
						this.state = 12;
						_neg = " ";
						if (true) break;

					case 12:
						this.state = 13;
						break;
					case 13:
						this.state = 18;
						if ((_can).equals("")) { 
							this.state = 15;
						}if (true) break;

					case 15:
						this.state = 18;
						_can = " ";
						if (true) break;

					case 18:
						this.state = 19;
						break;
					case 19:
						this.state = 24;
						// A width of zero or less falls back to DipToCurrent(400), and a height of
						// zero or less below falls back to DipToCurrent(500), so passing 0, 0
						// gives the default size.
						if ((_contentwidth<=0)) { 
							this.state = 21;
						}if (true) break;

					case 21:
						this.state = 24;
						_contentwidth = Common.DipToCurrent((int) (50 * 8));
						if (true) break;

					case 24:
						this.state = 25;
						break;
					case 25:
						this.state = 30;
						if ((_contentheight<=0)) { 
							this.state = 27;
						}if (true) break;

					case 27:
						this.state = 30;
						_contentheight = Common.DipToCurrent((int) (50 * 10));
						if (true) break;

					case 30:
						this.state = 31;
						break;
					case 31:
						this.state = 77;
						// An empty list skips building and showing the dialog entirely: state 77
						// returns DialogResponse_Cancel at once.
						if ((_msg.getSize())>0) { 
							this.state = 33;
						}if (true) break;

					case 33:
						this.state = 34;
						_vargentable = false;
						_sbn = new StringBuilderWrapper();
						_sbn.Initialize();
						// Page header: the title is inserted after "UDXLog " as is, and the right
						// padding keeps text from sitting under the scroll bar.
						_sbn.Append(("\n"+"<!DOCTYPE html>"+"\n"+"<html lang=\"de\">"+"\n"+"<head>"+"\n"+"    <meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">"+"\n"+"    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"+"\n"+"    <title>"+"UDXLog "+BA.ObjectToString(Common.SmartStringFormatter("",_titel))+""+"</title>"+"\n"+"    <style>"+"\n"+"        html {"+"\n"+"            width: 100%;"+"\n"+"            min-height: 100%;"+"\n"+"            overflow-x: hidden;"+"\n"+"            overflow-y: auto;"+"\n"+"        }"+"\n"+"        body {"+"\n"+"            box-sizing: border-box;"+"\n"+"            margin: 0;"+"\n"+"            /* Rechts bewusst Platz lassen: Der Text liegt so nicht unter dem Scrollbalken. */"+"\n"+"            padding: 16px 30px 18px 16px;"+"\n"+"            width: 100%;"+"\n"+"            font-family: Arial, Helvetica, sans-serif;"+"\n"+"            font-size: 14px;"+"\n"+"            line-height: 1.45;"+"\n"+"            color: #222222;"+"\n"+"            background: #ffffff;"+"\n"+"            overflow-wrap: break-word;"+"\n"+"            word-wrap: break-word;"+"\n"+"        }"+"\n"+"        ul {"+"\n"+"            margin: 5px 0 12px 22px;"+"\n"+"            padding: 0;"+"\n"+"        }"+"\n"+"        li {"+"\n"+"            margin: 3px 0;"+"\n"+"            padding-left: 2px;"+"\n"+"        }"+"\n"+"        a {"+"\n"+"            overflow-wrap: break-word;"+"\n"+"            word-wrap: break-word;"+"\n"+"        }"+"\n"+"    </style>"+"\n"+"</head>"+"\n"+"<body>"+"\n"));
						if (true) break;

					case 34:
						//for
						this.state = 73;
						step12 = 1;
						limit12 = (int) (_msg.getSize()-1);
						_i = (int) (0) ;
						this.state = 78;
						if (true) break;

					case 78:
						this.state = 73;
						// With step12 fixed at 1 this reduces to _i <= limit12; a false test goes
						// to state 73 to finish the page.
						if (step12 > 0 && _i <= limit12 || step12 < 0 && _i >= limit12) this.state = 36;
						if (true) break;

					case 79:
						this.state = 78;
						_i = ((int)(0 + _i + step12)) ;
						if (true) break;

					case 36:
						this.state = 37;
						_toch = "";
						_str = new String[(int) (2)];
						Arrays.fill(_str,"");
						if (true) break;

					case 37:
						// an entry is either plain text or a String[2] of {text, marker}
						this.state = 53;
						// GetType of a Java array starts with "[", so array entries are read as
						// String[] pairs of text and marker, and anything else as plain text via
						// ObjectToString.
						if ((Common.GetType(_msg.Get(_i))).startsWith("[")) { 
							this.state = 39;
						}else {
						this.state = 52;
						}if (true) break;

					case 39:
						this.state = 40;
						_org = (String[])(_msg.Get(_i));
						if (true) break;

					case 40:
						this.state = 45;
						// Text that is null or the word "null" in any letter case counts as
						// absent, so _toch stays empty instead of taking the value.
						if (_org[(int) (0)]== null || (_org[(int) (0)]).toLowerCase().equals("null")) { 
							this.state = 42;
						}else {
						this.state = 44;
						}if (true) break;

					case 42:
						this.state = 45;
						this._str[(int) (0)] = "";
						if (true) break;

					case 44:
						this.state = 45;
						_toch = _org[(int) (0)];
						if (true) break;

					case 45:
						this.state = 50;
						// The marker gets the same null test; a real marker is copied into
						// _str[1], otherwise it stays blank.
						if (_org[(int) (1)]== null || (_org[(int) (1)]).toLowerCase().equals("null")) { 
							this.state = 47;
						}else {
						this.state = 49;
						}if (true) break;

					case 47:
						this.state = 50;
						this._str[(int) (1)] = "";
						if (true) break;

					case 49:
						this.state = 50;
						this._str[(int) (1)] = _org[(int) (1)];
						if (true) break;

					case 50:
						this.state = 53;
						if (true) break;

					case 52:
						this.state = 53;
						// Plain entries have no marker, so they always become a <br> line and
						// close any open list.
						_toch = BA.ObjectToString(_msg.Get(_i));
						_str[(int) (1)] = "";
						if (true) break;

					case 53:
						this.state = 54;
						// _str[0] is overwritten here for both kinds of entry, so the written text
						// always comes from _toch after processing.
						_str[(int) (0)] = _processtextwithattributes(_toch);
						if (true) break;

					case 54:
						// a non-bullet entry closes an open list
						this.state = 57;
						// The list is closed before the entry is written, so the </ul> lands
						// between the last bullet and the next non-bullet line.
						if (_str[(int) (1)].trim().equals("-") == false && _vargentable == true) { 
							this.state = 56;
						}if (true) break;

					case 56:
						this.state = 57;
						_sbn.Append("</ul>").Append(Common.CRLF);
						_vargentable = false;
						if (true) break;

					case 57:
						this.state = 72;
						if (_str[(int) (1)]== null) { 
							this.state = 59;
						}else {
						this.state = 61;
						}if (true) break;

					case 59:
						this.state = 72;
						_sbn.Append("<br>").Append(_str[(int) (0)]).Append(Common.CRLF);
						if (true) break;

					case 61:
						this.state = 62;
						if (true) break;

					case 62:
						//Select
						this.state = 71;
						// Only a marker of "-" (surrounding spaces ignored) makes a bullet; any
						// other marker is written like plain text after <br>. Example: {"a","-"},
						// {"b","-"}, "c" gives <ul>, <li>a</li>, <li>b</li>, </ul>, <br>c.
						switch (_str[(int) (1)].trim()) {
							case "-":
								this.state = 64;
								break;
							default:
								this.state = 70;
								break;
						}
						if (true) break;

					case 64:
						this.state = 65;
						if (true) break;

					case 65:
						this.state = 68;
						// Opens <ul> only for the first bullet of a run, so consecutive bullets
						// share one list.
						if (_vargentable == false) { 
							this.state = 67;
						}if (true) break;

					case 67:
						this.state = 68;
						_sbn.Append("<ul>").Append(Common.CRLF);
						if (true) break;

					case 68:
						this.state = 71;
						_sbn.Append("  <li>"+BA.ObjectToString(Common.SmartStringFormatter("",_str[(int) (0)]))+"</li>").Append(Common.CRLF);
						_vargentable = true;
						if (true) break;

					case 70:
						this.state = 71;
						_sbn.Append("<br>").Append(_str[(int) (0)]).Append(Common.CRLF);
						if (true) break;

					case 71:
						this.state = 72;
						if (true) break;

					case 72:
						this.state = 79;
						if (true) break;

					case 73:
						this.state = 76;
						// A list still open after the last entry is closed before </body> so the
						// markup stays balanced.
						if (_vargentable) { 
							this.state = 75;
						}if (true) break;

					case 75:
						this.state = 76;
						_sbn.Append("</ul>").Append(Common.CRLF);
						_vargentable = false;
						if (true) break;

					case 76:
						this.state = 77;
						_sbn.Append("</body>").Append(Common.CRLF);
						_sbn.Append("</html>");
						Common.LogImpl("014942318","msgbox_html_sized, Lade HTML",0);
						Common.LogImpl("014942319","HTML zum Anzeigen:",0);
						Common.LogImpl("014942320",_sbn.ToString(),0);
						Common.LogImpl("014942321","--------------------------------------",0);
						_dialog = new b4xdialog();
						_dialog._initialize(ba,_target);
						_dialog._putattop = true;
						Common.LogImpl("014942327","Create Panel und Load Layout",0);
						_pwv = new B4XViewWrapper();
						_pwv = _xui.CreatePanel(ba,"");
						// The panel gets the requested content size, and the WebView below is
						// sized to the panel's own width and height so the page fills it.
						_pwv.SetLayoutAnimated((int) (0),0,0,_contentwidth,_contentheight);
						_pwv.LoadLayout("WebView",ba);
						_webviewx = new B4XViewWrapper();
						// _webview1 is wrapped as a B4XViewWrapper only to resize it, so the
						// static field must already refer to a WebView at this point.
						_webviewx = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _webview1.getObject());
						_webviewx.SetLayoutAnimated((int) (0),0,0,_pwv.getWidth(),_pwv.getHeight());
						Common.LogImpl("014942336","Show Custom",0);
						_rs = new Common.ResumableSubWrapper();
						// _showcustom returns the resumable whose "complete" event later carries
						// the response; the buttons are then placed with the positive one at x = 0
						// and the negative one at x = DipToCurrent(200) with the same width.
						_rs = _dialog._showcustom(_pwv,_pos,_neg,_can);
						_dialog._getbutton(_xui.DialogResponse_Positive).setLeft((double)(0d));
						_dialog._getbutton(_xui.DialogResponse_Negative).setLeft((double)(Common.DipToCurrent((int) (50 * 4))));
						_dialog._getbutton(_xui.DialogResponse_Negative).setWidth((double)(Common.DipToCurrent((int) (50 * 4))));
						_dialog._getbutton(_xui.DialogResponse_Negative).SetTextAlignment("CENTER","LEFT");
						_dialog._buttonscolor = _buttoncolor;
						_dialog._buttonstextcolor = _textcolor;
						_dialog._buttonsheight = Common.DipToCurrent((int) (30));
						Common.LogImpl("014942347","Lade HTML String",0);
						// The HTML is loaded into the shared WebView only after the dialog and its
						// buttons are set up.
						_webview1.LoadHtml(_sbn.ToString());
						Common.LogImpl("014942350","Warte auf Entscheidung",0);
						// Suspends here; when the dialog completes, resume runs again in state 80
						// with the response in result[0].
						Common.WaitFor("complete", ba, this, _rs);
						this.state = 80;
						return;

					case 77:
						this.state = -1;
						Common.ReturnFromResumableSub(this,_xui.DialogResponse_Cancel);
						return;

					case 80:
						this.state = 77;
						// result[0] is unboxed to int and handed back to the waiting caller.
						_ret = (int)(result[(int) (0)]);
						Common.ReturnFromResumableSub(this,_ret);
						return;
					}
				}
			}
		}
	/**
	 * Starts the resumable sub with a null parent and runs it synchronously up to its first
	 * WaitFor, then returns the wrapper the caller waits on.
	 */
	public static Common.ResumableSubWrapper _msgbox_webview(String _msg,String _titel,String _pos,String _can,String _neg,String _showprog,B4XViewWrapper _target) throws Exception{
		ResumableSub_msgbox_WebView rsub = new ResumableSub_msgbox_WebView(null,_msg,_titel,_pos,_can,_neg,_showprog,_target);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
	/**
	 * Like the sized box, but the caller supplies finished HTML, the panel size is fixed and empty
	 * captions are passed on unchanged.
	 */
	public static class ResumableSub_msgbox_WebView extends BA.ResumableSub {
		public ResumableSub_msgbox_WebView(b4j.udxlog_win.servicemodul parent,String _msg,String _titel,String _pos,String _can,String _neg,String _showprog,B4XViewWrapper _target) {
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
		String _msg;
		String _titel;
		String _pos;
		String _can;
		String _neg;
		String _showprog;
		B4XViewWrapper _target;
		b4j.udxlog_win.b4xdialog _dialog = null;
		B4XViewWrapper _p = null;
		Common.ResumableSubWrapper _rs = null;
		int _ret = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = 1;
						Common.LogImpl("015138817","msgbox_WebView",0);
						Common.LogImpl("015138818","Pos: "+BA.ObjectToString(Common.SmartStringFormatter("",_pos))+Common.CRLF+"Neg: "+BA.ObjectToString(Common.SmartStringFormatter("",_neg))+Common.CRLF+"Can: "+BA.ObjectToString(Common.SmartStringFormatter("",_can))+"",0);
						_dialog = new b4xdialog();
						_dialog._initialize(ba,_target);
						Common.LogImpl("015138827","Create Panel und Load Layout",0);
						_p = new B4XViewWrapper();
						_p = _xui.CreatePanel(ba,"");
						// Fixed 600 by 500 panel; unlike the sized variant, the WebView itself is
						// not resized here.
						_p.SetLayoutAnimated((int) (0),0,0,600.0,500.0);
						_p.LoadLayout("WebView",ba);
						Common.LogImpl("015138834","Show Custom",0);
						_rs = new Common.ResumableSubWrapper();
						_rs = _dialog._showcustom(_p,_pos,_neg,_can);
						_dialog._getbutton(_xui.DialogResponse_Positive).setLeft((double)(0d));
						break;
					case 1:
						this.state = 4;
						// The negative button is moved only when it has a caption, to x = 200 with
						// width 200 as raw values rather than DipToCurrent results.
						if ((_neg).equals("") == false) { 
							this.state = 3;
						}if (true) break;

					case 3:
						this.state = 4;
						_dialog._getbutton(_xui.DialogResponse_Negative).setLeft(200.0);
						_dialog._getbutton(_xui.DialogResponse_Negative).setWidth(200.0);
						_dialog._getbutton(_xui.DialogResponse_Negative).SetTextAlignment("CENTER","LEFT");
						if (true) break;

					case 4:
						this.state = -1;
						_dialog._buttonscolor = _buttoncolor;
						_dialog._buttonstextcolor = _textcolor;
						_dialog._buttonsheight = Common.DipToCurrent((int) (30));
						Common.LogImpl("015138849","Lade HTML String",0);
						// _msg is loaded unchanged, so it has to be ready-made HTML.
						_webview1.LoadHtml(_msg);
						Common.LogImpl("015138858","Warte auf Entscheidung",0);
						// After the dialog completes, resume continues in state 5 and returns
						// result[0] as an int.
						Common.WaitFor("complete", ba, this, _rs);
						this.state = 5;
						return;
					case 5:
						this.state = -1;
						_ret = (int)(result[(int) (0)]);
						Common.ReturnFromResumableSub(this,_ret);
						return;
					}
				}
			}
		}
	/**
	 * Creates the MultiList resumable with the items, title and target, runs it until its first
	 * suspension and returns the wrapper to wait on.
	 */
	public static Common.ResumableSubWrapper _multilist(List _items,String _title,B4XViewWrapper _target) throws Exception{
		ResumableSub_MultiList rsub = new ResumableSub_MultiList(null,_items,_title,_target);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
}
