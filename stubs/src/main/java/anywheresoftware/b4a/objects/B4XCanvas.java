// Stand-in for the B4X cross-platform canvas (anywheresoftware.b4a.objects.B4XCanvas): a javafx Canvas over a view.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.canvas.Canvas;
import javafx.scene.layout.Pane;

public class B4XCanvas {
    private Canvas canvas;

    public void Initialize(BA ba, B4XViewWrapper view) {
        canvas = new Canvas(view.getWidth(), view.getHeight());
        ((Pane) view.getObject()).getChildren().add(0, canvas);
    }
}
