package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

/**
 * Loader for one application's open-status table, keyed on the publish counter that every stored
 * change of the table moves on.
 */
class RegionMaskFactory extends CacheLoader<RegionMask> {

    final ApplicationId application;

    RegionMaskFactory(ApplicationId application) {
        this.application = application;
    }

    @Override
    public RegionMask load(int version, RegionMask previous, boolean hasPrevious) {
        return RegionMask.load(application);
    }

    @Override
    public CounterSnapshot getKey() {
        return VersionControl.publishCounter(application);
    }
}
