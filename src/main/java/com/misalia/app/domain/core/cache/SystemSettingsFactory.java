/*
 * Feeds the pooled settings cache. Every load builds a fresh SystemSettings2 from the system
 * record, and getKey supplies the system counter snapshot as the cache key.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.util.codec.CounterSnapshot;

/**
 * システムデータからのインスタンスを生成する工場です。
 */
class SystemSettingsFactory extends CacheLoader<SystemSettings2> {
    @Override
    public SystemSettings2 load(
            final int order,
            final SystemSettings2 currentValue,
            final boolean dataRefreshing) {
        // The order, the current value and the refreshing flag are all ignored; each load is a
        // full rebuild.
        return SystemSettings2.createFromSystem();
    }

    @Override
    public CounterSnapshot getKey() {
        return FusionPlaceSystem.getCounter();
    }
}
