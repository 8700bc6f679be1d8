/*
 * Cache loader that rebuilds one application's LayerItems from storage on every load and discards
 * the previous value. Its key is the application's major version counter, which is the same
 * counter that LedgerMask.restore advances after a write.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

class LayerItemsFactory extends CacheLoader<LayerItems> {

    LayerItemsFactory(ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Fixed at construction, so each factory serves the holder of exactly one application.
     */
    final ApplicationId applicationId;

    @Override
    public LayerItems load(int slot, LayerItems previous, boolean wasDeleted) {
        return LayerItems.load(applicationId);
    }

    @Override
    public CounterSnapshot getKey() {
        return VersionControl.majorVersionCounter(applicationId);
    }

}
