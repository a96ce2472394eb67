// Stand-in for B4J jShell (anywheresoftware.b4j.objects.Shell): runs a process in the background and raises
// <event>_processcompleted(success, exitCode, stdOut, stdErr) on the FX thread.
package anywheresoftware.b4j.objects;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Shell {
    private String event;
    private final ArrayList<String> command = new ArrayList<>();
    private java.io.File workingDirectory;
    private volatile Process process;

    public void Initialize(String eventName, String executable, List args) {
        event = eventName.toLowerCase() + "_processcompleted";
        command.clear();
        command.add(executable);
        if (args != null && args.getObjectOrNull() != null)
            for (Object o : args.getObject()) command.add(BA.ObjectToString(o));
    }

    public boolean IsInitialized() {
        return event != null;
    }

    public void setWorkingDirectory(String dir) {
        workingDirectory = new java.io.File(dir);
    }

    private static CompletableFuture<String> drain(InputStream in) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                return new String(in.readAllBytes());
            } catch (IOException e) {
                return "";
            }
        });
    }

    /** timeout in milliseconds, -1 = none. */
    public void Run(BA ba, long timeout) {
        ProcessBuilder pb = new ProcessBuilder(command).directory(workingDirectory);
        Thread t = new Thread(() -> {
            boolean success = false;
            int exit = -1;
            String out = "", err = "";
            try {
                Process p = pb.start();
                process = p;
                CompletableFuture<String> o = drain(p.getInputStream()), e = drain(p.getErrorStream());
                boolean done = true;
                if (timeout < 0) p.waitFor();
                else done = p.waitFor(timeout, TimeUnit.MILLISECONDS);
                if (!done) p.destroyForcibly().waitFor();
                exit = p.exitValue();
                out = o.get();
                err = e.get();
                success = done;
            } catch (Exception e) {
                ba.setLastException(e);
                err = e.toString();
            }
            Object[] params = {success, exit, out, err};
            BA.postFx(() -> ba.raiseEvent(this, event, params));
        }, "shell");
        t.setDaemon(true);
        t.start();
    }

    public void KillProcess() {
        Process p = process;
        if (p != null) p.destroy();
    }
}
