package com.misalia.app.core.domain.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One lock per application, so that commands on the same application run one at a time.
 */
public final class ApplicationLocks {

    private static final Map<ApplicationId, Lock> locks = new ConcurrentHashMap<>();

    private ApplicationLocks() {
    }

    /**
     * @return the lock of the application; the same lock for every call with an equal ID.
     */
    public static Lock lockFor(final ApplicationId application) {
        return locks.computeIfAbsent(application, id -> new ReentrantLock());
    }

    private static final Map<Map.Entry<ApplicationId, Object>, Lock> partLocks = new ConcurrentHashMap<>();

    /**
     * @return the lock of one part of the application (its definitions, its workspaces ...); the same
     *         lock for every call with an equal ID and part
     */
    public static Lock lockFor(final ApplicationId application, final Object part) {
        return partLocks.computeIfAbsent(Map.entry(application, part), key -> new ReentrantLock());
    }
}
