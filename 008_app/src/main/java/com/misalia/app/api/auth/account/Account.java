package com.misalia.app.api.auth.account;

import com.misalia.app.ledger.model.RoleSet;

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
}
