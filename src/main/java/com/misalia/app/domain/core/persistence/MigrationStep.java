package com.misalia.app.domain.core.persistence;

import com.misalia.app.common.permission.PermissionCheckerFactory;
import com.misalia.basis.persistence.UpgradeStep;
import com.misalia.basis.util.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import lombok.SneakyThrows;

/**
 * A step of the schema upgrade chain that runs where the database stands at currentVersion and
 * moves it to nextVersion. The version is kept in wtm.SCHEMA_VERSION; a database without a
 * version row is taken to stand at the first step that runs.
 */
public abstract class MigrationStep implements UpgradeStep {

    private static final Logger versionLog = new Logger(MigrationStep.class);

    private static final String createVersionTable =
            "CREATE TABLE IF NOT EXISTS wtm.SCHEMA_VERSION(VERSION VARCHAR(64) NOT NULL)";

    private static final String selectVersion = "SELECT VERSION FROM wtm.SCHEMA_VERSION";

    private static final String deleteVersion = "DELETE FROM wtm.SCHEMA_VERSION";

    private static final String insertVersion = "INSERT INTO wtm.SCHEMA_VERSION(VERSION) VALUES (?)";

    final String currentVersion;

    final String nextVersion;

    /**
     * The step that follows when this one does not run.
     */
    private final UpgradeStep nextStep;

    protected MigrationStep(String currentVersion, String nextVersion, UpgradeStep nextStep) {
        this.currentVersion = currentVersion;
        this.nextVersion = nextVersion;
        this.nextStep = nextStep;
    }

    /**
     * Runs this step's work and returns the step to run next.
     */
    abstract UpgradeStep migrate(Connection connection) throws SQLException;

    @Override
    public void initialize(Connection connection) {
    }

    /**
     * A database at another version passes this step by; one at currentVersion (or with no
     * version yet) runs migrate and then stands at nextVersion.
     */
    @Override
    public UpgradeStep execute(Connection connection, boolean report) throws SQLException {
        final String stored = readVersion(connection);
        if (stored != null && !stored.equals(currentVersion)) {
            return nextStep;
        }
        if (report) {
            versionLog.info("Schema migration", currentVersion, "->", nextVersion, getClass().getSimpleName());
        }
        final UpgradeStep following = migrate(connection);
        writeVersion(connection, nextVersion);
        return following;
    }

    /**
     * Runs this step's work; the system information is the one that the database holds.
     */
    void runScripts(Connection connection, PermissionCheckerFactory permissionCheckerFactory) throws SQLException {
        migrate(connection);
    }

    /**
     * Runs each statement in array order.
     */
    protected static void executeStatements(Connection connection, String[] statements) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            for (String sql : statements) {
                statement.execute(sql);
            }
        }
    }

    /**
     * Runs each update in array order and returns the number of rows they changed. An
     * SQLException is rethrown unchanged, undeclared.
     */
    @SneakyThrows(SQLException.class)
    protected static long executeUpdates(Connection connection, String[] statements) {
        long count = 0;
        try (Statement statement = connection.createStatement()) {
            for (String sql : statements) {
                count += statement.executeUpdate(sql);
            }
        }
        return count;
    }

    private static String readVersion(Connection connection) throws SQLException {
        executeStatements(connection, new String[] {createVersionTable});
        try (Statement statement = connection.createStatement();
             ResultSet resultSet = statement.executeQuery(selectVersion)) {
            return resultSet.next() ? resultSet.getString(1) : null;
        }
    }

    private static void writeVersion(Connection connection, String version) throws SQLException {
        executeStatements(connection, new String[] {deleteVersion});
        try (PreparedStatement statement = connection.prepareStatement(insertVersion)) {
            statement.setString(1, version);
            statement.executeUpdate();
        }
    }
}
