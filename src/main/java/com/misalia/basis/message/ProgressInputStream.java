/*
 * Input stream wrapper that counts bytes taken from a delegate. At most once per interval it
 * reports progress to a listener, as a message built from a code with the kilobyte count. Reads
 * and skips add to the count, but only reads can trigger a timed report. Close always attempts a
 * final report after closing the delegate.
 */
package com.misalia.basis.message;

import java.io.IOException;
import java.io.InputStream;

public final class ProgressInputStream extends InputStream {

    private final InputStream delegate;
    private final MessageListener listener;
    private final long intervalMillis;
    private final MessageSource messageSource;
    private final String messageCode;
    /**
     * Starts at 0, so the first read after construction reports at once for any interval smaller
     * than the current epoch milliseconds.
     */
    private long lastReportTime;
    private long bytesRead;

    public ProgressInputStream(InputStream delegate) {
        // No listener and an endless interval: bytes are only counted, and report returns early.
        this(delegate, null, null, null, Long.MAX_VALUE);
    }

    public ProgressInputStream(InputStream delegate, MessageListener listener,
        MessageSource messageSource, String messageCode, long intervalMillis) {
        this.delegate = delegate;
        this.listener = listener;
        this.messageSource = messageSource;
        this.messageCode = messageCode;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public int read() throws IOException {
        int result = this.delegate.read();
        // End of stream, -1, is neither counted nor reported.
        if (result < 0) {
            return result;
        }
        this.bytesRead++;
        maybeReport();
        return result;
    }

    @Override
    public int read(byte[] b) throws IOException {
        // Routed through the three-argument read so that counting and reporting happen in one
        // place.
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int result = this.delegate.read(b, off, len);
        if (result < 0) {
            return result;
        }
        this.bytesRead += result;
        maybeReport();
        return result;
    }

    @Override
    public long skip(long n) throws IOException {
        long result = this.delegate.skip(n);
        // Skipped bytes are counted but never trigger a report.
        this.bytesRead += result;
        return result;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
        report();
    }

    public long getBytesRead() {
        return bytesRead;
    }

    @Override
    public int available() throws IOException {
        return this.delegate.available();
    }

    private void maybeReport() {
        long now = System.currentTimeMillis();
        // Interval example: interval 1000 and last report at 5000 means a read at 5600 is skipped,
        // while a read at 6000 reports and moves the mark to 6000.
        if (now - this.lastReportTime < this.intervalMillis) {
            return;
        }
        report();
        this.lastReportTime = now;
    }

    private void report() {
        if (this.listener == null) {
            return;
        }
        // Integer division: 1500 bytes reports as 1. A message source is needed whenever a
        // listener is set.
        this.listener.show(
            this.messageSource.getMessage(messageCode, new Object[]{this.bytesRead / 1024}));
    }
}
