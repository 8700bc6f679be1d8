/*
 * Defines ABS as one shared, fieldless instance that takes a single operand. invoke turns that
 * operand into a Decimal and wraps its magnitude in a NumericValue, and the remaining methods give
 * its minimum operand count, stability and result type.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;

/**
 * ABS(x) returns the absolute value of the operand's numeric status, so non-numeric operands go
 * through getStatus.
 */
final class AbsoluteFunction implements FunctionDef {
	public static final Label NAME = Label.of("ABS");

	public static final AbsoluteFunction INSTANCE = new AbsoluteFunction();

	@Override
	public Value invoke(final Value[] operands,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// Any operand past the first is ignored. For example, -2.5 gives 2.5, and a FieldReference
		// holding "abc" gives 0.
		final Decimal v = operands[0].getStatus();
		return new NumericValue(Decimal.abs(v));
	}

	@Override
	public int minNumberOfParameters() {
		return 1;
	}

	@Override
	public Stability stabilityInPhase(final EvaluationPhase phase) {
		// STABLE in every phase, because the result depends only on the operand.
		return Stability.STABLE;
	}

	@Override
	public ValueType returningObjectType(final ExpressionContext context,
			final ExprNode[] operands) {
		return NumericValue.TYPE;
	}
}
