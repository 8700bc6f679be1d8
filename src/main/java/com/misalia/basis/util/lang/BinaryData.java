package com.misalia.basis.util.lang;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;

/**
 * Bytes as a value: two instances with the same bytes are equal, e.g. a file's content or its
 * version (digest) as a client holds it. {@link FileContent} is the content of an attached file.
 */
public class BinaryData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final byte[] data;

    public BinaryData(final byte[] data) {
        ArgumentCheck.notNull(data, BinaryData.class, "<init>", "data");
        this.data = data.clone();
    }

    /** The stream's bytes to its end (a file chosen for upload); the caller closes the stream. */
    public static BinaryData read(final InputStream stream) throws IOException {
        return new BinaryData(stream.readAllBytes());
    }

    public byte[] getData() {
        return data.clone();
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof BinaryData && Arrays.equals(data, ((BinaryData) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
