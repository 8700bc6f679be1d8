package com.misalia.app.domain.core.ledger;

class LedgerEntriesLoader extends com.misalia.basis.cache.CacheLoader<LedgerEntries> {
    final com.misalia.app.core.domain.model.ApplicationId applicationId;

    LedgerEntriesLoader(com.misalia.app.core.domain.model.ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    public com.misalia.basis.util.lang.VersionStamp createBundle() {
        return VersionControl.revisionCounter(this.applicationId);
    }

    @Override
    public LedgerEntries loadItem(int version, LedgerEntries currentItem, boolean hasChanged) {
        return LedgerEntries.create(this.applicationId);
    }
}
