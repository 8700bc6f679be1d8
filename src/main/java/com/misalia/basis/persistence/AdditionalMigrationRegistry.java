/*
 * Holds the additional migrations bound into the injected set as one read-only list, built once
 * and returned unchanged by every call to migrations.
 */
package com.misalia.basis.persistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The additional migrations that modules bind into the set of {@link AdditionalMigration}s.
 */
@Singleton
public class AdditionalMigrationRegistry {

    private final List<AdditionalMigration> migrations;

    @Inject
    public AdditionalMigrationRegistry(final Set<AdditionalMigration> migrations) {
        // Copying fixes the set's iteration order at construction, and the unmodifiable wrapper
        // stops callers from adding or removing migrations.
        this.migrations = Collections.unmodifiableList(new ArrayList<>(migrations));
    }

    public List<AdditionalMigration> migrations() {
        return migrations;
    }
}
