package com.misalia.basis.account;

/**
 * Raised when an account cannot be resolved to a user.
 */
public class AccountException extends Exception {

    public AccountException(String message) {
        super(message);
    }
}
