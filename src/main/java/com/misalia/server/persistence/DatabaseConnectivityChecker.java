package com.misalia.server.persistence;

import com.misalia.basis.database.DatabaseSupport;
import com.misalia.basis.server.ConnectionSource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.inject.Inject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Checks that the server's database answers, and counts the connections to it.
 */
public class DatabaseConnectivityChecker {

    private static final Log LOG = LogFactory.getLog(DatabaseConnectivityChecker.class);

    /** Seconds a connection may take to prove valid. */
    private static final int VALIDATION_TIMEOUT_SECONDS = 5;

    private final ConnectionSource connections;
    private final DatabaseSupport support;

    @Inject
    public DatabaseConnectivityChecker(final ConnectionSource connections, final DatabaseSupport support) {
        this.connections = connections;
        this.support = support;
    }

    /**
     * Opens a connection to the database and checks that it is valid.
     *
     * @return the JDBC URL of the database
     * @throws SQLException when no valid connection can be made
     */
    public String checkConnectivity() throws SQLException {
        try (Connection connection = connections.getConnection()) {
            if (!connection.isValid(VALIDATION_TIMEOUT_SECONDS)) {
                throw new SQLException("The connection to " + connections.getUrl() + " is not valid.");
            }
        }
        return connections.getUrl();
    }

    /**
     * @return the connections to the database that are active and idle now; both 0 when the
     *         database cannot be asked
     */
    public ConnectionPoolStats poolStats() {
        try (Connection connection = connections.getConnection();
                Statement statement = connection.createStatement();
                ResultSet counts = statement.executeQuery(support.getConnectionCountQuery())) {
            counts.next();
            return new ConnectionPoolStats(counts.getInt(1), counts.getInt(2));
        } catch (SQLException e) {
            LOG.warn("The connections to the database could not be counted.", e);
            return new ConnectionPoolStats(0, 0);
        }
    }

    /**
     * The connections to the database: those that run a statement and those that are idle.
     */
    public record ConnectionPoolStats(int numActive, int numIdle) {
    }
}
