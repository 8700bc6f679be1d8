package com.misalia.basis.message;

/**
 * How a client shows an operation's result to the user: not at all, as plain information, or as a
 * licence notice that the user may turn off.
 */
public enum ResultKind {
    /** Nothing is shown. */
    SILENT,
    /** The message is shown as it is. */
    INFORMATION,
    /** A licence notice: shown with the option not to be notified again, unless turned off. */
    LICENSE_NOTICE
}
