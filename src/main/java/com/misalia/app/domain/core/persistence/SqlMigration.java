/*
 * Defines the fixed chain of schema upgrade steps from INITIAL_VERSION to S135. Most steps run a
 * list of SQL statements and return the next step, with a settings-column step and a
 * dimension-blob step spliced in. The chain is built once in static fields. The public constructor
 * yields a new head step equal to the INITIAL_VERSION step, so every head shares the same
 * successors.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.basis.persistence.UpgradeStep;

import java.sql.Connection;
import java.sql.SQLException;

public class SqlMigration extends MigrationBase {

    /**
     * Foreign keys are added only after both tables exist, because NOTICE_RECIPIENT refers to
     * NOTICE; the statements run in array order.
     */
    private static final String[] noticeSchemaSql = new String[]{
            "CREATE TABLE wtm.NOTICE(" +
                    "ID VARBINARY(16) NOT NULL," +
                    "VERSION INTEGER NOT NULL," +
                    "ANNOUNCEMENT_DATE DATE NOT NULL," +
                    "TITLE TEXT NOT NULL," +
                    "CONTENT LONGTEXT NOT NULL," +
                    "SENDER LONGTEXT NOT NULL," +
                    "REGISTERED_AT DATETIME(6) NOT NULL," +
                    "APPLICATION_ID VARBINARY(16) NOT NULL," +
                    "PRIMARY KEY (ID))" +
                    " ROW_FORMAT=DYNAMIC;",
            "CREATE TABLE wtm.NOTICE_RECIPIENT(" +
                    "ID VARBINARY(16) NOT NULL," +
                    "VERSION INTEGER NOT NULL," +
                    "NOTICE_ID VARBINARY(16) NOT NULL," +
                    "PARTICIPANT_ID VARBINARY(16) NOT NULL," +
                    "PRIMARY KEY (ID))" +
                    "ROW_FORMAT=DYNAMIC;",
            "ALTER TABLE wtm.NOTICE ADD FOREIGN KEY (APPLICATION_ID) REFERENCES wtm.APPLICATION(id);",
            "ALTER TABLE wtm.NOTICE_RECIPIENT ADD FOREIGN KEY (NOTICE_ID) REFERENCES wtm.NOTICE(id);",
            "ALTER TABLE wtm.NOTICE_RECIPIENT ADD FOREIGN KEY (PARTICIPANT_ID) REFERENCES wtm.PARTICIPANT(id);"
    };

    /**
     * Makes the permission type column optional for participants.
     */
    private static final String[] participantAccessSql = new String[]{
            "ALTER TABLE wtm.PARTICIPANT MODIFY ACCESS_PERMISSION_TYPE_ID VARBINARY(16) NULL;"
    };

    private static final String[] masterLogSql = new String[]{
            "ALTER TABLE wtm.MASTER_MAINTENANCE_LOG MODIFY COLUMN OBJECT_LABEL VARCHAR(50);"
    };

    /**
     * Both columns are nullable, so existing rows need no value.
     */
    private static final String[] fpSystemLabelSql = new String[]{
            "ALTER TABLE wtm.FP_SYSTEM ADD COLUMN VIEW_ONLY_APPLICATION_LABEL_CONSTRAINT LONGTEXT NULL;",
            "ALTER TABLE wtm.FP_SYSTEM ADD COLUMN ADMINISTRATIVE_USERS_ONLY_APPLICATION_LABEL_CONSTRAINT LONGTEXT NULL;"
    };

    /**
     * Each row links to a user account through a foreign key on USER_ID.
     */
    private static final String[] mfaSql = new String[]{
            "CREATE TABLE wtm.MULTI_FACTOR_AUTHENTICATION(" +
                    "ID VARBINARY(16) NOT NULL," +
                    "VERSION INTEGER NOT NULL," +
                    "SECRET_KEY VARCHAR(32) NOT NULL," +
                    "USER_ID VARBINARY(16) NOT NULL," +
                    "REGISTERED_AT TIMESTAMP NOT NULL," +
                    "PRIMARY KEY (ID))" +
                    "ROW_FORMAT=DYNAMIC;",
            "ALTER TABLE wtm.MULTI_FACTOR_AUTHENTICATION ADD FOREIGN KEY (USER_ID) REFERENCES wtm.USER_ACCOUNT(id);"
    };

    /**
     * Replaces the index named USER_ID with a unique one, so a user account can have at most one
     * row here.
     */
    private static final String[] mfaIndexSql = new String[]{
            "ALTER TABLE wtm.MULTI_FACTOR_AUTHENTICATION " +
                    " DROP INDEX USER_ID , " +
                    " ADD UNIQUE INDEX USER_ID (USER_ID ASC);"
    };

    /**
     * The column is added as nullable, every existing row is set to FALSE, and only then is a
     * value required. The fill must come before the NOT NULL change, or rows left null would block
     * it.
     */
    private static final String[] scenarioSql = new String[]{
            "ALTER TABLE wtm.SCENARIO ADD EDITION_INSENSITIVE BOOLEAN NULL;",
            "UPDATE wtm.SCENARIO SET EDITION_INSENSITIVE=FALSE;",
            "ALTER TABLE wtm.SCENARIO MODIFY COLUMN EDITION_INSENSITIVE BOOLEAN NOT NULL;"
    };

    private static final String[] userAccountUpdateCounterSql = new String[]{
            "CREATE TABLE wtm.USER_ACCOUNT_UPDATE_COUNTER(" +
                    "ID VARBINARY(16) NOT NULL," +
                    "VERSION INTEGER NOT NULL," +
                    "REGISTERED_AT DATETIME(6) NOT NULL," +
                    "PRIMARY KEY (ID))" +
                    "ROW_FORMAT=DYNAMIC;"
    };

    /**
     * Same three-step pattern as the scenario column: add it nullable, set FALSE everywhere, then
     * forbid null.
     */
    private static final String[] ledgerDefSql = new String[]{
            "ALTER TABLE wtm.LEDGER_DEF ADD APPLY_DENSE_INDEX_TO_NOTE_DIMENSION BOOLEAN NULL;",
            "UPDATE wtm.LEDGER_DEF SET APPLY_DENSE_INDEX_TO_NOTE_DIMENSION=FALSE;",
            "ALTER TABLE wtm.LEDGER_DEF MODIFY COLUMN APPLY_DENSE_INDEX_TO_NOTE_DIMENSION BOOLEAN NOT NULL;"
    };

    /**
     * Defaults give existing rows 0 and TRUE, so the columns can be non-null at once.
     */
    private static final String[] userPasswordSsoSql = new String[]{
            "ALTER TABLE wtm.USER_ACCOUNT ADD FP_USER_PASSWORD_ENABLED_WHEN_SSO INTEGER NOT NULL DEFAULT 0;",
            "ALTER TABLE wtm.FP_SYSTEM ADD FP_USER_PASSWORD_ENABLED_WHEN_SSO BOOLEAN NOT NULL DEFAULT TRUE;"
    };

    /**
     * The chain is built from the last step backwards because static initializers run in textual
     * order. Each constructor needs its successor already assigned; a step declared above its
     * successor would capture null and end the chain there. This S134 to S135 step has no
     * successor, so execution stops after it.
     */
    private static final UpgradeStep stepS135 = new SqlMigration("S134","S135",null);
    private static final UpgradeStep stepS134 = new ApplicationSettingsMigration("S133","S134",stepS135);
    private static final SqlMigration stepS133 = new SqlMigration("S132","S133",stepS134);
    private static final SqlMigration stepS132 = new SqlMigration("S131","S132",stepS133);
    private static final SqlMigration stepS131 = new SqlMigration("S130","S131",userPasswordSsoSql,stepS132);
    private static final SqlMigration stepS130 = new SqlMigration("S129","S130",ledgerDefSql,stepS131);
    private static final SqlMigration stepS129 = new SqlMigration("S128","S129",stepS130);
    private static final SqlMigration stepS128 = new SqlMigration("S127-1", "S128", stepS129);
    /**
     * Runs at S127-1 with the same current and next version, and is followed by the S127-1 to S128
     * step.
     */
    private static final UpgradeStep dimensionBlobStep = new DimensionBlobMigration("S127-1", stepS128);
    private static final SqlMigration stepS127 = new SqlMigration("S127", "S127-1", dimensionBlobStep);
    private static final SqlMigration stepS126 = new SqlMigration("S126", "S127", userAccountUpdateCounterSql, stepS127);
    private static final SqlMigration stepS125 = new SqlMigration("S125", "S126", scenarioSql, stepS126);
    private static final SqlMigration stepS124 = new SqlMigration("S124", "S125", mfaIndexSql, stepS125);
    private static final SqlMigration stepS123 = new SqlMigration("S123", "S124", mfaSql, stepS124);
    private static final SqlMigration stepS122 = new SqlMigration("S122", "S123", fpSystemLabelSql, stepS123);
    private static final SqlMigration stepS121 = new SqlMigration("S121", "S122", masterLogSql, stepS122);
    private static final SqlMigration stepS120 = new SqlMigration("S120", "S121", participantAccessSql, stepS121);
    private static final SqlMigration stepS119 = new SqlMigration("S119", "S120", stepS120);
    private static final SqlMigration stepS118 = new SqlMigration("S118", "S119", noticeSchemaSql, stepS119);
    /**
     * INITIAL_VERSION to S118 runs no statements; the public constructor copies this step.
     */
    private static final SqlMigration initialVersionStep = new SqlMigration("INITIAL_VERSION", "S118", stepS118);

    private final String[] statements;
    private final UpgradeStep nextStep;

    /**
     * Copies initialVersionStep, so each caller gets its own head object while the successors are
     * the shared static instances.
     */
    public SqlMigration() {
        this(initialVersionStep);
    }

    SqlMigration(String currentVersion, String nextVersion,
                 String[] statements,
                 UpgradeStep nextStep) {
        super(currentVersion, nextVersion, nextStep);
        this.statements = statements;
        this.nextStep = nextStep;
    }

    /**
     * Version-only step: the statement array is empty, so migrate runs nothing and just returns
     * the successor.
     */
    SqlMigration(String currentVersion, String nextVersion,
                 UpgradeStep nextStep) {
        this(currentVersion, nextVersion, new String[0], nextStep);
    }

    /**
     * Field-by-field copy; the statements array and the successor are shared with the original.
     */
    private SqlMigration(SqlMigration that) {
        this(that.currentVersion, that.nextVersion, that.statements, that.nextStep);
    }

    @Override
    UpgradeStep migrate(Connection connection) throws SQLException {
        // Statements run in array order. Whatever executeStatements throws propagates, and the
        // successor is not returned.
        executeStatements(connection, statements);
        return nextStep;
    }
}
