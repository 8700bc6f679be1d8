/*
 * Backs the zero-argument Value member that StringValue registers on its type. evaluate overrides
 * the default, which would call create and throw, and returns the receiver instead.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

class StringValueDefinition extends FunctionDefinition<StringValue> {
	StringValueDefinition(
			final ValueType resultType,
			final String displayName,
			final int minArgs,
			final int maxArgs,
			final Stability stability,
			final ValueType elementType,
			final BaseLocalizedText description) {
		// The seven-argument super constructor makes the definition not pure and not idempotent,
		// and uses one stability for both validation and runtime.
		super(resultType, displayName, minArgs, maxArgs, stability, elementType, description);
	}

	@Override
	public Value evaluate(
			final StringValue valueDefinition,
			final Value[] arguments,
			final ExpressionContext context,
			final EvalEnvironment backend,
			final ExprFormatContext formatContext) {
		// Arguments are ignored. The receiver is returned unchanged.
		return valueDefinition;
	}
}
