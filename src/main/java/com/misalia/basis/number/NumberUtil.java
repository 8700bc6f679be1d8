package com.misalia.basis.number;

import java.math.BigDecimal;

/**
 * Helpers for numbers held as unscaled longs.
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /** The unscaled value with the given count of decimal places: scale(12345, 4) is 1.2345. */
    public static BigDecimal scale(long unscaled, int scale) {
        return BigDecimal.valueOf(unscaled, scale);
    }
}
