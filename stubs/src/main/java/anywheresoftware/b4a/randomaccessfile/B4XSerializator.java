// Stand-in for B4XSerializator (anywheresoftware.b4a.randomaccessfile.B4XSerializator): own tagged binary format for
// null, strings, numbers, booleans, chars, byte arrays, arrays, lists, maps and the program's types (public fields).
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class B4XSerializator {
    private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, DOUBLE = 4, FLOAT = 5, SHORT = 6, BYTE = 7,
            BOOL = 8, CHAR = 9, BYTES = 10, LIST = 11, MAP = 12, TYPE = 13, ARRAY = 14;

    /**
     * The bytes follow this stub's own tagged layout, which differs from the library's
     * B4XSerializator format, so data written by one can't be read by the other.
     */
    public byte[] ConvertObjectToBytes(Object o) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(b);
        write(out, o);
        out.flush();
        return b.toByteArray();
    }

    public Object ConvertBytesToObject(byte[] data) throws Exception {
        return read(new DataInputStream(new ByteArrayInputStream(data)));
    }

    private static void str(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String str(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    private void write(DataOutputStream out, Object o) throws Exception {
        if (o instanceof ObjectWrapper) o = ((ObjectWrapper<?>) o).getObjectOrNull();
        if (o == null) out.writeByte(NULL);
        else if (o instanceof String) { out.writeByte(STRING); str(out, (String) o); }
        else if (o instanceof Integer) { out.writeByte(INT); out.writeInt((Integer) o); }
        else if (o instanceof Long) { out.writeByte(LONG); out.writeLong((Long) o); }
        else if (o instanceof Double) { out.writeByte(DOUBLE); out.writeDouble((Double) o); }
        else if (o instanceof Float) { out.writeByte(FLOAT); out.writeFloat((Float) o); }
        else if (o instanceof Short) { out.writeByte(SHORT); out.writeShort((Short) o); }
        else if (o instanceof Byte) { out.writeByte(BYTE); out.writeByte((Byte) o); }
        else if (o instanceof Boolean) { out.writeByte(BOOL); out.writeBoolean((Boolean) o); }
        else if (o instanceof Character) { out.writeByte(CHAR); out.writeChar((Character) o); }
        else if (o instanceof byte[]) { out.writeByte(BYTES); out.writeInt(((byte[]) o).length); out.write((byte[]) o); }
        else if (o.getClass().isArray()) {
            out.writeByte(ARRAY);
            str(out, o.getClass().getComponentType().getName());
            int n = Array.getLength(o);
            out.writeInt(n);
            for (int i = 0; i < n; i++) write(out, Array.get(o, i));
        } else if (o instanceof java.util.List) {
            out.writeByte(LIST);
            out.writeInt(((java.util.List<?>) o).size());
            for (Object x : (java.util.List<?>) o) write(out, x);
        } else if (o instanceof java.util.Map) {
            out.writeByte(MAP);
            out.writeInt(((java.util.Map<?, ?>) o).size());
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else {
            out.writeByte(TYPE);
            str(out, o.getClass().getName());
            ArrayList<Field> fields = new ArrayList<>();
            for (Field f : o.getClass().getFields()) if (!Modifier.isStatic(f.getModifiers())) fields.add(f);
            out.writeInt(fields.size());
            for (Field f : fields) {
                str(out, f.getName());
                write(out, f.get(o));
            }
        }
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "int": return int.class;
            case "long": return long.class;
            case "double": return double.class;
            case "float": return float.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "boolean": return boolean.class;
            case "char": return char.class;
            default: return Class.forName(name);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object read(DataInputStream in) throws Exception {
        int tag = in.readByte();
        switch (tag) {
            case NULL: return null;
            case STRING: return str(in);
            case INT: return in.readInt();
            case LONG: return in.readLong();
            case DOUBLE: return in.readDouble();
            case FLOAT: return in.readFloat();
            case SHORT: return in.readShort();
            case BYTE: return in.readByte();
            case BOOL: return in.readBoolean();
            case CHAR: return in.readChar();
            case BYTES: {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return b;
            }
            case ARRAY: {
                Class<?> c = type(str(in));
                int n = in.readInt();
                Object a = Array.newInstance(c, n);
                for (int i = 0; i < n; i++) Array.set(a, i, read(in));
                return a;
            }
            case LIST: {
                int n = in.readInt();
                ArrayList<Object> l = new ArrayList<>(n);
                for (int i = 0; i < n; i++) l.add(read(in));
                return l;
            }
            case MAP: {
                int n = in.readInt();
                Map.MyMap m = new Map.MyMap();
                for (int i = 0; i < n; i++) m.put(read(in), read(in));
                return m;
            }
            case TYPE: {
                Class<?> c = Class.forName(str(in));
                Object o = c.getDeclaredConstructor().newInstance();
                int n = in.readInt();
                for (int i = 0; i < n; i++) {
                    String name = str(in);
                    Object v = read(in);
                    Field f;
                    try {
                        f = c.getField(name);
                    } catch (NoSuchFieldException e) {
                        continue;
                    }
                    if (ObjectWrapper.class.isAssignableFrom(f.getType())) {
                        ObjectWrapper w = (ObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
                        w.setObject(v);
                        v = w;
                    }
                    if (v != null || !f.getType().isPrimitive()) f.set(o, v);
                }
                return o;
            }
            default: throw new IOException("Unknown B4XSerializator tag: " + tag);
        }
    }
}
