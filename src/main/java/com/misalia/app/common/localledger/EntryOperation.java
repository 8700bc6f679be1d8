package com.misalia.app.common.localledger;

/**
 * An operation applied to collected ledger entries: the filter that chooses which entries a
 * summary of an edition's changes keeps.
 */
public interface EntryOperation extends DimensionFilter {

	/**
	 * The operation for the entries of the application whose ledgers are given; an operation that
	 * reads no more than the entry keys is itself.
	 */
	default EntryOperation bind(com.misalia.app.common.ledger.LedgerRegistry ledgers) {
		return this;
	}
}
