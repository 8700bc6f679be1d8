package com.misalia.app.common.document;

import com.misalia.app.common.export.ExportSpec;
import com.misalia.app.common.layout.RowFormatter;
import com.misalia.basis.message.MessageLog;
import com.misalia.client.session.Session;

import java.io.Reader;
import java.io.Writer;
import java.util.List;

/**
 * The document that a form gadget shows: whether it was changed, the snapshot it is restored
 * from, the key it is made again from, its rows as an export writes them, and the import of rows
 * into it.
 */
public interface DataDocument extends ExportSpec {

    /** Whether the document was changed since it was loaded. */
    interface State {
        boolean isModified();
    }

    State getState();

    /** What the document is restored from. */
    Object getSnapshot();

    /** What a new document of the same form is made from. */
    Object getKey();

    /** The rows, each its cells' values, as an export writes them. */
    List<List<?>> getRows();

    /**
     * Reads the rows of the input into the document.
     *
     * @param mapping which field of the form each column fills, as the import's setup gives it
     * @param report where the rows that fail are written; null for none
     */
    ImportResult importRows(Reader input, RowFormatter formatter, Object mapping, Session session,
            Writer report, MessageLog reporter);
}
