/*
 * Queues blob chunk writes for one store. Each save wraps its arguments in a ChunkRequest,
 * enqueues it and returns the request's future. A BlobChunkWriter built for that request completes
 * the future once the chunk row is inserted or has failed. The queue gets the injected
 * multiplicity, tracker and pool, and is named after the store.
 */
package com.misalia.basis.blob;

import com.google.inject.assistedinject.Assisted;
import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.util.codec.SinkRegistry;
import com.misalia.basis.util.concurrent.ThreadPool;

import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Named;

public final class BlobSaver {

    private static final Class<BlobSaver>    ownClass = BlobSaver.class;
    /**
     * Package-visible so that BlobChunkWriter logs save failures through it.
     */
    static final         MessageLogger       log      = new MessageLogger( ownClass, BlobMessages.log );
    private final        RequestQueue<ChunkRequest> writer;

    @Inject
    public BlobSaver( @Named( "basis.blob_saver_multiplicity" ) int multiplicity,
                      final SinkRegistry taskTracker,
                      final SessionRunner runner,
                      ThreadPool pool,
                      @Assisted String storeName ) {
        writer = new RequestQueue<>(
                ( param, queue ) -> new BlobChunkWriter( param, queue, storeName, runner ),
                multiplicity, taskTracker, pool,storeName + " Saver"  );
        log.debugFormat( BlobMessages.BLOB_SAVER_CREATED, "FpBlobSaver", storeName, multiplicity );
    }

    Future<?> save(
            final BlobId blobId,
            final int    chunkIndex,
            final byte[] payload,
            final int payloadSize ) {
        ChunkRequest param = new ChunkRequest( blobId, chunkIndex, payload, payloadSize );
        writer.enqueue( param );
        // The caller waits on this future to learn whether the chunk was stored.
        return param.future;
    }
}
