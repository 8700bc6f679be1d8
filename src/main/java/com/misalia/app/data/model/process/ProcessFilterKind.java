package com.misalia.app.data.model.process;

/**
 * Which of the contributor's process filters a filter is: by the primary, secondary or tertiary
 * flag of the process, or by the assignment of the user.
 */
public enum ProcessFilterKind {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    ASSIGNED
}
