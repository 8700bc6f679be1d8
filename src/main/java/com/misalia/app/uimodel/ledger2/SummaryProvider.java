/*
 * Exposes the owner's current document summary as text, or null when no document is loaded.
 */
package com.misalia.app.uimodel.ledger2;

import com.misalia.app.common.binding.AbstractValueSource;

final class SummaryProvider extends AbstractValueSource
{
    final LedgerViewModel owner;
    
    @Override
    public Object getValue() {
        if (this.owner.currentSummary == null) {
            return null;
        }
        return this.owner.currentSummary.toString();
    }
    
    SummaryProvider(final LedgerViewModel owner) {
        super();
        this.owner = owner;
    }
}
