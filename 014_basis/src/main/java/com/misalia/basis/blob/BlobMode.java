package com.misalia.basis.blob;

/**
 * How a store keeps its blobs.
 */
public enum BlobMode {
    /** Chunks are stored as they are. */
    PLAIN
}
