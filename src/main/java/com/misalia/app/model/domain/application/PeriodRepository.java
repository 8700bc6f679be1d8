package com.misalia.app.model.domain.application;

import com.misalia.app.domain.core.ledger.PeriodTable;

/**
 * The period table of an application: edit takes it for editing, update stores the edited one.
 */
public class PeriodRepository {

    private final PeriodTable periods;

    PeriodRepository(PeriodTable periods) {
        this.periods = periods;
    }

    public PeriodStore edit() {
        return new PeriodStore(periods.createSnapshot());
    }

    /** Stores the edited table; forced, issues that only warn are ignored. */
    public void update(PeriodStore store, boolean force) {
        periods.restoreSnapshot(store.getSnapshot(), force);
    }
}
