package com.misalia.app.core.domain.model;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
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
     *         lock for every call with an equal ID and part, which may be null (an edition without key)
     */
    public static Lock lockFor(final ApplicationId application, final Object part) {
        return partLocks.computeIfAbsent(new AbstractMap.SimpleImmutableEntry<>(application, part), key -> new ReentrantLock());
    }

    /**
     * @return one lock over several parts of the application (e.g. the edition keys a publish
     *         writes): it takes the part locks in the given order and releases them in reverse
     */
    public static Lock lockFor(final ApplicationId application, final Collection<?> parts) {
        final List<Lock> partLocksInOrder = new ArrayList<>(parts.size());
        for (final Object part : parts) {
            partLocksInOrder.add(lockFor(application, part));
        }
        return new PartsLock(partLocksInOrder);
    }

    private static final class PartsLock implements Lock {

        private final List<Lock> parts;

        PartsLock(final List<Lock> parts) {
            this.parts = parts;
        }

        @Override
        public void lock() {
            for (final Lock part : parts) {
                part.lock();
            }
        }

        @Override
        public void lockInterruptibly() throws InterruptedException {
            int held = 0;
            try {
                for (final Lock part : parts) {
                    part.lockInterruptibly();
                    held++;
                }
            } catch (final InterruptedException e) {
                release(held);
                throw e;
            }
        }

        @Override
        public boolean tryLock() {
            int held = 0;
            for (final Lock part : parts) {
                if (!part.tryLock()) {
                    release(held);
                    return false;
                }
                held++;
            }
            return true;
        }

        @Override
        public boolean tryLock(final long time, final TimeUnit unit) throws InterruptedException {
            final long deadline = System.nanoTime() + unit.toNanos(time);
            int held = 0;
            try {
                for (final Lock part : parts) {
                    if (!part.tryLock(deadline - System.nanoTime(), TimeUnit.NANOSECONDS)) {
                        release(held);
                        return false;
                    }
                    held++;
                }
            } catch (final InterruptedException e) {
                release(held);
                throw e;
            }
            return true;
        }

        @Override
        public void unlock() {
            release(parts.size());
        }

        private void release(final int held) {
            for (int i = held - 1; i >= 0; i--) {
                parts.get(i).unlock();
            }
        }

        @Override
        public Condition newCondition() {
            throw new UnsupportedOperationException("A lock over several parts has no condition.");
        }
    }
}
