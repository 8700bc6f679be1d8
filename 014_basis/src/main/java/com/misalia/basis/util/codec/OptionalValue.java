package com.misalia.basis.util.codec;

public interface OptionalValue<T> {
	boolean isPresent();

	/**
	 * Meaningful only when isPresent returns true.
	 */
	T get();
}
