package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;

/**
 * 比較演算子。両辺が数値なら数値として、それ以外は文字列として比較する。
 */
enum ComparisonOperator {
	EQ("="),
	NE("<>"),
	GT(">"),
	LT("<"),
	GE(">="),
	LE("<=");

	/** 式での記号 */
	final String symbol;

	ComparisonOperator(String symbol) {
		this.symbol = symbol;
	}

	/** The operator in its usual form; each operator here is already in it. */
	ComparisonOperator normalized() {
		return this;
	}

	/** Same as evaluate. */
	boolean test(Value left, Value right) {
		return evaluate(left, right);
	}

	/**
	 * Compares left with right: as numbers when both are numeric values (isEmpty is true for
	 * NumericValue), else as their texts.
	 */
	boolean evaluate(Value left, Value right) {
		final int order;
		if (left.isEmpty() && right.isEmpty()) {
			final Decimal l = left.getStatus();
			final Decimal r = right.getStatus();
			order = l.compareTo(r);
		} else {
			order = left.toString().compareTo(right.toString());
		}
		switch (this) {
		case EQ:
			return order == 0;
		case NE:
			return order != 0;
		case GT:
			return order > 0;
		case LT:
			return order < 0;
		case GE:
			return order >= 0;
		default:
			return order <= 0;
		}
	}
}
