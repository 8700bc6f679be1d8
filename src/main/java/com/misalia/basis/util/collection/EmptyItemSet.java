package com.misalia.basis.util.collection;

import java.util.AbstractList;

/**
 * An item set that holds no items and takes none: what a table lists before anything is loaded.
 *
 * @param <T> the type of the items
 */
public final class EmptyItemSet<T> extends AbstractList<T> implements ItemSet<T> {

    @Override
    public T get(final int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
