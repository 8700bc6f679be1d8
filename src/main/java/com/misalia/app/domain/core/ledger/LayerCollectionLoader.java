/*
 * Cache loader for one application's LayerCollection. Its version key is VersionControl's counter
 * for that id.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

class LayerCollectionLoader extends CacheLoader<LayerCollection> {

    final ApplicationId layerSource;

    LayerCollectionLoader(ApplicationId applicationId) {
        this.layerSource = applicationId;
    }

    @Override
    public LayerCollection load(int timestamp, LayerCollection oldData, boolean isContainingOldData) {
        // Ignores the timestamp and the old data and rebuilds in full. The cast throws
        // ClassCastException unless the id is an AuthorityFile.
        return LayerCollection.create((AuthorityFile) layerSource);
    }

    @Override
    public CounterSnapshot getKey() {
        return VersionControl.buildCounter(layerSource);
    }
}
