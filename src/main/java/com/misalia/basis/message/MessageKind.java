package com.misalia.basis.message;

/**
 * How a message sink shows a message: not at all, with a box to stop such reminders, or plainly.
 */
public enum MessageKind {
    SUPPRESSED,
    WITH_NO_NOTIFY,
    PLAIN
}
