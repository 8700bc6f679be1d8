package com.misalia.basis.util.collection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most a given number of entries, dropping the least recently used.
 */
public class CacheMap<K, V> extends LinkedHashMap<K, V> {

    private final int maxSize;

    public CacheMap() {
        this(Integer.MAX_VALUE);
    }

    /** @param maxSize the most entries kept; the least recently used goes first. */
    public CacheMap(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
