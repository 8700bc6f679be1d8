package com.misalia.app.domain.core.persistence;

import com.misalia.basis.persistence.UpgradeStep;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Points the foreign keys that refer to WTM.SUBMISSION_CONTENT at WTM.SUBMISSION_CONTENT2, which
 * the step before created, then hands over to SubmissionContentMigration, which copies the
 * contents over row by row, so that the step after can drop the old table. It runs where the
 * database stands at 3.2.2.2 and leaves the version there.
 */
final class ForeignKeyRelinkMigration extends H2Migration {

    private static final String VERSION = "3.2.2.2";

    private static final String SCHEMA = "WTM";

    private static final String OLD_TABLE = "SUBMISSION_CONTENT";

    private static final String NEW_TABLE = "SUBMISSION_CONTENT2";

    private final MigrationStep nextStep;

    ForeignKeyRelinkMigration(MigrationStep nextStep) {
        super(VERSION, VERSION, nextStep);
        this.nextStep = nextStep;
    }

    @Override
    UpgradeStep migrate(Connection connection) throws SQLException {
        final List<String[]> keys = new ArrayList<>();
        try (ResultSet rs = connection.getMetaData().getExportedKeys(null, SCHEMA, OLD_TABLE)) {
            while (rs.next()) {
                keys.add(new String[] {rs.getString("FKTABLE_SCHEM"), rs.getString("FKTABLE_NAME"),
                        rs.getString("FK_NAME"), rs.getString("FKCOLUMN_NAME"), rs.getString("PKCOLUMN_NAME")});
            }
        }
        for (String[] key : keys) {
            final String referencing = key[0] + "." + key[1];
            executeStatements(connection, new String[] {
                    "ALTER TABLE " + referencing + " DROP CONSTRAINT \"" + key[2] + "\"",
                    "ALTER TABLE " + referencing + " ADD FOREIGN KEY (" + key[3] + ") REFERENCES "
                            + SCHEMA + "." + NEW_TABLE + "(" + key[4] + ")"});
        }
        return new SubmissionContentMigration(nextStep);
    }
}
