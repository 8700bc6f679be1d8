package com.misalia.basis.text.messages;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageLogger;

/**
 * Gives a class the logger of its message codes, read from the class's own message resources.
 */
public final class MessageLoggers {

    private MessageLoggers() {
    }

    public static MessageLogger get(final Class owner, final Object source) {
        return MessageCatalogs.create(owner, MessageBundle.DEFAULT);
    }
}
