package com.misalia.basis.error;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

import java.io.IOException;

/**
 * Carries a failure out of code that may not throw a checked exception: an input/output failure
 * as its cause, or the message of an issue, which reaches the client as messages do.
 */
public class WrappedIoException extends MessageException {

    private static final long serialVersionUID = 1L;

    public WrappedIoException(final IOException cause) {
        super(String.valueOf(cause.getMessage()));
        initCause(cause);
    }

    public WrappedIoException(final Message message) {
        super(message);
    }
}
