package com.misalia.basis.data.value;

import com.misalia.basis.util.context.RequestContext;

import java.io.Serializable;
import java.util.Objects;
import java.util.TimeZone;

/**
 * The user account name that work runs for, with the time zone that the user's dates are read in.
 */
public final class UserName implements Serializable {

    private final String name;

    private final TimeZone timeZone;

    public UserName(final String name, final TimeZone timeZone) {
        this.name = name;
        this.timeZone = timeZone;
    }

    /**
     * @return the user of the current thread's request (no name outside a request), in the default
     *         time zone
     */
    public static UserName current() {
        return new UserName(RequestContext.currentPlaceId(), TimeZone.getDefault());
    }

    /** The user account of the name, in the default time zone; null for no name. */
    public static UserName of(final String name) {
        return name == null ? null : new UserName(name, TimeZone.getDefault());
    }

    public String getName() {
        return name;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof UserName && Objects.equals(name, ((UserName) o).name)
                && Objects.equals(timeZone, ((UserName) o).timeZone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, timeZone);
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
