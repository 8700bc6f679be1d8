package com.misalia.basis.kernel.resources;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.messages.MessageCatalog;
import com.misalia.basis.xmlmessages.Catalogs;

/**
 * Finds the message catalog of a class in a bundle, for the contributor's packages:
 * {@link Catalogs}' catalog.
 */
public final class MessageCatalogs {

    private MessageCatalogs() {
    }

    public static MessageCatalog forClass(final Class owner, final MessageBundle bundle) {
        return Catalogs.forClass(owner, bundle);
    }
}
