package com.misalia.basis.util.common;

import com.misalia.basis.util.lang.BinaryData;

import java.io.IOException;
import java.io.InputStream;

/**
 * The bytes of a file (a workbook) as a client sends and keeps them.
 */
public class ByteBlob extends BinaryData {
    private static final long serialVersionUID = 1L;

    public ByteBlob(final byte[] data) {
        super(data);
    }

    /** The bytes of the stream, read to its end; the stream is closed. */
    public static ByteBlob read(final InputStream stream) throws IOException {
        try (InputStream in = stream) {
            return new ByteBlob(in.readAllBytes());
        }
    }

    /** The bytes of other data. */
    public static ByteBlob of(final BinaryData data) {
        return data == null ? null : new ByteBlob(data.getData());
    }

    /** A copy that shares nothing with this one. */
    public ByteBlob copy() {
        return new ByteBlob(getBytes());
    }

    /** A copy of the bytes. */
    public byte[] getBytes() {
        return getData().clone();
    }
}
