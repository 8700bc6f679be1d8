package com.misalia.app.api.model.account;

import com.misalia.app.api.auth.account.Account;
import com.misalia.app.api.domain.model.UserAccountId;

/**
 * A user account of the master table with its state and the account itself.
 */
public class UserAccountEntry extends UserAccountItem {

    private final boolean inactive;
    private final Account value;

    public UserAccountEntry(final UserAccountId userAccountId, final String name, final boolean inactive,
            final Account value) {
        super(userAccountId, name);
        this.inactive = inactive;
        this.value = value;
    }

    /** Whether the account is out of use. */
    public boolean isInactive() {
        return inactive;
    }

    public Account getValue() {
        return value;
    }
}
