package com.misalia.basis.kit.logging;

import com.misalia.basis.kit.data.LogTarget;
import com.misalia.basis.util.logging.Logger;

/**
 * Creates the logger of a class.
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    /** The logger of the owner, whose messages come from the bundle of its package. */
    public static Logger create(Class<?> owner, LogTarget target) {
        return new Logger(owner);
    }

    /**
     * The logger of the owner; the second argument names the log or bundle its messages go to
     * (a client's category constant, such as LogCategory.DEFAULT), which all share one log.
     */
    public static Logger create(Class<?> owner, Object category) {
        return new Logger(owner);
    }

    /** The logger of the owner; the category is not used. */
    public static Logger getLogger(Class<?> owner, Object category) {
        return new Logger(owner);
    }
}
