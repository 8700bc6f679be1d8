package com.misalia.app.common.localledger;

import java.io.Serializable;

/**
 * An entry of a local ledger.
 */
public abstract class LedgerEntry implements Serializable {

	/** The labels of the ledger's dimensions. */
	public abstract java.util.Set<com.misalia.basis.label.Label> getLedgerKeys();
}
