/*
 * Iterates over nothing: hasNext always answers false and next always throws
 * NoSuchElementException.
 */
package com.misalia.basis.util.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over nothing.
 */
final class EmptyIterator<T> implements Iterator<T> {

	@Override
	public boolean hasNext() {
		return false;
	}

	@Override
	public T next() {
		throw new NoSuchElementException();
	}
}
