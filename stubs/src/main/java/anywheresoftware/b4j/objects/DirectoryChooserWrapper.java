// Stand-in for B4J's jFX DirectoryChooserWrapper (javafx DirectoryChooser; "" when cancelled).
package anywheresoftware.b4j.objects;

import javafx.stage.DirectoryChooser;

public class DirectoryChooserWrapper extends anywheresoftware.b4a.AbsObjectWrapper<DirectoryChooser> {
    public void Initialize() {
        setObject(new DirectoryChooser());
    }

    public void setInitialDirectory(String dir) {
        getObject().setInitialDirectory(new java.io.File(dir));
    }

    public String Show(Form owner) {
        java.io.File f = getObject().showDialog(owner == null ? null : owner.stage);
        return f == null ? "" : f.getAbsolutePath();
    }
}
