/*
 * Shared base for numeric functions that accept only whole numbers within inclusive bounds, and
 * whose stability is fixed at STABLE in every phase.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;

/**
 * 最大値/最小値を扱う数値演算
 */
public abstract class BoundedNumericFunction implements FunctionDef {
	
	static final NumericValue INVALID = new NumericValue(Decimal.NAN);
	
	/**
	 * Yields the number only if it is finite, whole and within min and max, both bounds inclusive;
	 * with min 1 and max 10, the value 10 passes while 2.5 and 11 become NaN.
	 */
	Decimal checkRange(Value value, Decimal min, Decimal max) {
		final Decimal number = toNumber(value);
		if (!number.isFinite()) {
			return Decimal.NAN;
		}
		if (number.fractionPart() != 0) {
			return Decimal.NAN;
		}
		if (number.compareTo(min) < 0) {
			return Decimal.NAN;
		}
		if (max.compareTo(number) < 0) {
			return Decimal.NAN;
		}
		return number;
	}
	
	Decimal toNumber(Value value) {
		// Only a value whose isEmpty() is true, as every NumericValue reports, contributes its
		// status; any other value reads as NaN.
		return value.isEmpty() ? value.getStatus() : Decimal.NAN;
	}

	@Override
	public final Stability stabilityInPhase(EvaluationPhase phase) {
		return Stability.STABLE;
	}
}
