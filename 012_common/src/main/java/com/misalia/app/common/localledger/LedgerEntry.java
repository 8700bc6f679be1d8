package com.misalia.app.common.localledger;

import java.io.Serializable;

/**
 * An entry of a local ledger.
 */
public abstract class LedgerEntry implements Serializable {

	/** The labels of the ledger's dimensions. */
	public abstract java.util.Set<com.misalia.basis.label.Label> getLedgerKeys();

	/** The text that shows the ledger: the labels of its keys. */
	public String getText(java.util.Locale locale) {
		final StringBuilder text = new StringBuilder();
		for (com.misalia.basis.label.Label key : getLedgerKeys()) {
			if (text.length() > 0) {
				text.append(", ");
			}
			text.append(key);
		}
		return text.toString();
	}
}
