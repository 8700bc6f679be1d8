/*
 * Drives the row-by-row move of wtm.SUBMISSION_CONTENT: each call reads at most one row, parses
 * its CONTENT into a LedgerDataHolder and returns a SubmissionContentInsert for it. The insert and
 * delete steps then return this same instance, so the cycle repeats until the source table is
 * empty, and at that point next is returned. Content that cannot be parsed is replaced by an empty
 * holder rather than stopping the migration.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.common.localledger.LedgerDataHolder;
import com.misalia.app.domain.core.persistence.MigrationStep;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 送信台帳内容のID群から1件を抽出し、コピー対象を決めるマイグレーションの基点。
 */
public final class SubmissionContentMigration extends H2Migration {

    static final String VERSION = "3.2.2.2";

    private final MigrationStep next;

    SubmissionContentMigration(final MigrationStep next) {
        super(VERSION, VERSION, next);

        this.next = next;
    }

    @Override
    protected MigrationStep migrate(final Connection conn) {
        try {
            // ID群から1件抽出のSQL
            final PreparedStatement touch =
                conn.prepareStatement("SELECT ID,CONTENT FROM wtm.SUBMISSION_CONTENT;");
            // One row is enough because the following steps delete it before the next scan.
            touch.setMaxRows(1);

            try {
                final ResultSet result = touch.executeQuery();
                if (result.next()) {
                    final byte[] id = result.getBytes("ID");
                    LedgerDataHolder content;
                    try {
                        content = LedgerDataHolder.fromReader(result.getCharacterStream("CONTENT"));
                        // A null parse result is handled like a parse failure, storing empty
                        // content.
                        if (content == null) content = LedgerDataHolder.empty();
                    } catch (final RuntimeException e) {
                        // Only RuntimeException from parsing is absorbed here; an SQLException
                        // from reading the column still reaches the outer catch.
                        e.printStackTrace();
                        content = LedgerDataHolder.empty();
                    }
                    // The result can be closed now because the content has already been read into
                    // the holder.
                    result.close();

                    return new SubmissionContentInsert(this, id, content);
                }
                result.close();
                return next;
            } finally {
                touch.setMaxRows(0); // 最大行を戻しておく
                touch.close();
            }
        } catch (final Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}
