/*
 * Integer range model over ledgerSource's range value in LedgerFormModel, running from zero to
 * Integer.MAX_VALUE in steps of one and enabled while the owner is active. Setting a value stores
 * it and then fires a change on the owner.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.IntRangeModel;

final class LedgerRangeModel implements IntRangeModel {
    final LedgerFormModel owner;

    LedgerRangeModel(LedgerFormModel owner) {
        this.owner = owner;
    }

    public int getMinimum() {
        return 0;
    }

    public int getMaximum() {
        return Integer.MAX_VALUE;
    }

    public int getValue() {
        return this.owner.ledgerSource.getRangeValue();
    }

    public void setValue(int value) {
        this.owner.ledgerSource.setRangeValue(value);
        this.owner.fireChanged();
    }

    public int getStep() {
        return 1;
    }

    public boolean isEnabled() {
        return this.owner.isActive();
    }
}
