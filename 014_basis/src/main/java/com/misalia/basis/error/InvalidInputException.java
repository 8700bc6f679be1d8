package com.misalia.basis.error;

/**
 * Text that should name a value names none; the message says which text.
 */
public class InvalidInputException extends IllegalArgumentException {

    private static final long serialVersionUID = 1L;

    public InvalidInputException(String message) {
        super(message);
    }

    /** The message's text in the default locale is the exception's message. */
    public InvalidInputException(com.misalia.basis.message.Message message) {
        super(message == null ? null : message.getText(java.util.Locale.getDefault()));
    }
}
