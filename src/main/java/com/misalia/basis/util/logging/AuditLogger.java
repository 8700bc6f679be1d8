package com.misalia.basis.util.logging;

/**
 * The debug logger of a class.
 */
public class AuditLogger extends Logger {

    public AuditLogger(final Class<?> owner) {
        super(owner);
    }
}
