package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.LoaderBase;
import com.misalia.basis.util.lang.FetchMode;

class ItemTableLoader extends LoaderBase<ItemTable> {

    final ApplicationId source;

    ItemTableLoader(ApplicationId source) {
        this.source = source;
    }

    @Override
    public ItemTable load(int timestamp, ItemTable oldData, boolean isContainingOldData) {
        return ItemTable.create(source);
    }

    /**
     * Reloads follow the major version counter.
     */
    public FetchMode getFetchMode() {
        return VersionControl.majorVersionCounter(source);
    }
}
