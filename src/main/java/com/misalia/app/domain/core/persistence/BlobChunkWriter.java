/*
 * Buffers bytes from one or more input streams into a chunk-sized array and inserts each full
 * array as one row, keyed by blob id and a rising sequence number. Successive writeStream calls
 * carry a partial chunk over in buffer and bufferLen, so the row boundaries do not depend on how
 * the caller slices its input. flush then stores whatever is left.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.basis.label.UuidValue;
import com.misalia.basis.data.BlobLimits;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Splits one blob into GENERATION_CONTENT_BLOB rows of exactly BlobLimits.chunkSize() bytes, numbered
 * SEQ 0, 1, 2 and so on. Only the last chunk, written by flush, may be shorter. Each chunk commits
 * on its own.
 */
class BlobChunkWriter {
    private final Connection connection;
    private final UuidValue blobId;
    private byte[] buffer = new byte[BlobLimits.chunkSize()];
    private int chunkSeq = 0;
    private int bufferLen = 0;

    BlobChunkWriter(Connection connection, UuidValue blobKey) {
        this.connection = connection;
        this.blobId = blobKey;
    }

    void writeStream(InputStream in) throws IOException {
        int l = 0;
        // Each read only asks for the space left in the buffer; with a chunk size of 4 and 3 bytes
        // already held, at most 1 byte is read. A read returning 0 ends the loop just like end of
        // stream (-1).
        while ((l = in.read(buffer, bufferLen, buffer.length - bufferLen)) > 0) {
            bufferLen += l;
            // Only a completely filled buffer is written here; a shorter remainder stays buffered
            // for the next writeStream call or for flush.
            if (bufferLen == buffer.length) {
                writeChunk(connection, blobId, chunkSeq, buffer, bufferLen);
                bufferLen = 0;
                chunkSeq++;
            }
        }
    }

    void flush() {
        if (bufferLen > 0) {
            writeChunk(connection, blobId, chunkSeq, buffer, bufferLen);
        }
    }

    private static void writeChunk(Connection conn2, UuidValue instanceKey, int chunkSeq, byte[] buffer, int len) {
        try (PreparedStatement insertStmt = conn2.prepareStatement("INSERT INTO wtm.GENERATION_CONTENT_BLOB(BLOB_ID, SEQ, CHUNK) VALUES(?,?,?)")) {
            insertStmt.setBytes(1, instanceKey.toBytes());
            insertStmt.setInt(2, chunkSeq);
            // The stream is limited to len bytes, so only the filled prefix of the reused buffer
            // is stored, even in a short final chunk.
            insertStmt.setBinaryStream(3, new ByteArrayInputStream(buffer, 0, len), len);
            insertStmt.executeUpdate();
            // Committing per chunk means a failure partway leaves the earlier chunks of the blob
            // stored.
            conn2.commit();
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

}
