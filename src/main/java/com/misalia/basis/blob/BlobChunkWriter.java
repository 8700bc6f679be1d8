/*
 * Writes one chunk of a blob as a row in the store's table inside a session from the given runner,
 * and completes the request's future with the outcome. On success the future completes with null
 * after the insert. On any failure it completes exceptionally, the error is logged against the
 * store name with a message chosen by whether it is a database error, and it is rethrown wrapped
 * in a RuntimeException.
 */
package com.misalia.basis.blob;

import com.misalia.basis.util.concurrent.ThreadPool;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class BlobChunkWriter extends RequestProcessor<ChunkRequest> {

    private final String storeName;

    BlobChunkWriter( final ChunkRequest param,
                               final RequestQueue<ChunkRequest> queue,
                               final String storeName,
                             final SessionRunner runner ) {
        super( param, queue, runner );
        this.storeName = storeName;
    }

    @Override
    void process(
            final ChunkRequest param,
            final SessionRunner runner,
            final ThreadPool pool ) {

        try {
            runner.runWork( session -> {
                try {
                    insertChunks( param, session.getConnection() );
                } catch ( Throwable ex ) {
                    // The wrapped exception thrown next also reaches the outer catch, so fail can
                    // run twice for one failure.
                    fail( param, ex );
                    throw new RuntimeException( ex );
                }
            } );
        } catch ( Throwable ex ) {
            fail( param, ex );
            // isDatabaseError walks the cause chain, so an SQLException wrapped by the
            // RuntimeException above still counts as a database error.
            if ( HibernateSupport.isDatabaseError( ex ) ) {
                BlobSaver.log.log( BlobMessages.SAVE_FAILED_CHAINED, storeName, ex.getClass().getName(),
                        ex.getMessage() );
            } else {
                BlobSaver.log.log( BlobMessages.SAVE_FAILED, storeName, ex.getClass().getName(),
                        ex.getMessage() );
            }
            throw new RuntimeException( ex );
        }
    }

    private void insertChunks(
            final ChunkRequest param, final Connection connection ) throws SQLException {
        // The store name is joined into the SQL text as the table name in schema wtm; the row key
        // is the blob id plus the chunk index.
        try (PreparedStatement s = connection.prepareStatement(
                "INSERT INTO wtm."
                + storeName
                + "(BLOB_ID, SEQ, CHUNK) VALUES(?,?,?)" )) {
            s.setBytes( 1, param.blobId.toBytes() );
            s.setInt( 2, param.chunkIndex );
            // Only the first payloadSize bytes of payload are written, so the buffer may be longer
            // than the chunk.
            s.setBinaryStream( 3, new ByteArrayInputStream( param.payload, 0,
                    param.payloadSize ) );
            s.executeUpdate();
        }
        // Reached only after executeUpdate returned and the statement closed.
        param.future.complete( null );
    }

    private void fail( ChunkRequest param, Throwable ex ) {
        param.future.completeExceptionally( ex );
    }
}
