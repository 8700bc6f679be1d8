package com.misalia.app.domain.core.persistence;

import com.misalia.basis.persistence.UpgradeStep;

import javax.inject.Provider;

public class SqlMigrationProvider implements Provider<UpgradeStep> {

    public SqlMigrationProvider() {

    }

    @Override
    public UpgradeStep get() {
        return newLatestStep();
    }

    /**
     * Each call returns a new step at the head of the chain, starting from INITIAL_VERSION, behind
     * the step that sets up an empty database.
     */
    public UpgradeStep newLatestStep() {
        return new BaseSchemaMigration(new SqlMigration());
    }
}
