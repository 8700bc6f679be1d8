package com.misalia.basis.kernel.data;

/**
 * A date and time shown in a row.
 */
public interface DateTimeValue extends com.misalia.basis.model.value.DateValue {

    /** The date and time, as a row's formatter shows it. */
    java.util.Date getDate();

    /** The date and time, as the ledger history's translator reads it. */
    @Override
    default java.util.Date toDate() {
        return getDate();
    }
}
