package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTableCache;
import com.misalia.app.core.domain.model.ApplicationId;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of ledger key table registries, one per application.
 */
public final class KeyTableCache {

    // ////////////////////////////////////////////
    //
    // static
    //
    // ////////////////////////////////////////////

    /** Cached instances keyed by application id. */
    private static final Map<ApplicationId, KeyTableCache> instances = new HashMap<>();

    /**
     * Remove the cached instance for an application.
     */
    static void evict(ApplicationId applicationId) {
        // HashMap is not thread safe, so every access goes through the map's lock.
        synchronized (instances) {
            instances.remove(applicationId);
        }
    }


    /**
     * Retrieve (or create) the cache for an application.
     */
    public static KeyTableCache getInstance(ApplicationId applicationId) {
        // Lookup and insert happen under one lock, so concurrent callers for the same application
        // always get one shared instance.
        synchronized (instances) {
            KeyTableCache instance = instances.get(applicationId);
            if (instance == null) {
                instance = new KeyTableCache(applicationId);
                instances.put(applicationId, instance);
            }
            return instance;
        }
    }

    // ////////////////////////////////////////////
    //
    // instance fields
    //
    // ////////////////////////////////////////////

    /** Backing ledger key table registry. */
    private final LedgerKeyTableCache keyTable;
    /** Application id this cache belongs to. */
    private final ApplicationId applicationId;

    // ////////////////////////////////////////////
    //
    // Instance methods
    //
    // ////////////////////////////////////////////

    private KeyTableCache(ApplicationId applicationId) {
        this.applicationId = applicationId;
        // One registry is built per cache instance. After evict, the next getInstance builds a
        // fresh registry, while existing holders keep the old one.
        this.keyTable = LedgerKeyTableCache.create(new LedgerIndexService(applicationId));
    }

    /**
     * Return the cached key table registry.
     */
    public LedgerKeyTableCache getKeyTable() {
        return keyTable;
    }

}
