package com.misalia.app.model.core.state;

/**
 * The state of the Manager's session: idle while signed in with no task at work, busy while a
 * task works, closed while not signed in.
 */
public enum ManagerState {
    IDLE,
    BUSY,
    CLOSED
}
