/*
 * Holds an application's period structure, cached per application. On a miss, the type cache calls
 * newProvider, which wraps a loader for that id in a CachedValue with the injected scope. create
 * reads the structure from PeriodTable.
 */
package com.misalia.app.domain.core.ledger;

import javax.inject.Inject;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.basis.cache.CachedValue;

public final class ConfigHolder {

    private static final TypeCache<ConfigHolder> factory = TypeCache.getOrCreate(ConfigHolder.class,
            ConfigHolder::newProvider);
    private static final int CACHE_MODE = 2;

    static CachedValue<ConfigHolder> of(ApplicationId applicationId) {
        return factory.get(applicationId);
    }

    /**
     * Static field injection. Its value is passed into each CachedValue when the provider is
     * built, so it has to be set before of() first runs for an application.
     */
    @Inject
    static LedgerProvider scope;

    private static CachedValue<ConfigHolder> newProvider(ApplicationId applicationId) {
        ConfigHolderLoader loader = new ConfigHolderLoader(applicationId);
        return new CachedValue<>(scope, loader, CACHE_MODE);
    }

    static ConfigHolder create(ApplicationId applicationId) {
        PeriodStructure config = PeriodTable.findByApplicationId(applicationId).getStructure();
        return new ConfigHolder(config);
    }

    private final PeriodStructure config;

    private ConfigHolder(PeriodStructure config) {
        this.config = config;
    }

    PeriodStructure getConfig() {
        return config;
    }
}
