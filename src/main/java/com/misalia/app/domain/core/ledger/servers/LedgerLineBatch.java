package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.app.common.ledgerindexing.KeyConverter;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.app.common.localledger.LedgerWriter;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.line.table.LineProcessor;

/**
 * Line sink used to apply a fetched batch of generations into a tag table.
 */
class LedgerLineBatch implements LineProcessor {
    /** Owning server builder. */
    final LedgerServerBuilder owner;
    /** Converts member tuples into signature keys. */
    final KeyConverter converter;
    /** Table key definitions and indexing metadata. */
    final LedgerKeyTable keyTable;
    /** Creates the writer for the target tag table. */
    final LocalLedger writerFactory;
    /** Destination tag table definition. */
    final LedgerKey tag;
    /** Capacity of the batch arrays. */
    final int capacity;
    /** Ledger line ids buffered for processing. */
    final int[] lineIds;
    /** Reusable member id buffers, one per batched line. */
    final int[][] keyRows;
    /** Line values aligned with {@code lineIds}. */
    final LedgerValue[] tags;
    /** Dimension ordinals aligned with {@code lineIds}. */
    final int[] ordinals;
    /** Number of buffered lines. */
    int size;

    LedgerLineBatch(LedgerServerBuilder owner, IndexingMethod converter, LedgerKeyTable keyTable,
                    LocalLedger writerFactory, LedgerKey tag) {
        this.owner = owner;
        this.keyTable = keyTable;
        this.writerFactory = writerFactory;
        this.tag = tag;
        this.capacity = LedgerLineStore.BATCH_SIZE;
        this.lineIds = new int[capacity];
        // Allocated once at construction. Every row has the key table's getNextKeyIndex() width
        // and is reused by each flush.
        this.keyRows = new int[capacity][keyTable.getNextKeyIndex()];
        this.tags = new LedgerValue[capacity];
        this.ordinals = new int[capacity];
        this.size = 0;
        this.converter = converter.createConverter();
    }

    @Override
    public void process(int ledgerLineId, int dimensionOrdinal, LedgerValue value) {
        // The buffer is flushed before a slot is overwritten, so the arrays never overflow. The
        // caller must call flush() once at the end, or the last partial batch is never written.
        if (size == capacity) {
            flush();
        }
        lineIds[size] = ledgerLineId;
        ordinals[size] = dimensionOrdinal;
        tags[size] = value;
        size++;
    }

    /**
     * Fill member ids, filter the buffered lines and write the accepted rows.
     */
    void flush() {
        // An empty batch returns before any writer is created.
        if (size == 0) {
            return;
        }
        keyTable.fillMemberIdTuples(lineIds, size, keyRows);
        LedgerWriter committer = null;
        for (int i = 0; i < size; i++) {
            int[] signatureKey = converter.convert(keyRows[i], ordinals[i]);
            // The writer is created on the first buffered line and sized by that line's signature
            // key width. So it exists even when no line is later accepted.
            if (committer == null) {
                committer = writerFactory.createLines(tag, signatureKey.length).writer();
            }
            // A value is written only when it is non-null; the summary's filter chooses the
            // entries afterwards.
            LedgerValue tagValue = tags[i];
            if (tagValue != null) {
                committer.set(signatureKey, tagValue);
            }
        }
        // Resetting the count reuses the arrays. Old values stay referenced until they are
        // overwritten.
        size = 0;
    }
}
