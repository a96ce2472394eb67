// Stand-in for B4J's jFX ComboBoxWrapper (javafx ComboBox; events ValueChanged, SelectedIndexChanged).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ComboBox;

public class ComboBoxWrapper extends NodeWrapper<ComboBox<Object>> {
    static void addEvents(BA ba, Object sender, ComboBox<Object> c, String en) {
        NodeWrapper.addNodeEvents(ba, sender, c, en);
        if (NodeWrapper.has(ba, en, "valuechanged"))
            c.valueProperty().addListener((o, a, v) -> NodeWrapper.raise(ba, sender, en, "valuechanged", v));
        if (NodeWrapper.has(ba, en, "selectedindexchanged"))
            c.getSelectionModel().selectedIndexProperty().addListener((o, a, v) -> NodeWrapper.raise(ba, sender, en,
                    "selectedindexchanged", v.intValue(), c.getSelectionModel().getSelectedItem()));
    }

    public List getItems() {
        return (List) AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems());
    }

    public int getSelectedIndex() {
        return getObject().getSelectionModel().getSelectedIndex();
    }

    public void setSelectedIndex(int i) {
        if (i < 0) getObject().getSelectionModel().clearSelection();
        else getObject().getSelectionModel().select(i);
    }

    public Object getValue() {
        return getObject().getValue();
    }
}
