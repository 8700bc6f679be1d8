package com.misalia.basis.util.codec;

public interface OptionalValue<T> {
	boolean isPresent();

	/**
	 * Meaningful only when isPresent returns true.
	 */
	T get();

	/** The value, present when it is not null. */
	static <T> OptionalValue<T> of(final T value) {
		return new OptionalValue<T>() {
			@Override
			public boolean isPresent() {
				return value != null;
			}

			@Override
			public T get() {
				return value;
			}
		};
	}
}
