/*
 * Supplies a cache with a ConfigHolder for one application: every load builds a fresh holder, and
 * getKey reports that application's major version counter.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

class ConfigHolderLoader extends CacheLoader<ConfigHolder> {

    final ApplicationId source;

    ConfigHolderLoader(ApplicationId source) {
        this.source = source;
    }

    @Override
    public ConfigHolder load(int timestamp, ConfigHolder oldData, boolean isContainingOldData) {
        // The timestamp and oldData are ignored, so nothing from an earlier holder is reused.
        return ConfigHolder.create(source);
    }

    /**
     * Reloads follow the application's major version counter.
     */
    @Override
    public CounterSnapshot getKey() {
        return VersionControl.majorVersionCounter(source);
    }
}
