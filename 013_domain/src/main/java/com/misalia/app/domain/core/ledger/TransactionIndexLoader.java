package com.misalia.app.domain.core.ledger;

class TransactionIndexLoader extends com.misalia.basis.cache.CacheLoader<TransactionIndex> {
    final com.misalia.app.core.domain.model.ApplicationId applicationId;

    TransactionIndexLoader(com.misalia.app.core.domain.model.ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    public com.misalia.basis.util.lang.VersionStamp createBundle() {
        return VersionControl.revisionCounter(this.applicationId);
    }

    /**
     * The application id must be an AuthorityFile, or the cast throws ClassCastException.
     */
    @Override
    public TransactionIndex loadItem(int version, TransactionIndex currentItem, boolean hasChanged) {
        // Always rebuilds from scratch; the earlier index and the change flag are ignored.
        return TransactionIndex.build((AuthorityFile)this.applicationId);
    }
}
