/*
 * Runs one server task under a list of locks, taking them in list order and releasing them in
 * reverse.
 */
package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * A step that runs one task while it holds the given locks, taken in their order.
 */
public class StepUnit implements CommandStep {

    private final ServerTask task;

    private final List<Lock> locks;

    /**
     * With the empty list, the task runs without any lock.
     */
    public StepUnit(final ServerTask task) {
        this(task, Collections.emptyList());
    }

    public StepUnit(final ServerTask task, final List<Lock> locks) {
        this.task = task;
        this.locks = locks;
    }

    @Override
    public void execute(final CommandContext context) {
        // Counts the locks taken so far: if the third lock() throws, held is 2, so only the first
        // two are released, the second first.
        int held = 0;
        try {
            for (final Lock lock : locks) {
                lock.lock();
                held++;
            }
            task.execute(context);
        } finally {
            for (int i = held - 1; i >= 0; i--) {
                locks.get(i).unlock();
            }
        }
    }
}
