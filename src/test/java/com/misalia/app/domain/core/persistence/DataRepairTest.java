/*
 * Checks the start-up repairs against the shared domain database, and the form-spec migration
 * against a throwaway in-memory H2 database. The first test creates an application and writes raw
 * edition, generation and content rows under it. It then runs every registered AdditionalMigration
 * on the same connection until each finds nothing, and reads back the generations and contents.
 * The second test builds only the FORM table that the migration reads. The helpers bind parameters
 * by position and turn random UUIDs into 16-byte ids.
 */
package com.misalia.app.domain.core.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.inject.Injector;
import com.misalia.app.document.model.Edition;
import com.misalia.app.domain.DomainInjector;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.persistence.AdditionalMigration;
import com.misalia.basis.persistence.AdditionalMigrationRegistry;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.xml.sax.SAXException;

/**
 * The data repairs that the start runs after the schema chain, each until it finds nothing: an
 * edition whose generations lie at or below its parent's moves 5 generations past it (with its
 * contents), a content row without its generation goes. A form's spec that the schema chain cannot
 * convert stops the chain.
 */
class DataRepairTest {

    /**
     * Random ids, made once per class load. PARENT heads the edition tree, SHIFTED gets a
     * generation and contents, and EMPTY gets neither.
     */
    private static final byte[] PARENT = id(), SHIFTED = id(), EMPTY = id();

    @Test
    void generationsBehindTheirParentMoveOnAndOrphanContentsGo() {
        final Injector injector = DomainInjector.shared();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        // The application is created in a unit of work of its own, before the raw rows are
        // written; the later unit finds it by its label.
        runner.runWork(request -> runner.runWork(session -> injector.getInstance(ApplicationService.class)
                .createApplication(Label.of("REPAIRED"), LocalizedString.parse("en;Repaired"), Edition.values()[0])));
        final List<Integer> found = new ArrayList<>();
        runner.runWork(session -> {
            try {
                final Connection connection = session.getConnection();
                // get(0) takes the first id of the rows labelled REPAIRED, so the application
                // created above must be visible here.
                final byte[] application = rows(connection, "SELECT ID FROM wtm.APPLICATION WHERE LABEL = ?", "REPAIRED").get(0);
                // Worked case: PARENT sits at generation 10, SHIFTED at 3 and EMPTY at 2. Both
                // children are at or below their parent, so each should end at 10 + 5 = 15.
                edition(connection, PARENT, 10, null, application);
                edition(connection, SHIFTED, 3, PARENT, application);
                edition(connection, EMPTY, 2, PARENT, application);
                // SHIFTED gets one generation row, numbered 3 to match its edition's generation.
                update(connection, "INSERT INTO wtm.GENERATION VALUES(0, 3, CURRENT_TIMESTAMP, 'x', 'x', ?)", SHIFTED);
                // Of the two content rows, the one at generation 3 has a matching generation row
                // and should move with it. The one at generation 4 has none and is the orphan that
                // the repair deletes.
                update(connection, "INSERT INTO wtm.GENERATION_CONTENT VALUES(0, ?, 3, ?, ?)", SHIFTED, id(), id());
                update(connection, "INSERT INTO wtm.GENERATION_CONTENT VALUES(0, ?, 4, ?, ?)", SHIFTED, id(), id());

                for (AdditionalMigration repair : injector.getInstance(AdditionalMigrationRegistry.class).migrations()) {
                    // execute returns true while it still finds something to repair, so each
                    // repair is repeated until a pass reports nothing.
                    while (repair.execute(connection, true)) {
                        // one edition a pass
                    }
                }
                // Order matters, because the found list is compared by position: SHIFTED first,
                // then EMPTY.
                for (byte[] edition : new byte[][] {SHIFTED, EMPTY}) {
                    found.add(number(connection, "SELECT GENERATION FROM wtm.LEDGER_EDITION WHERE ID = ?", edition));
                }
                found.add(number(connection, "SELECT GENERATION_NO FROM wtm.GENERATION WHERE EDITION_ID = ?", SHIFTED));
                found.add(number(connection, "SELECT COUNT(*) FROM wtm.GENERATION_CONTENT WHERE EDITION_ID = ?", SHIFTED));
                found.add(number(connection, "SELECT GENERATION_NO FROM wtm.GENERATION_CONTENT WHERE EDITION_ID = ?", SHIFTED));
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        });
        // Expected: both editions at 15, SHIFTED's generation at 15, one content row left, and
        // that row renumbered to 15.
        assertEquals(List.of(15, 15, 15, 1, 15), found);
    }

    @Test
    void aFormSpecThatFailsToParseStopsTheMigration() throws SQLException {
        // A random database name gives each run an empty private database, in which only the
        // schema and table created here exist.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:" + UUID.randomUUID())) {
            update(connection, "CREATE SCHEMA wtm");
            update(connection, "CREATE TABLE wtm.FORM(ID BINARY(16), DOCUMENT_SPEC CLOB)");
            update(connection, "INSERT INTO wtm.FORM VALUES(?, ?)", id(), "<spec");
            // The migration is built with null for its constructor argument; only its migrate
            // method is exercised.
            final FormSpecMigration migration = new FormSpecMigration(null);
            // The first call hands back the migration itself. The second fails with the parser's
            // SAXException on the truncated spec "<spec".
            assertSame(migration, migration.migrate(connection));
            assertThrows(SAXException.class, () -> migration.migrate(connection));
        }
    }

    private static void edition(final Connection connection, final byte[] id, final int generation, final byte[] parent,
            final byte[] application) throws SQLException {
        // Columns are filled in table order: the id, a 0, the generation, NULL, a 0, the parent
        // (null for the root edition) and the application.
        update(connection, "INSERT INTO wtm.LEDGER_EDITION VALUES(?, 0, ?, NULL, 0, ?, ?)", id, generation, parent, application);
    }

    /**
     * Values bind to placeholders counted from 1, in the order given. The same helper runs DDL,
     * inserts and updates.
     */
    private static void update(final Connection connection, final String sql, final Object... values) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }

    /**
     * Collects the first column of every row as bytes; an empty result gives an empty list.
     */
    private static List<byte[]> rows(final Connection connection, final String sql, final Object value) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setObject(1, value);
            final List<byte[]> rows = new ArrayList<>();
            try (ResultSet result = statement.executeQuery()) {
                while (result.next()) {
                    rows.add(result.getBytes(1));
                }
            }
            return rows;
        }
    }

    /**
     * Only the first row's first column is read, so every query passed here must yield at least
     * one row.
     */
    private static int number(final Connection connection, final String sql, final byte[] value) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setBytes(1, value);
            try (ResultSet result = statement.executeQuery()) {
                result.next();
                return result.getInt(1);
            }
        }
    }

    private static byte[] id() {
        final UUID uuid = UUID.randomUUID();
        // ByteBuffer is big-endian by default, so the UUID's most significant half fills the first
        // 8 of the 16 bytes.
        return java.nio.ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }
}
