package com.misalia.app.common.localledger;

import java.io.Serializable;

/**
 * An entry of a local ledger.
 */
public class LedgerEntry implements Serializable {

	/** The key of the ledger that the entry stands for; null for an entry that gives its keys itself. */
	private final LedgerKey key;

	protected LedgerEntry() {
		this(null);
	}

	/** The entry of the ledger under the key. */
	public LedgerEntry(LedgerKey key) {
		this.key = key;
	}

	public LedgerKey getKey() {
		return key;
	}

	/** The labels of the ledger's dimensions: those of the key (ledger, scenario, fiscal year). */
	public java.util.Set<com.misalia.basis.label.Label> getLedgerKeys() {
		final java.util.Set<com.misalia.basis.label.Label> keys = new java.util.LinkedHashSet<>();
		if (key != null) {
			keys.add(key.getLedger());
			keys.add(key.getScenario());
			keys.add(key.getFiscalYear());
		}
		return keys;
	}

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
