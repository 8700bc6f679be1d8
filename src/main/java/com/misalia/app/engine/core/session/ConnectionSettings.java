package com.misalia.app.engine.core.session;

/**
 * Applies the connection settings that the server decides to a connection.
 */
public enum ConnectionSettings {

    INSTANCE;

    public void apply(final ConnectionTarget target, final boolean borrowAllowed) {
        target.setBorrowAllowed(borrowAllowed);
    }
}
