/*
 * During the replay up to the start generation, gives each key a SnapshotFilter over its change
 * pair. Keys not in the changes map get a filter that drops all of their cells.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.basis.util.lang.KeyValuePair;

import java.util.Map;

class SnapshotProvider implements TableProvider
{
	final Map<LedgerKey,KeyValuePair<ILineTable,ILineTable>> changes;
	final EditionChain owner;

	SnapshotProvider(
		final EditionChain owner,
		final Map<LedgerKey,KeyValuePair<ILineTable,ILineTable>> changes
	) {
		this.owner = owner;
		this.changes = changes;
	}

	@Override
	public TableTransform provide(
		final LedgerKey path,
		final TableFactory f
	) {
		KeyValuePair<ILineTable,ILineTable> ts = changes.get( path );

		// The pair's key table is the write target, and its value table decides which cells pass.
		return ts == null ? new SnapshotFilter( this, null, null )
			: new SnapshotFilter( this, ts.key, ts.value );
	}
}
