// Stand-in for B4J's jFX JFX object: colours, fonts, screens, images, InputList dialog, external documents.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.stage.Screen;

public class JFX {
    public static final Colors Colors = new Colors();
    public static final DialogResponse DialogResponse = new DialogResponse();

    public static class PaintWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Paint> {
    }

    public static class FontWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Font> {
    }

    public static class ScreenWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Screen> {
        public double getMinX() {
            return getObject().getVisualBounds().getMinX();
        }

        public double getMinY() {
            return getObject().getVisualBounds().getMinY();
        }

        public double getMaxX() {
            return getObject().getVisualBounds().getMaxX();
        }

        public double getMaxY() {
            return getObject().getVisualBounds().getMaxY();
        }
    }

    public static class Colors {
        public static final Paint Black = Color.BLACK, White = Color.WHITE, Red = Color.RED, Green = Color.GREEN,
                Blue = Color.BLUE, Yellow = Color.YELLOW, Gray = Color.GRAY, Magenta = Color.MAGENTA,
                Transparent = Color.TRANSPARENT;

        public static Paint ARGB(int a, int r, int g, int b) {
            return Color.rgb(r, g, b, a / 255.0);
        }

        public static Paint RGB(int r, int g, int b) {
            return Color.rgb(r, g, b);
        }

        public static Paint From32Bit(int c) {
            return ARGB(c >>> 24, (c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff);
        }
    }

    public static class DialogResponse {
        public static final int POSITIVE = -1, CANCEL = -3, NEGATIVE = -2;
    }

    public static FontWrapper DefaultFont(double size) {
        FontWrapper f = new FontWrapper();
        f.setObject(Font.font(size));
        return f;
    }

    public static List getScreens() {
        List l = new List();
        l.Initialize();
        for (Screen s : Screen.getScreens()) l.Add(s);
        return l;
    }

    public static ImageViewWrapper.ImageWrapper LoadImage(String dir, String fileName) throws java.io.IOException {
        ImageViewWrapper.ImageWrapper w = new ImageViewWrapper.ImageWrapper();
        try (java.io.InputStream in = File.OpenInput(dir, fileName).getObject()) {
            w.setObject(new Image(in));
        }
        return w;
    }

    /** Modal choice among items; the chosen index, or DialogResponse.CANCEL. */
    public static int InputList(Form owner, List items, String message, String title, int checkedIndex) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object o : items.getObject()) names.add(String.valueOf(o));
        ChoiceDialog<String> d = new ChoiceDialog<>(checkedIndex >= 0 ? names.get(checkedIndex) : null, names);
        if (owner != null && owner.stage != null && owner.stage.isShowing()) d.initOwner(owner.stage);
        d.setTitle(title);
        d.setHeaderText(null);
        d.setContentText(message);
        java.util.Optional<String> r = d.showAndWait();
        return r.isPresent() && r.get() != null ? names.indexOf(r.get()) : DialogResponse.CANCEL;
    }

    /** Opens a URI with the desktop's default program. */
    public static void ShowExternalDocument(String uri) throws java.io.IOException {
        String os = System.getProperty("os.name").toLowerCase();
        if (os.contains("win")) new ProcessBuilder("rundll32", "url.dll,FileProtocolHandler", uri).start();
        else new ProcessBuilder(os.contains("mac") ? "open" : "xdg-open", uri).start();
    }
}
