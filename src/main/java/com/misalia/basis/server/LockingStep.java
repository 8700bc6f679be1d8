/*
 * Runs one server task as a command step while holding a lock, and releases the lock even when the
 * task throws.
 */
package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

import java.util.concurrent.locks.Lock;

/**
 * A step that runs its task while holding the lock.
 */
public class LockingStep implements CommandStep {

    private final ServerTask task;

    private final Lock lock;

    public LockingStep(final ServerTask task, final Lock lock) {
        this.task = task;
        this.lock = lock;
    }

    @Override
    public void execute(final CommandContext context) {
        // The lock is taken before the try, so the finally only unlocks a lock this thread holds;
        // it waits with no time limit, unlike LockUtil.
        lock.lock();
        try {
            task.execute(context);
        } finally {
            lock.unlock();
        }
    }
}
