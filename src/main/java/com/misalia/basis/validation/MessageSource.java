/*
 * Looks up validation messages by code in the catalog for this class and fills in their arguments,
 * through one shared instance.
 */
package com.misalia.basis.validation;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageRegistry;
import com.misalia.basis.xmlmessages.Catalogs;

/**
 * <p> Message catalog of the validation engine. </p>
 */
final class MessageSource {

    static final MessageSource INSTANCE = new MessageSource();

    private final MessageRegistry catalog = Catalogs.forClass(MessageSource.class, null);

    private MessageSource() {
    }

    /**
     * args are handed on unchanged to the registry lookup.
     */
    Message createMessage(String code, Object[] args) {
        return catalog.getMessage(code, args);
    }
}
