/*
 * Holds a point in time as milliseconds since the epoch in one long. Equality, hashing and
 * ordering therefore reduce to comparisons of that number. Factories build it from a JDBC-format
 * string, a Date, calendar fields in the default or a given time zone, or the current clock, and
 * parse and fromDate map null to null. Conversions go back to Timestamp, Date and text, and
 * translatorFor wraps a DateFormat in a DateFormatTranslator for display.
 */
package com.misalia.basis.label;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import com.misalia.basis.entity.core.Namespace;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.validation.NestedValidator;

/**
 * Timestamp using non-nullable primitive long. Because this primitive
 * supports equality check and ordering, this value type does, too.
 */
public final class TimestampValue
    implements NestedValidator, Serializable, Comparable, Namespace, com.misalia.basis.util.lang.Timestamp
{
    /**
     * Built once when the class loads, using the default locale's date-time style at that time.
     */
    public final static Translator DATE_TIME_TRANSLATOR =
        translatorFor(DateFormat.getDateTimeInstance());
    
    private final long millis;
    
    public final static Translator translatorFor(DateFormat format) {
        return new DateFormatTranslator(format);
    }
    
    public final static TimestampValue parse(String nullOrTimestampTxt) {
        if (null == nullOrTimestampTxt) {
            return null;
        }
        
        // Timestamp.valueOf expects yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws
        // IllegalArgumentException for any other form. The text is read in the default time zone.
        return fromDate(Timestamp.valueOf(nullOrTimestampTxt));
    }

    /**
     * Builds the time in the default time zone; month is 1-based.
     */
    public final static TimestampValue of(
        int year,
        int month,
        int date,
        int hourOfDay,
        int minute,
        int second,
        int millisecond)
    {
        return ofZone(TimeZone.getDefault(), year, month, date, hourOfDay,
            minute, second, millisecond);
    }
    
    public final static TimestampValue ofZone(
        TimeZone zone,
        int year,
        int month,
        int date,
        int hourOfDay,
        int minute,
        int second,
        int millisecond)
    {
        // A new GregorianCalendar starts at the current time, so every field down to millisecond
        // is set to leave nothing from now. The calendar is lenient by default, so out-of-range
        // fields roll over: month 13 gives January of the next year.
        Calendar calendar = new GregorianCalendar(zone);
        calendar.set(Calendar.YEAR, year);
        // Calendar months are 0-based, so the 1-based month 1 is stored as 0, Calendar.JANUARY.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, date);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return new TimestampValue(calendar.getTimeInMillis());
    }
    
    public final static TimestampValue now() {
        long millis = System.currentTimeMillis();
        
        return new TimestampValue(millis);
    }
    
    public final static TimestampValue fromDate(Date nullOrTime) {
        if (null == nullOrTime) {
            return null;
        }
        return new TimestampValue(nullOrTime.getTime());
    }
    
    public TimestampValue(long millis) {
        this.millis = millis;
    }
    
    @Override
    public int compareTo(Object rhs) {
        // An argument of another type throws ClassCastException from the cast.
        return ByteUtils.compare(this.millis, ((TimestampValue)rhs).millis);
    }
    
    @Override
    public Message[] validate() {
        // Nothing to validate.
        return new Message[0];
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if (!(rhs instanceof TimestampValue)) {
            return false;
        }
        
        TimestampValue trhs = (TimestampValue)rhs;
        
        return (this.millis == trhs.millis);
    }

    @Override
    public int hashCode() {
        // Matches Long.hashCode by XOR-ing the low and high 32 bits. For example, millis 1L << 32
        // gives 0 ^ 1 = 1.
        return (int)millis ^ (int)(millis >> 32);
    }
    
    /**
     * Displays timestamp in JDBC timestamp escape format.
     */
    @Override
    public String toString() {
        // Timestamp.toString writes yyyy-mm-dd hh:mm:ss.fffffffff in the default time zone, the
        // same form parse reads back.
        return new Timestamp(this.millis).toString();
    }
    
    public Timestamp toTimestamp() {
        return new Timestamp(this.millis);
    }
    
    public Date toDate() {
        return new Date(this.millis);
    }
    
    public long getMillis() {
        return this.millis;
    }
}
