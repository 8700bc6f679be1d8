package com.misalia.basis.tasks;

import com.misalia.basis.message.Severity;

import java.util.Locale;

import org.apache.commons.logging.Log;

/**
 * Writes the messages of tasks to the log, at the level of their severity.
 */
public final class TaskLogging {

    private TaskLogging() {
    }

    public static void log(final Log log, final TaskMessage message, final Locale locale) {
        final String text = message.getText(locale);
        final Severity severity = message.getSeverity();
        if (severity == Severity.ERROR) {
            log.error(text);
        } else if (severity == Severity.WARNING) {
            log.warn(text);
        } else {
            log.info(text);
        }
    }
}
