package com.misalia.basis.util.io;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Thread writing the contents of a {@link ThreadedPipe}.
 *
 *
 */
class PipeWriterThread extends Thread {

    final ThreadedPipe owner;

    PipeWriterThread(final ThreadedPipe pipe) {
        super();
        this.owner = pipe;
    }

    @Override
    public void run() {
        try {

            final BufferedOutputStream o = new BufferedOutputStream(
                    this.owner.pipeOut, 65536);
            this.owner.writeTo(o);

            // The flush moves the last buffered bytes into the pipe before close signals end of
            // data to the reader.
            o.flush();

            o.close();

        }
        // On failure, interrupt the thread which is waiting for the pipe.
        catch (final InterruptedIOException e) {
            // just return !!
            e.printStackTrace();
        } catch (final IOException e) {
            // An InterruptedIOException, as after interrupt(), only ends this thread. Other
            // failures also wake the creating thread and end this thread with an unchecked
            // exception.
            e.printStackTrace();
            // wake up the owner thread.
            this.owner.owner.interrupt();
            throw new RuntimeException(e);
        } catch (final RuntimeException e) {
            e.printStackTrace();
            // wake up the owner thread.
            this.owner.owner.interrupt();
            throw e;
        }
    }

}
