/*
 * Handles the blobs of one named store within a unit of work. It creates new blobs and writers,
 * reads a blob's content by joining its chunk rows, and deletes blobs by id. It records the ids it
 * added and those scheduled for deletion so either set can be deleted later, and release clears
 * both sets and resumes referencer checks. Chunk writes go through the shared BlobSaver, while
 * reads and deletes run in sessions of the SessionRunner.
 */
package com.misalia.basis.blob;

import com.google.common.collect.MapMaker;
import com.misalia.basis.platform.BlobWriter;
import com.misalia.basis.util.concurrent.ThreadPool;
import com.misalia.basis.util.logging.TraceLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

public final class BlobStore {

    static final TraceLogger log = new TraceLogger( BlobStore.class );
    /**
     * Shared map factory, also used by SuspendableReferencerChecks to create each store's inner
     * map.
     */
    static final MapMaker mapMaker =
            new MapMaker().initialCapacity( 256 ).concurrencyLevel( 16 );
    /**
     * Outer key is the store name; the inner map holds the blob ids whose referencer check is
     * suspended, shared by every SuspendableReferencerChecks of that store.
     */
    static final ConcurrentMap<String, ConcurrentMap<BlobId, Object>> referencersByStore =
            mapMaker.makeMap();

    /**
     * Sums the inner map sizes without locking, so under concurrent changes the total is only a
     * snapshot.
     */
    public static int countEntries() {
        int result = 0;
        for ( var childMap : referencersByStore.values() ) {
            result += childMap.size();
        }
        return result;
    }

    public static void dumpCounts(  ) {
        for( var c : referencersByStore.entrySet() ) {
            System.out.println( c.getKey() + " = " + c.getValue().size() );
        }
    }

    public final BlobMode mode;
    public final String name;
    final    ThreadPool pool;
    final    BlobLoader metadata;
    final    BlobSaver saver;
    private final ReferencerChecks checks;
    /**
     * Ids created by newBlob; deleteAdded deletes their rows, and only release empties the set.
     */
    private final Set<BlobId> added = new HashSet<>();
    private final Set<BlobId> deleted = new HashSet<>();
    private final SessionRunner sessionRunner;

    BlobStore( ThreadPool pool,
               BlobMode mode,
               String name,
               ReferencerChecks checks,
               SessionRunner sessionRunner ) {
        this.pool = pool;
        // A null mode defaults to PLAIN.
        this.mode = mode == null ? BlobMode.PLAIN : mode;
        this.checks = checks;
        this.name = name;
        // Loader and saver come from process-wide registries, so every store with the same name
        // shares them.
        metadata = BlobLoaderRegistry.getLoader( name );
        saver = BlobSaverRegistry.getSaver( name );
        this.sessionRunner = sessionRunner;
    }

    public Blob newBlob() {
        Blob result = Blob.forNewBlob( this );
        added.add( result.getId() );
        // Stays suspended until release or resumeReferencerChecks; with the no-op checks this call
        // does nothing.
        checks.suspendReferencerCheck( result.getId() );
        return result;
    }

    public Blob blobFor( BlobId id ) {
        return Blob.forExistingBlob( this, id );
    }

    /**
     * A new blob to write; its content is stored when the writer's stream is closed.
     */
    public BlobWriter newWriter() {
        Blob blob = newBlob();
        return new BlobWriter( blob.getId(), new BlobChunkStream( saver, blob.getId() ) );
    }

    /**
     * Forgets the blobs added and scheduled for deletion so far and resumes the referencer checks,
     * once the work that used them is committed or given up.
     */
    public void release() {
        added.clear();
        deleted.clear();
        checks.resumeReferencerCheck();
    }

    /**
     * The content of the blob: its chunks in sequence order, read in a session of the runner.
     */
    byte[] readContent( final BlobId id ) {
        final ByteArrayOutputStream content = new ByteArrayOutputStream();
        // The stream is filled inside the work and read after runWork returns, so runWork must
        // have run the work by the time it returns.
        sessionRunner.runWork( session -> {
            try ( PreparedStatement s = session.getConnection().prepareStatement(
                    "SELECT CHUNK FROM wtm." + name + " WHERE BLOB_ID = ? ORDER BY SEQ" ) ) {
                s.setBytes( 1, id.toBytes() );
                try ( ResultSet r = s.executeQuery() ) {
                    while ( r.next() ) {
                        content.write( r.getBytes( 1 ) );
                    }
                }
            } catch ( SQLException ex ) {
                throw BlobException.fromSql( ex, BlobStore.class );
            } catch ( IOException ex ) {
                throw new UncheckedIOException( ex );
            }
        } );
        return content.toByteArray();
    }

    public void scheduleDelete( BlobId id ) {
        // Only recorded; no row is deleted until deleteScheduled.
        deleted.add( id );
    }

    public void deleteAdded() {
        deleteBlobs( added );
    }

    public void deleteScheduled() {
        deleteBlobs( deleted );
    }

    public void resumeReferencerChecks() {
        // Unlike release, this leaves the added and deleted sets as they are.
        checks.resumeReferencerCheck();
    }

    private void deleteBlobs( Set<BlobId> blobIds ) {
        // Avoids opening a session when there is nothing to delete.
        if ( blobIds.isEmpty() ) {
            return;
        }
        sessionRunner.runWork( session -> {
            final String statement =
                    "DELETE FROM wtm." + name + " WHERE BLOB_ID = ?";
            try {
                try (PreparedStatement s =
                             session.getConnection().prepareStatement( statement ) ) {
                    // One prepared statement is reused and executed once per id. The set is not
                    // cleared, so calling this again repeats the deletes.
                    for ( BlobId blobId : blobIds ) {
                        s.setBytes( 1, blobId.toBytes() );
                        s.executeUpdate();
                    }
                }
            } catch ( SQLException ex ) {
                throw new RuntimeException( ex );
            }
        } );
    }
}
