/*
 * Server operation that, when executed, asks the EditionStore service for the details of the
 * documents that one session works on and keeps them for getDetails.
 */
package com.misalia.app.service.ledger.request;

import com.misalia.app.common.record.DocumentDetails;
import com.misalia.app.server.data.document.EditionStore;
import com.misalia.app.server.data.document.ServerSession;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Reads the details of the documents that a session works on.
 */
public class DetailsRequest extends ServerOperation {
    private static final long serialVersionUID = 1L;

    private final ServerSession session;

    /**
     * Null until execute has run; after that it holds whatever the store returned, null included.
     */
    private DocumentDetails details;

    public DetailsRequest(final ServerSession session) {
        this.session = session;
    }

    @Override
    public void execute(final ExecutionContext context) {
        details = ServiceLocator.get(EditionStore.class).getSessionDetails(session);
    }

    public DocumentDetails getDetails() {
        return details;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Retrieve Document Details" },
            { "ja", "文書詳細取得" } });
    }
}
