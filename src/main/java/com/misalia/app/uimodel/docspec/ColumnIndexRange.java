/*
 * Integer editing model for a ledger column spec's column index. It runs from 0 to
 * Integer.MAX_VALUE in steps of 1 and is enabled while the owner is editable.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.IntValueModel;

final class ColumnIndexRange implements IntValueModel {
    final LedgerColumnModel owner;

    ColumnIndexRange(LedgerColumnModel owner) {
        this.owner = owner;
    }

    public int getMinimum() {
        return 0;
    }

    public int getMaximum() {
        return Integer.MAX_VALUE;
    }

    public int getValue() {
        return this.owner.settings.getColumnIndex();
    }

    public void setValue(int index) {
        // The index is written to the spec before the owner's fireChanged is called, so anything
        // run by that call reads the new index.
        this.owner.settings.setColumnIndex(index);
        this.owner.fireChanged();
    }

    public int getStepSize() {
        return 1;
    }

    public boolean isEnabled() {
        return this.owner.isEditable();
    }
}
