package com.misalia.basis.util.logging;

/**
 * The debug logger of a class, under the name some of the client's models use.
 */
public class ClassLogger extends Logger {

    public ClassLogger(final Class<?> owner) {
        super(owner);
    }
}
