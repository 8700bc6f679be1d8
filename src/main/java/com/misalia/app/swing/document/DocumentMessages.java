package com.misalia.app.swing.document;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;

/**
 * The messages of the document table's editors, by code, from this package's bundle.
 */
final class DocumentMessages {

    static final DocumentMessages RESOURCES = new DocumentMessages();

    static final DocumentMessages logger = RESOURCES;

    static final DocumentMessages messages = RESOURCES;

    /** The arguments of a message that takes none. */
    static final Object[] EMPTY_ARGS = {};

    private final MessageSource source = new BundleMessageRegistry(DocumentMessages.class.getPackage().getName());

    private DocumentMessages() {
    }

    /** The message of the code, its arguments filled in. */
    Message format(String code, Object[] args) {
        return source.getMessage(code, args);
    }

    /** The message of the code, its arguments filled in. */
    Message get(String code, Object[] args) {
        return format(code, args);
    }
}
