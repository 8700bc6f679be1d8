package com.misalia.basis.persistence;

import com.misalia.basis.blob.BlobMode;

/**
 * One blob table and how its chunks hold a blob's content.
 */
public final class BlobCategory {

    /** The table's name in the wtm schema. */
    public final String table;

    /** Turns the chunks' bytes into the content and back. */
    public final BlobMode codec;

    BlobCategory(final String table, final BlobMode codec) {
        this.table = table;
        this.codec = codec;
    }
}
