package com.misalia.app.common.localledger;

import com.misalia.basis.util.callback.ArrayCallback;

/**
 * Second pass of an update, run only after all values are written. It rebuilds each affected line
 * under the cache hold.
 */
class LockAndRefreshTask  implements ArrayCallback<DerivedLedgerLine> {

    final LedgerLine line;

    /**
     * Whether the lines linked to each affected line are processed too.
     */
    final boolean recurse;


    LockAndRefreshTask(
            final LedgerLine line,
            final boolean lockYears
    ) {
         this.line = line;
          this.recurse = lockYears;
    }


    @Override
    public void process( final DerivedLedgerLine point ) {
        apply(point);
    }


    public void apply (
            final DerivedLedgerLine point )
    {
        final LedgerLine affectedLine = (LedgerLine) point;

        // Set the gray status of this line point.
        affectedLine.buildStatus();

        // Also rebuilds the lines linked to this one; this is set only for summary lines whose
        // change ends with a value.
        if (recurse) {
            affectedLine.isNumeric();
        }
    }

}
