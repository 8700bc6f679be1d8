/*
 * Fills a LocalLedger's tag and line maps directly from LedgerConfigurer calls. setKey must come
 * before setConstraint or putAt, because both use the current key. A LedgerMap is created lazily
 * on the first putAt after a key or period change. Lines are sized from the first tuple's length
 * and tagged with the current period index.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.period.PeriodConstraint;

import java.util.HashMap;

public class LedgerBuilder implements LedgerConfigurer {
	
	private final LocalLedger holder;
	private LedgerKey key;
	private LedgerMap lines;
	private int periodIndex;
	
	public LedgerBuilder(final LocalLedger holder) {
		this.holder = holder;
		// The ledger's existing tag and line maps are replaced by fresh, empty ones.
		this.holder.tagsByKey = new HashMap<>();
		this.holder.linesByKey = new HashMap<>();
	}
	
	@Override
	public void setReadOnly(final boolean readOnly) {
		this.holder.readOnly = readOnly;
	}
	@Override
	public void setKey(final LedgerKey lineKey) {
		this.key = lineKey;
		this.lines = null;
		this.periodIndex = 0;
	}
	@Override
	public void setConstraint(final PeriodConstraint constraint) {
		this.holder.tagsByKey.put(this.key, constraint);
	}
	@Override
	public void setPeriodIndex(final int periodIndex) {
		this.periodIndex = periodIndex;
		// Clearing lines makes the next putAt create a new LedgerMap, which replaces any earlier
		// map stored under the same key.
		this.lines = null;
	}
	@Override
	public void putAt(final int[] memberPrimitives, final LedgerValue value) {
		
		if (this.lines == null) {
			this.lines = new LedgerMap(memberPrimitives.length, this.periodIndex);
			this.holder.linesByKey.put(this.key, this.lines);
		}
		
		this.lines.putAt(memberPrimitives, value);
		
	}
	
}
