package com.misalia.basis.util.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * A byte buffer that is written, read back as a stream and cleared for the next use.
 */
public class ReusableByteOutputStream extends ByteArrayOutputStream {

    public ReusableByteOutputStream(final int size) {
        super(size);
    }

    /**
     * The bytes written since the last clear; the stream shares the buffer, so read it before
     * the next write.
     */
    public InputStream toInputStream() {
        return new ByteArrayInputStream(buf, 0, count);
    }

    /**
     * Empties the buffer and keeps its capacity.
     */
    public void clear() {
        reset();
    }
}
