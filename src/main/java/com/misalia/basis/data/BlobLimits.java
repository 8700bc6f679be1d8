package com.misalia.basis.data;

/**
 * The size of the chunks that a blob is stored in, one row of a blob table each.
 */
public final class BlobLimits {

    /** 256 KiB, the length up to which H2 keeps a value in its row. */
    private static final int CHUNK_SIZE = 256 * 1024;

    private BlobLimits() {
    }

    /**
     * The most bytes that one chunk row holds.
     */
    public static int chunkSize() {
        return CHUNK_SIZE;
    }
}
