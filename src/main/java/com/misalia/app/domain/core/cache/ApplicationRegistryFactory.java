/*
 * Loads ApplicationRegistry values for a cache: load builds each value with
 * ApplicationRegistry.load(), and getKey returns PageCache's counter snapshot as the key.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

/**
 * データベースからのインスタンスを生成する工場です。
 */
class ApplicationRegistryFactory extends CacheLoader<ApplicationRegistry> {
    /**
     * Ignores its arguments and always reloads every record from the database.
     */
    @Override
    public ApplicationRegistry load(
            final int order,
            final ApplicationRegistry obsoletedInstance,
            final boolean needsCreation) {
        return ApplicationRegistry.load();
    }

    @Override
    public CounterSnapshot getKey() {
        // The key snapshot comes from PageCache's counter, not from ApplicationRegistry itself.
        return PageCache.getCounter();
    }
}
