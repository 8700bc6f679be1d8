package com.misalia.app.common.columns;

import com.misalia.basis.label.Label;

/**
 * The columns that a table of ledger entries has whatever its ledgers' dimensions, named as
 * {@link com.misalia.app.common.document.SpecialColumns} names the columns of an imported file.
 */
public final class StandardColumns {

	/** The column of an entry's key, which the table sorts in the order that its creator gives. */
	public static final Label KEY = Label.of("#KEY");

	private StandardColumns() {
	}
}
