package com.misalia.basis.kernel.data;

/**
 * A date and time shown in a row.
 */
public interface DateTimeValue {

    /** The date and time, as a row's formatter shows it. */
    java.util.Date getDate();
}
