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

    /**
     * @param result the result that tells the user what failed (a message, as the client's
     *        models pass it on)
     */
    public ValidationException(com.misalia.basis.message.OperationResult result) {
        this(java.util.Collections.singletonList(result));
    }

    /**
     * @param results the results that tell the user what failed; the first message among them is
     *        the display message
     */
    public ValidationException(java.util.List<? extends com.misalia.basis.message.OperationResult> results) {
        super(results == null || results.isEmpty() || results.get(0) == null ? null
                : results.get(0).getMessage(java.util.Locale.getDefault()));
        this.results = results == null ? java.util.Collections.emptyList()
                : java.util.Collections.unmodifiableList(new java.util.ArrayList<>(results));
        for (final com.misalia.basis.message.OperationResult result : this.results) {
            if (result instanceof com.misalia.basis.message.Message) {
                this.displayMessage = (com.misalia.basis.message.Message) result;
                break;
            }
        }
    }

    /** The results given to the exception; the display message alone when it was made with one. */
    private java.util.List<com.misalia.basis.message.OperationResult> results;

    public java.util.List<com.misalia.basis.message.OperationResult> getResults() {
        if (results == null) {
            return displayMessage == null ? java.util.Collections.emptyList()
                    : java.util.Collections.singletonList(displayMessage);
        }
        return results;
    }
}
