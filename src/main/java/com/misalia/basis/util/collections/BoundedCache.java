package com.misalia.basis.util.collections;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most its capacity of entries, dropping the least recently used one when a
 * put goes past it.
 */
public class BoundedCache<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 1L;

    private final int capacity;

    public BoundedCache(int capacity) {
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > capacity;
    }
}
