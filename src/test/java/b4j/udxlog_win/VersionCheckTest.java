/*
 * Starts UpdateHost.java as a separate Java process on a free port, points the update, download
 * and logbook host names at it, starts the program and checks that the window title offers version
 * 1.1.0. It then calls the download directly and answers the dialog that follows. Last, it
 * compares the saved file with the host's copy and looks in the host's output for the report of
 * the download. A daemon thread collects that output line by line into a queue that the test
 * polls.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.Program.onFx;
import static b4j.udxlog_win.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** The version check at start and the update download, against the stand-in host stubs/hosts/UpdateHost.java. */
public class VersionCheckTest {
    static Process host;

    @AfterAll
    static void stopHost() {
        if (host != null) host.destroy();
    }

    @Test
    void newVersionIsOfferedDownloadedAndReported() throws Exception {
        int port;
        // Binding port 0 picks a free port; the socket is closed again so the host process can
        // bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Runs the source file with this JDK's java launcher; errors are merged into the output,
        // so even an error line ends the wait below.
        host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/hosts/UpdateHost.java", String.valueOf(port)).redirectErrorStream(true).start();
        ConcurrentLinkedQueue<String> hostLog = new ConcurrentLinkedQueue<>();
        BufferedReader out = new BufferedReader(new InputStreamReader(host.getInputStream()));
        // A daemon thread, so reading the host's output never keeps the JVM alive.
        Thread reader = new Thread(() -> out.lines().forEach(hostLog::add));
        reader.setDaemon(true);
        reader.start();
        // Waits up to 30 seconds for the host's first line, taken as the sign that it runs.
        long until = System.currentTimeMillis() + 30_000;
        while (hostLog.isEmpty() && System.currentTimeMillis() < until) Thread.sleep(100);
        String base = "http://127.0.0.1:" + port;
        System.setProperty("stubs.hosts", "updates.example=" + base + ",downloads.example=" + base + ",logbook.example=" + base
                + ",www.gma.rocks=http://127.0.0.1:9");

        b4xmainpage page = Program.start();
        assertTrue(waitFor(() -> main._mainform.stage.getTitle().contains("Update auf Vers. 1.1.0 ist verf\u00fcgbar")));
        // the download itself, as _q_downloadnew starts it once the user has chosen a folder

        Path dir = Files.createTempDirectory("download");
        // The view count before the download; the same count afterwards shows the progress views
        // were removed.
        int views = onFx(() -> page._root.getNumberOfViews());
        onFx(() -> {
            page._download_new_version(dir.toString(), "UDXLog_Win_1.1.0.jar");
            return null;
        });
        // Answers "No" in the dialog whose text contains "Download erfolgt".
        QsoEntryTest.answer("Download erfolgt", "No");
        // neither the spinner nor the bar of the download stays over the window
        assertTrue(waitFor(() -> page._root.getNumberOfViews() == views));
        assertEquals(Files.readString(Path.of("stubs/hosts/update/UDXLog_Win_1.1.0.jar")), Files.readString(dir.resolve("UDXLog_Win_1.1.0.jar")));
        // The host prints the report on its own schedule, so the test polls for up to 20 seconds
        // and then asserts, showing the whole log if the line is missing.
        until = System.currentTimeMillis() + 20_000;
        while (!hostLog.contains("download reported: UDXLog_Win_1.1.0.jar") && System.currentTimeMillis() < until) Thread.sleep(100);
        assertTrue(hostLog.contains("download reported: UDXLog_Win_1.1.0.jar"), hostLog.toString());
    }
}
