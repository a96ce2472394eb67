// Stand-in for the B4J runtime core (anywheresoftware.b4a.BA): event dispatch, WaitFor registry, value conversions.
package anywheresoftware.b4a;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javafx.application.Platform;

public class BA {
    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);
        int getSize();
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public final Object eventsTarget;
    public final String className;
    public HashMap<String, Method> htSubs;
    public Exception lastException;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "b4j-timers");
        t.setDaemon(true);
        return t;
    });

    private static final class Wait {
        final BA ba; final String event; final ResumableSub rs; final Object filter;
        Wait(BA ba, String event, ResumableSub rs, Object filter) {
            this.ba = ba; this.event = event; this.rs = rs; this.filter = filter;
        }
    }
    private static final ArrayList<Wait> waits = new ArrayList<>();

    public BA(String packageName, String className, Object eventsTarget) {
        this.className = className;
        this.eventsTarget = eventsTarget;
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<>();
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
            }
        }
    }

    public boolean subExists(String lowerCaseSubName) {
        return htSubs != null && htSubs.containsKey(lowerCaseSubName.toLowerCase(Locale.ROOT));
    }

    public void setLastException(Exception e) {
        while (e instanceof InvocationTargetException && e.getCause() instanceof Exception) e = (Exception) e.getCause();
        lastException = e;
    }

    // ---- WaitFor registry
    public static void registerWait(String event, BA ba, ResumableSub rs, Object filter) {
        synchronized (waits) {
            waits.removeIf(w -> w.rs == rs);
            waits.add(new Wait(ba, event.toLowerCase(Locale.ROOT), rs, filter));
        }
    }

    private static boolean filterMatches(Object filter, Object sender) {
        if (filter == sender) return true;
        return filter instanceof ObjectWrapper && ((ObjectWrapper<?>) filter).getObjectOrNull() == sender && sender != null;
    }

    /** Finds and removes a registration. ba == null: any BA, and the filter must be non-null. */
    private static Wait takeWait(BA ba, String event, Object sender) {
        synchronized (waits) {
            for (Iterator<Wait> it = waits.iterator(); it.hasNext();) {
                Wait w = it.next();
                if (!w.event.equals(event)) continue;
                boolean ok = ba == null ? w.filter != null && filterMatches(w.filter, sender)
                        : w.ba == ba && (w.filter == null || filterMatches(w.filter, sender));
                if (ok) {
                    it.remove();
                    return w;
                }
            }
        }
        return null;
    }

    /** Resumes the sub waiting (on any BA) for event with this exact sender; returns false if none waits. */
    public static boolean resumeWaiter(String event, Object sender, Object[] params) {
        Wait w = takeWait(null, event.toLowerCase(Locale.ROOT), sender);
        if (w == null) return false;
        resume(w.ba, w.rs, params);
        return true;
    }

    public static void resume(BA ba, ResumableSub rs, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Throwable e) {
            logError(e);
        }
    }

    public static void logError(Throwable e) {
        while (e instanceof InvocationTargetException && e.getCause() != null) e = e.getCause();
        System.out.println("Error: " + e);
        e.printStackTrace(System.out);
    }

    // ---- events
    public Object raiseEvent(Object sender, String event, Object... params) {
        try {
            return dispatch(sender, event, params);
        } catch (Throwable e) {
            logError(e);
            return null;
        }
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        return raiseEvent(sender, event, params);
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        postFx(() -> raiseEvent(sender, event, params));
    }

    /** WaitFor first, then SubDelegator.callSub, then htSubs; exceptions of the sub are thrown. */
    public Object dispatch(Object sender, String event, Object[] params) throws Exception {
        String name = event.toLowerCase(Locale.ROOT);
        if (params == null) params = new Object[0];
        Wait w = takeWait(this, name, sender);
        if (w != null) {
            resume(w.ba, w.rs, params);
            return null;
        }
        senderHolder.set(sender);
        if (eventsTarget instanceof SubDelegator) {
            Object r = ((SubDelegator) eventsTarget).callSub(name.toUpperCase(Locale.ROOT), sender, params);
            if (r != SubDelegator.SubNotFound) return r;
        }
        Method m = htSubs == null ? null : htSubs.get(name);
        if (m == null) return null;
        Class<?>[] types = m.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) args[i] = convert(types[i], i < params.length ? params[i] : null);
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof Exception) throw (Exception) c;
            throw e;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object convert(Class<?> t, Object v) throws Exception {
        if (t.isPrimitive()) {
            if (v == null) return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(t, 1), 0);
            if (t == boolean.class) return ObjectToBoolean(v);
            if (t == char.class) return ObjectToChar(v);
            double d = v instanceof Number ? ((Number) v).doubleValue() : ObjectToNumber(v);
            if (t == int.class) return v instanceof Number ? ((Number) v).intValue() : (int) d;
            if (t == long.class) return v instanceof Number ? ((Number) v).longValue() : (long) d;
            if (t == double.class) return d;
            if (t == float.class) return (float) d;
            if (t == short.class) return (short) d;
            if (t == byte.class) return (byte) d;
        } else if (v != null && !t.isInstance(v)) {
            if (ObjectWrapper.class.isAssignableFrom(t)) {
                ObjectWrapper w = (ObjectWrapper) t.getDeclaredConstructor().newInstance();
                w.setObject(v instanceof ObjectWrapper ? ((ObjectWrapper) v).getObjectOrNull() : v);
                return w;
            }
            if (v instanceof ObjectWrapper && t.isInstance(((ObjectWrapper) v).getObjectOrNull()))
                return ((ObjectWrapper) v).getObjectOrNull();
            if (t == String.class) return ObjectToString(v);
        }
        return v;
    }

    /** The BA of a call target: a class instance, a module's Class object, or a BA itself. */
    public static BA baOf(Object target) {
        if (target instanceof BA) return (BA) target;
        if (target instanceof B4AClass.ImplB4AClass) return ((B4AClass.ImplB4AClass) target).ba;
        try {
            if (target instanceof Class) return (BA) ((Class<?>) target).getField("ba").get(null);
            if (target != null) {
                Field f = target.getClass().getField("ba");
                return (BA) f.get(Modifier.isStatic(f.getModifiers()) ? null : target);
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
        return null;
    }

    // ---- JavaFX thread
    public static void runOnFx(Runnable r) {
        if (Platform.isFxApplicationThread()) r.run();
        else postFx(r);
    }

    /** Always posts (runs later on the FX thread); starts the toolkit if nothing started it. */
    public static void postFx(Runnable r) {
        try {
            Platform.runLater(r);
        } catch (IllegalStateException e) {
            synchronized (BA.class) {
                try {
                    Platform.startup(r);
                } catch (IllegalStateException e2) {
                    Platform.runLater(r);
                }
            }
        }
    }

    // ---- conversions
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1 == s2 || s1.equalsIgnoreCase(s2);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue()) return i;
            } else if (test == null ? v == null : test.equals(v)) {
                return i;
            } else if (test != null && v != null && (test instanceof String || v instanceof String)
                    && ObjectToString(test).equals(ObjectToString(v))) {
                return i;
            }
        }
        return -1;
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        return Double.toString(d);
    }

    public static String NumberToString(float f) {
        return NumberToString((double) f);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return Double.parseDouble(o.toString());
        if (o instanceof Boolean) throw new NumberFormatException("Cannot convert a boolean to a number.");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        String s = String.valueOf(o).trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return "true".equalsIgnoreCase(String.valueOf(o).trim());
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character) return (Character) o;
        if (o instanceof Number) return (char) ((Number) o).intValue();
        return String.valueOf(o).charAt(0);
    }

    /** toString of the program's own types: [Field=value, ...] over the public fields. */
    public static String TypeToString(Object o, boolean isB4XType) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            if (sb.length() > 1) sb.append(", ");
            Object v;
            try {
                v = f.get(o);
            } catch (IllegalAccessException e) {
                v = null;
            }
            sb.append(f.getName()).append('=').append(v == o ? "(self)" : ObjectToString(v));
        }
        return sb.append(']').toString();
    }
}
