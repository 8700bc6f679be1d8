/*
 * Selection listener for the ledger type list. Each pick, at any index, is turned into a reference
 * with LedgerRef.of and stored as the owner spec's ledger type, and then the owner's fireChanged
 * is called.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.core.ledger.model.LedgerRef;
import com.misalia.basis.label.Labeled;

class LedgerSelectionListener implements SelectionListener<Labeled> {
    final LedgerColumnModel owner;

    LedgerSelectionListener(LedgerColumnModel owner) {
        this.owner = owner;
    }

    public void applyLedger(int index, Labeled ledger) {
        this.owner.settings.setLedgerType(LedgerRef.of(ledger));
        this.owner.fireChanged();
    }

    @Override
    public void selected(int index, Labeled item) {
        applyLedger(index, item);
    }
}
