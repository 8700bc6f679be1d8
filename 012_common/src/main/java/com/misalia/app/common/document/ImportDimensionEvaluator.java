package com.misalia.app.common.document;

import com.misalia.basis.message.Element;
import com.misalia.basis.validation.RuleEvaluator;

import java.util.List;

class ImportDimensionEvaluator extends RuleEvaluator {
	
	@Override
	public Element[] evaluate(final Object object, final Object argument) {
		final ImportSpec self = (ImportSpec) object;
		final ImportContext context = (ImportContext) argument;
		// Checks the built options against all dimensions, not only the selected ones; no errors
		// gives an empty array.
		final List<Element> list = self.options.build().evaluate(context.ledgerLookup, context.allDimensions);
		final Element[] array = new Element[list.size()];
		return list.toArray(array);
	}

}
