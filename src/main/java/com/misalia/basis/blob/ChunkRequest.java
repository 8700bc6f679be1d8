package com.misalia.basis.blob;

import java.util.concurrent.CompletableFuture;

/**
 * One chunk to insert; the future completes once the row is written or the insert fails.
 */
final class ChunkRequest implements Request {

    final BlobId blobId;
    final int chunkIndex;
    final byte[] payload;
    final int payloadSize;
    final CompletableFuture<Void> future = new CompletableFuture<>();

    ChunkRequest( BlobId blobId, int chunkIndex, byte[] payload, int payloadSize ) {
        this.blobId = blobId;
        this.chunkIndex = chunkIndex;
        this.payload = payload;
        this.payloadSize = payloadSize;
    }
}
