package com.misalia.app.uimodel.files;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;
import com.misalia.client.command.CommandBus;
import com.misalia.client.command.CommandExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * The workspace's command bus as the file tasks use it: a request whose progress a store is told
 * of, and a local file sent to the server's storage or fetched from it.
 */
public final class FileBus {

    private final CommandBus bus;

    FileBus(CommandBus bus) {
        this.bus = bus;
    }

    /**
     * Sends the request; the store is told when it starts, of the answer when that is a result,
     * and when it has finished, even by failing.
     *
     * @return the answered request.
     */
    public <T> T send(T request, Configuration store) {
        store.onStart();
        try {
            T answer = bus.execute(request);
            if (answer instanceof OperationResult) {
                store.onResult((OperationResult) answer);
            }
            return answer;
        } finally {
            store.onFinish();
        }
    }

    /**
     * Sends the stream's bytes (size of them) to the server's storage and closes the stream.
     *
     * @return the server's name of the stored file, which the restore request names
     */
    public String read(InputStream input, long size, Configuration store) {
        try (InputStream in = input) {
            return ((CommandExecutor) bus).read(in, size, store);
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }

    /**
     * Writes the server's stored file that the content names (a backup request's result) to the
     * stream; the caller closes it.
     */
    public void write(Object content, OutputStream output, Configuration store) {
        ((CommandExecutor) bus).write((String) content, output, store);
    }
}
