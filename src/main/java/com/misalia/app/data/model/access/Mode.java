package com.misalia.app.data.model.access;

/**
 * The state of a workspace's session: OPEN while it is signed in to the server.
 */
public enum Mode {
    OPEN,
    CLOSED;

    public static Mode of(boolean open) {
        return open ? OPEN : CLOSED;
    }
}
