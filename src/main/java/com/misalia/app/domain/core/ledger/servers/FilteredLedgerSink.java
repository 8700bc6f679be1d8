/*
 * Wraps another LedgerSink and forwards only entries whose key ids the member set accepts. size
 * and flush2 pass straight through, so size reports the wrapped sink's count, not the number of
 * entries kept.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.common.localledger.LedgerValue;

final class FilteredLedgerSink implements LedgerSink {

	private final LedgerSink sink;
	private final MemberSet filter;

	FilteredLedgerSink(LedgerSink sink, MemberSet filter) {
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
		if (!this.filter.containsIds(keys)) {
			return;
		}
		this.sink.add(keys, value);
	}

	@Override
	public void flush2() {
		this.sink.flush2();
	}

}
