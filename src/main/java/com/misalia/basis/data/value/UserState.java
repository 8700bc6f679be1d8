package com.misalia.basis.data.value;

import java.time.LocalDate;
import java.util.Objects;

/**
 * A user on a day: what a permission once judged stays judged until the user or the user's date
 * changes.
 */
public final class UserState {

    private final UserName user;

    private final LocalDate date;

    private UserState(final UserName user, final LocalDate date) {
        this.user = user;
        this.date = date;
    }

    /**
     * @return the user on today's date in the user's time zone
     */
    public static UserState of(final UserName user) {
        return new UserState(user, LocalDate.now(user.getTimeZone().toZoneId()));
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof UserState && Objects.equals(user, ((UserState) o).user)
                && Objects.equals(date, ((UserState) o).date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(user, date);
    }
}
