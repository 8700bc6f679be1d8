package com.misalia.basis.persistence;

import com.misalia.basis.label.ByteKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads a blob's chunks from its table over a given connection.
 */
public final class BlobReader {

    private BlobReader() {
    }

    /**
     * The chunks of the blob in SEQ order as one stream; a blob without rows reads as empty.
     */
    public static InputStream open(final String table, final ByteKey blobId, final Connection connection)
            throws SQLException {
        final ByteArrayOutputStream content = new ByteArrayOutputStream();
        try (PreparedStatement statement = connection.prepareStatement(
                "SELECT CHUNK FROM wtm." + table + " WHERE BLOB_ID = ? ORDER BY SEQ")) {
            statement.setBytes(1, blobId.toBytes());
            try (ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    content.writeBytes(rows.getBytes(1));
                }
            }
        }
        return new ByteArrayInputStream(content.toByteArray());
    }
}
