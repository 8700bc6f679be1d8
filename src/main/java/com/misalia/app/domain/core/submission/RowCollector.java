/*
 * Records cross-table rows from ledger rows. Rows passing both the row and column dimension
 * filters are counted. Their labels at the builder's key positions are then gathered and handed to
 * the builder, which turns them into a row key.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.app.common.localledger.RowVisitor;
import com.misalia.basis.label.Label;

class RowCollector implements RowVisitor {

	final ActiveUnitWriter owner;
	/** 軸キーのインデックス */
	private final int[] keyIndexes;
	
	private final Label[] cellValues;
	
	private final DimensionFilter firstFilter;
	private final DimensionFilter secondFilter;

	long rowCount;
	
	RowCollector(ActiveUnitWriter owner) {
		super();
		this.owner = owner;
		// Per dimension, the position of its label among the subject's sorted used dimensions,
		// used as a position in each row's keys.
		keyIndexes = owner.builder.keysFor(owner.subject);
		cellValues = new Label[keyIndexes.length];
		firstFilter = new DimensionFilter(owner, owner.rowDims);
		secondFilter = new DimensionFilter(owner, owner.colDims);
	}

	public void onStart() {
	}

	public void onRow(LocalLedgerSet localLedger, Label agKey,
			ResponsibilityKeys keys) {
		if(!matchesFilters(keys))
			return;
		
		rowCount++;
		
		int i = 0;
		for(int keyIndex : keyIndexes) {
			// cellValues is reused, which works because recordRow translates it to indexes at once
			// and stores a clone.
			cellValues[i++] = keys.labelAt(keyIndex);
		}
		owner.builder.recordRow(cellValues);
	}
	

	private boolean matchesFilters(ResponsibilityKeys keys) {
		return firstFilter.matches(keys) && secondFilter.matches(keys);
	}

	public void onFlush() {
		
	}

	public void onEnd() {
	}



	
}
