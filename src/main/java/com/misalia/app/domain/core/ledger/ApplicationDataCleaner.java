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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

/**
 * Deletes an application's rows from the wtm schema: the rows of every table with an
 * APPLICATION_ID column, the application's own row, and the rows of other tables that refer to any
 * of these through a foreign key. A table's rows go before the rows they refer to.
 */
public final class ApplicationDataCleaner implements ApplicationDataService {

    private static final String SCHEMA = "wtm";

    private static final String KEY_COLUMN = "APPLICATION_ID";

    private static final String ROOT = "APPLICATION";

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
                for (String sql : deleteStatements(connection)) {
                    try (PreparedStatement statement = connection.prepareStatement(sql)) {
                        // Every parameter is the application's id.
                        for (int i = 1; i <= statement.getParameterMetaData().getParameterCount(); i++) {
                            statement.setBytes(i, key);
                        }
                        statement.executeUpdate();
                    }
                }
            } catch (SQLException ex) {
                throw new IllegalStateException("Deleting the data of application [" + applicationId + "] failed.", ex);
            }
        });
    }

    /** A foreign key of one column: the referring column and the table and column it refers to. */
    private record Reference(String column, String table, String target) {
    }

    /** Whether the table refers, through the remaining tables, back to itself. */
    private static boolean onCycle(String table, Set<String> left, Map<String, List<Reference>> references) {
        final Set<String> seen = new TreeSet<>();
        final List<String> open = new ArrayList<>(List.of(table));
        while (!open.isEmpty()) {
            for (Reference reference : references.get(open.remove(open.size() - 1))) {
                if (reference.table().equals(table)) {
                    return true;
                }
                if (left.contains(reference.table()) && seen.add(reference.table())) {
                    open.add(reference.table());
                }
            }
        }
        return false;
    }

    /** The references of the other remaining tables to the table, with the table that holds each. */
    private static List<Map.Entry<String, Reference>> referring(String table, Set<String> left,
            Map<String, List<Reference>> references) {
        final List<Map.Entry<String, Reference>> result = new ArrayList<>();
        for (String other : left) {
            for (Reference reference : references.get(other)) {
                if (!other.equals(table) && reference.table().equals(table)) {
                    result.add(Map.entry(other, reference));
                }
            }
        }
        return result;
    }

    /**
     * The delete statements, in order. The names in them come from the database's own metadata;
     * the application's id is their only parameter.
     */
    static List<String> deleteStatements(Connection connection) throws SQLException {
        final DatabaseMetaData meta = connection.getMetaData();
        // Each table of the schema by its upper-case name, with its name as the database spells it.
        final Map<String, String> names = new HashMap<>();
        final Set<String> keyed = new TreeSet<>();
        try (ResultSet columns = meta.getColumns(null, null, "%", null)) {
            while (columns.next()) {
                if (!SCHEMA.equalsIgnoreCase(columns.getString("TABLE_SCHEM"))) {
                    continue;
                }
                final String table = columns.getString("TABLE_NAME");
                names.put(table.toUpperCase(), table);
                if (KEY_COLUMN.equalsIgnoreCase(columns.getString("COLUMN_NAME"))) {
                    keyed.add(table.toUpperCase());
                }
            }
        }
        final Map<String, List<Reference>> references = new HashMap<>();
        for (Map.Entry<String, String> table : names.entrySet()) {
            final List<Reference> list = new ArrayList<>();
            try (ResultSet keys = meta.getImportedKeys(null, null, table.getValue())) {
                while (keys.next()) {
                    if (SCHEMA.equalsIgnoreCase(keys.getString("FKTABLE_SCHEM"))) {
                        list.add(new Reference(keys.getString("FKCOLUMN_NAME"),
                                keys.getString("PKTABLE_NAME").toUpperCase(), keys.getString("PKCOLUMN_NAME")));
                    }
                }
            }
            references.put(table.getKey(), list);
        }
        // The condition of the rows to delete, by table; tables without one keep all their rows.
        final Map<String, String> conditions = new LinkedHashMap<>();
        if (names.containsKey(ROOT)) {
            conditions.put(ROOT, "ID = ?");
        }
        for (String table : keyed) {
            if (!ROOT.equals(table)) {
                conditions.put(table, KEY_COLUMN + " = ?");
            }
        }
        // A row that refers to a row to delete is deleted too, until no table gains a condition.
        // Each pass reaches one more step down the references; a cycle ends with the last pass.
        boolean grown = true;
        for (int pass = 0; grown && pass <= names.size(); pass++) {
            grown = false;
            for (String table : new TreeSet<>(names.keySet())) {
                final List<String> parts = new ArrayList<>();
                if (ROOT.equals(table) || keyed.contains(table)) {
                    parts.add(ROOT.equals(table) ? "ID = ?" : KEY_COLUMN + " = ?");
                }
                for (Reference reference : references.get(table)) {
                    final String parent = conditions.get(reference.table());
                    if (parent != null && !reference.table().equals(table)) {
                        parts.add(reference.column() + " IN (SELECT " + reference.target() + " FROM " + SCHEMA + "."
                                + names.get(reference.table()) + " WHERE " + parent + ")");
                    }
                }
                final String condition = parts.isEmpty() ? null : String.join(" OR ", parts);
                if (condition != null && !condition.equals(conditions.get(table))) {
                    conditions.put(table, condition);
                    grown = true;
                }
            }
        }
        // A table goes once no remaining table refers to it. Where the remaining tables refer to each
        // other in a cycle, a table of the cycle goes after those references have been set to null:
        // preferably one whose referring tables all keep a condition of their own, and of those the
        // one with the fewest referring tables.
        final Set<String> left = new TreeSet<>(conditions.keySet());
        final List<String> statements = new ArrayList<>();
        while (!left.isEmpty()) {
            String next = null;
            int fewest = Integer.MAX_VALUE;
            boolean nextKept = false;
            for (String candidate : left) {
                final List<Map.Entry<String, Reference>> referrers = referring(candidate, left, references);
                final int count = referrers.size();
                // Only a table on a cycle may go while others still refer to it.
                if (count > 0 && (ROOT.equals(candidate) || !onCycle(candidate, left, references))) {
                    continue;
                }
                // A referring table found only through its references to the candidate would lose its
                // rows once those references are null.
                boolean kept = true;
                for (Map.Entry<String, Reference> referrer : referrers) {
                    kept &= ROOT.equals(referrer.getKey()) || keyed.contains(referrer.getKey());
                }
                if (next == null || (kept && !nextKept) || (kept == nextKept && count < fewest)) {
                    fewest = count;
                    next = candidate;
                    nextKept = kept;
                }
            }
            if (next == null) {
                throw new IllegalStateException("No delete order for the tables " + left + ".");
            }
            for (Map.Entry<String, Reference> referring : referring(next, left, references)) {
                statements.add("UPDATE " + SCHEMA + "." + names.get(referring.getKey()) + " SET "
                        + referring.getValue().column() + " = NULL WHERE " + conditions.get(referring.getKey()));
            }
            left.remove(next);
            statements.add("DELETE FROM " + SCHEMA + "." + names.get(next) + " WHERE " + conditions.get(next));
        }
        return statements;
    }
}
