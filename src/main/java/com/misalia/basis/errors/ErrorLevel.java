package com.misalia.basis.errors;

import com.misalia.basis.message.Severity;

/**
 * The levels of the errors that a document's severity filters are kept by: the message
 * {@link Severity} of each.
 */
public final class ErrorLevel {

    public static final Severity ERROR = Severity.ERROR;
    public static final Severity WARNING = Severity.WARNING;
    public static final Severity INFO = Severity.INFO;

    private ErrorLevel() {
    }
}
