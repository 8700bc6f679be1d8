/*
 * A soft reference to a value that also carries its map key for purging from the queue.
 */
package com.misalia.basis.util.collections;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

class SoftKeyRef<K, V> extends SoftReference<V>
{
	final K key;

	SoftKeyRef(V value, K key, ReferenceQueue<V> queue) {
		super(value, queue);
		this.key = key;
	}
}
