/*
 * Function Find returns the 1-based position of a pattern in a string, searching from an optional
 * 1-based start that defaults to 1. It returns 0 when there is no match or the start is out of
 * range.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;

final class FindFunction implements FunctionDef {
	public static final Label NAME = Label.of("Find");

	public static final FindFunction INSTANCE = new FindFunction();

	@Override
	public Value invoke(final Value[] operands,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// Operand 0 is the pattern and operand 1 the searched string; at least two operands are
		// required.
		final String pattern = operands[0].toString();
		final String str = operands[1].toString();
		final Decimal start_ = (operands.length > 2) ? operands[2].getStatus()
				: Decimal.ONE;
		// Converts the start to 0-based: start 3 searches from index 2.
		final int start = (int) start_.longValue() - 1;
		// A start past the end gives 0, so an empty searched string always gives 0.
		if (start < 0 || start >= str.length())
			return new NumericValue(Decimal.ZERO);

		final int index = str.indexOf(pattern, start);
		if (index < 0)
			return new NumericValue(Decimal.ZERO);
		// Back to 1-based: Find("b", "abc") finds index 1 and returns 2.
		return new NumericValue(Decimal.valueOf(index + 1));
	}

	@Override
	public int minNumberOfParameters() {
		return 2;
	}

	@Override
	public int arity() {
		return 3;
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
