package com.misalia.basis.core;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

import java.util.List;

/**
 * A failure of the application's own rules, carrying the messages that explain it to the user.
 */
public class BasisException extends MessageException {

    private static final long serialVersionUID = 1L;

    public BasisException(Message message) {
        super(message);
    }

    public BasisException(List<Message> messages) {
        super(messages);
    }
}
