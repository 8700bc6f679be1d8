package com.misalia.basis.number;

import com.misalia.basis.numeric.Rounding;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.function.BinaryOperator;

/**
 * An immutable decimal number of the expression language, or one of its states without a number:
 * EMPTY (no value, counted as zero), NAN (not a number, e.g. text that does not parse), INVALID (an
 * operation had arguments out of range) and ERROR (an evaluation failed). The states other than
 * EMPTY pass through every operation, the left operand's first.
 */
public final class Decimal implements Comparable<Decimal>, Serializable {

    private static final long serialVersionUID = 1L;

    private enum State { NUMBER, EMPTY, NAN, INVALID, ERROR }

    public static final Decimal ZERO = new Decimal(BigDecimal.ZERO, State.NUMBER);
    public static final Decimal ONE = new Decimal(BigDecimal.ONE, State.NUMBER);
    public static final Decimal EMPTY = new Decimal(BigDecimal.ZERO, State.EMPTY);
    public static final Decimal NAN = new Decimal(BigDecimal.ZERO, State.NAN);
    public static final Decimal INVALID = new Decimal(BigDecimal.ZERO, State.INVALID);
    public static final Decimal ERROR = new Decimal(BigDecimal.ZERO, State.ERROR);

    /** No value: the same as EMPTY. */
    public static final Decimal NONE = EMPTY;
    public static final Decimal NULL = EMPTY;

    /** The default value: zero. */
    public static final Decimal DEFAULT = ZERO;
    public static final Decimal MAX_VALUE = new Decimal(BigDecimal.valueOf(Long.MAX_VALUE), State.NUMBER);

    /** Digits after the point of a ledger amount: its unscaled value counts 1/10000. */
    public static final int PRECISION = 4;

    /** A ledger cell without a value. */
    public static final Decimal UNDEFINED = EMPTY;
    public static final Decimal NOT_AVAILABLE = EMPTY;
    public static final Decimal UNAVAILABLE = EMPTY;
    public static final Decimal NOT_APPLICABLE = EMPTY;

    /** Digits kept by a division or a power that does not end. */
    private static final MathContext CONTEXT = MathContext.DECIMAL128;

    private final BigDecimal value;
    private final State state;

    private Decimal(BigDecimal value, State state) {
        this.value = value;
        this.state = state;
    }

    /** A whole number. */
    public Decimal(long value) {
        this(BigDecimal.valueOf(value), State.NUMBER);
    }

    /** The number unscaledValue / 10^scale, e.g. of(12345, 4) is 1.2345. */
    public static Decimal of(long unscaledValue, int scale) {
        return new Decimal(BigDecimal.valueOf(unscaledValue, scale), State.NUMBER);
    }

    public static Decimal of(BigDecimal value) {
        return value == null ? EMPTY : new Decimal(value, State.NUMBER);
    }

    public static Decimal of(long value) {
        return new Decimal(BigDecimal.valueOf(value), State.NUMBER);
    }

    public static Decimal valueOf(long value) {
        return of(value);
    }

    public static Decimal valueOf(int value) {
        return of((long) value);
    }

    /**
     * Parses a plain decimal number such as "-12.50"; null or blank text gives EMPTY, any other
     * text that is no number gives NAN.
     */
    public static Decimal parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return EMPTY;
        }
        try {
            return of(new BigDecimal(text.trim()));
        } catch (NumberFormatException e) {
            return NAN;
        }
    }

    /**
     * Parses text and rounds it to scale digits after the point. Text with more than maxDigits
     * digits after the point is NAN.
     */
    public static Decimal parseRounded(String text, int scale, int maxDigits, Rounding rounding) {
        final Decimal parsed = parse(text);
        if (!parsed.isNumber()) {
            return parsed;
        }
        if (parsed.value.scale() > maxDigits) {
            return NAN;
        }
        return round(parsed, scale, rounding);
    }

    public static boolean fitsInInt(long value) {
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE;
    }

    public boolean isNumber() {
        return state == State.NUMBER;
    }

    /** A number or EMPTY. */
    public boolean isValid() {
        return state == State.NUMBER || state == State.EMPTY;
    }

    public boolean isFinite() {
        return isValid();
    }

    public boolean isNumeric() {
        return isNumber();
    }

    public BigDecimal toBigDecimal() {
        return value;
    }

    /** The value in units of 10^-PRECISION, rounded half up: 1.2345 gives 12345. */
    public long unscaledValue() {
        return value.setScale(PRECISION, RoundingMode.HALF_UP).unscaledValue().longValue();
    }

    /**
     * The share of total that part has in whole (total * part / whole), as a whole number rounded
     * half up; a whole of zero gives zero. offset is the caller's period offset, which the share
     * does not depend on.
     */
    public static Decimal distribute(Decimal total, Decimal part, Decimal whole, int offset) {
        final Decimal failed = failed(total, part);
        if (failed != null) {
            return failed;
        }
        if (!whole.isValid()) {
            return whole;
        }
        if (!whole.isNumber() || whole.value.signum() == 0) {
            return ZERO;
        }
        return of(total.value.multiply(part.value).divide(whole.value, 0, RoundingMode.HALF_UP));
    }

    public BigDecimal bigDecimalValue() {
        return value;
    }

    /** The integer part, cut towards zero. */
    public long longValue() {
        return value.longValue();
    }

    /** The digits after the point as an unscaled number: 0 for a whole number, 25 for 3.25. */
    public long fractionPart() {
        final BigDecimal fraction = value.subtract(new BigDecimal(value.toBigInteger())).stripTrailingZeros();
        return fraction.signum() == 0 ? 0L : fraction.unscaledValue().longValue();
    }

    /** The same as longValue. */
    public long numberValue() {
        return longValue();
    }

    public long numericValue() {
        return longValue();
    }

    public long fractionalPart() {
        return fractionPart();
    }

    /** The number of significant digits after the point; 0 for a whole number. */
    public int scale() {
        return Math.max(0, value.stripTrailingZeros().scale());
    }

    public int signum() {
        return value.signum();
    }

    private static Decimal failed(Decimal left, Decimal right) {
        if (!left.isValid()) {
            return left;
        }
        if (!right.isValid()) {
            return right;
        }
        return null;
    }

    /** The operation on the numbers; EMPTY when both are EMPTY, an EMPTY operand counts as zero. */
    private static Decimal combine(Decimal left, Decimal right, BinaryOperator<BigDecimal> operation) {
        final Decimal failed = failed(left, right);
        if (failed != null) {
            return failed;
        }
        if (left.state == State.EMPTY && right.state == State.EMPTY) {
            return EMPTY;
        }
        return of(operation.apply(left.value, right.value));
    }

    public static Decimal sum(Decimal left, Decimal right) {
        return combine(left, right, BigDecimal::add);
    }

    /** left - right; EMPTY operands count as zero unless both are EMPTY. */
    public static Decimal subtract(Decimal left, Decimal right) {
        return sum(left, negate(right));
    }

    /** left * right; EMPTY when both are EMPTY, and an EMPTY operand counts as zero. */
    public static Decimal multiply(Decimal left, Decimal right) {
        return combine(left, right, BigDecimal::multiply);
    }

    /** Folds a count: left is the count so far, and right adds one when it holds a number. */
    public static Decimal count(Decimal left, Decimal right) {
        final Decimal failed = failed(left, right);
        if (failed != null) {
            return failed;
        }
        return of(left.value.add(right.isNumber() ? BigDecimal.ONE : BigDecimal.ZERO));
    }

    /**
     * The smaller (min) or the larger operand, the left one when they are equal; an EMPTY operand
     * gives the other.
     */
    private static Decimal pick(Decimal left, Decimal right, boolean min) {
        final Decimal failed = failed(left, right);
        if (failed != null) {
            return failed;
        }
        if (left.state == State.EMPTY) {
            return right;
        }
        if (right.state == State.EMPTY) {
            return left;
        }
        final int order = left.value.compareTo(right.value);
        return (min ? order <= 0 : order >= 0) ? left : right;
    }

    public static Decimal min(Decimal left, Decimal right) {
        return pick(left, right, true);
    }

    public static Decimal max(Decimal left, Decimal right) {
        return pick(left, right, false);
    }

    public static Decimal min(Decimal[] values) {
        Decimal result = EMPTY;
        for (Decimal value : values) {
            result = min(result, value);
        }
        return result;
    }

    public static Decimal max(Decimal[] values) {
        Decimal result = EMPTY;
        for (Decimal value : values) {
            result = max(result, value);
        }
        return result;
    }

    public static Decimal negate(Decimal value) {
        return value.isNumber() ? of(value.value.negate()) : value;
    }

    public static Decimal abs(Decimal value) {
        return value.isNumber() ? of(value.value.abs()) : value;
    }

    /** The quotient; a division by zero is INVALID. */
    public static Decimal divide(Decimal dividend, Decimal divisor) {
        final Decimal failed = failed(dividend, divisor);
        if (failed != null) {
            return failed;
        }
        if (divisor.value.signum() == 0) {
            return INVALID;
        }
        return of(dividend.value.divide(divisor.value, CONTEXT).stripTrailingZeros());
    }

    /** value * numerator / denominator, rounded half up to scale digits after the point. */
    public static Decimal multiplyFraction(Decimal value, Decimal numerator, Decimal denominator, int scale) {
        Decimal failed = failed(value, numerator);
        if (failed == null) {
            failed = failed(numerator, denominator);
        }
        if (failed != null) {
            return failed;
        }
        if (denominator.value.signum() == 0) {
            return INVALID;
        }
        return of(value.value.multiply(numerator.value)
                .divide(denominator.value, scale, RoundingMode.HALF_UP));
    }

    /**
     * base to the power exp, rounded half up to scale digits after the point. A fractional
     * exponent, or a negative one on zero, is INVALID.
     */
    public static Decimal power(Decimal base, Decimal exp, int scale) {
        final Decimal failed = failed(base, exp);
        if (failed != null) {
            return failed;
        }
        if (exp.fractionPart() != 0) {
            return INVALID;
        }
        final BigInteger n = exp.value.toBigInteger();
        if (n.bitLength() > 31) {
            return INVALID;
        }
        final int power = n.intValue();
        if (power < 0 && base.value.signum() == 0) {
            return INVALID;
        }
        BigDecimal result = base.value.pow(Math.abs(power), CONTEXT);
        if (power < 0) {
            result = BigDecimal.ONE.divide(result, CONTEXT);
        }
        return of(result.setScale(scale, RoundingMode.HALF_UP));
    }

    /** Rounds to digits after the point (a negative count rounds to tens, hundreds, ...). */
    public static Decimal round(Decimal value, int digits, Rounding rounding) {
        if (!value.isNumber()) {
            return value;
        }
        try {
            return of(value.value.setScale(digits, rounding.toRoundingMode()));
        } catch (ArithmeticException e) {
            return INVALID;
        }
    }

    @Override
    public int compareTo(Decimal other) {
        if (state != other.state && !(isValid() && other.isValid())) {
            return state.compareTo(other.state);
        }
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Decimal)) {
            return false;
        }
        final Decimal other = (Decimal) obj;
        return state == other.state && value.compareTo(other.value) == 0;
    }

    @Override
    public int hashCode() {
        return state.hashCode() * 31 + value.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return state == State.NUMBER ? value.stripTrailingZeros().toPlainString() : state.name();
    }
}
