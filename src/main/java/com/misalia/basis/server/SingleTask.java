package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

import java.util.concurrent.locks.Lock;

/**
 * A command step that runs one server task, holding the given lock while it runs when there is one.
 */
public class SingleTask implements CommandStep {

    private final ServerTask task;
    private final Lock lock;

    public SingleTask(final ServerTask task) {
        this(task, null);
    }

    public SingleTask(final ServerTask task, final Lock lock) {
        this.task = task;
        this.lock = lock;
    }

    @Override
    public void execute(final CommandContext context) {
        if (lock == null) {
            task.execute(context);
        } else {
            new LockingStep(task, lock).execute(context);
        }
    }
}
