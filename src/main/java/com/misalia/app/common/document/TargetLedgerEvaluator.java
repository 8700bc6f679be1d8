/*
 * Validation rule for ImportSpec: when a target ledger label is set, it asks the context's ledger
 * registry for a missing-ledger error and returns that error as a one-element array. With no
 * label, or no error, it returns null.
 */
package com.misalia.app.common.document;

import com.misalia.basis.message.Message;
import com.misalia.basis.validation.RuleEvaluator;

class TargetLedgerEvaluator extends RuleEvaluator {

	@Override
	public Message[] evaluate(final Object object, final Object argument) {
		final ImportSpec self = (ImportSpec) object;
		final ImportContext context = (ImportContext) argument;

		if (self.targetLedgerLabel == null) {
			return null;
		}

		final Message missingLedgerError = context.ledgerLookup.missingLedgerError(self.targetLedgerLabel);
		if (missingLedgerError != null) {
			return new Message[]{ missingLedgerError };
		}

		return null;
	}

}
