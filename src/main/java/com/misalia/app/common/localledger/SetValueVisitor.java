/*
 * Writes each visited ledger value to the configurer at member ids copied from this ledger's
 * dimension set. One buffer is reused and overwritten on every visit.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.util.collections.EntryVisitor;

class SetValueVisitor implements EntryVisitor<LedgerValue> {

    final LocalLedgerInstance ledger;

    final LedgerConfigurer writer;

    final int[] indexBuffer;

    SetValueVisitor(LocalLedgerInstance ledgerIn, int[] bufferIn, LedgerConfigurer writerIn) {
        ledger = ledgerIn;
        indexBuffer = bufferIn;
        writer = writerIn;
    }

    @Override
    public boolean visit(int index, LedgerValue value) {
        ledger.dimensionSet.fillIds(index, indexBuffer);
        writer.putAt(indexBuffer, value);
        return false;
    }

}
