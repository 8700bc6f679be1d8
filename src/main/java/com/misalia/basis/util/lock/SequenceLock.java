package com.misalia.basis.util.lock;

import com.misalia.basis.util.codec.Counter;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Hands out the numbers of a sequence kept in a counter, one at a time: acquire takes the lock, and
 * sequence advances the counter, gives the new number and lets the lock go.
 */
public final class SequenceLock {

    private final Counter counter;

    private final ReentrantLock lock = new ReentrantLock();

    public SequenceLock(final Counter counter) {
        this.counter = counter;
    }

    public void acquire() {
        lock.lock();
    }

    public int sequence() {
        try {
            final int next = counter.get() + 1;
            counter.set(next);
            return next;
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }
}
