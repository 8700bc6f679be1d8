package com.misalia.basis.error;

import com.misalia.basis.message.Message;

import java.util.Locale;

/**
 * A dimension, member or expression that is not as it must be; it carries the message that says
 * why.
 */
public class DimensionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Message messageElement;

    public DimensionException(Message message) {
        super(message == null ? null : message.getText(Locale.getDefault()));
        this.messageElement = message;
    }

    public DimensionException(Message message, Throwable cause) {
        super(message == null ? null : message.getText(Locale.getDefault()), cause);
        this.messageElement = message;
    }

    public Message getMessageElement() {
        return messageElement;
    }
}
