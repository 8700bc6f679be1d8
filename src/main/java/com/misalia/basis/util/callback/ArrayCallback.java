package com.misalia.basis.util.callback;

/**
 * Callback that is called with each element of a traversal, in the traversal's order.
 */
public interface ArrayCallback<T> {
	void process(T item);
}
