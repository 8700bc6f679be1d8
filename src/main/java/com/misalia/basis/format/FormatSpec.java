package com.misalia.basis.format;

import com.misalia.basis.number.NumberFormat;

/**
 * A number format as the format screens edit it: the scale (the index of the unit label such as
 * thousands or millions), the pattern, the rounding unit and the decimal places. Each edit makes a
 * new one (see {@link NumberFormat}).
 */
public class FormatSpec extends NumberFormat {

    /** A format without rounding and without a limit of decimal places. */
    public FormatSpec(int scale, String pattern) {
        this(scale, pattern, null, Integer.MAX_VALUE);
    }

    /**
     * @param unit null for no rounding
     * @param digits the decimal places, Integer.MAX_VALUE for no limit
     */
    public FormatSpec(int scale, String pattern, FormatUnit unit, int digits) {
        super(scale, pattern, null == unit ? null : unit.toRounding(), digits);
    }

    /** The format as a spec of this class (itself where it is one), or null for none. */
    public static FormatSpec of(NumberFormat format) {
        if (null == format || format instanceof FormatSpec) {
            return (FormatSpec) format;
        }
        return new FormatSpec(format.getScale(), format.getPattern(), FormatUnit.of(format.getRounding()),
                format.getMaxDecimalPlaces());
    }

    /** The rounding unit, or null for none. */
    public FormatUnit getUnit() {
        return FormatUnit.of(getRounding());
    }

    /** The decimal places. */
    public int getDigits() {
        return getMaxDecimalPlaces();
    }

    /** The most decimal places that the pattern shows: the digits after its decimal point. */
    public int getMaxDigits() {
        String pattern = getPattern();
        int point = null == pattern ? -1 : pattern.indexOf('.');
        if (point < 0) {
            return 0;
        }
        int digits = 0;
        for (int i = point + 1; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '0' || c == '#') {
                digits++;
            } else if (c != ',') {
                break;
            }
        }
        return digits;
    }

    /** The scale: the index of the unit label. */
    public int getScaleIndex() {
        return getScale();
    }

    public int getKey() {
        return getScale();
    }

    public FormatUnit getStyle() {
        return getUnit();
    }

    public int getVariant() {
        return getDigits();
    }
}
