/*
 * A LedgerSource that holds no data: it reports itself disabled, unchanged, not closed and not
 * generation-updated, and its lifecycle and mutation calls do nothing.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.memberset.MemberSet;

import java.util.Map;
import java.util.Set;

public abstract class NullLedger implements LedgerSource {

	/**
	 * デフォルトコンストラクタ
	 */
	public NullLedger() {
		super();
		// Do nothing.
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public BalanceSet balancesFor(Set<LedgerKey> fiscalYears) {
		// Returns null rather than an empty set, so callers must check the result.
		return null;
	}

	@Override
	public void release(Set<LedgerKey> scenarios) {
		// Do nothing.
	}

	@Override
	public LedgerCounts getCounts() {
		return new LedgerCounts(Integer.MIN_VALUE);
	}

	@Override
	public void open() {
		// Do nothing.
	}

	@Override
	public void close() {
		// Do nothing.
	}

	@Override
	public boolean isClosed() {
		// Stays false even after close, since close keeps no state.
		return false;
	}

	@Override
	public void apply(
			LedgerSchema schema,
			LedgerKey ledgerTag,
			Map<DimensionType, MemberSet[]> memberSets, LedgerCallback op) {
		// Do nothing.
	}

	@Override
	public boolean hasChanges() {
		return false;
	}

	@Override
	public void setKeys(Set<LedgerKey> keys) {
		// Do nothing.
	}

	@Override
	public boolean isGenerationUpdated() {
		return false;
	}
}
