package com.misalia.app.domain.core.ledger;

/**
 * Reloads the region mask of one application; a new publish stamp triggers the reload.
 */
class ApplicationLoader extends com.misalia.basis.runtime.CacheLoader<RegionMask> {
    final com.misalia.app.api.core.model.ApplicationId applicationId;

    ApplicationLoader(com.misalia.app.api.core.model.ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Uses the publish counter, unlike the ledger loaders, which use the revision counter.
     */
    public com.misalia.basis.util.lang.VersionStamp createBundle() {
        return VersionControl.publishCounter(applicationId);
    }

    @Override
    public RegionMask loadItem(int version, RegionMask currentItem, boolean hasChanged) {
        return RegionMask.load(this.applicationId);
    }
}
