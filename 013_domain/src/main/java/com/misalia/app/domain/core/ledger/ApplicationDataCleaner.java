package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.data.ApplicationDataService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.common.CommandContext;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Deletes an application's rows from every table of the wtm schema that has an APPLICATION_ID
 * column, a table that refers to another before the table it refers to, then the application's own
 * row.
 */
public final class ApplicationDataCleaner implements ApplicationDataService {

    private static final String SCHEMA = "wtm";

    private static final String KEY_COLUMN = "APPLICATION_ID";

    private final LedgerProvider provider;

    @Inject
    public ApplicationDataCleaner(LedgerProvider provider) {
        this.provider = provider;
    }

    @Override
    public void deleteData(ApplicationId applicationId, CommandContext progress) {
        final byte[] key = applicationId.toBytes();
        // Pending changes reach the database before the rows are deleted under them.
        provider.getSession().flushSession();
        provider.getSession().doWork(connection -> {
            try {
                for (String table : tablesInDeleteOrder(connection)) {
                    delete(connection, "DELETE FROM " + SCHEMA + "." + table + " WHERE " + KEY_COLUMN + " = ?", key);
                }
                delete(connection, "DELETE FROM " + SCHEMA + ".APPLICATION WHERE ID = ?", key);
            } catch (SQLException ex) {
                throw new IllegalStateException("Deleting the data of application [" + applicationId + "] failed.", ex);
            }
        });
    }

    private static void delete(Connection connection, String sql, byte[] key) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setBytes(1, key);
            statement.executeUpdate();
        }
    }

    /**
     * The tables with an application column, each before the tables it refers to, so that no
     * delete breaks a foreign key among them.
     */
    static List<String> tablesInDeleteOrder(Connection connection) throws SQLException {
        final DatabaseMetaData meta = connection.getMetaData();
        final Map<String, String> tables = new HashMap<>();
        try (ResultSet columns = meta.getColumns(null, null, "%", null)) {
            while (columns.next()) {
                final String schema = columns.getString("TABLE_SCHEM");
                final String table = columns.getString("TABLE_NAME");
                if (SCHEMA.equalsIgnoreCase(schema) && KEY_COLUMN.equalsIgnoreCase(columns.getString("COLUMN_NAME"))
                        && !"APPLICATION".equalsIgnoreCase(table)) {
                    tables.put(table.toUpperCase(), table);
                }
            }
        }
        // For each table, the other tables of the set that it refers to.
        final Map<String, Set<String>> references = new HashMap<>();
        for (Map.Entry<String, String> table : tables.entrySet()) {
            final Set<String> parents = new HashSet<>();
            try (ResultSet keys = meta.getImportedKeys(null, null, table.getValue())) {
                while (keys.next()) {
                    final String parent = keys.getString("PKTABLE_NAME").toUpperCase();
                    if (SCHEMA.equalsIgnoreCase(keys.getString("FKTABLE_SCHEM")) && tables.containsKey(parent)
                            && !parent.equals(table.getKey())) {
                        parents.add(parent);
                    }
                }
            }
            references.put(table.getKey(), parents);
        }
        // A table goes once no remaining table refers to it; a cycle goes in name order.
        final Set<String> left = new LinkedHashSet<>(new java.util.TreeSet<>(tables.keySet()));
        final List<String> order = new ArrayList<>();
        while (!left.isEmpty()) {
            String next = null;
            for (String candidate : left) {
                boolean referred = false;
                for (String other : left) {
                    if (references.get(other).contains(candidate)) {
                        referred = true;
                        break;
                    }
                }
                if (!referred) {
                    next = candidate;
                    break;
                }
            }
            if (next == null) {
                next = left.iterator().next();
            }
            left.remove(next);
            order.add(tables.get(next));
        }
        return order;
    }
}
