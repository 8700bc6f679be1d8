package com.misalia.basis.messages.catalogs;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.logging.MessageCatalog;
import com.misalia.basis.xmlmessages.Catalogs;

/**
 * Creates the message catalog of a class.
 */
public final class MessageCatalogs {

    private MessageCatalogs() {
    }

    /**
     * @return the catalog of the owner class in the given bundle.
     */
    public static MessageCatalog create(Class owner, MessageBundle bundle) {
        return new MessageCatalog(Catalogs.create(owner, bundle));
    }
}
