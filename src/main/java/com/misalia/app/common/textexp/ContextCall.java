/*
 * Defines a function on DimensionElement values whose text comes only from the element's def and
 * the format context. The constructor passes its arguments unchanged to FunctionDefinition.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * Delegates to TextFunctions.resolveSimpleText; the evaluated parameters are not passed on.
 */
class ContextCall extends FunctionDefinition<DimensionElement> {

	ContextCall(final ValueType parent, final String item, final int i,
			final int j, final Stability stable, final ValueType string,
			final BaseLocalizedText name) {
		super(parent, item, i, j, stable, string, name);
	}

	@Override
	public Value evaluate(final DimensionElement base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// The context and environment are not used either.
		return TextFunctions.resolveSimpleText(base.def, formatContext);
	}
}
