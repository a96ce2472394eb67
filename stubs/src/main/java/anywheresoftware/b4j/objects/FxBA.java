// Stand-in for the B4J runtime's JavaFX BA (anywheresoftware.b4j.objects.FxBA).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;

public class FxBA extends BA {
    public FxBA(String packageName, String className, Object eventsTarget) {
        super(packageName, className, eventsTarget);
    }
}
