/*
 * Holds each value through a SoftKeyRef, whose key lets the base map's purge find and remove the
 * entry once the value is cleared.
 */
package com.misalia.basis.util.collections;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

public final class SoftCache<K, V> extends ReferenceCacheMap<K, V>
{
	@Override
	protected Reference<V> createReference(K key, V value, ReferenceQueue<V> queue) {
		return new SoftKeyRef<K, V>(value, key, queue);
	}

	@Override
	@SuppressWarnings({ "unchecked" })
	protected K keyOf(Reference<? extends V> ref) {
		return ((SoftKeyRef<K, V>) ref).key;
	}
}
