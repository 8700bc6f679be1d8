/*
 * Runnable that builds one block's bottom member id to key mappings, for use on a thread pool.
 */
package com.misalia.app.domain.core.ledger.keytable;

record LedgerKeyIndexConstructor(ShiftedLedgerKeyIndex index) implements Runnable {

	@Override
	public void run() {
		index.constructBottomMemberIdToLedgerKeyMappings();
	}

}
