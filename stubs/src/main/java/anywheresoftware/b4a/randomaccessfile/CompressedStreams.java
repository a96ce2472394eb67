// Stand-in for B4X CompressedStreams (anywheresoftware.b4a.randomaccessfile.CompressedStreams): zlib or gzip bytes.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

public class CompressedStreams {
    private static boolean gzip(String method) {
        if (method.equalsIgnoreCase("gzip")) return true;
        if (method.equalsIgnoreCase("zlib")) return false;
        throw new IllegalArgumentException("Compression method must be gzip or zlib: " + method);
    }

    public byte[] CompressBytes(byte[] data, String compressMethod) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (OutputStream out = gzip(compressMethod) ? new GZIPOutputStream(b) : new DeflaterOutputStream(b)) {
            out.write(data);
        }
        return b.toByteArray();
    }

    public byte[] DecompressBytes(byte[] compressedData, String compressMethod) throws IOException {
        ByteArrayInputStream b = new ByteArrayInputStream(compressedData);
        try (InputStream in = gzip(compressMethod) ? new GZIPInputStream(b) : new InflaterInputStream(b)) {
            return in.readAllBytes();
        }
    }
}
