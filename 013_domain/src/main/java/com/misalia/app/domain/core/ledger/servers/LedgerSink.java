package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.localledger.LedgerValues;

interface LedgerSink {

	int size();

	void add(int[] keys, LedgerValues value);

	void flush2();

}
