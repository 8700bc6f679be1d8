package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

/**
 * Holds the label of the import field that names the target ledger.
 */
class LedgerImporter {

	/** The label an application document uses for its ledger. */
	static final Label ledgerLabel = Label.of("LEDGER");

}
