/*
 * Receives the consolidated cells in the order EditionLayer.mergeAll uses: startTable for each
 * key, then its writes, then one finish that yields the transaction to commit.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerTransaction;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LedgerValue;

public interface ConsolidationSink
{
	void startTable( LedgerKey path );

	void write( int i, int j, LedgerValue f );

	LedgerTransaction finish();
}
