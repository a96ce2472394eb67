// Stand-in for the B4X List (anywheresoftware.b4a.objects.collections.List) over a java.util.List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<>());
    }

    public void Initialize2(List array) {
        setObject(array.getObject());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void AddAll(List list) {
        getObject().addAll(list.getObject());
    }

    public void InsertAt(int index, Object item) {
        getObject().add(index, item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void Set(int index, Object item) {
        getObject().set(index, item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    public void Sort(boolean ascending) {
        sort(ascending, false);
    }

    public void SortCaseInsensitive(boolean ascending) {
        sort(ascending, true);
    }

    private void sort(boolean ascending, boolean ignoreCase) {
        Comparator<Object> c = (a, b) -> {
            if (a instanceof Number && b instanceof Number)
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            String sa = BA.ObjectToString(a), sb = BA.ObjectToString(b);
            return ignoreCase ? sa.compareToIgnoreCase(sb) : sa.compareTo(sb);
        };
        getObject().sort(ascending ? c : c.reversed());
    }

    /** Sorts the program's own types by the public field named field. */
    public void SortTypeCaseInsensitive(String field, boolean ascending) {
        Comparator<Object> c = Comparator.comparing(o -> {
            try {
                return BA.ObjectToString(o.getClass().getField(field).get(o));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }, String.CASE_INSENSITIVE_ORDER);
        getObject().sort(ascending ? c : c.reversed());
    }
}
