// Stand-in for the B4X File object (anywheresoftware.b4a.objects.streams.File): static; DirAssets = classpath /Files/.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
        public void Initialize(InputStream in) {
            setObject(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        }

        public String ReadLine() throws IOException {
            return getObject().readLine();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
        public void Initialize(OutputStream out) {
            setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
        }

        public void WriteLine(String text) throws IOException {
            getObject().write(text + "\n");
        }

        public void WriteList(List list) throws IOException {
            for (Object o : list.getObject()) WriteLine(BA.ObjectToString(o));
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirApp() {
        return System.getProperty("user.dir");
    }

    public static String getDirTemp() {
        return System.getProperty("java.io.tmpdir");
    }

    /** A folder for the application's own data (APPDATA on Windows, else the user's home). */
    public static String DirData(String appName) {
        String base = System.getenv("APPDATA");
        // On Windows this gives APPDATA plus appName, as in B4J, but on other systems this stub
        // gives a folder named appName under the user's home, while B4J's File.DirData returns the
        // same path as File.DirApp there.
        if (base == null || !System.getProperty("os.name").startsWith("Windows")) base = System.getProperty("user.home");
        return new java.io.File(base, appName).toString();
    }

    private static java.io.File f(String dir, String name) {
        return new java.io.File(dir, name);
    }

    public static String Combine(String dir, String name) {
        return f(dir, name).toString();
    }

    public static boolean Exists(String dir, String name) {
        if (ASSETS.equals(dir)) return File.class.getResource("/Files/" + name) != null;
        return f(dir, name).exists();
    }

    public static boolean IsDirectory(String dir, String name) {
        return f(dir, name).isDirectory();
    }

    public static boolean Delete(String dir, String name) {
        return f(dir, name).delete();
    }

    public static void MakeDir(String parent, String dir) {
        f(parent, dir).mkdirs();
    }

    public static long Size(String dir, String name) {
        return f(dir, name).length();
    }

    public static String GetFileParent(String path) {
        String p = new java.io.File(path).getParent();
        return p == null ? "" : p;
    }

    public static String GetName(String path) {
        return new java.io.File(path).getName();
    }

    public static String GetUri(String dir, String name) throws FileNotFoundException {
        if (ASSETS.equals(dir)) {
            URL u = File.class.getResource("/Files/" + name);
            if (u == null) throw new FileNotFoundException(name);
            return u.toString();
        }
        return f(dir, name).toURI().toString();
    }

    public static List ListFiles(String dir) {
        List l = new List();
        l.Initialize();
        String[] names = new java.io.File(dir).list();
        if (names != null) for (String n : names) l.Add(n);
        return l;
    }

    /** Lists in the background, then raises complete(success As Boolean, files As List) with the returned sender. */
    public static Object ListFilesAsync(BA ba, String dir) {
        Object sender = new Object();
        BA.scheduler.execute(() -> {
            String[] names = new java.io.File(dir).list();
            List l = new List();
            l.Initialize();
            if (names != null) for (String n : names) l.Add(n);
            BA.postFx(() -> ba.raiseEvent(sender, "complete", names != null, l));
        });
        return sender;
    }

    private static InputStream in(String dir, String name) throws IOException {
        if (ASSETS.equals(dir)) {
            InputStream s = File.class.getResourceAsStream("/Files/" + name);
            if (s == null) throw new FileNotFoundException("Assets: " + name);
            return s;
        }
        return new FileInputStream(f(dir, name));
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(in(dir, name));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(f(dir, name), append));
        return w;
    }

    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        // The input stream is left open here, unlike B4X's File.Copy2, which closes the input
        // stream once all data is copied.
        in.transferTo(out);
        out.flush();
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        try (InputStream in = in(dirSource, fileSource); OutputStream out = new FileOutputStream(f(dirTarget, fileTarget))) {
            in.transferTo(out);
        }
    }

    public static byte[] ReadBytes(String dir, String name) throws IOException {
        try (InputStream in = in(dir, name)) {
            return in.readAllBytes();
        }
    }

    public static void WriteBytes(String dir, String name, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(f(dir, name))) {
            out.write(data);
        }
    }

    public static String ReadString(String dir, String name) throws IOException {
        return new String(ReadBytes(dir, name), StandardCharsets.UTF_8);
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        WriteBytes(dir, name, text.getBytes(StandardCharsets.UTF_8));
    }

    public static List ReadList(String dir, String name) throws IOException {
        List l = new List();
        l.Initialize();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in(dir, name), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null;) l.Add(line);
        }
        return l;
    }

    public static Map ReadMap(String dir, String name) throws IOException {
        Map m = new Map();
        m.Initialize();
        return ReadMap2(dir, name, m);
    }

    public static Map ReadMap2(String dir, String name, Map map) throws IOException {
        Properties p = new Properties();
        try (InputStream in = in(dir, name)) {
            p.load(in);
        }
        for (String k : p.stringPropertyNames()) map.Put(k, p.getProperty(k));
        return map;
    }

    public static void WriteMap(String dir, String name, Map map) throws IOException {
        Properties p = new Properties();
        for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
            p.setProperty(BA.ObjectToString(e.getKey()), BA.ObjectToString(e.getValue()));
        try (OutputStream out = new FileOutputStream(f(dir, name))) {
            p.store(out, null);
        }
    }
}
