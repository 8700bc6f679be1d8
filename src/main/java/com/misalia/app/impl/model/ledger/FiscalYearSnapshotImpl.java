package com.misalia.app.impl.model.ledger;

import com.misalia.app.api.model.ledger.FiscalYearRow;
import com.misalia.app.api.model.ledger.FiscalYearSnapshot;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.util.collection.ItemList;

import java.io.Serializable;

/**
 * The fiscal years of one application taken at one revision of its table: applying it after the
 * revision moved is refused.
 */
public class FiscalYearSnapshotImpl implements FiscalYearSnapshot, com.misalia.app.domain.design.model.LabelSet, Serializable {

    private ApplicationId applicationId;
    private int revision;
    private final ItemList<FiscalYearRow> rows = new ItemList<>(FiscalYearRowImpl::new, null);

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    @Override
    public ItemList<FiscalYearRow> getRows() {
        return rows;
    }

    /** The rows, as the Manager's fiscal year page lists them. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public java.util.List<FiscalYearRowImpl> getEntries() {
        return (java.util.List) rows;
    }
}
