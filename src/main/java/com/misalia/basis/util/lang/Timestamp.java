package com.misalia.basis.util.lang;

import java.io.Serializable;
import java.util.Date;

import com.misalia.basis.label.TimestampValue;

/**
 * A point in time stored with a process definition, or taken by the client to time and show its
 * tasks. {@link TimestampValue} is the one implementation.
 */
public interface Timestamp extends Serializable {

    /** The point in time as a date. */
    Date toDate();

    /** The date, as the tables read it. */
    default Date getDate() {
        return toDate();
    }

    /** The point in time in milliseconds since the epoch. */
    default long toMillis() {
        return toDate().getTime();
    }

    /** The current point in time. */
    static Timestamp now() {
        return TimestampValue.now();
    }
}
