package com.misalia.basis.password;

import com.misalia.basis.auth.AuthKeys;

/**
 * The hash of a password as the user store keeps it.
 */
public final class PasswordHashing {

    private PasswordHashing() {
    }

    /**
     * @param account  the user account name the password belongs to
     * @param pepper   the secret of the user store (its realm name)
     * @param password the password in plain text
     * @return the hexadecimal hash of the three, which a stored hash is compared with
     */
    public static String hash(final String account, final String pepper, final String password) {
        return AuthKeys.compose(account, pepper, password);
    }
}
