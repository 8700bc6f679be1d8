/*
 * Cache loader that reloads one application's LedgerMask from storage on each load and ignores the
 * previous value. It is keyed on the application's major version counter, which LedgerMask.restore
 * advances after each write.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

class LedgerMaskFactory extends CacheLoader<LedgerMask> {

    LedgerMaskFactory(ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Fixed at construction, so each factory serves exactly one application's holder.
     */
    final ApplicationId applicationId;

    @Override
    public LedgerMask load(int slot, LedgerMask previous, boolean wasDeleted) {
        return LedgerMask.load(applicationId);
    }

    @Override
    public CounterSnapshot getKey() {
        return VersionControl.majorVersionCounter(applicationId);
    }

}
