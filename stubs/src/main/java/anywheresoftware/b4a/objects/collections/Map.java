// Stand-in for the B4X Map (anywheresoftware.b4a.objects.collections.Map): insertion-ordered MyMap.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<Map.MyMap> {
    public static class MyMap extends LinkedHashMap<Object, Object> {
        private Object at(int index, boolean key) {
            Iterator<java.util.Map.Entry<Object, Object>> it = entrySet().iterator();
            for (int i = 0; i < index; i++) it.next();
            java.util.Map.Entry<Object, Object> e = it.next();
            return key ? e.getKey() : e.getValue();
        }
    }

    public void Initialize() {
        setObject(new MyMap());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public Object GetDefault(Object key, Object defaultValue) {
        MyMap m = getObject();
        return m.containsKey(key) ? m.get(key) : defaultValue;
    }

    public boolean ContainsKey(Object key) {
        return getObject().containsKey(key);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    public Object GetKeyAt(int index) {
        return getObject().at(index, true);
    }

    public Object GetValueAt(int index) {
        return getObject().at(index, false);
    }

    public List Keys() {
        List l = new List();
        l.setObject(new ArrayList<>(getObject().keySet()));
        return l;
    }

    public List Values() {
        List l = new List();
        l.setObject(new ArrayList<>(getObject().values()));
        return l;
    }
}
