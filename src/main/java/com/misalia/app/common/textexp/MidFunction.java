/*
 * Implements Mid(text, start, length): a substring with a 1-based start, clamped to the text.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

final class MidFunction implements FunctionDef {
	public static final Label NAME = Label.of("Mid");
	public static final MidFunction INSTANCE = new MidFunction();

	@Override
	public Value invoke(final Value[] arguments, final EvalEnvironment context, final ExprFormatContext formatContext) {
		final String str = arguments[0].toString();
		final int start = (int) arguments[1].getStatus().numericValue() - 1;
		final int len = (int) arguments[2].getStatus().numericValue();

		final int end = start + len;

		// Example: Mid("abcdef", 2, 3) gives start 1 and end 4, result "bcd". A start of 0 gives
		// start -1, clamped begin 0 and end 2, result "ab". A start past the text gives begin =
		// end = length, an empty string.
		if (len <= 0) { return StringValue.EMPTY; }

		final int beginIndex = Math.max(0, Math.min(start, str.length()));
		final int endIndex = Math.max(beginIndex, Math.min(end, str.length()));

		return new StringValue(str.substring(beginIndex, endIndex));
	}

	@Override
	public ValueType returningObjectType(final ExpressionContext context, final ExprNode[] args) {
		return StringValue.TYPE;
	}

	@Override
	public int minNumberOfParameters() {
		return 3;
	}

	@Override
	public Stability stabilityInPhase(final EvaluationPhase phase) {
		return Stability.STABLE;
	}
}
