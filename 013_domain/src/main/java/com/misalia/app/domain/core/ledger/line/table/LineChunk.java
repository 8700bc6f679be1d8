package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerLine;

class LineChunk {

	LineChunk(SortedIntSet facts, LedgerLine[] values)
	{
		layout = facts;
		this.values = values;
	}

	/**
	 * values[i] holds the line for the i-th id of layout; put keeps both the same length.
	 */
	SortedIntSet layout;
	LedgerLine[]            values;

}
