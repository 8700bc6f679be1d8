package com.misalia.app.engine.core.session;

/**
 * A connection of the add-in whose settings the server may restrict.
 */
public interface ConnectionTarget {

    /** Whether the connection may borrow what another connection holds. */
    void setBorrowAllowed(boolean allowed);
}
