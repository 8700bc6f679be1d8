/*
 * Rewrites the stored blob of NOTE-type dimensions through a small state machine advanced by one
 * step call at a time. The first call loads every (dimension id, blob id) pair into a pending
 * list. Each later call takes one pair, decodes its blob and, if the subclass accepts the
 * dimension, writes it again as XML in chunks under a new blob id, repoints the dimension row and
 * deletes the old blob. Calls return successor until the list is empty; the call after that resets
 * to loading and returns finalStep.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.basis.label.UuidValue;
import com.misalia.basis.persistence.BlobCategory;
import com.misalia.basis.persistence.BlobReader;
import com.misalia.basis.persistence.BlobStore;
import com.misalia.basis.persistence.UpgradeStep;
import com.misalia.basis.util.lang.KeyValuePair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public abstract class DimensionBlobMover {

    private final int STEP_LOAD = 0;
    private final int STEP_MOVE = 1;
    private final int STEP_DONE = 99;

    /**
     * Static injection: this must be set before the first move call, which reads the
     * DIMENSION_BLOB category from it.
     */
    @Inject
    static BlobStore blobStore;

    /**
     * Largest CHUNK payload per row, 2,097,152 bytes.
     */
    private static final int chunkSize = 2 * 1024 * 1024;

    private final UpgradeStep successor;
    private final UpgradeStep finalStep;
    /**
     * State lives on the instance between calls. It starts at loading and returns there after
     * finishing, so a later run reloads the list.
     */
    private int currentStep = STEP_LOAD;
    private List<KeyValuePair<UuidValue, UuidValue>> pendingBlobs;

    DimensionBlobMover(UpgradeStep successor, UpgradeStep finalStep) {
        this.successor = successor;
        this.finalStep = finalStep;
    }

    protected final UpgradeStep step(Connection connection) {
        try {
            switch (currentStep) {
                case STEP_LOAD:
                    return loadDimensionIds(connection);
                case STEP_MOVE:
                    return moveNextBlob(connection);
                case STEP_DONE:
                    currentStep = STEP_LOAD;
                    return finalStep;
                default:
                    throw new IllegalStateException("Undefined step = " + currentStep);
            }
        } catch (SQLException | IOException x) {
            x.printStackTrace();
            throw new RuntimeException(x);
        }
    }

    private UpgradeStep loadDimensionIds(Connection connection) throws SQLException, IOException {
        pendingBlobs = new ArrayList<>();

        // Only dimensions of type NOTE are collected; other types keep their blobs.
        try (PreparedStatement statement = prepareSql(connection, "SELECT ID, DIMENSION_BLOB_ID FROM wtm.DIMENSION_DEF WHERE DIMENSION_TYPE = ?")) {
            statement.setInt(1, DimensionType2.NOTE.code);

            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    pendingBlobs.add(new KeyValuePair<>(
                            new UuidValue(resultSet.getBinaryStream(1)),
                            new UuidValue(resultSet.getBinaryStream(2))
                    ));
                }
            }
        }

        // With nothing to move, the next call goes straight to the final step.
        if (pendingBlobs.isEmpty())
            currentStep = STEP_DONE;
        else
            currentStep = STEP_MOVE;

        return successor;
    }

    private UpgradeStep moveNextBlob(Connection connection) throws SQLException, IOException {
        if (!pendingBlobs.isEmpty()) {
            // The pair leaves the list before any work, so each pair is handled once whether or
            // not its dimension is accepted; a rejected one keeps its blob and row unchanged.
            KeyValuePair<UuidValue, UuidValue> entry = pendingBlobs.remove(0);
            UuidValue dimensionId = entry.key;
            UuidValue blobId = entry.value;

            BlobCategory category = blobStore.category("DIMENSION_BLOB");

            // The old blob is read from the category's table and decoded with its codec; the try
            // closes the decoded stream.
            try (InputStream inputStream = category.codec.decode(BlobReader.open(category.table, blobId, connection))) {
                Dimension2 dimension = CompressedDimensionModel.fromStream(inputStream).toDocument();
                if (acceptsDimension(dimension)) {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // Re-encoded with the same category codec, so the new blob decodes the same
                    // way the old one did.
                    dimension.newXmlWriter().writeTo(category.codec.encode(outputStream));

                    // The order matters: the new blob exists before the row points to it, and the
                    // old blob is deleted only after the row no longer refers to it.
                    UuidValue newBlobId = writeChunks(connection, outputStream.toByteArray());
                    updateDimensionBlobId(connection, dimensionId, newBlobId);
                    deleteBlob(connection, blobId);
                }
            }
        }

        if (pendingBlobs.isEmpty())
            currentStep = STEP_DONE;
        else
            currentStep = STEP_MOVE;

        return successor;
    }

    abstract boolean acceptsDimension(Dimension2 dimension);

    private void deleteBlob(Connection connection, UuidValue blobId) throws SQLException {
        String sql = "DELETE FROM wtm.DIMENSION_BLOB WHERE BLOB_ID = ?";
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            // Removes every chunk row sharing this BLOB_ID, whatever its SEQ.
            statement.setBytes(1, blobId.toBytes());
            statement.executeUpdate();
        }
    }

    /**
     * Stores the bytes under a fresh random blob id as rows with SEQ 0, 1, 2 and so on. An empty
     * array inserts no rows but still returns an id.
     */
    private UuidValue writeChunks(Connection connection, byte[] bytes) throws SQLException {
        UuidValue blobId = new UuidValue(UUID.randomUUID());
        int length = bytes.length;

        String sql = "INSERT INTO wtm.DIMENSION_BLOB(BLOB_ID, SEQ, CHUNK) VALUES(?,?,?)";
        // Ceiling division: 5,242,880 bytes gives 2 full chunks plus a remainder of 1,048,576, so
        // count is 3.
        int count = length % chunkSize == 0 ? length / chunkSize : length / chunkSize + 1;
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < count; ++i) {
                statement.setBytes(1, blobId.toBytes());
                statement.setInt(2, i);
                int current = i * chunkSize;
                // Only the last chunk can be short. In the example, offsets 0, 2,097,152 and
                // 4,194,304 take 2,097,152, 2,097,152 and 1,048,576 bytes.
                int available = Math.min(chunkSize, length - current);
                statement.setBinaryStream(3, new ByteArrayInputStream(bytes, current, available));
                statement.executeUpdate();
            }
        }

        return blobId;
    }

    private void updateDimensionBlobId(Connection connection, UuidValue dimensionId, UuidValue blobId) throws SQLException {
        String sql = "UPDATE wtm.DIMENSION_DEF SET DIMENSION_BLOB_ID = ? WHERE ID = ?";
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setBytes(1, blobId.toBytes());
            statement.setBytes(2, dimensionId.toBytes());
            statement.executeUpdate();
        }
    }

    private PreparedStatement prepareSql(Connection connection, String statement) throws SQLException {
        return connection.prepareStatement(statement);
    }
}
