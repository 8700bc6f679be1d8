/*
 * Runs one query for the content rows of an edition's generation range, ordered by generation and
 * then ledger instance. It resolves each instance id to a ledger key through a cache that lives as
 * long as the collector, and groups consecutive rows that have equal keys. Each group's blob ids
 * are streamed through a decoder into a sink made for the key's tag. The tag is mapped by the
 * schema when the schema is enabled, and the sink is wrapped in a filter when the dimensions map
 * holds a member set for the key's ledger.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LedgerSchema;
import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.domain.core.ledger.BlobLocator;
import com.misalia.app.domain.core.ledger.LedgerInstance;
import com.misalia.basis.blob.BlobId;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.label.Label;

import java.io.ByteArrayInputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the lines that the generations after fromGeneration up to toGeneration of an edition
 * stored, in generation order, into the sinks that a factory makes for their ledger tags.
 */
final class GenerationCollector {

    private final LedgerLineStore store;
    private final Object editionId;
    private final int fromGeneration;
    private final int toGeneration;
    private final LedgerSinkFactory factory;
    /**
     * Null or disabled leaves each ledger key as its own tag.
     */
    private final LedgerSchema tags;
    /**
     * Null means no filtering; the map is keyed by ledger label.
     */
    private final Map<Label, MemberSet> dimensionsMap;

    /** Ledger tags already resolved from their instance ids. */
    private final Map<BlobLocator, LedgerKey> keys = new HashMap<>();

    GenerationCollector(LedgerLineStore store, Object editionId, int fromGeneration, int toGeneration,
                        LedgerSinkFactory factory, LedgerSchema tags, Map<Label, MemberSet> dimensionsMap) {
        this.store = store;
        this.editionId = editionId;
        this.fromGeneration = fromGeneration;
        this.toGeneration = toGeneration;
        this.factory = factory;
        this.tags = tags;
        this.dimensionsMap = dimensionsMap;
    }

    /**
     * Consecutive contents of one tag are decoded into one sink, so its batch is flushed once.
     */
    void collect() {
        LedgerKey current = null;
        List<BlobId> blobs = new ArrayList<>();
        // Every row is read into memory first, so the statement and result set are closed before
        // any sink runs.
        for (Object[] content : readContents()) {
            LedgerKey key = keyOf((BlobLocator) content[0]);
            // A key that differs from the previous row's key closes the group. Because rows are
            // ordered by generation first, rows (g1,A), (g1,B), (g2,A) give three copies, A then B
            // then A again, each into its own new sink.
            if (current != null && !current.equals(key)) {
                copy(current, blobs);
                blobs = new ArrayList<>();
            }
            current = key;
            blobs.add((BlobId) content[1]);
        }
        // Copies the last group; with no rows, current stays null and nothing is copied.
        if (current != null) {
            copy(current, blobs);
        }
    }

    private void copy(LedgerKey key, List<BlobId> blobs) {
        LedgerKey tag = (tags != null && tags.isEnabled()) ? tags.mapTag(key) : key;
        LedgerSink sink = factory.createSink(tag);
        // The filter is looked up by the unmapped key's ledger, not by the mapped tag.
        MemberSet filter = dimensionsMap == null ? null : dimensionsMap.get(key.getLedger());
        if (filter != null) {
            sink = new FilteredLedgerSink(sink, filter);
        }
        new LedgerStreamCopier(LedgerLineStore.getLedgerContext(), blobs, new LedgerStreamDecoder(sink),
                LedgerStreamDecoder.bufferSize).run();
    }

    /** The ledger instance and blob of each content, in generation order. */
    private List<Object[]> readContents() {
        String sql = "SELECT LEDGER_INSTANCE_ID, GENERATION_CONTENT_BLOB_ID FROM wtm.GENERATION_CONTENT "
                + " WHERE EDITION_ID = ? AND GENERATION_NO > ? AND GENERATION_NO <= ? "
                + " ORDER BY GENERATION_NO, LEDGER_INSTANCE_ID";
        List<Object[]> contents = new ArrayList<>();
        try (PreparedStatement ps = session().getConnection().prepareStatement(sql)) {
            // editionId must be an Edition, or this cast throws ClassCastException.
            ps.setBytes(1, ((Edition) editionId).toBytes());
            // The lower bound is exclusive and the upper inclusive: from 3 to 5 reads generations
            // 4 and 5.
            ps.setInt(2, fromGeneration);
            ps.setInt(3, toGeneration);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    contents.add(new Object[] {
                            new BlobLocator(new ByteArrayInputStream(rs.getBytes(1))),
                            BlobId.of(new ByteArrayInputStream(rs.getBytes(2)))});
                }
            }
        } catch (SQLException e) {
            // SQL failures surface unchecked, so collect declares no checked exception.
            throw new IllegalStateException(e);
        }
        return contents;
    }

    private LedgerKey keyOf(BlobLocator instanceId) {
        // Each instance is loaded from the session only on its first appearance; later rows reuse
        // the key.
        return keys.computeIfAbsent(instanceId, id -> {
            LedgerInstance instance = session().loadEntity(LedgerInstance.class, id);
            return new LedgerKey(instance.getLedgerDefinition().label(), instance.getScenario().label(),
                    instance.getFiscalYear().label());
        });
    }

    private DbSession session() {
        return store.connectionProvider.requireSession();
    }
}
