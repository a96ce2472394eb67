// Stand-in for the B4X network library (anywheresoftware.b4a.objects.SocketWrapper): TCP client socket and UDP socket.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SocketWrapper extends AbsObjectWrapper<Socket> {
    private String event;

    public static class ServerSocketWrapper extends AbsObjectWrapper<ServerSocket> {
    }

    public void Initialize(String eventName) {
        event = eventName.toLowerCase();
        setObject(new Socket());
    }

    /** Connects in the background, then raises <event>_connected(success As Boolean) on the FX thread. */
    public void Connect(BA ba, String host, int port, int timeout) {
        Socket s = getObject();
        Thread t = new Thread(() -> {
            boolean ok;
            try {
                s.connect(new InetSocketAddress(host, port), timeout);
                ok = true;
            } catch (Exception e) {
                ba.setLastException(e);
                ok = false;
            }
            Boolean result = ok;
            BA.postFx(() -> ba.raiseEvent(this, event + "_connected", result));
        }, "socket-connect");
        t.setDaemon(true);
        t.start();
    }

    public InputStream getInputStream() throws IOException {
        return getObject().getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return getObject().getOutputStream();
    }

    public void Close() throws IOException {
        if (getObjectOrNull() != null) getObject().close();
    }

    public static class UDPSocket extends AbsObjectWrapper<DatagramSocket> {
        public static class UDPPacket extends AbsObjectWrapper<DatagramPacket> {
            /** The system property stubs.udp (port=host:port,...) sends packets for a port to a local stand-in instead. */
            public void Initialize(byte[] data, String host, int port) throws IOException {
                // The B4X library reads no such property and sends each packet to the host and
                // port it is given.
                for (String e : System.getProperty("stubs.udp", "").split(",")) {
                    int p = e.indexOf('='), c = e.lastIndexOf(':');
                    if (p > 0 && c > p && e.substring(0, p).trim().equals(String.valueOf(port))) {
                        host = e.substring(p + 1, c).trim();
                        port = Integer.parseInt(e.substring(c + 1).trim());
                        break;
                    }
                }
                setObject(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
            }

            public byte[] getData() {
                return getObject().getData();
            }

            public int getOffset() {
                return getObject().getOffset();
            }

            public int getLength() {
                return getObject().getLength();
            }

            public String getHostAddress() {
                return getObject().getAddress().getHostAddress();
            }
        }

        /** Binds to port (0 = any) and raises <event>_packetarrived(packet) on the FX thread for each datagram. */
        public void Initialize(BA ba, String eventName, int port, int receiveBufferSize) throws IOException {
            DatagramSocket s = port == 0 ? new DatagramSocket() : new DatagramSocket(port);
            s.setBroadcast(true);
            setObject(s);
            String ev = eventName.toLowerCase() + "_packetarrived";
            // A receiveBufferSize of 0 or less falls back to 8192 bytes here, so packets are still
            // received, unlike B4X, where passing 0 means that no packets are received.
            int size = receiveBufferSize > 0 ? receiveBufferSize : 8192;
            Thread t = new Thread(() -> {
                while (!s.isClosed()) {
                    DatagramPacket p = new DatagramPacket(new byte[size], size);
                    try {
                        s.receive(p);
                    } catch (IOException e) {
                        break;
                    }
                    UDPPacket w = new UDPPacket();
                    w.setObject(new DatagramPacket(Arrays.copyOf(p.getData(), p.getLength()), p.getLength(), p.getSocketAddress()));
                    BA.postFx(() -> ba.raiseEvent(this, ev, w));
                }
            }, "udp-receive");
            t.setDaemon(true);
            t.start();
        }

        public void Send(UDPPacket packet) throws IOException {
            getObject().send(packet.getObject());
        }
    }
}
