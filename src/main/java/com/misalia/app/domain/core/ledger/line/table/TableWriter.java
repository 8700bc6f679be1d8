/*
 * Adapts a table to LineProcessor so that processRange can write lower-layer cells into a change
 * pair's snapshot table.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;

class TableWriter implements LineProcessor
{
	final ILineTable table;
	final EditionChain owner;

	TableWriter(
		final EditionChain owner,
		final ILineTable t1
	) {
		this.table = t1;
		this.owner = owner;
	}

	@Override
	public void process(
		final int ledgerKey, final int denseDimensionMemberId, final LedgerValue value
	) {
		// Writes through transform and ignores its result.
		table.transform( ledgerKey, denseDimensionMemberId, value );
	}
}
