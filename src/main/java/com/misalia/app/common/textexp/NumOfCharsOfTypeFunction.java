/*
 * Counts the characters of a given type in a string. The first argument selects the type as a
 * whole number, and the second supplies the text, which Charsets.countCharsOfType scans; the
 * result is a STABLE numeric value.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.lang.Charsets;

/**
 * 指定された文字列の中に含まれる指定された種別の文字（数字）の数を返す
 */
final class NumOfCharsOfTypeFunction implements FunctionDef {
	public static final Label NAME = Label.of("num_of_chars_of_type");		// 式表現において使用する名称
	public static final NumOfCharsOfTypeFunction INSTANCE = new NumOfCharsOfTypeFunction();		// 唯一のインスタンス

	@Override
	public Value invoke(Value[] value, EvalEnvironment ee, ExprFormatContext efc) {
		final Decimal digit = value[0].getStatus();
		// A fractional type number such as 1.5 yields NaN instead of a count; otherwise its long
		// value selects the type.
		if (digit.fractionPart() != 0) {
			return new NumericValue(Decimal.NAN);
		}
		final String expr = value[1].toString();
		final int numOfChars = Charsets.countCharsOfType(digit.longValue(), expr);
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
