package com.misalia.basis.util.io;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * A {@link PipedInputStream} that joins the writer thread when closed.
 *
 */
class JoiningPipedInputStream extends PipedInputStream {

    final ThreadedPipe owner;

    JoiningPipedInputStream(final ThreadedPipe pipe,
                            final PipedOutputStream pipeOut) throws IOException {
        super(pipeOut);
        this.owner = pipe;
    }

    /**
     * Redefines {@code PipedInputStream.close()} to wait for the end of the
     * other thread.
     */
    @Override
    public void close() throws IOException {

        // Closed first, so a writer blocked on a full pipe fails instead of waiting for a reader
        // that waits for it.
        super.close();
        try {
            // Blocks until the writer thread has ended.
            this.owner.writerThread.join();
        } catch (final InterruptedException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

}
