package com.misalia.app.api.auth.account;

import com.misalia.app.ledger.model.RoleSet;
import com.misalia.basis.account.AccountToken;
import com.misalia.basis.label.LocalizedString;

/**
 * A user account as the account service hands it out: its current values and its roles.
 */
public interface Account {

    /**
     * @return the account's values at this moment
     */
    AccountSnapshot getSnapshot();

    /**
     * @return the roles granted to the account
     */
    RoleSet getDetails();

    boolean isInactive();

    /**
     * @return the account's label
     */
    LocalizedString getName();

    /**
     * @return the account's label in the account's own locale
     */
    String getDisplayName();

    /**
     * @return 0: follow the system setting, 1: enabled, 2: disabled
     */
    int getFlagOption();

    /**
     * @return the token that stands for the account once it is authenticated
     */
    AccountToken toUserDetails();
}
