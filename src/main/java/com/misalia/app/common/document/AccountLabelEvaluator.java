/*
 * Validation rule over an ImportSpec: it walks the source factories of the spec's options and then
 * the derived factories, and reports one "030" message for each field label that the context's
 * ledger registry cannot resolve to a dimension. Source messages therefore come before derived
 * ones. The returned array is empty, not null, when nothing is reported.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.fieldspec.MutableField;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.validation.RuleEvaluator;

import java.util.ArrayList;
import java.util.List;

class AccountLabelEvaluator extends RuleEvaluator {

	@Override
	public Message[] evaluate(final Object object, final Object argument) {
		final ImportSpec self = (ImportSpec) object;
		final ImportContext context = (ImportContext) argument;
		final List<Message> list = new ArrayList<Message>();
		addAccountErrors(self.getOptions().getSourceFactories(), true, context, list);
		addAccountErrors(self.getOptions().getDerivedFactories(), false, context, list);
		final Message[] array = new Message[list.size()];
		return list.toArray(array);
	}

	private void addAccountErrors(final List<MutableField> factories, final boolean twoWay, final ImportContext context, final List<Message> list) {
		// The raw cast only views the list as Labeled; each element must implement Labeled, or the
		// loop's assignment throws ClassCastException. Null labels, labels that already carry
		// errors, and the ledger label itself are skipped.
		for (final Labeled f:(List<Labeled>) (List) factories) {
			if (f.label() == null || Label.errorsOf(f.label()) != null) {
				continue;
			}
			if (LedgerImporter.ledgerLabel.sameAs(f.label())) {
				continue;
			}
			if (context.ledgerLookup.getDimension(f.label(), false) == null) {
				list.add(DocumentConstants.logger.message("030", new Object[]{ f.label() }));
			}
		}
	}

}
