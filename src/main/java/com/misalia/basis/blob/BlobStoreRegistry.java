/*
 * Holds one BlobStore per normalised store name in this registry, creating each one on first
 * request with the registry's pool and session runner. It also runs the scheduled or added
 * deletions of every store it holds. Names pass through TextUtils.collapseSpaces first, and the
 * result is the key. Only the GENERATION_CONTENT_BLOB store gets suspendable referencer checks;
 * every other store gets the shared no-op checks.
 */
package com.misalia.basis.blob;

import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.concurrent.ThreadPool;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public final class BlobStoreRegistry {

    private final ThreadPool pool;
    private final SessionRunner runner;
    private final Map<String, BlobStore> stores = new HashMap<>();

    @Inject
    public BlobStoreRegistry( ThreadPool pool, SessionRunner runner ) {
        this.pool = pool;
        this.runner = runner;
    }

    public BlobStore storeFor( String storeName ) {
        return getOrCreateStore( storeName, BlobMode.PLAIN );
    }

    public BlobStore getOrCreateStore( String sourceStoreName, BlobMode mode ) {
        String storeName = TextUtils.collapseSpaces( sourceStoreName );
        // The mode only matters when the store is created; a later call with another mode returns
        // the existing store unchanged.
        return stores.computeIfAbsent( storeName, ( name ) ->
            new BlobStore( pool, mode, name, referencerChecksFor(name), runner) );
    }

    public void deleteAllScheduled() {
        for ( var s : stores.values() ) {
            s.deleteScheduled();
        }
    }

    public void deleteAllAdded() {
        for ( var s : stores.values() ) {
            s.deleteAdded();
        }
    }

    public ReferencerChecks referencerChecksFor( String sourceStoreName ) {
        String storeName = TextUtils.collapseSpaces( sourceStoreName );
        if ( isSuspendingStore(storeName) ) {
            // Each call builds a new instance, but all instances for a store share its map in
            // BlobStore.referencersByStore.
            return new SuspendableReferencerChecks(storeName);
        }
        return NoopReferencerChecks.NOOP;
    }

    private boolean isSuspendingStore(String sourceStoreName) {
        // Only for Generation Content blob
        return "GENERATION_CONTENT_BLOB".equals(sourceStoreName);
    }
}
