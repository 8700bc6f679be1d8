package com.misalia.basis.numeric;

import java.math.RoundingMode;

/**
 * How a decimal number is rounded to a number of digits.
 */
public enum Rounding {
    /** To the nearest value, halves away from zero. */
    NEAREST(RoundingMode.HALF_UP),
    /** Halves away from zero, as NEAREST. */
    HALF_UP(RoundingMode.HALF_UP),
    /** Away from zero. */
    UP(RoundingMode.UP),
    /** Towards zero. */
    DOWN(RoundingMode.DOWN),
    /** No rounding; a value with more digits is an error. */
    EXACT(RoundingMode.UNNECESSARY);

    private final RoundingMode mode;

    Rounding(RoundingMode mode) {
        this.mode = mode;
    }

    public RoundingMode toRoundingMode() {
        return mode;
    }
}
