package com.misalia.basis.util.collection;

/**
 * A list whose changes its views observe: a {@link TrackedList} under the name the editors use.
 */
public interface ObservableList<T> extends TrackedList<T> {
}
