package com.misalia.app.common.localledger;

import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.basis.util.intset.IntVisitor;

/**
 * Collects, per end position, the longest period range of the visited indexes of a line, as
 * {@link BestCellVisitor} does for a target range.
 */
final class RangeCollector implements IntVisitor {

    private final PeriodIndexTable table;

    private final PeriodRange[] ranges;

    RangeCollector(DerivedLedgerLine line, PeriodRange[] ranges) {
        this.table = line.context.metadata.getSettings();
        this.ranges = ranges;
    }

    @Override
    public void visit(int index) {
        PeriodRange range = table.viewAt(index);
        if (range == null || range.isEmpty()) {
            return;
        }
        int end = range.getEnd();
        PeriodRange stored = ranges[end];
        // Only a strictly longer range replaces the stored one.
        if (stored == null || stored.getLength() < range.getLength()) {
            ranges[end] = range;
        }
    }
}
