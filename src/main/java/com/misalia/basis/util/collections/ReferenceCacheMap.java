package com.misalia.basis.util.collections;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * A Map implementation that stores KV pairs in {@link java.lang.ref.SoftReference} or
 * {@link java.lang.ref.WeakReference} so that they're automatically
 * collectable on memory emergencies, avoiding OOM errors. <p>
 * 
 * The class can keep a number of values having strong references
 * (evictions from a LRU cache).
 * 
 * @see java.lang.ref.SoftReference
 * @see java.lang.ref.WeakReference
 */
abstract class ReferenceCacheMap<K, V> extends AbstractMap<K, V>
{
	public static final int NO_STRONG_LIMIT = 0;
	
	/**
	 * A value may be cleared at any time, so lookups must check ref.get() for null.
	 */
	private final Map<K, Reference<V>> map;
	private final int strongLimit;
	
	/** Ordered by access time. */
	private final LinkedList<V> strongRefs;
	
	private final ReferenceQueue<V> queue;
	
	
	public ReferenceCacheMap() {
		this(16);
	}
	
	public ReferenceCacheMap(int initialCapacity) {
		this(initialCapacity, NO_STRONG_LIMIT);
	}
	
	public ReferenceCacheMap(int initialCapacity, int strongLimit)
	{
		strongRefs	= new LinkedList<V>();
		queue			= new ReferenceQueue<V>();
		map				= new HashMap<K, Reference<V>>(initialCapacity);
		this.strongLimit = strongLimit;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final V get(Object key) {
		Reference<V> ref = map.get(key);
		V val = null;

		if (ref != null) {
			val = ref.get();
			
			// A cleared reference found on lookup is dropped right away.
			if (val == null)
				map.remove(key);
			
			else if (strongLimit != NO_STRONG_LIMIT)
			{
				// decide eviction
				strongRefs.addFirst(val);
				if (strongRefs.size() > strongLimit)
					strongRefs.removeLast();
			}
		}
		
		return val;
	}
	
	@Override
	public final V put(K key, V val)
	{
		purgeCleared();
		Reference<V> ref = map.put(key, createReference(key, val, queue));
		// Returns the previous value only if it has not been cleared.
		return ref == null ? null : ref.get();
	}
	
	@Override
	public final V remove(Object key)
	{
		purgeCleared();
		Reference<V> ref = map.remove(key);
		return ref == null ? null : ref.get();
	}
	
	@Override
	public final void clear()
	{
		strongRefs.clear();
		purgeCleared();
		map.clear();
	}
	
	@Override
	public final int size()
	{
		purgeCleared();
		return map.size();
	}

	private void purgeCleared()
	{
		Reference<? extends V> ref;
		
		// Removes the entry still holding each reference the collector has enqueued, located through its key.
		while ((ref = queue.poll()) != null)
		{
			K key = keyOf(ref);
			if (map.get(key) == ref)
				map.remove(key);
		}
	}

	protected abstract Reference<V> createReference(K key, V val, ReferenceQueue<V> queue);

	protected abstract K keyOf(Reference<? extends V> ref);

	/** Not supported. */
	@Override
	public final Set<Entry<K, V>> entrySet() {
		// Inherited AbstractMap methods that walk the entries, such as containsKey or toString,
		// throw too.
		throw new UnsupportedOperationException();
	}
}
