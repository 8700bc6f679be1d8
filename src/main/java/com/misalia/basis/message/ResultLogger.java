package com.misalia.basis.message;

import java.util.Locale;

import org.apache.commons.logging.Log;

/**
 * Writes an operation's result to a log, at the level of its status.
 */
public final class ResultLogger {

    private ResultLogger() {
    }

    /** Logs the text of the result in the locale: an error as an error, a warning as a warning. */
    public static void log(Log log, OperationResult result, Locale locale) {
        if (result == null) {
            return;
        }
        final String text = result.getMessage(locale);
        switch (result.getStatus()) {
        case ERROR:
            log.error(text);
            break;
        case WARNING:
            log.warn(text);
            break;
        default:
            log.info(text);
            break;
        }
    }
}
