/*
 * Supplies a cache with an ItemTable for one application: every load builds a new table, and
 * getKey reports that application's major version counter.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

class ItemTableLoader extends CacheLoader<ItemTable> {

    final ApplicationId source;

    ItemTableLoader(ApplicationId source) {
        this.source = source;
    }

    @Override
    public ItemTable load(int timestamp, ItemTable oldData, boolean isContainingOldData) {
        // The timestamp and oldData go unused, so each load rebuilds completely.
        return ItemTable.create(source);
    }

    /**
     * Reloads follow the major version counter.
     */
    @Override
    public CounterSnapshot getKey() {
        return VersionControl.majorVersionCounter(source);
    }
}
