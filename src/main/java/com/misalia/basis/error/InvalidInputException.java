package com.misalia.basis.error;

/**
 * Text that should name a value names none; the message says which text.
 */
public class InvalidInputException extends IllegalArgumentException {

    private static final long serialVersionUID = 1L;

    /** The message that the exception was made from, or null when it was made from a text. */
    private final com.misalia.basis.message.Message errorMessage;

    public InvalidInputException(String message) {
        super(message);
        this.errorMessage = null;
    }

    /** The message's text in the default locale is the exception's message. */
    public InvalidInputException(com.misalia.basis.message.Message message) {
        super(message == null ? null : message.getText(java.util.Locale.getDefault()));
        this.errorMessage = message;
    }

    /** The message that the exception was made from; a text is wrapped as the default message. */
    public com.misalia.basis.message.Message getErrorMessage() {
        return errorMessage != null ? errorMessage
                : new com.misalia.basis.message.MessageException(getMessage()).getPrimaryMessage();
    }
}
