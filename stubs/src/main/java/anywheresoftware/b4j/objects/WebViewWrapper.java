// Stand-in for B4J's jFX WebViewWrapper (javafx WebView).
package anywheresoftware.b4j.objects;

import javafx.scene.web.WebView;

public class WebViewWrapper extends NodeWrapper<WebView> {
    public void LoadHtml(String html) {
        getObject().getEngine().loadContent(html);
    }

    public void LoadUrl(String url) {
        getObject().getEngine().load(url);
    }

    public double getZoom() {
        return getObject().getZoom();
    }

    public void setZoom(double z) {
        getObject().setZoom(z);
    }
}
