package com.misalia.core.command;

import java.util.Locale;

import com.misalia.basis.message.MessageSource;

/**
 * A message of a catalog, by its code, written in a locale with its arguments. The catalog's own
 * object ({@link #of(MessageSource)}) gives the message of each code.
 */
public final class LocalizedMessage {

    private final MessageSource source;

    private final String code;

    private LocalizedMessage(MessageSource source, String code) {
        this.source = source;
        this.code = code;
    }

    /** The catalog, whose {@link #message(String)} gives its messages. */
    public static LocalizedMessage of(MessageSource source) {
        return new LocalizedMessage(source, null);
    }

    /** The message of the code in this one's catalog. */
    public LocalizedMessage message(String messageCode) {
        return new LocalizedMessage(source, messageCode);
    }

    /** The message's text in the locale, with the arguments put in. */
    public String format(Locale locale, Object[] args) {
        return source.getMessage(code, args).getText(locale);
    }
}
