package com.misalia.basis.util.logging;

/**
 * The debug logger of a class.
 */
public class ClassLogger extends Logger {

    public ClassLogger(final Class<?> owner) {
        super(owner);
    }
}
