package com.misalia.basis.blob;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * How a store keeps its blobs.
 */
public enum BlobMode {
    /** Chunks are stored as they are. */
    PLAIN;

    /** The content of the blob whose chunks the stream reads. */
    public InputStream decode(InputStream chunks) {
        return chunks;
    }

    /** The stream that writes content as this mode keeps it in the chunks. */
    public OutputStream encode(OutputStream chunks) {
        return chunks;
    }
}
