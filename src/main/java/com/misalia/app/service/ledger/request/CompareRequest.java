/*
 * Runs on the server as one operation: execute asks the EditionStore service for the entries that
 * differ between two editions of a document, then for the document's field catalog, and keeps both
 * in fields that the getters read after the operation returns. The constructor only stores its
 * arguments, and filter, mode and options reach the store's compare untouched.
 */
package com.misalia.app.service.ledger.request;

import com.misalia.app.common.fields.FieldCatalog;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.server.data.document.DocumentHandle;
import com.misalia.app.server.data.document.EditionStore;
import com.misalia.app.server.data.document.ServerSession;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.util.codec.Pair;

import java.util.Map;

/**
 * Compares two editions of a document: the entries that differ, each with its value in the first
 * and the second edition, and the catalog of the fields that their keys have.
 */
public class CompareRequest extends ServerOperation {
    private static final long serialVersionUID = 1L;

    private final ServerSession session;

    private final DocumentHandle handle;

    private final int first;

    private final int second;

    private final Object filter;

    private final Object mode;

    private final Object options;

    /**
     * Keyed by ledger entry; in each pair the first value is from edition first and the second
     * from edition second. Null until execute has run.
     */
    private Map<LedgerKey, Pair<Object, Object>> changes;

    private FieldCatalog fieldCatalog;

    public CompareRequest(final ServerSession session, final DocumentHandle handle, final int first,
            final int second, final Object filter, final Object mode, final Object options) {
        this.session = session;
        this.handle = handle;
        this.first = first;
        this.second = second;
        this.filter = filter;
        this.mode = mode;
        this.options = options;
    }

    @Override
    public void execute(final ExecutionContext context) {
        changes = ServiceLocator.get(EditionStore.class).compare(session, handle, first, second, filter, mode,
                options);
        // Read after the comparison, with the same session and handle, so that the catalog
        // describes the fields of the keys in changes.
        fieldCatalog = ServiceLocator.get(EditionStore.class).getFieldCatalog(session, handle);
    }

    public Map<LedgerKey, Pair<Object, Object>> getChanges() {
        return changes;
    }

    public FieldCatalog getFieldCatalog() {
        return fieldCatalog;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Compare Editions" },
            { "ja", "版比較" } });
    }
}
