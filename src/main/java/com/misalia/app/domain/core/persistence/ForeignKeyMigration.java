package com.misalia.app.domain.core.persistence;

import com.misalia.basis.persistence.UpgradeStep;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Drops the foreign keys that one column of a table holds, before a following step changes or
 * drops the column. H2 names such keys itself, so they are found in the database's metadata.
 */
final class ForeignKeyMigration extends H2Migration {

    private final String schema;

    private final String table;

    private final String column;

    private final UpgradeStep nextStep;

    ForeignKeyMigration(String currentVersion, String nextVersion, String schema, String table, String column,
            UpgradeStep nextStep) {
        super(currentVersion, nextVersion, nextStep);
        this.schema = schema;
        this.table = table;
        this.column = column;
        this.nextStep = nextStep;
    }

    @Override
    UpgradeStep migrate(Connection connection) throws SQLException {
        final Set<String> keys = new LinkedHashSet<>();
        try (ResultSet rs = connection.getMetaData().getImportedKeys(null, schema, table)) {
            while (rs.next()) {
                if (column.equalsIgnoreCase(rs.getString("FKCOLUMN_NAME")) && rs.getString("FK_NAME") != null) {
                    keys.add(rs.getString("FK_NAME"));
                }
            }
        }
        for (String key : keys) {
            executeStatements(connection, new String[] {
                    "ALTER TABLE " + schema + "." + table + " DROP CONSTRAINT \"" + key + "\""});
        }
        return nextStep;
    }
}
