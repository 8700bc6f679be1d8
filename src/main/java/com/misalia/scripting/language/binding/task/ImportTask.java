/*
 * Imports a file into a new imported document for a chosen import source and dimension, then
 * commits the document's store. The work runs in two steps tracked by state: the first feeds the
 * file character by character into the document content through a CSV printer, the second finishes
 * the ledger and commits. The task is long-running, never proceeds immediately, and its result is
 * the imported document once the first step has set it.
 */
package com.misalia.scripting.language.binding.task;

import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.document.ImportedDocument;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.engine.api.source.ImportSource;
import com.misalia.basis.error.ErrorPolicy;
import com.misalia.basis.util.io.StreamUtil;
import com.misalia.basis.util.status.Status;
import com.misalia.basis.util.csv.CsvPrinter;
import com.misalia.scripting.language.binding.ExecutionContext;
import com.misalia.scripting.language.binding.FileStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;

public class ImportTask extends BaseTask {

    private final ExecutionContext context;
    private final ImportSource source;
    private final Dimension dimension;
    private final FileStore input;
    private ImportedDocument document;
    private LocalLedger summary;

    private static final int STATE_IDLE = 0;
    private static final int STATE_READING = 1;
    private static final int STATE_DONE = 9;

    /**
     * Starts at STATE_IDLE (zero by default) and advances only after a step returns, so a thrown
     * step leaves the state where a later execute would repeat that step.
     */
    private int state;

    public ImportTask(ExecutionContext context, ImportSource source, Dimension dimension, FileStore input) {
        this.context = context;
        this.source = source;
        this.dimension = dimension;
        this.input = input;
    }

    public ImportedDocument getDocument() {
        return this.document;
    }


    @Override
    public void execute() {

        // STATE_IDLE has no break, so one execute normally runs both steps; if commitImport
        // throws, state stays STATE_READING and only the commit is tried again. In STATE_DONE no
        // case matches and nothing runs.
        switch (state) {
            case STATE_IDLE:
                importDocument();
                state = STATE_READING;
            case STATE_READING:
                commitImport();
                state = STATE_DONE;
                break;
        }
    }

    private void importDocument() {
        Reader reader = null;

        try {
            reader = input.openReader();


            // The sink passed here discards everything written to it.
            this.document =
                    context.getEvaluator().importDocument(context.getRules(), context.getSettings(), source,
                            dimension, createSink(), context.getLocale(), context.getDisplay(), ErrorPolicy.DEFAULT);

            // now read the content into the document
            CsvPrinter appender = new CsvPrinter(this.document.getContent());

            appender.reset();

            int ch;
            boolean read = true;
            while (read) {
                try {
                    ch = reader.read();
                    // if character is negative, assume end of stream
                    if (ch < 0) {
                        read = false;
                        break;
                    }

                    appender.accept((char) ch);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            // finish appending
            appender.finish();

            // keep the local ledger for the commit step
            this.summary = this.document.getStore().getLocalLedger();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } finally {
            // The input file is deleted whether or not the import succeeded.
            StreamUtil.closeQuietly(reader);
            input.deleteFile();
        }

    }

    /**
     * Relies on importDocument having set document and summary; the commit label joins the source
     * label, dimension and context ledger with colons.
     */
    private void commitImport() {
        // finish the ledger
        summary.finish();
        // commit to storage
        this.document.getStore().prepareCommit("SCRIPTING IMPORTER:" + source.label() + ":" + dimension
                + ":" + context.getLedger(), context.getDisplay(), true, true).commit();
    }

    @Override
    protected boolean completesImmediately() {
        return false;
    }

    @Override
    public Status getStatus() {
        return Status.LONG_RUNNING;
    }

    @Override
    protected boolean isFinished() {
        return state == STATE_DONE;
    }

    // returns a sink that discards everything appended to it
    private Appendable createSink() {
        return new DiscardingAppendable(this);
    }

    @Override
    public Object getResult() {
        return getDocument();
    }
}
