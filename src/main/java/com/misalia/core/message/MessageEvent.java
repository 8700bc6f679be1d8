package com.misalia.core.message;

import com.misalia.basis.message.Message;

import java.util.Locale;

/**
 * A message that the server sends the client, with how it is to be shown: not at all, as
 * information, or as the reminder of the licence (which the user may choose not to be shown
 * again).
 */
public final class MessageEvent {

    /** How a message is shown. */
    public enum Type {
        /** Not shown. */
        SILENT,
        /** Shown as information. */
        INFORMATION,
        /** Shown as the reminder of the licence, unless the user turned the reminder off. */
        LICENSE_REMINDER
    }

    private final Type type;
    private final Message message;

    public MessageEvent(Type type, Message message) {
        this.type = type;
        this.message = message;
    }

    public Type getType() {
        return type;
    }

    /** The text of the message in the locale. */
    public String getMessage(Locale locale) {
        return message.getText(locale);
    }
}
