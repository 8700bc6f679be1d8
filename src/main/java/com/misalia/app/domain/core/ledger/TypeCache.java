/*
 * getOrCreate registers one TypeCache per class the first time that class asks and keeps the first
 * creator it was given. A later call with another creator gets the existing cache. get creates an
 * application's holder lazily through the creator and returns that same holder until invalidateAll
 * removes the application from every registered cache. The next get after that builds a new
 * holder.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.util.collection.CacheMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of per-type caches, each holding one cached value per application.
 */
public final class TypeCache<T> {

    private static final Map<Class, TypeCache> cacheByType = new HashMap<>();

    public static <T> TypeCache<T> getOrCreate(Class<T> cls, CacheCreator<T> creator) {
        // Locking on the registry makes the check and the insert one step, so one class never gets
        // two caches.
        synchronized (cacheByType) {
            TypeCache<T> cache = cacheByType.get(cls);
            if (cache == null) {
                cache = new TypeCache<>(creator);
                cacheByType.put(cls, cache);
            }
            return cache;
        }
    }

    public static void invalidateAll(ApplicationId applicationId) {
        synchronized (cacheByType) {
            // Takes the registry lock and then each cache's own lock in turn.
            for (final TypeCache cache : cacheByType.values()) {
                cache.removeKey(applicationId);
            }
        }
    }

    private TypeCache(CacheCreator<T> creator) {
        this.creator = creator;
    }

    private void removeKey(ApplicationId applicationId) {
        synchronized (cacheByKey) {
            cacheByKey.remove(applicationId);
        }
    }

    private final CacheCreator<T> creator;
    private final Map<ApplicationId, CachedValue<T>> cacheByKey = new CacheMap();

    public CachedValue<T> get(ApplicationId applicationId) {
        synchronized (cacheByKey) {
            CachedValue<T> holder = cacheByKey.get(applicationId);
            if (holder == null) {
                // The creator runs under this cache's lock, so it is called at most once per
                // application until that entry is removed.
                holder = creator.create(applicationId);
                cacheByKey.put(applicationId, holder);
            }
            return holder;
        }
    }

}
