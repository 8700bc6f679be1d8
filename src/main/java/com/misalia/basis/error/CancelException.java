package com.misalia.basis.error;

import com.misalia.basis.exception.ApplicationException;
import com.misalia.basis.message.Message;

/**
 * Thrown when the user cancels an operation, with the message that says so.
 */
public class CancelException extends ApplicationException {

    public CancelException(final Message message) {
        super(message);
    }
}
