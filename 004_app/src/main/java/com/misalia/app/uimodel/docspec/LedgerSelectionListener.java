package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.core.ledger.model.LedgerRef;
import com.misalia.core.ledger.model.LedgerType;

class LedgerSelectionListener implements SelectionListener<LedgerType> {
    final LedgerColumnModel owner;

    LedgerSelectionListener(LedgerColumnModel owner) {
        this.owner = owner;
    }

    /**
     * The spec stores a LedgerRef made from the chosen type, not the type itself. It is written
     * before fireChanged, so listeners read the new value.
     */
    public void applyLedger(int index, LedgerType ledger) {
        this.owner.settings.setLedgerType(LedgerRef.of(ledger));
        this.owner.fireChanged();
    }

    @Override
    public void selected(int index, LedgerType item) {
        applyLedger(index, item);
    }
}
