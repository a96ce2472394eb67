// Stand-in for the B4X class Xml2Map: parses an XML stream (javax.xml) into nested Maps. An element with attributes
// or child elements becomes a Map (attributes under "Attributes", own text under "Text"), else its text;
// a child name that repeats holds a List.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class xml2map extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.xml2map", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public Common __c = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
// the whole document: {root element name: its value}; the stream is closed
public Map  _parse2(File.InputStreamWrapper _in) throws Exception{
Element _root;
try (java.io.InputStream _s = _in.getObject()) {
DocumentBuilderFactory _f = DocumentBuilderFactory.newInstance();
_f.setExpandEntityReferences(false);
_f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
_f.setFeature("http://xml.org/sax/features/external-general-entities", false);
_root = _f.newDocumentBuilder().parse(_s).getDocumentElement();
}
Map _m = new Map();
_m.Initialize();
_m.Put(_root.getTagName(), _elementvalue(_root));
return _m;
}
@SuppressWarnings("unchecked")
private Object _elementvalue(Element _e) {
Map.MyMap _m = new Map.MyMap();
NamedNodeMap _a = _e.getAttributes();
if (_a.getLength() > 0) {
Map.MyMap _attr = new Map.MyMap();
for (int _i = 0; _i < _a.getLength(); _i++) _attr.put(_a.item(_i).getNodeName(), _a.item(_i).getNodeValue());
_m.put("Attributes", _attr);
}
StringBuilder _text = new StringBuilder();
boolean _children = false;
for (Node _n = _e.getFirstChild(); _n != null; _n = _n.getNextSibling()) {
if (_n instanceof Element) {
_children = true;
String _name = ((Element) _n).getTagName();
Object _v = _elementvalue((Element) _n);
Object _old = _m.get(_name);
if (_old == null) {
_m.put(_name, _v);
} else if (_old instanceof ArrayList) {
((ArrayList<Object>) _old).add(_v);
} else {
ArrayList<Object> _l = new ArrayList<>();
_l.add(_old);
_l.add(_v);
_m.put(_name, _l);
}
} else if (_n.getNodeType() == Node.TEXT_NODE || _n.getNodeType() == Node.CDATA_SECTION_NODE) {
_text.append(_n.getNodeValue());
}
}
String _t = _text.toString().trim();
if (!_children && _m.isEmpty()) return _t;
if (_t.length() > 0) _m.put("Text", _t);
return _m;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
