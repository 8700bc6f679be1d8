/*
 * Transform decorator that stops delegating once its provider's count exceeds 10000, and reports
 * to the provider each write that returned no previous value.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;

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
	public LedgerValue transform(
		final int dim,
		final int denseDim,
		final LedgerValue value)
	{
		// Past the limit, the write is dropped and null is returned.
		if (guard.count > 10000)
			return null;
		
		LedgerValue result =
			next.transform(dim, denseDim, value);
		
		// A null result means the key had no earlier value (or held null), so the provider is
		// told.
		if (result == null) {
			guard.recordConsolidation();
		}
		
		return result;
	}

	final CollectingProvider guard;

	private final TableTransform next;

}
