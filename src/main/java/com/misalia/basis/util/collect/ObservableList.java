package com.misalia.basis.util.collect;

/**
 * A list whose changes its listeners are told of, as the catalog editors keep it: a
 * {@link com.misalia.basis.util.collection.ObservableList}.
 *
 * @param <T> the type of the elements
 */
public interface ObservableList<T> extends com.misalia.basis.util.collection.ObservableList<T> {
}
