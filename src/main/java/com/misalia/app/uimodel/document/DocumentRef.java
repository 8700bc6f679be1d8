package com.misalia.app.uimodel.document;

import com.misalia.app.common.record.DocumentDetails;
import com.misalia.app.server.data.document.DocumentHandle;

/**
 * A document as a comparison of its editions is given it: its handle and what the server told of
 * it.
 */
public final class DocumentRef {

    private final DocumentHandle handle;

    private final DocumentDetails details;

    public DocumentRef(DocumentHandle handle, DocumentDetails details) {
        this.handle = handle;
        this.details = details;
    }

    public DocumentHandle getHandle() {
        return handle;
    }

    public DocumentDetails getDetails() {
        return details;
    }

    /** The document's summary as the comparison shows it: what the server told of it. */
    @Override
    public String toString() {
        return String.valueOf(details);
    }
}
