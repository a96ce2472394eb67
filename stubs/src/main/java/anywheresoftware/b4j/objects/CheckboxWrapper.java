// Stand-in for B4J's jFX CheckboxWrapper (javafx CheckBox, event CheckedChange).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.CheckBox;

public class CheckboxWrapper extends LabeledWrapper<CheckBox> {
    static void addEvents(BA ba, Object sender, CheckBox c, String en) {
        NodeWrapper.addNodeEvents(ba, sender, c, en);
        if (NodeWrapper.has(ba, en, "checkedchange"))
            c.selectedProperty().addListener((o, a, v) -> NodeWrapper.raise(ba, sender, en, "checkedchange", v));
    }

    public boolean getChecked() {
        return getObject().isSelected();
    }

    public void setChecked(boolean b) {
        getObject().setSelected(b);
    }
}
