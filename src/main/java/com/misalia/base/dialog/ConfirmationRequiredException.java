package com.misalia.base.dialog;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

/**
 * Thrown where a command needs the user's confirmation before it goes on (dropping unsaved
 * changes): the caller shows the message, asks, and runs the command again, confirmed.
 */
public class ConfirmationRequiredException extends MessageException {

    private static final long serialVersionUID = 1L;

    public ConfirmationRequiredException(Message message) {
        super(message);
    }
}
