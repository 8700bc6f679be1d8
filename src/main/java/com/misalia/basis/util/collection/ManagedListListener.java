package com.misalia.basis.util.collection;

/**
 * Hears the items added to a {@link ManagedList}; by default it does nothing.
 */
public abstract class ManagedListListener<T> {

    /** Called after item was added at index. */
    public void onItemAdded(ManagedList<T> list, int index, T item) {
    }
}
