package com.misalia.basis.lang;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

/**
 * Thrown when a value cannot be read or is not allowed.
 */
public class InvalidValueException extends MessageException {

    public InvalidValueException(Message message) {
        super(message);
    }
}
