package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.LoaderBase;
import com.misalia.basis.util.lang.FetchMode;

class ShapeCollectionLoader extends LoaderBase<ShapeCollection> {

    final ApplicationId source;

    ShapeCollectionLoader(ApplicationId source) {
        this.source = source;
    }

    @Override
    public ShapeCollection load(int timestamp, ShapeCollection oldData, boolean isContainingOldData) {
        return ShapeCollection.create(source);
    }

    /**
     * Reloads follow the major version counter.
     */
    public FetchMode getFetchMode() {
        return VersionControl.majorVersionCounter(source);
    }
}
