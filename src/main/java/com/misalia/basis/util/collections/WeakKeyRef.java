/*
 * A weak reference to a value that also carries its map key for purging from the queue.
 */
package com.misalia.basis.util.collections;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

class WeakKeyRef<K, V> extends WeakReference<V> {
	final K key;

	WeakKeyRef(V value, K key, ReferenceQueue<V> queue) {
		super(value, queue);
		this.key = key;
	}
}
