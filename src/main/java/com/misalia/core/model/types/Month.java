package com.misalia.core.model.types;

/**
 * A calendar month as the contract screens reckon in it (a contract's starting month, the months of
 * its consumption columns). {@link com.misalia.basis.time.calendar.MonthPeriod} is one.
 */
public interface Month {

    /** The month the given number of months later. */
    Month plus(int months);
}
