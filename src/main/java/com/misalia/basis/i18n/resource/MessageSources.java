/*
 * Adapts a Logger made for the owner class to the MessageSource interface. Each call of forClass
 * makes a new Logger and a new adapter around it.
 */
package com.misalia.basis.i18n.resource;

import com.misalia.basis.i18n.text.TextResource;
import com.misalia.basis.message.Describer;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.util.logging.Logger;

/**
 * The message sources of classes.
 */
public final class MessageSources {

    private MessageSources() {
    }

    /** The messages of the class, read from the resource (the bundle of its package). */
    public static MessageSource forClass(final Class<?> owner, final TextResource resource) {
        final Logger messages = new Logger(owner);
        return new MessageSource() {
            @Override
            public Message getMessage(final String messageCode, final Object[] args) {
                // The code and its arguments are passed on unchanged.
                return messages.getMessage(messageCode, args);
            }

            @Override
            public Message getPlainMessage(final String messageCode) {
                // A plain message takes no arguments, so it comes from the logger's text lookup
                // rather than its message lookup.
                return messages.getText(messageCode);
            }

            @Override
            public void setDescriber(final Describer describer) {
            }
        };
    }
}
