package com.misalia.app.common.document;

import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;

/**
 * The messages of the document package, looked up by code.
 */
final class DocumentMessages {

    private DocumentMessages() {
    }

    static final MessageCatalog MESSAGES = MessageCatalogs.create(DocumentMessages.class, MessageCatalog.DEFAULT);
}
