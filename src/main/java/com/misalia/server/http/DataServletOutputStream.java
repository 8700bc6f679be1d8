/*
 * Adapts any OutputStream to the servlet output stream API by forwarding each write to a
 * DataOutputStream wrapped around it; @SneakyThrows lets IOExceptions from that stream pass
 * through unchecked, since these overrides declare none.
 */
package com.misalia.server.http;

import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

import lombok.SneakyThrows;

final class DataServletOutputStream extends ServletOutputStream {
    private DataOutputStream out;

    public DataServletOutputStream(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    @Override
    @SneakyThrows
    public void write(int b) {
        out.write(b);
    }

    @Override
    @SneakyThrows
    public void write(byte[] b) {
        out.write(b);
    }

    @Override
    @SneakyThrows
    public void write(byte[] b, int off, int len) {
        out.write(b, off, len);
    }

    /**
     * Writes go to memory and never block, so the stream is always ready.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    @SneakyThrows
    public void setWriteListener(WriteListener listener) {
        // The listener is called at once, on the thread that registers it, rather than waiting for
        // a later readiness event.
        listener.onWritePossible();
    }
}
