/*
 * Wraps a table transform so that each call, successful or failing, advances counters held in a
 * shared CountingLoader.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.basis.util.flow.Cancellation;

class CountingLineTable
	implements TableTransform
{

	CountingLineTable(
		CountingLoader owner,
		TableTransform next)
	{
		this.owner = owner;
		this.next  = next;
	}

	@Override
	public LedgerValue transform(
		final int dim,
		final int denseDim,
		final LedgerValue line)
	{
		LedgerValue result = null;

		try {
			result =
				next.transform(
					dim,
					denseDim,
					line);
		}
		finally {
			// In finally so that a failing transform still counts as a loaded line.
			onLineLoaded();
		}
		
		return result;
	}

	private void onLineLoaded()
	{
		owner.loadCount++;
		owner.remaining--;

		// Runs once per 10,000,000 lines. It logs the running total under message key 003, gives
		// Cancellation.check a chance to abort the load, then restarts the countdown.
		if (owner.remaining == 0) {
			if (CountingLoader.log.isInfoEnabled())
				CountingLoader.log
					.log("003",
						new Object[] { owner.loadCount });

			Cancellation
				.check("EditionLineTable.lineLoaded");

			owner.remaining = 10000000;
		}
	}

	private final CountingLoader owner;
	
	private final TableTransform next;

}
