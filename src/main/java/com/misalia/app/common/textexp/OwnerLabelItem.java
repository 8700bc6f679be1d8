/*
 * Text function Owner_Label of EditionValue that returns, as a string, the environment property
 * named by the edition's key text.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

class OwnerLabelItem extends FunctionDefinition<EditionValue> {
	OwnerLabelItem(final ValueType parent, final String key, final int i,
			final int j, final Stability stable, final ValueType string,
			final BaseLocalizedText name) {
		super(parent, key, i, j, stable, string, name);
	}

	@Override
	public Value evaluate(final EditionValue base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// The edition's string form is the property name; the environment must be non-null.
		final String owner = environment.getProperty(base.toString());
		return new StringValue(owner);
	}
}
