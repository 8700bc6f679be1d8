package com.misalia.basis.account;

/**
 * The key of a user account as the client screens hold it: the account's name. UserAccountName
 * is its one implementation.
 */
public interface AccountStore extends com.misalia.basis.auth.LoginInfo {

    /** The key of the account of that name; null for null. */
    static AccountStore of(String name) {
        return UserAccountName.of(name);
    }
}
