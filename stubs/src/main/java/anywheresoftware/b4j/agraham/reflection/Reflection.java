// Stand-in for the Reflection library (anywheresoftware.b4j.agraham.reflection.Reflection): calls on Target and
// JavaFX event filters raising <event>_filter(ConcreteEventWrapper).
package anywheresoftware.b4j.agraham.reflection;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.NodeWrapper;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;

public class Reflection {
    public Object Target;

    public Object RunMethod(String method) throws Exception {
        return JavaObject.call(Target, method, null);
    }

    /** types (parameter class names) may be null: then the method is matched by the arguments. */
    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        Class<?> c = Class.forName(className);
        if (types == null) return JavaObject.call(c, method, args);
        Class<?>[] p = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) p[i] = Class.forName(types[i]);
        return c.getMethod(method, p).invoke(null, args);
    }

    /** eventType is "<class>.<static field>", e.g. "javafx.scene.input.KeyEvent.ANY". Target has addEventFilter. */
    public void AddEventFilter(BA ba, String eventName, String eventType) throws Exception {
        int dot = eventType.lastIndexOf('.');
        Object type = Class.forName(eventType.substring(0, dot)).getField(eventType.substring(dot + 1)).get(null);
        String ev = eventName.toLowerCase() + "_filter";
        Object target = Target;
        EventHandler<Event> h = e -> {
            NodeWrapper.ConcreteEventWrapper w = new NodeWrapper.ConcreteEventWrapper();
            w.setObject(e);
            ba.raiseEvent(target, ev, w);
        };
        target.getClass().getMethod("addEventFilter", EventType.class, EventHandler.class).invoke(target, type, h);
    }
}
