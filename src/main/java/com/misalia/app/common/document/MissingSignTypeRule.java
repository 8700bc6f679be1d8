/*
 * Validation rule for ImportSpec that requires a ledger source. It returns null when a target
 * ledger label is set, or when the options map the ledger label to a source or derived field.
 * Otherwise it returns a single "014" message naming the ledger label.
 */
package com.misalia.app.common.document;

import com.misalia.basis.message.Message;
import com.misalia.basis.validation.RuleEvaluator;

class MissingSignTypeRule extends RuleEvaluator {

	@Override
	public Message[] evaluate(final Object object, final Object argument) {
		final ImportSpec self = (ImportSpec) object;
		if (self.targetLedgerLabel != null) {
			return null;
		}
		if (self.getOptions().getSourceField(LedgerImporter.ledgerLabel) != null) {
			return null;
		}
		if (self.getOptions().getDerivedField(LedgerImporter.ledgerLabel) != null) {
			return null;
		}
		return new Message[]{ DocumentConstants.logger.message("014", new Object[]{ LedgerImporter.ledgerLabel }) };
	}

}
