/*
 * Walks every cell of a base table and hands to apply only those whose value differs from what the
 * chained source tables return for the same row and column.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.List;

abstract class TableMerger
{
	private final ILineTable base;
	private final List<ILineTable> sources;

	TableMerger( ILineTable base, List<ILineTable> sources )
	{
		this.base = base;
		this.sources = sources;
	}

	final void merge()
	{
		// Chained in list order, so with several sources the first one that has a cell supplies
		// its value.
		ILineTable source = ILineTable.chainAll( sources );
		base.forEachEntry( ( i, j, value ) ->
		{
			LedgerValue v = source.get( i, j );
			// Example: an empty value where the sources hold nothing is skipped, and a value equal
			// to the source value is skipped. Anything else goes to apply.
			if ( v == null && isAbsent( value ) ) return;
			if ( ObjectUtil.equal( value, v ) ) return;
			apply( i, j, value );
		} );
	}

	private boolean isAbsent( final LedgerValue value ) {
		return value == null || value.isEmpty();
	}

	abstract void apply( int i, int j, LedgerValue value );
}
