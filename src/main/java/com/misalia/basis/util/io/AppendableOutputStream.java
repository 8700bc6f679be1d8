package com.misalia.basis.util.io;

import com.misalia.basis.util.codec.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * OutputStream that writes bytes on the general {@link Appendable} as text.
 * Bytes are buffered and written in chunks to limit memory consumption and keep the order.
 *
 */
public final class AppendableOutputStream extends OutputStream {

    private static final int BUFFER_SIZE = 4096;

    private final Appendable writer;

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream(BUFFER_SIZE);

    /**
     * Creates an {@link OutputStream} writing to a {@link Appendable}.
     *
     * @param writer the {@link Appendable} to be used
     */
    public AppendableOutputStream(final Appendable writer) {
        this.writer = writer;
    }

    @Override
    public void write(final int b) throws IOException {
        // The check runs before writing, so the buffer can exceed BUFFER_SIZE by one write. An
        // array write is added whole, whatever its length.
        this.flushIfFull();
        this.buffer.write(b);
    }

    @Override
    public void write(final byte[] b) throws IOException {
        this.flushIfFull();
        this.buffer.write(b);
    }

    @Override
    public void write(final byte[] b, final int off, final int len)
            throws IOException {
        this.flushIfFull();
        this.buffer.write(b, off, len);
    }

    private void flushIfFull() throws IOException {
        if (this.buffer.size() >= BUFFER_SIZE) {
            this.flush();
        }
    }

    /**
     * Flush all buffered bytes to the {@link Appendable}.
     */
    @Override
    public void flush() throws IOException {
        // Buffered bytes are appended through TextUtils.appendHex in write order, then the buffer
        // is emptied. An empty buffer still calls appendHex.
        TextUtils.appendHex(this.buffer.toByteArray(), this.writer);
        this.buffer.reset();
    }

    @Override
    public void close() throws IOException {
        // Only flushes; the Appendable itself is not closed.
        this.flush();
    }
}
