package com.misalia.lib.util.log;

/**
 * The log of a class (a {@link com.misalia.basis.util.logging.Logger}) under the name that the
 * report settings models use.
 */
public class Logger extends com.misalia.basis.util.logging.Logger {

    public Logger(Class<?> owner) {
        super(owner);
    }
}
