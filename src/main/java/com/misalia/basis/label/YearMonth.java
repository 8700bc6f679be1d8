/*
 * Stores a calendar month as one count of months since January of year 1, so comparison, hashing
 * and month arithmetic all work on a single int. The factories read the year and month from a
 * Calendar in a given time zone, or parse "year/month" text. getYear and getMonth rebuild the
 * fields by division and remainder by 12. lastLocalTime turns the month back into a LocalTime at
 * its last millisecond in a chosen zone.
 */
package com.misalia.basis.label;

import com.misalia.basis.util.codec.ByteUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class YearMonth
    implements Serializable, Comparable
{

    public static YearMonth ofLocalTime(LocalTime localtime)
    {
        return ofTime(localtime.getTime(), localtime.getTimeZone());
    }

    public static YearMonth ofTime(TimestampValue timestampvalue, TimeZone timezone)
    {
        return ofDate(timestampvalue.toDate(), timezone);
    }

    /**
     * The year and month depend on the zone: one instant can fall in different months in two
     * zones.
     */
    public static YearMonth ofDate(Date date, TimeZone timezone)
    {
        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTimeInMillis(date.getTime());
        return ofCalendar(calendar);
    }

    public static YearMonth ofCalendar(Calendar calendar)
    {
        // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
        return new YearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Expects "year/month" such as "2024/3" or "2024/03"; a dash form from toDashString has no '/'
     * and is rejected.
     */
    public static YearMonth parse(String s)
    {
        if(s == null)
            return null;
        else
            return new YearMonth(parseYear(s), parseMonth(s));
    }

    private static int parseYear(String s)
    {
        int i = s.indexOf('/');
        if(i == -1)
            throw new IllegalArgumentException("/ not found!!");
        else
            return Integer.parseInt(s.substring(0, i));
    }

    private static int parseMonth(String s)
    {
        int i = s.indexOf('/');
        if(i == -1)
            throw new IllegalArgumentException("/ not found!!");
        else
            return Integer.parseInt(s.substring(i + 1));
    }

    public YearMonth(int year, int month)
    {
        // Example: 2024/03 gives 2023*12 + 2 = 24278. A month outside 1 to 12 rolls into another
        // year, so (2024, 13) gives 24288, which reads back as 2025/01.
        this((year - 1) * 12 + (month - 1));
    }

    // Months counted from January of year 1.
    public YearMonth(int i)
    {
        // Year 0 or earlier always gives a negative index and is rejected here.
        if(i < 0)
        {
            throw new IllegalArgumentException("Cannot handle date B.C.");
        } else
        {
            monthIndex = i;
            return;
        }
    }

    /**
     * 24278 / 12 = 2023, plus 1 gives 2024.
     */
    public int getYear()
    {
        return monthIndex / 12 + 1;
    }

    /**
     * 24278 % 12 = 2, plus 1 gives month 3.
     */
    public int getMonth()
    {
        return monthIndex % 12 + 1;
    }

    @Override
    public int compareTo(Object obj)
    {
        YearMonth other = (YearMonth)obj;
        return ByteUtils.compare(monthIndex, other.monthIndex);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof YearMonth))
            return false;
        YearMonth other = (YearMonth)obj;
        return monthIndex == other.monthIndex;
    }

    /**
     * The index itself is the hash, consistent with equals.
     */
    @Override
    public int hashCode()
    {
        return monthIndex;
    }

    @Override
    public String toString()
    {
        return format("/");
    }

    private String format(String s)
    {
        String s1 = Integer.toString(getMonth());
        // The month is padded to two digits but the year is not, so year 5 prints as "5/03".
        if(s1.length() == 1)
            s1 = "0" + s1;
        return getYear() + s + s1;
    }

    public String toDashString()
    {
        return format("-");
    }

    /**
     * A negative i moves back in time; going before January of year 1 throws from the constructor.
     */
    public YearMonth plusMonths(int i)
    {
        return new YearMonth(monthIndex + i);
    }

    /**
     * The result is positive when this month is later than other, for example 2024/03 minus
     * 2023/12 is 3.
     */
    public int monthsSince(YearMonth other)
    {
        return monthIndex - other.monthIndex;
    }

    public int getMonthIndex()
    {
        return monthIndex;
    }

    /**
     * Starts on day 1 of this month at midnight in the given zone, then atEndOfMonth moves to its
     * last millisecond.
     */
    public LocalTime lastLocalTime(TimeZone timezone)
    {
        return LocalTime.ofDate(timezone, getYear(), getMonth(), 1).atEndOfMonth();
    }

    private final int monthIndex;
}
