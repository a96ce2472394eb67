// Stand-in for the B4J runtime's LastException wrapper (anywheresoftware.b4a.objects.B4AException).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Throwable> {
    public String getMessage() {
        Throwable t = getObjectOrNull();
        if (t == null) return "";
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }

    @Override
    public String toString() {
        Throwable t = getObjectOrNull();
        return t == null ? "" : "(" + t.getClass().getSimpleName() + ") " + t;
    }
}
