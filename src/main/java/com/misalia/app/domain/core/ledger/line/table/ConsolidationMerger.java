/*
 * Forwards each cell that TableMerger finds differing from the chained lower tables straight to
 * the consolidation sink, with the same row and column.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;

import java.util.List;

class ConsolidationMerger extends TableMerger
{
	final ConsolidationSink sink;
	final EditionLayer layer;

	ConsolidationMerger(
		final EditionLayer layer,
		final ILineTable thisTable,
		final List<ILineTable> lowerTables,
		final ConsolidationSink sink
	) {
		super( thisTable, lowerTables );
		this.layer = layer;
		this.sink = sink;
	}

	@Override
	void apply( final int i, final int j, final LedgerValue value )
	{
		sink.write( i, j, value );
	}
}
