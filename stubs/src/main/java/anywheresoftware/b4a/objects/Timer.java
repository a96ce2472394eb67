// Stand-in for the B4X Timer (anywheresoftware.b4a.objects.Timer): a JavaFX Timeline raising <event>_tick.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private Timeline timeline;

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName.toLowerCase() + "_tick";
        this.interval = interval;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        if (value == enabled) return;
        enabled = value;
        BA.runOnFx(() -> {
            if (timeline != null) timeline.stop();
            timeline = null;
            if (!enabled) return;
            Timeline[] t = new Timeline[1];
            t[0] = new Timeline(new KeyFrame(Duration.millis(Math.max(1, interval)), e -> {
                if (enabled && timeline == t[0]) ba.raiseEvent(this, event);
            }));
            t[0].setCycleCount(Animation.INDEFINITE);
            timeline = t[0];
            t[0].play();
        });
    }
}
