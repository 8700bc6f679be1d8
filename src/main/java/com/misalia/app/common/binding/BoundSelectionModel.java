package com.misalia.app.common.binding;

/**
 * A selection list bound to a source: it holds the list that the source makes for its current
 * key, and is told to select an item by a model that keeps the selection itself.
 *
 * @param <T> the type of the items
 */
public class BoundSelectionModel<T> extends com.misalia.app.common.ui.ListBinding<T> {

    public BoundSelectionModel(com.misalia.app.common.list.ListSource source) {
        super(source);
    }

    /** Selects the item in the list; null clears the selection. */
    public void select(T item) {
        setSelectedItem(item);
    }
}
