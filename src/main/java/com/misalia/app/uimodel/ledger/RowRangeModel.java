/*
 * Integer range model over the document's row count, running from zero to Integer.MAX_VALUE in
 * steps of one and enabled while the owner is active; each new value is stored in the document and
 * followed by fireChanged on the owner.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.IntRangeModel;

final class RowRangeModel implements IntRangeModel {
    final ColumnConfigModel owner;

    RowRangeModel(ColumnConfigModel owner) {
        this.owner = owner;
    }

    public int getMinimum() {
        return 0;
    }

    public int getMaximum() {
        return Integer.MAX_VALUE;
    }

    public int getValue() {
        return this.owner.document.getRows();
    }

    public void setValue(int value) {
        this.owner.document.setRows(value);
        this.owner.fireChanged();
    }

    public int getStep() {
        return 1;
    }

    public boolean isEnabled() {
        return this.owner.isActive();
    }
}
