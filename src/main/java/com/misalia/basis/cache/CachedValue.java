package com.misalia.basis.cache;

import com.misalia.basis.service.Service;
import com.misalia.basis.util.concurrent.AsyncResult;
import com.misalia.basis.util.concurrent.KeyedCache;

/**
 * A value loaded from stored data and kept until the data's version counter moves. The last few
 * versions are kept, so a reader still on an older version gets the value of that version. Two
 * readers of a version that is not loaded yet wait for one load.
 *
 * @param <T> the value type
 */
public class CachedValue<T> {

    private final Service scope;

    private final CacheLoader<T> loader;

    private final KeyedCache<T> versions;

    private T latest;

    /**
     * @param scope        the service the loader reads the data through
     * @param loader       loads the value of a version
     * @param versionsKept how many versions are kept at most
     */
    public CachedValue(final Service scope, final CacheLoader<T> loader, final int versionsKept) {
        this.scope = scope;
        this.loader = loader;
        this.versions = new KeyedCache<>(versionsKept);
    }

    public Service getScope() {
        return scope;
    }

    /**
     * @return the value of the data's current version, loaded when this version was not loaded yet
     */
    public T get() {
        final int version = loader.getKey().current();
        final AsyncResult<T> result = versions.getOrCreate(version);
        if (result.isWaiting()) {
            return result.get();
        }
        final T previous;
        synchronized (this) {
            previous = latest;
        }
        final T value;
        try {
            value = loader.load(version, previous, previous != null);
        } catch (final RuntimeException ex) {
            result.completeExceptionally(ex);
            throw ex;
        }
        result.complete(value);
        synchronized (this) {
            latest = value;
        }
        return value;
    }
}
