/*
 * Feeds the per-application LedgerEntries cache: getKey reports the application's revision
 * counter, and load rebuilds the snapshot from all its notices.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

class LedgerEntriesLoader extends CacheLoader<LedgerEntries> {
    final com.misalia.app.core.domain.model.ApplicationId applicationId;

    LedgerEntriesLoader(com.misalia.app.core.domain.model.ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public CounterSnapshot getKey() {
        return VersionControl.revisionCounter(this.applicationId);
    }

    /**
     * The version, current snapshot and change flag are ignored, so every call builds a new
     * LedgerEntries.
     */
    @Override
    public LedgerEntries load(int version, LedgerEntries currentItem, boolean hasChanged) {
        return LedgerEntries.create(this.applicationId);
    }
}
