/*
 * Visits the parent ledger's values by member index and maps each one to this ledger's index
 * through two member tables. It skips empty values and indexes that already hold a line value
 * here. It adds an index when the rule resolved for the value's range and summary type is computed
 * and the ledger has that line.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.memberset.MemberHashTable;
import com.misalia.app.common.memberset.MemberIds;
import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.basis.util.collections.EntryVisitor;
import com.misalia.app.common.calc.CalcRule;
import com.misalia.basis.util.intset.IntSetBuilder;

/**
 * Collects into the index set the ledger lines whose resolved rules are computed from the parent
 * (summary rules, as LedgerLine.isSummary). Every path of
 * visit returns false.
 */
class RemovalVisitor implements EntryVisitor<LedgerValue> {

    final LedgerLayout columnSettings;

    final ResolvedDimensionCache valueSource;

    final LocalLedgerInstance ledger;

    final IntSetBuilder indexSet;

    MemberHashTable memberLookup;

    MemberHashTable indexLookup;


    RemovalVisitor(LocalLedgerInstance ledgerIn, LedgerLayout layoutIn, ResolvedDimensionCache cacheIn, IntSetBuilder indexesIn) {
        ledger = ledgerIn;
        columnSettings = layoutIn;
        valueSource = cacheIn;
        indexSet = indexesIn;
        // memberIndex is read against the parent ledger's table, and the result is located in this
        // ledger's table.
        memberLookup = ledger.parent.dimensionSet;
        indexLookup = ledger.dimensionSet;
    }

    @Override
    public boolean visit(int memberIndex, LedgerValue value) {
        if (value.isEmpty()) {
            return false;
        }
        MemberIds memberIds = memberLookup.memberIdsOf(memberIndex);
        int index = indexLookup.indexOf(memberIds);
        // Integer.MIN_VALUE means this ledger's table does not know the member ids yet.
        if (index != Integer.MIN_VALUE) {
            if (ledger.lines.hasValueAt(index)) {
                return false;
            }
        }
        // The summary type comes from the layout cell for these member ids and, with the value's
        // range, selects the resolved rule.
        SummaryType summary = columnSettings.secondCellFor(memberIds).getSummaryType();
        CalcRule key = valueSource.get(value.getRange(), summary).key;
        if (key.isComputed()) {
            if (ledger.hasLine(memberIds)) {
                // Integer.MIN_VALUE: no index known yet
                if (index == Integer.MIN_VALUE) {
                    // Only looked up when a line exists, so indexes are created only for lines the
                    // ledger has.
                    index = indexLookup.lookupMember(memberIds);
                }
                indexSet.add(index);
            }
        }
        return false;
    }

}
