/*
 * Function Left keeps a prefix of a string. A non-negative count keeps that many leading
 * characters; a negative count drops that many trailing ones. Both are clamped to the string
 * length.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

final class LeftFunction implements FunctionDef {

	public static final Label NAME = Label.of("Left");

	public static final LeftFunction INSTANCE = new LeftFunction();

	@Override
	public Value invoke(final Value[] operands,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		final String str = operands[0].toString();
		// The count is truncated to int before the sign test.
		final int num = (int) operands[1].getStatus().longValue();
		if (num >= 0) {
			final int len = Math.min(num, str.length());
			return new StringValue(str.substring(0, len));
		}

		// For "abcde": -2 keeps "abc", and -9 clamps to -5 and gives the empty string. In the
		// branch above, a count of 9 keeps all five characters.
		final int len = Math.max(num, -str.length());
		return new StringValue(str.substring(0, str.length() + len));
	}

	@Override
	public int minNumberOfParameters() {
		return 2;
	}

	@Override
	public Stability stabilityInPhase(final EvaluationPhase phase) {
		return Stability.STABLE;
	}

	@Override
	public ValueType returningObjectType(final ExpressionContext context,
			final ExprNode[] operands) {
		return StringValue.TYPE;
	}
}
