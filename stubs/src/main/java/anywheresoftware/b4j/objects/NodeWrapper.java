// Stand-in for B4J's jFX NodeWrapper: base of the view wrappers (position, size, visibility, node events).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.web.WebView;

public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {
    public static class ConcreteNodeWrapper extends NodeWrapper<Node> {
    }

    public static class ConcreteEventWrapper extends AbsObjectWrapper<Event> {
        public void Consume() {
            getObject().consume();
        }
    }

    public static class MouseEventWrapper extends AbsObjectWrapper<MouseEvent> {
        public void Consume() {
            getObject().consume();
        }

        public int getClickCount() {
            return getObject().getClickCount();
        }
    }

    public double getLeft() {
        return getObject().getLayoutX();
    }

    public void setLeft(double v) {
        getObject().setLayoutX(v);
    }

    public double getTop() {
        return getObject().getLayoutY();
    }

    public void setTop(double v) {
        getObject().setLayoutY(v);
    }

    public double getWidth() {
        return width(getObject());
    }

    public void setWidth(double w) {
        setSize(getObject(), w, -2);
    }

    public double getHeight() {
        return height(getObject());
    }

    public void setHeight(double h) {
        setSize(getObject(), -2, h);
    }

    public void setPrefWidth(double w) {
        setWidth(w);
    }

    public void setPrefHeight(double h) {
        setHeight(h);
    }

    public void SetSize(double w, double h) {
        setSize(getObject(), w, h);
    }

    /**
     * SetLayoutAnimated in B4J moves and resizes the node gradually over the given number of
     * milliseconds, but this stub ignores duration and applies the new position and size at once,
     * so callers never see an animation.
     */
    public void SetLayoutAnimated(int duration, double left, double top, double w, double h) {
        getObject().relocate(left, top);
        setSize(getObject(), w, h);
    }

    public boolean getVisible() {
        return getObject().isVisible();
    }

    public void setVisible(boolean b) {
        getObject().setVisible(b);
    }

    public boolean getEnabled() {
        return !getObject().isDisable();
    }

    public void setEnabled(boolean b) {
        getObject().setDisable(!b);
    }

    public String getStyle() {
        return getObject().getStyle();
    }

    public void setStyle(String s) {
        getObject().setStyle(s);
    }

    public Object getTag() {
        return getObject().getUserData();
    }

    public void setTag(Object o) {
        getObject().setUserData(o);
    }

    public void RequestFocus() {
        getObject().requestFocus();
    }

    public void RemoveNodeFromParent() {
        if (getObject().getParent() instanceof Pane) ((Pane) getObject().getParent()).getChildren().remove(getObject());
    }

    // ---- size helpers shared with B4XViewWrapper: a laid-out node reports its real size, a new one its pref size
    static double width(Node n) {
        double w = n.getLayoutBounds().getWidth();
        return w > 0 || !n.isResizable() ? w : n.prefWidth(-1);
    }

    static double height(Node n) {
        double h = n.getLayoutBounds().getHeight();
        return h > 0 || !n.isResizable() ? h : n.prefHeight(-1);
    }

    /** w or h == -2: keep that dimension. */
    static void setSize(Node n, double w, double h) {
        if (w == -2) w = width(n);
        if (h == -2) h = height(n);
        if (n instanceof Region) {
            ((Region) n).setPrefSize(w, h);
        } else if (n instanceof WebView) {
            ((WebView) n).setPrefSize(w, h);
        }
        if (n.isResizable()) n.resize(w, h);
    }

    // ---- events of every view: <eventName>_<event> on ba, if the sub exists
    static boolean has(BA ba, String eventName, String event) {
        return eventName != null && !eventName.isEmpty() && ba.subExists((eventName + "_" + event).toLowerCase(java.util.Locale.ROOT));
    }

    static void raise(BA ba, Object sender, String eventName, String event, Object... args) {
        ba.raiseEvent(sender, eventName + "_" + event, args);
    }

    static void addNodeEvents(BA ba, Object sender, Node n, String en) {
        Object[][] mouse = {{"mouseclicked", MouseEvent.MOUSE_CLICKED}, {"mousepressed", MouseEvent.MOUSE_PRESSED},
                {"mousereleased", MouseEvent.MOUSE_RELEASED}, {"mousedragged", MouseEvent.MOUSE_DRAGGED},
                {"mousemoved", MouseEvent.MOUSE_MOVED}, {"mouseentered", MouseEvent.MOUSE_ENTERED},
                {"mouseexited", MouseEvent.MOUSE_EXITED}};
        for (Object[] m : mouse) {
            String ev = (String) m[0];
            if (has(ba, en, ev)) {
                @SuppressWarnings("unchecked")
                javafx.event.EventType<MouseEvent> t = (javafx.event.EventType<MouseEvent>) m[1];
                n.addEventHandler(t, e -> {
                    anywheresoftware.b4a.objects.NodeWrapper.MouseEventWrapper w = new anywheresoftware.b4a.objects.NodeWrapper.MouseEventWrapper();
                    w.setObject(e);
                    raise(ba, sender, en, ev, w);
                });
            }
        }
        if (has(ba, en, "focuschanged"))
            n.focusedProperty().addListener((o, a, b) -> raise(ba, sender, en, "focuschanged", b));
    }
}
