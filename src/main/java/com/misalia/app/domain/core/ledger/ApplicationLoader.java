/*
 * Cache loader that builds the RegionMask for one application. Its cache key comes from the
 * application's publish counter, and load ignores the version, previous item and change flag,
 * reading the mask fresh each time.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

class ApplicationLoader extends CacheLoader<RegionMask> {
    final com.misalia.app.core.domain.model.ApplicationId applicationId;

    ApplicationLoader(com.misalia.app.core.domain.model.ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public CounterSnapshot getKey() {
        return VersionControl.publishCounter(applicationId);
    }

    @Override
    public RegionMask load(int version, RegionMask currentItem, boolean hasChanged) {
        return RegionMask.load(this.applicationId);
    }
}
