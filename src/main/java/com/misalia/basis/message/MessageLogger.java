/*
 * Logger that looks messages up by code in a MessageSource and writes their text to the inherited
 * log. Severity-based logging is delegated to MessageLogs. The debug methods write at debug level,
 * in a locale fixed at construction from the user.language property.
 */
package com.misalia.basis.message;

import com.misalia.basis.util.codec.LocaleParser;
import com.misalia.basis.util.logging.TraceLogger;

import java.util.Locale;

import org.apache.commons.logging.Log;

public final class MessageLogger extends TraceLogger {

    private final MessageSource messageSource;
    /**
     * Resolved once per logger, and used only by the debug methods.
     */
    private final Locale locale;

    public MessageLogger(Class ownerClass, MessageSource messageSource) {
        super(ownerClass);
        this.messageSource = messageSource;
        this.locale = systemLocale();
    }

    private static Locale systemLocale() {
        // An unset property gives English; otherwise LocaleParser interprets the language value.
        String language = System.getProperty("user.language");
        if (language == null) {
            return Locale.ENGLISH;
        }
        return LocaleParser.parse(language);
    }

    /**
     * Logs the message on the given log, at the level of its severity.
     */
    public static void log(Log log, Message message) {
        MessageLogs.log(log, message);
    }

    public void log(Message message) {
        // Logs in MessageLogs' default locale, not this.locale. Both are derived the same way from
        // user.language.
        MessageLogs.log(this.log, message);
    }

    public void log(String messageCode, Object... args) {
        // The source builds the message from the code and the varargs, and the message's severity
        // then picks the log level.
        Message message = this.messageSource.getMessage(messageCode, args);
        MessageLogs.log(this.log, message);
    }

    public boolean isInfoEnabled() {
        return this.log.isInfoEnabled();
    }

    public boolean debugEnabled() {
        return this.log.isDebugEnabled();
    }

    public void debug(String messageCode) {
        // Checking first avoids the message lookup and formatting when debug output is off.
        if (this.log.isDebugEnabled()) {
            Message message = this.messageSource.getPlainMessage(messageCode);
            this.log.debug(message.getText(locale));
        }
    }

    public void debugFormat(String messageCode, Object... args) {
        // Same guard as debug, but the message is built with arguments instead of as a plain
        // message.
        if (this.log.isDebugEnabled()) {
            Message message = this.messageSource.getMessage(messageCode, args);
            this.log.debug(message.getText(locale));
        }
    }
}
