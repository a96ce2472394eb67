// Stand-in for the B4J runtime's wrapper interface (anywheresoftware.b4a.ObjectWrapper).
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();

    void setObject(T object);

    T getObjectOrNull();
}
