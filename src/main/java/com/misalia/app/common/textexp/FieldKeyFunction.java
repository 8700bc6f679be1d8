/*
 * Function Field_Key returns the name at a 1-based position in the environment's name table; the
 * position defaults to 1 when no operand is given. A position with nonzero scale, below 1 or
 * beyond the int range yields the empty string and no lookup.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;

/**
 * 1 から始まる番号で指定されたフィールドの項目名を返す関数です。
 */
public final class FieldKeyFunction implements FunctionDef {
	/**
	 * 関数の名前です。
	 */
	public static final Label NAME = Label.of("Field_Key");

	/**
	 * {@link FieldKeyFunction}のインスタンスです。
	 */
	public static final FieldKeyFunction INSTANCE = new FieldKeyFunction();

	@Override
	public Value invoke(final Value[] operands,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// Zero operands are allowed (minNumberOfParameters is 0), so the first name is the
		// default.
		final Decimal index = (operands.length == 0) ? Decimal.valueOf(1L)
				: operands[0].getStatus();
		if (index.scale() != 0)
			return StringValue.EMPTY;

		final long num = index.longValue();
		if (num < 1)
			return StringValue.EMPTY;
		// Checked so that the int cast below cannot wrap.
		if (num > Integer.MAX_VALUE)
			return StringValue.EMPTY;
		// Shifts to 0-based: operand 3 reads nameAt(2), and no operand reads nameAt(0).
		return new StringValue(environment.getNameTable().nameAt((int) num - 1));
	}

	@Override
	public int minNumberOfParameters() {
		return 0;
	}

	@Override
	public int arity() {
		return 1;
	}

	/**
	 * TRANSIENT because the name table comes from each evaluation's environment.
	 */
	@Override
	public Stability stabilityInPhase(final EvaluationPhase phase) {
		return Stability.TRANSIENT;
	}

	@Override
	public ValueType returningObjectType(final ExpressionContext context,
			final ExprNode[] operands) {
		return StringValue.TYPE;
	}
}
