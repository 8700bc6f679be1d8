/*
 * Cache loader behind the AppCatalog holder. Every load rebuilds the whole catalog and ignores the
 * slot, the previous value and the deletion flag.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.domain.core.cache.FusionPlaceSystem;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

class CatalogFactory extends CacheLoader<AppCatalog> {

    @Override
    public AppCatalog load(int slot, AppCatalog previous, boolean wasDeleted) {
        return AppCatalog.build();
    }

    @Override
    public CounterSnapshot getKey() {
        // The freshness key is the FusionPlaceSystem counter, not a per-application counter,
        // because the catalog covers all applications.
        return FusionPlaceSystem.getCounter();
    }
}
