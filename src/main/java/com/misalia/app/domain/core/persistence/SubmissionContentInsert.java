/*
 * Writes one content row into wtm.SUBMISSION_CONTENT2 with version 0 and the holder's string form,
 * then hands off to a SubmissionContentDelete for the same ID. With SubmissionContentMigration and
 * SubmissionContentDelete it forms a cycle that moves rows from SUBMISSION_CONTENT to
 * SUBMISSION_CONTENT2 one at a time.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.common.localledger.LedgerDataHolder;
import com.misalia.app.domain.core.persistence.MigrationStep;

import java.sql.Connection;
import java.sql.PreparedStatement;

public final class SubmissionContentInsert extends H2Migration {

    static final String VERSION = "3.2.2.2";

    private final SubmissionContentMigration previous;
    private final byte[] contentId;
    /**
     * Content already parsed by SubmissionContentMigration; it is stored through toString.
     */
    private final LedgerDataHolder content;

    SubmissionContentInsert(final SubmissionContentMigration previous, final byte[] contentId,
        final LedgerDataHolder content) {
        super(VERSION, VERSION, previous);

        this.previous = previous;
        this.contentId = contentId;
        this.content = content;
    }

    @Override
    protected MigrationStep migrate(final Connection conn) {
        try {
            final PreparedStatement insert =
                conn.prepareStatement("INSERT INTO wtm.SUBMISSION_CONTENT2(ID,VERSION,CONTENT) VALUES(?,0,?);");
            insert.setBytes(1, contentId);
            insert.setString(2, content.toString());
            insert.executeUpdate();
            insert.close();

            // The delete has to follow the insert: deleting first loses the content if the insert
            // fails, and skipping it makes the scan pick the same row again.
            return new SubmissionContentDelete(previous, contentId);
        } catch (final Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}
