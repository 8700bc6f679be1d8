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
}
