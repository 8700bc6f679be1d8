package com.misalia.basis.util.collect;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one instance of each distinct value: equal values passed to {@link #intern} come back as
 * the instance that was passed first. Not thread-safe.
 */
public final class Interner<T> {

	private final Map<T, T> instances = new HashMap<>();

	public T intern(T value) {
		T known = instances.putIfAbsent(value, value);
		return known == null ? value : known;
	}
}
