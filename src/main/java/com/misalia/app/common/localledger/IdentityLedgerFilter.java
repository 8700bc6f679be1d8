/*
 * Ledger schema that reports itself as disabled and hands keys, dimension arrays and entry sets
 * back exactly as given.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.basis.util.intset.IntSet;

public final class IdentityLedgerFilter
		implements LedgerSchema {
	public static final LedgerSchema INSTANCE = new IdentityLedgerFilter();
	/**
	 * A single identity mapper with no state serves every call to getMapper.
	 */
	private static final IndexMapper mapper = new IdentityIntMapper();

	private IdentityLedgerFilter() { }

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public LedgerKey mapTag(LedgerKey key) {
		return key;
	}

	@Override
	public IndexMapper getMapper() {
		return mapper;
	}

	@Override
	public Dimension2[] mapDimensions(Dimension2[] dimensions) {
		return dimensions;
	}

	@Override
	public IntSet[] mapEntries(IntSet[] entries) {
		return entries;
	}
}
