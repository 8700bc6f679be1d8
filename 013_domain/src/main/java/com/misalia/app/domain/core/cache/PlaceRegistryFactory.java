package com.misalia.app.domain.core.cache;

import com.misalia.basis.persistence.CacheFactory;
import com.misalia.basis.util.lang.Counter;

class PlaceRegistryFactory extends CacheFactory<PlaceRegistry> {

    /**
     * All arguments are ignored; every call reloads all places through PlaceRegistry.loadAll.
     */
    @Override
    public PlaceRegistry create(
                                   int volumeCount,
                                   PlaceRegistry volume,
                                   boolean modified) {

        return PlaceRegistry.loadAll();
    }

    public Counter getStore() {

        return PageCache.getCounter();
    }
}
