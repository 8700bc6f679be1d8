package com.misalia.app.model.domain.application;

import java.util.List;

import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.app.domain.core.ledger.FiscalYearTableService;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;

/**
 * The fiscal years of an application over its fiscal year service: edit takes the table for
 * editing, update applies it.
 */
public class FiscalYearStore {

    private final FiscalYearTableService service;

    FiscalYearStore(FiscalYearTableService service) {
        this.service = service;
    }

    public List<FiscalYear> getFiscalYears() {
        return service.getRows();
    }

    public FiscalYearTable edit() {
        return new FiscalYearTable((FiscalYearSnapshotImpl) service.createSnapshot());
    }

    /** Applies the edited table (not only validated); forced or not, the service checks it. */
    public void update(FiscalYearTable table, boolean force) {
        service.applySnapshot(table.toSnapshot(), false);
    }
}
