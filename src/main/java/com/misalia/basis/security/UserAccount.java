package com.misalia.basis.security;

import com.misalia.basis.account.AccountStore;

/**
 * A user account as a client gives it to sign in: its key, the account's name.
 */
public interface UserAccount extends AccountStore {

    /** The key of the account of that name; null for null. */
    static AccountStore valueOf(String name) {
        return AccountStore.of(name);
    }
}
