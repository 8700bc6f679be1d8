package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.memberset.MemberIds;
import com.misalia.basis.util.index.IndexSet;

/**
 * A source ledger line of a readable slot type: the line holds values of its own.
 */
final class ReadableLedgerLine extends LedgerLine {

    ReadableLedgerLine(
            final LocalLedgerInstance ledger,
            final LocalLedgerContext context,
            final MemberIds tuple,
            final Member member1,
            final Member member2,
            final Member member3,
            final int boundary,
            final IndexSet indexSet,
            final LedgerBinding binding) {
        super( ledger, context, tuple, member1, member2, member3, boundary, indexSet, binding);
    }

    @Override
    boolean hasValues() {
        return true;
    }
}
