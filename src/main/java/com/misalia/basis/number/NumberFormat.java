package com.misalia.basis.number;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import com.misalia.basis.numeric.Rounding;
import com.misalia.basis.util.xml.XmlWriter;

/**
 * How a value spec shows its numbers: the scale, the display pattern, the rounding and the most
 * decimal places shown.
 */
public class NumberFormat {

    private final int scale;
    private final String pattern;
    private final Rounding rounding;
    private final int maxDecimalPlaces;

    /**
     * @param rounding         null for none
     * @param maxDecimalPlaces Integer.MAX_VALUE for no limit
     */
    public NumberFormat(int scale, String pattern, Rounding rounding, int maxDecimalPlaces) {
        this.scale = scale;
        this.pattern = pattern;
        this.rounding = rounding;
        this.maxDecimalPlaces = maxDecimalPlaces;
    }

    public int getScale() {
        return scale;
    }

    public String getPattern() {
        return pattern;
    }

    public Rounding getRounding() {
        return rounding;
    }

    public int getMaxDecimalPlaces() {
        return maxDecimalPlaces;
    }

    /**
     * Appends &lt;format&gt; with scale, pattern, rounding-method and max-decimal-places, in the
     * order the spec reader expects; the last two together, when a rounding is set.
     */
    public void appendXml(StringBuilder buffer) {
        buffer.append("<format>");
        XmlWriter.appendElement(buffer, "scale", scale);
        XmlWriter.appendElement(buffer, "pattern", pattern);
        if (rounding != null) {
            XmlWriter.appendElement(buffer, "rounding-method", rounding.name());
            XmlWriter.appendElement(buffer, "max-decimal-places", maxDecimalPlaces);
        }
        buffer.append("</format>");
    }

    /** The value in the display pattern, rounded to the scale; no number gives "". */
    public String format(Decimal value) {
        if (value == null || !value.isNumber()) {
            return "";
        }
        final DecimalFormat format = newFormat();
        format.setMaximumFractionDigits(scale);
        return format.format(value.toBigDecimal());
    }

    /** The value as plain text for editing (no grouping), rounded to the scale; no number gives "". */
    public String formatPlain(Decimal value) {
        if (value == null || !value.isNumber()) {
            return "";
        }
        final BigDecimal number = value.toBigDecimal();
        if (rounding == null && number.scale() > scale) {
            return number.setScale(scale, RoundingMode.HALF_UP).toPlainString();
        }
        return Decimal.round(value, scale, roundingOrExact()).toBigDecimal().toPlainString();
    }

    /** Same as formatPlain. */
    public String formatValue(Decimal value) {
        return formatPlain(value);
    }

    /**
     * Reads plain number text such as "-1234.5", rounded to the scale; more than
     * maxDecimalPlaces digits after the point, or text that is no number, gives NAN.
     */
    public Decimal parse(String text) {
        return parseWithFlag(text, false);
    }

    /**
     * As parse; with inPattern set, text in the display pattern (with its grouping, e.g.
     * "1,234.5") is read too.
     */
    public Decimal parseWithFlag(String text, boolean inPattern) {
        if (!inPattern) {
            return Decimal.parseRounded(text, scale, maxDecimalPlaces, roundingOrExact());
        }
        if (text == null || text.trim().isEmpty()) {
            return Decimal.EMPTY;
        }
        final DecimalFormat format = newFormat();
        format.setParseBigDecimal(true);
        final ParsePosition position = new ParsePosition(0);
        final Object parsed = format.parse(text.trim(), position);
        if (parsed == null || position.getIndex() != text.trim().length()) {
            return Decimal.NAN;
        }
        return Decimal.parseRounded(((BigDecimal) parsed).toPlainString(), scale, maxDecimalPlaces,
                roundingOrExact());
    }

    private DecimalFormat newFormat() {
        final DecimalFormat format = pattern == null || pattern.isEmpty() ? new DecimalFormat() : new DecimalFormat(pattern);
        format.setRoundingMode(rounding == null ? RoundingMode.HALF_UP : rounding.toRoundingMode());
        return format;
    }

    /** Without a rounding, a value with more digits than the scale is not rounded but refused. */
    private Rounding roundingOrExact() {
        return rounding == null ? Rounding.EXACT : rounding;
    }
}
