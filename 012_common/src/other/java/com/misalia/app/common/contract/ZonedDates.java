package com.misalia.app.common.contract;

import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.core.data.Schema;

import java.util.TimeZone;

/**
 * The <code>ZonedDates</code> class is a simple struct class holding dates derived from one
 * instant in a given time zone.
 */
final class ZonedDates {
    /**
     * The instant moved to the zone.
     */
    final DateTime instant;
    /**
     * The day of <code>instant</code>.
     */
    final Schema day;
    /**
     * The day of <code>instant</code> as an instant in the zone.
     */
    final DateTime dayStart;
    /**
     * The day after <code>day</code>.
     */
    final Schema nextDay;
    /**
     * <code>instant</code> shifted by 15.
     */
    final DateTime shifted;
    /**
     * The day of <code>shifted</code>.
     */
    final Schema shiftedDay;

    /**
     * Constructor.
     *
     * @param instant DateTime from which the dates are derived.
     * @param zone    TimeZone in which the dates are taken.
     */
    ZonedDates(final DateTime instant,
        final TimeZone zone) {

        // Every later field derives from this zoned, truncated instant, so this assignment must
        // stay first.
        this.instant = toZone(instant, zone);
        day = Schema.of(this.instant);
        dayStart = day.toDateTime(zone);
        nextDay = day.plusDays(1);
        // The shift is applied to the truncated instant, so shiftedDay can differ from day when
        // the shift crosses midnight.
        shifted = this.instant.plus(15);
        shiftedDay = Schema.of(shifted);
    }

    private DateTime toZone( DateTime instant, TimeZone zone) {
        // The zone is applied before truncating, so truncation happens in the target zone.
        return instant.withZone(zone).truncated();
    }
}
