/*
 * Writes the owner's document model as CSV to an already opened file stream as a background task,
 * and onFinish, onFailure and onSuccess each refresh the owner's form source. compute calls
 * writeCsv. writeCsv locks the file channel, writes the encoding's byte-order mark, logs a start
 * message, and passes a buffered writer with the configured delimiter and newline to CsvExporter.
 * The Integer it returns goes to onSuccess for its messages. Runtime failures are logged through
 * message "038" and rethrown, and any throwable closes the stream before it propagates.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.core.messages.AccountStore;
import com.misalia.core.messages.FormMessage;
import com.misalia.core.util.io.IoUtil;
import com.misalia.core.util.io.TextEncoding;
import com.misalia.app.common.document.CsvExporter;
import com.misalia.app.common.action.BackgroundTask;
import com.misalia.app.common.action.FormGadgetBase;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

class CsvWriteTask extends BackgroundTask<Integer, Object> {
    private final FileOutputStream outputStream;
    private final TextEncoding format;
    private final String delimiter;
    private final String newline;
    final FormGadgetModel owner;

    CsvWriteTask(FormGadgetModel owner, FormGadgetBase form, FileOutputStream exportStream, AccountStore pov, TextEncoding format, String delimiter, String newline) {
        super(form, pov);
        this.owner = owner;
        this.outputStream = exportStream;
        this.format = format;
        this.delimiter = delimiter;
        this.newline = newline;
    }

    public void onFinish() {
        owner.formSource.refresh();
    }

    public Integer writeCsv() {
        try {
            Integer result;
            FileChannel lockChannel = outputStream.getChannel();

            // lock() blocks until this process holds an exclusive lock on the whole file, so two
            // exports to the same file cannot interleave.
            FileLock writeLock = lockChannel.lock();

            BufferedWriter bufferedWriter = null;
            try {
                // The BOM goes straight to the raw stream before the writer exists, so it comes
                // first in the file and does not pass through the charset encoder.
                outputStream.write(format.getBom());
                bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, format.getCharset()));

                // This check runs after the BOM is written, so with no page selected the file
                // holds only the BOM, and the exception is logged and rethrown by the catch below.
                if (owner.getPageRef() == null)
                    throw new IllegalStateException("Participant is not selected.");

                FormMessage infomessage1 = Messages.INSTANCE.format(
                        "022", new Object[]{owner.getCurrentDescriptor()});
                log.add(infomessage1);

                CsvExporter csvWriter = new CsvExporter(owner.documentModel);
                result = csvWriter.write(bufferedWriter, log, delimiter, newline);

                return result;
            } catch (RuntimeException e) {
                logError(e);
                throw e;
            } finally {
                IoUtil.closeQuietly(bufferedWriter);
                // Closing the writer also closes the stream and its channel, which already frees
                // the lock, and FileLock.release on a closed channel would throw, so the release
                // is made only while the channel is still open.
                if (lockChannel.isOpen()) {
                    writeLock.release();
                }
            }
        } catch (Throwable thrown) {
            // Catching Throwable also covers the checked IOException from lock or write, which
            // this method does not declare. The stream is closed quietly, then the same throwable
            // is rethrown unchecked.
            IoUtil.closeQuietly(outputStream);
            throw sneakyThrow(thrown);
        }
    }

    public void onFailure(Throwable ex) {
        owner.formSource.refresh();
    }

    @Override
    public void onSuccess(Integer result) {
        try {
            FormMessage usermessage2 = Messages.INSTANCE.format(
                    "023", new Object[]{owner.getCurrentDescriptor(), result});
            log.add(usermessage2);
            usermessage2 = Messages.INSTANCE.format(
                    "039", new Object[]{owner.pageLoader.getCsvFormat().getName()});
            log.add(usermessage2);

            owner.formSource.refresh();
        } catch (RuntimeException e) {
            logError(e);
            throw e;
        }
    }

    private void logError(RuntimeException e) {
        FormMessage errormessage = Messages.INSTANCE.format(
                "038", new Object[]{owner.getCurrentDescriptor(), e.getMessage()});
        log.add(errormessage);
    }

    public Object compute() {
        return writeCsv();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
