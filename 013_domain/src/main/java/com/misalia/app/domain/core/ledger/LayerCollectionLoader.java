package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.LoaderBase;
import com.misalia.basis.util.lang.FetchMode;

/**
 * Rebuilds the layer collection of one application each time the cache loads it.
 */
class LayerCollectionLoader extends LoaderBase<LayerCollection> {

    final ApplicationId layerSource;

    LayerCollectionLoader(ApplicationId applicationId) {
        this.layerSource = applicationId;
    }

    @Override
    public LayerCollection load(int timestamp, LayerCollection oldData, boolean isContainingOldData) {
        return LayerCollection.create((AuthorityFile) layerSource);
    }

    /**
     * Reloads follow the build counter, unlike the other loaders here.
     */
    public FetchMode getFetchMode() {
        return VersionControl.buildCounter(layerSource);
    }
}
