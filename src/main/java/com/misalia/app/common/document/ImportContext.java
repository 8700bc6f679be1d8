/*
 * Bundles the inputs that ImportSpec.evaluateRules passes to its rule evaluators. These are the
 * ledger registry, the sorted selected dimensions read by HeaderLinesEvaluator, and the full
 * dimension collection read by ImportDimensionEvaluator.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.label.Label;

import java.util.Collection;
import java.util.SortedSet;

class ImportContext {
	
	final LedgerRegistry ledgerLookup;
	final SortedSet<Label> selectedDimensions;
	final Collection<Label> allDimensions;
	
	public ImportContext(final LedgerRegistry ledgerLookup, final SortedSet<Label> selectedDimensions, final Collection<Label> allDimensions) {
		this.ledgerLookup = ledgerLookup;
		this.selectedDimensions = selectedDimensions;
		this.allDimensions = allDimensions;
	}

}
