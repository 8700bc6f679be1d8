package com.misalia.app.api.model.ledger;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationId;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The lock that a task holds while it works on one ledger (an edition key) of an application.
 * Every request for the same application and key gets the same lock, so such tasks run one at a
 * time.
 */
public final class LedgerLockRequest {

    private static final Map<String, Lock> locks = new HashMap<>();

    private LedgerLockRequest() {
    }

    public static synchronized Lock create(final ApplicationId application, final EditionKey key) {
        return locks.computeIfAbsent(application + ":" + key, k -> new ReentrantLock());
    }
}
