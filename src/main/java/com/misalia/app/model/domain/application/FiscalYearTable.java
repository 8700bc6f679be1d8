package com.misalia.app.model.domain.application;

import com.misalia.app.api.model.ledger.FiscalYearRow;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.basis.util.collection.ElementFactory;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;

/**
 * The fiscal year table of an application taken for editing: its fiscal years in order.
 */
public class FiscalYearTable {

    private final FiscalYearSnapshotImpl snapshot;

    private final OwnerRef<FiscalYearEntry> entries =
            new OwnerRef<FiscalYearEntry>((ElementFactory<FiscalYearEntry>) () -> new FiscalYearEntry(new FiscalYearRowImpl()));

    FiscalYearTable(FiscalYearSnapshotImpl snapshot) {
        this.snapshot = snapshot;
        for (FiscalYearRow row : snapshot.getRows()) {
            entries.add(new FiscalYearEntry((FiscalYearRowImpl) row));
        }
    }

    public Pool<FiscalYearEntry> getEntries() {
        return entries;
    }

    /** The snapshot with the fiscal years as edited, in their order. */
    FiscalYearSnapshotImpl toSnapshot() {
        snapshot.getRows().clear();
        for (FiscalYearEntry entry : entries) {
            snapshot.getRows().add(entry.row);
        }
        return snapshot;
    }
}
