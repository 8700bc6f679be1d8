package com.misalia.app.swing.contributor;

import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;
import com.misalia.core.text.MessageTemplate;

/**
 * The messages of the workspace panel, by code.
 */
final class ContributorMessages {

    static final ContributorMessages MESSAGES = new ContributorMessages();

    private final MessageCatalog catalog = MessageCatalogs.create(ContributorMessages.class, MessageCatalog.DEFAULT);

    private ContributorMessages() {
    }

    /** The message of the code, to be filled with its arguments. */
    MessageTemplate getTemplate(String code) {
        return catalog.template(code)::format;
    }
}
