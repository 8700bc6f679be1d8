/*
 * Function Len returns the length of its single operand's string form as a number; it uses no
 * environment and is STABLE.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;

final class LengthFunction implements FunctionDef {
	public static final Label NAME = Label.of("Len");

	public static final LengthFunction INSTANCE = new LengthFunction();

	@Override
	public Value invoke(final Value[] operands,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// Counted in UTF-16 chars, as String.length does, so one character outside the Basic
		// Multilingual Plane counts as 2.
		final String str = operands[0].toString();
		return new NumericValue(Decimal.valueOf(str.length()));
	}

	@Override
	public int minNumberOfParameters() {
		return 1;
	}

	@Override
	public Stability stabilityInPhase(final EvaluationPhase phase) {
		return Stability.STABLE;
	}

	@Override
	public ValueType returningObjectType(final ExpressionContext context,
			final ExprNode[] operands) {
		return NumericValue.TYPE;
	}
}
