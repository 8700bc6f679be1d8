package com.misalia.basis.model.value;

import java.util.Date;

/**
 * A value that stands for a date and time, as a table's translator formats it.
 */
public interface DateValue {

    /** The date and time of the value. */
    Date toDate();
}
