// Stand-in for the B4X keywords (anywheresoftware.b4a.keywords.Common): all members static.
package anywheresoftware.b4a.keywords;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class Common {
    public static final Object Null = null;
    public static final boolean True = true;
    public static final boolean False = false;
    public static final String CRLF = "\n";
    public static final double PI = Math.PI;
    public static anywheresoftware.b4a.objects.streams.File File = null;
    public static DateTime DateTime = null;
    public static Regex Regex = null;

    /** What a resumable sub with a return value gives its caller; the WaitFor("complete") filter. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static void LogImpl(String logId, String message, int color) {
        System.out.println(message);
    }

    /** Appends standard output and standard error to the file (Dir, FileName) while they still go to the console. */
    public static void RedirectOutput(String Dir, String FileName) throws java.io.IOException {
        java.io.OutputStream f = new java.io.FileOutputStream(new java.io.File(Dir, FileName), true);
        System.setOut(tee(System.out, f));
        System.setErr(tee(System.err, f));
    }

    private static java.io.PrintStream tee(java.io.PrintStream console, java.io.OutputStream f) {
        return new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) throws java.io.IOException {
                console.write(b);
                f.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) throws java.io.IOException {
                console.write(b, off, len);
                f.write(b, off, len);
            }

            @Override
            public void flush() {
                console.flush();
            }
        }, true);
    }

    public static String SmartStringFormatter(String format, Object value) {
        if (format.length() == 0) return BA.ObjectToString(value);
        long ticks = BA.ObjectToLongNumber(value);
        switch (format.toLowerCase()) {
            case "date": return anywheresoftware.b4a.keywords.DateTime.Date(ticks);
            case "time": return anywheresoftware.b4a.keywords.DateTime.Time(ticks);
            case "datetime": return anywheresoftware.b4a.keywords.DateTime.Date(ticks) + " "
                    + anywheresoftware.b4a.keywords.DateTime.Time(ticks);
            // Only the date, time and datetime formats are handled here, so any other non-empty
            // format, such as a number format or xml, falls back to the plain string, whereas B4X
            // smart strings format numbers and escape xml.
            default: return BA.ObjectToString(value);
        }
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions,
            boolean groupingUsed) {
        DecimalFormat f = new DecimalFormat();
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        f.setGroupingUsed(groupingUsed);
        return f.format(number);
    }

    // ---- resumable subs
    public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
        Runnable r = () -> BA.resume(ba, rs, null);
        if (milliseconds <= 0) BA.postFx(r);
        else BA.scheduler.schedule(() -> BA.postFx(r), milliseconds, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.registerWait(event, ba, rs, senderFilter);
    }

    /** Raises "complete" (posted) on the sub that waits for rs, on whichever BA it waits. */
    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object returnValue) {
        BA.postFx(() -> BA.resumeWaiter("complete", rs, new Object[] {returnValue}));
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.lastException);
        return e;
    }

    // ---- calling subs by name
    private static void delayed(BA ba, Object target, String sub, Object... args) {
        Object sender = ba == null ? null : ba.eventsTarget;
        BA.postFx(() -> {
            BA t = BA.baOf(target);
            if (t != null) t.raiseEvent(sender, sub, args);
        });
    }

    private static Object now(BA ba, Object target, String sub, Object... args) throws Exception {
        BA t = BA.baOf(target);
        return t == null ? null : t.dispatch(ba == null ? null : ba.eventsTarget, sub, args);
    }

    public static void CallSubDelayed(BA ba, Object target, String sub) {
        delayed(ba, target, sub);
    }

    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) {
        delayed(ba, target, sub, arg);
    }

    public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        delayed(ba, target, sub, arg1, arg2);
    }

    public static Object CallSubNew(BA ba, Object target, String sub) throws Exception {
        return now(ba, target, sub);
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) throws Exception {
        return now(ba, target, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) throws Exception {
        return now(ba, target, sub, arg1, arg2);
    }

    // ---- collections
    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<>(Arrays.asList(array)));
        return l;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    // ---- strings and misc
    public static int Asc(char c) {
        return c;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
        return new String(data, start, length, charset);
    }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String GetType(Object o) {
        return o == null ? "null" : o.getClass().getName();
    }

    public static String GetSystemProperty(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }

    public static int DipToCurrent(int length) {
        return length;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static void ExitApplication() {
        System.exit(0);
    }

    public static void ExitApplication2(int exitCode) {
        System.exit(exitCode);
    }

    // ---- math
    public static double Abs(double n) {
        return Math.abs(n);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Floor(double n) {
        return Math.floor(n);
    }

    public static double Round2(double n, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(n * f) / f;
    }

    public static double Sqrt(double n) {
        return Math.sqrt(n);
    }

    public static double Sin(double radians) {
        return Math.sin(radians);
    }

    public static double SinD(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    public static double Cos(double radians) {
        return Math.cos(radians);
    }

    public static double CosD(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    public static double ACos(double value) {
        return Math.acos(value);
    }

    public static double ATan2(double y, double x) {
        return Math.atan2(y, x);
    }
}
