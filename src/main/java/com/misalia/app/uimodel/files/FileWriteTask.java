/*
 * Background data task that serializes the repository into a file while holding an exclusive lock
 * on it. beforeExecute opens the file, locks its channel and empties it. compute relies on those
 * fields: it serializes through SerializeCommand, writes the result, and closes the stream in
 * every case. finish drops the references, and onResult publishes the completion message; each
 * stage reports through catalog status messages on the store.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;
import com.misalia.base.config.system.SystemInfo;
import com.misalia.basis.util.io.Streams;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.common.mlgadgets.Exceptions;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.service.command.backup.SerializeCommand;
import com.misalia.app.uimodel.editor.DataTask;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

class FileWriteTask extends DataTask {


    final FileActions owner;
    private final RecordRepository service;

    private final SystemInfo system;

    private final File file;

    /**
     * Set in beforeExecute, used and closed in compute, and nulled in finish.
     */
    private FileOutputStream outputStream;
    private FileChannel channel;
    private FileLock lock;



    FileWriteTask(
            FileActions owner, PropertyOwner parent, RecordRepository service,
            SystemInfo system, File file, Configuration configuration
    ) {
        super(parent, owner.owner.getBus(), configuration, true);
        this.owner = owner;

        this.file = file;
        this.service = service;

        this.system = system;
    }


    /**
     * FileOutputStream creates the file or keeps its existing content in place; a FileNotFoundException
     * is rethrown wrapped and unchecked.
     */
    private FileOutputStream sendCommand() {
        // Opening without append mode would truncate the file before the lock is held, so
        // truncation waits for beforeExecute, after the lock is taken.
        try { return new FileOutputStream(file, true); }
        catch (FileNotFoundException failure) { throw Exceptions.wrap(failure); }
    }


    @Override
    @SneakyThrows
    protected void beforeExecute() {
        outputStream = sendCommand();
        channel = outputStream.getChannel();
        try {
            // lock() blocks until an exclusive lock on the whole file is granted, so the
            // truncation cannot cut into content another lock holder is writing.
            lock = channel.lock();
            channel.truncate(0);
        }
        catch (Throwable failure) {
            Streams.closeQuietly(outputStream);
            throw failure;
        }

        OperationResult result = Messages.catalog.format("001", system);
        store.publish(result);
    }

    @Override
    @SneakyThrows
    protected Object compute() {
        try {
            final SerializeCommand command = owner.getBus()
                    .send(
                            new SerializeCommand(service), store
                    );
            // The serialized result goes into the already locked and emptied stream; success and
            // failure each publish their own status message.
            owner.getBus().write(command.getResult(), outputStream, store);

            OperationResult result = Messages.catalog.format("002", system);
            store.publish(result);

            return null; }
        catch (RuntimeException failure) {
            reportError(failure);
            throw failure;
        }
        finally {
            // Closing the stream also closes its channel, which releases the lock; the explicit
            // release runs only if the channel is still open after the quiet close.
            Streams.closeQuietly(outputStream);
            if (channel.isOpen()) lock.release();
        }
    }

    @Override
    protected Object finish(Object result) {
        // Clears the references so a finished task keeps no handle on the closed file.
        outputStream = null;
        channel = null;
        lock = null;

        return result;
    }

    @Override
    public void onResult(Object ignored) {
        try {
            OperationResult result = Messages.catalog.format("003", file.getAbsolutePath());
            store.publish(result);
        }
        catch (RuntimeException failure) {
            reportError(failure);
            throw failure;
        }
    }
    private void reportError(RuntimeException failure) {
        OperationResult result = Messages.catalog.format("004", failure.getMessage());
        store.publish(result);
    }
}
