/*
 * Server operation in UPDATE mode that saves a document as an edition through the EditionStore,
 * then reads back its details with the handle that the save returned. getHandle and getDetails
 * give both results after execution.
 */
package com.misalia.app.service.ledger.request;

import com.misalia.app.common.record.DocumentDetails;
import com.misalia.app.server.data.document.DocumentHandle;
import com.misalia.app.server.data.document.EditionStore;
import com.misalia.app.server.data.document.ServerSession;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Saves a document as a new edition, deployed or not; its new handle and details come back.
 */
public class SaveRequest extends ServerOperation {
    private static final long serialVersionUID = 1L;

    private final ServerSession session;

    private DocumentHandle handle;

    /**
     * Holds the details to save on input; after execute it holds the details the store reads back,
     * not the ones sent.
     */
    private DocumentDetails details;

    private final boolean deploy;

    public SaveRequest(final ServerSession session, final DocumentHandle handle, final DocumentDetails details,
            final boolean deploy) {
        // UPDATE mode, unlike the other requests in this package, which call no superclass
        // constructor with a mode.
        super(OperationMode.UPDATE);
        this.session = session;
        this.handle = handle;
        this.details = details;
        this.deploy = deploy;
    }

    @Override
    public void execute(final ExecutionContext context) {
        final EditionStore store = ServiceLocator.get(EditionStore.class);
        handle = store.save(session, handle, details, deploy);
        // Must follow the save, because it reads with the new handle that the save returned.
        details = store.getDetails(session, handle);
    }

    public DocumentHandle getHandle() {
        return handle;
    }

    public DocumentDetails getDetails() {
        return details;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Save Edition" },
            { "ja", "版保存" } });
    }
}
