/*
 * Base for migration steps that need no connection setup: initialize is final and empty, and each
 * subclass supplies migrate, which returns the step to run next.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.basis.persistence.UpgradeStep;

import java.sql.Connection;
import java.sql.SQLException;

abstract class MigrationBase extends MigrationStep {

    MigrationBase(String currentVersion, String nextVersion, UpgradeStep nextStep) {
        super(currentVersion, nextVersion, nextStep);
    }

    @Override
    abstract UpgradeStep migrate(Connection connection) throws SQLException;

    @Override
    public final void initialize(Connection connection) {
    }
}
