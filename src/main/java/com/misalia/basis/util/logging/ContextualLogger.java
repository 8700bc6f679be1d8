/*
 * Adapts an SLF4J logger to the Commons Logging Log interface and rewrites each message as two
 * double-quoted, comma-separated fields: the calling thread's context, then the message. The
 * context lives in a static ThreadLocal, so setContext affects every instance used on that thread
 * and no other thread. Most log methods check the level before formatting, so disabled levels cost
 * no string building. Fatal has no SLF4J counterpart and logs at error level.
 */
package com.misalia.basis.util.logging;

import com.misalia.basis.util.codec.TextUtils;

import org.apache.commons.logging.Log;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logging class that prepends every message with a per-thread context string.
 * Context and message are written as quoted, comma-separated fields.
 */
public class ContextualLogger implements Log {

    private final Logger logger;
    /**
     * Static, so all instances share it, but each thread sees its own value; that value stays
     * until the thread calls setContext with null or an empty string.
     */
    private static ThreadLocal<String> context = new ThreadLocal<String>();

    public ContextualLogger(final String name) {
        this.logger = LoggerFactory.getLogger(name);
    }

    public static void setContext(final String thisContext) {
        // a null or empty context clears the current thread's context
        if (thisContext == null || thisContext.length() == 0) {
            context.remove();
        } else {
            context.set(thisContext);
        }
    }

    public static String getContext() {

        // ThreadLocal.get yields null on a thread that never set a context or has cleared it, and
        // the empty string is handed to TextUtils.toStringOr as the fallback.
        return TextUtils.toStringOr((Object) context.get(), "");
    }

    private String formatMessage(Object original) {
        StringBuilder val = new StringBuilder();
        // Context job-7 with message saved "x" produces "job-7","saved ""x""" because the inner
        // quotes are doubled before wrapping.
        appendQuoted(val, getContext());
        val.append(",");
        appendQuoted(val, original);
        return val.toString();

    }

    private void appendQuoted(StringBuilder sb, Object o) {
        // A null message becomes an empty quoted field, "", not the text null.
        if (o == null) {
            sb.append('"').append('"');
        } else {
            sb.append('"');
            sb.append(escapeQuotes(o.toString()));
            sb.append('"');
        }
    }

    /**
     * This takes in a string, and escapes its double quotes.
     * It does not add quotes to surround the string for output
     */
    private static String escapeQuotes(String input) {
        StringBuilder sb = new StringBuilder();
        final int length = input.length();
        for (int i = 0; i < length; i++) {
            char character = input.charAt(i);
            switch (character) {
                case '\"':
                    // a double quote is escaped by doubling it, as in CSV
                    sb.append('\"').append('\"');
                    break;
                default:
                    sb.append(character);
                    break;
            }
        }
        return sb.toString();
    }

    // Log implementation: prepend the context and escape any quotes.

    @Override
    public void debug(Object message) {
        if (logger.isDebugEnabled())
            logger.debug(formatMessage(message));
    }

    public void debug(Object message, Throwable t) {
        if (logger.isDebugEnabled())
            logger.debug(formatMessage(message), t);
    }

    @Override
    public void error(Object message) {
        if (logger.isErrorEnabled())
            logger.error(formatMessage(message));
    }

    public void error(Object message, Throwable t) {
        if (logger.isErrorEnabled())
            logger.error(formatMessage(message), t);
    }

    public void fatal(Object message) {
        // The message is formatted on every call here, and filtering is left to the SLF4J error
        // level.
        logger.error(formatMessage(message));
    }

    public void fatal(Object message, Throwable t) {
        logger.error(formatMessage(message), t);
    }

    @Override
    public void info(Object message) {
        if (logger.isInfoEnabled())
            logger.info(formatMessage(message));
    }

    public void info(Object message, Throwable t) {
        if (logger.isInfoEnabled())
            logger.info(formatMessage(message), t);
    }

    @Override
    public void trace(Object message) {
        if (logger.isTraceEnabled())
            logger.trace(formatMessage(message));
    }

    @Override
    public void trace(Object message, Throwable t) {
        if (logger.isTraceEnabled())
            logger.trace(formatMessage(message), t);
    }

    @Override
    public void warn(Object message) {
        if (logger.isWarnEnabled())
            logger.warn(formatMessage(message));
    }

    public void warn(Object message, Throwable t) {
        if (logger.isWarnEnabled())
            logger.warn(formatMessage(message), t);
    }

    public boolean isErrorEnabled() {
        return logger.isErrorEnabled();
    }

    public boolean isFatalEnabled() {
        // Reports the error level, since that is where fatal messages are sent.
        return logger.isErrorEnabled();
    }

    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    @Override
    public boolean isTraceEnabled() {
        return logger.isTraceEnabled();
    }

    public boolean isWarnEnabled() {
        return logger.isWarnEnabled();
    }

    @Override
    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }


}
