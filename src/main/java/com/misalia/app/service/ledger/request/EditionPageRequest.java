/*
 * Server operation that reads one page of a document's editions from the EditionStore in three
 * steps: it refreshes the handle, then reads the details and the page with the refreshed handle.
 * All three results stay in fields for the getters once execution is done.
 */
package com.misalia.app.service.ledger.request;

import com.misalia.app.common.record.DocumentDetails;
import com.misalia.app.server.data.document.DocumentHandle;
import com.misalia.app.server.data.document.Edition;
import com.misalia.app.server.data.document.EditionStore;
import com.misalia.app.server.data.document.ServerSession;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.core.util.paging.Page;

/**
 * Reads a page of a document's editions, with the document's handle and details as they stand
 * now.
 */
public class EditionPageRequest extends ServerOperation {
    private static final long serialVersionUID = 1L;

    private final ServerSession session;

    /**
     * Not final, because execute swaps the given handle for the refreshed one, and getHandle
     * returns that one.
     */
    private DocumentHandle handle;

    private final int page;

    private final int pageSize;

    private DocumentDetails details;

    private Page<Edition> result;

    public EditionPageRequest(final ServerSession session, final DocumentHandle handle, final int page,
            final int pageSize) {
        this.session = session;
        this.handle = handle;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void execute(final ExecutionContext context) {
        final EditionStore store = ServiceLocator.get(EditionStore.class);
        // The refresh must come first so that the details and the page are read for the handle as
        // it stands now rather than the one the client sent.
        handle = store.refresh(session, handle);
        details = store.getDetails(session, handle);
        result = store.getEditions(session, handle, page, pageSize);
    }

    public DocumentHandle getHandle() {
        return handle;
    }

    public DocumentDetails getDetails() {
        return details;
    }

    public Page<Edition> getPage() {
        return result;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Retrieve Editions" },
            { "ja", "版一覧取得" } });
    }
}
