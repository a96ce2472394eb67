// Stand-in for the B4XCollections library class B4XSet: a set that keeps the insertion order.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Only Add, Remove and AsList are offered here, unlike the library's B4XSet, which also has
 * Contains, Clear and Size.
 */
public class b4xset extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xset", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public Common __c = null;
public java.util.LinkedHashSet<Object> _mset = null;
public String  _class_globals() throws Exception{
_mset = new java.util.LinkedHashSet<Object>();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _add(Object _value) {
_mset.add(_value);
return "";
}
public String  _remove(Object _value) {
_mset.remove(_value);
return "";
}
public List  _aslist() throws Exception{
List _l = new List();
_l.Initialize();
for (Object _o : _mset) _l.Add(_o);
return _l;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
