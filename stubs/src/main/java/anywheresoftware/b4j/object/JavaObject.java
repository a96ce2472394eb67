// Stand-in for B4J JavaObject (anywheresoftware.b4j.object.JavaObject): reflection on any object or Class.
// Methods are matched by name and argument count, exact types first, then with unboxing/widening of numbers.
package anywheresoftware.b4j.object;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.application.Platform;

public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        ArrayList<Executable> list = new ArrayList<>();
        for (Constructor<?> c : Class.forName(className).getConstructors()) list.add(c);
        Constructor<?> c = (Constructor<?>) best(list, a, className);
        try {
            setObject(c.newInstance(convertArgs(c, a)));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
        return this;
    }

    public JavaObject InitializeArray(String className, Object[] values) throws Exception {
        Class<?> t = Class.forName(className);
        Object arr = Array.newInstance(t, values.length);
        for (int i = 0; i < values.length; i++) Array.set(arr, i, BA.convert(t, values[i]));
        setObject(arr);
        return this;
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        return call(getObject(), method, args);
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(method, args));
        return jo;
    }

    public Object GetField(String field) throws Exception {
        Object target = getObject();
        if (target instanceof Class) return ((Class<?>) target).getField(field).get(null);
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(field);
    }

    public JavaObject GetFieldJO(String field) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(GetField(field));
        return jo;
    }

    /** An implementation of interfaceName whose calls raise <eventName>_event(methodName, args) on the FX thread;
     *  the sub's result (or defaultReturnValue) is returned. */
    public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object defaultReturnValue)
            throws ClassNotFoundException {
        Class<?> itf = Class.forName(interfaceName);
        String ev = eventName.toLowerCase() + "_event";
        return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] {itf}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return interfaceName + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }
            Object[] a = args == null ? new Object[0] : args;
            if (!Platform.isFxApplicationThread()) {
                ba.raiseEventFromUI(this, ev, m.getName(), a);
                return defaultReturnValue;
            }
            // On the FX thread this stub runs the sub at once and returns its result, while B4J's
            // CreateEventFromUI always queues the event, like CallSubDelayed, and returns
            // defaultReturnValue.
            Object r = ba.raiseEvent(this, ev, m.getName(), a);
            return r != null ? r : defaultReturnValue;
        });
    }

    // ---- reflection helpers (also used by Reflection)
    /** Calls method on target; a Class target looks at its static methods first. */
    public static Object call(Object target, String method, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        ArrayList<Executable> list = new ArrayList<>();
        if (target instanceof Class) {
            for (Method m : ((Class<?>) target).getMethods())
                if (m.getName().equals(method) && Modifier.isStatic(m.getModifiers())) list.add(m);
        }
        if (list.isEmpty() || best(list, a, null) == null) {
            list.clear();
            for (Method m : target.getClass().getMethods()) if (m.getName().equals(method)) list.add(m);
        }
        Method m = (Method) best(list, a, target.getClass().getName() + "." + method);
        m = accessible(m, target.getClass());
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, convertArgs(m, a));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    private static Exception unwrap(InvocationTargetException e) {
        Throwable c = e.getCause();
        return c instanceof Exception ? (Exception) c : e;
    }

    private static final java.util.List<Class<?>> NUMS = java.util.List.of(Byte.class, Short.class, Integer.class,
            Long.class, Float.class, Double.class);

    /** pass 0: exact, 1: widening of numbers, 2: any number conversion. */
    private static boolean fits(Class<?> p, Object a, int pass) {
        if (a == null) return !p.isPrimitive();
        if (!p.isPrimitive()) return p.isInstance(a);
        Class<?> box = Array.get(Array.newInstance(p, 1), 0).getClass();
        if (box.isInstance(a)) return true;
        int to = NUMS.indexOf(box), from = NUMS.indexOf(a.getClass());
        if (to < 0 || from < 0) return false;
        return pass == 2 || pass == 1 && from < to;
    }

    /** The executable whose parameters fit args: exact first, then widening, then any number conversion. */
    private static Executable best(ArrayList<Executable> list, Object[] args, String nameForError) throws NoSuchMethodException {
        for (int pass = 0; pass < 3; pass++) {
            for (Executable e : list) {
                Class<?>[] p = e.getParameterTypes();
                if (p.length != args.length) continue;
                boolean ok = true;
                for (int i = 0; i < p.length && ok; i++) ok = fits(p[i], args[i], pass);
                if (ok) return e;
            }
        }
        if (nameForError == null) return null;
        throw new NoSuchMethodException(nameForError + " with " + args.length + " matching argument(s)");
    }

    private static Object[] convertArgs(Executable e, Object[] args) throws Exception {
        Class<?>[] p = e.getParameterTypes();
        Object[] out = new Object[p.length];
        for (int i = 0; i < p.length; i++) out[i] = BA.convert(p[i], args[i]);
        return out;
    }

    /** The same method declared in a public, exported type when m's own class can't be reached. */
    private static Method accessible(Method m, Class<?> start) {
        if (reachable(m.getDeclaringClass())) return m;
        ArrayDeque<Class<?>> todo = new ArrayDeque<>();
        todo.add(start);
        while (!todo.isEmpty()) {
            Class<?> c = todo.poll();
            if (reachable(c)) {
                try {
                    Method x = c.getMethod(m.getName(), m.getParameterTypes());
                    if (reachable(x.getDeclaringClass())) return x;
                } catch (NoSuchMethodException e) {
                    // not declared here
                }
            }
            if (c.getSuperclass() != null) todo.add(c.getSuperclass());
            for (Class<?> i : c.getInterfaces()) todo.add(i);
        }
        m.trySetAccessible();
        return m;
    }

    private static boolean reachable(Class<?> c) {
        return Modifier.isPublic(c.getModifiers()) && c.getModule().isExported(c.getPackageName());
    }
}
