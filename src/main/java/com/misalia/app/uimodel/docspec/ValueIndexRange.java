/*
 * Integer editing model for a field spec's index, from 0 to Integer.MAX_VALUE in steps of 1, and
 * enabled while the owning LedgerFieldModel is editable. Each write stores the index before
 * calling the owner's fireChanged.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.IntValueModel;

final class ValueIndexRange implements IntValueModel {
    final LedgerFieldModel owner;

    ValueIndexRange(LedgerFieldModel owner) {
        this.owner = owner;
    }

    public int getMinimum() {
        return 0;
    }

    public int getMaximum() {
        return Integer.MAX_VALUE;
    }

    public int getValue() {
        return this.owner.dataSource.getIndex();
    }

    public void setValue(int index) {
        this.owner.dataSource.setIndex(index);
        this.owner.fireChanged();
    }

    public int getStepSize() {
        return 1;
    }

    public boolean isEnabled() {
        return this.owner.isEditable();
    }
}
