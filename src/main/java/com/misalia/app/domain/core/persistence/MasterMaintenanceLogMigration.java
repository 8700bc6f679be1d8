/*
 * Copies wtm.MASTER_MAINTENANCE_LOG into wtm.MASTER_MAINTENANCE_LOG2 one remainder class of SEQ at
 * a time. Each migrate call inserts the rows whose SEQ modulo 256 equals pass, then returns a new
 * step with pass + 1. The pass equal to 255 instead compares the row counts of both tables and
 * returns next, or throws if they differ. A chain started at pass 0 therefore visits each
 * remainder 0..255 once.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.domain.core.persistence.MigrationStep;

import java.sql.Connection;

/**
 * wtm.MASTER_MAINTENANCE_LOGをwtm.MASTER_MAINTENANCE_LOG2へSEQの剰余ごとに分けてコピーする
 */
public final class MasterMaintenanceLogMigration extends H2Migration {

    static final String VERSION = "1.4.0.1.pending";

    private static final int BATCH_SIZE = 256;

    /**
     * Remainder this step copies; steps are immutable, so progress is carried by constructing the
     * following step.
     */
    private final int pass;
    private final MigrationStep next;

    MasterMaintenanceLogMigration(final int pass, final MigrationStep next) {
        super(VERSION, VERSION, next);

        this.pass = pass;
        this.next = next;
    }
    

    @Override
    protected MigrationStep migrate(Connection conn) {
        try {
            copyMaintenanceLog(conn);
            
            // The final remainder, 255, triggers the count check after its own rows are inserted.
            if (pass == 0x00ff) {
                // 件数チェック
                long sCount = countRows(conn, "wtm.MASTER_MAINTENANCE_LOG");
                long dCount = countRows(conn, "wtm.MASTER_MAINTENANCE_LOG2");
                logger.debug("Converted wtm.MASTER_MAINTENANCE_LOG. source count = " + sCount + ", dest count = " + dCount);

                // Unequal counts, for example rows that matched no remainder, stop the migration
                // instead of continuing to next.
                if (sCount != dCount) {
                    throw new IllegalStateException("Failed in converting wtm.MASTER_MAINTENANCE_LOG. source count = "
                        + sCount + ", dest count = " + dCount);
                }

                return next;
            }
            return new MasterMaintenanceLogMigration(pass + 1, next);
        } catch (final Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void copyMaintenanceLog(Connection conn) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO wtm.MASTER_MAINTENANCE_LOG2(SEQ,USER_ACCOUNT_NAME,LOGGED_TIME,APPLICATION_LABEL,OBJECT_TYPE,OBJECT_TYPE_NAME,OBJECT_LABEL,ACTION_TYPE,LOG_CONTENT)");
        sql.append("SELECT s.SEQ,s.USER_ACCOUNT_NAME,s.LOGGED_TIME,s.APPLICATION_LABEL,s.OBJECT_TYPE,s.OBJECT_TYPE_NAME,s.OBJECT_LABEL,s.ACTION_TYPE,s.LOG_CONTENT FROM wtm.MASTER_MAINTENANCE_LOG AS s");
        // Integer division makes SEQ - (SEQ / 256) * 256 the remainder; e.g. SEQ 1000 gives 1000 -
        // 3 * 256 = 232, so that row is copied on pass 232.
        sql.append(" WHERE SEQ - (SEQ / ").append(BATCH_SIZE).append(") * ").append(BATCH_SIZE).append(" = ").append(pass);
        long count = executeUpdates(conn, new String[] {sql.toString()});

        // Logs the table name, the 1-based pass number, BATCH_SIZE and the number of rows inserted
        // by this pass.
        logger.info(PersistenceMessages.LOG.getMessage("068", new Object[] {"MASTER_MAINTENANCE_LOG", pass + 1, BATCH_SIZE, count}));
    }

}
