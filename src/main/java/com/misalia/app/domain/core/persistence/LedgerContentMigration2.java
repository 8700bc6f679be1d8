/*
 * Copies wtm.LEDGER_CONTENT into wtm.LEDGER_CONTENT2 in slices chosen by the KEY column of
 * wtm.TEMP_LEDGER_CONTENT_KEY, one slice per migration step. Each migrate call copies the rows
 * whose key equals pass and returns a fresh step with pass + 1, so a chain started at pass 0 runs
 * passes 0 through 255. After copying slice 255 it compares the row counts of both tables and
 * returns next only when they match.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.domain.core.persistence.MigrationStep;

import java.sql.Connection;

/**
 * wtm.LEDGER_CONTENTをwtm.LEDGER_CONTENT2へキーごとに分けてコピーするマイグレーション。
 */
public final class LedgerContentMigration2 extends H2Migration {

    static final String VERSION = "1.4.0.2.pending";

    private static final int BATCH_SIZE = 256;

    /**
     * Key value this step copies; it also decides whether this step is the final pass.
     */
    private final int pass;
    private final MigrationStep next;

    LedgerContentMigration2(final MigrationStep next) {
        this(0, next);
    }

    LedgerContentMigration2(final int pass, final MigrationStep next) {
        super(VERSION, VERSION, next);

        this.pass = pass;
        this.next = next;
    }

    @Override
    protected MigrationStep migrate(final Connection conn) {
        try {
            copyLedgerContent(conn);

            // 0x00ff is 255, the last pass; the count check runs after this pass's own copy, so
            // every slice is included.
            if (pass == 0x00ff) {
                // 件数チェック
                long sCount = countRows(conn, "wtm.LEDGER_CONTENT");
                long dCount = countRows(conn, "wtm.LEDGER_CONTENT2");
                logger.debug("Converted wtm.LEDGER_CONTENT. source count = " + sCount + ", dest count = " + dCount);

                // A difference stops the chain, for instance when some source rows have a key
                // outside 0..255; the exception is wrapped by the catch below.
                if (sCount != dCount) {
                    throw new IllegalStateException("Failed in converting wtm.LEDGER_CONTENT. source count = "
                        + sCount + ", dest count = " + dCount);
                }

                return next;
            }

            return new LedgerContentMigration2(pass + 1, next);
        } catch (final Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void copyLedgerContent(Connection conn) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO wtm.LEDGER_CONTENT2(VERSION,CONTENT_ID,SEQUENCE,VALUES,LEDGER_INSTANCE_ID) ");
        sql.append("SELECT s.VERSION,s.CONTENT_ID,s.SEQUENCE,s.VALUES,s.LEDGER_INSTANCE_ID FROM wtm.LEDGER_CONTENT AS s, wtm.TEMP_LEDGER_CONTENT_KEY as k");
        sql.append(" WHERE ");
        // pass is an int appended into the SQL text, and the join keeps only the rows whose
        // (CONTENT_ID, SEQUENCE) pair is listed under this key.
        sql.append(" k.KEY = ").append(pass);
        sql.append(" AND s.CONTENT_ID = k.CONTENT_ID AND s.SEQUENCE = k.SEQUENCE");
        long count = executeUpdates(conn, new String[] {sql.toString()});

        // Message arguments are the table name, the 1-based pass number, BATCH_SIZE and the
        // inserted row count from executeUpdates.
        logger.info(PersistenceMessages.LOG.getMessage("068", new Object[] {"LEDGER_CONTENT", pass + 1, BATCH_SIZE, count}));
    }

}
