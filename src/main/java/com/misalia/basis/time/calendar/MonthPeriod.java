package com.misalia.basis.time.calendar;

import com.misalia.basis.util.date.CalendarDate;

import java.io.Serializable;
import java.time.YearMonth;

/**
 * A calendar month, as the period of a licence grant.
 */
public final class MonthPeriod implements Comparable<MonthPeriod>, Serializable,
        com.misalia.core.model.types.Month, com.misalia.base.core.DateValue {

    private static final long serialVersionUID = 1L;

    private final YearMonth month;

    private MonthPeriod(YearMonth month) {
        this.month = month;
    }

    public static MonthPeriod of(int year, int month) {
        return new MonthPeriod(YearMonth.of(year, month));
    }

    /** The month of the date. */
    public static MonthPeriod of(CalendarDate date) {
        return of(date.getYear(), date.getMonthValue());
    }

    /** Reads "yyyy-MM". */
    public static MonthPeriod parse(String text) {
        return new MonthPeriod(YearMonth.parse(text.trim()));
    }

    public MonthPeriod plusMonths(int months) {
        return new MonthPeriod(month.plusMonths(months));
    }

    /** The period the months later, as the contract screens count: {@link #plusMonths(int)}. */
    @Override
    public MonthPeriod plus(int months) {
        return plusMonths(months);
    }

    /** The first day of the month. */
    public CalendarDate toDate() {
        return CalendarDate.of(month.getYear(), month.getMonthValue(), 1);
    }

    /** The month's code as a file name or a key takes it: "yyyyMM". */
    public String getCode() {
        return String.format("%04d%02d", month.getYear(), month.getMonthValue());
    }

    public int getYear() {
        return month.getYear();
    }

    public int getMonth() {
        return month.getMonthValue();
    }

    @Override
    public int compareTo(MonthPeriod other) {
        return month.compareTo(other.month);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MonthPeriod && ((MonthPeriod) obj).month.equals(month);
    }

    @Override
    public int hashCode() {
        return month.hashCode();
    }

    @Override
    public String toString() {
        return month.toString();
    }
}
