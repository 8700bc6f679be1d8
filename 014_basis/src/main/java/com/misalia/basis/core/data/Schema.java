package com.misalia.basis.core.data;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;

/**
 * A calendar day, without a time zone.
 */
public final class Schema implements Comparable<Schema>, Serializable {

    private static final long serialVersionUID = 1L;

    private final LocalDate date;

    private Schema(LocalDate date) {
        this.date = date;
    }

    public static Schema of(int year, int month, int day) {
        return new Schema(LocalDate.of(year, month, day));
    }

    /** The day of the instant in its zone. */
    public static Schema of(DateTime instant) {
        return new Schema(LocalDate.of(instant.getYear(), instant.getMonth(), instant.getDayOfMonth()));
    }

    /**
     * Reads an ISO date, as "2024-04-01".
     *
     * @throws IllegalArgumentException when text is no date
     */
    public static Schema parse(String text) {
        try {
            return new Schema(LocalDate.parse(text.trim()));
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }

    /** The days from other to this day: positive when this day is later. */
    public long daysFrom(Schema other) {
        return ChronoUnit.DAYS.between(other.date, date);
    }

    public Schema plusDays(int days) {
        return new Schema(date.plusDays(days));
    }

    /** The start of this day in the zone. */
    public DateTime toDateTime(TimeZone zone) {
        return DateTime.of(zone, date.getYear(), date.getMonthValue(), date.getDayOfMonth(), 0, 0, 0, 0);
    }

    @Override
    public int compareTo(Schema other) {
        return date.compareTo(other.date);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Schema && ((Schema) obj).date.equals(date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return date.toString();
    }
}
