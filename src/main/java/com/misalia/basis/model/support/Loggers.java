package com.misalia.basis.model.support;

import com.misalia.basis.kit.logging.LoggerFactory;
import com.misalia.basis.util.logging.Logger;

/**
 * Creates the logger of a class, whose messages come from the bundle of its package.
 */
public final class Loggers {

    private Loggers() {
    }

    public static Logger getLogger(Class<?> owner, Object category) {
        return LoggerFactory.getLogger(owner, category);
    }

    public static Logger forClass(Class<?> owner, Object category) {
        return LoggerFactory.getLogger(owner, category);
    }
}
