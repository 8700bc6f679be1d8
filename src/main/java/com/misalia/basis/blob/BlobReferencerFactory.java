/*
 * Supplies the BlobLoader for a named store.
 */
package com.misalia.basis.blob;

public interface BlobReferencerFactory {

    BlobLoader referencerFor( String storeName );
}
