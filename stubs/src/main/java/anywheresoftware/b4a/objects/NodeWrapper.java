// Stand-in for the B4X (b4a-package) NodeWrapper variant; its nested wrappers are the b4j ones, so either can be passed.
package anywheresoftware.b4a.objects;

public class NodeWrapper {
    public static class ConcreteNodeWrapper extends anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper {
    }

    public static class MouseEventWrapper extends anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper {
    }
}
