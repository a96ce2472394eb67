// Stand-in for the companion phone app (a device): answers the logbook's UDP discovery, accepts its TCP link
// (AsyncStreams prefix mode: 4-byte little-endian length, then B4XSerializator bytes of main._mymessage) and
// answers each command from log databases of its own (SQLite files UDXLog_*.db in its folder).
// Lines typed on standard input act as the phone's user:
//   qso CALL [BAND] [MODE]      logs a QSO in the current file and sends it to the logbook (WriteSingle)
//   edit FILE ID COLUMN VALUE   changes a row and marks it changed (table ChangedIDs), as the app's editor does
// Start (from the project folder, after mvn compile; CP = the runtime class path with sqlite-jdbc):
//   java --class-path target/classes:$CP stubs/hosts/CompanionPhone.java FOLDER UDP_PORT [TCP_PORT] [SAVEMODE]
// TCP_PORT defaults to the logbook's companion port 51042, SAVEMODE (the logbook's save mode index: 0 one file a
// year, 1 a month, 2 a week, 3 a day) to 0. Start the logbook with -Dstubs.udp=51043=127.0.0.1:UDP_PORT so that
// its discovery packet comes here.
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.collections.JSONParser;
import b4j.udxlog_win.main;

public class CompanionPhone {
    static final String TABLE = "CREATE TABLE IF NOT EXISTS log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, "
            + "Call TEXT, Send TEXT, Recive TEXT, Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, "
            + "GMA_Upload TEXT, QSL_SND TEXT, QSL_SND_Date TEXT, QSL_RCV TEXT)";
    static String folder;
    static String saveMode;
    static final B4XSerializator ser = new B4XSerializator();
    static OutputStream link;

    public static void main(String[] args) throws Exception {
        folder = args[0];
        new java.io.File(folder).mkdirs();
        int udpPort = Integer.parseInt(args[1]);
        int tcpPort = args.length > 2 ? Integer.parseInt(args[2]) : 51042;
        saveMode = args.length > 3 ? args[3] : "0";
        DatagramSocket udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), udpPort));
        Thread discovery = new Thread(() -> {
            try {
                while (true) {
                    DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
                    udp.receive(p);
                    String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).trim();
                    System.out.println("UDP " + p.getAddress().getHostAddress() + ":" + p.getPort() + " " + msg);
                    if (!msg.equals("UDXLog_B4J_DISCOVER_V1")) continue;
                    byte[] here = "UDXLog_B4A_HERE_V1".getBytes(StandardCharsets.UTF_8);
                    udp.send(new DatagramPacket(here, here.length, p.getSocketAddress()));
                }
            } catch (Exception e) {
                System.out.println("discovery stopped: " + e);
            }
        });
        discovery.setDaemon(true);
        discovery.start();
        Thread console = new Thread(CompanionPhone::console);
        console.setDaemon(true);
        console.start();
        ServerSocket server = new ServerSocket(tcpPort, 5, InetAddress.getLoopbackAddress());
        System.out.println("phone ready: tcp " + tcpPort + ", udp " + udpPort + ", folder " + folder);
        while (true) {
            try (Socket s = server.accept()) {
                System.out.println("connected: " + s.getRemoteSocketAddress());
                DataInputStream in = new DataInputStream(s.getInputStream());
                synchronized (CompanionPhone.class) {
                    link = s.getOutputStream();
                }
                while (true) {
                    byte[] head = in.readNBytes(4);
                    if (head.length < 4) break;
                    byte[] data = in.readNBytes(ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt());
                    main._mymessage mm = (main._mymessage) ser.ConvertBytesToObject(data);
                    System.out.println("<= " + mm.Befehl + " " + mm.DatenS);
                    main._mymessage answer = answer(mm);
                    if (answer != null) send(answer);
                }
            } catch (Exception e) {
                System.out.println("link closed: " + e);
            }
            synchronized (CompanionPhone.class) {
                link = null;
            }
        }
    }

    static synchronized void send(main._mymessage mm) throws Exception {
        if (link == null) {
            System.out.println("not connected, not sent: " + mm.Befehl);
            return;
        }
        byte[] data = ser.ConvertObjectToBytes(mm);
        link.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(data.length).array());
        link.write(data);
        link.flush();
        System.out.println("=> " + mm.Befehl + " " + mm.Success);
    }

    static main._mymessage message(String befehl) {
        main._mymessage mm = new main._mymessage();
        mm.Initialize();
        mm.DatenM.Initialize();
        mm.DatenL.Initialize();
        mm.Befehl = befehl;
        mm.Success = true;
        return mm;
    }

    static Connection db(String file) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:sqlite:" + new java.io.File(folder, file).getPath());
        try (Statement st = c.createStatement()) {
            st.execute(TABLE);
        }
        return c;
    }

    static ArrayList<String> files() {
        ArrayList<String> l = new ArrayList<>();
        String[] names = new java.io.File(folder).list();
        if (names != null) for (String n : names) if (n.toLowerCase().endsWith(".db")) l.add(n);
        java.util.Collections.sort(l);
        return l;
    }

    /** Rows of a query as the JSON array the logbook parses (one object per row, keys as the columns are named). */
    static String json(Connection c, String query) throws Exception {
        List rows = new List();
        rows.Initialize();
        try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(query)) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map row = new Map();
                row.Initialize();
                for (int i = 1; i <= md.getColumnCount(); i++) row.Put(md.getColumnName(i), rs.getObject(i));
                rows.Add(row.getObject());
            }
        }
        JSONParser.JSONGenerator g = new JSONParser.JSONGenerator();
        g.Initialize2(rows);
        return g.ToString();
    }

    static boolean hasChangedIDs(Connection c) throws Exception {
        try (ResultSet rs = c.getMetaData().getTables(null, null, "ChangedIDs", null)) {
            return rs.next();
        }
    }

    static main._mymessage answer(main._mymessage in) throws Exception {
        java.util.Map<Object, Object> m = in.DatenM.IsInitialized() ? in.DatenM.getObject() : new java.util.HashMap<>();
        main._mymessage out;
        switch (in.Befehl) {
            case "Info_Request":
                out = message("Info_Return");
                out.DatenS = "Companion phone stand-in";
                return out;
            case "GetSaveMode":
                out = message("GetSaveMode_Fin");
                out.DatenM.Put("SaveMode", saveMode);
                out.DatenM.Put("SaveFormat", new String[] {"UDXLog_yyyy", "UDXLog_yyyy_mm", "UDXLog_yyyy_ww",
                        "UDXLog_yyyy_mm_dd"}[Integer.parseInt(saveMode)]);
                out.DatenM.Put("SaveName", "");
                return out;
            case "GetDateiNamenListe":
                out = message("GetDateiNameListe_Fin");
                ArrayList<String> names = files();
                for (int i = 0; i < names.size(); i++) out.DatenM.Put("Datei_" + i, names.get(i));
                return out;
            case "GetChangedJSON":
                out = message("GetChangedJSON_Fin");
                for (String f : files()) {
                    try (Connection c = db(f)) {
                        if (hasChangedIDs(c))
                            out.DatenM.Put(f, json(c, "SELECT * FROM log WHERE id IN (SELECT ChangedID FROM ChangedIDs)"));
                    }
                }
                return out;
            case "LogView_Request_JSONBatch":
                out = message("LogView_Request_JSONBatch_Fin");
                for (java.util.Map.Entry<Object, Object> e : m.entrySet()) {
                    try (Connection c = db(String.valueOf(e.getKey()))) {
                        out.DatenM.Put(e.getKey(), json(c, String.valueOf(e.getValue())));
                    }
                }
                return out;
            case "GetID_Batch_All":
                out = message("GetID_Batch_Fin");
                for (Object f : m.keySet()) {
                    java.util.List<Object> ids = new ArrayList<>();
                    try (Connection c = db(String.valueOf(f)); Statement st = c.createStatement();
                         ResultSet rs = st.executeQuery("SELECT id FROM log")) {
                        while (rs.next()) ids.add(rs.getLong(1));
                    }
                    out.DatenM.Put(f, ids);
                }
                return out;
            case "WriteBatch_All":
                out = message("WriteBatch_All_Fin");
                for (java.util.Map.Entry<Object, Object> e : m.entrySet()) {
                    if (!(e.getValue() instanceof java.util.List)) continue;
                    try (Connection c = db(String.valueOf(e.getKey())); Statement st = c.createStatement()) {
                        c.setAutoCommit(false);
                        for (Object q : (java.util.List<?>) e.getValue()) st.execute(String.valueOf(q));
                        c.commit();
                    } catch (Exception ex) {
                        out.Success = false;
                        out.DatenS = ex.toString();
                    }
                }
                return out;
            case "WriteSingle":
                out = message("WriteSingle_Fin");
                try (Connection c = db(String.valueOf(m.get("Datei"))); Statement st = c.createStatement()) {
                    st.execute(in.DatenS);
                } catch (Exception ex) {
                    out.Success = false;
                    out.DatenS = ex.toString();
                }
                return out;
            case "UpdateDataSet":
                out = message("UpdateDataSet_Fin");
                StringBuilder sb = new StringBuilder();
                ArrayList<Object> values = new ArrayList<>();
                for (java.util.Map.Entry<Object, Object> e : m.entrySet()) {
                    if (String.valueOf(e.getKey()).startsWith("_")) continue;
                    sb.append(sb.length() == 0 ? "" : ", ").append('"').append(e.getKey()).append("\" = ?");
                    values.add(e.getValue());
                }
                try (Connection c = db(String.valueOf(m.get("_Datei")));
                     PreparedStatement ps = c.prepareStatement("UPDATE log SET " + sb + " WHERE id = ?")) {
                    for (int i = 0; i < values.size(); i++) ps.setObject(i + 1, values.get(i));
                    ps.setObject(values.size() + 1, m.get("_ID"));
                    out.Success = ps.executeUpdate() > 0;
                } catch (Exception ex) {
                    out.Success = false;
                    out.DatenS = ex.toString();
                }
                return out;
            case "WriteSingle_Fin":
                System.out.println("logbook wrote the QSO: " + in.Success + " " + in.DatenS);
                return null;
            default:
                System.out.println("unknown command: " + in.Befehl);
                return null;
        }
    }

    /** The file name the logbook gives a log of today under the same save mode (index 3 day, 2 week, 1 month, 0 year). */
    static String currentFile() {
        LocalDate d = LocalDate.now();
        String y = String.valueOf(d.getYear()), mon = String.format("%02d", d.getMonthValue());
        switch (saveMode) {
            case "3": return "UDXLog_" + y + "_" + mon + "_" + String.format("%02d", d.getDayOfMonth()) + ".db";
            case "2": return "UDXLog_" + y + "_" + String.format("%02d", d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)) + ".db";
            case "1": return "UDXLog_" + y + "_" + mon + ".db";
            default: return "UDXLog_" + y + ".db";
        }
    }

    static void console() {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                String[] w = line.trim().split("\\s+", 5);
                try {
                    if (w[0].equals("qso") && w.length > 1) {
                        String file = currentFile();
                        java.time.LocalDateTime now = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC);
                        String q = "INSERT INTO log (ID, Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, "
                                + "QSL_SND, QSL_SND_Date) VALUES (" + System.currentTimeMillis() + ",'"
                                + now.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + "','" + String.format("%02d:%02d", now.getHour(), now.getMinute())
                                + "','" + w[1].toUpperCase().replace("'", "''") + "','59','59','"
                                + (w.length > 2 ? w[2] : "144").replace("'", "''") + "','"
                                + (w.length > 3 ? w[3] : "FM").replace("'", "''") + "','','','','','')";
                        try (Connection c = db(file); Statement st = c.createStatement()) {
                            st.execute(q);
                        }
                        main._mymessage mm = message("WriteSingle");
                        mm.DatenS = q;
                        mm.DatenM.Put("Datei", file);
                        send(mm);
                    } else if (w[0].equals("edit") && w.length == 5) {
                        try (Connection c = db(w[1]); Statement st = c.createStatement();
                             PreparedStatement ps = c.prepareStatement("UPDATE log SET \"" + w[3].replace("\"", "") + "\" = ? WHERE id = ?")) {
                            ps.setString(1, w[4]);
                            ps.setString(2, w[2]);
                            ps.executeUpdate();
                            st.execute("CREATE TABLE IF NOT EXISTS ChangedIDs (id INTEGER PRIMARY KEY AUTOINCREMENT, ChangedID INTEGER)");
                            try (PreparedStatement mark = c.prepareStatement("INSERT INTO ChangedIDs (ChangedID) VALUES (?)")) {
                                mark.setString(1, w[2]);
                                mark.executeUpdate();
                            }
                        }
                        System.out.println("edited " + w[1] + " " + w[2]);
                    } else {
                        System.out.println("commands: qso CALL [BAND] [MODE] | edit FILE ID COLUMN VALUE");
                    }
                } catch (Exception e) {
                    System.out.println("failed: " + e);
                }
            }
        } catch (Exception e) {
            System.out.println("console stopped: " + e);
        }
    }
}
