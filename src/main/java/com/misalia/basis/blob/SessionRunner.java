package com.misalia.basis.blob;

/**
 * BlobStore and BlobChunkWriter run all of their SQL through this interface.
 */
public interface SessionRunner {

    /**
     * Executes given work with a database session.
     */
    void runWork( SessionWork work );
}
