package com.misalia.basis.util.collection;

/**
 * Hears the items added to a {@link FactoryItemList}; by default it does nothing.
 */
public abstract class ListListener<T> {

    /** Called after item was added at index. */
    public void onChange(FactoryItemList<T> list, int index, T item) {
    }
}
