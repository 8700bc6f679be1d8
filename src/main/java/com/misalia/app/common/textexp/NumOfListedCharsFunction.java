/*
 * Returns, as a number, the count that Charsets.countListedChars produces for the characters of
 * the first argument and the text of the second.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.lang.Charsets;

/**
 * 指定された文字列の中に含まれる指定された文字の数を返す
 */
final class NumOfListedCharsFunction implements FunctionDef {
	public static final Label NAME = Label.of("num_of_listed_chars");		// 式表現において使用する名称
	public static final NumOfListedCharsFunction INSTANCE = new NumOfListedCharsFunction();		// 唯一のインスタンス
	
	@Override
	public Value invoke(Value[] value, EvalEnvironment ee, ExprFormatContext efc) {
		final String digit = value[0].toString();
		final String expr = value[1].toString();
		// The first argument is split into its chars, so each of its characters is one listed
		// entry, and an empty first argument passes an empty array.
		final int numOfChars = Charsets.countListedChars(digit.toCharArray(), expr);
		return new NumericValue(Decimal.valueOf(numOfChars));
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
	public Stability stabilityInPhase(EvaluationPhase phase) {
		return Stability.STABLE;
	}
}
