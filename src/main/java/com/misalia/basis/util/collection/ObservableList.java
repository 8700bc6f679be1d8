package com.misalia.basis.util.collection;

/**
 * A list whose changes its views observe: a {@link TrackedList} of the editors.
 */
public interface ObservableList<T> extends TrackedList<T> {
}
