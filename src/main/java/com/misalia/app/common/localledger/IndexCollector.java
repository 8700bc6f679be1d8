package com.misalia.app.common.localledger;

import com.misalia.app.common.period.PeriodConstraint;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.util.index.IndexSet;

import java.util.BitSet;

/**
 * For a target range, collects the best range found for each period up to its end. Subclasses
 * decide which indexes count through isActive.
 */
abstract class IndexCollector {

    final PeriodRange[] collectValues(IndexSet source, PeriodRange range, PeriodIndexTable table, PeriodConstraint constraint) {
        final PeriodRange[] bestLookup = new PeriodRange[table.size3()];
        // BitSet, that get updated by visitor
        BitSet bs = new BitSet();
        // The end bit is set before the visit, so the earliest period is at most the range end
        // unless the visitor clears it.
        bs.set(range.getEnd());
        BestCellVisitor visitor = new BestCellVisitor(this, table, range, bestLookup, bs);
        source.forEach(visitor);
        // lowest set bit = earliest period
        final int first = bs.nextSetBit(0);
        if (first < 0) {
            // no values
            return new PeriodRange[0];
        }
        // Example: a range end of 11 and lowest bit 9 give a span of 9..11 before clipping to the
        // constraint, so the result holds bestLookup[9..11].
        PeriodRange span = new PeriodRange(first, range.getEnd()).intersect(constraint.getRange());
        PeriodRange[] result = new PeriodRange[span.getLength()];
        System.arraycopy(bestLookup, span.getStart(), result, 0, result.length);
        // limit each found range to the span
        for (int i = 0; i < result.length; i++) {
            PeriodRange ownLcm = result[i];
            if (ownLcm == null) {
                continue;
            }
            // Each found range is cut to the span so that none reaches outside the earliest period
            // or the constraint.
            result[i] = span.intersect(ownLcm);
        }

        return result;
    }

    /**
     * Checks, if the cell at this index accepts values for the given period.
     *
     * @param index index in period table
     * @return true, if the cell is writable
     */
    abstract boolean isActive(int index, PeriodRange range);

}
