// Stand-in for B4X AsyncStreams (anywheresoftware.b4a.randomaccessfile.AsyncStreams): background read/write;
// prefix mode frames every message with a 4-byte length (little-endian unless bigEndian).
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
    private BA ba;
    private String event;
    private InputStream in;
    private OutputStream out;
    private boolean prefix;
    private ByteOrder order;
    private volatile boolean open;
    private ExecutorService writer;

    public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
        start(ba, in, out, eventName, false, false);
    }

    public void InitializePrefix(BA ba, InputStream in, boolean bigEndian, OutputStream out, String eventName) {
        start(ba, in, out, eventName, true, bigEndian);
    }

    private void start(BA ba, InputStream in, OutputStream out, String eventName, boolean prefix, boolean bigEndian) {
        this.ba = ba;
        this.event = eventName.toLowerCase();
        this.in = in;
        this.out = out;
        this.prefix = prefix;
        this.order = bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        open = true;
        writer = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "astream-write");
            t.setDaemon(true);
            return t;
        });
        if (in != null) {
            Thread t = new Thread(this::readLoop, "astream-read");
            t.setDaemon(true);
            t.start();
        }
    }

    private void raise(String what, Object... params) {
        BA.postFx(() -> ba.raiseEvent(this, event + "_" + what, params));
    }

    private void failed(IOException e) {
        if (!open) return;
        ba.setLastException(e);
        raise("error");
    }

    private void readLoop() {
        InputStream s = in;
        try {
            byte[] buf = new byte[8192];
            while (open) {
                byte[] data;
                if (prefix) {
                    byte[] head = s.readNBytes(4);
                    if (head.length < 4) break;
                    int len = ByteBuffer.wrap(head).order(order).getInt();
                    if (len < 0 || len > 100_000_000) throw new IOException("Invalid message length: " + len);
                    data = s.readNBytes(len);
                    if (data.length < len) break;
                } else {
                    int n = s.read(buf);
                    if (n < 0) break;
                    data = Arrays.copyOf(buf, n);
                }
                raise("newdata", (Object) data);
            }
            if (open) raise("terminated");
        } catch (IOException e) {
            failed(e);
        }
    }

    /** Queues data for writing; false when the streams are closed. */
    public boolean Write(byte[] data) {
        if (!open || out == null) return false;
        OutputStream o = out;
        // The single-thread executor's queue has no bound, so Write refuses data only once the
        // streams are closed, unlike B4X, whose Write also returns false when its queue is full.
        writer.execute(() -> {
            try {
                if (prefix) o.write(ByteBuffer.allocate(4).order(order).putInt(data.length).array());
                o.write(data);
                o.flush();
            } catch (IOException e) {
                failed(e);
            }
        });
        return true;
    }

    public boolean IsInitialized() {
        return open;
    }

    public void Close() {
        if (!open) return;
        open = false;
        writer.shutdown();
        try {
            if (in != null) in.close();
        } catch (IOException e) {
            // already closed
        }
        try {
            if (out != null) out.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
