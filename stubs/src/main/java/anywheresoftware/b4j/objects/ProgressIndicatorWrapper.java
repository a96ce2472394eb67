// Stand-in for B4J's jFX ProgressIndicatorWrapper and ProgressBarWrapper.
package anywheresoftware.b4j.objects;

import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;

public class ProgressIndicatorWrapper<T extends ProgressIndicator> extends NodeWrapper<T> {
    public void setProgress(double p) {
        getObject().setProgress(p);
    }

    public static class ProgressBarWrapper extends ProgressIndicatorWrapper<ProgressBar> {
    }
}
