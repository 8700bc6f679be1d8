/*
 * Visits a LedgerCell's period indices and sets found at the first period that starts at zero.
 * LedgerCell.hasNoCells reads the flag after the visit.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.util.intset.IntVisitor;

class ZeroValueFinder implements IntVisitor {
	PeriodIndexTable ledger;
	boolean found;

	final LedgerCell owner;

	ZeroValueFinder(LedgerCell owner) {
		this.owner = owner;
		this.ledger = owner.dimension.getSettings();
	}

	@Override
	public void visit(int n) {
		if (found) return;
		PeriodRange range = ledger.viewAt(n);
		if (range.getStart() == 0)
			found = true;
	}
}
