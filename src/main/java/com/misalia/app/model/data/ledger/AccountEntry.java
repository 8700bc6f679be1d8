package com.misalia.app.model.data.ledger;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.model.workspace.AccountAuthorization;

/**
 * A row of an account authorization table as the account screens read it: the row's user is its
 * account ({@link AccountAuthorization}).
 */
public interface AccountEntry extends AccountAuthorization {

    default UserAccount getUser() {
        return getAccount();
    }

    default void setUser(final UserAccount user) {
        setAccount(user);
    }

    /** Whether the row's user may be changed. */
    default boolean isUserEditable() {
        return isAccountEditable();
    }
}
