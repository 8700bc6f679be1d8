package com.misalia.basis.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * An InputStream whose bytes a subclass writes on its own thread, started when the stream is
 * first asked for. A write failure is thrown to the reader as an IOException at the end of the
 * bytes written.
 */
public abstract class StreamPipe {

    private PipedInputStream in;
    private Thread writer;
    private volatile IOException failure;

    /** Writes the bytes of the pipe. */
    protected abstract void writeTo(OutputStream out) throws IOException;

    public synchronized InputStream getInputStream() {
        if (in == null) {
            try {
                in = new PipedInputStream(65536) {
                    @Override
                    public synchronized int read() throws IOException {
                        int result = super.read();
                        check(result);
                        return result;
                    }

                    @Override
                    public synchronized int read(final byte[] b, final int off, final int len) throws IOException {
                        int result = super.read(b, off, len);
                        check(result);
                        return result;
                    }
                };
                final PipedOutputStream out = new PipedOutputStream(in);
                writer = new Thread(() -> {
                    try {
                        writeTo(out);
                    } catch (IOException | RuntimeException e) {
                        failure = e instanceof IOException ? (IOException) e : new IOException(e);
                    } finally {
                        try {
                            out.close();
                        } catch (IOException e) {
                            if (failure == null) {
                                failure = e;
                            }
                        }
                    }
                }, getClass().getSimpleName());
                writer.setDaemon(true);
                writer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return in;
    }

    private void check(final int result) throws IOException {
        if (result < 0 && failure != null) {
            throw failure;
        }
    }

    /** Stops the writer and closes the stream. */
    public synchronized void cancel() {
        if (writer != null) {
            writer.interrupt();
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** Drops this pipe's hold on the stream; the reader keeps it open until it closes it. */
    public synchronized void release() {
        writer = null;
    }
}
