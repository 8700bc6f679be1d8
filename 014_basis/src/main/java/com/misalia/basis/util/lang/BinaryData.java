package com.misalia.basis.util.lang;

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
