package com.misalia.basis.cache;

import com.misalia.basis.util.codec.CounterSnapshot;

/**
 * Loads the value of a {@link CachedValue}. The counter that getKey gives names the version of
 * the stored data: a value is loaded again once the counter has moved.
 *
 * @param <T> the value type
 */
public abstract class CacheLoader<T> {

    /**
     * @param version  the counter value the loaded data belongs to
     * @param previous the value loaded last, or null
     * @param hasPrevious whether a value was loaded before
     * @return the value for the version
     */
    public abstract T load(int version, T previous, boolean hasPrevious);

    /**
     * @return the counter whose value is the version of the stored data
     */
    public abstract CounterSnapshot getKey();
}
