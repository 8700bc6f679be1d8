/*
 * Stores the key of a chosen unit in the settings of the owner reached through LedgerItemsSource,
 * then calls update on that owner. The index is ignored.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.text.item.ItemKey;
import com.misalia.basis.text.item.KeyedItem;

class UnitSelectionHandler implements SelectionListener<KeyedItem> {
    final LedgerItemsSource presenter;

    UnitSelectionHandler(LedgerItemsSource presenter) {
        this.presenter = presenter;
    }

    public void applyUnit(int index, KeyedItem unit) {

        ItemKey spec = ItemKey.keyOf(unit);

        presenter.owner.settings.setUnitKey(spec);

        presenter.owner.update();
    }

    @Override
    public void selected(int index, KeyedItem item) {
        applyUnit(index, item);
    }
}
