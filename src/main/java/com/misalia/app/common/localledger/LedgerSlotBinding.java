/*
 * Binds one ledger key and index to a LocalLedger: setConstraint stores the key's period
 * constraint and rebuilds its lines, loadValue reads the stored constraint back, and getWriter
 * hands out the writer of the latest lines.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.period.PeriodConstraint;

public class LedgerSlotBinding implements LedgerCallback {
	private final LedgerKey key;
	private final LocalLedger source;
	private final int index;

	private LedgerMap resolved;

	public LedgerSlotBinding(LedgerKey key, LocalLedger source, int index) {
		this.key = key;
		this.source = source;
		this.index = index;
	}

	@Override
	public void setConstraint(PeriodConstraint constraint) {
		source.updateTag(key, constraint);
		// Runs after updateTag, so each call replaces resolved with lines built once the new
		// constraint is stored.
		resolved = source.createLines(key, index);
	}

	public PeriodConstraint loadValue() {
		return source.getTag(key);
	}

	/**
	 * setConstraint must run before getWriter; until then resolved is null and getWriter throws a
	 * NullPointerException.
	 */
	@Override
	public LedgerWriter getWriter() {
		return resolved.writer();
	}
}
