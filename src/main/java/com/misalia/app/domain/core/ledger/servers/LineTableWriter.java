package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.ledgerindexing.KeyConverter;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LedgerTransaction;
import com.misalia.app.common.localledger.LedgerCellSink;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.line.table.ConsolidationSink;

/**
 * Buffers line entries and forwards them, converted to signature keys, to a
 * line sink. The key buffers are reallocated when a tag's key width changes.
 */
class LineTableWriter implements ConsolidationSink {

    /** Writes rows into the current tag table. */
    private final LedgerCellSink writer;
    /** Owning line store for key resolution. */
    final LedgerLineStore store;
    /** Ledger key table for member id to signature conversion. */
    private LedgerKeyTable keyTable;
    /** Current tuple converter. */
    private KeyConverter converter;
    /** Number of keys per tuple for the active table. */
    private int keyWidth;

    /** Buffer of ledger line ids. */
    private final int[] lineIds;
    /** Buffer for resolved member id tuples. */
    private int[][] keyRows;
    /** Buffer for dimension ordinals. */
    private final int[] ordinals;
    /** Buffer for line values. */
    private final LedgerValue[] tags;
    /** Number of buffered rows awaiting flush. */
    private int pending;
    /** Maximum number of buffered rows. */
    private final int capacity;

    /**
     * Create a writer backed by the supplied line sink.
     */
    LineTableWriter(LedgerLineStore store, LedgerCellSink writer,
                    int capacity) {
        this.store = store;

        // A width of -1 forces keyRows to be allocated on the first startTable. startTable must
        // therefore come before any write.
        this.keyWidth = -1;
        this.pending = 0;
        this.writer = writer;
        this.capacity = capacity;
        lineIds = new int[capacity];
        ordinals = new int[capacity];
        tags = new LedgerValue[capacity];

    }

    /**
     * Switch to a new tag table, flushing pending rows first.
     */
    @Override
    public void startTable(LedgerKey tagTable) {
        // Pending rows belong to the previous tag. They are flushed with its key table and
        // converter, before the sink switches to the new tag.
        if (pending > 0) {
            flushPending();
        }
        keyTable = store.keyTable.getTable(tagTable);
        converter = keyTable.getIndexingMethod().createConverter();
        // The key buffers are reallocated only when the width changes. Tags of equal width reuse
        // them.
        if (keyWidth != keyTable.getNextKeyIndex()) {

            keyWidth = keyTable.getNextKeyIndex();
            // The row count stays at capacity, because lineIds never changes size.
            this.keyRows = new int[lineIds.length][keyWidth];
        }
        writer.registerTag(tagTable);
    }

    /**
     * Buffer a single line and flush when capacity is reached.
     */
    @Override
    public void write(int ledgerLineId,
                        int dimensionOrdinal,
                        LedgerValue
                                value) {
        // The buffer is flushed before a slot is overwritten when it is full.
        if (pending == capacity) {
            flushPending();
        }

        lineIds[pending] = ledgerLineId;
        ordinals[pending] = dimensionOrdinal;
        tags[pending] = value;
        pending++;
    }

    /**
     * Flush pending rows and finalize the underlying writer.
     */
    @Override
    public LedgerTransaction finish() {
        // The last partial batch must reach the sink before the sink is finished.
        if (pending > 0) {
            flushPending();
        }

        return writer.getTransaction();
    }

    /**
     * Convert outstanding buffers into tuples and forward them to the sink.
     */
    private void flushPending() {
        keyTable.fillMemberIdTuples(lineIds, pending, keyRows);

        // Unlike LedgerLineBatch, this loop writes every buffered line without filtering.
        for (int id = 0; id < pending; id++) {
            int[] memberKey = keyRows[id];
            int[] signatureKey =
                    converter.convert(memberKey,
                            ordinals[id]);
            LedgerValue tag = tags[id];
            writer.visitCell(signatureKey, tag);
        }

        // Reset buffer
        pending = 0;
    }


}
