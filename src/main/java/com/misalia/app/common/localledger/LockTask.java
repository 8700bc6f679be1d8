/*
 * Runs buildStatus on each line that LedgerLine.isNumeric visits through visitLinked; each visited
 * point is cast to LedgerLine, so any other subtype fails with ClassCastException.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.util.callback.ArrayCallback;

class LockTask
        implements ArrayCallback<DerivedLedgerLine> {


    /**
     * The line the lock started from.
     */
    final LedgerLine line;


    LockTask (final LedgerLine  line) {
        this.line = line;
    }



    @Override
    public void process( final DerivedLedgerLine point ) {
        apply(point);
    }



    public void apply (DerivedLedgerLine point) {
        ((LedgerLine) point).buildStatus();
    }
}
