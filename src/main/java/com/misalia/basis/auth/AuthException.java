package com.misalia.basis.auth;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

/**
 * Thrown when an account may not sign in (unknown, inactive ...); the message says why.
 */
public class AuthException extends MessageException {

    private static final long serialVersionUID = 1L;

    public AuthException(final Message message) {
        super(message);
    }
}
