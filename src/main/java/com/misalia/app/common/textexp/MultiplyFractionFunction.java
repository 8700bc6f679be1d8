/*
 * Numeric function that passes the statuses of its first three arguments to
 * Decimal.multiplyFraction and wraps the result as a numeric value.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;

/**
 * 分数掛け算
 */
final class MultiplyFractionFunction implements FunctionDef {
	public static final Label NAME = Label.of("MULTIPLY_FRACTION");		// 式表現において使用する名称
	public static final MultiplyFractionFunction INSTANCE = new MultiplyFractionFunction();		// 唯一のインスタンス
	
	@Override
	public Value invoke(Value[] value, EvalEnvironment ee, ExprFormatContext efc) {
		// Arguments are read by position, so this relies on at least three arguments being
		// present, as minNumberOfParameters declares.
		final Decimal status = Decimal.multiplyFraction(value[0].getStatus(), value[1].getStatus(), value[2].getStatus(), 4);
		return new NumericValue(status);
	}

	@Override
	public ValueType returningObjectType(ExpressionContext ec, ExprNode[] children) {
		return NumericValue.TYPE;
	}

	@Override
	public int minNumberOfParameters() {
		return 3;
	}

	@Override
	public Stability stabilityInPhase(EvaluationPhase phase) {
		return Stability.STABLE;
	}
}
