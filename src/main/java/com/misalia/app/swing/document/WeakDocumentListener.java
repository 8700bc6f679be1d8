/*
 * Pushes the data source's current data into a document model each time the source reports a
 * change. The document is held only through a weak reference, so this listener does not keep it
 * reachable. Once the document has been collected, onDataChanged does nothing and isAlive returns
 * false.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentModel;
import com.misalia.basis.data.source.DataListener;
import com.misalia.basis.data.source.DataSource;

import java.lang.ref.WeakReference;

final class WeakDocumentListener implements DataListener {
    private final WeakReference<DocumentModel>
            documentRef;
    private final DataSource dataSource;

    WeakDocumentListener(DocumentModel document,
            DataSource dataSource) {
        this.documentRef = new WeakReference<>(document);
        this.dataSource = dataSource;
    }

    public void onDataChanged() {
        DocumentModel document = documentRef.get();
        if (document == null) {
            return;
        }
        document.setData(dataSource.getData());
    }

    public boolean isAlive() {
        return documentRef.get() != null;
    }
}
