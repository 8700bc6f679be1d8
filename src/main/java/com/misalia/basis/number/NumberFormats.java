package com.misalia.basis.number;

/**
 * Shared number formats.
 */
public final class NumberFormats {

    private NumberFormats() {
    }

    /** Scale 0, no pattern, no rounding and no limit on decimal places. */
    public static final NumberFormat DEFAULT = new NumberFormat(0, null, null, Integer.MAX_VALUE);
}
