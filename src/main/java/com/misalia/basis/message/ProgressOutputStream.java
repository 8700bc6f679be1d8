/*
 * Output stream wrapper that counts bytes written to a delegate. At most once per interval it
 * reports the kilobyte count to a listener as a message from a code. Close reports once more after
 * closing the delegate, and flush does not report.
 */
package com.misalia.basis.message;

import java.io.IOException;
import java.io.OutputStream;

public final class ProgressOutputStream extends OutputStream {

    private final OutputStream delegate;
    private final MessageListener listener;
    private final long intervalMillis;
    private final MessageSource messageSource;
    private final String messageCode;
    /**
     * Starts at 0, so the first write after construction reports at once.
     */
    private long lastReportTime;
    private long bytesWritten;

    public ProgressOutputStream(OutputStream delegate,
        MessageListener listener, MessageSource messageSource, String messageCode, long intervalMillis) {
        this.delegate = delegate;
        this.listener = listener;
        this.messageSource = messageSource;
        this.messageCode = messageCode;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void write(int b) throws IOException {
        this.delegate.write(b);
        this.bytesWritten++;
        maybeReport();
    }

    @Override
    public void write(byte[] b) throws IOException {
        // Routed through the three-argument write so counting happens once.
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        this.delegate.write(b, off, len);
        // Counted only after the delegate accepts the bytes; if the delegate throws, the count is
        // unchanged.
        this.bytesWritten += len;
        maybeReport();
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
        report();
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    private void maybeReport() {
        long now = System.currentTimeMillis();
        if (now - this.lastReportTime < this.intervalMillis) {
            return;
        }
        report();
        this.lastReportTime = now;
    }

    private void report() {
        // Listener and message source must both be set, since any write can reach here. For
        // example, 3072 bytes reports as 3.
        this.listener.show(this.messageSource.getMessage(messageCode, new Object[]{this.bytesWritten / 1024}));
    }
}
