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
}
