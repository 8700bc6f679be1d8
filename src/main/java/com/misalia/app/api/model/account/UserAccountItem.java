package com.misalia.app.api.model.account;

import com.misalia.app.api.domain.model.UserAccountId;

import java.io.Serializable;
import java.util.Objects;

/**
 * A user account as a table of the application lists it: its ID and its account name.
 */
public class UserAccountItem implements Serializable {

    private final UserAccountId userAccountId;
    private final String name;

    public UserAccountItem(final UserAccountId userAccountId, final String name) {
        this.userAccountId = userAccountId;
        this.name = name;
    }

    /** The account's id (getUserAccountId). */
    public UserAccountId getId() {
        return getUserAccountId();
    }

    public UserAccountId getUserAccountId() {
        return userAccountId;
    }

    /** The account name. */
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof UserAccountItem && Objects.equals(userAccountId, ((UserAccountItem) o).userAccountId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(userAccountId);
    }

    @Override
    public String toString() {
        return name;
    }
}
