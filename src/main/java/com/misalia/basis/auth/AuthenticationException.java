package com.misalia.basis.auth;

/**
 * Thrown when the server refuses a sign-in (unknown account, wrong password, no licence): the user
 * may try again.
 */
public class AuthenticationException extends AccessException {

    private static final long serialVersionUID = 1L;

    public AuthenticationException(final String detail, final Throwable cause) {
        super(detail, cause);
    }
}
