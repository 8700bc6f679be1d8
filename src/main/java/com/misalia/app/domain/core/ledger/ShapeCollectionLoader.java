/*
 * Loads the ShapeCollection for one application into its cache, building a new collection on every
 * load and reporting that application's major version counter as the key.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

class ShapeCollectionLoader extends CacheLoader<ShapeCollection> {

    /**
     * Set once at construction; it selects the records each load reads.
     */
    final ApplicationId source;

    ShapeCollectionLoader(ApplicationId source) {
        this.source = source;
    }

    @Override
    public ShapeCollection load(int timestamp, ShapeCollection oldData, boolean isContainingOldData) {
        // The timestamp and oldData go unused, so a reload never reuses earlier shapes.
        return ShapeCollection.create(source);
    }

    /**
     * Reloads follow the major version counter.
     */
    @Override
    public CounterSnapshot getKey() {
        return VersionControl.majorVersionCounter(source);
    }
}
