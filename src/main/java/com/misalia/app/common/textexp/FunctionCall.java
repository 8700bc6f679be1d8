/*
 * Defines a function on DimensionElement values that builds its result from the element's def, the
 * call's arguments and the format context. The constructor passes its registration arguments
 * unchanged to FunctionDefinition.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * Delegates to TextFunctions.resolveText with the base cube, the evaluated parameters and the
 * format context.
 */
class FunctionCall extends FunctionDefinition<DimensionElement> {

	FunctionCall(final ValueType parent, final String item, final int i,
			final int j, final Stability stable, final ValueType string,
			final BaseLocalizedText name) {
		super(parent, item, i, j, stable, string, name);
	}

	@Override
	public Value evaluate(final DimensionElement base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// Unlike ContextCall, the evaluated parameters are passed on, so the result can vary with
		// the call's arguments. The context and environment are not used.
		return TextFunctions.resolveText(base.def, evaledParams, formatContext);
	}
}
