/*
 * Cache loader for TransactionIndex, keyed on the application's revision counter. Each load
 * rebuilds the whole index and ignores the previous item and change flag. It casts the application
 * id to AuthorityFile, as build requires.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

class TransactionIndexLoader extends CacheLoader<TransactionIndex> {
    final com.misalia.app.core.domain.model.ApplicationId applicationId;

    TransactionIndexLoader(com.misalia.app.core.domain.model.ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public CounterSnapshot getKey() {
        return VersionControl.revisionCounter(this.applicationId);
    }

    @Override
    public TransactionIndex load(int version, TransactionIndex currentItem, boolean hasChanged) {
        return TransactionIndex.build((AuthorityFile)this.applicationId);
    }
}
