package com.misalia.basis.error;

import com.misalia.basis.exception.ApplicationException;
import com.misalia.basis.message.Message;

/**
 * Thrown when the user asks for something the application refuses, with the message that tells
 * the user why.
 */
public class UserException extends ApplicationException {

    public UserException(final Message message) {
        super(message);
    }
}
