package com.misalia.lib.util.log;

/**
 * The log of a class for the report settings models (a
 * {@link com.misalia.basis.util.logging.Logger}).
 */
public class Logger extends com.misalia.basis.util.logging.Logger {

    public Logger(Class<?> owner) {
        super(owner);
    }
}
