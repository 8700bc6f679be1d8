/*
 * Checks, for an enabled ImportSpec, that each relevant dimension is mapped to a source or derived
 * field of the spec's options. Without a target ledger the relevant dimensions are the context's
 * selected ones, and each unmapped one gets a "067" message with a null ledger. With a target
 * ledger they are that ledger's used dimensions, and the code is "018". Null is returned when
 * nothing is missing or the spec is disabled.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.ledger.LedgerMetadata;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.validation.RuleEvaluator;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

class HeaderLinesEvaluator extends RuleEvaluator {

	@Override
	public Message[] evaluate(final Object object, final Object argument) {
		final ImportSpec self = (ImportSpec) object;
		if (!self.isEnabled()) {
			return null;
		}
		
		final ImportContext context = (ImportContext) argument;

		List<Message> result;
		if (self.getTargetLedgerLabel() == null) {
			result = buildRules(null, context.selectedDimensions, context.ledgerLookup, self, "067");
		} else {
			final LedgerMetadata ledger = context.ledgerLookup.getLedger(self.getTargetLedgerLabel());
			// The used dimensions are copied into a TreeSet, so the dimensions, and the messages
			// built from them, come in sorted order.
			result = buildRules(ledger, new TreeSet<Label>(ledger.getUsedDimensions()), context.ledgerLookup, self, "018");
		}
		return result == null ? null : result.toArray(new Message[result.size()]);
	}

	private List<Message> buildRules(final LedgerMetadata ledger, final SortedSet<Label> dimensions, final LedgerRegistry context, final ImportSpec self, final String code) {
		List<Message> result = null;
		for (final Label d:dimensions) {
			if (self.getOptions().getSourceField(d) == null && self.getOptions().getDerivedField(d) == null) {
				// The list is created only on the first gap, so a null result means every
				// dimension was mapped.
				if (result == null) {
					result = new ArrayList<Message>();
				}
				final Dimension2 dimension = context.getDimension(d, false);
				result.add(DocumentConstants.logger.message(code, new Object[]{ ledger, dimension }));
			}
		}
		return result;
	}

}
