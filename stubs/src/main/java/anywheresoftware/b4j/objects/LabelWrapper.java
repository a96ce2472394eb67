// Stand-in for B4J's jFX LabelWrapper (javafx Label).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.Label;

public class LabelWrapper extends LabeledWrapper<Label> {
    public void Initialize(BA ba, String eventName) {
        setObject(new Label());
        NodeWrapper.addNodeEvents(ba, this, getObject(), eventName);
    }
}
