package com.misalia.basis.error;

/**
 * Text that should name a value names none; the message says which text.
 */
public class InvalidInputException extends IllegalArgumentException {

    private static final long serialVersionUID = 1L;

    public InvalidInputException(String message) {
        super(message);
    }
}
