// Stand-in for B4J's jFX SplitPaneWrapper (javafx SplitPane).
package anywheresoftware.b4j.objects;

import javafx.scene.control.SplitPane;

public class SplitPaneWrapper extends NodeWrapper<SplitPane> {
}
