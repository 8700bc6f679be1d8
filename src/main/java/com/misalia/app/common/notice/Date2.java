package com.misalia.app.common.notice;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * A calendar date without time of day, given and shown as "yyyy/MM/dd" text (the form in which
 * notices keep their announcement date).
 */
public final class Date2 implements Serializable, Comparable<Date2> {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("uuuu/MM/dd");

    private final LocalDate date;

    private Date2(LocalDate date) {
        this.date = date;
    }

    /**
     * @param text a date as "yyyy/MM/dd"
     * @return the date; a malformed text throws DateTimeParseException
     */
    public static Date2 of(String text) {
        return new Date2(LocalDate.parse(text, FORMAT));
    }

    /**
     * Like {@link #of(String)}, but maps null to null.
     */
    public static Date2 parse(String nullOrText) {
        return (null == nullOrText) ? null : of(nullOrText);
    }

    @Override
    public int compareTo(Date2 other) {
        return date.compareTo(other.date);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Date2 && date.equals(((Date2) other).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return date.format(FORMAT);
    }
}
