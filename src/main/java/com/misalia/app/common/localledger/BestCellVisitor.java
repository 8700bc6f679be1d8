/*
 * Visits period indices and, for each end index, records in the caller's bestByIndex array the
 * longest range that passes the checks and the cell filter. A range equal to the target also sets
 * its bits in the shared BitSet.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.util.intset.IntVisitor;
import com.misalia.basis.util.lang.ArrayUtil;

import java.util.BitSet;

class BestCellVisitor implements IntVisitor {
	final PeriodIndexTable ledger;
	final PeriodRange target;
	final PeriodRange[] bestByIndex;
	final BitSet bits;
	final IndexCollector cellFilter;

	BestCellVisitor(IndexCollector cellFilter, PeriodIndexTable ledger, PeriodRange target,
									PeriodRange[] bestByIndex, BitSet bits) {
		this.cellFilter = cellFilter;
		this.ledger = ledger;
		this.target = target;
		this.bestByIndex = bestByIndex;
		this.bits = bits;
	}

	@Override
	public void visit(int n) {
		// Get range, check
		if (!ledger.isPeriodical(ledger.endIndex(n)))
			return; // Storable index expected

		PeriodRange range = ledger.viewAt(n);
		if (range.isEmpty()) return;
		if (!target.containsRange(range))
			return; // target must contain the range
		int m = range.getEnd();
		PeriodRange list = bestByIndex[m];
		// Only a strictly longer range wins. For example, ranges ending at 5 with lengths 3 and
		// then 2 leave the length-3 range, and on equal lengths the first one seen stays.
		if (list == null || list.getLength() < range.getLength()) // Search the best result
			if (cellFilter.isActive(n, range)) {
				if (range.isEmpty()) return;
				// 1. Choose the best result
				bestByIndex[m] = range;
				// 2. Fill the bitmap for matching ranges
				if (ArrayUtil.isEqual(range, target)) range.fillBits(bits);
			}
	}
}
