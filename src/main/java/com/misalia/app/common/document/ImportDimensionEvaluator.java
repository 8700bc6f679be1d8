/*
 * Validation rule for ImportSpec: it builds the spec's field options and returns the errors these
 * report against the context's ledger registry and full dimension collection. The array is empty
 * when there are none.
 */
package com.misalia.app.common.document;

import com.misalia.basis.message.Message;
import com.misalia.basis.validation.RuleEvaluator;

import java.util.List;

class ImportDimensionEvaluator extends RuleEvaluator {
	
	@Override
	public Message[] evaluate(final Object object, final Object argument) {
		final ImportSpec self = (ImportSpec) object;
		final ImportContext context = (ImportContext) argument;
		final List<Message> list = self.options.build().collectErrors(context.ledgerLookup, context.allDimensions);
		final Message[] array = new Message[list.size()];
		return list.toArray(array);
	}

}
