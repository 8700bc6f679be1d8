/*
 * Holds each value through a WeakKeyRef, so the value can be cleared once nothing else holds it
 * strongly; the constructor keeps no strong references.
 */
package com.misalia.basis.util.collections;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

public final class WeakCache<K, V> extends ReferenceCacheMap<K, V>
{
	public WeakCache(int initialCapacity) {
		super(initialCapacity);
	}

	@Override
	protected Reference<V> createReference(K key, V value, ReferenceQueue<V> queue) {
		return new WeakKeyRef<K, V>(value, key, queue);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected K keyOf(Reference<? extends V> ref) {
		return ((WeakKeyRef<K, V>) ref).key;
	}
}
