package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ledger.LedgerMetadata;
import com.misalia.app.common.model.SelectionListener;

/**
 * Makes the chosen ledger the spec's source ledger and lists its dimensions' assignments.
 */
class DimensionListSelectionListener implements SelectionListener<LedgerMetadata> {

    final DimensionListProvider provider;

    DimensionListSelectionListener(DimensionListProvider provider) {
        this.provider = provider;
    }

    @Override
    public void selected(int index, LedgerMetadata ledger) {
        provider.owner.loadMembers(ledger == null ? null : ledger.label());
    }
}
