/*
 * Streams only the rows that an instance's line cursor matches into a cell sink, and reports a
 * running row count to a progress listener. onRow sets the key, member table and row map for the
 * instance, and the cursor then calls visit once per matching row. The key is registered only
 * before the first match of an instance. The counters are never reset between instances, so
 * applyStore posts the total over the whole walk.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.memberset.MemberHashTable;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.util.intset.IntVisitor;

class FilteredRowReflector extends LedgerVisitor implements IntVisitor {

    final LocalLedgerSet owner;
    private final LedgerCellSink sink;
    private final ProgressListener progressSink;
    private boolean started;
    private int rowCount;
    private int batchCount;
    /**
     * Rows between progress messages: with 250000 matches, messages show 100000 and 200000, and
     * applyStore then shows 250000.
     */
    private static final int batchSize = 100000;
    LedgerKey key;
    private MemberHashTable rowData;
    LedgerMap cellSource;
    int[] columns;

    FilteredRowReflector(LocalLedgerSet owner, LedgerCellSink sink, ProgressListener progressSink) {
        this.owner = owner;
        this.sink = sink;
        this.progressSink = progressSink;
    }

    @Override
    void onRow(LocalLedgerInstance line) {
        key = line.region;
        rowData = line.dimensionSet;
        columns = new int[rowData.capacity];
        cellSource = line.lines;

        started = true;
        line.lineCursor.collectMatching(line.lines, this);
    }

    @Override
    public void visit(int row) {
        if (started) {
            sink.registerTag(this.key);
            this.started = false;
        }

        this.rowData.fillIds(row, this.columns);
        // The row's value is fetched by number here, because the cursor hands over only the row
        // number.
        LedgerValue line = this.cellSource.get(row);
        sink.visitCell(this.columns, line);

        // Show progress.
        ++rowCount;
        ++batchCount;

        if (batchCount == batchSize) {
            progressSink.show(LogMessageIds.logger.format("002", new Object[]{rowCount}));
            // Only the batch counter restarts; rowCount keeps the running total for the message.
            batchCount = 0;
        }
    }

    @Override
    void applyStore(LocalLedgerSet data) {
        progressSink.show(LogMessageIds.logger.format("002", new Object[]{rowCount}));
    }
}
