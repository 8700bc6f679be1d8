package com.misalia.app.domain.core.ledger;

/**
 * Reloads the region mask of one application; a new publish stamp triggers the reload.
 */
class ApplicationLoader extends com.misalia.basis.cache.CacheLoader<RegionMask> {
    final com.misalia.app.core.domain.model.ApplicationId applicationId;

    ApplicationLoader(com.misalia.app.core.domain.model.ApplicationId applicationId) {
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
