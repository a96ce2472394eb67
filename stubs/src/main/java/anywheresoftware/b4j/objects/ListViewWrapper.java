// Stand-in for B4J's jFX ListViewWrapper (javafx ListView; event SelectedIndexChanged).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ListView;

public class ListViewWrapper extends NodeWrapper<ListView<Object>> {
    static void addEvents(BA ba, Object sender, ListView<Object> l, String en) {
        NodeWrapper.addNodeEvents(ba, sender, l, en);
        // B4J raises SelectedIndexChanged with the index alone, but this stub also passes the
        // selected item as a second argument.
        if (NodeWrapper.has(ba, en, "selectedindexchanged"))
            l.getSelectionModel().selectedIndexProperty().addListener((o, a, v) -> NodeWrapper.raise(ba, sender, en,
                    "selectedindexchanged", v.intValue(), l.getSelectionModel().getSelectedItem()));
    }

    public List getItems() {
        return (List) AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems());
    }

    public Object getSelectedItem() {
        return getObject().getSelectionModel().getSelectedItem();
    }
}
