/*
 * Wraps a Commons Logging Log for one class and offers only trace-level output. The traceJoined
 * and traceWithInt methods check isTraceEnabled before building their string, so callers can pass
 * several parts without paying for concatenation when tracing is off; the plain trace methods
 * leave that check to the Log.
 */
package com.misalia.basis.util.logging;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TraceLogger {

    protected final Log log;

    public TraceLogger(final Class loggingClass) {

        this.log = LogFactory.getLog(loggingClass);
    }

    public final void trace(final Object message) {

        this.log.trace(message);
    }

    public final void trace(final Object message, final Throwable throwable) {

        this.log.trace(message, throwable);
    }

    public final boolean isTraceEnabled() {

        return this.log.isTraceEnabled();
    }

    public final void traceJoined(final Object a, final Object b) {

        if (this.log.isTraceEnabled()) {
            // Parts are joined with single spaces by string concatenation, so a null part appears
            // as the text null: ("id", null) gives "id null".
            this.log.trace(a + " " + b);
        }
    }

    public final void traceJoined(final Object a, final Object b, final Object c) {

        if (this.log.isTraceEnabled()) {
            this.log.trace(a + " " + b + " " + c);
        }
    }

    public final void traceJoined(final Object a, final Object b, final Object c, final Object d) {

        if (this.log.isTraceEnabled()) {
            this.log.trace(a + " " + b + " " + c + " " + d);
        }
    }

    public final void traceJoined(final Object a, final Object b, final Object c, final Object d, final Object e) {

        if (this.log.isTraceEnabled()) {
            this.log.trace(a + " " + b + " " + c + " " + d + " " + e);
        }
    }

    public final void traceWithInt(final String message, final int integer) {

        if (this.log.isTraceEnabled()) {
            // Formats as message, colon, space, number, e.g. ("count", 3) gives "count: 3".
            this.log.trace(message + ": " + Integer.toString(integer));
        }
    }
}
