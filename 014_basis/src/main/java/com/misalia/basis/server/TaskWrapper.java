package com.misalia.basis.server;

import java.util.concurrent.locks.Lock;

/**
 * A task of one step that runs one server task, holding the given lock while it runs when there
 * is one.
 */
public class TaskWrapper extends Task {

    private final transient ServerTask task;

    private final transient Lock lock;

    private boolean done;

    public TaskWrapper(final ServerTask task) {
        this(task, null);
    }

    public TaskWrapper(final ServerTask task, final Lock lock) {
        this.task = task;
        this.lock = lock;
    }

    public ServerTask getTask() {
        return task;
    }

    @Override
    public CommandStep nextStep() {
        if (done) {
            return null;
        }
        done = true;
        return new SingleTask(task, lock);
    }
}
