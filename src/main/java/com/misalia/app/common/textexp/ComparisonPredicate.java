/*
 * Parses a condition made of an optional operator symbol and an operand, then tests values against
 * it. A value is compared numerically when the operand parses to a finite number and the target
 * reports isEmpty(); otherwise the string forms are compared.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;

import java.util.function.Predicate;

/**
 * 比較条件
 */
public final class ComparisonPredicate implements Predicate {
	
	private static final ComparisonOperator[] OPERATORS = new ComparisonOperator[] {
		ComparisonOperator.EQ,
		ComparisonOperator.NE,
		ComparisonOperator.GT,
		ComparisonOperator.LT,
		ComparisonOperator.GE,
		ComparisonOperator.LE,
	};
	
	/**
	 * A null text becomes an equality test against "0", and if no symbol matches, the whole text
	 * becomes the operand of an equality test.
	 */
	static ComparisonPredicate parse(String t) {
		if (t == null) {
			return new ComparisonPredicate(ComparisonOperator.EQ, "0");
		}
		
		// 長い演算子記号から順に照合する（長さ2, 1, 0）
		for (int len = 2; len >= 0; --len) {
			// Longer symbols are tried first, so a symbol that is a prefix of another cannot
			// shadow it; within one length, the order of OPERATORS decides which symbol wins.
			for (ComparisonOperator op : OPERATORS) {
				if (op.symbol.length() != len) continue;
				if (t.startsWith(op.symbol)) {
					return new ComparisonPredicate(op, t.substring(len));
				}
			}
		}
		return new ComparisonPredicate(ComparisonOperator.EQ, t);
	}
	
	final ComparisonOperator operator;
	final StringValue operand;
	final NumericValue numericOperand;
	
	public ComparisonPredicate(ComparisonOperator op, String operand) {
		this.operator = op.normalized();
		this.operand = new StringValue(operand);
		// This is null when the operand is not a finite number, which makes matches fall back to
		// the string comparison; an empty operand counts as zero.
		this.numericOperand = toNumericValue(operand);
	}

	private NumericValue toNumericValue(String value) {
		if (value.length() == 0) {
			return new NumericValue(Decimal.ZERO);
		}

		final Decimal status = Decimal.parse(value);
		if (!status.isFinite()) {
			return null;
		}
		return new NumericValue(status);
	}
	
	public boolean matches(Value target) {
		if (numericOperand != null && target.isEmpty()) {
			return operator.evaluate(target, numericOperand);
		}
		return operator.evaluate(target, operand);
	}

	@Override
	public boolean test(Object t) {
		// An argument that is not a Value fails the cast with ClassCastException.
		return matches((Value)t);
	}
}
