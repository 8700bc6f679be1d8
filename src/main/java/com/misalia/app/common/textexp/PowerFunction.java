/*
 * Raises the first argument to the power of the second through Decimal.power, with an optional
 * third argument as the scale, which defaults to 0. The scale must be a finite whole number within
 * int range; otherwise the result is NaN and Decimal.power is not called.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;

/**
 * 累乗のための関数<br>
 * - POWER(BASE,EXP)<br>
 * - POWER(BASE,EXP,SCALE)<br>
 */
final class PowerFunction implements FunctionDef {
	public static final Label NAME = Label.of("POWER");		// 式表現において使用する名称
	public static final PowerFunction INSTANCE = new PowerFunction();		// 唯一のインスタンス

	@Override
	public Value invoke(Value[] value, EvalEnvironment ee, ExprFormatContext efc) {
		final Decimal base = value[0].getStatus();
		final Decimal exp = value[1].getStatus();
		final Decimal scale = value.length == 2 ? Decimal.ZERO : value[2].getStatus();
		
		return new NumericValue(power(base, exp, scale));
	}
	
	/**
	 * A scale of 2.5 fails the fraction check and a scale of 5000000000 fails the range check, so
	 * both give NaN; the base and exponent are passed on unchecked.
	 */
	private Decimal power(Decimal base, Decimal exp, Decimal scale) {
		if (!scale.isFinite()) {
			return Decimal.NAN;
		}
		if (scale.fractionPart() != 0) {
			return Decimal.NAN;
		}
		if (scale.longValue() > Integer.MAX_VALUE || scale.longValue() < Integer.MIN_VALUE) {
			return Decimal.NAN;
		}
		return Decimal.power(base, exp, (int)scale.longValue());
	}
	
	@Override
	public ValueType returningObjectType(ExpressionContext ec, ExprNode[] children) {
		return NumericValue.TYPE;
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
	public Stability stabilityInPhase(EvaluationPhase phase) {
		return Stability.STABLE;
	}
}
