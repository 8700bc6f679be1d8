package com.misalia.app.common.binding;

import com.misalia.app.common.ui.SelectionModel;

/**
 * A list of items with the selected one (see {@link SelectionModel}).
 */
public interface SelectionList<T> extends SelectionModel<T> {

    /** Selects the item; null clears the selection ({@link #setSelectedItem}). */
    default void select(T item) {
        setSelectedItem(item);
    }
}
