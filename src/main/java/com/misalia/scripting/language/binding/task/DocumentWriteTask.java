/*
 * Writes a document for one dimension to a file store, building the write plan from the execution
 * context's session, settings, rules and locale. The written flag is the task's only completion
 * signal: it turns true only after a full write, and a failed run removes the output file so no
 * partial file is left behind.
 */
package com.misalia.scripting.language.binding.task;

import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.document.Document;
import com.misalia.app.common.document.DocumentWriter;
import com.misalia.app.common.document.WritePlan;
import com.misalia.basis.util.status.Status;
import com.misalia.scripting.language.binding.ExecutionContext;
import com.misalia.scripting.language.binding.FileStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Writer;

public class DocumentWriteTask extends VoidTask {

    private final ExecutionContext context;
    private final Document document;
    private final Dimension dimension;
    private final FileStore output;

    /**
     * Stays false until write returns; isFinished reads it, so a failed execute leaves the task
     * unfinished.
     */
    private boolean written = false;

    public DocumentWriteTask(ExecutionContext context, Document document, Dimension dimension, FileStore output) {
        this.context = context;
        this.document = document;
        this.dimension = dimension;
        this.output = output;
    }

    @Override
    public void execute() {
        Writer writer = null;

        try {
            writer = output.openWriter();

            WritePlan writePlan =
                    new WritePlan(document, context.getSession().createFormat(context.getSettings(), context.getRules()),
                            dimension, context.getSettings().getFormatOptions(), context.getSession().getFormatVersion());

            writePlan.setLocale(context.getLocale());
            writePlan.getOptions().applyDefaults();

            DocumentWriter doc = new DocumentWriter(writePlan);
            doc.write(writer);

            written = true;
        } catch (FileNotFoundException fnf) {
            throw new RuntimeException(fnf);
        } finally {

            // close writer and handle exceptions
            if (writer != null) {
                // A close failure also counts as a failed write: the flag is reset, the file
                // removed and the IOException rethrown unchecked, replacing any exception already
                // propagating.
                try {
                    writer.close();
                } catch (IOException ioe) {
                    written = false;
                    output.deleteFile();
                    throw new RuntimeException(ioe);
                }
            }

            // if not written, delete the output file
            if (!written) {
                // Covers failures before written was set, such as an exception from write, once
                // the writer has been closed.
                output.deleteFile();
            }
        }
    }

    @Override
    protected boolean completesImmediately() {
        return false;
    }

    @Override
    public Status getStatus() {
        return Status.NORMAL;
    }

    @Override
    protected boolean isFinished() {
        return this.written;
    }
}
