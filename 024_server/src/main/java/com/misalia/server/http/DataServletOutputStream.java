package com.misalia.server.http;

import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.servlet.ServletOutputStream;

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
}
