package com.misalia.app.swing.contributor;

import com.misalia.basis.messages.MessageCatalog;
import com.misalia.basis.xmlmessages.Catalogs;
import com.misalia.core.command.LocalizedMessage;

/**
 * The messages of the contributor window's texts, looked up by code in this class's catalog.
 */
final class MessageCodes {

    static final LocalizedMessage logger =
            LocalizedMessage.of(Catalogs.create(MessageCodes.class, MessageCatalog.DEFAULT));

    private MessageCodes() {
    }
}
