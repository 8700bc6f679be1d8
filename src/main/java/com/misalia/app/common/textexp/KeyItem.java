/*
 * Exposes an edition's key to text expressions as a string value. EditionValue registers it as
 * Key, with no parameters and marked STABLE.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * Returns the edition's key text unchanged as a string.
 */
class KeyItem extends FunctionDefinition<EditionValue> {
	KeyItem(final ValueType parent, final String keys, final int i,
			final int j, final Stability stable, final ValueType string,
			final BaseLocalizedText name) {
		super(parent, keys, i, j, stable, string, name);
	}

	@Override
	public Value evaluate(final EditionValue base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// The parameters, context and environment are all ignored.
		return new StringValue(base.toString());
	}
}
