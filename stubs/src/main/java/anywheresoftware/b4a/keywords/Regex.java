// Stand-in for the B4X Regex keyword (anywheresoftware.b4a.keywords.Regex) over java.util.regex.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Regex {
    public static class MatcherWrapper extends AbsObjectWrapper<java.util.regex.Matcher> {
        public boolean Find() {
            return getObject().find();
        }

        public String getMatch() {
            return getObject().group();
        }

        public String Group(int index) {
            return getObject().group(index);
        }
    }

    public static boolean IsMatch(String pattern, String text) {
        return Pattern.matches(pattern, text);
    }

    public static MatcherWrapper Matcher(String pattern, String text) {
        MatcherWrapper m = new MatcherWrapper();
        m.setObject(Pattern.compile(pattern).matcher(text));
        return m;
    }

    public static String[] Split(String pattern, String text) {
        return Split2(pattern, 0, text);
    }

    /** Empty text gives one empty string (the save code reads element 0 of an empty QSL choice); trailing empty strings are dropped. */
    public static String[] Split2(String pattern, int options, String text) {
        return Pattern.compile(pattern, options).split(text);
    }
}
