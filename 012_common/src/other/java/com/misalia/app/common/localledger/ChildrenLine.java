/*
 * A ledger line whose values come from its child lines. Construction registers this line as parent
 * with the owning instance and keeps the child array that call returns, and value lookups pick
 * either the aggregate line or one child by position.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.CalcState;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.memberset.MemberIds;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.index.Indexer;

final class ChildrenLine extends DerivedLedgerLine {

    private final DerivedLedgerLine[] children;

    ChildrenLine(
            final LocalLedgerInstance instance,
            final LocalLedgerContext context,
            final MemberIds memberIds,
            final Member account,
            final Member flow,
            final Member calendar,
            final int level,
            final Indexer evaluatedIndexer,
            final LedgerBinding binding) {

        super(instance, context, memberIds, account, flow, calendar, level, evaluatedIndexer, binding);

        // Runs after the superclass constructor, so the inherited state is set before the instance
        // sees this line; the returned array is what valueAt indexes.
        this.children = instance.setParent(this);
    }

    @Override
    boolean isReadable() {
        return true;
    }

    @Override
    public CalcState valueAt(final Label key, final int position) {
        // A negative position selects the aggregate line and any other position indexes the
        // children directly, so a position at or past the child count throws
        // ArrayIndexOutOfBoundsException; the key is not consulted.
        return (position < 0) ? getAggregateLine() : this.children[position];
    }

    @Override
    public boolean isSummary() {
        return false;
    }
}
