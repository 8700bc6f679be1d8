package com.misalia.basis.blob;

import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

/**
 * Reads the blobs of one store. BlobLoaderRegistry hands out one instance per store name.
 */
public final class BlobLoader {

    private final String storeName;

    @Inject
    public BlobLoader( @Assisted String storeName ) {
        this.storeName = storeName;
    }
}
