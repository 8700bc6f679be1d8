package com.misalia.basis.util.collection;

/**
 * A list that its holders may read but not change.
 */
public interface ReadableList<T> extends Iterable<T> {

    int size();

    T get(int index);
}
