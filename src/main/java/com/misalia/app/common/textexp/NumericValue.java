/*
 * Immutable numeric evaluation value wrapping a Decimal, where a null Decimal is stored as zero.
 * isEmpty always returns true, which lets ComparisonPredicate and BoundedNumericFunction take the
 * value as a number. isNonBlank means non-zero, and isError means non-finite.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.number.Decimal;

/**
 * 数値の評価値 numeric value
 */
public final class NumericValue extends AbstractTextValue {
	
	/** 主に式（{@code getType}）で使用する数値型 value type */
	public static final ValueType<NumericValue> TYPE = new ValueType<>("NumericValue",
			new BaseLocalizedText(new String[][]{{"ja", "\u6570\u5024"}, {"en", "Numeric Value"}}));
	static {
		TYPE.register(new NumericValueProperty(
				TYPE, "Value", 0, 0,
				Stability.STABLE, TYPE,
				new BaseLocalizedText(new String[][]{{"ja", "\u5024"}, {"en", "Value"}})));
	}
	
	static final Label VALUE_NAME = Label.of("VALUE");
	
	/** 数値となる値 */
	private final Decimal value;
	
	/**
	 * インスタンスを構築します。
	 * @param value 数値となる文字列 value of numeric
	 */
	public NumericValue(String value) {
		// The text goes through Decimal.parse and then through the Decimal constructor's null
		// handling.
		this(Decimal.parse(value));
	}
	
	/**
	 * インスタンスを構築します。 constructor
	 * @param value 数値となる値 value of numeric
	 */
	public NumericValue(Decimal value) {
		this.value = (value != null) ? value : Decimal.ZERO;
	}

	@Override
	public ValueType getType() {
		return TYPE;
	}
	
	@Override
	protected String getText() {
		return value.toString();
	}
	
	@Override
	public boolean isEmpty() {
		return true;
	}
	
	@Override
	public Decimal getStatus() {
		return value;
	}

	@Override
	public boolean isNonBlank() {
		return value.signum() != 0;
	}

	@Override
	public boolean isError() {
		return !value.isFinite();
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality requires exactly the same class and equal Decimals, which is consistent with
		// hashCode hashing only the Decimal.
		if (obj == this) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final NumericValue other = (NumericValue)obj;
		if (!value.equals(other.value)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}
}
