package com.misalia.basis.session;

import com.misalia.basis.auth.AccessException;

/**
 * Thrown when the account already works in another session: signing in again with takeover ends
 * that session.
 */
public class SessionInUseException extends AccessException {

    private static final long serialVersionUID = 1L;

    public SessionInUseException(final String detail) {
        super(detail);
    }
}
