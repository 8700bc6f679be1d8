package com.misalia.basis.util.traverse;

/**
 * Elements that a {@link Traversal} visits in order.
 */
public interface Sequence<T> {

	int size();

	T get(int index);
}
