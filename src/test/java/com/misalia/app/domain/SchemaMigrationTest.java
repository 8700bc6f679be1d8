/*
 * Opens a session through the shared injector and, with plain JDBC, reads the schema version row
 * and the count of system rows. It then asserts the version S135 and exactly one system record.
 */
package com.misalia.app.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.basis.blob.SessionRunner;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/**
 * An empty database is brought to the current schema when the first session opens.
 */
class SchemaMigrationTest {

    @Test
    void emptyDatabaseReachesCurrentSchema() {
        final SessionRunner runner = DomainInjector.shared().getInstance(SessionRunner.class);
        // AtomicReference carries the values out of the session lambda, whose captured locals must
        // be effectively final; the assertions run after runWork returns.
        final AtomicReference<String> version = new AtomicReference<>();
        final AtomicReference<Long> systems = new AtomicReference<>();
        runner.runWork(session -> {
            try (Statement statement = session.getConnection().createStatement()) {
                try (ResultSet rows = statement.executeQuery("SELECT VERSION FROM wtm.SCHEMA_VERSION")) {
                    // The result of next is not checked, so an empty table would make the read
                    // below throw an SQLException, which is wrapped further down.
                    rows.next();
                    version.set(rows.getString(1));
                }
                try (ResultSet rows = statement.executeQuery("SELECT COUNT(*) FROM wtm.FP_SYSTEM")) {
                    rows.next();
                    systems.set(rows.getLong(1));
                }
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("S135", version.get());
        assertEquals(1L, systems.get());
    }
}
