// Stand-in for B4J's jFX labeled-control members (text, text colour, font, alignment) shared by Label, Button, CheckBox, RadioButton.
package anywheresoftware.b4j.objects;

import javafx.geometry.Pos;
import javafx.scene.control.Labeled;
import javafx.scene.paint.Paint;

public class LabeledWrapper<T extends Labeled> extends NodeWrapper<T> {
    public String getText() {
        return getObject().getText();
    }

    public void setText(String s) {
        getObject().setText(s);
    }

    public void setTextColor(Paint p) {
        getObject().setTextFill(p);
    }

    public void setWrapText(boolean b) {
        getObject().setWrapText(b);
    }

    public JFX.FontWrapper getFont() {
        JFX.FontWrapper f = new JFX.FontWrapper();
        f.setObject(getObject().getFont());
        return f;
    }

    public void setAlignment(String a) {
        getObject().setAlignment(Pos.valueOf(a));
    }
}
