package com.misalia.app.domain.core.persistence;

import com.misalia.app.common.dimension.Dimension2;
import com.misalia.basis.persistence.UpgradeStep;

import java.sql.Connection;

/**
 * The S127-1 work of both chains: each note dimension's blob is read and written again in the
 * current dimension format, one dimension per call.
 */
final class DimensionBlobMigrator extends DimensionBlobMover {

    DimensionBlobMigrator(final UpgradeStep successor, final UpgradeStep finalStep) {
        super(successor, finalStep);
    }

    /**
     * One unit of work; the H2 chain's steps are all MigrationSteps.
     */
    MigrationStep migrate(final Connection connection) {
        return (MigrationStep) step(connection);
    }

    @Override
    boolean acceptsDimension(final Dimension2 dimension) {
        return true;
    }
}
