package com.misalia.app.domain.core.persistence;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The H2 cache size the server configuration gives, in kilobytes; 0 or less lets H2Migration
 * derive it from the heap.
 */
class CacheSizeConfig {

    private final int cacheSize;

    @Inject
    CacheSizeConfig(@Named("app_domain.h2_cache_size") int cacheSize) {
        this.cacheSize = cacheSize;
    }

    int cacheSize() {
        return cacheSize;
    }
}
