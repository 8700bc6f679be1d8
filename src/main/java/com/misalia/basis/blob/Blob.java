package com.misalia.basis.blob;

import com.misalia.basis.util.lang.StreamSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One blob of a store.
 */
public final class Blob {

    private final BlobStore store;
    private final BlobId id;

    private Blob( BlobStore store, BlobId id ) {
        this.store = store;
        this.id = id;
    }

    /**
     * A blob with a new ID, not yet written.
     */
    static Blob forNewBlob( BlobStore store ) {
        return new Blob( store, BlobId.newId() );
    }

    static Blob forExistingBlob( BlobStore store, BlobId id ) {
        return new Blob( store, id );
    }

    public BlobId getId() {
        return id;
    }

    /**
     * The blob's stored content; each open reads it from the store again.
     */
    public StreamSource<InputStream> content() throws IOException {
        return () -> new ByteArrayInputStream( store.readContent( id ) );
    }
}
