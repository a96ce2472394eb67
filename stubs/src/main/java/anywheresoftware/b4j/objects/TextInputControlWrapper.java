// Stand-in for B4J's jFX TextInputControlWrapper and TextFieldWrapper (events TextChanged, Action, FocusChanged).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;

public class TextInputControlWrapper<T extends TextInputControl> extends NodeWrapper<T> {
    static void addEvents(BA ba, Object sender, TextInputControl t, String en) {
        NodeWrapper.addNodeEvents(ba, sender, t, en);
        if (NodeWrapper.has(ba, en, "textchanged"))
            t.textProperty().addListener((o, a, v) -> NodeWrapper.raise(ba, sender, en, "textchanged", a, v));
        if (t instanceof TextField && NodeWrapper.has(ba, en, "action"))
            ((TextField) t).setOnAction(e -> NodeWrapper.raise(ba, sender, en, "action"));
    }

    public String getText() {
        return getObject().getText();
    }

    public void setText(String s) {
        getObject().setText(s);
    }

    public void setEditable(boolean b) {
        getObject().setEditable(b);
    }

    public void SelectAll() {
        getObject().selectAll();
    }

    public void SetSelection(int start, int end) {
        getObject().selectRange(start, end);
    }

    public int getSelectionStart() {
        return getObject().getSelection().getStart();
    }

    public int getSelectionEnd() {
        return getObject().getSelection().getEnd();
    }

    public static class TextFieldWrapper extends TextInputControlWrapper<TextField> {
    }
}
