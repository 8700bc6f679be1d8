/*
 * Background task that writes a document as CSV to an open FileOutputStream and reports progress
 * through message sinks. The first constructor binds a DocumentFormModel and does the work itself.
 * The second binds no gadget and hands every step to a WriteTask. compute, notifyDone, onError and
 * onSuccess each check export first to choose between these modes. In the gadget mode,
 * doInBackground locks the file, writes through DocumentExporter and returns the row count.
 * onSuccess and onError then refresh the gadget's form context.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.document.DocumentExporter;
import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.io.CsvFormat;
import com.misalia.basis.util.io.DigestUtil;
import com.misalia.basis.util.io.Encoding;
import com.misalia.basis.util.io.FileIo;
import lombok.SneakyThrows;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

class CsvWriteTask extends BackgroundTask<Integer, Object> {
    CsvWriteTask(final DocumentFormModel gadget, SettingsModel uiState, FileOutputStream stream, TaskService messageSink, final Encoding encoding, final String fieldSeparator, final String lineSeparator) {
        super(
                uiState,
                messageSink);
        this.gadget = gadget;
        this.stream = stream;
        this.encoding = encoding;
        this.fieldSeparator = fieldSeparator;
        this.lineSeparator = lineSeparator;
        // A null export selects the gadget's own path in every callback.
        this.export = null;
    }

    /**
     * The gadget tasks' form: the current document of a form gadget is written to the stream by a
     * {@link WriteTask} of that gadget, which reports to the given log.
     */
    CsvWriteTask(final FormGadgetModel owner, com.misalia.app.common.ui.FormGadgetBase form, FileOutputStream stream, com.misalia.core.messages.AccountStore log, final com.misalia.basis.util.io.TextEncoding format, final String fieldSeparator, final String lineSeparator) {
        // The form serves as settings model, and the log is cast to TaskService; a log of another
        // type fails here with ClassCastException.
        super(form, (com.misalia.basis.tasks.TaskService) log);
        this.gadget = null;
        this.stream = stream;
        // The Encoding is looked up by the charset name of the given text encoding.
        this.encoding = Encoding.find(format.getCharset().name());
        this.fieldSeparator = fieldSeparator;
        this.lineSeparator = lineSeparator;
        this.export = new WriteTask(owner, form, stream, log, format, fieldSeparator, lineSeparator);
    }

    public void notifyDone() {
        if (export != null) {
            export.finishUi();
            return;
        }
        gadget.formContext.refresh();
    }

    /**
     * SneakyThrows lets checked exceptions from locking and wrapping escape without being
     * declared.
     */
    @SneakyThrows
    public Integer doInBackground() {
        // The target file stays locked until the export has been written.
        final FileChannel channel = stream.getChannel();
        // lock() blocks until this process holds an exclusive lock on the whole file.
        FileLock lock = channel.lock();
        try {
            // This local writer shadows the field; this.stream is still the raw file stream.
            BufferedWriter stream = null;
            try {
                final OutputStream encoder = FileIo.wrap(this.stream, encoding);
                stream = new BufferedWriter(new OutputStreamWriter(encoder, encoding.getCharset()));
                // Runs after the writer exists, so the IllegalStateException is caught below,
                // reported as message "038", and rethrown.
                if (this.gadget.getDefaultDimension() == null) {
                    throw new IllegalStateException("Participant is not selected.");
                }
                final com.misalia.basis.message.Message message = Messages.messages.create("022", this.gadget.getCurrentName());
                messageSink.show(message);
                final Integer rows = new DocumentExporter(this.gadget.currentDocument).export(
                        stream, messageSink, fieldSeparator, lineSeparator, CsvFormat.STANDARD);
                // The explicit close flushes buffered text before the row count is returned;
                // closing again in finally has no further effect.
                stream.close();
                return rows;
            } catch (final RuntimeException e) {
                reportError(e);
                throw e;
            } finally {
                // Closing the writer also closes the wrapped file stream beneath it.
                DigestUtil.closeQuietly(stream);
                // Without a writer the file stream is closed directly.
                if (stream == null) {
                    DigestUtil.closeQuietly(this.stream);
                }
            }
        } finally {
            // Closing the file stream closes its channel and drops the lock; release on a closed
            // channel would throw, hence the check.
            if (channel.isOpen()) {
                lock.release();
            }
        }
    }

    public void onError(Throwable e) {
        if (export != null) {
            export.onError(e);
            return;
        }
        this.gadget.formContext.refresh();
    }

    @Override
    public void onSuccess(final Integer exportedRows) {
        if (export != null) {
            export.onSuccess(exportedRows);
            return;
        }
        try {
            final com.misalia.basis.message.Message message = Messages.messages.create("023", this.gadget.getCurrentName(), exportedRows);
            messageSink.show(message);
            final com.misalia.basis.message.Message visible = Messages.messages
                    .create("039", this.gadget.encodingSettings.get().getDisplayName());
            messageSink.show(visible);
            this.gadget.formContext.refresh();
        } catch (final RuntimeException e) {
            reportError(e);
            throw e;
        }
    }

    /**
     * Builds message "038" from the gadget's current name and the exception text, then shows it.
     */
    private void reportError(final RuntimeException e) {
        final com.misalia.basis.message.Message message;
        message = Messages.messages.create("038", this.gadget.getCurrentName(), e.getMessage());
        messageSink.show(message);
    }

    /**
     * Runs WriteTask.writeFile in delegate mode, otherwise this task's own export.
     */
    public Object compute() {
        if (export != null) return export.writeFile();
        return doInBackground();
    }

    final DocumentFormModel gadget;
    private final Encoding encoding;
    private final FileOutputStream stream;
    private final String fieldSeparator;
    private final String lineSeparator;
    /** The write of the form gadget that a gadget task's form hands its work to; null otherwise. */
    private final WriteTask export;
}
