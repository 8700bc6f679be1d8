/*
 * Cache loader for WatermarkLayers that passes the previously cached value to fromParent, so items
 * that have not changed are reused. It is keyed on the application's major version counter.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

class WatermarkLayersFactory extends CacheLoader<WatermarkLayers> {

    WatermarkLayersFactory(ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    final ApplicationId applicationId;

    @Override
    public WatermarkLayers load(int slot, WatermarkLayers previous, boolean wasUpdate) {
        // fromParent accepts a null previous value and then builds every item anew.
        return WatermarkLayers.fromParent(applicationId, previous);
    }

    @Override
    public CounterSnapshot getKey() {
        return VersionControl.majorVersionCounter(applicationId);
    }

}
