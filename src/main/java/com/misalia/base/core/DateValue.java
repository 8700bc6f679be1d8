package com.misalia.base.core;

/**
 * A date or month that a screen shows as text through its formatter (a contract's expiring
 * month). {@link com.misalia.basis.time.calendar.MonthPeriod} is one.
 */
public interface DateValue {
}
