// Stand-in for the B4X cross-platform view (anywheresoftware.b4a.objects.B4XViewWrapper) over a javafx Node, with XUI.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.LayoutLoader;
import anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.shape.Shape;
import javafx.scene.text.TextAlignment;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private Node node() {
        return (Node) getObject();
    }

    private ConcreteNodeWrapper nw() {
        ConcreteNodeWrapper w = new ConcreteNodeWrapper();
        w.setObject(node());
        return w;
    }

    private Pane pane() {
        return (Pane) getObject();
    }

    public void LoadLayout(String name, BA ba) throws Exception {
        LayoutLoader.load(ba, pane(), name);
    }

    public void AddView(Node view, double left, double top, double width, double height) {
        pane().getChildren().add(view);
        ConcreteNodeWrapper w = new ConcreteNodeWrapper();
        w.setObject(view);
        w.SetLayoutAnimated(0, left, top, width, height);
    }

    public int getNumberOfViews() {
        return pane().getChildren().size();
    }

    public B4XViewWrapper GetView(int index) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(pane().getChildren().get(index));
        return w;
    }

    /** Every node of this pane and of the panes inside it (not the inner parts of controls). */
    public BA.IterableList GetAllViewsRecursive() {
        List l = new List();
        l.Initialize();
        collect(pane(), l);
        return l;
    }

    private static void collect(Pane p, List l) {
        for (Node n : p.getChildren()) {
            l.Add(n);
            if (n instanceof Pane) collect((Pane) n, l);
        }
    }

    public void RequestFocus() {
        node().requestFocus();
    }

    public double getLeft() {
        return nw().getLeft();
    }

    public void setLeft(double v) {
        nw().setLeft(v);
    }

    public double getTop() {
        return nw().getTop();
    }

    public void setTop(double v) {
        nw().setTop(v);
    }

    public double getWidth() {
        return nw().getWidth();
    }

    public void setWidth(double v) {
        nw().setWidth(v);
    }

    public double getHeight() {
        return nw().getHeight();
    }

    public void setHeight(double v) {
        nw().setHeight(v);
    }

    public void SetLayoutAnimated(int duration, double left, double top, double width, double height) {
        nw().SetLayoutAnimated(duration, left, top, width, height);
    }

    public void setVisible(boolean b) {
        node().setVisible(b);
    }

    public Object getTag() {
        return node().getUserData();
    }

    public void setColor(int c) {
        Color col = XUI.toColor(c);
        if (getObject() instanceof Shape) ((Shape) getObject()).setFill(col);
        else ((Region) getObject()).setBackground(new Background(new BackgroundFill(col, null, null)));
    }

    public void setText(String s) {
        if (getObject() instanceof TextInputControl) ((TextInputControl) getObject()).setText(s);
        else ((Labeled) getObject()).setText(s);
    }

    public void setTextColor(int c) {
        if (getObject() instanceof Labeled) ((Labeled) getObject()).setTextFill(XUI.toColor(c));
        else node().setStyle(node().getStyle() + ";-fx-text-fill: " + toCss(XUI.toColor(c)) + ";");
    }

    private static String toCss(Color c) {
        return String.format("rgba(%d,%d,%d,%s)", (int) Math.round(c.getRed() * 255), (int) Math.round(c.getGreen() * 255),
                (int) Math.round(c.getBlue() * 255), c.getOpacity());
    }

    /** vertical TOP/CENTER/BOTTOM, horizontal LEFT/CENTER/RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        String v = vertical.toUpperCase(java.util.Locale.ROOT), h = horizontal.toUpperCase(java.util.Locale.ROOT);
        Pos p = v.equals("CENTER") && h.equals("CENTER") ? Pos.CENTER : Pos.valueOf(v + "_" + h);
        if (getObject() instanceof Labeled) {
            ((Labeled) getObject()).setAlignment(p);
            ((Labeled) getObject()).setTextAlignment(TextAlignment.valueOf(h));
        } else if (getObject() instanceof TextField) {
            ((TextField) getObject()).setAlignment(p);
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Image> {
    }

    public static class XUI {
        public static final int Color_Black = 0xFF000000, Color_White = 0xFFFFFFFF, Color_Red = 0xFFFF0000,
                Color_Blue = 0xFF0000FF, Color_Magenta = 0xFFFF00FF, Color_LightGray = 0xFFD3D3D3;
        public static final int DialogResponse_Positive = -1, DialogResponse_Cancel = -3, DialogResponse_Negative = -2;

        public static int Color_ARGB(int a, int r, int g, int b) {
            return (a << 24) | (r << 16) | (g << 8) | b;
        }

        static Color toColor(int c) {
            return Color.rgb((c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff, (c >>> 24) / 255.0);
        }

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            B4XViewWrapper w = new B4XViewWrapper();
            AnchorPane p = new AnchorPane();
            w.setObject(p);
            LayoutLoader.addEvents(ba, w, p, eventName);
            return w;
        }

        public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio)
                throws java.io.IOException {
            B4XBitmapWrapper b = new B4XBitmapWrapper();
            try (java.io.InputStream in = File.OpenInput(dir, fileName).getObject()) {
                b.setObject(new Image(in, width, height, keepAspectRatio, true));
            }
            return b;
        }

        public static Object MsgboxAsync(BA ba, String message, String title) {
            return Msgbox2Async(ba, message, title, "OK", "", "", null);
        }

        /** Shows the dialog and returns at once; later raises msgbox_result(Integer DialogResponse_*) with the returned object as sender. */
        public static Object Msgbox2Async(BA ba, String message, String title, String positive, String cancel, String negative, Image icon) {
            Alert a = new Alert(Alert.AlertType.NONE);
            a.setTitle(title);
            a.setHeaderText(null);
            a.setContentText(message);
            if (icon != null) a.setGraphic(new ImageView(icon));
            ButtonType pos = add(a, positive, ButtonData.YES), can = add(a, cancel, ButtonData.CANCEL_CLOSE), neg = add(a, negative, ButtonData.NO);
            if (a.getButtonTypes().isEmpty()) pos = add(a, "OK", ButtonData.YES);
            final ButtonType p = pos, n = neg;
            a.setOnHidden(e -> {
                ButtonType r = a.getResult();
                ba.raiseEvent(a, "msgbox_result", r != null && r == p ? DialogResponse_Positive : r != null && r == n ? DialogResponse_Negative : DialogResponse_Cancel);
            });
            a.show();
            return a;
        }

        private static ButtonType add(Alert a, String text, ButtonData d) {
            if (text == null || text.isEmpty()) return null;
            ButtonType b = new ButtonType(text, d);
            a.getButtonTypes().add(b);
            return b;
        }
    }
}
