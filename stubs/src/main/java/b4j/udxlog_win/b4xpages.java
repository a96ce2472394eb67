// Stand-in for the B4XPages library code module B4XPages: static entry points handed on to the one B4XPagesManager.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

public class b4xpages {
public static b4xpages mostCurrent = new b4xpages();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xpages", null);
static {
ba.loadHtSubs(b4xpages.class);
}
public static Common __c = null;
public static b4xpagesmanager _pm = null;
public static Class<?> getObject() {
return b4xpages.class;
}
public static String  _process_globals() throws Exception{
return "";
}
public static b4xpagesmanager  _getmanager() throws Exception{
return _pm;
}
public static String  _addpageandcreate(String _id,Object _page) throws Exception{
_pm._addpage(_id,_page,null);
if (_page != null) _pm._createpage(_pm._getpageinfo(_id));
return "";
}
public static String  _showpage(String _id) throws Exception{
return _pm._showpage(_id);
}
public static String  _closepage(Object _page) throws Exception{
return _pm._closepage(_page);
}
public static Object  _getpage(String _id) throws Exception{
b4xpagesmanager._b4xpageinfo _pi = _pm._getpageinfo(_id);
return _pi == null ? null : _pi.B4XPage;
}
public static String  _getpageid(Object _page) throws Exception{
b4xpagesmanager._b4xpageinfo _pi = _pm._findbypage(_page);
return _pi == null ? "" : _pi.Id;
}
public static Form  _getnativeparent(Object _page) throws Exception{
b4xpagesmanager._b4xpageinfo _pi = _pm._findbypage(_page);
return _pi == null ? null : _pi.Parent;
}
public static String  _settitle(Object _page,String _title) throws Exception{
Form _f = _getnativeparent(_page);
if (_f != null) _f.setTitle(_title);
return "";
}
public static b4xmainpage  _mainpage() throws Exception{
return (b4xmainpage) _getpage("MainPage");
}
}
