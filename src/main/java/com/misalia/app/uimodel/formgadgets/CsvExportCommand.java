/*
 * Writes the workspace's selected document as delimited text to a file stream in the background,
 * using the encoding and separators its creator supplies. prepare and both callbacks refresh the
 * host. execute locks the file, writes the encoding's preamble, then lets CsvExporter write the
 * rows and returns its Integer result. onSuccess reports that result with the display name of the
 * workspace's current format. Runtime failures are logged with the workspace name and error
 * message before being rethrown.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.command.AsyncCommand;
import com.misalia.app.common.command.CommandOwner;
import com.misalia.app.common.document.CsvExporter;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageLog;
import com.misalia.basis.util.io.Streams;
import com.misalia.basis.util.io.TextEncoding;
import lombok.SneakyThrows;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

class CsvExportCommand extends AsyncCommand<Integer, Object> {

    final FormGadgetsAccess workspace;
    private final FileOutputStream output;
    private final TextEncoding format;
    private final String fieldSeparator;
    private final String lineSeparator;

    CsvExportCommand(FormGadgetsAccess workspace, CommandOwner executor, FileOutputStream output, MessageLog reporter, TextEncoding format, String fieldSeparator, String lineSeparator) {
        super(executor, reporter);
        this.workspace = workspace;
        this.output = output;
        this.format = format;
        this.fieldSeparator = fieldSeparator;
        this.lineSeparator = lineSeparator;
    }

    public void prepare() {
        this.workspace.host.refresh();
    }

    /**
     * Checked IOExceptions from locking or writing escape undeclared, and because they are not
     * RuntimeExceptions, reportFailure does not log them.
     */
    @SneakyThrows
    public Integer execute() {
        FileChannel channel = this.output.getChannel();
        // FileChannel.lock() takes an exclusive lock on the whole file and blocks until the lock
        // is granted.
        FileLock lock = channel.lock();
        BufferedWriter writer = null;
        try {
            // The preamble bytes go straight to the stream before the writer wraps it, so they
            // come before all text.
            this.output.write(this.format.preamble());
            writer = new BufferedWriter(new OutputStreamWriter(this.output, this.format.charset()));
            // This check runs after the preamble is written, so a missing participant still leaves
            // those bytes in the file.
            if (this.workspace.getParticipant() == null) {
                throw new IllegalStateException("Participant is not selected.");
            }
            Message message;
            message = ExportMessage.messages.format("022", new Object[]{this.workspace.getName()});
            this.reporter.add(message);
            CsvExporter exporter = new CsvExporter(this.workspace.selection);
            return exporter.export(writer, this.reporter, this.fieldSeparator, this.lineSeparator);
        } catch (RuntimeException e) {
            this.reportFailure(e);
            throw e;
        } finally {
            // Closing the writer flushes buffered text and also closes the wrapped stream. The
            // stream is closed directly only when the writer was never created.
            Streams.closeQuietly(writer);
            if (writer == null) {
                Streams.closeQuietly(this.output);
            }
            // Closing the stream closes its channel, and that already releases the lock, so
            // release is attempted only on a still-open channel.
            if (channel.isOpen()) {
                lock.release();
            }
        }
    }

    public void onError(Throwable error) {
        this.workspace.host.refresh();
    }

    @Override
    public void onSuccess(Integer rowId) {
        try {
            Message message = ExportMessage.messages.format("023", new Object[]{this.workspace.getName(), rowId});
            this.reporter.add(message);
            message = ExportMessage.messages.format("039", new Object[]{this.workspace.formats.getFormat().displayName()});
            this.reporter.add(message);
            this.workspace.host.refresh();
        } catch (RuntimeException e) {
            this.reportFailure(e);
            throw e;
        }

    }

    private void reportFailure(RuntimeException ex) {
        Message message = ExportMessage.messages.format("038", new Object[]{this.workspace.getName(), ex.getMessage()});
        this.reporter.add(message);
    }
}
