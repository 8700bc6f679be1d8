/*
 * Counts the lines a table traversal reports; AbstractLineTable.size passes one to forEachEntry
 * and then reads processed.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;

class LineCounter
	implements LineProcessor
{

	LineCounter(AbstractLineTable owner)
	{
		this.owner = owner;
	}

	@Override
	public void process(
		int        dim,
		int        denseDim,
		final LedgerValue value)
	{
		// Counts every reported line, which excludes null placeholders.
		++processed;
	}

	/**
	 * Starts at zero, so each new counter totals a single traversal.
	 */
	int processed;
	
	final AbstractLineTable owner;

}
