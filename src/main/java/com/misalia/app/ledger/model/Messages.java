package com.misalia.app.ledger.model;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;

/**
 * The message catalog of this package.
 */
final class Messages {

    /** The codes of this package, read from its default bundle. */
    static final MessageCatalog BUNDLE = MessageCatalogs.create(Messages.class, MessageBundle.DEFAULT);

    private Messages() {
    }
}
