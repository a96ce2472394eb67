// Stand-in for B4J's jFX ImageViewWrapper; only its ImageWrapper (a javafx Image) is used.
package anywheresoftware.b4j.objects;

import javafx.scene.image.Image;

public class ImageViewWrapper {
    public static class ImageWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Image> {
    }
}
