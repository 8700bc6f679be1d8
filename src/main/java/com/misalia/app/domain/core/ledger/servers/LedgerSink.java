/*
 * Target for lines, each added as an int key array and a value.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.localledger.LedgerValue;

interface LedgerSink {

	int size();

	void add(int[] keys, LedgerValue value);

	void flush2();

}
