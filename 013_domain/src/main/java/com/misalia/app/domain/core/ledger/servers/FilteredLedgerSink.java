package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.data.FilterMatcher;
import com.misalia.app.common.data.KeyFilter;
import com.misalia.app.common.localledger.LedgerValue;

final class FilteredLedgerSink implements LedgerSink {

	private final LedgerSink sink;
	private final KeyFilter filter;

	FilteredLedgerSink(LedgerSink sink, KeyFilter filter) {
		super();
		this.sink = sink;
		this.filter = filter;
	}

	@Override
	public int size() {
		return this.sink.size();
	}

	@Override
	public void add(final int[] keys, final LedgerValue value) {
		if (!FilterMatcher.matches(this.filter, keys)) {
			return;
		}
		this.sink.add(keys, value);
	}

	@Override
	public void flush2() {
		this.sink.flush2();
	}

}
