package com.misalia.app.common.table;

import java.util.List;

/**
 * The items that a cell's drop-down offers, in the order they are shown.
 */
public interface ComboOptions {
    List<?> getItems();

    /** The value that choosing one of the items writes into the cell. */
    default SelectedItemValue select(final com.misalia.app.common.binding.SelectableItem item) {
        return new SelectedItemValue(item);
    }
}
