/*
 * Stores the key of a chosen column in the provider's parameter settings, then refreshes the
 * ledger options model.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.text.item.ItemKey;
import com.misalia.basis.catalog.LabelEntry;

class ColumnSelectionHandler implements SelectionListener<LabelEntry> {
    final ColumnListModelProvider handler;

    ColumnSelectionHandler(ColumnListModelProvider store) {
        this.handler = store;
    }

    public void applyColumn(int index, LabelEntry column) {
        this.handler.owner.setColumnKey(ItemKey.keyOf(column));
        // The update runs after the key is written, so a refresh sees the new column key.
        this.handler.presenter.update();
    }

    @Override
    public void selected(int index, LabelEntry item) {
        applyColumn(index, item);
    }
}
