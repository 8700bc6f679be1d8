package com.misalia.basis.util.common;

import java.util.AbstractList;

/**
 * The rows of a table while no settings are loaded: none.
 *
 * @param <T> the type of the rows
 */
public final class EmptyDataList<T> extends AbstractList<T> implements DataList<T> {

    @Override
    public T get(final int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
