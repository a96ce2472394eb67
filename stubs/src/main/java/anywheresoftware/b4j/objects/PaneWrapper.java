// Stand-in for B4J's jFX PaneWrapper / ConcretePaneWrapper (javafx Pane that layouts are loaded into).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.layout.Pane;

public class PaneWrapper<T extends Pane> extends NodeWrapper<T> {
    public void LoadLayout(String name, BA ba) throws Exception {
        LayoutLoader.load(ba, getObject(), name);
    }

    public void RemoveAllNodes() {
        getObject().getChildren().clear();
    }

    public static class ConcretePaneWrapper extends PaneWrapper<Pane> {
    }
}
