package com.misalia.basis.util.logging;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Debug logger of a class. The parts of a message are joined into one line; a Throwable as the
 * last part is logged with its stack trace.
 */
public class Logger {

    private final Log log;

    public Logger(final Class<?> owner) {
        this.log = LogFactory.getLog(owner);
    }

    public Logger(final String name) {
        this.log = LogFactory.getLog(name);
    }

    public boolean isDebugEnabled() {
        return log.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return log.isInfoEnabled();
    }

    public void debug(final Object... parts) {
        if (log.isDebugEnabled()) {
            log.debug(join(parts), cause(parts));
        }
    }

    public void info(final Object... parts) {
        if (log.isInfoEnabled()) {
            log.info(join(parts), cause(parts));
        }
    }

    /** Trace of a call or a step, at debug level. */
    public void log(final Object... parts) {
        debug(parts);
    }

    public void write(final Object... parts) {
        debug(parts);
    }

    public void record(final Object value) {
        debug(value);
    }

    public void logValue(final String name, final Object value) {
        debug(name, "=", value);
    }

    private static Throwable cause(final Object[] parts) {
        if (parts != null && parts.length > 1 && parts[parts.length - 1] instanceof Throwable) {
            return (Throwable) parts[parts.length - 1];
        }
        return null;
    }

    private static String join(final Object[] parts) {
        if (parts == null) {
            return "null";
        }
        final int count = cause(parts) == null ? parts.length : parts.length - 1;
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }
}
