package com.misalia.basis.error;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

import java.util.List;

/**
 * Carries several messages as one exception, or a single message with the throwable behind it.
 */
public class CompositeException extends MessageException {

    public CompositeException(List<Message> messages) {
        super(messages);
    }

    public CompositeException(Message message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
