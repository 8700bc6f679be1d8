/*
 * Represents an instant (a TimestampValue) together with the ID of the time zone used to read it
 * as a wall-clock date and time. The factories build values from the current time, from calendar
 * fields, or from text of the form "yyyy/MM/dd[ HH:mm:ss.SSS]". The day-level and month-level
 * operations load the instant into a GregorianCalendar in the stored zone, change fields there,
 * and return a new object with the same zone ID. toDateTimeString writes exactly the format that
 * parse reads, so the two round-trip within one zone. Both fields are final and each operation
 * returns a new object.
 */
package com.misalia.basis.label;

import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.codec.TextUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class LocalTime
    implements Serializable, Comparable
{

    /**
     * Captures the current instant with the JVM default time zone at the moment of the call.
     */
    public static LocalTime now()
    {
        return ofZone(TimeZone.getDefault());
    }

    public static LocalTime ofZone(TimeZone timeZone)
    {
        return new LocalTime(timeZone, TimestampValue.now());
    }

    /**
     * A null string gives null; any other string is parsed in the JVM default time zone.
     */
    public static LocalTime parse(String s)
    {
        if(s == null)
            return null;
        else
            return parse(TimeZone.getDefault(), s);
    }

    // Expects "yyyy/MM/dd[ HH:mm:ss.SSS]"; the time part defaults to midnight.
    public static LocalTime parse(TimeZone timeZone, String s)
    {
        // Null input gives null instead of an exception, matching the one-argument overload.
        if(s == null)
            return null;
        String trimmed = s.trim();
        String timePart;
        int space = trimmed.indexOf(' ');
        String datePart;
        // The first space splits the date from the time; because the string is trimmed first, the
        // space can never be at index 0.
        if(space > 0)
        {
            datePart = trimmed.substring(0, space).trim();
            timePart = trimmed.substring(space + 1).trim();
        } else
        {
            datePart = trimmed;
            timePart = "00:00:00.000";
        }
        int slash1 = datePart.indexOf('/');
        int slash2 = datePart.indexOf('/', slash1 + 1);
        // Both slashes must be present and at least one character must follow the second, so
        // "2024/03/" is rejected.
        if(slash1 >= 0 && slash2 >= 0 && slash2 < datePart.length() - 1)
        {
            // Non-numeric parts throw NumberFormatException from Integer.parseInt instead of the
            // IllegalArgumentException raised below.
            int year = Integer.parseInt(datePart.substring(0, slash1));
            int month = Integer.parseInt(datePart.substring(slash1 + 1, slash2));
            int day = Integer.parseInt(datePart.substring(slash2 + 1));
            int colon1 = timePart.indexOf(':');
            int colon2 = timePart.indexOf(':', colon1 + 1);
            int dot = timePart.indexOf('.', colon2 + 1);
            // The seconds must be followed by a dot and at least one digit, so "07:08:09" without
            // milliseconds is rejected.
            if(colon1 >= 0 && colon2 >= 0 && dot >= 0 && dot < timePart.length() - 1)
            {
                int hour = Integer.parseInt(timePart.substring(0, colon1));
                int minute = Integer.parseInt(timePart.substring(colon1 + 1, colon2));
                int second = Integer.parseInt(timePart.substring(colon2 + 1, dot));
                // The millisecond digits are read as a plain integer, so ".5" gives 5 ms, not 500.
                int millis = Integer.parseInt(timePart.substring(dot + 1));
                return of(timeZone, year, month, day, hour, minute, second, millis);
            } else
            {
                // The exception message is only the part that failed, either the time or the date
                // text.
                throw new IllegalArgumentException(timePart);
            }
        } else
        {
            throw new IllegalArgumentException(datePart);
        }
    }

    /**
     * The fields are read in the given zone by TimestampValue.ofZone, and that zone's ID is stored
     * with the result.
     */
    public static LocalTime of(TimeZone timeZone, int year, int month, int day, int hour, int minute, 
            int second, int millis)
    {
        return new LocalTime(timeZone, TimestampValue.ofZone(timeZone, year, month, day, hour, minute, second, millis));
    }

    public static LocalTime ofDate(TimeZone timeZone, int year, int month, int day)
    {
        return new LocalTime(timeZone, TimestampValue.ofZone(timeZone, year, month, day, 0, 0, 0, 0));
    }

    /**
     * Appends an element named s, with a time-zone attribute and the toDateTimeString text as its
     * content; a null time appends nothing.
     */
    public static void appendTo(StringBuilder stringbuilder, String s, LocalTime localtime)
    {
        if(localtime == null)
        {
            return;
        } else
        {
            stringbuilder.append("<").append(s).append(" time-zone=\"").append(localtime.getTimeZoneId()).append("\">");
            stringbuilder.append(localtime.toDateTimeString());
            stringbuilder.append("</").append(s).append(">");
            return;
        }
    }

    public TimestampValue getTime()
    {
        return time;
    }

    public String getTimeZoneId()
    {
        return timeZoneId;
    }

    /**
     * Unlike the TimeZone constructor, the String constructor does not check the ID, and
     * TimeZone.getTimeZone returns GMT for an ID it does not recognise.
     */
    public TimeZone getTimeZone()
    {
        return TimeZone.getTimeZone(timeZoneId);
    }

    /**
     * Keeps the same instant and only changes the zone used to read it, so the date and time
     * fields may change.
     */
    public LocalTime withZone(TimeZone timeZone)
    {
        return new LocalTime(timeZone, time);
    }

    /**
     * A negative count moves back by that many days.
     */
    public LocalTime plusDays(int days)
    {
        GregorianCalendar gregoriancalendar = new GregorianCalendar(getTimeZone());
        gregoriancalendar.setTimeInMillis(time.getMillis());
        // Adding calendar days keeps the wall-clock time across
        // daylight-saving shifts instead of adding fixed 24-hour spans.
        gregoriancalendar.add(Calendar.DATE, days);
        return new LocalTime(timeZoneId, new TimestampValue(gregoriancalendar.getTimeInMillis()));
    }

    /**
     * Moves to the last millisecond of the same calendar day in the stored zone.
     */
    public LocalTime atEndOfDay()
    {
        GregorianCalendar gregoriancalendar = new GregorianCalendar(getTimeZone());
        gregoriancalendar.setTimeInMillis(time.getMillis());
        gregoriancalendar.set(Calendar.HOUR_OF_DAY, 23);
        gregoriancalendar.set(Calendar.MINUTE, 59);
        gregoriancalendar.set(Calendar.SECOND, 59);
        gregoriancalendar.set(Calendar.MILLISECOND, 999);
        return new LocalTime(timeZoneId, new TimestampValue(gregoriancalendar.getTimeInMillis()));
    }

    /**
     * Moves to midnight at the start of the same calendar day in the stored zone.
     */
    public LocalTime atStartOfDay()
    {
        GregorianCalendar gregoriancalendar = new GregorianCalendar(getTimeZone());
        gregoriancalendar.setTimeInMillis(time.getMillis());
        gregoriancalendar.set(Calendar.HOUR_OF_DAY, 0);
        gregoriancalendar.set(Calendar.MINUTE, 0);
        gregoriancalendar.set(Calendar.SECOND, 0);
        gregoriancalendar.set(Calendar.MILLISECOND, 0);
        return new LocalTime(timeZoneId, new TimestampValue(gregoriancalendar.getTimeInMillis()));
    }

    /**
     * Finds the first instant of the next month and steps back one millisecond.
     */
    public LocalTime atEndOfMonth()
    {
        GregorianCalendar gregoriancalendar = new GregorianCalendar(getTimeZone());
        gregoriancalendar.setTimeInMillis(time.getMillis());
        // Adding a month limits the day to the target month's length, so Jan 31 becomes Feb 28 or
        // 29; the day is then reset to 1 anyway.
        gregoriancalendar.add(Calendar.MONTH, 1);
        gregoriancalendar.set(Calendar.DATE, 1);
        gregoriancalendar.set(Calendar.HOUR_OF_DAY, 0);
        gregoriancalendar.set(Calendar.MINUTE, 0);
        gregoriancalendar.set(Calendar.SECOND, 0);
        gregoriancalendar.set(Calendar.MILLISECOND, 0);
        // Example: Jan 15 10:00 becomes Feb 1 00:00:00.000 and then Jan 31 23:59:59.999.
        gregoriancalendar.add(Calendar.MILLISECOND, -1);
        return new LocalTime(timeZoneId, new TimestampValue(gregoriancalendar.getTimeInMillis()));
    }

    /**
     * Writes the year, month and day in the stored zone, separated by s; for example "-" gives
     * "2024-03-05".
     */
    public String formatDate(String s)
    {
        GregorianCalendar gregoriancalendar = new GregorianCalendar(getTimeZone());
        gregoriancalendar.setTimeInMillis(time.getMillis());
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(padYear(gregoriancalendar.get(Calendar.YEAR)));
        stringbuilder.append(s);
        // Calendar.MONTH counts from 0, so 1 is added to show January as 01.
        stringbuilder.append(padTwo(gregoriancalendar.get(Calendar.MONTH) + 1));
        stringbuilder.append(s);
        stringbuilder.append(padTwo(gregoriancalendar.get(Calendar.DATE)));
        return stringbuilder.toString();
    }

    /**
     * Produces "yyyy/MM/dd HH:mm:ss.SSS" in the stored zone, the same layout that parse expects.
     */
    public String toDateTimeString()
    {
        GregorianCalendar gregoriancalendar = new GregorianCalendar(getTimeZone());
        gregoriancalendar.setTimeInMillis(time.getMillis());
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(padYear(gregoriancalendar.get(Calendar.YEAR)));
        stringbuilder.append("/");
        stringbuilder.append(padTwo(gregoriancalendar.get(Calendar.MONTH) + 1));
        stringbuilder.append("/");
        stringbuilder.append(padTwo(gregoriancalendar.get(Calendar.DATE)));
        stringbuilder.append(" ");
        stringbuilder.append(padTwo(gregoriancalendar.get(Calendar.HOUR_OF_DAY)));
        stringbuilder.append(":");
        stringbuilder.append(padTwo(gregoriancalendar.get(Calendar.MINUTE)));
        stringbuilder.append(":");
        stringbuilder.append(padTwo(gregoriancalendar.get(Calendar.SECOND)));
        stringbuilder.append(".");
        stringbuilder.append(padMillis(gregoriancalendar.get(Calendar.MILLISECOND)));
        return stringbuilder.toString();
    }

    /**
     * Appends the zone ID after a space, which parse does not accept, so only toDateTimeString
     * output can be read back.
     */
    @Override
    public String toString()
    {
        return toDateTimeString() + " " + timeZoneId;
    }

    /**
     * Puts zeros in front and keeps the last four characters, so 7 becomes "0007".
     */
    private static String padYear(int i)
    {
        return TextUtils.lastChars((new StringBuilder()).append("0000").append(i).toString(), 4);
    }

    private static String padMillis(int i)
    {
        return TextUtils.lastChars((new StringBuilder()).append("000").append(i).toString(), 3);
    }

    private static String padTwo(int i)
    {
        return TextUtils.lastChars((new StringBuilder()).append("00").append(i).toString(), 2);
    }

    /**
     * Two values are equal only if both the instant and the zone ID match.
     */
    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof LocalTime))
            return false;
        LocalTime localtime = (LocalTime)obj;
        if(!time.equals(localtime.time))
            return false;
        return timeZoneId.equals(localtime.timeZoneId);
    }

    /**
     * Uses the same two fields as equals, so equal objects get equal hash codes.
     */
    @Override
    public int hashCode()
    {
        return 29 * timeZoneId.hashCode() + time.hashCode();
    }

    /**
     * Compares only the instants, so the same moment in two zones compares as 0 even though equals
     * returns false.
     */
    @Override
    public int compareTo(Object obj)
    {
        LocalTime localtime = (LocalTime)obj;
        return time.compareTo(localtime.time);
    }

    /**
     * Neither argument may be null; ByteUtils.checkNotNull is given the class, the constructor
     * name and the argument name.
     */
    public LocalTime(String timeZoneId, TimestampValue time)
    {
        ByteUtils.checkNotNull(timeZoneId, owner, "LocalTime", "timeZoneID");
        ByteUtils.checkNotNull(time, owner, "LocalTime", "time");
        this.timeZoneId = timeZoneId;
        this.time = time;
    }

    /**
     * Only the zone's ID is stored; the TimeZone is looked up again from that ID whenever it is
     * needed.
     */
    public LocalTime(TimeZone timeZone, TimestampValue time)
    {
        ByteUtils.checkNotNull(timeZone, owner, "LocalTime", "timeZone");
        ByteUtils.checkNotNull(time, owner, "LocalTime", "time");
        timeZoneId = timeZone.getID();
        this.time = time;
    }

    private static final Class owner = com.misalia.basis.label.LocalTime.class;
    /**
     * Stored as an ID string rather than a TimeZone object.
     */
    private final String timeZoneId;
    private final TimestampValue time;

}
