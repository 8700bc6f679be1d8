package com.misalia.app.common.uimodel;

import com.misalia.app.common.ui.SelectionModel;

/**
 * The items of a list that a model holds, with the one selected: what a model's list holder makes
 * ({@link SourceListState}) and what a selection binding selects in.
 *
 * @param <T> the type of the items.
 */
public interface ListState<T> extends SelectionModel<T> {

    /** The selected item, or null. */
    default T getSelectedValue() {
        return getSelectedItem();
    }

    /** Selects the item (none for null or an item the list does not hold). */
    default void select(T item) {
        setSelectedItem(item);
    }
}
