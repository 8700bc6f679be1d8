package com.misalia.basis.util.logging;

/**
 * The debug logger of a class.
 */
public class AppLogger extends Logger {

    public AppLogger(final Class<?> owner) {
        super(owner);
    }
}
