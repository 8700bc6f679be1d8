package com.misalia.basis.util.date;

import com.misalia.basis.core.data.DateTime;
import java.io.Serializable;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.TimeZone;

/**
 * A calendar day in a time zone. Its day number counts days as spreadsheets do: 1 is
 * 1900-01-01.
 */
public final class CalendarDate implements Comparable<CalendarDate>, Serializable {

    private static final long serialVersionUID = 1L;

    private static final LocalDate EPOCH = LocalDate.of(1899, 12, 31);

    public static final CalendarDate MIN = new CalendarDate(LocalDate.of(1900, 1, 1), TimeZone.getTimeZone("UTC"));
    public static final CalendarDate MAX = new CalendarDate(LocalDate.of(9999, 12, 31), TimeZone.getTimeZone("UTC"));

    private final LocalDate date;
    private final TimeZone zone;

    private CalendarDate(LocalDate date, TimeZone zone) {
        this.date = date;
        this.zone = zone;
    }

    public static CalendarDate of(int year, int month, int day) {
        return new CalendarDate(LocalDate.of(year, month, day), TimeZone.getDefault());
    }

    public static CalendarDate of(LocalDate date) {
        return new CalendarDate(date, TimeZone.getDefault());
    }

    /** The day of the instant in its zone. */
    public static CalendarDate of(DateTime instant) {
        return new CalendarDate(LocalDate.of(instant.getYear(), instant.getMonth(), instant.getDayOfMonth()),
                instant.getZone());
    }

    /** Today in the default time zone. */
    public static CalendarDate now() {
        final TimeZone zone = TimeZone.getDefault();
        return new CalendarDate(LocalDate.now(zone.toZoneId()), zone);
    }

    public static CalendarDate ofDayNumber(long dayNumber) {
        return new CalendarDate(EPOCH.plusDays(dayNumber), TimeZone.getDefault());
    }

    /** Same as MIN and MAX. */
    public static final CalendarDate MIN_DATE = MIN;
    public static final CalendarDate MAX_DATE = MAX;

    public static CalendarDate fromSerial(long dayNumber) {
        return ofDayNumber(dayNumber);
    }

    /**
     * The day year-month-day moved by offsetMonths months.
     *
     * @throws java.time.DateTimeException when the day does not exist in that month
     */
    public static CalendarDate getSerialDate(int year, int month, int day, int offsetMonths) {
        return of(LocalDate.of(year, month, day).plusMonths(offsetMonths));
    }

    public long toSerial() {
        return dayNumber();
    }

    public static CalendarDate of(long dayNumber) {
        return ofDayNumber(dayNumber);
    }

    /**
     * Reads an ISO date, as "2024-04-01".
     *
     * @throws IllegalArgumentException when text is no date
     */
    public static CalendarDate parse(String text) {
        try {
            return of(LocalDate.parse(text.trim()));
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }

    /** Reads an ISO date, as "2024-04-01", as a day of the zone. */
    public static CalendarDate parse(TimeZone zone, String text) {
        return new CalendarDate(LocalDate.parse(text.trim()), zone);
    }

    /**
     * Appends &lt;tag time-zone="zone id"&gt;yyyy-MM-dd&lt;/tag&gt;; nothing when date is null.
     */
    public static void appendXml(StringBuilder buffer, String tag, CalendarDate date) {
        if (date == null) {
            return;
        }
        buffer.append('<').append(tag).append(" time-zone=\"").append(date.zone.getID()).append("\">")
                .append(date.date).append("</").append(tag).append('>');
    }

    public long dayNumber() {
        return ChronoUnit.DAYS.between(EPOCH, date);
    }

    public long toNumber() {
        return dayNumber();
    }

    public LocalDate toLocalDate() {
        return date;
    }

    public TimeZone getTimeZone() {
        return (TimeZone) zone.clone();
    }

    public int getYear() {
        return date.getYear();
    }

    public Month getMonth() {
        return date.getMonth();
    }

    public int getMonthValue() {
        return date.getMonthValue();
    }

    public int getDayOfMonth() {
        return date.getDayOfMonth();
    }

    public DayOfWeek getDayOfWeek() {
        return date.getDayOfWeek();
    }

    /** The days from other to this day: positive when this day is later. */
    public long daysFrom(CalendarDate other) {
        return ChronoUnit.DAYS.between(other.date, date);
    }

    /** The start of this day in the zone. */
    public DateTime toDateTime(TimeZone zone) {
        return DateTime.of(zone, date.getYear(), date.getMonthValue(), date.getDayOfMonth(), 0, 0, 0, 0);
    }

    public CalendarDate plusDays(long days) {
        return new CalendarDate(date.plusDays(days), zone);
    }

    public CalendarDate plusMonths(long months) {
        return new CalendarDate(date.plusMonths(months), zone);
    }

    public CalendarDate lastDayOfMonth() {
        return new CalendarDate(date.withDayOfMonth(date.lengthOfMonth()), zone);
    }

    /**
     * The first day of the week that holds this day, weeks beginning on weekBegin. weekEnd, when
     * given, is the last day of the week and must be the day before weekBegin.
     */
    public CalendarDate weekAnchor(DayOfWeek weekBegin, DayOfWeek weekEnd) {
        if (weekEnd != null && weekEnd.plus(1) != weekBegin) {
            throw new IllegalArgumentException("week end " + weekEnd + " does not precede " + weekBegin);
        }
        final int back = (date.getDayOfWeek().getValue() - weekBegin.getValue() + 7) % 7;
        return new CalendarDate(date.minusDays(back), zone);
    }

    /** The number of the week that holds day, weeks counted from this day (1 for its own week). */
    public int weekNumber(CalendarDate day) {
        return (int) Math.floorDiv(ChronoUnit.DAYS.between(date, day.date), 7) + 1;
    }

    public int isoWeekNumber() {
        return date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    /** Formatted with a java.time pattern, as "yyyy/MM/dd". */
    public String format(String pattern) {
        return date.format(DateTimeFormatter.ofPattern(pattern));
    }

    @Override
    public int compareTo(CalendarDate other) {
        return date.compareTo(other.date);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CalendarDate && ((CalendarDate) obj).date.equals(date);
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
