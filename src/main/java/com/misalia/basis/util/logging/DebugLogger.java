package com.misalia.basis.util.logging;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A thin wrapper around a commons-logging Log for debug output. debugValue checks the level
 * first, so its message is only built when debug is enabled.
 */
public class DebugLogger {

    private final Log log;

    public DebugLogger(final Class loggingClass) {

        this.log = LogFactory.getLog(loggingClass);
    }

    public final boolean isDebugEnabled() {

        return this.log.isDebugEnabled();
    }

    public final void debug(final Object message) {

        this.log.debug(message);
    }

    /**
     * Logs "name: value".
     */
    public final void debugValue(final String name, final Object value) {

        if (this.log.isDebugEnabled()) {
            this.log.debug(name + ": " + value);
        }
    }
}
