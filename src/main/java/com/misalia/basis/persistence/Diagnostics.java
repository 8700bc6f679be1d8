package com.misalia.basis.persistence;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Debug trace of the values that user types bind to SQL parameters.
 */
public final class Diagnostics {

    private static final Log LOG = LogFactory.getLog(Diagnostics.class);

    private Diagnostics() {
    }

    /** Logs what is bound and its value, at debug level. */
    public static void log(String what, Object value) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(what + ": " + value);
        }
    }

    public static void debug(String what, Object value) {
        log(what, value);
    }

    public static void check(String what, Object value) {
        log(what, value);
    }

    public static void trace(String what, Object value) {
        if (LOG.isTraceEnabled()) {
            LOG.trace(what + ": " + value);
        }
    }

    /** Logs a message to the given log, at info level. */
    public static void log(Log log, Object message) {
        log.info(message);
    }
}
