/*
 * Reads and writes a LocalLedger's data. read streams one key's lines through a
 * FilteredLineProcessor into the callback's writer, and newCursor hands out a LedgerCursor for
 * writing cells back.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;

import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.common.memberset.TupleIndex;

import java.util.EnumMap;
import java.util.Map;

class LedgerReader extends NullLedger {
	
	final LocalLedger holder;
	
	LedgerReader(final LocalLedger holder) {
		super();
		this.holder = holder;
	}
	
	@Override
	public void read(final LedgerSchema ledgerSchema, final LedgerKey lineKey, final Map<com.misalia.app.common.dimension.model.DimensionType, MemberSet[]> memberConstraintGroups, final LedgerCallback callback) {
		
		final Map<com.misalia.app.common.dimension.model.DimensionType, TupleIndex> tupleConstraintMap;
		
		if (memberConstraintGroups == null) {
			tupleConstraintMap = null;
			
		} else {
			tupleConstraintMap = new EnumMap<>(com.misalia.app.common.dimension.model.DimensionType.class);
			for (final Map.Entry<com.misalia.app.common.dimension.model.DimensionType, MemberSet[]> entry : memberConstraintGroups.entrySet()) {
				tupleConstraintMap.put(entry.getKey(), TupleIndex.of(entry.getValue()));
			}
		}
		
		// The constraint is passed before the writer is requested, and it is passed even when the
		// key has no lines.
		callback.setConstraint(this.holder.tagsByKey.get(lineKey));
		final LedgerWriter writer = callback.getWriter();
		final LedgerMap linesInLedgerInstance = this.holder.linesByKey.get(lineKey);
		if (linesInLedgerInstance == null) return;
		linesInLedgerInstance.forEachEntry(new FilteredLineProcessor(this, writer, tupleConstraintMap));
	}
	
	@Override
	public LedgerCellSink newCursor(final String pathConstraint) {
		// The path constraint is not used; every cursor can target any registered key.
		return new LedgerCursor(this);
	}
	
	@Override
	public boolean isReadOnly() {
		return this.holder.readOnly;
	}
	
	@Override
	public boolean isCacheable() {
		// Always reports the data as cacheable.
		return true;
	}
	
}
