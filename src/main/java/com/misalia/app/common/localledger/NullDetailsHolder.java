/*
 * Single shared LedgerTransaction instance; the class declares no fields or methods of its own.
 */
package com.misalia.app.common.localledger;

final class NullDetailsHolder
		implements LedgerTransaction {
	static final LedgerTransaction INSTANCE = new NullDetailsHolder();
}
