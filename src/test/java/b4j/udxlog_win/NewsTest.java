package b4j.udxlog_win;

import static b4j.udxlog_win.Program.onFx;
import static b4j.udxlog_win.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javafx.scene.Node;
import javafx.scene.control.Button;
import org.junit.jupiter.api.Test;

/** The news of the version show at start until the user marks them as read. */
public class NewsTest {
    /** The button with the given text on the main window (the B4XDialog lies over the page). */
    static Button button(String text) {
        for (Node n : main._mainform.stage.getScene().getRoot().lookupAll(".button"))
            if (n.isVisible() && text.equals(((Button) n).getText())) return (Button) n;
        return null;
    }

    /** Clicks with the mouse, as a user does, 5 px inside the left end of the button (it must lie on top there). */
    static void clickLeft(Button b) throws Exception {
        onFx(() -> {
            javafx.geometry.Bounds r = b.localToScreen(b.getBoundsInLocal());
            javafx.scene.robot.Robot robot = new javafx.scene.robot.Robot();
            robot.mouseMove(r.getMinX() + 5, r.getCenterY());
            robot.mouseClick(javafx.scene.input.MouseButton.PRIMARY);
            return null;
        });
    }

    @Test
    void newsShowAtStartUntilMarkedAsRead() throws Exception {
        System.setProperty("stubs.hosts", "updates.example=http://127.0.0.1:9,www.gma.rocks=http://127.0.0.1:9");
        Program.start();
        QsoEntryTest.keepLargeLayout();
        String read = onFx(() -> main._loc._localize("txt_news_gelesen"));
        assertTrue(waitFor(() -> button(read) != null));
        clickLeft(onFx(() -> button(read)));
        Path marker = Path.of(System.getProperty("user.home"), "UDXLog_Win", "Service", "Show_News.udx");
        assertTrue(waitFor(() -> Files.exists(marker)));
        assertEquals("4", Files.readString(marker));
        onFx(() -> {
            servicemodul._shownews(b4xpages._mainpage()._root);
            return null;
        });
        Thread.sleep(1000);
        assertEquals(null, onFx(() -> button(read)));
    }
}
