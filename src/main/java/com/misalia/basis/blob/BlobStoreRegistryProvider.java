/*
 * Gives access to the BlobStoreRegistry in use.
 */
package com.misalia.basis.blob;

public interface BlobStoreRegistryProvider {

    BlobStoreRegistry storeRegistry();
}
