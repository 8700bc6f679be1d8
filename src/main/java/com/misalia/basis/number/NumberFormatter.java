package com.misalia.basis.number;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats a decimal number: rounded half up to a number of digits after the point, then written
 * with a java.text.DecimalFormat pattern such as "#,##0.00". An empty pattern writes the plain
 * number.
 */
public final class NumberFormatter {

    private final int digits;
    private final String pattern;

    public NumberFormatter(int digits, String pattern) {
        this.digits = digits;
        this.pattern = pattern;
    }

    /** The formatted number; a decimal without a number gives its state's name. */
    public String format(Decimal number) {
        if (!number.isNumber()) {
            return number.toString();
        }
        final java.math.BigDecimal rounded = number.bigDecimalValue().setScale(digits, RoundingMode.HALF_UP);
        if (pattern == null || pattern.isEmpty()) {
            return rounded.toPlainString();
        }
        final DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(rounded);
    }
}
