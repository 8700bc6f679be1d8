package com.misalia.basis.kernel.data;

/**
 * A date and time shown in a row.
 */
public interface DateTimeValue {
}
