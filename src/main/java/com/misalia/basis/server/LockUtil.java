package com.misalia.basis.server;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

/**
 * Takes locks with a time limit, so that a thread never waits for one without end.
 */
public final class LockUtil {

    /** Seconds to wait for a lock. */
    static final long TIMEOUT_SECONDS = 60;

    private LockUtil() {
    }

    /**
     * Releases a lock taken by lock; closing it in try-with-resources unlocks at the block's end.
     */
    public interface UnLocker extends AutoCloseable {
        @Override
        void close();
    }

    /**
     * Takes the lock, or throws LockTimeoutException when that takes longer than the time limit
     * or the thread is interrupted.
     *
     * @return the releaser of the lock
     */
    public static UnLocker lock(Lock lock) {
        try {
            if (lock.tryLock(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                return lock::unlock;
            }
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        throw new LockTimeoutException(TIMEOUT_SECONDS);
    }
}
