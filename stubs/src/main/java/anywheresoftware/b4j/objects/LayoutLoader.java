// Stand-in for B4J's layout loading (LoadLayout): builds /Files/<name>.fxml without javafx-fxml (DOM + reflection),
// puts each fx:id view into the field _<lower-case id> of the loading class and wires the events whose subs exist.
package anywheresoftware.b4j.objects;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.ToggleGroup;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.layout.Pane;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.ProcessingInstruction;

public class LayoutLoader {
    private final ArrayList<String> imports = new ArrayList<>();
    private final ArrayList<Object[]> views = new ArrayList<>(); // {Node, id, custom view class or null}
    private final String name;

    private LayoutLoader(String name) {
        this.name = name;
    }

    public static void load(BA ba, Pane parent, String name) throws Exception {
        LayoutLoader l = new LayoutLoader(name);
        org.w3c.dom.Document doc;
        // Reads an FXML file from /Files on the classpath, whereas B4J's LoadLayout reads the
        // layout files that its Designer writes, which have the .bjl extension.
        try (java.io.InputStream in = LayoutLoader.class.getResourceAsStream("/Files/" + name + ".fxml")) {
            if (in == null) throw new java.io.FileNotFoundException("Layout not found: /Files/" + name + ".fxml");
            doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        }
        for (org.w3c.dom.Node n = doc.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof ProcessingInstruction && ((ProcessingInstruction) n).getTarget().equals("import"))
                l.imports.add(((ProcessingInstruction) n).getData().trim());
        l.fill(parent, doc.getDocumentElement());
        groupRadioButtons(parent);
        Class<?> cls = ba.eventsTarget != null ? ba.eventsTarget.getClass() : Class.forName(ba.className);
        for (Object[] v : l.views) l.bind(ba, cls, (Node) v[0], (String) v[1], (String) v[2]);
    }

    private static ArrayList<Element> elements(Element e) {
        ArrayList<Element> r = new ArrayList<>();
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) r.add((Element) n);
        return r;
    }

    private static boolean isInstanceTag(String tag) {
        return Character.isUpperCase(tag.charAt(tag.lastIndexOf('.') + 1));
    }

    private Class<?> resolve(String tag) throws ClassNotFoundException {
        if (tag.indexOf('.') > 0) return Class.forName(tag);
        for (String imp : imports) {
            try {
                if (imp.endsWith(".*")) return Class.forName(imp.substring(0, imp.length() - 1) + tag);
                if (imp.endsWith("." + tag)) return Class.forName(imp);
            } catch (ClassNotFoundException e) {
                // try the next import
            }
        }
        throw new ClassNotFoundException("Layout " + name + ": unknown element <" + tag + ">");
    }

    /** Children and properties of element e applied to the existing object o. */
    @SuppressWarnings("unchecked")
    private void fill(Object o, Element e) throws Exception {
        for (Element c : elements(e)) {
            String tag = c.getTagName();
            if (isInstanceTag(tag)) {
                if (!(o instanceof Pane)) throw new IllegalArgumentException("Layout " + name + ": <" + tag + "> needs a property element");
                ((Pane) o).getChildren().add((Node) build(c));
            } else if (tag.equals("properties")) {
                NamedNodeMap a = c.getAttributes();
                for (int i = 0; i < a.getLength(); i++) ((Node) o).getProperties().put(a.item(i).getNodeName(), a.item(i).getNodeValue());
            } else {
                Object cur = o.getClass().getMethod("get" + cap(tag)).invoke(o);
                for (Element item : elements(c)) {
                    if (cur instanceof Collection) ((Collection<Object>) cur).add(build(item));
                    else setter(o, tag).invoke(o, build(item));
                }
            }
        }
    }

    private Object build(Element e) throws Exception {
        Object o = resolve(e.getTagName()).getDeclaredConstructor().newInstance();
        String id = null, custom = null;
        if (o instanceof Node) ((Node) o).setUserData("");
        NamedNodeMap a = e.getAttributes();
        for (int i = 0; i < a.getLength(); i++) {
            String an = a.item(i).getNodeName(), av = a.item(i).getNodeValue();
            if (an.equals("fx:id")) {
                id = av;
            } else if (an.startsWith("xmlns")) {
                continue;
            } else if (an.indexOf('.') > 0) { // static property such as AnchorPane.leftAnchor
                Class<?> sc = resolve(an.substring(0, an.lastIndexOf('.')));
                String p = "set" + cap(an.substring(an.lastIndexOf('.') + 1));
                for (Method m : sc.getMethods())
                    if (m.getName().equals(p) && m.getParameterCount() == 2 && Modifier.isStatic(m.getModifiers()))
                        m.invoke(null, o, convert(m.getParameterTypes()[1], av));
            } else {
                Method m = setter(o, an);
                m.invoke(o, convert(m.getParameterTypes()[0], av));
                if (an.equals("userData") && o.getClass() == Pane.class) custom = av;
            }
        }
        fill(o, e);
        if (id != null && o instanceof Node) {
            ((Node) o).setId(id);
            views.add(new Object[]{o, id, custom});
        }
        return o;
    }

    private Method setter(Object o, String prop) throws NoSuchMethodException {
        String n = "set" + cap(prop);
        for (Method m : o.getClass().getMethods())
            if (m.getName().equals(n) && m.getParameterCount() == 1) return m;
        throw new NoSuchMethodException("Layout " + name + ": " + o.getClass().getSimpleName() + " has no property " + prop);
    }

    private static String cap(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Class<?> t, String v) {
        if (t == double.class || t == Double.class) return Double.parseDouble(v);
        if (t == int.class || t == Integer.class) return Integer.parseInt(v);
        if (t == boolean.class || t == Boolean.class) return Boolean.parseBoolean(v);
        if (t == float.class || t == Float.class) return Float.parseFloat(v);
        if (t == long.class || t == Long.class) return Long.parseLong(v);
        if (t.isEnum()) return Enum.valueOf((Class<Enum>) t, v.toUpperCase(java.util.Locale.ROOT));
        if (t == Paint.class || t == Color.class) return Color.web(v);
        return v;
    }

    private static void groupRadioButtons(Pane p) {
        ToggleGroup g = null;
        for (Node n : p.getChildren()) {
            if (n instanceof RadioButton && ((RadioButton) n).getToggleGroup() == null) {
                if (g == null) g = new ToggleGroup();
                ((RadioButton) n).setToggleGroup(g);
            } else if (n instanceof Pane) {
                groupRadioButtons((Pane) n);
            }
        }
    }

    // ---- binding
    private void bind(BA ba, Class<?> cls, Node node, String id, String custom) throws Exception {
        Field f = null;
        try {
            f = cls.getField("_" + id.toLowerCase(java.util.Locale.ROOT));
        } catch (NoSuchFieldException e) {
            for (Class<?> c = cls; c != null && f == null; c = c.getSuperclass()) {
                try {
                    f = c.getDeclaredField("_" + id.toLowerCase(java.util.Locale.ROOT));
                    f.setAccessible(true);
                } catch (NoSuchFieldException e2) {
                    // look further up
                }
            }
        }
        Object en = node.getProperties().get("eventName");
        String eventName = en == null ? id : (String) en;
        Object value;
        if (custom != null) {
            value = createCustomView(ba, cls, (Pane) node, custom, eventName);
            if (f != null && !f.getType().isInstance(value)) value = wrap(f.getType(), node);
        } else {
            value = f == null ? wrap(NodeWrapper.ConcreteNodeWrapper.class, node) : wrap(f.getType(), node);
            addEvents(ba, value, node, eventName);
        }
        if (f != null) {
            try {
                f.set(Modifier.isStatic(f.getModifiers()) ? null : ba.eventsTarget, value);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("Layout " + name + ": view " + id + " (" + node.getClass().getSimpleName()
                        + ") does not fit field " + f.getName() + " of type " + f.getType().getName());
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object wrap(Class<?> t, Object o) throws Exception {
        if (!ObjectWrapper.class.isAssignableFrom(t)) return o;
        ObjectWrapper w = (ObjectWrapper) t.getDeclaredConstructor().newInstance();
        w.setObject(o);
        return w;
    }

    /** Custom view: _initialize(ba, eventName) or _initialize(ba, callback, eventName), then _designercreateview(base, label, props). */
    private Object createCustomView(BA ba, Class<?> cls, Pane base, String className, String eventName) throws Exception {
        Class<?> cc = null;
        for (String cn : new String[]{"b4j.udxlog_win." + className, "b4j.example." + className, className}) {
            try {
                cc = Class.forName(cn);
                break;
            } catch (ClassNotFoundException e) {
                // next candidate
            }
        }
        if (cc == null) throw new ClassNotFoundException("Layout " + name + ": custom view class " + className);
        Object cv = cc.getDeclaredConstructor().newInstance();
        Method init = method(cc, "_initialize");
        Method dcv = method(cc, "_designercreateview");
        Map props = new Map();
        props.Initialize();
        for (java.util.Map.Entry<Object, Object> e : base.getProperties().entrySet())
            if (e.getKey() instanceof String) props.Put(e.getKey(), e.getValue());
        LabelWrapper lbl = new LabelWrapper();
        lbl.setObject(new Label());
        try {
            if (init.getParameterCount() == 3) init.invoke(cv, ba, ba.eventsTarget != null ? ba.eventsTarget : cls, eventName);
            else init.invoke(cv, ba, eventName);
            Class<?>[] p = dcv.getParameterTypes();
            dcv.invoke(cv, p[0].isInstance(base) ? base : wrap(p[0], base), p[1].isInstance(lbl) ? lbl : wrap(p[1], lbl.getObject()), props);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
            throw e;
        }
        return cv;
    }

    private Method method(Class<?> c, String n) throws NoSuchMethodException {
        for (Method m : c.getMethods())
            if (m.getName().equals(n)) return m;
        throw new NoSuchMethodException("Layout " + name + ": " + c.getName() + "." + n);
    }

    /** The events a view of this kind raises: <eventName>_<event>, only those whose sub exists. */
    @SuppressWarnings("unchecked")
    public static void addEvents(BA ba, Object sender, Node n, String en) {
        if (n instanceof RadioButton) ButtonWrapper.RadioButtonWrapper.addEvents(ba, sender, (RadioButton) n, en);
        else if (n instanceof CheckBox) CheckboxWrapper.addEvents(ba, sender, (CheckBox) n, en);
        else if (n instanceof Button) ButtonWrapper.addEvents(ba, sender, (Button) n, en);
        else if (n instanceof TextInputControl) TextInputControlWrapper.addEvents(ba, sender, (TextInputControl) n, en);
        else if (n instanceof ComboBox) ComboBoxWrapper.addEvents(ba, sender, (ComboBox<Object>) n, en);
        else if (n instanceof ListView) ListViewWrapper.addEvents(ba, sender, (ListView<Object>) n, en);
        else NodeWrapper.addNodeEvents(ba, sender, n, en);
    }
}
