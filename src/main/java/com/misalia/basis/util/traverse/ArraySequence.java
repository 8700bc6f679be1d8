package com.misalia.basis.util.traverse;

/**
 * The elements of an array, in array order.
 */
public final class ArraySequence<T> implements Sequence<T> {

	private final T[] elements;

	public ArraySequence(T[] elements) {
		this.elements = elements;
	}

	@Override
	public int size() {
		return elements.length;
	}

	@Override
	public T get(int index) {
		return elements[index];
	}
}
