/*
 * Tracks the blob ids of one store whose referencer check is suspended. They are kept in the
 * store's map inside BlobStore.referencersByStore, which every instance for that store shares.
 * Each instance also remembers the ids it suspended, so resumeReferencerCheck removes only those
 * from the shared map.
 */
package com.misalia.basis.blob;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

class SuspendableReferencerChecks implements ReferencerChecks {

    private final String storeName;
    private final ConcurrentMap<BlobId, Object> referencers;
    private final Set<BlobId> suspendedIds = new HashSet<>();

    SuspendableReferencerChecks(String storeName) {
        this.storeName = storeName;
        this.referencers = BlobStore.referencersByStore.computeIfAbsent(storeName,
                                (k) -> BlobStore.mapMaker.makeMap() );
    }

    @Override
    public boolean isReferencerCheckSuspended( final BlobId blobId ) {
        // Answers from the shared map, so an id suspended by another instance of the same store
        // also counts.
        boolean result = referencers.containsKey( blobId );
        BlobStore.log.traceJoined( storeName,
                "isReferencerCheckSuspended ID = " + blobId + " result = " + result );
        return result;
    }

    @Override
    public void suspendReferencerCheck( final BlobId id ) {
        referencers.put( id, id );
        suspendedIds.add( id );
        BlobStore.log.traceJoined( storeName, "suspendReferencerCheck ID = " + id );
    }

    @Override
    public void resumeReferencerCheck() {
        for ( BlobId blobId : suspendedIds ) {
            referencers.remove( blobId );
            BlobStore.log.traceJoined( storeName, "resumeReferencerCheck ID = " + blobId );
        }
        // Cleared after the loop, so a second resume without new suspensions does nothing.
        suspendedIds.clear();
    }
}
