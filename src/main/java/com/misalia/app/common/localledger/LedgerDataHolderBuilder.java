/*
 * Collects LedgerConfigurer callbacks into plain maps and turns them into a LedgerDataHolder. The
 * expected order per key is setKey, optionally setConstraint, then setPeriodIndex, then any number
 * of putAt calls.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.memberset.MemberIds;
import com.misalia.app.common.period.PeriodConstraint;

import java.util.HashMap;
import java.util.Map;

public class LedgerDataHolderBuilder implements LedgerConfigurer {
	
	private boolean isProtected;
	private Map<LedgerKey, PeriodConstraint> periodConstraints;
	private Map<LedgerKey, Map<MemberIds, LedgerValue>> lines;
	private LedgerKey key;
	private Map<MemberIds, LedgerValue> currentLines;
	
	public LedgerDataHolderBuilder() {
		super();
		this.periodConstraints = new HashMap<>();
		this.lines = new HashMap<>();
	}
	
	@Override
	public void setReadOnly(final boolean readOnly) {
		this.isProtected = readOnly;
	}
	@Override
	public void setKey(final LedgerKey key) {
		this.key = key;
	}
	@Override
	public void setConstraint(final PeriodConstraint constraint) {
		this.periodConstraints.put(this.key, constraint);
	}
	/**
	 * Starts a fresh tuple map for the current key and replaces any earlier one. The period index
	 * only serves as the map's initial capacity.
	 */
	@Override
	public void setPeriodIndex(final int periodIndex) {
		this.currentLines = new HashMap<>(periodIndex);
		this.lines.put(this.key, this.currentLines);
	}
	@Override
	public void putAt(final int[] memberPrimitives, final LedgerValue value) {
		this.currentLines.put(MemberIds.fromArray(memberPrimitives), value);
	}
	
	/**
	 * The collected maps are handed over without copying.
	 */
	LedgerDataHolder build() {
		return new LedgerDataHolder(
			this.isProtected,
			this.periodConstraints,
			this.lines
		);
	}
	
}
