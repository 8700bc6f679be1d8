package com.misalia.app.uimodel.files;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;
import com.misalia.client.command.CommandBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The workspace's command bus as the file tasks use it: a request whose progress a store is told
 * of, and the text of a backup read from or written to a local file.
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
     * Reads the whole stream (size bytes are expected) as UTF-8 text and closes it.
     */
    public String read(InputStream input, long size, Configuration store) {
        try (InputStream in = input) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream((int) Math.min(Math.max(size, 0), Integer.MAX_VALUE - 8));
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }

    /**
     * Writes the content's text as UTF-8 and flushes the stream; the caller closes it.
     */
    public void write(Object content, OutputStream output, Configuration store) {
        try {
            output.write(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
            output.flush();
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }
}
