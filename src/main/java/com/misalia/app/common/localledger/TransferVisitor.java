package com.misalia.app.common.localledger;

import com.misalia.app.common.period.PeriodConstraint;

/**
 * Receives the replayed content of the source ledger set and writes its values into the lines of
 * the target ledger set, ledger by ledger under the same key. A key that the target does not hold
 * is skipped.
 */
class TransferVisitor implements LedgerConfigurer {

    /** The ledger set that is replayed. */
    final LocalLedgerSet source;

    /** The ledger set that receives the values. */
    final LocalLedgerSet target;

    /** Lines of the target's ledger for the current key; null when the target has no such ledger. */
    private LedgerMap lines;

    TransferVisitor(LocalLedgerSet source, LocalLedgerSet target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        // The target keeps its own protection.
    }

    @Override
    public void setKey(LedgerKey key) {
        final LocalLedgerInstance ledger = target.findCell(key);
        lines = (ledger == null) ? null : ledger.getLines();
    }

    @Override
    public void setConstraint(PeriodConstraint constraint) {
        // The target keeps the period constraint it was populated with.
    }

    @Override
    public void setPeriodIndex(int periodIndex) {
        // The target's lines already exist, so the line count is not needed to size them.
    }

    @Override
    public void putAt(int[] memberPrimitives, LedgerValue value) {
        if (lines == null) {
            return;
        }
        lines.putAt(memberPrimitives, value);
    }
}
