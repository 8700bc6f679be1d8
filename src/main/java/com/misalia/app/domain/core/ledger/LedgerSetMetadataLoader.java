package com.misalia.app.domain.core.ledger;

import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

/**
 * Loader of one application's ledger-set metadata, keyed on its major version counter: each load
 * builds the metadata of the application as it is now.
 */
class LedgerSetMetadataLoader extends CacheLoader<MetadataDiff> {

    final LedgerSetMetadataCache owner;

    LedgerSetMetadataLoader(LedgerSetMetadataCache owner) {
        this.owner = owner;
    }

    @Override
    public MetadataDiff load(int version, MetadataDiff previous, boolean hasPrevious) {
        return owner.createMetadata(version, previous);
    }

    @Override
    public CounterSnapshot getKey() {
        return VersionControl.majorVersionCounter(owner.application);
    }
}
