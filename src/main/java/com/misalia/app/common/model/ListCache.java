package com.misalia.app.common.model;

/**
 * A list model that a model keeps for its views and makes again when its source changes; the
 * model may select an item of it.
 *
 * @param <T> the type of the items
 */
public interface ListCache<T> extends com.misalia.app.common.list.SingleSelectionListModel<T> {

    /** Selects the item at the index; -1 clears the selection. */
    default void select(int index) {
        setSelectedIndex(index);
    }
}
