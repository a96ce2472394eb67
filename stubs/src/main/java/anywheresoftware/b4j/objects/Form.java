// Stand-in for B4J's jFX Form: a javafx Stage (public field "stage") with an AnchorPane root.
// Events on ba: <eventName>_CloseRequest(ConcreteEventWrapper; Consume keeps the window open), _Closed(),
// _Resize(double width, double height), _FocusChanged(boolean), _IconifiedChanged(boolean).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

public class Form {
    /** Set it before Initialize (or before the first use) to make the Form wrap an existing Stage (the primary stage). */
    public Stage stage;
    private AnchorPane root;

    /** Gives the stage an AnchorPane root in a new scene, once. */
    private void ensureScene(double width, double height) {
        if (stage == null) stage = new Stage();
        if (root != null) return;
        root = new AnchorPane();
        stage.setScene(width > 0 && height > 0 ? new Scene(root, width, height) : new Scene(root));
    }

    public void Initialize(BA ba, String eventName, double width, double height) {
        ensureScene(width, height);
        Scene sc = stage.getScene();
        final Form me = this;
        final String en = eventName;
        stage.setOnCloseRequest(e -> {
            if (NodeWrapper.has(ba, en, "closerequest")) {
                NodeWrapper.ConcreteEventWrapper w = new NodeWrapper.ConcreteEventWrapper();
                w.setObject(e);
                NodeWrapper.raise(ba, me, en, "closerequest", w);
            }
        });
        stage.setOnHidden(e -> {
            if (NodeWrapper.has(ba, en, "closed")) NodeWrapper.raise(ba, me, en, "closed");
        });
        javafx.beans.value.ChangeListener<Number> resize = (o, a, b) -> {
            if (NodeWrapper.has(ba, en, "resize")) NodeWrapper.raise(ba, me, en, "resize", sc.getWidth(), sc.getHeight());
        };
        sc.widthProperty().addListener(resize);
        sc.heightProperty().addListener(resize);
        stage.focusedProperty().addListener((o, a, b) -> {
            if (NodeWrapper.has(ba, en, "focuschanged")) NodeWrapper.raise(ba, me, en, "focuschanged", b);
        });
        stage.iconifiedProperty().addListener((o, a, b) -> {
            if (NodeWrapper.has(ba, en, "iconifiedchanged")) NodeWrapper.raise(ba, me, en, "iconifiedchanged", b);
        });
    }

    public void Show() {
        stage.show();
    }

    public void Close() {
        stage.close();
    }

    public PaneWrapper.ConcretePaneWrapper getRootPane() {
        ensureScene(-1, -1);
        PaneWrapper.ConcretePaneWrapper p = new PaneWrapper.ConcretePaneWrapper();
        p.setObject(root);
        return p;
    }

    public String getTitle() {
        return stage.getTitle();
    }

    public void setTitle(String t) {
        stage.setTitle(t);
    }

    public void setIcon(Image i) {
        stage.getIcons().setAll(i);
    }

    public void setAlwaysOnTop(boolean b) {
        stage.setAlwaysOnTop(b);
    }

    /** Size of the inner area (the scene). */
    public double getWidth() {
        ensureScene(-1, -1);
        return stage.getScene().getWidth();
    }

    public double getHeight() {
        ensureScene(-1, -1);
        return stage.getScene().getHeight();
    }

    public double getWindowLeft() {
        return stage.getX();
    }

    public void setWindowLeft(double v) {
        stage.setX(v);
    }

    public double getWindowTop() {
        return stage.getY();
    }

    public void setWindowTop(double v) {
        stage.setY(v);
    }

    public double getWindowWidth() {
        return stage.getWidth();
    }

    public void setWindowWidth(double v) {
        stage.setWidth(v);
    }

    public double getWindowHeight() {
        return stage.getHeight();
    }

    public void setWindowHeight(double v) {
        stage.setHeight(v);
    }
}
