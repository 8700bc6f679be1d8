package com.misalia.basis.auth;

/**
 * Thrown when signing in to the server fails (unknown account, wrong password, no connection):
 * the detail says why.
 */
public class AccessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String detail;

    public AccessException(final String detail, final Throwable cause) {
        super(detail, cause);
        this.detail = detail;
    }

    public AccessException(final String detail) {
        this(detail, null);
    }

    /** Why the sign-in failed. */
    public String getDetail() {
        return detail;
    }
}
