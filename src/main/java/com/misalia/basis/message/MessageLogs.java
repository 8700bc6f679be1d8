/*
 * Static helpers that write a message's text to a commons-logging Log at the level matching its
 * severity. The locale is resolved once from user.language, with English if unset. An optional
 * group name is placed in the slf4j MDC for the duration of the call.
 */
package com.misalia.basis.message;

import com.misalia.basis.util.codec.LocaleParser;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.slf4j.MDC;

public final class MessageLogs {

    /**
     * Evaluated once at class initialization, so later changes to user.language have no effect.
     */
    private static final Locale defaultLocale = loadDefaultLocale();

    public static final void log(Log log, Message message) {
        log(log, message, defaultLocale);
    }

    public static final void log(Log log, Message message, String logGroup) {
        log(log, message, defaultLocale, logGroup);
    }

    public static final void log(Log log, Message message, Locale locale) {
        log(log, message, locale, null);
    }

    public static final void log(Log log, Message message, Locale locale, String logGroup) {
        if (logGroup != null) {
            // The MDC is per thread, so the group key applies only to log calls on this thread
            // while this message is written.
            MDC.put("group", logGroup);
        }
        switch (message.getSeverity()) {
            case INFO:
                log.info(message.getText(locale));
                break;
            case WARNING:
                log.warn(message.getText(locale));
                break;
            case ERROR:
                log.error(message.getText(locale));
                break;
            // A severity with no case of its own is logged at error level, like ERROR.
            default:
                log.error(message.getText(locale));
                break;
        }
        // Removes only the group key, and only when a group was set.
        if (logGroup != null) {
            MDC.remove("group");
        }
    }

    public static final void debug(Log log, Message message) {
        // Always logs at debug level, whatever the severity. The text is formatted before the
        // call, even if the log drops debug output.
        log.debug(message.getText(defaultLocale));
    }

    public static Locale getDefaultLocale() {
        return defaultLocale;
    }

    private static Locale loadDefaultLocale() {
        String language = System.getProperty("user.language");
        if (language == null) {
            return Locale.ENGLISH;
        }
        return LocaleParser.parse(language);
    }
}
