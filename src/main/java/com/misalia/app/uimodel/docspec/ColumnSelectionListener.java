/*
 * Selection listener for the column kind list. Each pick, whatever its index, is stored as the
 * owner spec's column kind, and then the owner's fireChanged is called.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.ColumnKind;
import com.misalia.app.common.model.SelectionListener;

class ColumnSelectionListener implements SelectionListener<ColumnKind> {
    final LedgerColumnModel owner;

    ColumnSelectionListener(LedgerColumnModel owner) {
        this.owner = owner;
    }

    public void applyColumn(int index, ColumnKind value) {
        this.owner.settings.setColumnKind(value);
        this.owner.fireChanged();
    }

    @Override
    public void selected(int index, ColumnKind item) {
        applyColumn(index, item);
    }
}
