/*
 * Cache loader that rebuilds one application's TextBlocks from storage on each load and ignores
 * the previous value. It is keyed on the application's major version counter, which
 * LedgerMask.restore advances after a write.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

class TextBlocksFactory extends CacheLoader<TextBlocks> {

    TextBlocksFactory(ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Fixed at construction, so each factory serves exactly one application's holder.
     */
    final ApplicationId applicationId;

    @Override
    public TextBlocks load(int slot, TextBlocks previous, boolean wasDeleted) {
        return TextBlocks.load(applicationId);
    }

    @Override
    public CounterSnapshot getKey() {
        return VersionControl.majorVersionCounter(applicationId);
    }

}
