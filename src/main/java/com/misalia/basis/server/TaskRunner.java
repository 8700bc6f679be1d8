package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

/**
 * Runs tasks in the calling thread, one after another, each to its end, in one context that no
 * command started.
 */
public class TaskRunner {

    public void run(final Iterable<? extends Task> tasks) {
        final CommandContext context = new CommandContext();
        for (final Task task : tasks) {
            task.execute(context);
        }
    }
}
