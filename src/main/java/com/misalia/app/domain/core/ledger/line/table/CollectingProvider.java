/*
 * Gathers, for each ledger key touched during a replay, a pair of tables made by the replay's
 * factory, and hands the replay the second table of the pair through a GuardedLineTable.
 * EditionChain reads the changes map once the replay returns.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.basis.util.lang.KeyValuePair;

import java.util.HashMap;
import java.util.Map;

class CollectingProvider implements TableProvider
{
	final Map<LedgerKey,KeyValuePair<ILineTable,ILineTable>> changes;
	int count;
	final EditionChain owner;

	CollectingProvider( final EditionChain owner ) {
		this.owner = owner;
		this.changes = new HashMap<>();
		this.count = 0;
	}

	@Override
	public TableTransform provide(
		final LedgerKey path,
		final TableFactory factory
	) {
		// The first request for a key creates both tables. Later requests for the same key reuse
		// that pair, so a key never gets a second pair.
		KeyValuePair<ILineTable,ILineTable> ts = changes.computeIfAbsent(
			path,
			p -> new KeyValuePair<>( factory.createTable(), factory.createTable() )
		);

		return new GuardedLineTable( this, ts.value );
	}

	final synchronized void recordConsolidation()
	{
		this.count++;
		// The count starts at zero, so the 10001st call is the first to throw.
		if ( this.count > 10000 )
			throw new LineTableException();
	}
}
