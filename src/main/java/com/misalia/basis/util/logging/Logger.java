package com.misalia.basis.util.logging;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Debug logger of a class. The parts of a message are joined into one line; a Throwable as the
 * last part is logged with its stack trace.
 */
public class Logger {

    private final Log log;

    /** The name of the owner, whose package names the bundle of its messages. */
    private final String ownerName;

    private com.misalia.basis.message.MessageSource messages;

    public Logger(final Class<?> owner) {
        this.log = LogFactory.getLog(owner);
        this.ownerName = owner.getName();
    }

    public Logger(final String name) {
        this.log = LogFactory.getLog(name);
        this.ownerName = name;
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

    /**
     * The message of the code, with its arguments, from the bundle of the owner's package: "001"
     * of com.x.Foo is message 001 of bundle com.x.
     */
    public com.misalia.basis.message.Message message(final String code, final Object... args) {
        if (messages == null) {
            final int dot = ownerName.lastIndexOf('.');
            messages = new com.misalia.basis.message.BundleMessageRegistry(dot < 0 ? "" : ownerName.substring(0, dot));
        }
        return messages.getMessage(code, args);
    }

    public com.misalia.basis.message.Message createMessage(final String code, final Object... args) {
        return message(code, args);
    }

    public com.misalia.basis.message.Message format(final String code, final Object... args) {
        return message(code, args);
    }

    public com.misalia.basis.message.Message getMessage(final String code, final Object... args) {
        return message(code, args);
    }

    public com.misalia.basis.message.Message create(final String code, final Object... args) {
        return message(code, args);
    }

    public com.misalia.basis.message.Message get(final String code, final Object... args) {
        return message(code, args);
    }

    public com.misalia.basis.message.Message createResult(final String code, final Object... args) {
        return message(code, args);
    }

    /** The message of the code with its arguments: {@link #message}. */
    public com.misalia.basis.message.Message translate(final String code, final Object... args) {
        return message(code, args);
    }

    /** The message of the code, with no arguments: {@link #message}. */
    public com.misalia.basis.message.Message getText(final String code) {
        return message(code);
    }

    public com.misalia.basis.message.Message simpleMessage(final String code) {
        return message(code);
    }

    private static Throwable cause(final Object[] parts) {
        if (parts != null && parts.length > 0 && parts[parts.length - 1] instanceof Throwable) {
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
