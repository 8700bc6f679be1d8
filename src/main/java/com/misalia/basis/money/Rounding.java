package com.misalia.basis.money;

/**
 * How digits that are rounded away change the digits that stay.
 */
public enum Rounding {

    /** Half a step or more goes away from zero, less goes toward zero. */
    ROUND_HALF_UP {
        @Override
        long roundRemainder(long residual, long base) {
            if (Math.abs(residual) * 2 >= base) {
                return residual < 0 ? -base : base;
            }
            return 0;
        }
    };

    /**
     * The amount to add to a value whose trailing digits were cut off: residual holds the cut
     * digits (with the value's sign) and base is the step, a power of ten.
     */
    abstract long roundRemainder(long residual, long base);
}
