package com.misalia.app.common.metadata;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ledger.MetadataDiff;

/**
 * What identifies a version of an application's metadata, so that a cached copy can be told
 * apart from a newer one: {@link MetadataInfo} is one.
 */
public interface MetadataSummary {

    /**
     * The metadata that an editor holds after a load: the held registry with the metadata that the
     * load brought merged in ({@link LedgerRegistry#merge}); null where neither is there.
     */
    static MetadataSummary merge(LedgerRegistry held, MetadataDiff loaded) {
        return LedgerRegistry.merge(held, loaded);
    }
}
