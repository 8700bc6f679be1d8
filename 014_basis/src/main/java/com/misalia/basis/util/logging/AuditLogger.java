package com.misalia.basis.util.logging;

/**
 * The debug logger of a class, under the name some of the client's models use.
 */
public class AuditLogger extends Logger {

    public AuditLogger(final Class<?> owner) {
        super(owner);
    }
}
