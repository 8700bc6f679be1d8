/*
 * Streams every row of each ledger instance it is dispatched to into a cell sink, as the row's
 * member ids plus its value. onRow stores the instance's key, member table and row map in fields,
 * then visits the map, and visit reads those fields, so onRow must run first. The key is
 * registered once, just before the instance's first cell, so an instance with no rows registers no
 * key.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.memberset.MemberHashTable;
import com.misalia.basis.util.collections.EntryVisitor;

class AllRowReflector extends LedgerVisitor implements EntryVisitor<LedgerValue> {

    final LocalLedgerSet owner;
    final private LedgerCellSink sink;
    private boolean started;
    LedgerKey key;
    private MemberHashTable rowData;
    LedgerMap cellSource;
    int[] columns;

    AllRowReflector(LocalLedgerSet owner, LedgerCellSink sink) {
        this.owner = owner;
        this.sink = sink;
    }

    @Override
    void onRow(LocalLedgerInstance line) {
        key = line.region;
        rowData = line.dimensionSet;
        // A fresh id buffer for each instance, sized by the table's capacity so that fillIds has a
        // slot for every member id.
        columns = new int[rowData.capacity];
        cellSource = line.lines;

        started = true;
        cellSource.visitUntil(this);
    }

    @Override
    public boolean visit(int row, LedgerValue line) {
        if (started) {
            sink.registerTag(this.key);
            started = false;
        }

        this.rowData.fillIds(row, columns);
        this.sink.visitCell(this.columns, line);
        return false;
    }
}
