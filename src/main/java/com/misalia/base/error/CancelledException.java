package com.misalia.base.error;

import com.misalia.basis.error.CancelException;
import com.misalia.basis.message.Message;

/**
 * Thrown when the user declines a confirmed task, with the message that says so (the client's
 * {@link CancelException}).
 */
public class CancelledException extends CancelException {

    public CancelledException(final Message message) {
        super(message);
    }
}
