/*
 * Exports the loaded document's member table to a stream as a background task. prepare maps the
 * document to an output stream, and execute writes the table in the host catalog's charset using
 * the owner's locale formatter. done only ends the progress report and fires no change, because
 * writing leaves the document as it was.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.MemberTable;
import com.misalia.app.common.model.MemberTableWriter;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.util.io.Encoding;
import com.misalia.base.util.lang.Transformer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

class WriteTask extends BackgroundTask
{
    final Transformer streamMapper;
    private OutputStream outputStream;
    final DocumentModel owner;
    
    WriteTask(final DocumentModel owner, final PropertyOwner propertyOwner, final Configuration configuration, final Transformer streamMapper) {
        super(propertyOwner, configuration);
        this.owner = owner;
        this.streamMapper = streamMapper;
    }
    
    protected boolean canRun() {
        // Needs a loaded document and an owner that is not busy.
        return !this.owner.isBusy() && this.owner.getDocument() != null;
    }
    
    public boolean prepare() {
        this.outputStream = (OutputStream)this.streamMapper.transform(this.owner.getDocument());
        // A null stream from the mapper makes prepare report false; execute writes to the stream
        // stored here.
        return this.outputStream != null;
    }
    
    public Object execute() {
        try {
            super.progress.begin();
            final Encoding catalog = this.owner.host.getCatalog();
            final Writer writer = new OutputStreamWriter(this.outputStream, catalog.getCharset());
            try {
                final MemberTable table = this.owner.getDocument().getTable();
                new MemberTableWriter(table, writer, this.owner.getFormatter(), super.progress).write();
                // The writer is flushed inside the try, then closed in finally so the stream is
                // released even when writing fails.
                writer.flush();
            }
            finally {
                writer.close();
            }
            super.progress.complete(Constants.logger.format("002", new Object[] { catalog.getDisplayName() }));
        }
        catch (IOException ex) {
            // I/O failures are rethrown wrapped in a RuntimeException.
            throw new RuntimeException(ex);
        }
        return null;
    }
    
    public void done(final Object o) {
        super.progress.end();
    }
}
