/*
 * Fixed-point money value holding a signed long count of ten-thousandths plus an optional text:
 * null text marks a plain number, empty text marks a blank, and any other text marks an error or
 * unparsed input that arithmetic passes through unchanged. Static operations check their operands
 * in a fixed order and return the first text-carrying one. Add, subtract and multiply treat null
 * and blank operands as zero, then compute on units directly or through BigDecimal, with decimal
 * results funneled back through fromDecimal and valueOfScaled. Parsing runs a character state
 * machine, then rescales and rounds; overflow caught by exact arithmetic turns the input into a
 * text value instead of throwing.
 */
package com.misalia.basis.money;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.validation.NestedValidator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Represents Money in a {@code long} using 1/(10*10*10*10) units for a total range of +/-9223372036854775807 or +/- $922337203685477.5807.
 *
 */
public final class Money implements NestedValidator, Serializable, Comparable {

    /**
     * Message code that validate passes to MoneyKeys.LOGGER.
     */
    public static final String CODE_PREFIX = "001";
    public static final int SCALE = 4;
    public static final Money ZERO = new Money(0L);
    /**
     * One whole is 10000 units, the same as UNIT; divideScaled uses it as the neutral multiplier.
     */
    public static final Money ONE = new Money(10000L);
    /**
     * Zero units with empty text: arithmetic treats it as zero, while abs and negate return it
     * unchanged and max and min skip it.
     */
    public static final Money EMPTY = new Money(0L, "");
    /**
     * Returned by multiplyDivide for a null, blank or zero divisor; like every text value, later
     * operations pass it through.
     */
    static final Money DIV_ZERO_ERROR = new Money(0L, "#DIV/0!");
    public static final Money NOT_AVAILABLE_ERROR = new Money(0L, "#N/A");
    public static final Money VALUE_ERROR = new Money(0L, "#VALUE!");
    public static final Money MIN = new Money(Long.MIN_VALUE);
    public static final Money MAX = new Money(Long.MAX_VALUE);
    public static final MoneyFormat FORMAT = new MoneyFormat(0, "##############0.0000");

    /**
     * Holds 10^0 through 10^18, the powers of ten that fit in a long; its length fixes MIN_SCALE.
     */
    private static final long[] POWERS_OF_TEN = new long[19];

    /**
     * Works out to 4 - 18 = -14, the lowest scale for which SCALE - scale still indexes
     * POWERS_OF_TEN.
     */
    public static final int MIN_SCALE = SCALE - (POWERS_OF_TEN.length - 1);

    private static final long UNIT;

    static {
        // Each power is stored before the multiplication, so the final step past 10^18 is never
        // written to the table.
        long cPower = 1L;
        for (int i = 0; i < POWERS_OF_TEN.length; i++) {
            POWERS_OF_TEN[i] = cPower;
            cPower *= 10L;
        }

        // 10^4 = 10000 units per whole.
        UNIT = POWERS_OF_TEN[SCALE];
    }

    /**
     * whole units plus 4 decimal places, so 1 = 0.0001, 10000 = 1.0000
     */
    final long units;

    /**
     * Null for plain numbers, empty for blanks, anything else for errors and unparsed input;
     * toString and format return it verbatim when non-empty.
     */
    private final String text;

    // - API

    /**
     * Creates a value from a whole number of units, without decimal places.
     */
    public static Money valueOfWhole(long whole) {
        // Each whole is scaled by UNIT, so 5 becomes 50000 units; zero reuses the shared ZERO.
        if (0 == whole) {
            return ZERO;
        }

        return new Money(whole * UNIT);
    }

    /**
     * Accepts only scales 0 to 4 and pads to four decimals, e.g. (125, 2) becomes 125 × 10^2 =
     * 12500 units, or 1.25; fromDecimal depends on this, so BigDecimal results must be rescaled
     * into that range first.
     */
    public static Money valueOfScaled(long scaledFixedPoint, int scale) {
        if (scale < 0 || scale > Money.SCALE) {
            throw new IllegalArgumentException("Invalid scale!!");
        }

        if (0 == scaledFixedPoint) {
            return ZERO;
        }

        final long p = scaledFixedPoint * POWERS_OF_TEN[Money.SCALE - scale];
        return new Money(p);
    }

    public static Money parse(String text, int scale) {
        if (null == text) {
            return null;
        }

        // No decimal limit is passed, so rounding never runs here; more fraction digits than SCALE
        // + scale allows yields a text value.
        return parseRounded(text, scale, Integer.MAX_VALUE, Rounding.ROUND_HALF_UP);
    }

    public static Money parse(String text) {
        return parse(text, 0);
    }

    public static Money ofText(String text) {
        // Zero units carrying the given text; null text gives a plain zero and empty text a blank.
        return new Money(0, text);
    }

    /**
     * A text-carrying a0 wins over a text-carrying a1; after that, null and blank operands count
     * as zero, and the other operand is returned with null mapped to ZERO.
     */
    public static Money add(Money a0, Money a1) {
        if (hasValue(a0)) {
            return a0;
        }
        if (hasValue(a1)) {
            return a1;
        }
        if (isZero(a0)) {
            return orZero(a1);
        }
        if (isZero(a1)) {
            return orZero(a0);
        }
        final long rval = a0.units + a1.units;
        if (0L == rval) {
            return ZERO;
        }
        return new Money(rval);
    }

    public static Money abs(Money a0) {
        if (hasValue(a0)) {
            return a0;
        }
        // A blank stays blank here instead of becoming ZERO.
        if (a0 != null && a0.isEmptyText()) {
            return a0;
        }
        if (isZero(a0)) {
            return ZERO;
        }

        return Money.ofUnits(Math.abs(a0.units));
    }

    public static Money negate(Money a0) {
        if (hasValue(a0)) {
            return a0;
        }
        if (a0 != null && a0.isEmptyText()) {
            return a0;
        }
        if (isZero(a0)) {
            return ZERO;
        }

        return Money.ofUnits(-a0.units);
    }

    public static Money max(Money[] a) {
        Money rval = null;
        // Nulls, text values and blanks are skipped, the strict comparison keeps the first of
        // equal maxima, and ZERO comes back when nothing numeric remains.
        for (final Money cValue : a) {
            if (null == cValue || hasValue(cValue) || cValue.isEmptyText()) {
                continue;
            }

            if (null == rval || rval.units < cValue.units) {
                rval = cValue;
            }
        }

        if (null == rval) {
            return ZERO;
        }

        return rval;
    }

    /**
     * Same skipping and fallback rules as max, keeping the first of equal minima.
     */
    public static Money min(Money[] a) {
        Money rval = null;
        for (final Money cValue : a) {
            if (null == cValue || hasValue(cValue) || cValue.isEmptyText()) {
                continue;
            }

            if (null == rval || rval.units > cValue.units) {
                rval = cValue;
            }
        }

        if (null == rval) {
            return ZERO;
        }

        return rval;
    }

    public static Money subtract(Money a0, Money a1) {
        if (hasValue(a0)) {
            return a0;
        }
        if (hasValue(a1)) {
            return a1;
        }
        // Zero minus a1 is -a1; negate keeps a blank a1 and turns a null one into ZERO.
        if (isZero(a0)) {
            return negate(a1);
        }
        if (isZero(a1)) {
            return orZero(a0);
        }
        final long rval = a0.units - a1.units;
        if (0L == rval) {
            return ZERO;
        }
        return new Money(rval);
    }

    static Money multiply3(Money a0, Money a1, int scale) {
        if (scale > SCALE || scale < MIN_SCALE) {
            throw new IllegalArgumentException("Invalid scale!!");
        }
        if (hasValue(a0)) {
            return a0;
        }
        if (hasValue(a1)) {
            return a1;
        }
        if (isZero(a0)) {
            return ZERO;
        }
        if (isZero(a1)) {
            return ZERO;
        }
        // The exact product of two scale-4 decimals has scale 8 and is rounded once, half-up, to
        // the requested scale; e.g. 1.5 × 1.5 = 2.25 at scale 1 becomes 2.3.
        BigDecimal rval = a0.toBigDecimal()
                .multiply(a1.toBigDecimal())
                .setScale(scale, RoundingMode.HALF_UP);
        // A negative scale leaves digits with a negative exponent, which valueOfScaled rejects;
        // rescaling to 0 expands them, e.g. 1234.5678 at scale -2 is 12E2 and becomes 1200 at
        // scale 0.
        if (scale < 0) {
            rval = rval.setScale(0, RoundingMode.HALF_UP);
        }
        return fromDecimal(rval);
    }

    public static Money multiply2(Money a0, Money a1) {
        return multiply3(a0, a1, SCALE);
    }

    /**
     * Computes a0 × 1 / a1, so all checks and rounding of multiplyDivide apply; divide2(10, 3)
     * yields 3.3333, or 33333 units.
     */
    public static Money divideScaled(Money a0, Money a1, int scaleOut) {
        return multiplyDivide(a0, Money.ONE, a1, scaleOut);
    }

    public static Money multiplyDivide(Money a0, Money a1, Money divideBy, int scaleOut) {
        if (scaleOut > SCALE || scaleOut < MIN_SCALE) {
            throw new IllegalArgumentException("Invalid scale!!");
        }
        // Text operands win in the order a0, a1, divideBy; a null, blank or zero divisor is
        // checked before the zero numerators, so 0 / 0 also gives DIV_ZERO_ERROR.
        if (hasValue(a0)) {
            return a0;
        }
        if (hasValue(a1)) {
            return a1;
        }
        if (hasValue(divideBy)) {
            return divideBy;
        }
        if (isZero(divideBy)) {
            return DIV_ZERO_ERROR;
        }
        if (isZero(a0)) {
            return ZERO;
        }
        if (isZero(a1)) {
            return ZERO;
        }
        // The product keeps its full eight decimals, so the only rounding happens in the division
        // at scaleOut.
        BigDecimal rval = a0.toBigDecimal()
                .multiply(a1.toBigDecimal())
                .divide(divideBy.toBigDecimal(), scaleOut, BigDecimal.ROUND_HALF_UP);
        // Same expansion as in multiply3, so fromDecimal receives scale 0.
        if (scaleOut < 0) {
            rval = rval.setScale(0, BigDecimal.ROUND_HALF_UP);
        }
        return fromDecimal(rval);
    }

    public static Money power(Money a0, Money a1, int scaleOut) {
        try {
            if (hasValue(a0)) {
                return a0;
            }
            if (hasValue(a1)) {
                return a1;
            }
            final double db0 = a0.toDouble();
            if (isNotFinite(db0)) {
                return VALUE_ERROR;
            }
            final double db1 = a1.toDouble();
            if (isNotFinite(db1)) {
                return VALUE_ERROR;
            }
            // A negative base with a fractional exponent gives NaN and zero with a negative
            // exponent gives infinity; both end as VALUE_ERROR.
            final double result = Math.pow(db0, db1);
            if (isNotFinite(result)) {
                return VALUE_ERROR;
            }
            // BigDecimal.valueOf uses the double's shortest decimal string; scaleDecimal then
            // widens the result back to scale 4, so fromDecimal accepts it even when scaleOut is
            // negative.
            BigDecimal rval = BigDecimal.valueOf(result);
            rval = scaleDecimal(rval, scaleOut);
            return fromDecimal(rval);
        } catch (Exception e) {
            return VALUE_ERROR;
        }
    }

    /**
     * Rounds to scaleOut decimals and always returns scale 4, which valueOfScaled accepts.
     */
    private static BigDecimal scaleDecimal(BigDecimal decimal, int scaleOut) {
       return  decimal.setScale(scaleOut, RoundingMode.HALF_UP).setScale(SCALE, RoundingMode.HALF_UP);
    }

    private static boolean isNotFinite(double d) {
        if (Double.isNaN(d)) {
            return true;
        }
        if (Double.isInfinite(d)) {
            return true;
        }
        return false;
    }

    /**
     * Text values return their text; plain numbers and blanks lose trailing zeros and the point,
     * e.g. 12500 units gives 1.25, 10000 gives 1 and a blank gives 0.
     */
    public String format() {
        return formatUnits(this, SCALE, 0);
    }

    /**
     * @param symbol 2 appends a percent sign, 3 a per-mille sign, any other value appends nothing
     */
    private static String formatUnits(Money money, int maxDecimals, int symbol) {
        if (null == money) {
            return null;
        }
        if (!money.isEmpty()) {
            return money.toString();
        }

        // maxDecimals becomes the BigDecimal scale, so only the SCALE passed by format lines the
        // digits up with the units.
        BigDecimal bd = BigDecimal.valueOf(money.units, maxDecimals);

        String x = bd.toPlainString();
        // Scans right to left dropping zeros, and drops the point if it is reached, e.g. 1.2500
        // trims to 1.25 and 0.0000 to 0; a positive scale guarantees the plain string has a point.
        if (bd.scale() > 0) {
            int i = x.length() - 1;
            while (i >= 0) {
                char ch = x.charAt(i);

                if (ch == '0') {
                    i--;
                    // continue and drop the Zero
                } else if (ch == '.') {
                    i--;
                    // found the ., SKIP IT.
                    break;
                } else {
                    break;
                }
            }

            // we stopped on a digit, so we need to keep it.
            x = x.substring(0, i + 1);
        }
        if (symbol == 2) {
            x += "%";
        } else if (symbol == 3) {
            x += "‰";
        }
        return x;
    }

    /**
     * Only scales 0 to 4 get through valueOfScaled, so every caller rescales first.
     */
    private static Money fromDecimal(BigDecimal aLongInt) {
        final BigInteger bi = aLongInt.unscaledValue();
        int scale = aLongInt.scale();

        return fromBigInteger(bi, scale);
    }

    private static Money fromBigInteger(BigInteger aLongInt, int scale) {
        // The range check keeps longValue exact; values outside the long range become VALUE_ERROR
        // instead of wrapping.
        if (aLongInt.compareTo(MIN_BIG) < 0) {
            return VALUE_ERROR;
        }
        if (aLongInt.compareTo(MAX_BIG) > 0) {
            return VALUE_ERROR;
        }

        final long val = aLongInt.longValue();
        return Money.valueOfScaled(val, scale);
    }

    public static Money divide2(Money a0, Money a1) {
        return divideScaled(a0, a1, SCALE);
    }

    /**
     * The scale is checked before text operands pass through, so an invalid scale wins; places = 4
     * - scale, e.g. scale 2 on 12345 (1.2345) keeps 12300 plus whatever method adds for the
     * residual 45.
     */
    public static Money round(Money a0, int scale, Rounding method) {
        if (!isValidScale(scale)) {
            return VALUE_ERROR;
        }
        if (hasValue(a0)) {
            return a0;
        }

        final long rval = roundUnits(a0.units, SCALE - scale, method);
        if (0L == rval) {
            return ZERO;
        }
        return new Money(rval);
    }

    /**
     * Valid scales run from MIN_SCALE (-14) to SCALE (4).
     */
    public static boolean isValidScale(long scale) {
        if (scale < Money.MIN_SCALE) {
            return false;
        }

        if (scale > Money.SCALE) {
            return false;
        }

        return true;
    }

    private static Money orZero(Money a0) {
        if (null == a0) {
            return ZERO;
        }

        return a0;
    }

    /**
     * Null counts as zero, and so do blanks and text values with zero units, so callers test
     * hasValue first to keep text values from being read as zero.
     */
    private static boolean isZero(Money a0) {
        if (a0 == null) {
            return true;
        }

        return a0.units == 0L;
    }

    public static boolean isEmptyOrNull(Money value) {
        return value == null || value.isEmpty();
    }

    /**
     * True only for non-blank text, i.e. error or unparsed values, which the arithmetic returns
     * unchanged.
     */
    private static boolean hasValue(Money aValue) {
        return !isEmptyOrNull(aValue);
    }

    /**
     * Text values return their text; blanks format like zero.
     */
    @Override
    public String toString() {
        if (!this.isEmpty()) {
            return this.text;
        }

        // -1.1234
        String sign = this.units < 0 ? "-" : "";
        // The sign comes from units because the whole part is 0 for amounts such as -0.5, giving
        // -0.5000.
        String whole = Long.toString(Math.abs(this.getWhole()));
        // Left-padding then keeping the last four characters zero-fills the fraction, e.g. 12
        // becomes 0012.
        String units = "0000000000" + Long.toString(Math.abs(this.getFractionUnits()));
        int length = units.length();
        units = units.substring(length - SCALE, length);

        return sign + whole + "." + units;
    }

    public long getUnits() {
        return this.units;
    }

    /**
     * Only units are compared, so text values order as zero and EMPTY ties with ZERO.
     */
    public int compare(Money other) {
        if (this.units < other.units) {
            return -1;
        }

        if (this.units == other.units) {
            return 0;
        }

        return 1;
    }

    /**
     * Anything other than a Money fails the cast with ClassCastException.
     */
    public int compareTo(Object other) {
        Money o = (Money) other;
        return this.compare(o);
    }

    /**
     * Plain numbers and blanks compare by units, so EMPTY equals ZERO; a text value can only equal
     * another text value, compared by text alone, through ByteUtils.equal.
     */
    @Override
    public boolean equals(Object aOther) {
        if (this == aOther) {
            return true;
        }

        if (null == aOther) {
            return false;
        }

        if (!(aOther.getClass()
                .equals(this.getClass()))) {
            return false;
        }

        Money bOther = (Money) aOther;
        if (this.isEmpty() && bOther.isEmpty()) {
            // fall-thru
        } else if (this.isEmpty()) {
            return false;
        } else if (bOther.isEmpty()) {
            return false;
        } else {
            return ByteUtils.equal((Object) text, (Object) bOther.text);
        }

        return this.units == bOther.units;
    }

    @Override
    public int hashCode() {
        // Folds the high and low halves of units; equal numbers and blanks share units and so
        // share a hash.
        return (int) (this.units ^ (this.units >>> 32));
    }

    /**
     * Long division truncates toward zero, so -15000 units gives -1.
     */
    public long getWhole() {
        return this.units / UNIT;
    }

    /**
     * Exact conversion: units become the unscaled value at scale 4.
     */
    public BigDecimal toBigDecimal() {
        return BigDecimal.valueOf(this.units, SCALE);
    }

    public double toDouble() {
        BigDecimal bd = this.toBigDecimal();
        return bd.doubleValue();
    }

    @Override
    public Message[] validate() {
        if (isEmpty()) {
            return null;
        }
        return new Message[]{MoneyKeys.LOGGER.getMessage(CODE_PREFIX, new Object[]{text})};
    }

    /**
     * Deserialized zero numbers map back to ZERO and deserialized blanks to EMPTY, so the shared
     * constants stay the single instances of those values.
     */
    protected final Object readResolve() {
        if (0 == this.units) {
            if (null == this.text) {
                return ZERO;
            }
            if (isEmptyText()) {
                return EMPTY;
            }
        }
        return this;
    }

    /**
     * The argument is stored as raw units, so new Money(1) is 0.0001.
     */
    public Money(long aWhole) {
        this.units = aWhole;
        this.text = null;
    }

    private Money(long aWhole, String unableToParse) {
        this.units = aWhole;
        this.text = unableToParse;
    }

    /**
     * True for plain numbers as well as blanks: it means no text, not no amount.
     */
    public boolean isEmpty() {
        return null == text || "".equals(text);
    }

    public boolean isEmptyText() {
        return "".equals(text);
    }

    /**
     * Only ArithmeticException from the exact arithmetic is turned into a text value; argument
     * errors from parseStrict still propagate.
     */
    public static Money parseRounded(String untrustedText, int scale, int maxDecimals, Rounding method) {
        try {
            return parseStrict(untrustedText, scale, maxDecimals, method);
        } catch (ArithmeticException e) {
            return new Money(0, untrustedText);
        }
    }

    private static Money parseStrict(String untrustedText, int scale, int maxDecimals, Rounding method) {
        if (maxDecimals < 0) {
            throw new IllegalArgumentException("Max decimal places must be >= 0. " + "Value was " + maxDecimals + ".");
        }
        if (method == null) {
            throw new IllegalArgumentException("A rounding method required.");
        }

        final char[] chars = untrustedText.toCharArray();
        if (0 == chars.length) {
            return Money.EMPTY;
        }

        // styleDetected records the prefix sign, so a trailing sign is accepted only when there
        // was none, and ')' only after '('.
        boolean negate = false;
        char styleDetected = ' ';

        long fraction = 0L;
        long integer = 0L;

        int fractionDigits = 0;
        int integerDigits = 0;

        // Each pass either consumes a character or moves to a later state without consuming it, so
        // the same character is re-examined there and the loop always ends.
        int state = Money.STATE_START;
        int i = 0;
        while (i < chars.length) {
            final char ch = chars[i];

            switch (state) {
                case Money.STATE_START:
                    if (ch == ' ') {
                        i++;
                    } else {
                        state = Money.STATE_PREFIX;
                    }
                    break;

                case Money.STATE_PREFIX:
                    switch (ch) {
                        case '(':
                            negate = true;
                            i++;
                            styleDetected = '(';
                            break;
                        case '+':
                            negate = false;
                            i++;
                            styleDetected = '+';
                            break;
                        case '-':
                            negate = true;
                            i++;
                            styleDetected = '-';
                            break;
                        case '▲':
                            negate = true;
                            i++;
                            styleDetected = '▲';
                            break;
                        case '△':
                            negate = true;
                            i++;
                            styleDetected = '△';
                            break;
                        // No sign: the character is left for the integer state to read.
                        default:
                            negate = false;
                            styleDetected = ' ';
                            break;
                    }
                    state = Money.STATE_PREFIX_SPACE;
                    break;

                case Money.STATE_PREFIX_SPACE:
                    if (ch == ' ') {
                        i++;
                    } else {
                        state = Money.STATE_INTEGER;
                    }
                    break;

                case Money.STATE_INTEGER:
                    if (ch == '.') {
                        i++;
                        state = Money.STATE_DECIMAL;
                    } else if (ch == ',') {
                        // grouping separators are skipped
                        i++;
                    } else {
                        final int digit = digitValue(ch);
                        if (digit < 0) {
                            state = Money.STATE_SUFFIX;
                        } else {
                            // accumulated as a negative number so that Long.MIN_VALUE fits
                            integer = Math.subtractExact(Math.multiplyExact(integer, 10), digit);
                            integerDigits++;
                            i++;
                        }
                    }
                    break;

                case Money.STATE_DECIMAL:
                    final int digit = digitValue(ch);
                    if (digit < 0) {
                        state = Money.STATE_SUFFIX;
                    } else {
                        // Leading zeros are counted in fractionDigits, so .05 keeps fraction 5
                        // with 2 digits.
                        fraction = Math.addExact(Math.multiplyExact(fraction, 10), digit);
                        fractionDigits++;
                        i++;
                    }
                    break;

                case Money.STATE_SUFFIX:
                    if (ch == ' ') {
                        i++;
                    } else if (ch == '%') {
                        scale -= 2;
                        state = Money.STATE_SUFFIX_SPACE;
                        i++;
                    } else {
                        // Any other character moves on to SUFFIX_SPACE, which rejects it unless it
                        // is an allowed trailing sign.
                        state = Money.STATE_SUFFIX_SPACE;
                    }
                    break;

                case Money.STATE_SUFFIX_SPACE:
                    if (ch == ' ') {
                        i++;
                    } else if ('+' == ch && (' ' == styleDetected)) {
                        negate = false;
                        state = Money.STATE_END;
                        i++;
                    } else if ('-' == ch && (' ' == styleDetected)) {
                        negate = true;
                        state = Money.STATE_END;
                        i++;
                    } else if ('▲' == ch && (' ' == styleDetected)) {
                        negate = true;
                        state = Money.STATE_END;
                        i++;
                    } else if ('△' == ch && (' ' == styleDetected)) {
                        negate = true;
                        state = Money.STATE_END;
                        i++;
                    } else if (')' == ch && ('(' == styleDetected)) {
                        negate = true;
                        state = Money.STATE_END;
                        i++;
                    } else {
                        return new Money(0, untrustedText);
                    }
                    break;

                case Money.STATE_END:
                    if (ch == ' ') {
                        i++;
                    } else {
                        return new Money(0, untrustedText);
                    }
                    break;
            }
        }

        // Input made only of spaces is a blank, like empty input.
        if (state == Money.STATE_START) {
            return Money.EMPTY;
        }

        // A sign or point without digits, such as "-" or ".", becomes a text value.
        if (integerDigits == 0 && fractionDigits == 0) {
            return new Money(0, untrustedText);
        }

        // the above is parsing
        // below, is rounding activity...

        if (fractionDigits > maxDecimals) {
            // The extra digits are rounded by method and then divided away, e.g. maxDecimals 2
            // turns fraction 2345 into 2300 plus method's adjustment for 45, divided by 100.
            final int toRemove = fractionDigits - maxDecimals;
            fraction = roundUnits(fraction, toRemove, method) / Money.powerOfTen(toRemove);
            fractionDigits = maxDecimals;
        }

        final long aWhole, aUnits;
        // Counts the unit digits after the point: 4 at scale 0, 2 after a percent sign.
        final int decimalPlaces = Money.SCALE + scale;
        if (decimalPlaces > 0) {
            // Fraction digits that do not fit, such as a fifth decimal at scale 0, are rejected
            // rather than rounded, unless maxDecimals has already trimmed them.
            if (fractionDigits > decimalPlaces) {
                return new Money(0, untrustedText);
            }

            // The fraction is aligned by its digit count: .05 at scale 0 becomes 5 × 100 = 500
            // units.
            aUnits = Math.multiplyExact(fraction, POWERS_OF_TEN[decimalPlaces - fractionDigits]);

            aWhole = Math.multiplyExact(integer, POWERS_OF_TEN[decimalPlaces]);
        } else {
            // The value must be a whole multiple of 10^-decimalPlaces with no fraction, e.g. scale
            // -6 gives mod10 100, so 1200 becomes 12 units and 1250 is rejected.
            final long mod10 = Money.POWERS_OF_TEN[-decimalPlaces];
            final long tmpWhole = integer;
            if (fraction != 0L) {
                return new Money(0, untrustedText);
            }
            if (tmpWhole % mod10 != 0) {
                return new Money(0, untrustedText);
            }
            aWhole = tmpWhole / mod10;
            aUnits = 0;
        }

        final long amt;
        // aWhole is zero or negative, so a negative result subtracts the fraction from it and a
        // positive one flips it with absExact; e.g. (1.25) gives -10000 - 2500 = -12500, and
        // -922337203685477.5808 fits while its positive form overflows.
        if (negate) {
            amt = Math.addExact(aWhole, Math.negateExact(aUnits));
        } else {
            amt = Math.addExact(Math.absExact(aWhole), aUnits);
        }

        return new Money(amt);
    }

    /**
     * Only ASCII digits count; any other character ends the integer or fraction part.
     */
    private static int digitValue(char ch) {
        if (ch < '0') {
            return -1;
        }
        if (ch > '9') {
            return -1;
        }
        return ch - '0';
    }

    /**
     * Keeps the sign of units, so -15000 gives -5000.
     */
    public long getFractionUnits() {
        return this.units - this.getWhole() * UNIT;
    }

    private static Money ofUnits(long units) {
        if (0L == units) {
            return ZERO;
        }
        return new Money(units);
    }

    /**
     * Rounds away the given number of trailing decimal digits of a non-scaled value.
     *
     * @param units this non-scaled integer
     * @param places number of trailing digits to round away
     * @return the rounded non-scaled units
     */
    private static long roundUnits(long units, int places, Rounding method) {
        // Division truncates toward zero, so the residual takes the sign of units: -12345 with
        // places 2 gives mask -12300 and residual -45, while places 0 gives base 1 and residual 0.
        final long base = powerOfTen(places);
        final long mask = (units / base) * base;
        final long residual = units - mask;
        return mask + method.roundRemainder(residual, base);
    }

    private static long powerOfTen(int p) {
        long rval = 1;
        for (int i = 0; i < p; i++) {
            rval *= 10L;
        }
        return rval;
    }

    /**
     * Bounds that fromBigInteger checks before narrowing to long.
     */
    private static final BigInteger MAX_BIG = BigInteger
            .valueOf(Long.MAX_VALUE);
    private static final BigInteger MIN_BIG = BigInteger
            .valueOf(Long.MIN_VALUE);

    /**
     * Parser states, numbered in the order the input passes through them.
     */
    private static final int STATE_START = 0;
    private static final int STATE_PREFIX = 1;
    private static final int STATE_PREFIX_SPACE = 2;
    private static final int STATE_INTEGER = 3;
    private static final int STATE_DECIMAL = 4;
    private static final int STATE_SUFFIX = 5;
    private static final int STATE_SUFFIX_SPACE = 6;
    private static final int STATE_END = 7;

    private static final BigDecimal TEN = BigDecimal.valueOf(10L);


}
