// Stand-in for B4J JSON (anywheresoftware.b4j.objects.collections.JSONParser / JSONGenerator).
// Objects become Map.MyMap (insertion-ordered), arrays java.util.List; whole numbers Integer or Long.
package anywheresoftware.b4j.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class JSONParser {
    private String text;
    private int pos;

    public void Initialize(String text) {
        this.text = text;
        this.pos = 0;
    }

    public Map NextObject() {
        Map m = new Map();
        m.setObject((Map.MyMap) expect('{'));
        return m;
    }

    public List NextArray() {
        List l = new List();
        l.setObject(castList(expect('[')));
        return l;
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<Object> castList(Object o) {
        return (java.util.List<Object>) o;
    }

    private Object expect(char c) {
        skip();
        if (pos >= text.length() || text.charAt(pos) != c) throw error("Expected '" + c + "'");
        return value();
    }

    private RuntimeException error(String msg) {
        return new RuntimeException("JSON: " + msg + " at character " + pos);
    }

    private void skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private Object value() {
        skip();
        if (pos >= text.length()) throw error("Unexpected end");
        char c = text.charAt(pos);
        if (c == '{') {
            pos++;
            Map.MyMap m = new Map.MyMap();
            skip();
            if (text.charAt(pos) == '}') { pos++; return m; }
            while (true) {
                skip();
                String key = string();
                skip();
                if (text.charAt(pos++) != ':') throw error("Expected ':'");
                m.put(key, value());
                skip();
                char d = text.charAt(pos++);
                if (d == '}') return m;
                if (d != ',') throw error("Expected ',' or '}'");
            }
        }
        if (c == '[') {
            pos++;
            ArrayList<Object> l = new ArrayList<>();
            skip();
            if (text.charAt(pos) == ']') { pos++; return l; }
            while (true) {
                l.add(value());
                skip();
                char d = text.charAt(pos++);
                if (d == ']') return l;
                if (d != ',') throw error("Expected ',' or ']'");
            }
        }
        if (c == '"') return string();
        if (text.startsWith("true", pos)) { pos += 4; return true; }
        if (text.startsWith("false", pos)) { pos += 5; return false; }
        if (text.startsWith("null", pos)) { pos += 4; return null; }
        int start = pos;
        while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
        String n = text.substring(start, pos);
        if (n.isEmpty()) throw error("Unexpected character '" + c + "'");
        if (n.matches("-?\\d+")) {
            long l = Long.parseLong(n);
            if (l == (int) l) return (int) l;
            return l;
        }
        return Double.parseDouble(n);
    }

    private String string() {
        if (text.charAt(pos) != '"') throw error("Expected string");
        pos++;
        StringBuilder sb = new StringBuilder();
        while (true) {
            char c = text.charAt(pos++);
            if (c == '"') return sb.toString();
            if (c != '\\') { sb.append(c); continue; }
            char e = text.charAt(pos++);
            switch (e) {
                case 'n': sb.append('\n'); break;
                case 't': sb.append('\t'); break;
                case 'r': sb.append('\r'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'u': sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
                default: sb.append(e);
            }
        }
    }

    public static class JSONGenerator {
        private Object root;

        public void Initialize(Map map) {
            root = map.getObject();
        }

        public void Initialize2(List list) {
            root = list.getObject();
        }

        public String ToString() {
            StringBuilder sb = new StringBuilder();
            write(sb, root, 0, 0);
            return sb.toString();
        }

        public String ToPrettyString(int indent) {
            StringBuilder sb = new StringBuilder();
            write(sb, root, indent, 0);
            return sb.toString();
        }

        private static void newline(StringBuilder sb, int indent, int level) {
            if (indent <= 0) return;
            sb.append('\n');
            for (int i = 0; i < indent * level; i++) sb.append(' ');
        }

        private static void write(StringBuilder sb, Object o, int indent, int level) {
            if (o instanceof ObjectWrapper) o = ((ObjectWrapper<?>) o).getObjectOrNull();
            if (o == null) sb.append("null");
            else if (o instanceof java.util.Map) {
                sb.append('{');
                boolean first = true;
                for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    newline(sb, indent, level + 1);
                    quote(sb, String.valueOf(e.getKey()));
                    sb.append(indent > 0 ? ": " : ":");
                    write(sb, e.getValue(), indent, level + 1);
                }
                if (!first) newline(sb, indent, level);
                sb.append('}');
            } else if (o instanceof java.util.List || o instanceof Object[]) {
                java.util.List<?> l = o instanceof Object[] ? java.util.Arrays.asList((Object[]) o) : (java.util.List<?>) o;
                sb.append('[');
                for (int i = 0; i < l.size(); i++) {
                    if (i > 0) sb.append(',');
                    newline(sb, indent, level + 1);
                    write(sb, l.get(i), indent, level + 1);
                }
                if (!l.isEmpty()) newline(sb, indent, level);
                sb.append(']');
            } else if (o instanceof Number || o instanceof Boolean) sb.append(BA.ObjectToString(o));
            else quote(sb, String.valueOf(o));
        }

        private static void quote(StringBuilder sb, String s) {
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
