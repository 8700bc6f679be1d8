/*
 * Imports delimited member records from a stream into the loaded document as a background task.
 * prepare first maps the document to an input stream, then execute reads that stream in the host
 * catalog's charset and hands each record to a MemberRecordHandler. done fires a change so the
 * views show the imported members, then ends the progress report.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.MemberRecordHandler;
import com.misalia.app.common.framework.Configuration;
import com.misalia.base.util.delimited.DelimitedReader;
import com.misalia.basis.util.io.Encoding;
import com.misalia.base.util.lang.Transformer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

class ReadTask extends BackgroundTask
{
    final Transformer streamMapper;
    private InputStream inputStream;
    final DocumentModel owner;
    
    ReadTask(final DocumentModel owner, final PropertyOwner propertyOwner, final Configuration configuration, final Transformer streamMapper) {
        super(propertyOwner, configuration);
        this.owner = owner;
        this.streamMapper = streamMapper;
    }
    
    protected boolean canRun() {
        // Runs only on an active, unlocked model, and in read-only mode only with root access.
        return this.owner.isActive() && !this.owner.isSelectionLocked() && (this.owner.rootMode || !this.owner.readOnly);
    }
    
    public boolean prepare() {
        // A null stream from the mapper makes prepare report false; execute reads the stream
        // stored here.
        this.inputStream = (InputStream)this.streamMapper.transform(this.owner.getDocument());
        return this.inputStream != null;
    }
    
    public Object execute() {
        try {
            final Encoding catalog = this.owner.host.getCatalog();
            final Reader reader = new BufferedReader(new InputStreamReader(this.inputStream, catalog.getCharset()));
            final MemberRecordHandler handler = new MemberRecordHandler(this.owner.getDocument(), this.owner.getFormatter(), this.owner.readOnly, super.progress);
            final DelimitedReader delimitedReader = new DelimitedReader(handler);
            super.progress.begin();
            try {
                delimitedReader.read(reader);
            }
            finally {
                // Closing in finally releases the stream even when a record fails to parse.
                reader.close();
            }
            super.progress.complete(Constants.logger.format("002", new Object[] { catalog.getDisplayName() }));
        }
        catch (Exception ex) {
            // Any failure, checked or unchecked, is rethrown wrapped in a RuntimeException.
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
        return null;
    }
    
    public void done(final Object o) {
        this.owner.fireChanged();
        super.progress.end();
    }
}
