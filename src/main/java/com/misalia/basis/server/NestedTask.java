package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

import java.io.Serializable;

/**
 * A server task run as one step of a task sequence.
 */
public class NestedTask implements CommandStep, Serializable {

    private final ServerTask task;

    public NestedTask(final ServerTask task) {
        this.task = task;
    }

    @Override
    public void execute(final CommandContext context) {
        task.execute(context);
    }
}
