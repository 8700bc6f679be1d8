package com.misalia.app.server.data.access;

import com.misalia.basis.account.AccountStore;

/**
 * What a signed-in user may do with documents: an account that carries its permissions.
 */
public interface Permissions {

    boolean has(Permission permission);

    /** The account's permissions; null for an account that carries none. */
    static Permissions of(AccountStore account) {
        return account instanceof Permissions ? (Permissions) account : null;
    }
}
