package com.misalia.app.model.domain.application;

import com.misalia.app.api.core.model.PeriodTableSnapshot;
import com.misalia.app.common.period.PeriodTable;
import com.misalia.app.dto.core.model.PeriodTableSnapshotData;

/**
 * The period table of an application taken for editing: open reads the table, setPeriodTable
 * replaces it, and PeriodRepository.update stores it.
 */
public class PeriodStore {

    private final PeriodTableSnapshot snapshot;

    PeriodStore(PeriodTableSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    PeriodTableSnapshot getSnapshot() {
        return snapshot;
    }

    public void open() {
        snapshot.ensureState();
    }

    public PeriodTable getPeriodTable() {
        return snapshot.getState();
    }

    public void setPeriodTable(PeriodTable table) {
        ((PeriodTableSnapshotData) snapshot).setState(table);
    }

    /** Ends the edit; the table is kept as set until it is stored. */
    public void close() {
    }
}
