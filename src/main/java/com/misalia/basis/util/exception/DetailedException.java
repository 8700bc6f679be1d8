package com.misalia.basis.util.exception;

/**
 * An exception with a detail text beside its message, for the reports that show both.
 */
public class DetailedException extends RuntimeException {

    /** The detail text; may be null. */
    public final String detail;

    public DetailedException(final String message, final String detail) {
        super(message);
        this.detail = detail;
    }
}
