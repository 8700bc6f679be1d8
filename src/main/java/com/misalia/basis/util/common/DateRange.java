package com.misalia.basis.util.common;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * A span of days from a first to a last day, both included; either end may be open (null).
 */
public final class DateRange implements Serializable {

    private final LocalDate from;

    private final LocalDate to;

    public DateRange(final LocalDate from, final LocalDate to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public String toString() {
        return (from == null ? "" : from.toString()) + ".." + (to == null ? "" : to.toString());
    }
}
