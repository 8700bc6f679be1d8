/*
 * Holds an instant as epoch milliseconds together with a time zone; the factories build it from
 * the clock, from calendar fields or from ISO text, and every calendar getter and formatter goes
 * through zoned(), which resolves the milliseconds in the zone on each call. The zone is cloned on
 * the way in and out because TimeZone is mutable, so callers cannot change the zone a held value
 * sees.
 */
package com.misalia.basis.core.data;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Month;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;

/**
 * An instant seen in a time zone.
 */
public final class DateTime implements Comparable<DateTime>, Serializable {

    private static final long serialVersionUID = 1L;

    private final long millis;
    private final TimeZone zone;

    private DateTime(long millis, TimeZone zone) {
        this.millis = millis;
        this.zone = (TimeZone) zone.clone();
    }

    public static DateTime ofMillis(long millis, TimeZone zone) {
        return new DateTime(millis, zone);
    }

    public static DateTime now(TimeZone zone) {
        return new DateTime(System.currentTimeMillis(), zone);
    }

    public static DateTime of(TimeZone zone, int year, int month, int day, int hour, int minute, int second,
            int millisecond) {
        // The millisecond is scaled to nanoseconds (250 becomes 250,000,000); a local time that a
        // clock change skips or repeats is resolved by ZonedDateTime's usual rules.
        final ZonedDateTime t = ZonedDateTime.of(year, month, day, hour, minute, second, millisecond * 1_000_000,
                zone.toZoneId());
        return new DateTime(t.toInstant().toEpochMilli(), zone);
    }

    /**
     * Reads an ISO date and time ("2024-04-01T09:30:00"), or a date ("2024-04-01", its start), in
     * the zone.
     *
     * @throws IllegalArgumentException when text is neither
     */
    public static DateTime parse(TimeZone zone, String text) {
        final String trimmed = text.trim();
        try {
            // Text with a 'T' is read as a local date-time, any other text as a date at its start;
            // blanks are trimmed first, but the error message keeps the text as given.
            final LocalDateTime t = trimmed.indexOf('T') >= 0
                    ? LocalDateTime.parse(trimmed)
                    : LocalDate.parse(trimmed).atStartOfDay();
            return new DateTime(t.atZone(zone.toZoneId()).toInstant().toEpochMilli(), zone);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }

    private ZonedDateTime zoned() {
        return Instant.ofEpochMilli(millis).atZone(zone.toZoneId());
    }

    public long getMillis() {
        return millis;
    }

    public TimeZone getZone() {
        return (TimeZone) zone.clone();
    }

    public int getYear() {
        return zoned().getYear();
    }

    public Month getMonth() {
        return zoned().getMonth();
    }

    public int getDayOfMonth() {
        return zoned().getDayOfMonth();
    }

    /** The same instant seen in another zone. */
    public DateTime withZone(TimeZone other) {
        return new DateTime(millis, other);
    }

    /** Without the fraction of the second. */
    public DateTime truncated() {
        // Truncation drops only the millisecond part, so millis 1500 becomes 1000.
        return new DateTime(zoned().truncatedTo(ChronoUnit.SECONDS).toInstant().toEpochMilli(), zone);
    }

    /** Later by minutes. */
    public DateTime plus(int minutes) {
        // The long literal keeps the product in long arithmetic, so plus(90) adds 5,400,000 and
        // large counts do not overflow int.
        return new DateTime(millis + minutes * 60_000L, zone);
    }

    /** The start of the next day in the zone. */
    public DateTime nextDay() {
        // atStartOfDay takes the first valid time of the next local date, which is not midnight
        // where a clock change skips it.
        final ZonedDateTime next = zoned().toLocalDate().plusDays(1).atStartOfDay(zone.toZoneId());
        return new DateTime(next.toInstant().toEpochMilli(), zone);
    }

    /** Formatted with a java.time pattern, as "yyyy/MM/dd HH:mm". */
    public String format(String pattern) {
        return zoned().format(DateTimeFormatter.ofPattern(pattern));
    }

    @Override
    public int compareTo(DateTime other) {
        // Only the instant orders values, so one instant in two zones compares as 0 while equals
        // is false.
        return Long.compare(millis, other.millis);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateTime && ((DateTime) obj).millis == millis
                && ((DateTime) obj).zone.getID().equals(zone.getID());
    }

    @Override
    public int hashCode() {
        return Long.hashCode(millis);
    }

    @Override
    public String toString() {
        return zoned().toString();
    }
}
