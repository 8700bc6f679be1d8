package com.misalia.basis.number;

import com.misalia.basis.numeric.Rounding;
import com.misalia.basis.util.xml.XmlWriter;

/**
 * How a value spec shows its numbers: the scale, the display pattern, the rounding and the most
 * decimal places shown.
 */
public final class NumberFormat {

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
     * Appends &lt;format&gt; with scale, pattern, max-decimal-places and rounding-method, in the
     * order the spec reader expects; the last two only when set.
     */
    public void appendXml(StringBuilder buffer) {
        buffer.append("<format>");
        XmlWriter.appendElement(buffer, "scale", scale);
        XmlWriter.appendElement(buffer, "pattern", pattern);
        if (maxDecimalPlaces != Integer.MAX_VALUE) {
            XmlWriter.appendElement(buffer, "max-decimal-places", maxDecimalPlaces);
        }
        if (rounding != null) {
            XmlWriter.appendElement(buffer, "rounding-method", rounding.name());
        }
        buffer.append("</format>");
    }
}
