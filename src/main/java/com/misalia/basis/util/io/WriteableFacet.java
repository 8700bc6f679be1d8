package com.misalia.basis.util.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bytes out.
 */
public final class WriteableFacet {

    private WriteableFacet() {
    }

    /** Writes the bytes to the stream and closes it. */
    public static void write(final byte[] bytes, final OutputStream stream) throws IOException {
        try (OutputStream out = stream) {
            out.write(bytes);
        }
    }
}
