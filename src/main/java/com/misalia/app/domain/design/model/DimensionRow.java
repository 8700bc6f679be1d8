package com.misalia.app.domain.design.model;

import com.misalia.app.api.core.model.LedgerItem;
import com.misalia.app.domain.ledger.model.DimensionUsage;

/**
 * One dimension of a ledger definition as the design screen's table shows it (see
 * {@link DimensionUsage}).
 */
public class DimensionRow extends DimensionUsage {

    DimensionRow(OptionValue owner, LedgerItem item) {
        super(owner, item);
    }

    /** Whether the dimension's use cannot be changed (a mandatory dimension). */
    public boolean isUsedLocked() {
        return isRequired();
    }
}
