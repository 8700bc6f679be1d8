/*
 * Deletes one row from wtm.SUBMISSION_CONTENT by its binary ID and then returns the
 * SubmissionContentMigration step that began the cycle, so the scan runs again.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.domain.core.persistence.MigrationStep;

import java.sql.Connection;
import java.sql.PreparedStatement;

public final class SubmissionContentDelete extends H2Migration {

    /**
     * Uses the same version as the other steps of this cycle, passed as both the from and the to
     * version.
     */
    static final String VERSION = "3.2.2.2";

    private final SubmissionContentMigration previous;
    private final byte[] contentId;

    SubmissionContentDelete(final SubmissionContentMigration previous, final byte[] contentId) {
        super(VERSION, VERSION, previous);

        this.previous = previous;
        this.contentId = contentId;
    }

    @Override
    protected MigrationStep migrate(final Connection conn) {
        try {
            final PreparedStatement delete =
                conn.prepareStatement("DELETE FROM wtm.SUBMISSION_CONTENT WHERE ID = ?;");
            delete.setBytes(1, contentId);
            delete.executeUpdate();
            delete.close();

            // Returning previous loops back; because the copied row is gone, that step picks
            // another row or, once the table is empty, moves on.
            return previous;
        } catch (final Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}
