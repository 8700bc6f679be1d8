/*
 * Writes dimension entries for a DocumentRenderer: an entry whose size differs from
 * expectedVersion flushes the run-length listener and emits a 'B' line, while a matching entry is
 * looked up by label in the renderer's ledger and written through the callback.
 */
package com.misalia.app.domain.core.submission;

import java.io.IOException;
import java.io.Writer;

class DimensionWriter implements com.misalia.basis.util.callback.Processor<com.misalia.app.common.dimension.model.ResponsibilityKeys> {
    final DocumentRenderer process;
    final int expectedVersion;
    final RunLengthWriter listener;
    final java.io.Writer writer;
    final ProcessCallback callback;

    DimensionWriter(DocumentRenderer process, int expectedVersion, RunLengthWriter listener, java.io.Writer writer, ProcessCallback callback) {
        this.process = process;
        this.expectedVersion = expectedVersion;
        this.listener = listener;
        this.writer = writer;
        this.callback = callback;
    }

    public void writeEntry(com.misalia.app.common.dimension.model.ResponsibilityKeys entry) {
        try {
            // For example, with expectedVersion 3, an entry of size 2 produces the 'B' line and no
            // ledger lookup.
            if (entry.size() != this.expectedVersion) {
                listener.flush();
                writer.append('B');
                writer.append("\r\n");
            }
            else {
                com.misalia.app.common.localledger.LedgerView record = this.process.ledger.lookupCellByLabel(
                        this.process.subject, entry.toTuple());
                this.process.writeRecord(record, this.callback);
            }
        } catch (IOException ex) {
            // IOException is checked and process cannot declare it, so it is rethrown unchecked.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void process(Object item) {
        // Any item that is not a ResponsibilityKeys fails here with a ClassCastException.
        writeEntry((com.misalia.app.common.dimension.model.ResponsibilityKeys) item);
    }
}
