package com.misalia.app.domain.model.backup;

import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.ledger.LedgerProvider;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.util.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Backs up, restores and sweeps the applications' data in the database (the wtm schema).
 * <p>
 * A backup holds every row that belongs to one application: its APPLICATION row, the rows of the
 * tables with an APPLICATION_ID column, and, until nothing more is found, the rows of the other
 * tables that refer to a row already held (by an id column) or that a held row refers to (a
 * package's workbook, the chunks of a blob). The system's own tables (accounts, the system record,
 * the maintenance log) are never held. The backup is written, gzipped, to a file in the folder
 * that the system property misalia.backup.folder names (the folder backup under the user's home by
 * default); its path is the backup's description.
 * <p>
 * A restore inserts the rows of a backup as a new application: every id of a held row (its ID or
 * BLOB_ID) is replaced by a new one wherever it occurs, and the application gets the given label
 * and name. The sweep deletes what no application needs any more: the rows of applications left
 * marked as being deleted, and the chunks of blobs that no row refers to.
 */
@Singleton
public class MaintenanceService {

    private static final Logger logger = new Logger(MaintenanceService.class);

    private static final String SCHEMA = "wtm";

    /** The tables of the system rather than of an application. */
    private static final Set<String> SYSTEM_TABLES = new HashSet<>(Arrays.asList("FP_SYSTEM", "USER_ACCOUNT",
            "USER_ACCOUNT_UPDATE_COUNTER", "MULTI_FACTOR_AUTHENTICATION", "MASTER_MAINTENANCE_LOG",
            "MASTER_MAINTENANCE_LOG_BLOB"));

    private final LedgerProvider provider;

    @Inject
    public MaintenanceService(LedgerProvider provider) {
        this.provider = provider;
    }

    /**
     * Writes the application's rows to a new backup file.
     *
     * @return the path of the backup file
     */
    public String backup(ApplicationId application, CommandContext context) {
        provider.getSession().flushSession();
        final List<TableRows> rows = new ArrayList<>();
        provider.getSession().doWork(connection -> {
            try {
                rows.addAll(collect(connection, application.toBytes()));
            } catch (SQLException ex) {
                throw new IllegalStateException("Backing up application [" + application + "] failed.", ex);
            }
        });
        final File folder = new File(System.getProperty("misalia.backup.folder",
                new File(System.getProperty("user.home"), "backup").getPath()));
        folder.mkdirs();
        final File file = new File(folder, label(rows) + "-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date())
                + ".backup");
        try (FileOutputStream fileOut = new FileOutputStream(file);
                ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(fileOut))) {
            out.writeObject(new ArrayList<>(rows));
        } catch (IOException ex) {
            throw new IllegalStateException("Writing the backup [" + file + "] failed.", ex);
        }
        logger.info("Application backed up: ", file);
        return file.getPath();
    }

    /**
     * Restores the backup at the path (the description that backup returned) as a new application
     * with the given label and name.
     */
    @SuppressWarnings("unchecked")
    public void restore(String description, Label label, MultilingualText name, CommandContext context) {
        final List<TableRows> rows;
        try (FileInputStream fileIn = new FileInputStream(description);
                ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(fileIn))) {
            rows = (List<TableRows>) in.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            throw new IllegalStateException("Reading the backup [" + description + "] failed.", ex);
        }
        final Map<ByteBuffer, byte[]> newIds = new HashMap<>();
        for (TableRows table : rows) {
            for (int column = 0; column < table.columns.length; column++) {
                if (isKey(table.columns[column])) {
                    for (Object[] row : table.rows) {
                        if (row[column] instanceof byte[]) {
                            newIds.put(ByteBuffer.wrap((byte[]) row[column]), newId());
                        }
                    }
                }
            }
        }
        final LocalizedString localizedName = name == null ? LocalizedString.EMPTY : LocalizedString.EMPTY.merge(name);
        provider.getSession().flushSession();
        provider.getSession().doWork(connection -> {
            try {
                // A reference to a row that comes later (a tray's latest submission) goes in as null
                // and is set once all rows stand.
                final Set<ByteBuffer> inserted = new HashSet<>();
                final List<Object[]> deferred = new ArrayList<>();
                for (TableRows table : rows) {
                    insert(connection, table, newIds, label, localizedName, inserted, deferred);
                }
                for (Object[] update : deferred) {
                    try (PreparedStatement statement = connection.prepareStatement((String) update[0])) {
                        statement.setObject(1, update[1]);
                        statement.setObject(2, update[2]);
                        statement.executeUpdate();
                    }
                }
            } catch (SQLException ex) {
                throw new IllegalStateException("Restoring the backup [" + description + "] failed.", ex);
            }
        });
        // The application catalog follows the system counter, so the restored application is seen.
        com.misalia.app.domain.core.cache.FusionPlaceSystem.getCounter().advance();
        ServiceLocator.get(MasterService.class).commit();
        logger.info("Application restored: ", label);
    }

    /**
     * Deletes the chunks of the blobs that no row refers to any more (a deleted application's
     * rows go without their blobs), at most max of each blob table.
     *
     * @return the number of blobs deleted
     */
    public int sweepGarbage(CommandContext context, int max) {
        provider.getSession().flushSession();
        final int[] removed = new int[1];
        provider.getSession().doWork(connection -> {
            try {
                removed[0] = sweepBlobs(connection, max);
            } catch (SQLException ex) {
                throw new IllegalStateException("Sweeping the garbage failed.", ex);
            }
        });
        ServiceLocator.get(MasterService.class).commit();
        return removed[0];
    }

    /** The rows of one table of a backup. */
    static final class TableRows implements Serializable {

        private static final long serialVersionUID = 1L;

        final String table;

        final String[] columns;

        final List<Object[]> rows = new ArrayList<>();

        TableRows(String table, String[] columns) {
            this.table = table;
            this.columns = columns;
        }
    }

    /** The application's rows, table by table, in the order they can be inserted again. */
    private static List<TableRows> collect(Connection connection, byte[] application) throws SQLException {
        final Map<String, TableRows> held = new LinkedHashMap<>();
        final List<String> tables = tableNames(connection);
        // The keys of the held rows, and the ids that the held rows refer to.
        final Set<ByteBuffer> keys = new HashSet<>();
        final Set<ByteBuffer> referred = new HashSet<>();
        referred.add(ByteBuffer.wrap(application));
        final Set<ByteBuffer> heldRows = new HashSet<>();
        boolean grown = true;
        while (grown) {
            grown = false;
            for (String table : tables) {
                if (SYSTEM_TABLES.contains(table.toUpperCase())) {
                    continue;
                }
                try (PreparedStatement select = connection.prepareStatement("SELECT * FROM " + SCHEMA + "." + table);
                        ResultSet result = select.executeQuery()) {
                    final ResultSetMetaData meta = result.getMetaData();
                    final String[] columns = new String[meta.getColumnCount()];
                    for (int i = 0; i < columns.length; i++) {
                        columns[i] = meta.getColumnName(i + 1);
                    }
                    while (result.next()) {
                        final Object[] row = read(result, columns.length);
                        final ByteBuffer rowKey = rowKey(table, columns, row);
                        if (heldRows.contains(rowKey) || !belongs(columns, row, keys, referred)) {
                            continue;
                        }
                        held.computeIfAbsent(table, name -> new TableRows(name, columns)).rows.add(row);
                        heldRows.add(rowKey);
                        grown = true;
                        for (int i = 0; i < columns.length; i++) {
                            if (row[i] instanceof byte[]) {
                                (isKey(columns[i]) ? keys : referred).add(ByteBuffer.wrap((byte[]) row[i]));
                            }
                        }
                    }
                }
            }
        }
        final List<TableRows> ordered = new ArrayList<>();
        for (String table : insertOrder(connection, held.keySet())) {
            ordered.add(held.get(table));
        }
        return ordered;
    }

    /**
     * Whether a row belongs to the application: it refers to a held row (a child row, or a row that
     * names the application), or a held row refers to it (the application's own row, a package's
     * workbook, a blob's chunk).
     */
    private static boolean belongs(String[] columns, Object[] row, Set<ByteBuffer> keys, Set<ByteBuffer> referred) {
        for (int i = 0; i < columns.length; i++) {
            if (row[i] instanceof byte[]) {
                final ByteBuffer value = ByteBuffer.wrap((byte[]) row[i]);
                if (isKey(columns[i]) ? referred.contains(value) : keys.contains(value) || referred.contains(value)
                        && columns[i].equalsIgnoreCase("APPLICATION_ID")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The primary key of a row with an ID column (a blob chunk has none of its own). */
    private static ByteBuffer rowKey(String table, String[] columns, Object[] row) {
        for (int i = 0; i < columns.length; i++) {
            if ("ID".equalsIgnoreCase(columns[i]) && row[i] instanceof byte[]) {
                return ByteBuffer.wrap(concat(table, (byte[]) row[i]));
            }
        }
        final StringBuilder key = new StringBuilder(table);
        for (Object value : row) {
            key.append('|').append(value instanceof byte[] ? Arrays.toString((byte[]) value) : String.valueOf(value));
        }
        return ByteBuffer.wrap(key.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static byte[] concat(String table, byte[] id) {
        final byte[] name = table.toUpperCase().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        final byte[] key = Arrays.copyOf(name, name.length + 1 + id.length);
        System.arraycopy(id, 0, key, name.length + 1, id.length);
        return key;
    }

    private static Object[] read(ResultSet result, int count) throws SQLException {
        final Object[] row = new Object[count];
        for (int i = 0; i < count; i++) {
            final Object value = result.getObject(i + 1);
            if (value instanceof Clob) {
                row[i] = result.getString(i + 1);
            } else if (value instanceof Blob) {
                row[i] = result.getBytes(i + 1);
            } else {
                row[i] = value;
            }
        }
        return row;
    }

    /** The row's own id column (ID) or a blob chunk's blob id (BLOB_ID). */
    private static boolean isKey(String column) {
        return "ID".equalsIgnoreCase(column) || "BLOB_ID".equalsIgnoreCase(column);
    }

    private static byte[] newId() {
        final UUID uuid = UUID.randomUUID();
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits())
                .array();
    }

    private static String label(List<TableRows> rows) {
        for (TableRows table : rows) {
            if (table.table.equalsIgnoreCase("APPLICATION")) {
                for (int i = 0; i < table.columns.length; i++) {
                    if ("LABEL".equalsIgnoreCase(table.columns[i]) && !table.rows.isEmpty()) {
                        return String.valueOf(table.rows.get(0)[i]).replaceAll("[^A-Za-z0-9_-]", "_");
                    }
                }
            }
        }
        return "application";
    }

    private static void insert(Connection connection, TableRows table, Map<ByteBuffer, byte[]> newIds, Label label,
            LocalizedString name, Set<ByteBuffer> inserted, List<Object[]> deferred) throws SQLException {
        final Set<ByteBuffer> restored = new HashSet<>();
        for (byte[] id : newIds.values()) {
            restored.add(ByteBuffer.wrap(id));
        }
        final Set<String> nullable = nullableColumns(connection.getMetaData(), table.table);
        int idColumn = -1;
        for (int i = 0; i < table.columns.length; i++) {
            idColumn = "ID".equalsIgnoreCase(table.columns[i]) ? i : idColumn;
        }
        final StringBuilder sql = new StringBuilder("INSERT INTO ").append(SCHEMA).append('.').append(table.table)
                .append(" (");
        final StringBuilder values = new StringBuilder();
        for (int i = 0; i < table.columns.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(table.columns[i]);
            values.append(i == 0 ? "?" : ", ?");
        }
        sql.append(") VALUES (").append(values).append(')');
        final boolean application = table.table.equalsIgnoreCase("APPLICATION");
        try (PreparedStatement statement = connection.prepareStatement(sql.toString())) {
            for (Object[] row : parentsFirst(table)) {
                final Object[] restoredRow = new Object[row.length];
                for (int i = 0; i < row.length; i++) {
                    final byte[] replaced = row[i] instanceof byte[] ? newIds.get(ByteBuffer.wrap((byte[]) row[i])) : null;
                    restoredRow[i] = replaced != null ? replaced : row[i];
                }
                for (int i = 0; i < row.length; i++) {
                    Object value = restoredRow[i];
                    if (value instanceof byte[] && isKey(table.columns[i])) {
                        inserted.add(ByteBuffer.wrap((byte[]) value));
                    } else if (value instanceof byte[] && idColumn >= 0 && nullable.contains(table.columns[i].toUpperCase())
                            && restored.contains(ByteBuffer.wrap((byte[]) value)) && !inserted.contains(ByteBuffer.wrap((byte[]) value))) {
                        deferred.add(new Object[] { "UPDATE " + SCHEMA + "." + table.table + " SET " + table.columns[i]
                                + " = ? WHERE ID = ?", value, restoredRow[idColumn] });
                        value = null;
                    }
                    if (application && "LABEL".equalsIgnoreCase(table.columns[i])) {
                        value = label.toString();
                    } else if (application && "NAME".equalsIgnoreCase(table.columns[i])) {
                        value = name.toString();
                    }
                    statement.setObject(i + 1, value);
                }
                statement.executeUpdate();
            }
        }
    }

    /**
     * The rows of a table, each after the rows of the same table that it refers to (a ledger
     * edition after its parent edition), so that no insert breaks a foreign key within the table.
     */
    private static List<Object[]> parentsFirst(TableRows table) {
        int idColumn = -1;
        for (int i = 0; i < table.columns.length; i++) {
            if ("ID".equalsIgnoreCase(table.columns[i])) {
                idColumn = i;
            }
        }
        if (idColumn < 0) {
            return table.rows;
        }
        final Set<ByteBuffer> pending = new HashSet<>();
        for (Object[] row : table.rows) {
            if (row[idColumn] instanceof byte[]) {
                pending.add(ByteBuffer.wrap((byte[]) row[idColumn]));
            }
        }
        final List<Object[]> left = new ArrayList<>(table.rows);
        final List<Object[]> ordered = new ArrayList<>(left.size());
        while (!left.isEmpty()) {
            boolean moved = false;
            for (java.util.Iterator<Object[]> rows = left.iterator(); rows.hasNext();) {
                final Object[] row = rows.next();
                if (!refersTo(row, idColumn, pending)) {
                    ordered.add(row);
                    if (row[idColumn] instanceof byte[]) {
                        pending.remove(ByteBuffer.wrap((byte[]) row[idColumn]));
                    }
                    rows.remove();
                    moved = true;
                }
            }
            if (!moved) {
                // A cycle: the rest go as they are.
                ordered.addAll(left);
                left.clear();
            }
        }
        return ordered;
    }

    private static boolean refersTo(Object[] row, int idColumn, Set<ByteBuffer> ids) {
        for (int i = 0; i < row.length; i++) {
            if (i != idColumn && row[i] instanceof byte[] && ids.contains(ByteBuffer.wrap((byte[]) row[i]))) {
                return true;
            }
        }
        return false;
    }

    /** Deletes the chunks of the blobs that no column named ..._BLOB_ID refers to. */
    private static int sweepBlobs(Connection connection, int max) throws SQLException {
        int removed = 0;
        final Set<ByteBuffer> referred = new HashSet<>();
        final List<String> blobTables = new ArrayList<>();
        for (String table : tableNames(connection)) {
            if (table.toUpperCase().endsWith("_BLOB")) {
                blobTables.add(table);
                continue;
            }
            try (PreparedStatement select = connection.prepareStatement("SELECT * FROM " + SCHEMA + "." + table);
                    ResultSet result = select.executeQuery()) {
                final ResultSetMetaData meta = result.getMetaData();
                final List<Integer> blobColumns = new ArrayList<>();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    if (meta.getColumnName(i).toUpperCase().endsWith("BLOB_ID")) {
                        blobColumns.add(i);
                    }
                }
                while (!blobColumns.isEmpty() && result.next()) {
                    for (int column : blobColumns) {
                        final byte[] value = result.getBytes(column);
                        if (value != null) {
                            referred.add(ByteBuffer.wrap(value));
                        }
                    }
                }
            }
        }
        for (String table : blobTables) {
            final Set<ByteBuffer> orphans = new HashSet<>();
            try (PreparedStatement select = connection.prepareStatement("SELECT BLOB_ID FROM " + SCHEMA + "." + table);
                    ResultSet result = select.executeQuery()) {
                while (result.next() && orphans.size() < max) {
                    final ByteBuffer blob = ByteBuffer.wrap(result.getBytes(1));
                    if (!referred.contains(blob)) {
                        orphans.add(blob);
                    }
                }
            }
            try (PreparedStatement delete = connection.prepareStatement(
                    "DELETE FROM " + SCHEMA + "." + table + " WHERE BLOB_ID = ?")) {
                for (ByteBuffer blob : orphans) {
                    delete.setBytes(1, blob.array());
                    delete.executeUpdate();
                }
            }
            removed += orphans.size();
        }
        return removed;
    }

    private static List<String> tableNames(Connection connection) throws SQLException {
        final List<String> tables = new ArrayList<>();
        final DatabaseMetaData meta = connection.getMetaData();
        try (ResultSet result = meta.getTables(null, null, "%", new String[] { "TABLE" })) {
            while (result.next()) {
                if (SCHEMA.equalsIgnoreCase(result.getString("TABLE_SCHEM"))) {
                    tables.add(result.getString("TABLE_NAME"));
                }
            }
        }
        Collections.sort(tables);
        return tables;
    }

    /** The held tables, each after the tables it refers to, so that no insert breaks a foreign key. */
    private static List<String> insertOrder(Connection connection, Set<String> held) throws SQLException {
        final DatabaseMetaData meta = connection.getMetaData();
        final Map<String, Set<String>> parents = new HashMap<>();
        for (String table : held) {
            final Set<String> refers = new HashSet<>();
            try (ResultSet keys = meta.getImportedKeys(null, null, table)) {
                while (keys.next()) {
                    final String parent = keys.getString("PKTABLE_NAME");
                    // a nullable reference does not order the tables: restore sets it after the inserts
                    if (SCHEMA.equalsIgnoreCase(keys.getString("FKTABLE_SCHEM")) && !parent.equalsIgnoreCase(table)
                            && !nullableColumns(meta, table).contains(keys.getString("FKCOLUMN_NAME").toUpperCase())) {
                        for (String other : held) {
                            if (other.equalsIgnoreCase(parent)) {
                                refers.add(other);
                            }
                        }
                    }
                }
            }
            parents.put(table, refers);
        }
        final List<String> order = new ArrayList<>();
        final Set<String> left = new java.util.TreeSet<>(held);
        while (!left.isEmpty()) {
            String next = null;
            for (String candidate : left) {
                if (Collections.disjoint(parents.get(candidate), left)) {
                    next = candidate;
                    break;
                }
            }
            if (next == null) {
                next = left.iterator().next();
            }
            left.remove(next);
            order.add(next);
        }
        return order;
    }

    /** The columns of the table that may hold null, in upper case. */
    private static Set<String> nullableColumns(DatabaseMetaData meta, String table) throws SQLException {
        final Set<String> nullable = new HashSet<>();
        try (ResultSet columns = meta.getColumns(null, null, table, "%")) {
            while (columns.next()) {
                if (SCHEMA.equalsIgnoreCase(columns.getString("TABLE_SCHEM"))
                        && columns.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls) {
                    nullable.add(columns.getString("COLUMN_NAME").toUpperCase());
                }
            }
        }
        return nullable;
    }
}
