package com.misalia.app.core.data.model;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Locks on the ledgers of an application, so that one script at a time writes to a ledger.
 */
public final class Locks {

    private static final Map<List<Object>, Lock> locks = new ConcurrentHashMap<>();

    private Locks() {
    }

    /**
     * @param key    the lock key of the application
     * @param ledger the ledger in the application
     * @return the lock of the ledger; the same lock for every call with equal arguments
     */
    public static Lock createLock(final Object key, final Object ledger) {
        return locks.computeIfAbsent(Arrays.asList(key, ledger), k -> new ReentrantLock());
    }
}
