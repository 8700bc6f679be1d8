package com.misalia.app.domain.core.persistence;

import com.misalia.basis.persistence.UpgradeStep;

import javax.inject.Provider;

/**
 * Gives the head of the H2 schema upgrade chain, behind the step that sets up an empty database.
 */
public class H2Provider implements Provider<UpgradeStep> {

    @Override
    public UpgradeStep get() {
        return new BaseSchemaMigration(new SchemaMigration());
    }
}
