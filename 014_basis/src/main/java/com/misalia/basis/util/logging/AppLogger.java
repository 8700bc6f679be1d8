package com.misalia.basis.util.logging;

/**
 * The debug logger of a class, under the name some of the client's models use.
 */
public class AppLogger extends Logger {

    public AppLogger(final Class<?> owner) {
        super(owner);
    }
}
