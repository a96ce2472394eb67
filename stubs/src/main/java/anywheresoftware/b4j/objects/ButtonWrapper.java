// Stand-in for B4J's jFX ButtonWrapper (javafx Button, event Click) and its RadioButtonWrapper (event SelectedChange).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;

public class ButtonWrapper extends LabeledWrapper<Button> {
    static void addEvents(BA ba, Object sender, Button b, String en) {
        NodeWrapper.addNodeEvents(ba, sender, b, en);
        if (NodeWrapper.has(ba, en, "click")) b.addEventHandler(javafx.event.ActionEvent.ACTION, e -> NodeWrapper.raise(ba, sender, en, "click"));
    }

    public static class RadioButtonWrapper extends LabeledWrapper<RadioButton> {
        public void Initialize(BA ba, String eventName) {
            setObject(new RadioButton());
            addEvents(ba, this, getObject(), eventName);
        }

        static void addEvents(BA ba, Object sender, RadioButton b, String en) {
            NodeWrapper.addNodeEvents(ba, sender, b, en);
            if (NodeWrapper.has(ba, en, "selectedchange"))
                b.selectedProperty().addListener((o, a, v) -> NodeWrapper.raise(ba, sender, en, "selectedchange", v));
        }

        public boolean getSelected() {
            return getObject().isSelected();
        }

        public void setSelected(boolean b) {
            getObject().setSelected(b);
        }

        /** Puts the RadioButtons (raw or wrapped) of the list into one new toggle group. */
        public static void GroupRadioButtons(List buttons) {
            ToggleGroup g = new ToggleGroup();
            for (Object o : buttons.getObject()) {
                if (o instanceof anywheresoftware.b4a.ObjectWrapper) o = ((anywheresoftware.b4a.ObjectWrapper<?>) o).getObject();
                ((RadioButton) o).setToggleGroup(g);
            }
        }
    }
}
