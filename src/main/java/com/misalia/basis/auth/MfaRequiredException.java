package com.misalia.basis.auth;

/**
 * Thrown when a sign-in needs the account's multi-factor code, which was not given or not right.
 */
public class MfaRequiredException extends AccessException {

    private static final long serialVersionUID = 1L;

    public MfaRequiredException(final String detail) {
        super(detail);
    }
}
