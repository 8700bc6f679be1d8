/*
 * Creates the BlobSaver for a named store; BlobSaverRegistry calls it at most once per store name.
 */
package com.misalia.basis.blob;

public interface BlobSaverFactory {

    BlobSaver saverFor( String storeName );
}
