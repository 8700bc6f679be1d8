/*
 * Migration step built with the same version as both current and next. Each migrate call delegates
 * to a DimensionBlobMigrator created from this step and the successor, and returns whatever step
 * that gives back.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.basis.persistence.UpgradeStep;

import java.sql.Connection;

public final class DimensionBlobMigration extends MigrationBase {

    private final DimensionBlobMigrator dimensionMigrator;

    DimensionBlobMigration(String version, UpgradeStep successor) {
        super(version, version, successor);
        this.dimensionMigrator = new DimensionBlobMigrator(this, successor);
    }

    @Override
    UpgradeStep migrate(Connection connection) {
        return dimensionMigrator.step(connection);
    }

}
