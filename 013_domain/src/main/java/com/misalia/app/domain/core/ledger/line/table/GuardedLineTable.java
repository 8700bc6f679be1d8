package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerLine;

class GuardedLineTable
	implements TableTransform
{

	GuardedLineTable(
		CollectingProvider guard,
		TableTransform           tb)
	{
		this.guard = guard;
		this.next  = tb;
	}

	@Override
	public LedgerLine transform(
		final int dim,
		final int denseDim,
		final LedgerLine value)
	{
		// Past 10000 on the shared guard count, lines are dropped without reaching the next
		// transform; otherwise a null result is recorded as a consolidation.
		if (guard.count > 10000)
			return null;
		
		LedgerLine result =
			next.transform(dim, denseDim, value);
		
		if (result == null) {
			guard.recordConsolidation();
		}
		
		return result;
	}

	final CollectingProvider guard;

	private final TableTransform next;

}
