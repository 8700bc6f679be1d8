/*
 * One ledger key's lines: sorted member ids and a values array aligned with them by index.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;

class LineChunk {

	LineChunk(SortedIntSet facts, LedgerValue[] values)
	{
		layout = facts;
		this.values = values;
	}

	/**
	 * Replaced together with values when a member is added, so the two stay index-aligned.
	 */
	SortedIntSet layout;
	LedgerValue[]            values;

}
