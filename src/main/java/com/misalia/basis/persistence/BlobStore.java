package com.misalia.basis.persistence;

import com.misalia.basis.blob.BlobMode;

/**
 * The blob tables (wtm.NAME with BLOB_ID, SEQ, CHUNK) as a schema step reaches them over its own
 * connection, before any session runs.
 */
public final class BlobStore {

    /**
     * The blob table of the name; its chunks are kept as they are (the stores' PLAIN mode).
     */
    public BlobCategory category(final String table) {
        return new BlobCategory(table, BlobMode.PLAIN);
    }
}
