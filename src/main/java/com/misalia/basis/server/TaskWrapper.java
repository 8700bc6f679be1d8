package com.misalia.basis.server;

import java.util.concurrent.locks.Lock;

/**
 * A task of one step that runs one server task, or a whole task, holding the given lock while it
 * runs when there is one.
 */
public class TaskWrapper extends Task {

    private final transient CommandStep work;

    private final transient Lock lock;

    private boolean done;

    public TaskWrapper(final ServerTask task) {
        this(task, null);
    }

    public TaskWrapper(final ServerTask task, final Lock lock) {
        this((CommandStep) task, lock);
    }

    public TaskWrapper(final Task task) {
        this(task, null);
    }

    /**
     * The lock is held around all the steps of the task.
     */
    public TaskWrapper(final Task task, final Lock lock) {
        this((CommandStep) task, lock);
    }

    private TaskWrapper(final CommandStep work, final Lock lock) {
        this.work = work;
        this.lock = lock;
    }

    @Override
    public CommandStep nextStep() {
        if (done) {
            return null;
        }
        done = true;
        if (lock == null) {
            return work;
        }
        return context -> {
            lock.lock();
            try {
                work.execute(context);
            } finally {
                lock.unlock();
            }
        };
    }
}
