package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.LoaderBase;
import com.misalia.basis.util.lang.FetchMode;

class ConfigHolderLoader extends LoaderBase<ConfigHolder> {

    final ApplicationId source;

    ConfigHolderLoader(ApplicationId source) {
        this.source = source;
    }

    @Override
    public ConfigHolder load(int timestamp, ConfigHolder oldData, boolean isContainingOldData) {
        return ConfigHolder.create(source);
    }

    /**
     * Reloads follow the application's major version counter.
     */
    public FetchMode getFetchMode() {
        return VersionControl.majorVersionCounter(source);
    }
}
