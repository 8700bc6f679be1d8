package com.misalia.basis.util.date;

import com.misalia.basis.util.codec.ByteUtils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;
import java.time.temporal.ChronoUnit;

/**
 * A date that uses serial day numbers in place of individual fields.
 */
public final class SerialDate implements Comparable {

    /**
     * The date for serial 0.
     */
    private static final LocalDate EPOCH = LocalDate.of(1899, 12, 30);

    /**
     * The smallest supported year.
     */
    public static final int MIN_YEAR = 1899;

    /**
     * The highest supported year.
     */
    public static final int MAX_YEAR = 9999;

    /**
     * The smallest supported date, Dec 31 of {@code MIN_YEAR}.
     */
    public static final SerialDate MIN_DATE = SerialDate.of(
            MIN_YEAR, Month.DECEMBER.ordinal() + 1, 31);

    /**
     * The highest supported date, Dec 31 of {@code MAX_YEAR}.
     */
    public static final SerialDate MAX_DATE = SerialDate.of(
            MAX_YEAR, Month.DECEMBER.ordinal() + 1, 31);

    /** The number of days since the serial 0 date. */
    private final long serial;

    /**
     * Returns the date for a serial number.
     * @param serial the serial number
     * @return the serial date
     */
    public static SerialDate ofSerial(long serial) {
        // No range check is done, so out-of-range serials are accepted; see isOutOfRange.
        return new SerialDate(serial);
    }

    /**
     * Creates a new date instance.
     * @param serial the serial number of the date
     */
    private SerialDate(long serial) {
        this.serial = serial;
    }

    /**
     * Creates a new date instance.
     * @param year the year
     * @param month the month
     * @param day the day of the month
     */
    private SerialDate(int year, int month, int day) {
        // Serial is days since 1899-12-30: Dec 31 1899 is 1 and Jan 1 1900 is 2.
        this(ChronoUnit.DAYS.between(EPOCH, LocalDate.of(year, month, day)));
    }

    /**
     * Creates a new date instance.
     * @param date the required date
     */
    private SerialDate(LocalDate date) {
        this(ChronoUnit.DAYS.between(EPOCH, date));
    }

    /**
     * Parses the text into a date instance.
     * @param text the raw date in ISO 8601 format
     * @return the date instance, or {@code null} if {@code text} is {@code null}
     */
    public static SerialDate parse(String text) {
        if (text == null) {
            return null;
        }
        // Only null returns null. Malformed text makes LocalDate.parse throw
        // DateTimeParseException.
        return new SerialDate(LocalDate.parse(text));
    }

    /**
     * Creates a new date instance.
     * @param year the year
     * @param month the month
     * @param day the day of the month
     * @return the serial date that has the specified year, month and day
     *      of the month
     */
    public static SerialDate of(int year, int month, int day) {
        return new SerialDate(year, month, day);
    }

    /**
     * Returns the date instance with a number of months added.
     * @param year the starting year
     * @param month the starting month
     * @param day the day of month
     * @param months the months to add, negative values move into the past
     * @return the date instance for the resulting month
     */
    public static SerialDate ofAddingMonths(int year, int month, int day, int months) {
        // Months are normalised into 1 to 12, adjusting the year. For example, 2020-11 plus 3
        // gives 2021-02, and 2020-01 minus 13 gives 2018-12.
        month += months;

        while (month > 12) {
            month -= 12;
            year++;
        }
        while (month < 1) {
            month += 12;
            year--;
        }

        // The day is clamped to the length of the month, so Jan 31 plus one month gives Feb 28
        // or 29.
        LocalDate date = LocalDate.of(year, month, 1);
        date = date.withDayOfMonth(Math.min(day, date.lengthOfMonth()));
        long serial = ChronoUnit.DAYS.between(EPOCH, date);
        return new SerialDate(serial);
    }

    /**
     * Returns the serial day number.
     * @return the (possibly out-of-range) number
     */
    public long getSerial() {
        return serial;
    }

    /**
     * Returns the standard date instance. No range checks are performed.
     * @return the date
     */
    public LocalDate toLocalDate() {
        // Serials beyond the range LocalDate supports make plusDays throw DateTimeException, and
        // every getter below goes through here.
        return EPOCH.plusDays(serial);
    }

    /**
     * Returns if the date is out-of-range.
     * @return {@code true} if the date is out of range, otherwise {@code false}
     */
    public boolean isOutOfRange() {
        // Both bounds are inclusive. MIN_DATE has serial 1, so serial 0, the epoch itself, is out
        // of range.
        if (serial < MIN_DATE.serial)
            return true;
        else return serial > MAX_DATE.serial;
    }

    /**
     * Returns the year of the date.
     * @return the year
     */
    public int getYear2() {
        return toLocalDate().getYear();
    }

    /**
     * Returns the month of the date.
     * @return the month
     */
    public Month getMonth2() {
        return toLocalDate().getMonth();
    }

    /**
     * Returns the day for the date.
     * @return the day of the month
     */
    public int getDayOfMonth2() {
        return toLocalDate().getDayOfMonth();
    }

    /**
     * Returns the weekday of the date.
     * @return the day of the week
     */
    public DayOfWeek getDayOfWeek2() {
        return toLocalDate().getDayOfWeek();
    }

    /**
     * Returns a new date with the same or next {@code DayOfWeek} date.
     * @param day the day of the week
     * @return the same date if it already falls on the day of the week,
     *      otherwise the next date that does
     */
    public SerialDate nextOrSame(DayOfWeek day) {
        // Ordinals run from Monday 0 to Sunday 6, so the distance lies in -6 to 6. Adding 7 keeps
        // it non-negative before %.
        int distance = day.ordinal() - getDayOfWeek2().ordinal();
        // From Friday to Monday: 0 - 4 = -4, and (7 - 4) % 7 = 3 days ahead. The same day gives 7
        // % 7 = 0.
        return new SerialDate(serial + (7 + distance) % 7);
    }

    /**
     * Returns a new date with the same or earlier {@code DayOfWeek} date.
     * @param day the day of the week
     * @return the same date if it already falls on the day of the week,
     *      otherwise the previous date that does
     */
    public SerialDate previousOrSame(DayOfWeek day) {
        int distance = getDayOfWeek2().ordinal() - day.ordinal();
        // From Wednesday back to Monday: 2 - 0 = 2, and 9 % 7 = 2 days back.
        return new SerialDate(serial - (7 + distance) % 7);
    }

    /**
     * Returns the start of the week: moves to the same or next
     * {@code weekday}, then back to the same or previous {@code startDay}.
     * @param startDay the day of the week on which the week starts
     * @param weekday the weekday to move to first, or {@code null} for the
     *      weekday of this date
     * @return the start day of the week
     */
    public SerialDate weekStart(DayOfWeek startDay, DayOfWeek weekday) {
        // With a Sunday weekday and a Monday start, a Wednesday moves to the next Sunday and then
        // back to its own week's Monday.
        DayOfWeek target = (weekday == null) ? getDayOfWeek2() : weekday;
        SerialDate anchor = nextOrSame(target);
        return anchor.previousOrSame(startDay);
    }

    /**
     * Returns the number of started weeks since the specified date. Given
     * two dates on the same weekday, a one-week gap returns 2.
     * @param other the earlier date
     * @return the number of weeks, or 0 if {@code other} is after this date
     */
    public int weeksSince(SerialDate other) {
        long w = serial - other.serial;
        // 7 days apart gives 7 / 7 + 1 = 2. The same date or 6 days apart gives 1.
        return (w < 0) ? 0 : (int) (w / 7 + 1);
    }

    /**
     * Returns the number of started weeks since the start of the week
     * of the specified date.
     * @param other another date
     * @param startDay the day of the week on which the week starts
     * @param weekday the weekday passed to {@code weekStart}
     * @return the number of weeks
     */
    int weeksSinceWeek(SerialDate other, DayOfWeek startDay, DayOfWeek weekday) {
        // Counts from the week start of other to this date, not from other itself.
        return weeksSince(other.weekStart(startDay, weekday));
    }

    /**
     * Returns the end date of the month.
     * @return the end of the month
     */
    public SerialDate endOfMonth() {
        // Moving to the first of the next month and stepping back one day handles varying month
        // lengths: Feb 2024 gives Mar 1, then Feb 29.
        LocalDate tmp = toLocalDate().withDayOfMonth(1);
        tmp = tmp.plusMonths(1);

        SerialDate last = new SerialDate(tmp);
        return new SerialDate(last.serial - 1);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The class is final, so this getClass check matches an instanceof test.
        if (obj == null || getClass() != obj.getClass()) return false;

        SerialDate other = (SerialDate) obj;
        return serial == other.serial;
    }

    @Override
    public int hashCode() {
        // Folds both halves of the long, the same formula as Long.hashCode, and stays consistent
        // with equals on serial.
        return (int) (serial ^ (serial >>> 32));
    }

    @Override
    public String toString() {
        // ISO format, for example 2024-02-29, so parse reads it back.
        return toLocalDate().toString();
    }

    public int compareSerial(SerialDate other) {
        // Dates are ordered by serial alone.
        return ByteUtils.compare(serial, other.serial);
    }

    @Override
    public int compareTo(Object obj) {
        // A non-SerialDate argument throws ClassCastException, and null throws
        // NullPointerException.
        return compareSerial((SerialDate) obj);
    }
}
