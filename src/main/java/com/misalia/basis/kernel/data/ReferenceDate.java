package com.misalia.basis.kernel.data;

import com.misalia.basis.core.data.DateTime;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * The moment that a check refers to, in a time zone: a licence is judged as of this date.
 */
public final class ReferenceDate implements Serializable {

    private final DateTime time;

    private ReferenceDate(final DateTime time) {
        this.time = time;
    }

    /**
     * @return this moment in the default time zone
     */
    public static ReferenceDate now() {
        return at(TimeZone.getDefault());
    }

    /**
     * @return this moment in the zone
     */
    public static ReferenceDate at(final TimeZone zone) {
        return new ReferenceDate(DateTime.now(zone));
    }

    /**
     * @return the start of this date's day in its zone
     */
    public ReferenceDate truncate() {
        return new ReferenceDate(DateTime.of(time.getZone(), time.getYear(), time.getMonth().getValue(),
                time.getDayOfMonth(), 0, 0, 0, 0));
    }

    public DateTime toDateTime() {
        return time;
    }
}
