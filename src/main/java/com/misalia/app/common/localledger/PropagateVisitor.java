/*
 * Calls propagateValues on every visited derived line and returns false for each entry.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.util.collections.EntryVisitor;

class PropagateVisitor implements EntryVisitor<DerivedLedgerLine> {

    final LocalLedgerInstance ledger;

    PropagateVisitor(LocalLedgerInstance ledgerIn) {
        ledger = ledgerIn;
    }

    @Override
    public boolean visit(int index, DerivedLedgerLine line) {
        line.propagateValues();
        return false;
    }

}
