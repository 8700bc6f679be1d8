package com.misalia.basis.persistence;

import com.misalia.basis.blob.DbSession;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * One plain SQL statement, run on the connection of a database session rather than through the
 * session's entities.
 */
public final class SqlStatement {

    private final String sql;

    public SqlStatement(final String sql) {
        this.sql = sql;
    }

    /**
     * Runs the statement on the session's connection, inside the session's transaction.
     */
    public void execute(final DbSession session) {
        session.doWork(connection -> {
            try (Statement statement = connection.createStatement()) {
                statement.execute(sql);
            } catch (SQLException ex) {
                throw new IllegalStateException("SQL failed: " + sql, ex);
            }
        });
    }

    @Override
    public String toString() {
        return sql;
    }
}
