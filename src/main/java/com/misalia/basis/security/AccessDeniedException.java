package com.misalia.basis.security;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

/**
 * Thrown when a user lacks the right to do something.
 */
public class AccessDeniedException extends MessageException {

    public AccessDeniedException(Message message) {
        super(message);
    }
}
