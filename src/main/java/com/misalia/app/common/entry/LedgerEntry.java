package com.misalia.app.common.entry;

import com.misalia.base.i18n.types.Symbol;

import java.io.Serializable;
import java.util.Map;

/**
 * An entry of an edition's ledgers as the edition information screen compares two revisions of
 * it: the ledger and the entry's value in each of the ledger's columns.
 */
public interface LedgerEntry extends Serializable {

	/** The ledger that holds the entry. */
	Symbol getLedger();

	/** The entry's value in each column, by the column's symbol. */
	Map<? extends Symbol, ?> getValues();
}
