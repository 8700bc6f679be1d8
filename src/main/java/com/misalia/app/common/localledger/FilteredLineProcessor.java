/*
 * Passes ledger cells to a writer only when they pass per-dimension tuple constraints. The
 * dimension used for each cell is the value's range, and its member ids are checked against that
 * dimension's tuple index.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;

import com.misalia.app.common.memberset.TupleIndex;

import java.util.Map;

class FilteredLineProcessor implements CellProcessor {
	
	final LedgerWriter sink;
	final Map tupleConstraintMap;
	final LedgerReader owner;
	
	/**
	 * A null constraint map turns filtering off, while a map with no entry for a value's range
	 * drops that value.
	 */
	FilteredLineProcessor(final LedgerReader owner, final LedgerWriter sink, final Map tupleConstraintMap) {
		this.owner = owner;
		this.sink = sink;
		this.tupleConstraintMap = tupleConstraintMap;
	}
	
	
	@Override
	public void process(final int[] memberPrimitives, final LedgerValue value) {
		// Matching cells are forwarded with the same id array the caller passed in.
		if (this.matches(memberPrimitives, value.getRange()))
			this.sink.set(memberPrimitives, value);
	}
	
	
	// without constraints every line matches; otherwise the dimension needs a matching tuple index
	private boolean matches(final int[] memberClip, final com.misalia.app.common.dimension.model.DimensionType dim) {
		if (this.tupleConstraintMap == null) return true;
		final TupleIndex index = (TupleIndex)this.tupleConstraintMap.get(dim);
		if (index == null) return false;
		return index.matchesAny(memberClip);
	}
	
}
