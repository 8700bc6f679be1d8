/*
 * Callback for one cell at row and column with its value; TableWriter uses it to write into a
 * table.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;

public interface LineProcessor
{
	void process( int row, int column, LedgerValue value );
}
