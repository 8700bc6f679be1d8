package com.misalia.basis.util.collection;

/**
 * Hears the removals from an {@link ItemList}; by default it does nothing.
 */
public abstract class ItemListAdapter<T> {

    /** Called after item left the list from index. */
    public void onRemove(ItemList<T> list, int index, T item) {
    }
}
