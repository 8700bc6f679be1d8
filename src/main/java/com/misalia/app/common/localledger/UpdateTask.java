package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.ValueVector;
import com.misalia.basis.util.callback.ArrayCallback;

/**
 * Applied to each line affected by an update. It combines the change into that line's value and
 * stores the result in the table.
 */
class UpdateTask implements ArrayCallback<DerivedLedgerLine>
{
    /**
     * The line the update started from.
     */
    final LedgerLine line;

    /**
     * The change combined into each affected line.
     */
    final  ValueVector change;


    UpdateTask(
            final LedgerLine  line,
            final  ValueVector change
    ) {
        this.line = line;
        this.change = change;
    }


    /**
     * Combines the change into the value of one affected line.
     * @param point the affected ledger line.
     */
    public void apply( final DerivedLedgerLine point )
    {
        // Only LedgerLine instances are expected; any other DerivedLedgerLine causes a
        // ClassCastException.
        final LedgerLine affectedLine = (LedgerLine) point;

        // The log checks avoid building the message strings when logging is off.
        if (LedgerLine.log.isEnabled())  {
            LedgerLine.log.debug("Line affected", line.ledger.region, affectedLine.getMemberKey());
        }

        final LedgerValue origVector = affectedLine.allMembersLeaf();

        if (LedgerLine.log.isEnabled())  {
            LedgerLine.log.debug("  before update:", "    " + origVector);
            LedgerLine.log.debug("  diff         :", "    " + change);
        }

        // Every affected line is combined with the same change. Its cached value is not refreshed
        // until the caller bumps the version.
        final LedgerValue newVals = origVector.combineWith(change);

        if (LedgerLine.log.isEnabled())  {
            LedgerLine.log.debug("  after update:", "    " + newVals);
        }

        // Replace the old vals with the new.
        affectedLine.saveTuple(newVals);
    }


    @Override
    public void process( final DerivedLedgerLine point )
    {
        apply(point);
    }
}
