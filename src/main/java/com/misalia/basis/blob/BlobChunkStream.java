/*
 * Buffers written bytes into a 64 KiB array and hands each full array to the saver with the next
 * sequence number, keeping the futures it returns. close() saves a partly filled last chunk, then
 * waits on every future in order, turning an interrupt or a failed save into an IOException.
 */
package com.misalia.basis.blob;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Writes a new blob of a store as numbered chunks through the store's saver; close() returns once
 * every chunk is stored.
 */
final class BlobChunkStream extends OutputStream {

    static final int CHUNK_SIZE = 64 * 1024;

    private final BlobSaver saver;
    private final BlobId blobId;
    private final List<Future<?>> saved = new ArrayList<>();
    private byte[] chunk = new byte[CHUNK_SIZE];
    private int filled;
    private int sequence;
    private boolean closed;

    BlobChunkStream( BlobSaver saver, BlobId blobId ) {
        this.saver = saver;
        this.blobId = blobId;
    }

    @Override
    public void write( int b ) throws IOException {
        write( new byte[] { (byte) b }, 0, 1 );
    }

    @Override
    public void write( byte[] b, int off, int len ) throws IOException {
        if ( closed ) {
            throw new IOException( "Blob " + blobId + " is already closed." );
        }
        while ( len > 0 ) {
            // Copies at most the room left in the chunk; e.g. with 60000 bytes filled and len
            // 10000, n is 5536, the chunk is saved, and the other 4464 bytes start a fresh chunk.
            int n = Math.min( len, CHUNK_SIZE - filled );
            System.arraycopy( b, off, chunk, filled, n );
            filled += n;
            off += n;
            len -= n;
            if ( filled == CHUNK_SIZE ) {
                saveChunk();
            }
        }
    }

    private void saveChunk() {
        // The saver keeps the array until the chunk is written, so each chunk gets its own.
        saved.add( saver.save( blobId, sequence++, chunk, filled ) );
        chunk = new byte[CHUNK_SIZE];
        filled = 0;
    }

    @Override
    public void close() throws IOException {
        if ( closed ) {
            return;
        }
        // Set before saving, so a second close returns at once and later writes fail; an empty
        // stream saves no chunk.
        closed = true;
        if ( filled > 0 ) {
            saveChunk();
        }
        try {
            for ( Future<?> f : saved ) {
                f.get();
            }
        } catch ( InterruptedException ex ) {
            // Restores the interrupt flag before wrapping, so callers still see it.
            Thread.currentThread().interrupt();
            throw new IOException( ex );
        } catch ( ExecutionException ex ) {
            throw new IOException( "Blob " + blobId + " could not be stored.", ex.getCause() );
        }
    }
}
