// Stand-in for B4J jSQL (anywheresoftware.b4j.objects.SQL) over JDBC / sqlite-jdbc.
package anywheresoftware.b4j.objects;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<Connection> {
    private final ArrayList<Object[]> batch = new ArrayList<>();

    public static class ResultSetWrapper extends AbsObjectWrapper<ResultSet> {
        public boolean NextRow() throws SQLException {
            return getObject().next();
        }

        public String GetString(String column) throws SQLException {
            return getObject().getString(column);
        }

        /** index is 0-based. */
        public String GetString2(int index) throws SQLException {
            return getObject().getString(index + 1);
        }

        public double GetDouble(String column) throws SQLException {
            return getObject().getDouble(column);
        }

        public byte[] GetBlob(String column) throws SQLException {
            return getObject().getBytes(column);
        }

        public byte[] GetBlob2(int index) throws SQLException {
            return getObject().getBytes(index + 1);
        }

        public int getColumnCount() throws SQLException {
            return getObject().getMetaData().getColumnCount();
        }

        /** index is 0-based. */
        public String GetColumnName(int index) throws SQLException {
            return getObject().getMetaData().getColumnLabel(index + 1);
        }

        public void Close() throws SQLException {
            ResultSet rs = getObjectOrNull();
            if (rs == null) return;
            Statement st = rs.getStatement();
            rs.close();
            if (st != null) st.close();
        }
    }

    public void InitializeSQLite(String dir, String fileName, boolean createIfNecessary) throws SQLException {
        java.io.File f = new java.io.File(dir, fileName);
        if (!createIfNecessary && !f.exists()) throw new SQLException("Database file not found: " + f);
        setObject(DriverManager.getConnection("jdbc:sqlite:" + f.getPath()));
    }

    @Override
    public boolean IsInitialized() {
        return getObjectOrNull() != null;
    }

    public void Close() throws SQLException {
        Connection c = getObjectOrNull();
        if (c != null) c.close();
        setObject(null);
    }

    private PreparedStatement prepare(String query, List args) throws SQLException {
        PreparedStatement p = getObject().prepareStatement(query);
        if (args != null && args.getObjectOrNull() != null) {
            java.util.List<Object> l = args.getObject();
            for (int i = 0; i < l.size(); i++) p.setObject(i + 1, l.get(i));
        }
        return p;
    }

    public void ExecNonQuery(String query) throws SQLException {
        try (Statement st = getObject().createStatement()) {
            st.execute(query);
        }
    }

    public void ExecNonQuery2(String query, List args) throws SQLException {
        try (PreparedStatement p = prepare(query, args)) {
            p.execute();
        }
    }

    public ResultSetWrapper ExecQuery(String query) throws SQLException {
        return ExecQuery2(query, null);
    }

    public ResultSetWrapper ExecQuery2(String query, List args) throws SQLException {
        ResultSetWrapper r = new ResultSetWrapper();
        r.setObject(prepare(query, args).executeQuery());
        return r;
    }

    /** First column of the first row, or null when there is no row. */
    public String ExecQuerySingleResult(String query) throws SQLException {
        return ExecQuerySingleResult2(query, null);
    }

    public String ExecQuerySingleResult2(String query, List args) throws SQLException {
        try (PreparedStatement p = prepare(query, args); ResultSet rs = p.executeQuery()) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    public void BeginTransaction() throws SQLException {
        getObject().setAutoCommit(false);
    }

    public void TransactionSuccessful() throws SQLException {
        getObject().commit();
        getObject().setAutoCommit(true);
    }

    public void Rollback() throws SQLException {
        getObject().rollback();
        getObject().setAutoCommit(true);
    }

    public void AddNonQueryToBatch(String statement, List args) {
        batch.add(new Object[] {statement, args == null || args.getObjectOrNull() == null ? null
                : new ArrayList<>(args.getObject())});
    }

    /** Runs the queued statements in one transaction in the background; then raises
     *  <event>_nonquerycomplete(success As Boolean) on the FX thread with the returned object as sender. */
    @SuppressWarnings("unchecked")
    public Object ExecNonQueryBatch(BA ba, String eventName) {
        ArrayList<Object[]> work = new ArrayList<>(batch);
        batch.clear();
        Object sender = new Object();
        Connection c = getObject();
        Thread t = new Thread(() -> {
            boolean ok;
            synchronized (c) {
                try {
                    c.setAutoCommit(false);
                    for (Object[] w : work) {
                        try (PreparedStatement p = c.prepareStatement((String) w[0])) {
                            java.util.List<Object> args = (java.util.List<Object>) w[1];
                            if (args != null) for (int i = 0; i < args.size(); i++) p.setObject(i + 1, args.get(i));
                            p.execute();
                        }
                    }
                    c.commit();
                    ok = true;
                } catch (SQLException e) {
                    ba.setLastException(e);
                    try {
                        c.rollback();
                    } catch (SQLException e2) {
                        // nothing to roll back
                    }
                    ok = false;
                }
                try {
                    c.setAutoCommit(true);
                } catch (SQLException e) {
                    // connection closed meanwhile
                }
            }
            Boolean result = ok;
            BA.postFx(() -> ba.raiseEvent(sender, eventName.toLowerCase() + "_nonquerycomplete", result));
        }, "sql-batch");
        t.setDaemon(true);
        t.start();
        return sender;
    }
}
