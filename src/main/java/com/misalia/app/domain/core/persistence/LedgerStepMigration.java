/*
 * Hands every migrate call to a DimensionBlobMigrator built with this instance and the result
 * step, so the step state lives in that runner rather than here.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.domain.core.persistence.MigrationStep;

import java.sql.Connection;

public final class LedgerStepMigration extends H2Migration {
    private final DimensionBlobMigrator runner;

   @Override
    MigrationStep migrate(Connection conn) {
        return this.runner.migrate(conn);
    }

   LedgerStepMigration(String identifier, MigrationStep resultQ) {
       super(identifier, identifier, resultQ);
       this.runner = new DimensionBlobMigrator(this, resultQ);
   }
}
