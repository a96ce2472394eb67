// Stand-in for B4J's jFX FileChooserWrapper (javafx FileChooser; "" or an uninitialized List when cancelled).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.objects.collections.List;
import javafx.stage.FileChooser;

public class FileChooserWrapper extends anywheresoftware.b4a.AbsObjectWrapper<FileChooser> {
    public void Initialize() {
        setObject(new FileChooser());
    }

    public void setInitialDirectory(String dir) {
        getObject().setInitialDirectory(new java.io.File(dir));
    }

    public void SetExtensionFilter(String description, List extensions) {
        java.util.List<String> ext = new java.util.ArrayList<>();
        for (Object o : extensions.getObject()) ext.add(String.valueOf(o));
        getObject().getExtensionFilters().setAll(new FileChooser.ExtensionFilter(description, ext));
    }

    public String ShowOpen(Form owner) {
        java.io.File f = getObject().showOpenDialog(owner == null ? null : owner.stage);
        return f == null ? "" : f.getAbsolutePath();
    }

    public String ShowSave(Form owner) {
        java.io.File f = getObject().showSaveDialog(owner == null ? null : owner.stage);
        return f == null ? "" : f.getAbsolutePath();
    }

    public List ShowOpenMultiple(Form owner) {
        java.util.List<java.io.File> fs = getObject().showOpenMultipleDialog(owner == null ? null : owner.stage);
        List l = new List();
        if (fs != null) {
            l.Initialize();
            for (java.io.File f : fs) l.Add(f.getAbsolutePath());
        }
        return l;
    }
}
