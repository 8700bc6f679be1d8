/*
 * Turns a dimension element into a string value built from a label of its def. It consults neither
 * the environment nor the format context, so the output depends on the base element alone.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.util.lang.Charsets;

/**
 * Returns the text of the base element's cube label and ignores all parameters.
 */
class TextLiteral extends FunctionDefinition<DimensionElement> {

	TextLiteral(final ValueType parent, final String item, final int i,
			final int j, final Stability stable, final ValueType string,
			final BaseLocalizedText name) {
		super(parent, item, i, j, stable, string, name);
	}

	@Override
	public Value evaluate(final DimensionElement base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// Unlike ContextCall, no format context is applied here.
		return new StringValue(Charsets.toText(Label.ofItem(base.def)));
	}
}
