package com.misalia.basis.format;

import com.misalia.basis.numeric.Rounding;

/**
 * How a number format rounds at its decimal places, as the format screens offer it: one unit a
 * {@link Rounding} method.
 */
public enum FormatUnit {
    NEAREST(Rounding.NEAREST),
    HALF_UP(Rounding.HALF_UP),
    UP(Rounding.UP),
    DOWN(Rounding.DOWN),
    EXACT(Rounding.EXACT);

    private final Rounding rounding;

    FormatUnit(Rounding rounding) {
        this.rounding = rounding;
    }

    /** The rounding method of this unit. */
    public Rounding toRounding() {
        return rounding;
    }

    /** The unit of a rounding method, or null for none. */
    public static FormatUnit of(Rounding rounding) {
        if (rounding == null) {
            return null;
        }
        for (FormatUnit unit : values()) {
            if (unit.rounding == rounding) {
                return unit;
            }
        }
        return null;
    }
}
