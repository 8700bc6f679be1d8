package com.misalia.basis.util.io;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 *
 * Base class representing a pipe whose contents are written by a daemon thread
 * and read through {@link #openStream()}.
 *
 * If writing fails, the writer thread interrupts the thread that created the pipe.
 * Closing the stream ({@link JoiningPipedInputStream#close()}) waits for the writer thread.
 */
public abstract class ThreadedPipe {

    final Thread owner;
    final PipedOutputStream pipeOut;
    private final PipedInputStream pipeIn;
    final Thread writerThread;

    /**
     * create pipe flushing thread; it is started by {@link #openStream()}
     */
    protected ThreadedPipe() {
        try {
            // The creating thread is recorded so the writer thread can interrupt it when writing
            // fails.
            this.owner = Thread.currentThread();
            this.pipeOut = new PipedOutputStream();
            // The input side is connected to pipeOut before the writer thread exists.
            this.pipeIn = new JoiningPipedInputStream(this, this.pipeOut);
            this.writerThread = new PipeWriterThread(this);
            // As a daemon, an unread pipe does not keep the JVM from exiting.
            this.writerThread.setDaemon(true);
        } catch (final IOException e) {
            e.printStackTrace();
            // Only the pipe connection throws IOException, so no thread has been started when this
            // is rethrown.
            throw new RuntimeException(e);
        }
    }

    /**
     * Does nothing.
     */
    public final void flush() {
    }

    /**
     * Interrupt the writer thread.
     */
    public final void interrupt() {
        this.writerThread.interrupt();
    }

    /**
     * The procedure writing the contents of this {@link ThreadedPipe}.
     *
     * @param out The OutputStream to which the result of stream should be
     *            written.
     * @throws IOException If {@link ThreadedPipe} thinks it cannot complete
     *                     writing the contents.
     */
    protected abstract void writeTo(OutputStream out) throws IOException;

    /**
     * Open a {@link BufferedInputStream} to read this ThreadedPipe.
     *
     * @return the {@link InputStream} wrapping this.
     */
    public final InputStream openStream() {
        // The writer thread starts here, after any subclass constructor has completed.
        synchronized (this.writerThread) {
            if (this.writerThread.getState() == Thread.State.NEW) {
                this.writerThread.start();
            }
        }
        // Every call wraps the same pipeIn, so two returned streams would split its bytes between
        // their buffers.
        return new BufferedInputStream(this.pipeIn, 65536);
    }


}
