package com.misalia.app.server.data.document;

import com.misalia.app.common.fields.FieldCatalog;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.record.DocumentDetails;
import com.misalia.basis.util.codec.Pair;
import com.misalia.core.util.paging.Page;

import java.util.Map;

/**
 * The server's editions of documents, as a comparison of two editions reads and saves them (the
 * service that the edition requests run on).
 */
public interface EditionStore {

    /** The document's handle as it stands now. */
    DocumentHandle refresh(ServerSession session, DocumentHandle document);

    DocumentDetails getDetails(ServerSession session, DocumentHandle document);

    /** A page of the document's editions, the newest last. */
    Page<Edition> getEditions(ServerSession session, DocumentHandle document, int page, int pageSize);

    /** The details of the documents that the session works on. */
    DocumentDetails getSessionDetails(ServerSession session);

    /**
     * The entries that differ between two editions, each with its value in the first and in the
     * second, among the entries that the filter lets through.
     */
    Map<LedgerKey, Pair<Object, Object>> compare(ServerSession session, DocumentHandle document,
            int first, int second, Object filter, Object mode, Object options);

    /** The catalog of the fields that the keys of the document's entries have. */
    FieldCatalog getFieldCatalog(ServerSession session, DocumentHandle document);

    /** Saves the document as a new edition (deployed or not) and gives its new handle. */
    DocumentHandle save(ServerSession session, DocumentHandle document, DocumentDetails details,
            boolean deploy);
}
