package com.misalia.app.api.core.process;

/**
 * An action on a business process; the process status decides which actions it allows.
 */
public enum ProcessActionType {

    START,
    OPEN_YEAR,
    CARRY_FORWARD,
    FINISH,
    FINALIZE,
    REBUILD,
    CLOSE
}
