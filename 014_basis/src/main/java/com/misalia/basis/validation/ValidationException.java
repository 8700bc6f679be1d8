package com.misalia.basis.validation;

/**
 * <p> Thrown when the validation rules of a rule chain depend on each other
 * cyclically.</p>
 *
 * @threadsafety Unconditionally safe
 */
public class ValidationException extends RuntimeException {

    public ValidationException() {
    }

    /**
     * @param message the message that tells the user what failed; it becomes the exception's text
     */
    public ValidationException(com.misalia.basis.message.Message message) {
        super(message == null ? null : message.getText(java.util.Locale.getDefault()));
        this.displayMessage = message;
    }

    /** The message that tells the user what failed; null when none was given. */
    private com.misalia.basis.message.Message displayMessage;

    public com.misalia.basis.message.Message getDisplayMessage() {
        return this.displayMessage;
    }
}
