/*
 * A SessionWork whose SQL text is fixed at construction. The runner supplies the session, and any
 * result set or update count is discarded.
 */
package com.misalia.basis.blob;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * Executes a single SQL statement on the session's connection.
 */
public class SqlStatementWork implements SessionWork {

    private final String sql;

    public SqlStatementWork(String sql) {
        this.sql = sql;
    }

    @Override
    public void execute(DbSession session) {
        // try-with-resources closes the Statement. SQLException is wrapped in an unchecked
        // RuntimeException so that it can pass through execute.
        try (Statement stmnt = session.getConnection().createStatement()) {
            stmnt.execute(sql);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

}
