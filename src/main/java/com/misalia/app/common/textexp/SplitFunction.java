/*
 * Implements Split(text, delimiter, index): returns the index-th piece, counting from 1, or an
 * empty string when the index is out of range.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

import java.util.regex.Pattern;

final class SplitFunction implements FunctionDef {
	public static final Label NAME = Label.of("Split");
	public static final SplitFunction INSTANCE = new SplitFunction();

	@Override
	public Value invoke(final Value[] arguments, final EvalEnvironment context, final ExprFormatContext formatContext) {
		final String input = arguments[0].toString();
		final String delimiter = arguments[1].toString();
		final int idx = (int) arguments[2].getStatus().numericValue() - 1;

		if (idx < 0) { return StringValue.EMPTY; }
		// Pattern.quote makes the delimiter literal. String.split drops trailing empty pieces, so
		// Split("a,b,,", ",", 3) is empty while Split("a,,b", ",", 3) is "b".
		final String[] split = input.split(Pattern.quote(delimiter));
		if (idx >= split.length) { return StringValue.EMPTY; }

		return new StringValue(split[idx]);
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
