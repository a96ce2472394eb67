// Stand-in for the B4XCollections library class B4XOrderedMap: a map whose key order is the live key List.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Only Put, Get, Keys and Size are offered here, unlike the library's B4XOrderedMap, which also
 * has ContainsKey, Remove and Clear.
 */
public class b4xorderedmap extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xorderedmap", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public Common __c = null;
public List _keys = null;
public Map _map = null;
public String  _class_globals() throws Exception{
_keys = new List();
_map = new Map();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_keys.Initialize();
_map.Initialize();
return "";
}
public String  _put(Object _key,Object _value) throws Exception{
if (_map.ContainsKey(_key) == false) _keys.Add(_key);
_map.Put(_key,_value);
return "";
}
public Object  _get(Object _key) throws Exception{
return _map.Get(_key);
}
public List  _getkeys() throws Exception{
return _keys;
}
public int  _getsize() throws Exception{
return _keys.getSize();
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
