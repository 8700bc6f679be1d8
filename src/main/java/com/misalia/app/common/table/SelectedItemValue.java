package com.misalia.app.common.table;

import com.misalia.app.common.binding.SelectableItem;

/**
 * The value that a cell's drop-down writes into the cell: the item chosen from its options.
 */
public final class SelectedItemValue {

    private final SelectableItem item;

    public SelectedItemValue(final SelectableItem item) {
        this.item = item;
    }

    public SelectableItem getItem() {
        return item;
    }
}
