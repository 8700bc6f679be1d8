package com.misalia.basis.util.logging;

/**
 * The debug logger of a class, under the name some of the client's dialogs use.
 */
public class Log extends Logger {

    public Log(final Class<?> owner) {
        super(owner);
    }
}
