package com.misalia.basis.messages;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.util.lang.OperationalException;

/**
 * Thrown to stop an action with a message that the user is shown.
 */
public class UserMessageException extends MessageException implements OperationalException {

    private static final long serialVersionUID = 1L;

    public UserMessageException(final Message message) {
        super(message);
    }
}
