package com.misalia.basis.util.traverse;

import com.misalia.basis.util.status.Status;

/**
 * Applies a function to the elements of a sequence in order, until the function asks to stop.
 */
public final class Traversal<T> {

	private final Sequence<T> sequence;

	public Traversal(Sequence<T> sequence) {
		this.sequence = sequence;
	}

	public void traverse(ElementFunction<? super T> function) {
		int size = sequence.size();
		for (int i = 0; i < size; i++) {
			if (function.apply(sequence.get(i)) != Status.CONTINUE) {
				return;
			}
		}
	}
}
