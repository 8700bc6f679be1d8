/*
 * Adds an empty content row to wtm.SUBMISSION_CONTENT for each CONTENT_ID referenced by
 * wtm.SUBMISSION that has no matching content. It works in one migrate call: a query lists the
 * missing IDs and a single prepared insert, reused per ID, writes them, after which next is
 * returned.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.common.localledger.LedgerDataHolder;
import com.misalia.app.domain.core.persistence.MigrationStep;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 送信台帳内容が欠けている送信台帳に空の内容を追加する
 */
public final class SubmissionContentBackfill extends H2Migration {
    
    static final String FROM_VERSION = "3.2.2.4";
    static final String TO_VERSION = "3.2.2.5";

    private final MigrationStep next;

    SubmissionContentBackfill(final MigrationStep next) {
        super(FROM_VERSION, TO_VERSION, next);

        this.next = next;
    }

    @Override
    protected MigrationStep migrate(final Connection conn) {
        try {
            // The empty holder is serialized once and the same string is stored as CONTENT for
            // every inserted row.
            String contents = LedgerDataHolder.empty().toString();

            // 送信台帳に存在するCONTENT_IDのうち、送信台帳内容にIDが存在しない箇所を走査
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT DISTINCT S.CONTENT_ID");
            sql.append(" FROM wtm.SUBMISSION AS S LEFT OUTER JOIN wtm.SUBMISSION_CONTENT AS C");
            sql.append(" ON S.CONTENT_ID = C.ID");
            // The LEFT JOIN with C.ID IS NULL keeps only submissions whose CONTENT_ID has no
            // content row. If two submissions share a missing CONTENT_ID, DISTINCT selects
            // that ID once so it is inserted once.
            sql.append(" WHERE C.ID IS NULL;");
            // Both statements are closed by try-with-resources; the insert keeps VERSION fixed at
            // 0 and only rebinds ID and CONTENT per row.
            try (final PreparedStatement select = conn.prepareStatement(sql.toString());
                 final PreparedStatement insert = conn.prepareStatement("INSERT INTO wtm.SUBMISSION_CONTENT(ID,VERSION,CONTENT) VALUES(?,0,?);")) {

                int counter = 0;
                ResultSet result = select.executeQuery();
                while (result.next()) {
                    // The ID is passed through as raw bytes, so it matches the join key exactly as
                    // stored in wtm.SUBMISSION.
                    insert.setBytes(1, result.getBytes(1));
                    insert.setString(2, contents);
                    insert.executeUpdate();
                    counter ++;
                }

                return next;
            }
        } catch (final Exception e) {
            // Any SQL or serialization failure is rethrown unchecked, which aborts the migration
            // rather than returning next.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}
