package com.misalia.basis.data;

import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Marks the time in which the server's caches of stored data serve: from the server's start,
 * after its storage is ready, to its shutdown, after its pooled tasks have ended. The cached values
 * load and keep their data themselves (basis.cache); the manager only logs the two ends.
 */
@Singleton
public class CacheManager {

    private static final Log LOG = LogFactory.getLog(CacheManager.class);

    public void start() {
        LOG.info("The caches are started.");
    }

    public void stop() {
        LOG.info("The caches are stopped.");
    }
}
