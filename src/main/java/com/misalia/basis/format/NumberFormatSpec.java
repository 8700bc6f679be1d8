package com.misalia.basis.format;

import com.misalia.basis.number.NumberFormat;

/**
 * A number format of the document-spec screens (see {@link FormatSpec}).
 */
public class NumberFormatSpec extends FormatSpec {

    public NumberFormatSpec(int scale, String pattern) {
        super(scale, pattern);
    }

    public NumberFormatSpec(int scale, String pattern, FormatUnit unit, int digits) {
        super(scale, pattern, unit, digits);
    }

    /** The format as a spec of this class (itself where it is one), or null for none. */
    public static NumberFormatSpec of(NumberFormat format) {
        if (null == format || format instanceof NumberFormatSpec) {
            return (NumberFormatSpec) format;
        }
        return new NumberFormatSpec(format.getScale(), format.getPattern(), FormatUnit.of(format.getRounding()),
                format.getMaxDecimalPlaces());
    }
}
