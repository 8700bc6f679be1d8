/*
 * Loader for the PlaceRegistry cache holder. load rebuilds the whole registry from all PageCache
 * rows. getKey hands the cache PageCache's counter snapshot, not FusionPlaceSystem's counter.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

class PlaceRegistryFactory extends CacheLoader<PlaceRegistry> {

    /**
     * All arguments are ignored; every call reloads all places through PlaceRegistry.loadAll.
     */
    @Override
    public PlaceRegistry load(
                                   int volumeCount,
                                   PlaceRegistry volume,
                                   boolean modified) {

        return PlaceRegistry.loadAll();
    }

    @Override
    public CounterSnapshot getKey() {

        return PageCache.getCounter();
    }
}
