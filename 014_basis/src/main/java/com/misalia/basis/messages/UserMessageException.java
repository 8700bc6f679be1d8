package com.misalia.basis.messages;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

/**
 * Thrown to stop an action with a message that the user is shown.
 */
public class UserMessageException extends MessageException {

    private static final long serialVersionUID = 1L;

    public UserMessageException(final Message message) {
        super(message);
    }
}
