/*
 * Converts text to a number and can round it. With one argument the text is simply parsed; with
 * two or three, the second argument names a rounding mode and the third gives the scale, which
 * defaults to 0. Text in exponent notation is first rewritten in plain form. An unknown mode, an
 * invalid scale or a non-finite result yields NaN, and only an argument count outside 1 to 3
 * throws.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.numeric.Rounding;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 数値を書式化するための関数 function for formatting numerics
 */
final class NumericFunction implements FunctionDef {
	/**
	 * Matches an optionally signed mantissa with an optional fraction, then e or E and an
	 * optionally signed exponent, such as "1.5E-3" or "-2e4"; "1e" and ".5E2" do not match.
	 */
	private static final Pattern SCIENTIFIC_PATTERN =
			Pattern.compile("^[+-]?\\d+(\\.\\d+)?[eE][+-]?\\d+$");
	
	public static final Label NAME = Label.of("Numeric");		// 式表現において使用する名称
	public static final NumericFunction INSTANCE = new NumericFunction();		// 唯一のインスタンス
	
	@Override
	public Value invoke(Value[] value, EvalEnvironment ee, ExprFormatContext efc) {
		final NumericValue result;
		switch (value.length) {
		case 1:
			{
				String numberText = value[0].toString();
				// For example, "1E-6" is rewritten as "0.000001" before parsing.
				if (NumericFunction.isNumeric(numberText)) {
					numberText = NumericFunction.normalizeNumber(numberText);
				}
				final Decimal number = Decimal.parse(numberText);
				result = new NumericValue(requireFinite(number));
			}
			break;
		case 2:
		case 3:
			{
				// Mode names match without regard to case; an unknown name becomes null, and
				// roundToDecimalValue then returns NaN.
				final Rounding rm = parseRoundingMode(value[1].toString());
				// With two arguments the scale is 0.
				final Decimal nod = value.length == 2 ? Decimal.ZERO : value[2].getStatus();
				String numberText = value[0].toString();
				if (NumericFunction.isNumeric(numberText)) {
					numberText = NumericFunction.normalizeNumber(numberText);
				}
				result = new NumericValue(roundToDecimalValue(numberText, nod, rm));
			}
			break;
		default:
			throw new IllegalArgumentException();
		}
		
		return result;
	}
	
	private Rounding parseRoundingMode(String s) {
		switch (s.toUpperCase()) {
		case "UP":
			return Rounding.UP;
		case "DOWN":
			return Rounding.DOWN;
		case "HALF_UP":
			return Rounding.HALF_UP;
		default:
			return null;
		}
	}
	
	/**
	 * The scale must be finite, whole and within int range before the cast, so a scale of 2.5 or
	 * 3000000000 gives NaN instead of a truncated scale.
	 */
	private Decimal roundToDecimalValue(String value, Decimal nod, Rounding rm) {
		if (rm == null) {
			return Decimal.NAN;
		}
		if (!nod.isFinite()) {
			return Decimal.NAN;
		}
		if (nod.fractionPart() != 0) {
			return Decimal.NAN;
		}
		if (nod.longValue() > Integer.MAX_VALUE || nod.longValue() < Integer.MIN_VALUE) {
			return Decimal.NAN;
		}
		final int scale = (int)nod.longValue();
		final Decimal rounded = roundToScale(value, scale, rm);
		
		return requireFinite(rounded);
	}
	
	private static Decimal requireFinite(Decimal decimal) {
		return decimal.isFinite() ? decimal : Decimal.NAN;
	}
	
	static Decimal roundToScale(String value, int scale, Rounding rm) {
		return Decimal.parseRounded(value, scale, 4 + scale, rm);
	}
	
	@Override
	public ValueType returningObjectType(ExpressionContext ec, ExprNode[] children) {
		return NumericValue.TYPE;
	}
	
	@Override
	public int minNumberOfParameters() {
		return 1;
	}

	@Override
	public int arity() {
		return 3;
	}

	@Override
	public Stability stabilityInPhase(EvaluationPhase phase) {
		return Stability.STABLE;
	}

	/**
	 * 指数表記の数値かどうかを判定します。<br>
	 *	 1E-6, 10E-6, 100E-6 -> true<br>
	 */
	public static boolean isNumeric(String t)
	{
	    // The input is trimmed before matching, so " 1E-6 " still counts as exponent notation.
	    return SCIENTIFIC_PATTERN.matcher(t.trim()).matches();
	}
	/**
	 * 	 user == 1E-6 -> 0.000001<br>
	 *	 user == 10E-6 -> 0.00001<br>
	 *	 user == 100E-6 -> 0.0001<br>
	 */
	public static String normalizeNumber(String t)
	{
		try
		{
	        // BigDecimal.toPlainString writes the value without an exponent; text that BigDecimal
	        // rejects is returned unchanged.
	        final BigDecimal bg = new BigDecimal(t.trim());
	        return bg.toPlainString();
	    }
	    catch (NumberFormatException ex)
	    {
	        // not a number
	        return t;
	    }
	}
}
