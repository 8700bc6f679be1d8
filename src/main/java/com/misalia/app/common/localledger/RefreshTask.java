package com.misalia.app.common.localledger;

import com.misalia.basis.util.callback.ArrayCallback;

/**
 * Propagates the values of each visited line.
 */
class RefreshTask implements ArrayCallback<DerivedLedgerLine> {

    /**
     * The line the refresh started from.
     */
    final LedgerLine line;

    RefreshTask (
            final LedgerLine line
    ) {
      this.line = line;
    }


    @Override
    public void process( final DerivedLedgerLine point ) {
        apply(point);
    }


    public void apply (
            final DerivedLedgerLine point)
    {
        // No cast is made, so any DerivedLedgerLine can be visited. Propagation here does not take
        // the cache hold that buildStatus does.
        point.propagateValues();
    }
}
