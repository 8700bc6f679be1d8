package com.misalia.basis.util.logging;

/**
 * The debug logger of a class.
 */
public class Log extends Logger {

    public Log(final Class<?> owner) {
        super(owner);
    }
}
